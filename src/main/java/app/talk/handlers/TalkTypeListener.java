package app.talk.handlers;

import callback.SelectDialog;

import com.gallario.dailycafe.talk.ui.TalkActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 토크 화면에서 글의 종류를 변경할 경우 호출되는 리스너를 정의합니다.
 *
 * @param activity 토크 화면
 * @see SelectDialog.PesterType
 */
public final class TalkTypeListener extends Lambda implements Function1 {
   public final TalkActivity activity;

   public TalkTypeListener(TalkActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      SelectDialog.PesterType type = (SelectDialog.PesterType) p1;
      Intrinsics.checkNotNullParameter(type, "type");
      // Writes only on an actual change, so choosing the current type again leaves pesterTypeLiveData
      // untouched.
      if (this.activity.pesterTypeLiveData.getValue() != type) {
         this.activity.pesterTypeLiveData.setValue(type);
      }

      return Unit.INSTANCE;
   }
}
