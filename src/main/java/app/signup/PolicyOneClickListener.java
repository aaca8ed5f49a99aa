/*
 * Click handler for TermsFragment whose behaviour is picked by index. Index 0 re-syncs the
 * checkboxes and the next button through updateCheckState(true). Any other value opens
 * PolicyActivity with policy extra 1.
 */
package app.signup;

import android.content.Intent;
import android.view.View;

import com.gallario.dailycafe.login.view.policy.PolicyActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyOneClickListener implements View.OnClickListener {
    public final int index;
    public final TermsFragment owner;

    public PolicyOneClickListener(TermsFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // TermsFragment passes 0 for the adult-age checkbox and 1 for the use-term detail text.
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
                Intent intent = new Intent(this_with.requireContext(), PolicyActivity.class);
                // The value 1 is the only difference from PolicyOneClickListener's twin
                // PolicyTwoClickListener, which sends 2.
                intent.putExtra("policy", 1);
                this_with.startActivity(intent);
                return;
            }
        }
    }
}
