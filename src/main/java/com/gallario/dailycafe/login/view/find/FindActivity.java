/*
 * Hosts the account-recovery screen, whose container shows one fragment at a time for ID, password
 * or SNS lookup. Each fragment created or restored here gets the activity's resultLauncher and
 * GoogleSignInHelper before it is shown, so googleLoginUtil must exist before onCreate picks a
 * tab. switchTab dims the tab of the fragment currently in the container, highlights the tab for
 * the incoming one and then replaces the fragment. After recreation, the fragment already in the
 * container is re-wired and re-highlighted instead of a new one being made.
 */
package com.gallario.dailycafe.login.view.find;

import app.findpassword.NavigationClickDispatcher;
import app.findpassword.FindIdFragment;
import app.findpassword.FindPasswordFragment;
import app.findpassword.FindSnsFragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import click.ClickHandler;
import listener.ClickListenerWrapper;

import com.gallario.dailycafe.R;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.contract.ActivityResultContracts;

import app.databinding.AbstractTextBinding;
import app.databinding.FindIdPwBaseBinding;


import app.ui.listeners.ClickDispatcher;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.res.ResourcesCompat;

import result.ResultCallbackRouter;

import app.login.GoogleSignInHelper;
import android.view.View;

public final class FindActivity extends AppCompatActivity {

    public FindIdPwBaseBinding binding; //계정 찾기 화면 바인딩

    /**
     * Registered at construction, as the Activity Result API requires before the activity starts.
     * The same launcher is shared with each tab fragment.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultCallbackRouter(this, 11)
    );


    /**
     * Created in onCreate before any tab is shown. Fragments hold this same instance.
     */
    public GoogleSignInHelper googleLoginUtil;

    public static final int initialTab = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (FindIdPwBaseBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_find, null, false);
        Intrinsics.checkNotNullExpressionValue(this.binding, "inflate(...)");
        setContentView(this.binding.getRoot());
        // Must come before the tab selection below, because showFirstTab, showSecondTab and
        // restoreTab copy this reference into the fragment.
        this.googleLoginUtil = new GoogleSignInHelper(this);

        this.binding.backButton.setOnClickListener(new NavigationClickDispatcher(this, 0));

        // With loginState set, the SNS tab is hidden and the password tab opens. Without the
        // extra, it defaults to false and the ID tab opens. A tab restored with the screen stays.
        Fragment restoredFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (getIntent().getBooleanExtra("loginState", false)) {
            this.binding.snsTab.getRoot().setVisibility(View.GONE);
            if (restoredFragment == null) showSecondTab();
        } else if (restoredFragment == null) {
            showFirstTab();
        }
        // A fragment recreated by the FragmentManager has fresh fields. restoreTab therefore
        // reassigns the launcher and sign-in helper and restyles the matching tab.
        if (restoredFragment != null) restoreTab(restoredFragment);

        this.binding.emailTab.getRoot().setOnClickListener(new ClickDispatcher(this, 28));
        this.binding.passwordTab.getRoot().setOnClickListener(new ClickHandler(this, 29));
        this.binding.snsTab.getRoot().setOnClickListener(new ClickListenerWrapper(this, 27));

    }

    public final void showFirstTab() {
        FindIdFragment fragment = new FindIdFragment();
        // The fields are set before switchTab, so the fragment already has them when its
        // transaction runs.
        fragment.resultLauncher = this.resultLauncher;
        fragment.googleLoginUtil = this.googleLoginUtil;
        switchTab(fragment);
    }

    /** The ID tab's click (ClickDispatcher kind 28): back to the first tab. */
    public final void onCloseClicked() {
        showFirstTab();
    }

    public final void showSecondTab() {
        FindPasswordFragment fragment = new FindPasswordFragment();
        fragment.resultLauncher = this.resultLauncher;
        fragment.googleLoginUtil = this.googleLoginUtil;
        switchTab(fragment);
    }

    private void restoreTab(Fragment fragment) {
        // A fragment of any other type gets no references but is still passed to switchTab.
        if (fragment instanceof FindIdFragment) {
            ((FindIdFragment) fragment).resultLauncher = this.resultLauncher;
            ((FindIdFragment) fragment).googleLoginUtil = this.googleLoginUtil;
        } else if (fragment instanceof FindPasswordFragment) {
            ((FindPasswordFragment) fragment).resultLauncher = this.resultLauncher;
            ((FindPasswordFragment) fragment).googleLoginUtil = this.googleLoginUtil;
        } else if (fragment instanceof FindSnsFragment) {
            ((FindSnsFragment) fragment).resultLauncher = this.resultLauncher;
            ((FindSnsFragment) fragment).googleLoginUtil = this.googleLoginUtil;
        }
        // Replacing the container with the fragment already in it keeps that fragment while
        // switchTab restyles the tabs.
        switchTab(fragment);
    }

    public final void switchTab(Fragment fragment) {
        AbstractTextBinding abstractTextBinding;
        // The outgoing tab is found from the container's current fragment. No fragment, or any
        // fragment other than password or SNS, maps to the email tab, which covers the first call
        // from onCreate.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);

        if (currentFragment instanceof FindPasswordFragment) {
            abstractTextBinding = this.binding.passwordTab;
        } else if (currentFragment instanceof FindSnsFragment) {
            abstractTextBinding = this.binding.snsTab;
        } else {
            abstractTextBinding = this.binding.emailTab;
        }

        Intrinsics.checkNotNull(abstractTextBinding);
        abstractTextBinding.label.setTextColor(Color.parseColor("#656770"));
        // Inactive labels use weight 400 and the active one 500, set through
        // Typeface.create(family, weight, italic).
        abstractTextBinding.label.setTypeface(Typeface.create(ResourcesCompat.getFont(this, R.font.font_family), 400, false));
        abstractTextBinding.bar.setVisibility(View.INVISIBLE);

        if (fragment instanceof FindPasswordFragment) {
            abstractTextBinding = this.binding.passwordTab;
        } else if (fragment instanceof FindSnsFragment) {
            abstractTextBinding = this.binding.snsTab;
        } else {
            abstractTextBinding = this.binding.emailTab;
        }

        Intrinsics.checkNotNull(abstractTextBinding);
        abstractTextBinding.label.setTextColor(Color.parseColor("#303135"));
        abstractTextBinding.label.setTypeface(Typeface.create(ResourcesCompat.getFont(this, R.font.font_family), 500, false));
        abstractTextBinding.bar.setVisibility(View.VISIBLE);

        FragmentManager fragmentmanager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentmanager.beginTransaction();
        // commit schedules the replace instead of running it at once, so the container still
        // reports the old fragment until the transaction executes.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }
}
