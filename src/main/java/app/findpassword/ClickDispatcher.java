/*
 * Routes one View.OnClickListener class to ten screen-specific click behaviours. The constructor
 * stores a target object and an integer id, and onClick casts target to the type that id expects
 * before acting. The request branches build a model, apply the requester's shared request info,
 * serialize the model to JSON with the requester's serializer and a matching type token, then
 * enqueue the member API call with a response callback. Id and target must be created as a
 * matching pair, because a mismatch only fails with ClassCastException when the view is clicked.
 */
package app.findpassword;

import app.databinding.AbstractIncludedBinding;
import app.databinding.AuthCodeBindingBase;
import app.databinding.AuthCodeFormBase;
import app.databinding.ChangePasswordBindingBase;
import app.databinding.EditProfileBinding;
import app.databinding.PolicyTabsBinding;
import app.dialog.MessageDialog;
import dialog.SetBirthdayDialog;
import app.network.CheckSmsReqType;
import app.network.MemberApi;
import app.network.DailyCafeRequester;
import app.network.FindPasswordReqType;
import app.network.UpdatePasswordReqType;
import app.network.WithdrawRequest;
import app.signup.DialogDismissListener;
import app.signup.SignUpFragment;
import app.signup.SignUpFragment.ProfilePhotoNavigator;
import app.signup.WithdrawalResponseHandler;
import app.talk.handlers.ImageSpanLoader;
import app.talk.handlers.SearchBrandStoreSortListener;
import callback.SelectionDialog;
import callback.SecondCallbackHolder;

import com.gallario.dailycafe.login.view.find.ChangePwdActivity;
import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity;
import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.login.view.signup.WithdrawalActivity;
import com.gallario.dailycafe.model.CheckSmsReqModel;
import com.gallario.dailycafe.model.FindPasswordReqModel;
import com.gallario.dailycafe.model.UpdatePasswordReqModel;
import com.gallario.dailycafe.model.WithDrawReqModel;
import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import retrofit2.Call;

// Shared click listener: clickId selects which screen's handler runs on target.
public final class ClickDispatcher implements View.OnClickListener {

   /**
    * Ids 0 through 8 each have their own case, and every other value runs the default branch.
    */
   public final int clickId;
   /**
    * The object the chosen branch acts on. Its runtime type must match the cast in that branch.
    */
   public final Object target;

   @Override
   public final void onClick(View view) {
      int id = this.clickId;
      switch(id) {
      case 0:
         // Id 0 reads the new password and the authPhoneNo and nickname extras of the activity's
         // intent, then sends an update-password request whose reply PasswordChangeCallback
         // handles.
         ChangePwdActivity changePwdActivity = (ChangePwdActivity)this.target;
         int changePwdStable = ChangePwdActivity.$stable;
         Intrinsics.checkNotNullParameter(changePwdActivity, "this$0");
         ChangePasswordBindingBase changePwdBinding = changePwdActivity.binding;
         // binding is a late-initialized property. If it is unset, this branch throws
         // UninitializedPropertyAccessException before anything is sent, and the other binding
         // checks below work the same way.
         if (changePwdBinding != null) {
            // The password is taken exactly as typed, without the trimming applied to the other
            // inputs in this listener.
            String pwd = changePwdBinding.newPwdField.form.editText.getText().toString();
            String changeAuthPhoneNo = changePwdActivity.getIntent().getStringExtra("authPhoneNo");
            String changeNickname = changePwdActivity.getIntent().getStringExtra("nickname");
            DailyCafeRequester updateRequester = changePwdActivity.getRequester();
            Intrinsics.checkNotNullParameter(pwd, "pwd");
            UpdatePasswordReqModel updateModel = new UpdatePasswordReqModel();
            // The requester applies its shared request info to the model first, and the three
            // setters then fill in the request-specific fields.
            updateRequester.applyRequestInfo(updateModel);
            updateModel.setAuthPhoneNo(changeAuthPhoneNo);
            updateModel.setNickname(changeNickname);
            updateModel.setPwd(pwd);
            // The type token from UpdatePasswordReqType gives the serializer the declared type of
            // the model.
            String updateJson = updateRequester.serializer.toJson(updateModel, (new UpdatePasswordReqType()).getType());
            MemberApi updateApi = updateRequester.api;
            Intrinsics.checkNotNull(updateJson);
            changePwdActivity.enqueueCall(updateApi.updatePassword(updateJson, (String)null), new PasswordChangeCallback(changePwdActivity));
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         break;
      case 1:
         // Id 1 is the find-id resend button. While countdownMillis is nonzero, the click only
         // shows the fixed message dialog and no SMS is requested.
         FindIdFragment findIdFragment = (FindIdFragment)this.target;
         int findIdDefault = FindIdFragment.DEFAULT_VALUE;
         Intrinsics.checkNotNullParameter(findIdFragment, "this$0");
         if (findIdFragment.countdownMillis != 0L) {
            Context resendContext = findIdFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(resendContext, "requireContext(...)");
            new MessageDialog(resendContext, "\uc7ac\ubc1c\uc1a1\uc740 \uc778\uc99d\ubc88\ud638\uac00 \ubb38\uc790 \uc785\ub825 \uc2dc\uac04\uc778 2\ubd84\uc774 \uc9c0\ub09c \ub4a4 \uc694\uccad\ud574 \uc8fc\uc138\uc694.", null, 12).show();
         } else {
            // The countdown is set to 120000 ms (120 seconds) before updateCountdownText runs, so
            // the text shows the new value. Later clicks hit the guard above until countdownMillis
            // returns to 0.
            findIdFragment.countdownMillis = 120000L;
            findIdFragment.updateCountdownText();
            AuthCodeBindingBase findIdBinding = findIdFragment.binding;
            String findIdName;
            if (findIdBinding != null) {
               // Both inputs are trimmed. The nickname is read first but is passed second to
               // sendSmsCode, after the phone or email value.
               findIdName = StringsKt.trim(findIdBinding.nickNameForm.form.editText.getText().toString()).toString();
               findIdBinding = findIdFragment.binding;
               if (findIdBinding != null) {
                  findIdFragment.sendSmsCode(StringsKt.trim(findIdBinding.emailPhoneForm.form.editText.getText().toString()).toString(), findIdName);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
         }
         break;
      case 2:
         // Id 2 is a two-step flow on the find-password screen, chosen by codeSent. Before a code
         // is sent, the click refreshes the countdown text and requests an SMS code. After that,
         // it checks the typed code with checkAuthSms.
         FindPasswordFragment findPwdFragment = (FindPasswordFragment)this.target;
         int findPwdDefault = FindPasswordFragment.DEFAULT_REQUEST_CODE;
         Intrinsics.checkNotNullParameter(findPwdFragment, "this$0");
         AuthCodeFormBase findPwdBinding = findPwdFragment.binding;
         String findPwdNickname;
         if (findPwdBinding != null) {
            findPwdNickname = StringsKt.trim(findPwdBinding.nickNameForm.form.editText.getText().toString()).toString();
            findPwdBinding = findPwdFragment.binding;
            if (findPwdBinding != null) {
               String findPwdPhone = StringsKt.trim(findPwdBinding.emailPhoneForm.form.editText.getText().toString()).toString();
               // codeSent false means this is the request step, so the typed auth code is not
               // read.
               if (!findPwdFragment.codeSent) {
                  findPwdFragment.updateCountdownText();
                  findPwdFragment.requestSmsCode(findPwdPhone, findPwdNickname);
               } else {
                  findPwdBinding = findPwdFragment.binding;
                  if (findPwdBinding != null) {
                     // The typed auth code is trimmed. The phone and nickname read above go into
                     // SmsAuthCallback, so a successful check can hand them to the password-change
                     // screen.
                     String authCodeNo = StringsKt.trim(findPwdBinding.authNoEt.getText().toString()).toString();
                     DailyCafeRequester smsRequester = findPwdFragment.requester();
                     Intrinsics.checkNotNullParameter(findPwdPhone, "authPhoneNo");
                     Intrinsics.checkNotNullParameter(authCodeNo, "authCodeNo");
                     CheckSmsReqModel checkSmsModel = new CheckSmsReqModel();
                     smsRequester.applyRequestInfo(checkSmsModel);
                     checkSmsModel.setAuthPhoneNo(findPwdPhone);
                     checkSmsModel.setAuthCodeNo(authCodeNo);
                     String checkSmsJson = smsRequester.serializer.toJson(checkSmsModel, (new CheckSmsReqType()).getType());
                     MemberApi smsApi = smsRequester.api;
                     Intrinsics.checkNotNull(checkSmsJson);
                     Call checkSmsCall = smsApi.checkAuthSms(checkSmsJson);
                     Context smsContext = findPwdFragment.requireContext();
                     // On success, SmsAuthCallback sets codeSent back to false, which returns the
                     // next click to the request step.
                     findPwdFragment.enqueue(checkSmsCall, new SmsAuthCallback(findPwdFragment, findPwdPhone, findPwdNickname, smsContext));
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
               }
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         break;
      case 3:
         // Id 3 searches for the password by email. The header field supplies the email and the
         // footer field supplies the nickname, and both are trimmed.
         FindPwdByEmailActivity emailActivity = (FindPwdByEmailActivity)this.target;
         int emailStable = FindPwdByEmailActivity.$stable;
         Intrinsics.checkNotNullParameter(emailActivity, "this$0");
         AbstractIncludedBinding emailBinding = emailActivity.binding;
         String email;
         if (emailBinding != null) {
            email = StringsKt.trim(emailBinding.headerBinding.form.editText.getText().toString()).toString();
            emailBinding = emailActivity.binding;
            if (emailBinding != null) {
               String emailNickname = StringsKt.trim(emailBinding.footerBinding.form.editText.getText().toString()).toString();
               DailyCafeRequester findRequester = emailActivity.getRequester();
               Intrinsics.checkNotNullParameter(email, "email");
               Intrinsics.checkNotNullParameter(emailNickname, "nickname");
               FindPasswordReqModel findModel = new FindPasswordReqModel();
               findRequester.applyRequestInfo(findModel);
               findModel.setEmail(email);
               // On this path the phone number is sent as an empty string and the type as the
               // fixed value "2".
               findModel.setAuthPhoneNo("");
               findModel.setNickname(emailNickname);
               findModel.setType("2");
               String findJson = findRequester.serializer.toJson(findModel, (new FindPasswordReqType()).getType());
               MemberApi findApi = findRequester.api;
               Intrinsics.checkNotNull(findJson);
               // FindPasswordHandler receives the trimmed email together with the activity.
               emailActivity.enqueueCall(findApi.searchPassword(findJson), new FindPasswordHandler(emailActivity, email));
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         break;
      case 4:
         // Id 4 only calls startLoginTypeOne on the fragment and reads nothing from the views.
         FindSnsFragment snsFragment = (FindSnsFragment)this.target;
         int snsZero = FindSnsFragment.ZERO;
         Intrinsics.checkNotNullParameter(snsFragment, "this$0");
         snsFragment.startLoginTypeOne();
         break;
      case 5:
         // Id 5 first marks tab 3 as selected, then moves the pager to the index that toPageIndex
         // computes for tab 3 and the current isOldPolicy flag.
         PolicyActivity policyActivity = (PolicyActivity)this.target;
         int policyDefault = PolicyActivity.DEFAULT_VALUE;
         Intrinsics.checkNotNullParameter(policyActivity, "this$0");
         policyActivity.updateTabSelection(3);
         PolicyTabsBinding policyBinding = policyActivity.binding;
         if (policyBinding != null) {
            policyBinding.pager.setCurrentItem(policyActivity.toPageIndex(3, policyActivity.isOldPolicy));
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         break;
      case 6:
         // Id 6 disables changeEmailText and opens a birthday dialog that receives a
         // ProfilePhotoNavigator bound to this fragment.
         SignUpFragment signUpFragment = (SignUpFragment)this.target;
         int signUpFlag = SignUpFragment.defaultFlag;
         Intrinsics.checkNotNullParameter(signUpFragment, "this$0");
         EditProfileBinding profileBinding = signUpFragment.binding;
         if (profileBinding != null) {
            profileBinding.changeEmailText.setEnabled(false);
            Context dialogContext = signUpFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(dialogContext, "requireContext(...)");
            // The dismiss listener is attached before show(), so it is already in place for any
            // dismissal of the shown dialog.
            SetBirthdayDialog birthdayDialog = new SetBirthdayDialog(dialogContext, signUpFragment.new ProfilePhotoNavigator());
            ((Dialog)birthdayDialog).setOnDismissListener(new DialogDismissListener(signUpFragment));
            birthdayDialog.show();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         break;
      case 7:
         // Id 7 sends a withdraw request for the memberNo extra of the activity's intent. No
         // binding is checked in this branch, and a missing extra reaches setMemberNo as null.
         WithdrawalActivity withdrawalActivity = (WithdrawalActivity)this.target;
         int withdrawalStable = WithdrawalActivity.$stable;
         Intrinsics.checkNotNullParameter(withdrawalActivity, "this$0");
         Intent withdrawalIntent = withdrawalActivity.getIntent();
         String memberNo = withdrawalIntent.getStringExtra("memberNo");
         DailyCafeRequester withdrawRequester = withdrawalActivity.getRequester();
         WithDrawReqModel withdrawModel = new WithDrawReqModel();
         withdrawRequester.applyRequestInfo(withdrawModel);
         withdrawModel.setMemberNo(memberNo);
         String withdrawJson = withdrawRequester.serializer.toJson(withdrawModel, (new WithdrawRequest()).getType());
         MemberApi withdrawApi = withdrawRequester.api;
         Intrinsics.checkNotNull(withdrawJson);
         withdrawalActivity.enqueue(withdrawApi.withdraw(withdrawJson), new WithdrawalResponseHandler(withdrawalActivity));
         break;
      case 8:
         // Id 8 installs a fresh SecondCallbackHolder wrapping SearchBrandStoreSortListener on
         // each click, then shows brandSortDialog with the current sortOptions and sortType.
         SearchBrandStoreActivity searchActivity = (SearchBrandStoreActivity)this.target;
         int searchStable = SearchBrandStoreActivity.$stable;
         Intrinsics.checkNotNullParameter(searchActivity, "this$0");
         SelectionDialog sortDialog = searchActivity.brandSortDialog;
         if (sortDialog != null) {
            sortDialog.callbackHolder = new SecondCallbackHolder(new SearchBrandStoreSortListener(searchActivity));
            SelectionDialog shownDialog = searchActivity.brandSortDialog;
            if (shownDialog != null) {
               ArrayList sortOptions = searchActivity.sortOptions;
               SelectionDialog.CouponSortType sortType = searchActivity.sortType;
               // The clicked view is passed to show(). A null view fails here with
               // NullPointerException.
               Intrinsics.checkNotNull(view);
               shownDialog.show(sortOptions, sortType, view);
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("brandSortDialog");
               throw null;
            }
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("brandSortDialog");
            throw null;
         }
         break;
      default:
         // Any other id starts a new ImageSpanLoader for the activity, so each click creates and
         // starts another one.
         YoutubeApiTestActivity youtubeActivity = (YoutubeApiTestActivity)this.target;
         int youtubeStable = YoutubeApiTestActivity.$stable;
         Intrinsics.checkNotNullParameter(youtubeActivity, "this$0");
         (new ImageSpanLoader(youtubeActivity)).start();
         break;
      }

   }


   /**
    * Arguments come as target first and then id, the reverse of the field order.
    */
   public ClickDispatcher(Object target, int clickId) {
      this.clickId = clickId;
      this.target = target;
   }
}
