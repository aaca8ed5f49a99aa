/*
 * Function object that calls MainActivity.resetLock when invoked.
 */
package com.gallario.dailycafe.main.ui

class ResetLockAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.resetLock()
    }
}
