/*
 * Carries state for resuming AdEventHandler.sendPayForAttend. Only ownerHandler is set here; the
 * other fields are left for that method to fill.
 */
package com.tnkfactory.ad.event;

import com.tnkfactory.ad.off.AdEventHandler;
import com.tnkfactory.ad.off.AdEventListener;
import com.tnkfactory.ad.off.data.AdActionInfoVo;
import com.tnkfactory.ad.off.data.AdListVo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.tnkfactory.ad.off.AdEventHandler", f = "AdEventHandler.kt", l = 460, m = "sendPayForAttend")
public final class SendPayForAttendContinuation extends ContinuationImpl {
    public AdActionInfoVo actionInfo;
    public Object pendingResult;
    public int continuationState;
    public final AdEventHandler ownerHandler;
    public AdEventHandler handler;
    public AdEventListener listener;
    public AdListVo listVo;

    public SendPayForAttendContinuation(AdEventHandler adEventHandler, Continuation<? super SendPayForAttendContinuation> continuation2) {
        super((Continuation) continuation2);
        this.ownerHandler = adEventHandler;
    }

    /**
     * Stores the resumed value, sets the top bit of continuationState, and then re-enters
     * sendPayForAttend with null arguments and this object. That method therefore has to take its
     * inputs from these fields rather than from the arguments.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.pendingResult = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return AdEventHandler._access$sendPayForAttend(this.ownerHandler, null, null, this);
    }
}
