/*
 * A one-argument callback for a successful pay-for-attend request that marks the action paid,
 * stores the attend time and reports completion.
 */
package com.tnkfactory.ad.event;

import com.tnkfactory.ad.off.AdEventHandler;
import com.tnkfactory.ad.off.AdEventListener;
import com.tnkfactory.ad.off.data.AdActionInfoVo;
import com.tnkfactory.ad.off.data.AdListVo;
import com.tnkfactory.ad.off.data.PayForAttendVo;
import com.tnkfactory.ad.rwd.Settings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class PayCompleteHandler extends Lambda implements Function1 {
    public final AdActionInfoVo $actionInfo;
    public final AdEventHandler this$0;
    public final AdListVo $listVo;
    public final AdEventListener $listener;

    public PayCompleteHandler(AdActionInfoVo adActionInfoVo, AdEventHandler adEventHandler, AdListVo adListVo, AdEventListener adEventListener) {
        super(1);
        this.$actionInfo = adActionInfoVo;
        this.this$0 = adEventHandler;
        this.$listVo = adListVo;
        this.$listener = adEventListener;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only the argument's presence matters; its contents are not read.
        Intrinsics.checkNotNullParameter((PayForAttendVo) obj, "it");
        this.$actionInfo.setPayYn(true);
        // The current time is stored per appId through Settings before the listener runs, so
        // onComplete, called with true, already sees the paid flag and the new time.
        Settings.INSTANCE.setLastAttendTime(this.this$0.getMActivity(), this.$listVo.getAppId(), System.currentTimeMillis());
        this.$listener.onComplete(this.$listVo, true);
        return Unit.INSTANCE;
    }
}
