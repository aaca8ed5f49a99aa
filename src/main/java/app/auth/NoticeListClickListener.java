/*
 * Dialog button listener that shows the notice list of the intro model it was built with on the
 * splash activity, whatever button index is passed.
 */
package app.auth;

import android.content.DialogInterface;

import com.gallario.dailycafe.intro.view.SplashActivity2;
import com.gallario.dailycafe.model.IntroModel;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeListClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity2 activity;
    public final IntroModel introModel;

    public NoticeListClickListener(SplashActivity2 activity, IntroModel introModel) {
        this.activity = activity;
        this.introModel = introModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        SplashActivity2 activity = this.activity;
        IntroModel introModel = this.introModel;
        int companionId = SplashActivity2.companionId;
        // These checks name the captured activity and model, so a null given to the constructor
        // fails here when the dialog is clicked, not when the listener is built.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(introModel, "$it");
        activity.showNoticeList(introModel.getNoticeList());
    }
}
