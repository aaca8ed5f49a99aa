/*
 * A coroutine body that passes a captured handler, list item, join info and listener to
 * AdEventHandler._access$requestJoin and completes with Unit.
 */
package com.tnkfactory.ad.event;

import com.tnkfactory.ad.off.AdEventHandler;
import com.tnkfactory.ad.off.AdEventListener;
import com.tnkfactory.ad.off.data.AdJoinInfoVo;
import com.tnkfactory.ad.off.data.AdListVo;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.tnkfactory.ad.off.AdEventHandler$processAction$1", f = "AdEventHandler.kt", l = {}, m = "invokeSuspend")
public final class JoinRequestContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // These fields hold the values captured at construction, and create copies all four into each
    // new instance.
    public final AdEventHandler this$0;
    public final AdListVo $listVo;
    public final AdJoinInfoVo $joinInfo;
    public final AdEventListener $userEventListener;

    public JoinRequestContinuation(AdEventHandler adEventHandler, AdListVo adListVo, AdJoinInfoVo adJoinInfoVo, AdEventListener adEventListener, Continuation<? super JoinRequestContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = adEventHandler;
        this.$listVo = adListVo;
        this.$joinInfo = adJoinInfoVo;
        this.$userEventListener = adEventListener;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new JoinRequestContinuation(this.this$0, this.$listVo, this.$joinInfo, this.$userEventListener, (Continuation) continuation);
    }

    // Builds a fresh copy and runs it at once with Unit as the resume value, so each invocation
    // works on its own instance.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((JoinRequestContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // throwOnFailure rethrows a failed resume value, and requestJoin is not called in that case.
    // Otherwise requestJoin runs as a plain call without this body suspending, on whatever thread
    // the launching dispatcher supplies, and its return value is dropped.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AdEventHandler._access$requestJoin(this.this$0, this.$listVo, this.$joinInfo, this.$userEventListener);
        return Unit.INSTANCE;
    }
}
