/*
 * Click listener for the chat room's add button (mode 0) and send button (any other mode). The add
 * branch closes the emoticon panel first if it is open, so opening the add panel does not leave
 * the emoticon panel selected. The send branch collects the trimmed text and any emoticon chosen
 * in emoticonLiveData, hands them to sendMessage with the activity's base parameters, and then
 * clears both inputs. Each branch needs the activity's binding to be set and throws
 * UninitializedPropertyAccessException otherwise.
 */
package app.chat;

import android.text.Editable;
import android.view.View;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.model.EmoticonModel;

import app.databinding.ChattingRoomBinding;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class ChattingRoomSendClick implements View.OnClickListener {
    public final int mode;
    public final ChattingRoomActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // In the send branch i acts as a flag: 1 when the trimmed input is empty, 0 otherwise.
        int i = 0;
        switch (this.mode) {
            case 0:
                ChattingRoomActivity activity = this.activity;
                int flag = ChattingRoomActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ChattingRoomBinding chattingRoomBinding = activity.binding;
                if (chattingRoomBinding != null) {
                    // The emoticon button is deselected and toggleEmoticonPanel called first, the
                    // same order ChattingRoomToggleClick uses for the add button.
                    if (chattingRoomBinding.btnEmoticon.isSelected()) {
                        ChattingRoomBinding chattingRoomBinding2 = activity.binding;
                        if (chattingRoomBinding2 != null) {
                            chattingRoomBinding2.btnEmoticon.setSelected(false);
                            activity.toggleEmoticonPanel();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // The clicked view's selected state is flipped, then toggleAddPanel is called.
                    view.setSelected(!view.isSelected());
                    activity.toggleAddPanel();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                ChattingRoomActivity activity2 = this.activity;
                int flag2 = ChattingRoomActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                ChattingRoomBinding chattingRoomBinding3 = activity2.binding;
                if (chattingRoomBinding3 != null) {
                    Editable text = chattingRoomBinding3.editTextMsg.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    // Whitespace-only input counts as empty, e.g. "   " trims to length 0.
                    if (kotlin.text.StringsKt.trim(text).length() == 0) {
                        i = 1;
                    }
                    // A message is sent when there is text or an emoticon: blank text with no
                    // emoticon returns with no request, while blank text with an emoticon still
                    // sends, with an empty content value.
                    if (i == 0 || activity2.emoticonLiveData.getValue() != null) {
                        Map<String, Object> params = activity2.buildBaseParams();
                        ChattingRoomBinding chattingRoomBinding4 = activity2.binding;
                        if (chattingRoomBinding4 != null) {
                            Editable text2 = chattingRoomBinding4.editTextMsg.getText();
                            Intrinsics.checkNotNullExpressionValue(text2, "getText(...)");
                            // The trimmed text is stored, e.g. "  hi " is sent as "hi".
                            params.put("content", kotlin.text.StringsKt.trim(text2));
                            EmoticonModel emoticon = activity2.emoticonLiveData.getValue();
                            if (emoticon != null) {
                                params.put("emoticonNo", emoticon.getEmoticonNo());
                            }
                            activity2.sendMessage(params);
                            ChattingRoomBinding chattingRoomBinding5 = activity2.binding;
                            if (chattingRoomBinding5 != null) {
                                // Inputs are cleared only after sendMessage is called, so the
                                // parameters already hold what was typed and chosen.
                                chattingRoomBinding5.editTextMsg.setText("");
                                activity2.emoticonLiveData.setValue(null);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    public ChattingRoomSendClick(ChattingRoomActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
