/*
 * Handles a click on PolicyMainActivity with two actions chosen by kind. 0 finishes the host
 * activity, closing the screen. Any other value opens PolicyActivity with policy 4.
 */
package app.policy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.login.view.policy.PolicyMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyMainNavListener implements View.OnClickListener {

    public final int kind;
    public final PolicyMainActivity host;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:{
                // Typed as Activity rather than Context because finish is needed here.
                Activity host = this.host;
                final int DEFAULT_VALUE = PolicyMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.finish();
                return;
            } default:{
                Context host = this.host;
                final int DEFAULT_VALUE = PolicyMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intent intent = new Intent(host, PolicyActivity.class);
                // No isOldPolicy extra is put, unlike the default branches of the detail and
                // policy-3 listeners.
                intent.putExtra("policy", 4);
                host.startActivity(intent);
                return;
            }
        }
    }

    public PolicyMainNavListener(PolicyMainActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }
    
}
