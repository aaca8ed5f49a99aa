/*
 * Boolean callback that ignores its argument and does nothing.
 */
package com.tnkfactory.ad.basic

public object IgnoreBooleanCallback : Function1<Boolean, Unit> {
    public override fun invoke(v: Boolean) {

    }
}
