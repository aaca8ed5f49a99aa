/*
 * Hosts the find-password screen. The constructor registers an activity-result launcher. onCreate
 * inflates the layout, builds a Google sign-in helper and hands both to a new FindPasswordFragment
 * placed in the container. The fragment receives them through public fields, so they must be set
 * before the transaction commits.
 */
package com.gallario.dailycafe.login.view.find;

import app.databinding.ThumbBaseBinding;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gallario.dailycafe.R;

import app.findpassword.ActivityClickDispatcher;
import app.findpassword.FindPasswordFragment;

import app.login.GoogleSignInHelper;

import callbacks.CallbackAdapter;

public final class FindPwdActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public ThumbBaseBinding binding;
    public GoogleSignInHelper googleLoginUtil;
    public final ActivityResultLauncher<Intent> resultCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate binding and set the root view.
        binding = ThumbBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.thumbnail.setOnClickListener(
                new ActivityClickDispatcher(this, 0));

        // Initialize the Google login helper.
        googleLoginUtil = new GoogleSignInHelper(this);

        // Create the FindPasswordFragment and place it in the container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FindPasswordFragment fragment = new FindPasswordFragment();
        // Both fields are assigned before commit so the fragment has them when its own lifecycle
        // starts; every onCreate, including one after recreation, replaces the container with a
        // fresh fragment.
        fragment.resultLauncher = resultCallback;
        fragment.googleLoginUtil = googleLoginUtil;
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

    public FindPwdActivity() {
        super();
        // Registration runs in the constructor because the activity-result API rejects
        // registration once the lifecycle has reached STARTED; the final field is assigned exactly
        // once here.
        ActivityResultLauncher<Intent> realResultCallback = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new CallbackAdapter(this, 14));

        resultCallback = realResultCallback;
    }
}
