/*
 * An empty AppCompatActivity subclass that sets no content and overrides no lifecycle method; it
 * only carries a zero constant.
 */
package com.gallario.dailycafe.main.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The screen that asks for the app's permissions; the request itself (which permissions, by API
 * level) is app.findpassword.ClickHandler kind 4, run on this screen.
 */
class PermissionActivity : AppCompatActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }
}
