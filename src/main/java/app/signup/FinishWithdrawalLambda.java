/*
 * When invoked, closes WithdrawalActivity with result code 100, returning the activity's own
 * launching intent as the result data.
 */
package app.signup;

import com.gallario.dailycafe.login.view.signup.WithdrawalActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishWithdrawalLambda extends Lambda implements Function0 {
    public final WithdrawalActivity activity;

    public FinishWithdrawalLambda(WithdrawalActivity withdrawalActivity) {
        super(0);
        this.activity = withdrawalActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.setResult(100, this.activity.getIntent());
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
