/*
 * Handles a click on PolicyMainActivity by branching on the kind code set at construction. Kind 0
 * opens PolicyActivity showing policy 1, with no isOldPolicy extra. Any other kind opens
 * LoginWebViewActivity with a fixed title and the policy page URL whose gubun1 parameter is 5.
 */
package app.policy;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.config.ApiConfig;

import com.gallario.dailycafe.login.view.LoginWebViewActivity;
import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.login.view.policy.PolicyMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyMainLinkListener implements View.OnClickListener {

    /**
     * 0 selects the PolicyActivity branch, and every other value selects the web page branch.
     */
    public final int kind;
    public final PolicyMainActivity host;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:{
                Context host = this.host;
                final int DEFAULT_VALUE = PolicyMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intent intent = new Intent(host, PolicyActivity.class);
                intent.putExtra("policy", 1);
                host.startActivity(intent);
                return;
            } default:{
                Context host = this.host;
                final int DEFAULT_VALUE = PolicyMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intent intent = new Intent(host, LoginWebViewActivity.class);
                intent.putExtra("title", "오픈소스 라이선스");
                intent.putExtra("url", "https://mapp.service.example/setting/service/policyApp?gubun1=5");
                host.startActivity(intent);
                return;
            }
        }
    }

    /**
     * The argument order matches the other PolicyMain listeners: host first, then kind. host is
     * not null-checked until a click.
     */
    public PolicyMainLinkListener(PolicyMainActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }
    
}
