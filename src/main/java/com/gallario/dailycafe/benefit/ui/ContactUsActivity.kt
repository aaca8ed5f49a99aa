/*
 * Shows the BenefitMenu list passed in the intent as a vertical RecyclerView through
 * BenefitMenuAdapter. The adapter's row callback builds an AdViewActivity intent carrying type,
 * mainTitle and title and starts it, while the close button only finishes this screen.
 */
package com.gallario.dailycafe.benefit.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.benefit.BenefitMenuAdapter
import app.databinding.ContactListBinding
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R
import com.gallario.dailycafe.model.BenefitMenu

/**
 * The contact list of the benefit main: one row per offerwall menu (extra "list"); a row opens
 * that offerwall's ad screen, whose help button reaches its customer service.
 */
class ContactUsActivity : ScreenLockActivity() {
    lateinit var binding: ContactListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us)
        binding.closeBtn.setOnClickListener { finish() }
        @Suppress("DEPRECATION")
        val menus = intent.getParcelableArrayListExtra<BenefitMenu>("list") ?: ArrayList()
        binding.contactList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.contactList.adapter = BenefitMenuAdapter(this, menus) { type, mainText, title ->
            val intent = Intent(this, AdViewActivity::class.java)
            // The reward offerwall's menus (1 all, 8 shopping) share its customer-service screen, type 8.
            intent.putExtra("type", if (type == 1) 8 else type)
            intent.putExtra("mainTitle", mainText)
            intent.putExtra("title", title)
            startActivity(intent)
        }
    }
}
