/*
 * Confirms the wrapped WebView JavaScript dialog result when invoked.
 */
package com.tnkfactory.ad.basic

import android.webkit.JsResult

internal class JsConfirmAction(private val result: JsResult) : Function0<Unit> {
    public override fun invoke() {
        result.confirm()
    }
}
