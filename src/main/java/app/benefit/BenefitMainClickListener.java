/*
 * Click listener for BenefitMainActivity whose action code picks the behaviour. Code 0 closes the
 * activity. Any other code opens AdViewActivity for a signed-in user, or the login screen when
 * userName is the string none.
 */
package app.benefit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gallario.dailycafe.benefit.ui.AdViewActivity;
import com.gallario.dailycafe.benefit.ui.BenefitMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BenefitMainClickListener implements View.OnClickListener {
    public final int action;
    public final BenefitMainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Activity activity = this.activity;
                BenefitMainActivity.Companion companion = BenefitMainActivity.Companion;
                // Throws if the held activity is null, before finish is reached.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            default:
                BenefitMainActivity benefitMainActivity = this.activity;
                BenefitMainActivity.Companion companion = BenefitMainActivity.Companion;
                Intrinsics.checkNotNullParameter(benefitMainActivity, "this$0");
                if (Intrinsics.areEqual(benefitMainActivity.userName, "none")) {
                    benefitMainActivity.openLoginScreen();
                    return;
                }
                // Launches AdViewActivity with type set to 3 and a fixed title string under
                // mainTitle. The sibling web listener sends type 4 with a null title instead.
                Intent intent = new Intent(benefitMainActivity, AdViewActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("mainTitle", "TNK혜택몰");
                benefitMainActivity.startActivity(intent);
                return;
        }
    }

    public BenefitMainClickListener(BenefitMainActivity benefitMainActivity, int i) {
        this.action = i;
        this.activity = benefitMainActivity;
    }
}
