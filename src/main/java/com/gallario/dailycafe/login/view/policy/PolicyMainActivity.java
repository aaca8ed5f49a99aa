package com.gallario.dailycafe.login.view.policy;

import databinding.BaseBinding;

import android.os.Bundle;

import base.BaseActivity;

import app.policy.PolicyMainDetailListener;
import app.policy.PolicyMainLinkListener;
import app.policy.PolicyMainNavListener;
import app.policy.PolicyMainOldPolicyListener;
import app.policy.PolicyMainPolicy3Listener;

/**
 * Policy menu screen that only wires row clicks.
 */
public final class PolicyMainActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public BaseBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseBinding baseBinding =
                BaseBinding.inflate(getLayoutInflater());
        binding = baseBinding;
        setContentView(baseBinding.getRoot());

        // Each listener class serves two rows that differ only in the second argument, 0 or 1, and
        // backButton shares PolicyMainNavListener with navRow. Keep these pairs matched when rows
        // change.
        binding.backButton.setOnClickListener(new PolicyMainNavListener(this, 0));
        binding.linkRow.getRoot().setOnClickListener(new PolicyMainLinkListener(this, 0));
        binding.oldPolicyRow.getRoot().setOnClickListener(new PolicyMainOldPolicyListener(this, 0));
        binding.detailRow.getRoot().setOnClickListener(new PolicyMainDetailListener(this, 0));
        binding.policy3Row.getRoot().setOnClickListener(new PolicyMainPolicy3Listener(this, 0));
        binding.navRow.getRoot().setOnClickListener(new PolicyMainNavListener(this, 1));
        binding.secondLinkRow.getRoot().setOnClickListener(new PolicyMainLinkListener(this, 1));
        binding.secondOldPolicyRow.getRoot().setOnClickListener(new PolicyMainOldPolicyListener(this, 1));
        binding.secondDetailRow.getRoot().setOnClickListener(new PolicyMainDetailListener(this, 1));
        binding.secondPolicy3Row.getRoot().setOnClickListener(new PolicyMainPolicy3Listener(this, 1));

    }
}
