/*
 * Handles a click on PolicyMainActivity by opening PolicyActivity either way, with only the extras
 * changing by kind. Kind 0 asks for policy 2 with no isOldPolicy extra. Any other value asks for
 * policy 1 with isOldPolicy set to true.
 */
package app.policy;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.login.view.policy.PolicyMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyMainOldPolicyListener implements View.OnClickListener {
    public final int kind;
    public final PolicyMainActivity host;

    @Override
    public final void onClick(View view) {
        // Only 0 is matched. Every other kind value goes to the isOldPolicy branch.
        switch (this.kind) {
            case 0:{
                Context host = this.host;
                final int DEFAULT_VALUE = PolicyMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intent intent = new Intent(host, PolicyActivity.class);
                intent.putExtra("policy", 2);
                host.startActivity(intent);
                return;
            } default:{
                Context host = this.host;
                final int DEFAULT_VALUE = PolicyMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intent intent = new Intent(host, PolicyActivity.class);
                // This is set together with policy 1, so the old flag is paired with a different
                // policy number than the kind-0 branch uses.
                intent.putExtra("isOldPolicy", true);
                intent.putExtra("policy", 1);
                host.startActivity(intent);
                return;
            }
        }
    }

    public PolicyMainOldPolicyListener(PolicyMainActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
