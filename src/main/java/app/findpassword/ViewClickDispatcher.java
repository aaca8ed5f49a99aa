/*
 * Click listener shared by several screens. The constructor stores a target object and an integer
 * kind; onClick switches on kind, casts the target to the matching fragment or activity, and runs
 * that screen's action. Kinds 0 and 3 gate a resend on the target's remaining time. The other
 * kinds start Google sign-in, switch a policy tab, search only when enabled, show an alert dialog,
 * or call finish or a screen method.
 */
package app.findpassword;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import dialog.ConfirmDialog;
import app.dialog.MessageDialog;
import app.login.GoogleSignInHelper;
import app.signup.EmailAuthFragment;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.login.view.signup.SignUpActivity;
import com.gallario.dailycafe.login.view.signup.WithdrawalActivity;
import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.SearchCouponActivity;
import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity;
import com.gallario.dailycafe.talk.ui.YoutubeChannelActivity;

import kotlin.text.StringsKt;

/* Shared click listener; kind selects which screen's handler runs on target. */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 8 have their own case, and any other value falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Screen object that the branch acts on; its class must match kind, or the cast in onClick
     * throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                FindPasswordFragment fragment = (FindPasswordFragment) this.target;
                // A resend is allowed only once the countdown has reached zero; any time left
                // shows the two-minute wait dialog instead.
                if (fragment.remainingMillis != 0L) {
                    Context context = fragment.requireContext();
                    new MessageDialog(context,
                            "재발송은 인증번호가 문자 입력 시간인 2분이 지난 뒤 요청해 주세요.",
                            null, 12).show();
                } else {
                    // Setting the time back to 120,000 ms before the request makes a second click
                    // inside the window hit the dialog branch above.
                    fragment.remainingMillis = 120000L;
                    fragment.updateCountdownText();
                    String id = fragment.binding.nickNameForm.form.editText.getText().toString();
                    fragment.requestSmsCode(fragment.binding.emailPhoneForm.form.editText.getText().toString(), id);
                }
                return;
            }
            case 1: {
                FindSnsFragment fragment = (FindSnsFragment) this.target;
                // The listener is set before signIn on each click, so the Google result reaches
                // this fragment.
                GoogleSignInHelper googleLoginUtil = fragment.googleLoginUtil;
                googleLoginUtil.listener = new GoogleLoginListener(fragment);
                googleLoginUtil.signIn();
                return;
            }
            case 2: {
                PolicyActivity activity = (PolicyActivity) this.target;
                activity.updateTabSelection(2);
                // Tab 2 is mapped through isOldPolicy because the page position can differ from the
                // tab number.
                activity.binding.pager.setCurrentItem(activity.toPageIndex(2, activity.isOldPolicy));
                return;
            }
            case 3: {
                EmailAuthFragment fragment = (EmailAuthFragment) this.target;
                // The window starts at 180,000 ms, so more than 120,000 left means under a minute
                // has passed. For example, 150,000 left shows the wait dialog, while 110,000 left
                // allows a resend.
                if (fragment.remainingMillis > 120000L) {
                    Context context = fragment.requireContext();
                    new MessageDialog(context,
                            "재발송은 인증메일이 발송 1분이 지난 후 요청해 주세요.",
                            null, 12).show();
                } else {
                    // Restarts the three-minute window and redraws it, resends using the trimmed
                    // text of the title form field, and clears any code already typed.
                    fragment.remainingMillis = 180000L;
                    fragment.updateTimerText();
                    fragment.sendAuthEmail(StringsKt.trim((CharSequence) fragment.binding.titleBinding.form.editText.getText().toString()).toString(), true);
                    fragment.binding.authNoEt.getText().clear();
                }
                return;
            }
            case 4: {
                SignUpActivity activity = (SignUpActivity) this.target;
                activity.proceedNextStep();
                return;
            }
            case 5: {
                Activity activity = (WithdrawalActivity) this.target;
                activity.finish();
                return;
            }
            case 6: {
                SearchBrandStoreActivity activity = (SearchBrandStoreActivity) this.target;
                // The flag value may be null; both null and false skip the search.
                Boolean searchable = activity.searchEnabled.getValue();
                if (searchable != null && searchable) {
                    activity.search();
                }
                return;
            }
            case 7: {
                Activity activity = (SearchCouponActivity) this.target;
                activity.finish();
                return;
            }
            case 8: {
                YoutubeApiTestActivity activity = (YoutubeApiTestActivity) this.target;
                String title = activity.getString(R.string.alert);
                String message = activity.binding.channelInput.getText().toString();
                // The dialog is skipped while the activity is finishing.
                if (!activity.isFinishing()) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setTitleText(title);
                    TextView messageView = dialog.getBinding().messageText;
                    messageView.setVisibility(View.VISIBLE);
                    messageView.setText(message);
                    String ok = activity.getString(android.R.string.ok);
                    dialog.setPositiveButton(ok, null);
                    dialog.setCancelable(false);
                    dialog.show();
                }
                return;
            }
            default: {
                // Any kind not matched above lands here, so adding a new kind needs its own case,
                // or its target must be this activity.
                YoutubeChannelActivity activity = (YoutubeChannelActivity) this.target;
                activity.onRightTitleClick();
                return;
            }
        }
    }

    public ViewClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
