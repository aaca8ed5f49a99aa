/*
 * A coroutine body that turns a captured Exception into a TnkError with code 99 and passes it to a
 * captured AdEventListener's onError.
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

@DebugMetadata(c = "com.tnkfactory.ad.off.AdEventHandler$requestActionJoin$4", f = "AdEventHandler.kt", l = {}, m = "invokeSuspend")
public final class ExceptionNotifyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdEventListener $userEventListener;
    public final Exception $e;

    public ExceptionNotifyContinuation(AdEventListener adEventListener, Exception exc, Continuation<? super ExceptionNotifyContinuation> continuation2) {
        super(2, (Continuation) continuation2);
        this.$userEventListener = adEventListener;
        this.$e = exc;
    }

    // A failure passed in as the resume value is rethrown before the listener is reached.
    // Otherwise the exception's message becomes the error text, with a fixed fallback text when
    // getMessage returns null. The exception itself is passed as the third argument.
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AdEventListener adEventListener = this.$userEventListener;
        Exception exc = this.$e;
        String message = exc.getMessage();
        adEventListener.onError(new TnkError(99, message == null ? "시스템 오류" : message, exc));
        return Unit.INSTANCE;
    }

    // Copies the captured listener and exception into a fresh instance for each launch; invoke
    // builds one and runs it at once with Unit.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation2) {
        return (Continuation<Unit>) (Continuation) new ExceptionNotifyContinuation(this.$userEventListener, this.$e, (Continuation) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExceptionNotifyContinuation) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
