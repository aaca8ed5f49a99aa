package app.talk.handlers;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.EmoticonModel;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 이모티콘 선택 완료 핸들러.
 *
 * <p>{@code emoticonLiveData} 에 저장된 최신 이모티콘 모델을 읽어 HTML `<img>` 태그를 생성하고
 * {@code sendHtml()} 을 호출해 메시지를 전송한다.
 * 전송 후 이모티콘 버튼의 선택 상태를 해제하고 {@code clearInput()} 으로 입력창을 초기화한다.
 */
public final class EmoticonSelectHandler extends Lambda implements Function1 {

    public final TalkActivity activity;

    public EmoticonSelectHandler(TalkActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is ignored; only the current emoticonLiveData value is sent.
        EmoticonModel emoticon = activity.emoticonLiveData.getValue();
        if (emoticon != null) {
            String imageUrl = emoticon.getEmoticonImageUrl();
            if (imageUrl != null) {
                // HTML img 태그 생성: src 에 이모티콘 URL, width/height 는 리소스에서 조회
                String html = String.format("<img src=\"%s\" />", imageUrl);
                // One dimension is used for both width and height, so the emoticon is square.
                int size = activity.getResources().getDimensionPixelSize(R.dimen.chattingEmoticonSize);
                // InputType.EMOTICON 으로 전송
                activity.insertEmbed(html, size, size, TalkActivity.ContentType.EMOTICON);
                // The button is deselected and the input cleared only after sending. A null
                // emoticon or URL leaves both as they are.
                activity.binding.emoticonButton.setSelected(false);
                activity.clearInput();
            }
        }
        return Unit.INSTANCE;
    }
}
