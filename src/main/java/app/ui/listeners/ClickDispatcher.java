/*
 * Routes a view click to one of many screens, dialogs and ad views, picking the action by an
 * integer kind fixed at construction. Each instance pairs one target object with one kind, and
 * onClick casts the target to the type that kind expects before calling into it. The pair must
 * therefore agree, or the first click throws ClassCastException. Instances share no state. Many
 * branches either dismiss or finish their target, or pass the clicked view on to a static method
 * of the target's class.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import ads.tnk.CpsProductAdItem;
import com.igaworks.adpopcorn.renewal.layout.ApRewardOfferWallLayout;
import com.tnkfactory.ad.basic.AdDetailNewsDialog;
import com.tnkfactory.ad.basic.AdListDetailView;
import com.tnkfactory.ad.basic.AdListDetailViewDialogFragment;
import com.tnkfactory.ad.basic.CpsDetailWebDialog;
import com.tnkfactory.ad.basic.PlacementViewPagerLayout;
import com.tnkfactory.ad.basic.TnkAdListCpsBasic;
import com.tnkfactory.ad.basic.TnkAdListNews;
import com.tnkfactory.ad.basic.TnkAdMyMenu;
import com.gallario.dailycafe.benefit.ui.BenefitMainActivity;
import com.gallario.dailycafe.benefit.ui.ShoppingActivity;
import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.chat.ui.ImageGalleryActivity;
import com.gallario.dailycafe.login.view.LoginMainActivity;
import com.gallario.dailycafe.login.view.LoginWebViewActivity;
import com.gallario.dailycafe.login.view.find.ChangePwdForLoginActivity;
import com.gallario.dailycafe.login.view.find.FindActivity;
import com.gallario.dailycafe.login.view.find.FindPwdActivity;
import com.gallario.dailycafe.login.view.signup.SignUpActivity;
import com.gallario.dailycafe.model.FindEmailReqModel;
import app.databinding.LoginWebViewBinding;
import dialog.CallbackDialog;
import dialog.NoticeDialog;
import dialog.OptionalCallbackDialog;
import dialog.SimpleDialog;
import app.findpassword.EmailFindHandler;
import app.findpassword.FindIdFragment;
import input.TextInputView;
import java.util.Objects;
import app.network.MemberApi;
import app.network.FindEmailReqType;
import app.network.DailyCafeRequester;
import offers.OfferLauncher;
import app.tabs3.ConfirmDialog;

/**
 * Implements View.OnClickListener, so an instance can be handed straight to
 * View.setOnClickListener. One class serves every button, with the switch on kind choosing the
 * behaviour.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Receiver of the click action. Its runtime type must match what the branch for kind casts it
     * to.
     */
    public final Object target;

    /**
     * Selects the switch branch. Values 0 and 2 through 28 have their own branch, and every other
     * value falls to the default.
     */
    public final int kind;

    /**
     * Both fields are final, so the action bound to a listener cannot change after it is built.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((InputDialog) target).cancel();
                break;

            case 2: {
                TextInputView inputView = (TextInputView) target;
                EditText editText = inputView.editText;
                // When the view has no EditText, nothing is cleared and onTextCleared is not
                // called.
                if (editText != null) {
                    Editable text = editText.getText();
                    // A null Editable skips only the clear. onTextCleared still runs as long as
                    // the EditText exists.
                    if (text != null) {
                        text.clear();
                    }
                    inputView.onTextCleared();
                }
                break;
            }

            case 3:
                // Cases 3 to 13 hand both the target and the clicked view to a static method on
                // the target's class. The view is the same one passed to onClick.
                com.igaworks.adpopcorn.renewal.b.a_2.b((com.igaworks.adpopcorn.renewal.b.a_2) target, view);
                break;

            case 4:
                com.igaworks.adpopcorn.renewal.b.d_2.b_2.d((com.igaworks.adpopcorn.renewal.b.d_2.b_2) target, view);
                break;

            case 5:
                ApRewardOfferWallLayout.c((ApRewardOfferWallLayout) target, view);
                break;

            case 6:
                AdDetailNewsDialog.a((AdDetailNewsDialog) target, view);
                break;

            case 7:
                AdListDetailView.b((AdListDetailView) target, view);
                break;

            case 8:
                AdListDetailViewDialogFragment.a((AdListDetailViewDialogFragment) target, view);
                break;

            case 9:
                CpsDetailWebDialog.a((CpsDetailWebDialog) target, view);
                break;

            case 10:
                PlacementViewPagerLayout.a((PlacementViewPagerLayout) target, view);
                break;

            case 11:
                TnkAdListCpsBasic.b((TnkAdListCpsBasic) target, view);
                break;

            case 12:
                TnkAdListNews.a((TnkAdListNews) target, view);
                break;

            case 13:
                TnkAdMyMenu.a((TnkAdMyMenu) target, view);
                break;

            case 14:
                ((ConfirmDialog) target).dismiss();
                break;

            case 15: {
                BenefitMainActivity activity = (BenefitMainActivity) target;
                // Only the exact string "none" sends the user to login. Because equals is called
                // on the literal, a null userName yields false and goes to OfferLauncher instead.
                if ("none".equals(activity.userName)) {
                    activity.openLoginScreen();
                } else {
                    // Three nulls and the code 14 are passed as they stand.
                    OfferLauncher.start(activity, null, null, null, 14);
                }
                break;
            }

            case 16:
                ((ShoppingActivity) target).finish();
                break;

            case 17:
                ((CpsProductAdItem) target).onItemClick();
                break;

            case 18:
                ((ChattingRoomActivity) target).openCamera();
                break;

            case 19:
                ((ImageGalleryActivity) target).finish();
                break;

            case 20: {
                EditText textEdit = (EditText) target;
                // Unlike case 2, this branch makes no null check before clearing.
                textEdit.getEditableText().clear();
                // Focus is requested after clearing, so the emptied field is the one that receives
                // input.
                textEdit.requestFocus();
                break;
            }

            case 21: {
                LoginMainActivity activity = (LoginMainActivity) target;
                // Launching through the activity's result launcher delivers the sign-up result to
                // the callback registered with that launcher.
                activity.signUpLauncher.launch(new Intent(activity, SignUpActivity.class));
                break;
            }

            case 22: {
                LoginWebViewActivity activity = (LoginWebViewActivity) target;
                LoginWebViewBinding binding = activity.binding;
                // goForward runs only when the WebView has a forward history entry. Both the check
                // and the call reach the WebView through the activity's binding.
                if (binding.webView.canGoForward()) {
                    activity.binding.webView.goForward();
                }
                break;
            }

            case 23:
                ((SimpleDialog) target).dismiss();
                break;

            case 24:
                ((NoticeDialog) target).dismiss();
                break;

            case 25: {
                CallbackDialog dialog = (CallbackDialog) target;
                // onConfirm runs before dismiss. If the callback throws, dismiss is never reached
                // and the dialog stays open.
                dialog.onConfirm.invoke();
                dialog.dismiss();
                break;
            }

            case 26: {
                OptionalCallbackDialog dialog = (OptionalCallbackDialog) target;
                // Unlike case 25, a null callback is allowed here. The button then only dismisses
                // the dialog.
                if (dialog.onConfirm != null) {
                    dialog.onConfirm.invoke();
                }
                dialog.dismiss();
                break;
            }

            case 27: {
                ChangePwdForLoginActivity activity = (ChangePwdForLoginActivity) target;
                // FindPwdActivity is started through the activity's own result launcher, so its
                // result goes to that launcher's callback.
                activity.resultLauncher.launch(new Intent(activity, FindPwdActivity.class));
                break;
            }

            case 28:
                ((FindActivity) target).onCloseClicked();
                break;

            default: {
                // Every kind without its own branch reaches this one, including 1 and any
                // out-of-range value. It casts the target to FindIdFragment.
                FindIdFragment fragment = (FindIdFragment) target;
                // The first click asks for an auth code. Once smsSent is set, clicks submit
                // the code with the same nickname and phone. Each field value passes through
                // StringsKt.trim before use.
                if (!fragment.smsSent) {
                    String nickname = kotlin.text.StringsKt.trim(fragment.binding.nickNameForm.form.editText.getText().toString()).toString();
                    String phone = kotlin.text.StringsKt.trim(fragment.binding.emailPhoneForm.form.editText.getText().toString()).toString();
                    // The countdown text is updated before the SMS request is sent.
                    fragment.updateCountdownText();
                    fragment.sendSmsCode(phone, nickname);
                } else {
                    // The fields are read again at click time, so any edits made after the code
                    // was requested are what get submitted.
                    String authPhoneNo = kotlin.text.StringsKt.trim(fragment.binding.emailPhoneForm.form.editText.getText().toString()).toString();
                    String nickname = kotlin.text.StringsKt.trim(fragment.binding.nickNameForm.form.editText.getText().toString()).toString();
                    String authCodeNo = kotlin.text.StringsKt.trim(fragment.binding.authNoEt.getText().toString()).toString();
                    DailyCafeRequester viewModel = fragment.requester();
                    // Build the find-email request, serialize it and send it with the fragment's callback
                    FindEmailReqModel model = new FindEmailReqModel();
                    viewModel.applyRequestInfo(model);
                    // These setters run after applyRequestInfo, so they replace any values it wrote
                    // to these three fields.
                    model.setAuthPhoneNo(authPhoneNo);
                    model.setNickname(nickname);
                    model.setAuthCodeNo(authCodeNo);
                    // The model is serialized with the Type obtained from FindEmailReqType rather
                    // than with the model's own class.
                    String json = viewModel.serializer.toJson(model, new FindEmailReqType().getType());
                    MemberApi service = viewModel.api;
                    // A null JSON string throws NullPointerException here, before any network call
                    // is created.
                    Objects.requireNonNull(json);
                    retrofit2.Call call = service.searchEmail(json);
                    // requireContext throws IllegalStateException if the fragment is not attached
                    // when the click arrives.
                    Context context = fragment.requireContext();
                    // The call is queued through the fragment together with an EmailFindHandler
                    // built from the fragment and its context.
                    fragment.enqueue(call, new EmailFindHandler(fragment, context));
                }
                break;
            }
        }
    }
}
