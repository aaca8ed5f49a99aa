/*
 * Refreshes ChattingRoomActivity's selected-emoticon preview from emoticonLiveData. It loads the
 * current emoticon's image into imgSelectEmoticon with Glide, asks the activity to update its send
 * button, then shows or hides the preview layout. The value comes from emoticonLiveData, not from
 * the invoke argument.
 */
package app.chat;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.model.EmoticonModel;

import app.databinding.ChattingRoomBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmoticonPanelUpdater extends Lambda implements Function1 {
    public final ChattingRoomActivity activity;

    public EmoticonPanelUpdater(ChattingRoomActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object selected) {
        // The argument is only cast: a value that is not an EmoticonModel throws
        // ClassCastException, while null passes.
        EmoticonModel it = (EmoticonModel) selected;
        ChattingRoomActivity chattingActivity = this.activity;
        int defaultFlag = ChattingRoomActivity.DEFAULT_FLAG;
        EmoticonModel emoticonModel = chattingActivity.emoticonLiveData.getValue();
        // When the value is null no image load starts, so imgSelectEmoticon keeps its last image
        // while the panel is hidden below.
        if (emoticonModel != null) {
            ChattingRoomActivity loadActivity = this.activity;
            String imageUrl = emoticonModel.getEmoticonImageUrl();
            RequestBuilder<Drawable> load = Glide.with(loadActivity).load(imageUrl);
            ChattingRoomBinding chattingRoomBinding = loadActivity.binding;
            // Throws when the activity's binding is not yet assigned.
            if (chattingRoomBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            load.into(chattingRoomBinding.imgSelectEmoticon);
        }
        // Runs whether or not an emoticon is set, so clearing the selection also refreshes the
        // send button.
        activity.updateSendButton();
        ChattingRoomBinding chattingRoomBinding2 = activity.binding;
        if (chattingRoomBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = chattingRoomBinding2.layoutSelectEmoticon;
        Intrinsics.checkNotNullExpressionValue(view, "layoutSelectEmoticon");
        // 0 is View.VISIBLE and 8 is View.GONE, so the panel shows only while emoticonLiveData.getValue()
        // is non-null.
        view.setVisibility(activity.emoticonLiveData.getValue() != null ? 0 : 8);
        return Unit.INSTANCE;
    }
}
