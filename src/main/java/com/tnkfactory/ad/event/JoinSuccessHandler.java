/*
 * A one-argument callback for a successful join. It clears the list item's day limit and then
 * launches JoinCompleteContinuation with the item, handler, listener and join info.
 */
package com.tnkfactory.ad.event;

import com.tnkfactory.ad.off.AdEventHandler;
import com.tnkfactory.ad.off.AdEventListener;
import com.tnkfactory.ad.off.data.AdJoinInfoVo;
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

public final class JoinSuccessHandler extends Lambda implements Function1 {
    public final AdListVo $listVo;
    public final AdEventHandler this$0;
    public final AdEventListener $listener;

    public JoinSuccessHandler(AdListVo adListVo, AdEventHandler adEventHandler, AdEventListener adEventListener) {
        super(1);
        this.$listVo = adListVo;
        this.this$0 = adEventHandler;
        this.$listener = adEventListener;
    }

    @Override
    public final Object invoke(Object obj) {
        AdJoinInfoVo info = (AdJoinInfoVo) obj;
        // A null join info fails this check before any state changes.
        Intrinsics.checkNotNullParameter(info, "joinInfo");
        this.$listVo.setDayLimited(false);
        // The follow-up runs on the main dispatcher in the lifecycle scope of the handler's owner,
        // so it is cancelled with that lifecycle. The dayLimited reset has already happened
        // synchronously by then.
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.this$0.getLifecycleOwner());
        BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new JoinCompleteContinuation(this.$listVo, this.this$0, this.$listener, info, null));
        return Unit.INSTANCE;
    }
}
