/*
 * Handles the find-password-by-email API result for FindPwdByEmailActivity. On success it tells
 * the user a temporary password was sent to the given email; on error it maps the result code to a
 * message or to a join path dialog.
 */
package app.findpassword;

import android.app.Dialog;

import androidx.annotation.NonNull;

import app.dialog.JoinPathDialog;
import app.dialog.MessageDialog;
import app.network.ApiCallback;

import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity;
import com.gallario.dailycafe.model.FindPasswordResModel;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 비밀번호 찾기 API 응답 처리
 */
public final class FindPasswordHandler extends ApiCallback {

    @NonNull
    private final FindPwdByEmailActivity activity;

    /**
     * The address put into the success message; it is not read from the response.
     */
    @NonNull
    private final String email;

    public FindPasswordHandler(
            @NonNull FindPwdByEmailActivity activity,
            @NonNull String email) {
        super(activity);
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onSuccess(@NonNull Call call, @NonNull Response response, Object body) {
        FindPasswordResModel res = (FindPasswordResModel) body;
        super.onSuccess(call, response, res);

        FindPwdByEmailActivity act = activity;
        String email = this.email;
        // Confirming runs FinishWithResultAction, which sets the activity result and finishes;
        // dismissing runs NoOpAction and leaves the screen open.
        final MessageDialog d = new MessageDialog(act,
                email + "으로 임시비밀번호를 전송해 드렸습니다.\n\n로그인 후 'My>설정>비밀번호 변경' 에서 새로은 비밀번호로 변경해 주세요.",
                new FinishWithResultAction(act),
                4
        );
        MessageDialog.setOnDismiss(d, NoOpAction.INSTANCE);
        d.show();
    }

    @Override
    public void onError(@NonNull Call call, @NonNull Response response) {
        FindPasswordResModel res;
        super.onError(call, response);
        res = (FindPasswordResModel) response.body();

        if (res != null) {
            FindPwdByEmailActivity act = activity;
            String code = res.getResultCode();
            final Dialog dlg;

            // Same codes and texts as the find-ID handler, plus ERR_1116, which offers the
            // account's join path instead.
            switch (code) {
                case "ERR_1006":
                case "ERR_1009":
                    dlg = new MessageDialog(act, "입력한 정보와 일치하는 회원이 없습니다. 가입시 등록한 회원정보가 맞는지 다시 확인해 주세요.", null, 12);
                    break;
                case "ERR_1007":
                    dlg = new MessageDialog(act, "서비스 운영정책 위반으로 이용이 제한된 계정입니다. 궁금하신 사항은 문의하기를 이용해 주세요.", null, 12);
                    break;
                case "ERR_1116":
                    String joinPathCode = res.getErrorDetail().getJoinPathCode();
                    final JoinPathDialog d = new JoinPathDialog(act, joinPathCode, new JoinPathAction(joinPathCode, act));
                    d.show();
                    // Returns so the shared dlg.show below is skipped, since this branch already
                    // showed its own dialog.
                    return;
                default:
                    dlg = new MessageDialog(act, res.getMsg(), null, 12);
                    break;
            }
            dlg.show();
        }
    }
}
