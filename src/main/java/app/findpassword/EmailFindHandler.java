/*
 * Handles the find-ID-by-email API result for a FindIdFragment. On error it turns the server's
 * result code into a message dialog. On success it shows the found nickname, join date and email
 * in an option dialog, then puts the fragment's verification form back to its starting state. Both
 * paths call the ApiCallback base first, and both need the fragment to be attached, since
 * requireContext throws otherwise.
 */
package app.findpassword;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.databinding.AuthCodeBindingBase;
import app.dialog.MessageDialog;
import app.dialog.OptionDialog;
import app.network.ApiCallback;

import com.gallario.dailycafe.model.FindEmailResModel;

import java.util.Objects;
import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 이메일로 찾기 API 결과 처리
 */
public final class EmailFindHandler extends ApiCallback {

    /**
     * The fragment whose form, flags and timer onSuccess resets.
     */
    @NotNull
    private final FindIdFragment fragment;

    public EmailFindHandler(@NotNull FindIdFragment fragment,
                            @NotNull Context context) {
        // A null context fails here with NullPointerException before the base class sees it.
        super(Objects.requireNonNull(context));
        this.fragment = fragment;
    }

    // region onResponse
    @Override
    public void onError(@NotNull Call call, @NotNull Response response) {
        FindEmailResModel res;

        // super.onError runs first. A null body then shows nothing.
        super.onError(call, response);

        res = (FindEmailResModel) response.body();
        if (res != null) {
            FindIdFragment f = this.fragment;
            String code = res.getResultCode();
            final Dialog d;

            // A switch on a String needs a non-null value, so a null result code throws
            // NullPointerException. ERR_1006 and ERR_1009 share the no-matching-member text,
            // ERR_1007 gets the restricted-account text, and any other code shows the server's own
            // msg.
            switch (code) {
                case "ERR_1006":
                case "ERR_1009":
                    Context ctx1 = f.requireContext();
                    Intrinsics.checkNotNullExpressionValue(ctx1, "requireContext(...)");
                    d = new MessageDialog(
                            ctx1,
                            "입력한 정보와 일치하는 회원이 없습니다. 가입시 등록한 회원정보가 맞는지 다시 확인해 주세요.",
                            null,
                            12
                    );
                    break;

                case "ERR_1007":
                    Context ctx2 = f.requireContext();
                    Intrinsics.checkNotNullExpressionValue(ctx2, "requireContext(...)");
                    d = new MessageDialog(
                            ctx2,
                            "서비스 운영정책 위반으로 이용이 제한된 계정입니다. 궁금하신 사항은 문의하기를 이용해 주세요.",
                            null,
                            12
                    );
                    break;

                default:
                    Context ctx3 = f.requireContext();
                    Intrinsics.checkNotNullExpressionValue(ctx3, "requireContext(...)");
                    String msg = res.getMsg();
                    d = new MessageDialog(ctx3, msg, null, 12);
                    break;
            }
            // Every branch builds exactly one dialog, so d is always assigned before show.
            d.show();
        }
    }
    // endregion

    // region onSuccess
    @Override
    public void onSuccess(@NotNull Call call, @NotNull Response response, Object body) {
        FindEmailResModel res = (FindEmailResModel) body;
        // Base handling runs before the dialog, with the body already cast.
        super.onSuccess(call, response, res);

        if (res != null) {
            FindIdFragment f = this.fragment;
            Context ctx = f.requireContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext(...)");

            String nick = res.getNickname();
            String date = res.getJoinDate();
            String mail = res.getEmail();

            // FinishParentAction closes the host activity; FindActivityShowAction is passed as the
            // dialog's second action.
            FinishParentAction finishParent = new FinishParentAction(f);
            FindActivityShowAction showFindAction = new FindActivityShowAction(f);
            OptionDialog dlg = new OptionDialog(ctx, nick, date, mail,
                    finishParent,
                    showFindAction);
            dlg.show();
        }

        // UI 후속 처리
        FindIdFragment fr = this.fragment;
        // The reset below runs even when the body is null, and it runs right after show returns,
        // not when the dialog closes.
        fr.smsSent = false;

        AuthCodeBindingBase binding = fr.binding;
        if (binding == null) {
            // Each access rereads fr.binding; if it is unset, the helper throws and the rest of
            // the reset is skipped.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // The button gets back its "get verification code" label, and the code entry row is hidden
        // with GONE, so it takes no space.
        binding.confirmBtn.setText("인증번호 받기");
        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.authNoLayout.setVisibility(View.GONE);
        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // All three inputs are emptied: nickname, email or phone, and the code.
        binding.nickNameForm.form.editText.getText().clear();
        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.emailPhoneForm.form.editText.getText().clear();
        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.authNoEt.getText().clear();

        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Both forms get back the default look: no background, black text, zero padding, and
        // editing enabled again.
        binding.nickNameForm.form.getRoot().setBackground(null);
        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.nickNameForm.form.editText.setTextColor(Color.parseColor("#000000"));
        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.nickNameForm.form.editText.setPadding(0, 0, 0, 0);
        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.nickNameForm.form.editText.setEnabled(true);

        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.emailPhoneForm.form.getRoot().setBackground(null);
        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.emailPhoneForm.form.editText.setTextColor(Color.parseColor("#000000"));
        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.emailPhoneForm.form.editText.setPadding(0, 0, 0, 0);
        binding = fr.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.emailPhoneForm.form.editText.setEnabled(true);

        // Cancelling the Timer drops its pending tasks; clearing the field and zeroing
        // countdownMillis leaves no countdown behind.
        Timer timer = fr.countdownTimer;
        if (timer != null) {
            timer.cancel();
        }
        fr.countdownTimer = null;
        fr.countdownMillis = 0L;
    }
    // endregion
}
