package app.talk.handlers;

import app.contacts.ToastHolder;

import android.widget.Toast;

import callback.SelectDialog;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 페스터 유형(일반/오픈) 변경 처리 콜백.
 *
 * <p>페스터 유형이 변경될 때 호출.
 * 오픈 페스터(OPEN_PESTER)로 전환 시 쿠폰이 없으면 토스트 메시지를 표시하여
 * 사용자에게 쿠폰 선택을 유도한다.
 */
public final class PesterTypeHandler extends Lambda implements Function1 {

    public final TalkActivity activity;

    public PesterTypeHandler(TalkActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        SelectDialog.PesterType pesterType = (SelectDialog.PesterType) obj;
        // The check uses the coupon row's text, not couponLiveData, so only an empty text triggers the hint.
        if (pesterType == SelectDialog.PesterType.OPEN_PESTER && activity.binding.couponTitleText.getText().length() == 0) {
            // 오픈 페스터(쿠폰 기반) 선택 시 쿠폰 미선택 상태면 안내 토스트 표시
            if (!activity.suppressToast) {
                String msg = activity.getString(R.string.msg_select_coupon);
                // The shared toast is cancelled before being replaced, so repeated switches do not
                // stack messages.
                if (ToastHolder.toast != null) {
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                }
                ToastHolder.toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
                Toast toast2 = ToastHolder.toast;
                toast2.setGravity(17, 0, 0);
                Toast toast3 = ToastHolder.toast;
                toast3.show();
            }
        }
        // 선택된 유형에 따라 텍스트 갱신
        activity.binding.pesterTypeText.setText(activity.getString(pesterType.getTextResId()));
        // The flag is cleared after every call, so it suppresses at most one toast.
        activity.suppressToast = false;
        return Unit.INSTANCE;
    }
}
