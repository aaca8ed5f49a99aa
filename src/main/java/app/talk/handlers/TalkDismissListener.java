/*
 * When a dialog on the talk screen closes, turns showing the soft keyboard on focus back on for
 * the message input. If the activity's binding is still unset, Kotlin's uninitialized-property
 * exception is thrown instead.
 */
package app.talk.handlers;

import app.databinding.TalkBinding;

import android.content.DialogInterface;

import com.gallario.dailycafe.talk.ui.TalkActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 토크 화면에서 다이얼로그가 종료되었을 경우 동작하는 리스너를 정의합니다.
 * @param activity 토크 화면
 * @see DialogInterface.OnDismissListener
 */
public final class TalkDismissListener implements DialogInterface.OnDismissListener {
   public final TalkActivity activity;

   public TalkDismissListener(TalkActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialogInterface) {
      TalkActivity talkActivity = this.activity;
      Intrinsics.checkNotNullParameter(talkActivity, "this$0");
      TalkBinding binding = talkActivity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      binding.messageInput.setShowSoftInputOnFocus(true);
   }
}
