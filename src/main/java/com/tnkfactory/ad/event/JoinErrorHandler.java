/*
 * A one-argument callback that records a join failure on the list item and then reports the
 * TnkError to the listener through a coroutine.
 */
package com.tnkfactory.ad.event;

import com.tnkfactory.ad.TnkError;
import com.tnkfactory.ad.off.AdEventHandler;
import com.tnkfactory.ad.off.AdEventListener;
import com.tnkfactory.ad.off.data.AdListVo;

import androidx.lifecycle.LifecycleCoroutineScope;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlin.Unit;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class JoinErrorHandler extends Lambda implements Function1 {
    public final AdListVo $listVo;
    public final AdEventHandler this$0;
    public final AdEventListener $listener;

    public JoinErrorHandler(AdListVo adListVo, AdEventHandler adEventHandler, AdEventListener adEventListener) {
        super(1);
        this.$listVo = adListVo;
        this.this$0 = adEventHandler;
        this.$listener = adEventListener;
    }

    @Override
    public final Object invoke(Object obj) {
        // Code 12 sets dayLimited, and any code below 6 sets onError; other codes, such as 8,
        // change neither flag. A null argument fails the parameter check.
        TnkError e = (TnkError) obj;
        Intrinsics.checkNotNullParameter(e, "it");
        if (e.getCode() == 12) {
            this.$listVo.setDayLimited(true);
        } else if (e.getCode() < 6) {
            this.$listVo.setOnError(true);
        }
        // The flags are set synchronously first. ErrorNotifyContinuation then runs on the main
        // dispatcher in the lifecycle scope of the handler's owner, so it is cancelled if that
        // lifecycle is destroyed first.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.this$0.getLifecycleOwner());
        BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new ErrorNotifyContinuation(this.$listener, e, null));
        return Unit.INSTANCE;
    }
}
