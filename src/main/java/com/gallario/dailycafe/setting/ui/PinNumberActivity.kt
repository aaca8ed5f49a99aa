package com.gallario.dailycafe.setting.ui

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import app.tabs3.ScreenLockActivity
import com.gallario.dailycafe.R

/**
 * The PIN screen that ScreenLockActivity opens (extra "type" 2) when the app comes back with the
 * lock on: the stored PIN lets the user back in; back leaves the app.
 */
class PinNumberActivity : ScreenLockActivity() {
    /** The digits typed so far. */
    @JvmField
    val pinInput = StringBuilder()
    private lateinit var pinText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_number)
        pinText = findViewById(R.id.pinText)
        val keys = intArrayOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
        keys.forEachIndexed { digit, id ->
            findViewById<TextView>(id).setOnClickListener {
                pinInput.append(digit)
                updatePin()
            }
        }
        findViewById<TextView>(R.id.btnDelete).setOnClickListener {
            if (pinInput.isNotEmpty()) pinInput.deleteCharAt(pinInput.length - 1)
            refreshDisplay()
        }
        refreshDisplay()
    }

    fun refreshDisplay() {
        pinText.text = "\u25cf".repeat(pinInput.length) + "\u25cb".repeat(PIN_LENGTH - pinInput.length)
    }

    /** Checks the PIN once all its digits are in; a wrong one is cleared for another try. */
    fun updatePin() {
        refreshDisplay()
        if (pinInput.length < PIN_LENGTH) return
        if (pinInput.toString() == getApp().prefs.lockPin) {
            setResult(RESULT_OK)
            finish()
        } else {
            pinInput.setLength(0)
            refreshDisplay()
            Toast.makeText(this, R.string.pin_mismatch, Toast.LENGTH_SHORT).show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishAffinity()
    }

    companion object {
        const val PIN_LENGTH = 4
    }
}
