/*
 * Click listener for BenefitMainActivity with two actions chosen by the construction code. Code 0
 * shows the point-usage page in a dialog hosting a WebView, or a toast when no URL is set. Any
 * other code opens AdViewActivity with type 4. Both require a signed-in user: a userName equal to
 * none diverts to openLoginScreen.
 */
package app.benefit;

import app.databinding.MypointPopupBinding;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallario.dailycafe.benefit.ui.AdViewActivity;
import com.gallario.dailycafe.benefit.ui.BenefitMainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BenefitMainWebClickListener implements View.OnClickListener {
    public final int action;
    public final BenefitMainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BenefitMainActivity benefitMainActivity = this.activity;
                BenefitMainActivity.Companion companion = BenefitMainActivity.Companion;
                Intrinsics.checkNotNullParameter(benefitMainActivity, "this$0");
                if (Intrinsics.areEqual(benefitMainActivity.userName, "none")) {
                    benefitMainActivity.openLoginScreen();
                    return;
                }
                String str = benefitMainActivity.pointUsageUrl;
                // A null or empty pointUsageUrl shows a long toast and stops, so the dialog is
                // only built when the URL is non-empty.
                if (str == null || str.length() == 0) {
                    Toast.makeText(benefitMainActivity, "준비중입니다.", Toast.LENGTH_LONG).show();
                    return;
                }
                AlertDialog create = new AlertDialog.Builder(benefitMainActivity).create();
                MypointPopupBinding inflate = MypointPopupBinding.inflate(benefitMainActivity.getLayoutInflater());
                WebView webView = inflate.webView;
                String str2 = benefitMainActivity.pointUsageUrl;
                // The field is read again after the emptiness check, and checkNotNull throws if it
                // is null at this point.
                Intrinsics.checkNotNull(str2);
                webView.loadUrl(str2);
                webView.getSettings().setJavaScriptEnabled(true);
                // Page navigation inside the dialog is routed through UrlOverrideWebViewClient,
                // which is constructed with this same WebView.
                webView.setWebViewClient(new BenefitMainActivity.UrlOverrideWebViewClient(webView));
                // Tapping the close image dismisses this dialog through DialogCloseListener,
                // constructed with 1 as its action code.
                inflate.imageView.setOnClickListener(new DialogCloseListener(create, 1));
                ConstraintLayout root = inflate.rootView;
                // The inflated root must be set as the dialog's view before show, so the WebView
                // appears inside the dialog.
                create.setView(root);
                create.show();
                return;
            default:
                BenefitMainActivity benefitMainActivity2 = this.activity;
                BenefitMainActivity.Companion companion2 = BenefitMainActivity.Companion;
                Intrinsics.checkNotNullParameter(benefitMainActivity2, "this$0");
                if (Intrinsics.areEqual(benefitMainActivity2.userName, "none")) {
                    benefitMainActivity2.openLoginScreen();
                    return;
                }
                Intent intent = new Intent(benefitMainActivity2, AdViewActivity.class);
                intent.putExtra("type", 4);
                // mainTitle is passed explicitly as null, unlike the type-3 launch, which sends a
                // fixed title.
                intent.putExtra("mainTitle", (String) null);
                benefitMainActivity2.startActivity(intent);
                return;
        }
    }

    public BenefitMainWebClickListener(BenefitMainActivity benefitMainActivity, int i) {
        this.action = i;
        this.activity = benefitMainActivity;
    }
}
