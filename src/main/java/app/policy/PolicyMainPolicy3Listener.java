/*
 * Handles a click on PolicyMainActivity by always opening PolicyActivity with policy 3. Kind 0
 * sends no isOldPolicy extra, and any other kind adds isOldPolicy set to true, so the two kinds
 * differ only in that flag.
 */
package app.policy;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.login.view.policy.PolicyMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyMainPolicy3Listener implements View.OnClickListener {

    public final int kind;
    public final PolicyMainActivity host;

    @Override
    public final void onClick(View view) {
        // Any kind other than 0, for example 1, takes the default branch.
        switch (this.kind) {
            case 0: {
                Context host = this.host;
                final int DEFAULT_VALUE = PolicyMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intent intent = new Intent(host, PolicyActivity.class);
                intent.putExtra("policy", 3);
                host.startActivity(intent);
                return;
            } default:{
                Context host = this.host;
                final int DEFAULT_VALUE = PolicyMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intent intent = new Intent(host, PolicyActivity.class);
                // Each branch builds a fresh intent, so this flag never carries over into a kind-0
                // launch.
                intent.putExtra("isOldPolicy", true);
                intent.putExtra("policy", 3);
                host.startActivity(intent);
                return;
            }
        }
    }

    public PolicyMainPolicy3Listener(PolicyMainActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

}
