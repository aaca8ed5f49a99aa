/*
 * Shows the policy menu screen. onCreate inflates the layout and gives the back button and nine
 * policy rows, current and previous versions, their click listeners. Five listener classes are
 * each attached to two views, once with 0 and once with 1 as the second argument. That number is
 * the only thing that tells the two uses of a class apart here, and the activity keeps no other
 * state.
 */
package com.gallario.dailycafe.login.view.policy;

import app.databinding.BaseBinding;

import android.os.Bundle;

import app.tabs3.ScreenLockActivity;

import app.policy.PolicyMainDetailListener;
import app.policy.PolicyMainLinkListener;
import app.policy.PolicyMainNavListener;
import app.policy.PolicyMainOldPolicyListener;
import app.policy.PolicyMainPolicy3Listener;

public final class PolicyMainActivity extends ScreenLockActivity {

    public static final int DEFAULT_VALUE = 0;

    public BaseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseBinding baseBinding =
                BaseBinding.inflate(getLayoutInflater());
        binding = baseBinding;
        setContentView(baseBinding.getRoot());

        // The back button shares PolicyMainNavListener with the operating row below; only 0 versus
        // 1 separates them.
        binding.backBtn.setOnClickListener(new PolicyMainNavListener(this, 0));
        binding.useItem.getRoot().setOnClickListener(new PolicyMainLinkListener(this, 0));
        binding.locationItem.getRoot().setOnClickListener(new PolicyMainOldPolicyListener(this, 0));
        binding.privacyUseItem.getRoot().setOnClickListener(new PolicyMainDetailListener(this, 0));
        binding.privacyItem.getRoot().setOnClickListener(new PolicyMainPolicy3Listener(this, 0));
        binding.operatingItem.getRoot().setOnClickListener(new PolicyMainNavListener(this, 1));
        binding.licenceItem.getRoot().setOnClickListener(new PolicyMainLinkListener(this, 1));
        binding.useBeforeItem.getRoot().setOnClickListener(new PolicyMainOldPolicyListener(this, 1));
        binding.locationBeforeItem.getRoot().setOnClickListener(new PolicyMainDetailListener(this, 1));
        binding.privacyBeforeItem.getRoot().setOnClickListener(new PolicyMainPolicy3Listener(this, 1));

    }
}
