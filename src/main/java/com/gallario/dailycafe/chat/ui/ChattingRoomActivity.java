/*
 * Runs a chat room screen. It reads a room number from the launching intent, loads the room's
 * member info and messages from the API, and sends text, emoticons and uploaded images. Every
 * fetched batch goes through mergeMessages into the messages list. refreshMessageList then sorts
 * that list, rebuilds seqIndexMap and records lastSeq, and the adapter reads the same list. Older
 * pages are fetched with pagingCursor and newer messages with lastSeq. A push for the open room
 * refreshes the list at once, or sets pendingRefresh while paused so that onResume catches up.
 */
package com.gallario.dailycafe.chat.ui;

import app.databinding.ChattingRoomBinding;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.NewestMessageScroller;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import chatting.adapter.ChatAdapterCallbacks;
import chatting.adapter.ChattingAdapter;
import app.network.ApiCallback;
import app.chat.CallbackObserver;
import app.chat.ChatMenuAction;
import app.chat.ChattingRoomActionClick;
import app.chat.ChattingRoomMenuClick;
import app.chat.ChattingRoomSendClick;
import app.chat.ChattingRoomToggleClick;
import app.chat.DeleteMessageAction;
import app.chat.EmoticonPanelUpdater;
import app.chat.LoadMoreScrollListener;
import app.chat.OpenSelectRoomAction;
import app.chat.ReportAction;
import app.chat.RoomTextWatcher;
import app.chat.ShareImageAction;
import app.chat.ShareTextAction;
import app.ui.listeners.ClickDispatcher;
import app.config.ApiConfig;
import app.layoutlistener.GestureTouchListener;
import listeners.PairListener;
import app.dialog.BottomDialog;
import more.MoreMenu;
import more.MoreMenuListener;
import notice.NotificationType;
import app.notification.PushMessageDispatcher;
import app.contacts.ToastHolder;
import app.contacts.Utils2;
import app.emoticon.write.EmoticonTabsCallback;
import app.emoticon.write.CommonWriteActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.tabs.TabLayout;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.main.ui.SubWebViewActivity;
import com.gallario.dailycafe.model.ChattingMessageModel;
import com.gallario.dailycafe.model.ChattingResultModel;
import com.gallario.dailycafe.model.FileUploadModel;
import com.gallario.dailycafe.model.ResponsePagingModel;
import com.gallario.dailycafe.model.RoomInfoModel;
import com.gallario.dailycafe.model.UserModel;
import com.gallario.dailycafe.widget.BaseViewPager;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import android.app.Activity;

/**
 * Implements PairListener so the app's push dispatcher can call it. It adds itself to the
 * dispatcher's callback list in onCreate and removes itself in onDestroy.
 */
public final class ChattingRoomActivity extends CommonWriteActivity implements PairListener {
    public MoreMenu moreMenu;
    /**
     * Member number of the first user returned by loadRoomInfo. It is empty until that call
     * succeeds, and follow requests and the link page use it.
     */
    public String friendMemberNo = "";
    public LinearLayoutManager layoutManager;
    public ChattingAdapter chatAdapter;
    public BottomDialog emoticonView;
    public GestureDetector gestureDetector;
    public ChattingRoomBinding binding;
    /**
     * The server's lastvalue from the last loadMessages page. Empty means there is no older page,
     * and loadMessages(false) then returns without a request.
     */
    public String pagingCursor = "";
    /**
     * The room this screen shows. If it is empty, onCreate and onNewIntent finish the activity.
     */
    public String roomNo = "";
    /**
     * Holds "y" or "n". loadRoomInfo and updateAlarm overwrite the default, and "n" shows the
     * muted icon.
     */
    public String alarmYn = "y";
    /**
     * Holds "y" or "n". loadRoomInfo sets it from the partner's data and toggleFollow flips it.
     */
    public String followingYn = "y";
    /**
     * True between onPause and onResume. While it is set, push callbacks only set pendingRefresh
     * instead of touching the list.
     */
    public boolean paused;
    /**
     * Set by a push for this room while paused. onResume clears it and runs loadNewerMessages
     * once, however many pushes arrived.
     */
    public boolean pendingRefresh;
    /**
     * This is the very list passed to ChattingAdapter in onCreate, so it is only changed in place
     * and never reassigned.
     */
    public ArrayList<ChattingMessageModel> messages = new ArrayList<>();
    /**
     * Maps each chattingSeq to its position in messages as of the last refreshMessageList.
     * mergeMessages uses it to replace known messages in place.
     */
    public final LinkedHashMap<String, Integer> seqIndexMap = new LinkedHashMap<>();
    /**
     * Sequence of the last message after sorting. loadNewerMessages sends it as chattingSeq to
     * fetch what came after it.
     */
    public String lastSeq = "";
    /**
     * Held by mergeMessages while it changes messages.
     */
    public final Object lock = new Object();
    public final ArrayList<NotificationType> notiTypes = new ArrayList<>();
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final String getUploadType() {
        return "5";
    }

    /**
     * Resets room state and UI so that onCreate and onNewIntent start from a blank room. It reads
     * binding, so the binding must be set first. Each panel is closed by clearing its button's
     * selected flag and then calling the matching toggle, because the toggles read that flag.
     */
    public final void init() {
        this.messages.clear();
        this.seqIndexMap.clear();
        this.notiTypes.clear();
        this.roomNo = "";
        this.lastSeq = "";
        // Clearing the app's current room number leaves no room marked open until onResume or
        // onNewIntent sets one.
        BaseApplication application = getApp();
        application.setCurrentRoomNo("");
        ImageButton btnMore = binding.btnMore;
        this.moreMenu = new MoreMenu(this, btnMore);
        this.moreMenu.listener = new MoreMenuListener(new ChatMenuAction(this));
        // Null means no emoticon is picked. updateSendButton counts only a non-null value as
        // something to send.
        this.emoticonLiveData.setValue(null);
        binding.btnAdd.setSelected(false);
        toggleAddPanel();
        binding.btnEmoticon.setSelected(false);
        toggleEmoticonPanel();
        // The list was cleared at the top of init, so a second init call does not add these
        // entries twice.
        this.notiTypes.add(NotificationType.NOTI_ON);
        this.notiTypes.add(NotificationType.PRESENT);
        this.notiTypes.add(NotificationType.FOLLOW);
        this.notiTypes.add(NotificationType.EXIT);
        this.notiTypes.add(NotificationType.BLOCK);
        this.emoticonView = new BottomDialog(this);
        // A tap on the screen closes the open panels and the keyboard
        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onSingleTapConfirmed(MotionEvent event) {
                ChattingRoomActivity activity = ChattingRoomActivity.this;
                // Visibility 0 is View.VISIBLE, so the add panel is closed only when it is
                // showing.
                if(activity.binding.layoutAdd.getVisibility() == 0) {
                    activity.binding.btnAdd.setSelected(false);
                    activity.toggleAddPanel();
                }

                // Drops an emoticon that was picked but not sent.
                if(activity.emoticonLiveData.getValue() != null) {
                    activity.emoticonLiveData.setValue(null);
                }

                if(activity.binding.layoutEmoticon.getVisibility() == 0) {
                    activity.binding.btnEmoticon.setSelected(false);
                    activity.toggleEmoticonPanel();
                }

                EditText editText = activity.binding.editTextMsg;
                Utils2.hideKeyboard(activity, editText);
                // Returning true marks the tap as handled.
                return true;
            }
        };
        this.gestureDetector = new GestureDetector(this, listener);
    }

    /**
     * Fetches a page of history. With firstPage it requests page 1 and replaces the list;
     * otherwise it merges in the older page after pagingCursor. Either way the results pass
     * through mergeMessages and refreshMessageList.
     */
    public final void loadMessages(final boolean firstPage) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("memberNo", getApp().getAccountHelper().getMemberNo());
        linkedHashMap.put("chattingroomNo", this.roomNo);

        if(firstPage) {
            linkedHashMap.put("page", "1");
        }
        else {
            // An empty cursor means the previous page had no lastvalue, so there is nothing older
            // to fetch.
            if(this.pagingCursor.length() == 0) {
                return;
            }

            linkedHashMap.put("lastvalue", this.pagingCursor);
        }

        enqueueCallQueued((Call) getApiCommService().listChatting(linkedHashMap), new ApiCallback<ResponsePagingModel>(this) {
            @Override
            public final void onSuccess(final Call<ResponsePagingModel> call, final Response<ResponsePagingModel> response, final ResponsePagingModel responsePagingModel) {
                ChattingRoomActivity activity = ChattingRoomActivity.this;
                // The list is cleared inside the callback, not before the request, so the old rows
                // stay on screen until the new page arrives.
                if(firstPage) {
                    activity.messages.clear();
                    activity.seqIndexMap.clear();
                }

                // A missing lastvalue resets the cursor to empty, which stops further older-page
                // requests.
                String lastvalue = responsePagingModel != null ? responsePagingModel.getLastvalue() : null;
                if(lastvalue != null) {
                    activity.pagingCursor = lastvalue;
                }
                else {
                    activity.pagingCursor = "";
                }

                int chattingCount = 0;
                List list = responsePagingModel != null ? (List)responsePagingModel.getData() : null;
                if(list != null) {
                    ChattingRoomActivity.mergeMessages(activity, list);
                    chattingCount = list.size();
                }

                // The first page scrolls to the newest message, while an older page keeps the
                // reader near where they were.
                if(firstPage) {
                    activity.refreshMessageList(true);
                }
                else {
                    activity.refreshMessageList(false);
                    // Suppose every loaded item is new and has a lower sequence than those shown.
                    // Sorting then places the batch at positions 0 to chattingCount-1, so position
                    // chattingCount is the former first row. Example: 20 rows are shown and 15
                    // older ones load, giving 35 rows, and scrolling to 15 lands on the row that
                    // was first.
                    if(chattingCount > 0) {
                        activity.layoutManager.scrollToPosition(chattingCount);
                    }
                }

            }
        }, false);
    }

    /**
     * Asks for messages after lastSeq, merges them and scrolls to the bottom. It runs after a
     * send, on a push and on resume. Nothing is cleared, so repeated calls only add or replace
     * messages by sequence.
     */
    public final void loadNewerMessages() {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("memberNo", getApp().getAccountHelper().getMemberNo());
        linkedHashMap.put("chattingroomNo", this.roomNo);
        // lastSeq is still empty before any page has returned messages, so such a request carries
        // an empty chattingSeq.
        linkedHashMap.put("chattingSeq", this.lastSeq);
        enqueueCallQueued((Call) getApiCommService().listChatting(linkedHashMap), new ApiCallback<ResponsePagingModel>(this) {
            @Override
            public final void onSuccess(final Call<ResponsePagingModel> call, final Response<ResponsePagingModel> response, final ResponsePagingModel responsePagingModel) {
                List list = responsePagingModel != null ? (List)responsePagingModel.getData() : null;
                if(list != null) {
                    ChattingRoomActivity.mergeMessages(ChattingRoomActivity.this, list);
                }

                // This runs even when data is null, so the list is still re-sorted and scrolled to
                // the newest row.
                ChattingRoomActivity.this.refreshMessageList(true);
            }
        }, false);
    }

    /**
     * Loads the room's members and takes the first entry as the chat partner. A null result or an
     * empty member list closes the screen.
     */
    public final void loadRoomInfo() {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("memberNo", getApp().getAccountHelper().getMemberNo());
        linkedHashMap.put("chattingroomNo", this.roomNo);
        enqueueCallQueued((Call) getApiCommService().listChattingRoomMembers(linkedHashMap), new ApiCallback<RoomInfoModel>(this) {
            @Override
            public final void onSuccess(final Call<RoomInfoModel> call, final Response<RoomInfoModel> response, final RoomInfoModel roomInfoModel) {
                ChattingRoomActivity activity = ChattingRoomActivity.this;
                if(roomInfoModel == null) {
                    activity.finish();
                    return;
                }

                activity.alarmYn = roomInfoModel.getAlarmYn();
                List list = (List)roomInfoModel.getData();
                if(list == null || list.isEmpty()) {
                    activity.finish();
                    return;
                }

                UserModel userModel = (UserModel)list.get(0);
                activity.binding.txtTitle.setText(userModel.getNickname());
                activity.followingYn = userModel.getFollowingYn();
                activity.friendMemberNo = userModel.getMemberNo();

                final ImageView imgAlarm = activity.binding.imgAlarm;
                boolean b = false;
                // The muted icon shows only when alarms are off and the partner's member number
                // differs from the signed-in member's.
                if("n".equals(roomInfoModel.getAlarmYn()) && !Objects.equals(activity.friendMemberNo, activity.getApp().getAccountHelper().getMemberNo())) {
                    b = true;
                }

                // 0 is View.VISIBLE and 8 is View.GONE.
                imgAlarm.setVisibility(b ? 0 : 8);

                // The adapter receives the partner and room numbers and is redrawn, so rows
                // already shown reflect them.
                ChattingAdapter chatadapter = activity.chatAdapter;
                chatadapter.selectedMemberNo = activity.friendMemberNo;
                chatadapter.chattingRoomNo = activity.roomNo;
                chatadapter.notifyDataSetChanged();
                ImageButton imageButton = activity.binding.btnMore;
                // The more button is hidden when the partner's number equals the signed-in
                // member's.
                imageButton.setVisibility(Objects.equals(activity.getApp().getAccountHelper().getMemberNo(), activity.friendMemberNo) ? 8 : 0);
            }
        }, false);
    }

    // Sorts by sequence, rebuilds the sequence-to-position map and remembers the newest sequence
    public final void refreshMessageList(final boolean shouldScrollToBottom) {
        // sortedWith returns a new list. Its items are copied back into the same ArrayList because
        // the adapter holds that instance, and assigning a new list would leave the adapter
        // showing the old one.
        List<ChattingMessageModel> sortedList = CollectionsKt.sortedWith(this.messages, new ChattingMessageComparator<ChattingMessageModel>());
        this.messages.clear();
        this.messages.addAll(sortedList);
        // Every current message gets its position rewritten after sorting, so indices from the
        // earlier order are overwritten. Example: sequences 10, 9, 11 sort to 9, 10, 11, which map
        // to positions 0, 1, 2.
        int index = 0;
        for(ChattingMessageModel model : this.messages) {
            Integer integer = index;
            this.seqIndexMap.put(model.getChattingSeq(), integer);
            index = index + 1;
        }

        // An empty list keeps the previous lastSeq.
        if(!this.messages.isEmpty()) {
            this.lastSeq = this.messages.get(this.messages.size() - 1).getChattingSeq();
        }

        // notifyDataSetChanged redraws every row, because sorting may have moved items anywhere.
        RecyclerView.Adapter adapter = this.chatAdapter;
        adapter.notifyDataSetChanged();
        if(shouldScrollToBottom) {
            this.layoutManager.scrollToPosition(this.messages.size() - 1);
        }
    }

    /**
     * Opens SubWebViewActivity on a link built by putting friendMemberNo into ApiConfig's link
     * format.
     */
    public final void openLinkPage() {
        Intent intent = new Intent(this, SubWebViewActivity.class);
        // The one-element array is the argument list for String.format, so the format's
        // placeholder receives friendMemberNo.
        String s = String.format(ApiConfig.INSTANCE.getLinkFormat(), Arrays.copyOf(new Object[]{this.friendMemberNo}, 1));
        intent.putExtra("link", s);
        intent.addFlags(603979776);
        startActivity(intent);
    }

    /**
     * Returns a new mutable map holding the member, room and OS fields. Callers add message fields
     * such as imageUrl to it before calling sendMessage.
     */
    public final Map<String, Object> buildBaseParams() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("memberNo", getApp().getAccountHelper().getMemberNo());
        map.put("chattingroomNo", this.roomNo);
        map.put("osCode", "1");
        return map;
    }

    /**
     * Adds chattingType to the given map, overwriting any earlier value, and posts it. The sent
     * message is not added locally; on success loadNewerMessages fetches it from the server, and
     * RESULT_OK marks a change for the launching screen.
     */
    public final void sendMessage(Map<String, Object> map) {
        map.put("chattingType", "1");
        enqueueCallQueued((Call) getApiCommService().sendChatting(map), new ApiCallback<ChattingResultModel>(this) {
            @Override
            public final void onSuccess(final Call<ChattingResultModel> call, final Response<ChattingResultModel> response, final ChattingResultModel chattingResultModel) {
                ChattingRoomActivity.this.setResult(Activity.RESULT_OK);
                ChattingRoomActivity.this.loadNewerMessages();
            }
        }, false);
    }

    /**
     * Shows or hides the add panel to match btnAdd's selected flag, so callers set the flag first.
     * The keyboard is hidden whenever the panel opens.
     */
    public final void toggleAddPanel() {
        if(binding.btnAdd.isSelected()) {
            EditText editText = binding.editTextMsg;
            Utils2.hideKeyboard(this, editText);
            binding.layoutAdd.setVisibility(View.VISIBLE);
        }
        else {
            binding.layoutAdd.setVisibility(View.GONE);
        }

    }

    /**
     * Sends a follow request with the partner as memberNo and the signed-in member as follower,
     * and the server's rtype tells which way it went. rtype "1" sets following and "2" sets not
     * following. Any other value leaves followingYn unchanged and shows no toast, although
     * RESULT_OK is already set.
     */
    public final void toggleFollow() {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("memberNo", this.friendMemberNo);
        linkedHashMap.put("followerMemberNo", getApp().getAccountHelper().getMemberNo());
        enqueueCallQueued((Call) getApiCommService().processFollow(linkedHashMap), new ApiCallback<ChattingResultModel>(this) {
            @Override
            public final void onSuccess(final Call<ChattingResultModel> call, final Response<ChattingResultModel> response, final ChattingResultModel chattingResultModel) {
                ChattingRoomActivity activity = ChattingRoomActivity.this;
                activity.setResult(Activity.RESULT_OK);
                if(chattingResultModel != null) {
                    String s;
                    if("1".equals(chattingResultModel.getRtype())) {
                        activity.followingYn = "y";
                        s = activity.getString(R.string.msg_follow_complete);
                    }
                    else if("2".equals(chattingResultModel.getRtype())) {
                        activity.followingYn = "n";
                        s = activity.getString(R.string.msg_follow_cancel);
                    }
                    else {
                        return;
                    }

                    // The shared toast in ToastHolder is cancelled first, so the new message
                    // replaces one still showing instead of waiting behind it.
                    if(ToastHolder.toast != null) {
                        ToastHolder.toast.cancel();
                    }

                    Toast toast = Toast.makeText(activity, s, Toast.LENGTH_SHORT);
                    ToastHolder.toast = toast;
                    toast.setGravity(17, 0, 0);
                    ToastHolder.toast.show();
                }

            }
        }, false);
    }

    /**
     * Does the same as toggleAddPanel for the emoticon panel, driven by btnEmoticon's selected
     * flag.
     */
    public final void toggleEmoticonPanel() {
        if(binding.btnEmoticon.isSelected()) {
            EditText editText = binding.editTextMsg;
            Utils2.hideKeyboard(this, editText);
            binding.layoutEmoticon.setVisibility(View.VISIBLE);
        }
        else {
            binding.layoutEmoticon.setVisibility(View.GONE);
        }

    }

    /**
     * Saves the room's alarm setting, with alarm being "y" or "n". Only on success does it update
     * alarmYn, the muted icon and the toast. Any value other than "y" shows the alarm-off message,
     * and any value other than "n" hides the icon.
     */
    public final void updateAlarm(final String alarm) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("memberNo", getApp().getAccountHelper().getMemberNo());
        linkedHashMap.put("alarmYn", alarm);
        linkedHashMap.put("chattingroomNo", this.roomNo);
        enqueueCallQueued((Call) getApiCommService().editChattingAlarm(linkedHashMap), new ApiCallback<ChattingResultModel>(this) {
            @Override
            public final void onSuccess(final Call<ChattingResultModel> call, final Response<ChattingResultModel> response, final ChattingResultModel chattingResultModel) {
                ChattingRoomActivity activity = ChattingRoomActivity.this;
                activity.setResult(Activity.RESULT_OK);
                activity.alarmYn = alarm;
                View imgAlarm = activity.binding.imgAlarm;
                imgAlarm.setVisibility("n".equals(alarm) ? 0 : 8);

                String s;
                if("y".equals(alarm)) {
                    s = activity.getString(R.string.msg_alarm_on);
                }
                else {
                    s = activity.getString(R.string.msg_alarm_off);
                }

                if(ToastHolder.toast != null) {
                    ToastHolder.toast.cancel();
                }

                Toast toast = Toast.makeText(activity, s, Toast.LENGTH_SHORT);
                ToastHolder.toast = toast;
                toast.setGravity(17, 0, 0);
                ToastHolder.toast.show();
            }
        }, false);
    }

    /**
     * Each Back press closes one thing: first the add panel, then the emoticon panel. Only when
     * both are closed does the activity go back. A picked emoticon is dropped on any press that
     * gets past the add-panel check.
     */
    @Override
    public final void onBackPressed() {
        if(binding.layoutAdd.getVisibility() == 0) {
            binding.btnAdd.setSelected(false);
            toggleAddPanel();
            return;
        }

        if(this.emoticonLiveData.getValue() != null) {
            this.emoticonLiveData.setValue(null);
        }

        if(binding.layoutEmoticon.getVisibility() == 0) {
            binding.btnEmoticon.setSelected(false);
            toggleEmoticonPanel();
            return;
        }

        super.onBackPressed();
    }

    /**
     * Binds every required view by id, then sets up the room: state reset, room number, list,
     * listeners, the first requests and push registration. The chain stops at the first missing
     * view and falls through to the throw at the end.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(R.layout.activity_chatting_room, null, false);
        // i is set before each lookup, so that on a miss the throw can name the missing id.
        int i = R.id.btnAdd;
        ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(inflate, i);
        if(imageButton != null) {
            i = R.id.btnBack;
            ImageButton imageButton2 = (ImageButton)ViewBindings.findChildViewById(inflate, i);
            if(imageButton2 != null) {
                i = R.id.btnCamera;
                ImageButton imageButton3 = (ImageButton)ViewBindings.findChildViewById(inflate, i);
                if(imageButton3 != null) {
                    i = R.id.btnCloseEmoticon;
                    ImageButton imageButton4 = (ImageButton)ViewBindings.findChildViewById(inflate, i);
                    if(imageButton4 != null) {
                        i = R.id.btnEmoticon;
                        ImageButton imageButton5 = (ImageButton)ViewBindings.findChildViewById(inflate, i);
                        if(imageButton5 != null) {
                            i = R.id.btnGallery;
                            ImageButton imageButton6 = (ImageButton)ViewBindings.findChildViewById(inflate, i);
                            if(imageButton6 != null) {
                                i = R.id.btnGift;
                                ImageButton imageButton7 = (ImageButton)ViewBindings.findChildViewById(inflate, i);
                                if(imageButton7 != null) {
                                    i = R.id.btnMore;
                                    ImageButton imageButton8 = (ImageButton)ViewBindings.findChildViewById(inflate, i);
                                    if(imageButton8 != null) {
                                        i = R.id.btnSend;
                                        ImageButton imageButton9 = (ImageButton)ViewBindings.findChildViewById(inflate, i);
                                        if(imageButton9 != null) {
                                            i = R.id.dividerAdd;
                                            View view = ViewBindings.findChildViewById(inflate, i);
                                            if(view != null) {
                                                i = R.id.dividerEmoticon;
                                                View view2 = ViewBindings.findChildViewById(inflate, i);
                                                if(view2 != null) {
                                                    i = R.id.dividerInput;
                                                    View view3 = ViewBindings.findChildViewById(inflate, i);
                                                    if(view3 != null) {
                                                        i = R.id.editTextMsg;
                                                        EditText editText = (EditText)ViewBindings.findChildViewById(inflate, i);
                                                        if(editText != null) {
                                                            i = R.id.imgAlarm;
                                                            ImageView imageView = (ImageView)ViewBindings.findChildViewById(inflate, i);
                                                            if(imageView != null) {
                                                                i = R.id.imgEmoticon;
                                                                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(inflate, i);
                                                                if(imageView2 != null) {
                                                                    i = R.id.layoutAdd;
                                                                    ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(inflate, i);
                                                                    if(constraintLayout != null) {
                                                                        i = R.id.layoutAddContainer;
                                                                        // Some containers are only checked for presence and
                                                                        // are not kept in the binding.
                                                                        if((ConstraintLayout)ViewBindings.findChildViewById(inflate, i) != null) {
                                                                            i = R.id.layoutEmoticon;
                                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout)ViewBindings.findChildViewById(inflate, i);
                                                                            if(constraintLayout3 != null) {
                                                                                i = R.id.layoutInput;
                                                                                if((ConstraintLayout)ViewBindings.findChildViewById(inflate, i) != null) {
                                                                                    ConstraintLayout root = (ConstraintLayout)inflate;
                                                                                    i = R.id.layoutSelectEmoticon;
                                                                                    ConstraintLayout constraintLayout5 = (ConstraintLayout)ViewBindings.findChildViewById(inflate, i);
                                                                                    if(constraintLayout5 != null) {
                                                                                        i = R.id.layoutTitle;
                                                                                        if((ConstraintLayout)ViewBindings.findChildViewById(inflate, i) != null) {
                                                                                            i = R.id.recyclerView;
                                                                                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(inflate, i);
                                                                                            if(recyclerView != null) {
                                                                                                i = R.id.tabLayout;
                                                                                                TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(inflate, i);
                                                                                                if(tabLayout != null) {
                                                                                                    i = R.id.txtTitle;
                                                                                                    TextView textView = (TextView)ViewBindings.findChildViewById(inflate, i);
                                                                                                    if(textView != null) {
                                                                                                        i = R.id.viewPager;
                                                                                                        BaseViewPager baseViewPager = (BaseViewPager)ViewBindings.findChildViewById(inflate, i);
                                                                                                        if(baseViewPager != null) {
                                                                                                            this.binding = new ChattingRoomBinding(
                                                                                                                    root, imageButton, imageButton2,
                                                                                                                    imageButton3, imageButton4, imageButton5, imageButton6,
                                                                                                                    imageButton7, imageButton8, imageButton9, view, view2,
                                                                                                                    view3, editText, imageView, imageView2, constraintLayout,
                                                                                                                    constraintLayout3, constraintLayout5, recyclerView,
                                                                                                                    tabLayout, textView, baseViewPager);
                                                                                                            setContentView(root);
                                                                                                            // init runs only after binding is assigned, because
                                                                                                            // it reads the binding's views.
                                                                                                            init();
                                                                                                            // A missing room_no leaves roomNo empty and the
                                                                                                            // activity finishes. An extra that is present but
                                                                                                            // holds null throws from requireNonNull.
                                                                                                            if(getIntent().hasExtra("room_no")) {
                                                                                                                String stringExtra = getIntent().getStringExtra("room_no");
                                                                                                                this.roomNo = Objects.requireNonNull(stringExtra);
                                                                                                            }

                                                                                                            if(this.roomNo.length() == 0) {
                                                                                                                finish();
                                                                                                            }

                                                                                                            // Orientation 1 is vertical and the layout is not
                                                                                                            // reversed. With the list sorted ascending, the
                                                                                                            // newest messages sit at the bottom, where
                                                                                                            // refreshMessageList scrolls.
                                                                                                            this.layoutManager = new LinearLayoutManager(this, 1, false);
                                                                                                            this.binding.recyclerView.setLayoutManager(this.layoutManager);
                                                                                                            BaseApplication application = getApp();
                                                                                                            RequestManager requestManager = Glide.with(this);
                                                                                                            // The adapter receives the messages list itself,
                                                                                                            // which is why refreshMessageList and mergeMessages
                                                                                                            // only change it in place.
                                                                                                            this.chatAdapter = new ChattingAdapter(application, this, requestManager, this.messages);
                                                                                                            this.binding.recyclerView.setAdapter(this.chatAdapter);
                                                                                                            setupWithViewPager(this.binding.viewPager, this.binding.tabLayout);
                                                                                                            super.observeKeyboard();
                                                                                                            this.binding.btnBack.setOnClickListener(new ChattingRoomMenuClick(this, 0));
                                                                                                            this.binding.btnAdd.setOnClickListener(new ChattingRoomSendClick(this, 0));
                                                                                                            this.binding.btnEmoticon.setOnClickListener(new ChattingRoomToggleClick(this, 0));
                                                                                                            this.binding.btnCamera.setOnClickListener(new ClickDispatcher(this, 18));
                                                                                                            this.binding.btnGallery.setOnClickListener(new ChattingRoomMenuClick(this, 1));
                                                                                                            this.binding.btnGift.setOnClickListener(new ChattingRoomActionClick(this, 1));
                                                                                                            this.binding.btnSend.setOnClickListener(new ChattingRoomSendClick(this, 1));
                                                                                                            this.binding.btnCloseEmoticon.setOnClickListener(new ChattingRoomToggleClick(this, 1));
                                                                                                            EditText editTextMsg = this.binding.editTextMsg;
                                                                                                            editTextMsg.addTextChangedListener(new RoomTextWatcher(this));
                                                                                                            this.binding.recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
                                                                                                            this.binding.recyclerView.setOnTouchListener(new GestureTouchListener(this, 1));
                                                                                                            ChattingAdapter chatadapter = this.chatAdapter;
                                                                                                            chatadapter.setItemClickListener(new ChatAdapterCallbacks(new DeleteMessageAction(this), new ShareTextAction(this), new ShareImageAction(this), new ReportAction(this), new OpenSelectRoomAction(this)));
                                                                                                            this.binding.btnMore.setOnClickListener(new ChattingRoomMenuClick(this, 2));
                                                                                                            MoreMenu more_menu = this.moreMenu;
                                                                                                            if(more_menu != null) {
                                                                                                                more_menu.listener = new MoreMenuListener(new ChatMenuAction(this));
                                                                                                            }

                                                                                                            this.emoticonLiveData.observe(this, new CallbackObserver(new EmoticonPanelUpdater(this)));
                                                                                                            this.binding.imgAlarm.setOnClickListener(new ChattingRoomActionClick(this, 0));
                                                                                                            // Sets the send button's starting state from the
                                                                                                            // current text and picked emoticon.
                                                                                                            this.updateSendButton();
                                                                                                            // Room info, the first message page and the emoticon
                                                                                                            // categories are requested together, and each result
                                                                                                            // is handled in its own callback.
                                                                                                            this.loadRoomInfo();
                                                                                                            this.loadMessages(true);
                                                                                                            this.enqueueCallQueued((Call) getApiCommService().listEmoticonCategories(), new EmoticonTabsCallback(this), false);
                                                                                                            // Adds this screen to the dispatcher's callback
                                                                                                            // list, which holds PairListener objects, under the
                                                                                                            // dispatcher's lock. onDestroy removes it under the
                                                                                                            // same lock.
                                                                                                            PushMessageDispatcher pushmessagedispatcher = getApp().pushDispatcher;
                                                                                                            if(pushmessagedispatcher != null) {
                                                                                                                synchronized(pushmessagedispatcher.getCallbackLock()) {
                                                                                                                    pushmessagedispatcher.getCallbacks().add(this);
                                                                                                                }
                                                                                                            }

                                                                                                            return;
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null, and i holds that view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        // Removing this screen from the callback list under the same lock used when adding means
        // the dispatcher no longer holds it once the activity is gone.
        PushMessageDispatcher pushmessagedispatcher = getApp().pushDispatcher;
        if(pushmessagedispatcher != null) {
            synchronized(pushmessagedispatcher.getCallbackLock()) {
                pushmessagedispatcher.getCallbacks().remove(this);
            }
        }

        // Detaching the adapter takes its clipboard listener off the system's clipboard.
        this.binding.recyclerView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        init();
        // init has just cleared the list, so the adapter is told right away to drop the old rows.
        this.chatAdapter.notifyDataSetChanged();
        if(intent != null && intent.hasExtra("room_no")) {
            String stringExtra = intent.getStringExtra("room_no");
            this.roomNo = Objects.requireNonNull(stringExtra);
            getApp().setCurrentRoomNo(this.roomNo);
        }

        // init reset roomNo, so an intent without room_no ends the screen.
        if(this.roomNo.length() == 0) {
            finish();
        }

        loadRoomInfo();
        loadMessages(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
        BaseApplication application = getApp();
        application.setCurrentRoomNo("");
    }

    @Override
    public final void onKeyboardHidden() {
        if(this.binding.btnAdd.isSelected()) {
            this.binding.btnAdd.setSelected(false);
            toggleAddPanel();
        }

        if(this.binding.btnEmoticon.isSelected()) {
            this.binding.btnEmoticon.setSelected(false);
            toggleEmoticonPanel();
        }

        this.binding.recyclerView.post(new NewestMessageScroller(this, 13));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.paused = false;
        BaseApplication application = getApp();
        application.setCurrentRoomNo(this.roomNo);
        if(this.pendingRefresh) {
            this.pendingRefresh = false;
            this.loadNewerMessages();
        }

    }

    // The send button is enabled when an emoticon is picked or the trimmed text is not empty
    public final void updateSendButton() {
        Editable text = this.binding.editTextMsg.getText();
        // trim drops surrounding whitespace, so text of only spaces counts as empty. Example: "  "
        // with no emoticon disables the button, while "  hi " enables it.
        this.binding.btnSend.setEnabled((this.emoticonLiveData.getValue() != null) | (StringsKt.trim(text).length() > 0));
    }

    @Override
    public final void onPairFirst(final String room, String chattingSeq) {
        if(Objects.equals(this.roomNo, room)) {
            if(this.paused) {
                this.pendingRefresh = true;
            }
            else {
                setResult(Activity.RESULT_OK);
                this.loadNewerMessages();
                this.pendingRefresh = false;
            }
        }

    }

    @Override
    public final void onPairSecond(final String room, String chattingSeq) {
        if(Objects.equals(this.roomNo, room)) {
            if(this.paused) {
                this.pendingRefresh = true;
            }
            else {
                setResult(Activity.RESULT_OK);
                for(ChattingMessageModel model : this.messages) {
                    // Compares sequences without parsing them: a shorter string is smaller, and
                    // strings of equal length compare by character. This matches numeric order for
                    // digit strings without leading zeros. Example: with chattingSeq "10", "9" is
                    // cleared because it is shorter, and "12" is not because it compares higher.
                    if(model.getChattingSeq().length() < chattingSeq.length() || (model.getChattingSeq().length() == chattingSeq.length() && model.getChattingSeq().compareTo(chattingSeq) <= 0)) {
                        model.setNotReadCount("");
                    }
                }

                // Redraws the list with the cleared counts; false keeps the current scroll
                // position.
                this.refreshMessageList(false);
                this.pendingRefresh = false;
            }
        }

    }

    @Override
    public final void onFileUploaded(FileUploadModel fileUploadModel) {
        if(fileUploadModel.getImageUri().length() > 0) {
            Map<String, Object> map = this.buildBaseParams();
            map.put("imageUrl", fileUploadModel.getImageUri());
            map.put("content", "\uC774\uBBF8\uC9C0");
            sendMessage(map);
        }

    }

    // Replaces already known messages in place and appends new ones
    public static final void mergeMessages(final ChattingRoomActivity activity, List list) {
        synchronized(activity.lock) {
            // The raw list is cast element by element, so an item that is not a
            // ChattingMessageModel throws ClassCastException.
            for(ChattingMessageModel model : (List<ChattingMessageModel>)list) {
                // A known sequence is replaced at its recorded position, so the server's newer
                // copy takes over the existing row.
                if(activity.seqIndexMap.containsKey(model.getChattingSeq())) {
                    activity.messages.set(activity.seqIndexMap.get(model.getChattingSeq()), model);
                    continue;
                }

                // Items appended earlier in this same batch are not in seqIndexMap yet, so this
                // scan keeps a batch from adding one sequence twice. Example: a batch holding seq
                // 42 twice adds the first copy and skips the second.
                boolean contains = false;
                for(ChattingMessageModel existing : activity.messages) {
                    if(existing.getChattingSeq().compareTo(model.getChattingSeq()) == 0) {
                        contains = true;
                        break;
                    }
                }

                if(!contains) {
                    activity.messages.add(model);
                }
            }

        }
    }
}
