/*
 * Click handler for TermsFragment with two modes. Index 0 calls updateCheckState(true) to resync
 * the checkboxes and the next button. Any other index opens LoginWebViewActivity on a fixed page.
 */
package app.signup;

import android.content.Intent;
import android.view.View;

import app.config.ApiConfig;

import com.gallario.dailycafe.login.view.LoginWebViewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TermsClickListener implements View.OnClickListener {
    public final int index;
    public final TermsFragment owner;

    public TermsClickListener(TermsFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // TermsFragment wires index 0 to the use-term checkbox and index 1 to the privacy-policy
        // detail text, so that detail opens this web page rather than PolicyActivity.
        switch (this.index) {
            case 0: {
                TermsFragment fragment = this.owner;
                int i = TermsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.updateCheckState(true);
                return;
            }
            default: {
                TermsFragment this_with = this.owner;
                int i = TermsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(this_with, "this$0");
                Intent intent = new Intent(this_with.requireContext(), LoginWebViewActivity.class);
                // The web view receives its screen title and its address through the "title" and
                // "url" extras.
                intent.putExtra("title", "개인정보 수집 및 이용 동의");
                intent.putExtra("url", "https://mapp.company.example/setting/service/policyApp?gubun1=6");
                this_with.startActivity(intent);
                return;
            }
        }
    }
}
