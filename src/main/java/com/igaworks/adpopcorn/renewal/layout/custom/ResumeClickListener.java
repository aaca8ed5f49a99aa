/*
 * Calls b on the outer listener's layout, then resumes it with that listener's flag, without
 * storing the agreement value that the selected-view path saves.
 */
package com.igaworks.adpopcorn.renewal.layout.custom;

import android.view.View;

class ResumeClickListener implements View.OnClickListener {

    /**
     * Supplies both the layout and the resume flag.
     */
    public final AgreementClickListener outer;

    public ResumeClickListener(AgreementClickListener agreementClickListener) {
        this.outer = agreementClickListener;
    }

    @Override
    public void onClick(View view) {
        ApRewardCustomOfferWallLayout.b(outer.layout);
        outer.layout.resume(outer.resumeFlag);
    }
}
