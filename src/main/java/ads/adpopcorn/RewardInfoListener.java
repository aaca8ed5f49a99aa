/*
 * Receives the earnable total reward callback and resumes a suspended caller with that total as an
 * Integer, or with a failure when the total is not numeric.
 */
package ads.adpopcorn;

import android.util.Log;

import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class RewardInfoListener implements IAPRewardInfoCallbackListener {
    public final Continuation<Integer> continuation;
    @Override
    public final void OnEarnableTotalRewardInfo(boolean queryResult, int totalCount, String totalReward) {
        // A null total throws here, before the continuation is resumed.
        Intrinsics.checkNotNull(totalReward);
        // Commas are stripped before the total is parsed as a number
        Integer point;
        try {
            // For example "1,250" becomes "1250" and resumes the caller with 1250.
            point = Integer.parseInt(kotlin.text.StringsKt.replace(totalReward, ",", "", false));
        } catch (NumberFormatException e) {
            // A non-numeric total resumes the waiting caller with the NumberFormatException.
            this.continuation.resumeWith(kotlin.ResultKt.createFailure(e));
            return;
        }
        this.continuation.resumeWith(point);
        // Logged only after a successful parse, since the failure path returns first.
        Log.e("Adpopcorn", "queryResult: " + queryResult + ", totalCount: " + totalCount + ", totalReward: " + totalReward);
    }

    public RewardInfoListener(Continuation<? super Integer> continuation) {
        super();
        this.continuation = (Continuation<Integer>) continuation;
    }
}
