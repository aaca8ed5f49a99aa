/*
 * Routes the image source picked in ImageSelectDialog to the talk screen. The SelectItem ordinal 0
 * opens the camera and 1 opens the gallery; any other ordinal does nothing. TalkActivity is used
 * through its CommonWriteActivity type, which provides openCamera and openGallery.
 */
package app.talk.handlers;

import callback.ImageSelectDialog;

import com.gallario.dailycafe.talk.ui.TalkActivity;

import app.emoticon.write.CommonWriteActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 토크 화면에서 이미지를 추가하는 방식을 선택할 경우 호출되는 리스너를 정의합니다.
 * @param activity 토크 화면
 * @see ImageSelectDialog.Mode
 */
public final class TalkModeChangeListener extends Lambda implements Function1 {
   public final TalkActivity activity;

   public TalkModeChangeListener(TalkActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      ImageSelectDialog.SelectItem it = (ImageSelectDialog.SelectItem) p1;
      Intrinsics.checkNotNullParameter(it, "it");
      CommonWriteActivity writeActivity = this.activity;
      // The switch is on ordinal, so reordering the SelectItem constants changes which action each
      // choice triggers.
      switch(it.ordinal()) {
         case 0:
            writeActivity.openCamera();
            break;
         case 1:
            writeActivity.openGallery();
      }

      return Unit.INSTANCE;
   }
}
