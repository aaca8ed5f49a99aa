/*
 * Does the same as ViewInitAction: it calls viewInit on the captured AdListViewImpl and returns
 * Unit, with no other logic of its own.
 */
package com.tnkfactory.ad.view;

import com.tnkfactory.ad.AdListViewImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewInitFallbackAction extends Lambda implements Function0 {
    public final AdListViewImpl $view;

    public ViewInitFallbackAction(AdListViewImpl adListViewImpl) {
        super(0);
        this.$view = adListViewImpl;
    }

    @Override
    public final Object invoke() {
        this.$view.viewInit();
        return Unit.INSTANCE;
    }
}
