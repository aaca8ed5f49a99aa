/*
 * Cancels the wrapped WebView JavaScript dialog result when invoked.
 */
package com.tnkfactory.ad.basic

import android.webkit.JsResult

internal class JsCancelAction(private val result: JsResult) : Function0<Unit> {
    public override fun invoke() {
        result.cancel()
    }
}
