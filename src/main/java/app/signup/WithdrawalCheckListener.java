package app.signup;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.databinding.MultiVariantBinding;
import com.gallario.dailycafe.login.view.signup.WithdrawalActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WithdrawalCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WithdrawalActivity owner;

    public WithdrawalCheckListener(WithdrawalActivity withdrawalActivity) {
        this.owner = withdrawalActivity;
    }

    /**
     * The view held in binding.bottomView, cast to TextView, is enabled exactly while the box is
     * checked. binding must be set before the first change.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WithdrawalActivity withdrawalActivity = this.owner;
        int i = WithdrawalActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(withdrawalActivity, "this$0");
        MultiVariantBinding multiVariantBinding = withdrawalActivity.binding;
        if (multiVariantBinding != null) {
            ((TextView) multiVariantBinding.bottomView).setEnabled(isChecked);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
