/*
 * Function object that calls MainActivity.bindLockManager when invoked.
 */
package com.gallario.dailycafe.main.ui

class BindLockManagerAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.bindLockManager()
    }
}
