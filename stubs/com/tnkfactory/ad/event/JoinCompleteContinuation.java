package com.tnkfactory.ad.event;

import com.tnkfactory.ad.off.AdEventHandler;
import com.tnkfactory.ad.off.AdEventListener;
import com.tnkfactory.ad.off.data.AdJoinInfoVo;
import com.tnkfactory.ad.off.data.AdListVo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in for the TNK ad SDK's step after a successful join (a coroutine body JoinSuccessHandler
 * launches): the member has joined, not yet been paid, and the listener is told so.
 */
public final class JoinCompleteContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    private final AdListVo listVo;
    private final AdEventHandler handler;
    private final AdEventListener listener;
    private final AdJoinInfoVo joinInfo;

    public JoinCompleteContinuation(AdListVo listVo, AdEventHandler handler, AdEventListener listener, AdJoinInfoVo joinInfo,
                                    Continuation<? super JoinCompleteContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.listVo = listVo;
        this.handler = handler;
        this.listener = listener;
        this.joinInfo = joinInfo;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        listener.onComplete(listVo, false);
        return Unit.INSTANCE;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new JoinCompleteContinuation(listVo, handler, listener, joinInfo, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((JoinCompleteContinuation) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
}
