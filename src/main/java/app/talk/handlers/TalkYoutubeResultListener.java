/*
 * Handles the result of the YouTube picker for the talk screen. invoke receives the result code
 * and the returned Intent. Only RESULT_OK with a non-null "videoId" extra has any effect. The id
 * is placed into an embed URL, that URL into an iframe, and the iframe is inserted through
 * insertEmbed at sizes read from dimension resources.
 */
package app.talk.handlers;

import android.content.Intent;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import android.app.Activity;

/**
 * 토크 화면에서 Youtube의 결과값에 따라 어떤식으로 반응할지 정의하는 클래스입니다.
 * @param activity 토크 화면
 */
public final class TalkYoutubeResultListener extends Lambda implements Function2 {
   public final TalkActivity activity;

   public TalkYoutubeResultListener(TalkActivity activity) {
      super(2);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      int resultCode = ((Number) p1).intValue();
      Intent data = (Intent) p2;
      // A cancelled result, a null Intent or a missing videoId all end without changing the talk
      // content.
      if (resultCode == Activity.RESULT_OK) {
         TalkActivity talkActivity = this.activity;
         if (data != null) {
            String videoId = data.getStringExtra("videoId");
            if (videoId != null) {
               // 영상 주소를 iframe 으로 감싸 본문에 넣습니다.
               String embed = String.format(
                       "<iframe src=\"%s\"  allowfullscreen></iframe>", new Object[]{String.format(
                               "https://www.youtube.com/embed/%s", new Object[]{videoId})});
               // getDimensionPixelSize converts both dimensions to whole pixels for the current
               // screen density.
               int width = talkActivity.getResources().getDimensionPixelSize(R.dimen.talkYoutubeWidth);
               int height = talkActivity.getResources().getDimensionPixelSize(R.dimen.talkYoutubeHeight);
               // The YOUTUBE content type is passed along with the markup and size.
               talkActivity.insertEmbed(embed, width, height, TalkActivity.ContentType.YOUTUBE);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
