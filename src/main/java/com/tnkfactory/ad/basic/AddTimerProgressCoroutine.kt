/*
 * Copies a shared long counter into the dialog's circular progress view when run as a coroutine
 * body.
 */
package com.tnkfactory.ad.basic

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class AddTimerProgressCoroutine(private val dialog: AdDetailNewsDialog, private val progress: Ref.LongRef) : suspend (CoroutineScope) -> Unit {
    public override suspend operator fun invoke(scope: CoroutineScope) {
        // toInt keeps only the low 32 bits of the long.
        this.dialog.progressCircular.progress = progress.element.toInt()
    }
}
