/*
 * Removes one inline image from the talk message when its dialog button is pressed. The listener
 * captures the message text, the image spans, the chosen index, the span's clickable span and the
 * activity. onClick deletes the image's text range, detaches both spans, pushes the edited text
 * back into messageInput and refocuses the field. The which argument is ignored, so every button
 * wired to this listener performs the removal.
 */
package app.talk.handlers;

import app.databinding.TalkBinding;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;

import com.gallario.dailycafe.talk.ui.TalkActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 이미지를 토크에서 삭제할 경우 실행될 리스너를 정의하는 클래스입니다.
 * @param text 스패니블 문자열
 * @param imageSpans 이미지 스팬 배열
 * @param spanIndex 이미지 스팬 인덱스 번호
 * @param clickableSpan 클릭 가능한 스팬
 * @param activity 토크 화면 Activity
 */
public final class ImageSpanRemoveListener implements DialogInterface.OnClickListener {
   public final SpannableStringBuilder text;
   public final ImageSpan[] imageSpans;
   public final int spanIndex;
   public final ClickableSpan clickableSpan;
   public final TalkActivity activity;

   public ImageSpanRemoveListener(SpannableStringBuilder text, ImageSpan[] imageSpans, int spanIndex, ClickableSpan clickableSpan, TalkActivity activity) {
      this.text = text;
      this.imageSpans = imageSpans;
      this.spanIndex = spanIndex;
      this.clickableSpan = clickableSpan;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      SpannableStringBuilder sb = this.text;
      ImageSpan[] spans = this.imageSpans;
      int index = this.spanIndex;
      ClickableSpan clickableSpan = this.clickableSpan;
      TalkActivity talkActivity = this.activity;
      Intrinsics.checkNotNullParameter(sb, "$sb");
      Intrinsics.checkNotNullParameter(spans, "$imageSpanArr");
      Intrinsics.checkNotNullParameter(clickableSpan, "$clickableSpan");
      Intrinsics.checkNotNullParameter(talkActivity, "this$0");
      // The range must be read before the spans are removed, because getSpanStart and getSpanEnd
      // return -1 for a span that is no longer attached.
      sb.delete(sb.getSpanStart(spans[index]), sb.getSpanEnd(spans[index]));
      // The clickable span is removed as well, so the deleted image leaves no tap target behind.
      sb.removeSpan(clickableSpan);
      sb.removeSpan(spans[index]);
      // The binding is read again before each use. If it was never set, Kotlin's
      // uninitialized-property exception is thrown.
      TalkBinding binding = talkActivity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // setText replaces the field's content with the edited builder.
      binding.messageInput.setText(sb);
      binding = talkActivity.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // Returns focus to the input so the user can keep typing after the removal.
      binding.messageInput.requestFocus();
   }
}
