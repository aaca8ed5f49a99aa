/*
 * A coroutine body that hands a captured TnkError to a captured AdEventListener's onError.
 * JoinErrorHandler launches it on the main dispatcher in a lifecycle scope, so the listener runs
 * there.
 */
package com.tnkfactory.ad.event;

import com.tnkfactory.ad.TnkError;
import com.tnkfactory.ad.off.AdEventListener;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.tnkfactory.ad.off.AdEventHandler$requestActionJoin$3$1", f = "AdEventHandler.kt", l = {}, m = "invokeSuspend")
public final class ErrorNotifyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdEventListener $userEventListener;
    public final TnkError $it;

    public ErrorNotifyContinuation(AdEventListener adEventListener, TnkError tnkError, Continuation<? super ErrorNotifyContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.$userEventListener = adEventListener;
        this.$it = tnkError;
    }

    // throwOnFailure rethrows if the coroutine was resumed with a failure, and the listener is not
    // called in that case. The body never suspends and finishes with Unit.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.$userEventListener.onError(this.$it);
        return Unit.INSTANCE;
    }

    // Each launch gets a fresh copy holding the same listener and error.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new ErrorNotifyContinuation(this.$userEventListener, this.$it, (Continuation) continuation2);
    }

    // Builds that copy and runs it straight away with Unit as the resume value.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorNotifyContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
