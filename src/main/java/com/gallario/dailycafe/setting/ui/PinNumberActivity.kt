/*
 * Collects a four-digit PIN from ten digit keys and a delete key, and draws it as filled and empty
 * circles. Each key tap goes to a listener object that is handed this activity, which is why
 * pinInput is a public JVM field rather than private state. updatePin redraws the circles, waits
 * until four digits are in, and then either checks them against app.prefs.lockPin or passes them
 * to the two-entry setting flow. The mode is read from the intent on every access rather than
 * stored.
 */
package com.gallario.dailycafe.setting.ui

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import app.findpassword.ClickHandler
import app.tabs3.ScreenLockActivity
import com.igaworks.adpopcorn.renewal.layout.RouterClickListener
import com.gallario.dailycafe.R

/**
 * The PIN screen. ScreenLockActivity opens it (extra "type" 2) when the app comes back with the
 * lock on: the stored PIN lets the user back in; back leaves the app. The page's screen-lock
 * setting opens it with "type" 1: a new PIN, typed twice, is stored and the screen ends with 100.
 */
class PinNumberActivity : ScreenLockActivity() {
    /** The digits typed so far. */
    @JvmField
    val pinInput = StringBuilder()
    private lateinit var pinText: TextView
    /**
     * A missing extra counts as 2, so the screen checks the PIN unless the caller passes exactly
     * 1.
     */
    private val settingPin get() = intent.getIntExtra("type", 2) == 1
    /** In setting mode, the first entry waiting for its confirmation. */
    private var newPin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_number)
        pinText = findViewById(R.id.pinText)
        if (settingPin) findViewById<TextView>(R.id.pinTitle).setText(R.string.pin_new_title)
        // The array index is the digit, so forEachIndexed gives btn0 the string "0" and btn9 the
        // string "9"; keep these ids in numeric order.
        val keys = intArrayOf(R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9)
        keys.forEachIndexed { digit, id ->
            findViewById<TextView>(id).setOnClickListener(RouterClickListener(this, digit.toString(), 4))
        }
        findViewById<TextView>(R.id.btnDelete).setOnClickListener(ClickHandler(this, 5))
        refreshDisplay()
    }

    fun refreshDisplay() {
        // With two digits typed this shows ●●○○. pinInput must not grow past PIN_LENGTH, because
        // repeat rejects a negative count.
        pinText.text = "\u25cf".repeat(pinInput.length) + "\u25cb".repeat(PIN_LENGTH - pinInput.length)
    }

    /** Checks the PIN once all its digits are in; a wrong one is cleared for another try. */
    fun updatePin() {
        refreshDisplay()
        // The test is "less than", so any entry of four or more digits goes on to be checked.
        if (pinInput.length < PIN_LENGTH) return
        if (settingPin) {
            setNewPin()
        } else if (pinInput.toString() == app.prefs.lockPin) {
            setResult(RESULT_OK)
            finish()
        } else {
            // A wrong PIN clears the whole entry, and the user types all four digits again.
            pinInput.setLength(0)
            refreshDisplay()
            Toast.makeText(this, R.string.pin_mismatch, Toast.LENGTH_SHORT).show()
        }
    }

    /** The first entry is kept; the second must match it, or setting starts over. */
    private fun setNewPin() {
        // The entry is read before it is cleared, so every branch below starts the next entry
        // empty.
        val pin = pinInput.toString()
        pinInput.setLength(0)
        refreshDisplay()
        val title = findViewById<TextView>(R.id.pinTitle)
        when (newPin) {
            null -> {
                newPin = pin
                title.setText(R.string.pin_confirm_title)
            }
            // when compares by equality, so this branch runs only when the second entry matches
            // the stored first one.
            pin -> {
                app.prefs.lockPin = pin
                setResult(RESULT_PIN_SET)
                finish()
            }
            else -> {
                // On a mismatch the first entry is dropped as well, so the user must type a new
                // PIN twice again.
                newPin = null
                title.setText(R.string.pin_new_title)
                Toast.makeText(this, R.string.pin_mismatch, Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // finishAffinity also closes the activities below this one in the task, so in check mode
        // the app cannot be reached without the PIN.
        if (settingPin) finish() else finishAffinity()
    }

    companion object {
        const val PIN_LENGTH = 4
        /**
         * Setting a PIN returns this code, while a successful check returns RESULT_OK.
         */
        const val RESULT_PIN_SET = 100
    }
}
