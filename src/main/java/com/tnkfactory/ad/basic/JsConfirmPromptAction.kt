/*
 * Confirms the wrapped JsResult when invoked, exactly as JsConfirmAction does.
 */
package com.tnkfactory.ad.basic

import android.webkit.JsResult

internal class JsConfirmPromptAction(private val result: JsResult) : Function0<Unit> {
    public override fun invoke() {
        result.confirm()
    }
}
