/*
 * Handles a click on the offer wall's agreement control. A null or unselected view builds and
 * shows a cancelable prompt whose action leads to ResumeClickListener. A selected view stores the
 * agreement value and resumes the layout with the stored flag. Any exception thrown in either path
 * is caught and ignored, so a failing click does nothing visible.
 */
package com.igaworks.adpopcorn.renewal.layout.custom;

import android.view.View;

import com.igaworks.adpopcorn.a.d_2;

class AgreementClickListener implements View.OnClickListener {
    public final ApRewardCustomOfferWallLayout layout;
    /**
     * Passed to layout.resume here and again by ResumeClickListener.
     */
    public final boolean resumeFlag;

    public AgreementClickListener(ApRewardCustomOfferWallLayout apRewardCustomOfferWallLayout, boolean z) {
        this.layout = apRewardCustomOfferWallLayout;
        this.resumeFlag = z;
    }

    @Override
    public void onClick(View view) {
        try {
            if (view == null || !view.isSelected()) {
                ApRewardCustomOfferWallLayout.b(layout);

                // These three strings go to the a_2 constructor below, together with -1 and the
                // landscape check.
                String str = ApRewardCustomOfferWallLayout.v(layout).Y;
                String str2 = ApRewardCustomOfferWallLayout.v(layout).h1;
                String str3 = ApRewardCustomOfferWallLayout.v(layout).I;

                ApRewardCustomOfferWallLayout.b(layout, new com.igaworks.adpopcorn.renewal.b.d_2.a_2(ApRewardCustomOfferWallLayout.a(layout), ApRewardCustomOfferWallLayout.K(layout), str, str2, -1, str3, new ResumeClickListener(this), layout.isLandscapeMode(ApRewardCustomOfferWallLayout.a(layout), false), false));

                ApRewardCustomOfferWallLayout.E(layout).setCancelable(true);

                ApRewardCustomOfferWallLayout.E(layout).show();
            } else {
                ApRewardCustomOfferWallLayout.b(layout);

                // Stores true under the keys "adpopcorn_parameter" and "check_user_agreement"
                // before the layout resumes.
                com.igaworks.adpopcorn.a.b_2.a().b(ApRewardCustomOfferWallLayout.a(layout), "adpopcorn_parameter", "check_user_agreement", true);

                layout.resume(resumeFlag);

                // j is called only when d_2.a returns non-null.
                if (d_2.a(ApRewardCustomOfferWallLayout.a(layout)) != null) {
                    d_2.a(ApRewardCustomOfferWallLayout.a(layout)).j();
                }
            }
        } catch (Exception unused) {
        }
    }
}
