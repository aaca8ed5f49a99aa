/*
 * Handles a click on PolicyMainActivity with one of two actions, picked by the kind code given at
 * construction. Kind 0 opens LoginWebViewActivity with a fixed title and the policy page URL whose
 * gubun1 parameter is 6. Any other kind opens PolicyActivity with policy 2 and isOldPolicy set to
 * true.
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

public final class PolicyMainDetailListener implements View.OnClickListener {

    /**
     * Only 0 is told apart. Every other value, negative ones included, takes the default branch.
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
                Intent intent = new Intent(host, LoginWebViewActivity.class);
                intent.putExtra("title", "개인정보 수집 및 이용 동의");
                intent.putExtra("url", "https://mapp.service.example/setting/service/policyApp?gubun1=6");
                host.startActivity(intent);
                return;
            } default:{
                Context host = this.host;
                final int DEFAULT_VALUE = PolicyMainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(host, "this$0");
                Intent intent = new Intent(host, PolicyActivity.class);
                intent.putExtra("isOldPolicy", true);
                intent.putExtra("policy", 2);
                host.startActivity(intent);
                return;
            }
        }
    }

    /**
     * host is not checked here. A null host fails only when a click reaches checkNotNullParameter.
     */
    public PolicyMainDetailListener(PolicyMainActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }
    
}
