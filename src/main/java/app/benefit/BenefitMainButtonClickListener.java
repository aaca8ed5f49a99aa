/*
 * Click listener for three buttons of BenefitMainActivity, with the behaviour picked by the action
 * code given at construction. Codes 0 and 1 first require a signed-in user: a userName equal to
 * the string none counts as signed out and goes to openLoginScreen. Any other code opens the login
 * screen unconditionally.
 */
package app.benefit;

import android.content.Intent;
import android.view.View;

import com.gallario.dailycafe.benefit.ui.BenefitMainActivity;
import com.gallario.dailycafe.benefit.ui.ContactUsActivity;

import kotlin.jvm.internal.Intrinsics;
import ads.adpopcorn.AdPopcornOfferwall;

public final class BenefitMainButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 opens the offerwall, 1 opens ContactUsActivity, and
     * anything else opens the login screen.
     */
    public final int action;
    public final BenefitMainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BenefitMainActivity benefitMainActivity = this.activity;
                BenefitMainActivity.Companion companion = BenefitMainActivity.Companion;
                // checkNotNullParameter throws if the held activity is null, before any navigation
                // happens.
                Intrinsics.checkNotNullParameter(benefitMainActivity, "this$0");
                if (Intrinsics.areEqual(benefitMainActivity.userName, "none")) {
                    benefitMainActivity.openLoginScreen();
                    return;
                } else {
                    // Opens the offerwall singleton for this activity, passing the current user
                    // name; the 0 and null arguments are passed as they stand.
                    AdPopcornOfferwall.instance.openOfferwall(benefitMainActivity, benefitMainActivity.userName, 0, null);
                    return;
                }
            case 1:
                BenefitMainActivity benefitMainActivity2 = this.activity;
                BenefitMainActivity.Companion companion2 = BenefitMainActivity.Companion;
                Intrinsics.checkNotNullParameter(benefitMainActivity2, "this$0");
                if (Intrinsics.areEqual(benefitMainActivity2.userName, "none")) {
                    benefitMainActivity2.openLoginScreen();
                    return;
                } else {
                    // Starts ContactUsActivity with an explicit Intent and no extras, only for a
                    // signed-in user.
                    benefitMainActivity2.startActivity(new Intent(benefitMainActivity2, ContactUsActivity.class));
                    return;
                }
            default:
                BenefitMainActivity benefitMainActivity3 = this.activity;
                BenefitMainActivity.Companion companion3 = BenefitMainActivity.Companion;
                Intrinsics.checkNotNullParameter(benefitMainActivity3, "this$0");
                // The default branch skips the signed-in check, so codes like 2 or -1 behave the
                // same and always reach the login screen.
                benefitMainActivity3.openLoginScreen();
                return;
        }
    }

    public BenefitMainButtonClickListener(BenefitMainActivity benefitMainActivity, int i) {
        this.action = i;
        this.activity = benefitMainActivity;
    }
}
