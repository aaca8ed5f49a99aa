package ads.adpopcorn;

import android.util.Log;

import com.igaworks.adpopcorn.interfaces.IAPRewardInfoCallbackListener;

import kb.d_2;

import ub.k_2;

public final class RewardInfoListener implements IAPRewardInfoCallbackListener {
    public final d_2<Integer> continuation;
    @Override
    public final void OnEarnableTotalRewardInfo(boolean queryResult, int totalCount, String totalReward) {
        k_2.c(totalReward);
        // Commas are stripped before the total is parsed as a number
        Integer point = Integer.parseInt(je.k_2.z0(totalReward, ",", ""));
        // A non-numeric total makes parseInt throw NumberFormatException before this line, so the
        // waiting caller is never resumed.
        this.continuation.resumeWith(point);
        Log.e("Adpopcorn", "queryResult: " + queryResult + ", totalCount: " + totalCount + ", totalReward: " + totalReward);
    }

    public RewardInfoListener(d_2<? super Integer> continuation) {
        super();
        this.continuation = (d_2<Integer>) continuation;
    }
}
