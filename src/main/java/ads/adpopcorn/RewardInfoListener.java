package ads.adpopcorn;

import android.util.Log;

import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;

import kotlin.coroutines.Continuation;

import ub.k_2;

public final class RewardInfoListener implements IAPRewardInfoCallbackListener {
    public final Continuation<Integer> continuation;
    @Override
    public final void OnEarnableTotalRewardInfo(boolean queryResult, int totalCount, String totalReward) {
        k_2.c(totalReward);
        // Commas are stripped before the total is parsed as a number
        Integer point = Integer.parseInt(kotlin.text.StringsKt.replace(totalReward, ",", "", false));
        // A non-numeric total makes parseInt throw NumberFormatException before this line, so the
        // waiting caller is never resumed.
        this.continuation.resumeWith(point);
        Log.e("Adpopcorn", "queryResult: " + queryResult + ", totalCount: " + totalCount + ", totalReward: " + totalReward);
    }

    public RewardInfoListener(Continuation<? super Integer> continuation) {
        super();
        this.continuation = (Continuation<Integer>) continuation;
    }
}
