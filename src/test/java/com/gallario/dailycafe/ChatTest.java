/*
 * Robolectric tests that drive the chat room screen and its neighbouring screens against a ChatApi
 * registered on AppHost's server. Each test seeds server state (members, rooms, messages,
 * follows), opens a screen by intent through AppHost.start, and clicks views while idling the main
 * looper. It then polls with AppHost.await until the screen or the server state has changed, and
 * asserts on both sides. setUp must run before every test: it builds a fresh host, logs the app in
 * as member 1001 and opens a room with 1002, and tearDown closes that host. The private helpers
 * wrap the click sequences for rows, the more menu, message menus and alert buttons.
 */
package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.chat.ui.ImageGalleryActivity;
import com.gallario.dailycafe.chat.ui.SelectChattingRoomActivity;
import com.gallario.dailycafe.common.ui.GalleryActivity;
import com.gallario.dailycafe.main.ui.SubWebViewActivity;
import com.gallario.dailycafe.model.ChattingMessageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.ChatRoomListFragment;
import app.chat.EmoticonFragment;
import app.chat.FollowingListFragment;
import notice.NotificationType;
import standin.ChatApi;

/** The chat room's jobs, from the room the app opens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * host owns the server that the app talks to. chat is the area of that server that answers
     * chat calls. room is the 1001–1002 room made in setUp, which most tests open.
     */
    private AppHost host;
    private BaseApplication app;
    private ChatApi chat;
    private ChatApi.Room room;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps the folders of the first test's app in a static cache; each test's
        // app has folders of its own.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        host = new AppHost();
        chat = new ChatApi();
        // ChatApi serves requests only once it is in the server's areas, so it is added before any
        // screen is opened.
        host.server.areas.add(chat);
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Member 1001 is the logged-in account; visibleCount and many assertions name "1001"
        // directly, so these lines and the account helper must agree.
        host.server.addMember("1001").nickname = "Me";
        host.server.addMember("1002").nickname = "Ann";
        app.getAccountHelper().setMemberNo("1001");
        app.getAccountHelper().setNickname("Me");
        // openRoom gives back the Room whose roomNo the tests pass as the room_no extra and use to
        // post messages.
        room = chat.openRoom("1001", "1002");
    }

    @After
    public void tearDown() {
        // Closing the host here lets the next setUp start from an empty server.
        host.close();
    }

    /** The room as a push or the room list opens it: room_no names it. */
    private ChattingRoomActivity open(String roomNo) throws Exception {
        // room_no is the only extra the screen needs to load a room, the same way a push or the
        // room list opens it.
        Intent intent = new Intent(app, ChattingRoomActivity.class).putExtra("room_no", roomNo);
        ChattingRoomActivity activity = (ChattingRoomActivity) AppHost.start(intent);
        // The room counts as loaded once the title (the other member's nickname) is set and the
        // adapter holds the first page; with 25 posted messages that is 20 rows.
        AppHost.await("the room", () -> activity.binding.txtTitle.getText().length() > 0 && activity.chatAdapter.getItemCount() == visibleCount(roomNo));
        return activity;
    }

    /**
     * Counts the room's messages that member 1001 has not hidden, capped at 20 because the first
     * page holds at most 20, as the paging test shows.
     */
    private int visibleCount(String roomNo) {
        int count = 0;
        for (ChatApi.Message message : chat.messages) {
            // A message hidden for 1001 (after a delete) is left out, so the count matches what
            // the list can show.
            count += message.roomNo.equals(roomNo) && !message.hiddenFor.contains("1001") ? 1 : 0;
        }
        return Math.min(count, 20);
    }

    private static ChattingMessageModel last(ChattingRoomActivity activity) {
        // Reads the activity's own message list, so assertions see the model rather than what is
        // drawn.
        return activity.messages.get(activity.messages.size() - 1);
    }

    private static View row(ChattingRoomActivity activity, int position) {
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder,
        // so the list is scrolled there and the looper idled first to lay it out.
        activity.binding.recyclerView.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an entry of the room's more menu. */
    private static void menu(ChattingRoomActivity activity, NotificationType type) {
        // The click only posts the popup's showing, so the looper is idled before its content view
        // is read.
        activity.binding.btnMore.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) activity.moreMenu.getContentView().findViewById(R.id.recyclerView);
        // Robolectric does not lay out the popup's list, so it is measured and given a 400x800 box
        // by hand; otherwise no holders exist to click.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        // The row is found by the type's index in the menu's own items; a type the menu does not
        // offer gives -1 and a null holder.
        list.findViewHolderForAdapterPosition(activity.moreMenu.items.indexOf(type)).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Long-presses (or taps) a message and picks an action of its menu. */
    private static void action(View target, boolean longPress, int title) {
        // Text rows open their menu on a long press, while the flag lets a caller use a tap
        // instead.
        if (longPress) {
            target.performLongClick();
        } else {
            target.performClick();
        }
        // The menu is whatever dialog opened last, so this must follow the click with nothing else
        // shown in between.
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        // Every row whose label matches the title's string (resolved through the target's context,
        // so in the same locale) is clicked; the loop does not stop at the first match.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = list.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) item.findViewById(R.id.txt)).getText().toString().equals(target.getContext().getString(title))) {
                item.performClick();
            }
        }
        // Idling lets the chosen action's dialog, toast or request start before the caller checks
        // it.
        ShadowLooper.idleMainLooper();
    }

    private static void answer(int which) {
        // which is one of the DialogInterface.BUTTON_* constants; the dialog is the latest one
        // shown, so this assumes the question is still on top.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static File photo(Context context) throws Exception {
        // Writes a small fixed byte file named photo.jpg into the cache folder and overwrites it
        // on each call; the test only needs a path the gallery result can name.
        File photo = new File(context.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        return photo;
    }

    @Test
    public void aRoomOpensWithTheOtherMemberAndItsMessages() throws Exception {
        chat.post(room.roomNo, "1002", "Hello");
        ChattingRoomActivity activity = open(room.roomNo);
        // The title is the other member's nickname, and the alarm icon is hidden while the room's
        // alarm is on.
        assertEquals("Ann", activity.binding.txtTitle.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.btnMore.getVisibility());
        assertEquals(View.GONE, activity.binding.imgAlarm.getVisibility());
        // Opening the room records it as the app's current room.
        assertEquals(room.roomNo, app.getCurrentRoomNo());
        assertEquals("Hello", ((TextView) row(activity, 0).findViewById(R.id.txtMessage)).getText().toString());
    }

    @Test
    public void olderMessagesPageBackAndAPushBringsNewerOnes() throws Exception {
        // Posts m1..m25, with odd numbers from 1002 and even ones from 1001, so the first page of
        // 20 runs from m6 to m25.
        for (int i = 1; i <= 25; i++) {
            chat.post(room.roomNo, i % 2 == 0 ? "1001" : "1002", "m" + i);
        }
        ChattingRoomActivity activity = open(room.roomNo);
        assertEquals("m6", activity.messages.get(0).getContent());

        // Scrolling to the top is what asks for the older page.
        activity.binding.recyclerView.smoothScrollToPosition(0);
        AppHost.await("the older page", () -> {
            // Each poll advances the main looper 100 ms so the smooth scroll can reach the top and
            // the load can fire; the older page adds m1..m5 for 25 in all.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return activity.messages.size() == 25;
        });
        assertEquals("m1", activity.messages.get(0).getContent());
        // The cursor is left empty once the oldest message has arrived.
        assertEquals("", activity.pagingCursor);

        ChatApi.Message newer = chat.post(room.roomNo, "1002", "m26");
        // A push names the room and the new message's seq; the dispatcher hands both to the open
        // room, which appends m26 at the end.
        app.pushDispatcher.dispatchToCallbacks(room.roomNo, String.valueOf(newer.seq));
        AppHost.await("the newer message", () -> activity.messages.size() == 26);
        assertEquals("m26", last(activity).getContent());
    }

    /** When the keyboard closes (the write screen's layout watcher) the list goes back to the newest message. */
    @Test
    public void theListGoesToTheNewestMessageWhenTheKeyboardCloses() throws Exception {
        // Twenty messages make exactly one page, so the newest is position 19.
        for (int i = 1; i <= 20; i++) {
            chat.post(room.roomNo, "1002", "m" + i);
        }
        ChattingRoomActivity activity = open(room.roomNo);
        // Scrolling to the first row leaves the newest one off screen, which the next assertion
        // checks before the keyboard event.
        row(activity, 0);
        assertTrue(activity.layoutManager.findLastVisibleItemPosition() < 19);
        // onKeyboardHidden is called directly instead of through the write screen's layout
        // watcher.
        activity.onKeyboardHidden();
        ShadowLooper.idleMainLooper();
        assertEquals(19, activity.layoutManager.findLastVisibleItemPosition());
    }

    @Test
    public void textIsSentAndAnEmptyMessageIsNot() throws Exception {
        ChattingRoomActivity activity = open(room.roomNo);
        // Text made only of spaces keeps the send button disabled, and a click then sends nothing
        // to the server.
        activity.binding.editTextMsg.setText("   ");
        assertFalse(activity.binding.btnSend.isEnabled());
        activity.binding.btnSend.performClick();
        ShadowLooper.idleMainLooper();
        // host.server.calls records the request paths the app has made.
        assertFalse(host.server.calls.contains("/common/chatting/sendChatting"));

        // The surrounding spaces are trimmed both in the list and in what the server stores.
        activity.binding.editTextMsg.setText(" Hi Ann ");
        activity.binding.btnSend.performClick();
        AppHost.await("the message", () -> activity.messages.size() == 1);
        assertEquals("Hi Ann", last(activity).getContent());
        // The count is "1" because Ann has not read the message yet.
        assertEquals("1", last(activity).getNotReadCount());
        assertEquals("", activity.binding.editTextMsg.getText().toString());
        assertEquals("Hi Ann", chat.messages.get(0).content);
    }

    @Test
    public void anEmoticonIsPickedFromItsCategoryTabAndSent() throws Exception {
        ChattingRoomActivity activity = open(room.roomNo);
        activity.binding.btnEmoticon.performClick();
        // ChatApi offers two emoticon categories, one tab each.
        AppHost.await("the emoticon tabs", () -> activity.binding.tabLayout.getTabCount() == 2);
        EmoticonFragment fragment = (EmoticonFragment) activity.pagerAdapter.getItem(0);
        // The fragment loads its emoticons and creates its view at different times, so the wait
        // needs both the two items and a binding.
        AppHost.await("the emoticons", () -> fragment.emoticons.size() == 2 && fragment.binding != null);
        RecyclerView grid = (RecyclerView) fragment.binding.content;
        AppHost.await("the grid", () -> grid.findViewHolderForAdapterPosition(0) != null);
        // Picking an emoticon shows the preview strip and enables send without any text.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.binding.layoutSelectEmoticon.getVisibility());
        assertTrue(activity.binding.btnSend.isEnabled());

        activity.binding.btnSend.performClick();
        AppHost.await("the emoticon message", () -> activity.messages.size() == 1);
        // The sent message carries the picked emoticon's number, "11", and is drawn with an image
        // view.
        assertEquals("11", last(activity).getEmoticonNo());
        assertNotNull(row(activity, 0).findViewById(R.id.img));
        assertEquals(View.GONE, activity.binding.layoutSelectEmoticon.getVisibility());
    }

    @Test
    public void photosAreSentFromTheGalleryAndTheCamera() throws Exception {
        ChattingRoomActivity activity = open(room.roomNo);
        activity.binding.btnGallery.performClick();
        ShadowLooper.idleMainLooper();
        // nextStarted gives the next intent the app asked to start, here the gallery screen.
        Intent gallery = host.nextStarted();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>(List.of(photo(activity).getPath()));
        // The gallery's answer is a list of file paths under select_data; the room uploads the
        // file and sends its URL.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("select_data", picked));
        AppHost.await("the photo message", () -> activity.messages.size() == 1);
        assertTrue(last(activity).getImageUrl().startsWith(host.server.url() + "/images/uploads/"));
        // Exactly one upload is stored under /images/uploads/ on the server.
        assertEquals(1, host.server.images.keySet().stream().filter(p -> p.startsWith("/images/uploads/")).count());

        // With the camera permission already granted, the button goes straight to the capture
        // intent.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.binding.btnCamera.performClick();
        ShadowLooper.idleMainLooper();
        Intent camera = host.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The last segment of the EXTRA_OUTPUT Uri names the file under files/share; the test
        // writes the bytes there, playing the camera's part.
        try (OutputStream out = new FileOutputStream(new File(new File(app.getFilesDir(), "share"), output.getLastPathSegment()))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 4, (byte) 0xFF, (byte) 0xD9});
        }
        // The camera returns no data, so the room reads the photo from the output Uri it handed
        // out.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        AppHost.await("the camera's photo message", () -> activity.messages.size() == 2);
        // The camera's photo message has this fixed content, checked as it stands.
        assertEquals("\uC774\uBBF8\uC9C0", last(activity).getContent());
    }

    @Test
    public void theGalleryHandsBackThePhotosPickedUpToItsMaximum() throws Exception {
        // The granted permission lets the gallery query MediaStore, where the two rows are
        // inserted next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        for (String name : List.of("a.jpg", "b.jpg")) {
            android.content.ContentValues row = new android.content.ContentValues();
            row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        // max_count 1 lets only one photo be picked.
        GalleryActivity gallery = (GalleryActivity) AppHost.start(new Intent(app, GalleryActivity.class).putExtra("max_count", 1));
        // Pressing done with nothing picked shows a dialog instead of returning.
        gallery.findViewById(R.id.btnDone).performClick();
        assertEquals(app.getString(R.string.msg_select_picture),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());

        android.widget.GridView grid = gallery.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // The second click is refused at the maximum, so the counter stays at "1 / 1".
        grid.getAdapter().getView(0, null, grid).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        assertEquals("1 / 1", ((TextView) gallery.findViewById(R.id.txtCount)).getText().toString());
        gallery.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Only the first image's path comes back in select_data.
        assertEquals(List.of(gallery.images.get(0).getImagePath()), shadowOf(gallery).getResultIntent().getSerializableExtra("select_data"));
    }

    @Test
    public void theRoomsAlarmIsTurnedOffAndOn() throws Exception {
        ChattingRoomActivity activity = open(room.roomNo);
        // Turning the alarm off sets "n" for 1001 on the server, shows the alarm icon and a toast.
        menu(activity, NotificationType.NOTI_OFF);
        AppHost.await("the alarm icon", () -> activity.binding.imgAlarm.getVisibility() == View.VISIBLE);
        assertEquals("n", room.alarm.get("1001"));
        assertEquals(app.getString(R.string.msg_alarm_off), ShadowToast.getTextOfLatestToast());

        // Tapping the icon turns the alarm back on ("y") and hides the icon.
        activity.binding.imgAlarm.performClick();
        AppHost.await("the alarm icon gone", () -> activity.binding.imgAlarm.getVisibility() == View.GONE);
        assertEquals("y", room.alarm.get("1001"));
    }

    @Test
    public void theMemberIsFollowedThenUnfollowedAfterTheQuestion() throws Exception {
        ChattingRoomActivity activity = open(room.roomNo);
        menu(activity, NotificationType.FOLLOW);
        // getOrDefault covers the state before any follow, when 1001 has no set yet.
        AppHost.await("the follow", () -> chat.following.getOrDefault("1001", java.util.Set.of()).contains("1002"));
        AppHost.await("the toast", () -> app.getString(R.string.msg_follow_complete).equals(ShadowToast.getTextOfLatestToast()));

        menu(activity, NotificationType.UNFOLLOW);
        // Unfollowing asks first, naming the member by nickname.
        assertEquals("Stop following Ann?", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.await("the unfollow", () -> chat.following.get("1001").isEmpty());
        // The screen's follow state turns to "n" once the unfollow is done.
        AppHost.await("the follow state", () -> "n".equals(activity.followingYn));
    }

    @Test
    public void aRoomReopenedInTheSameScreenStillRunsItsMenu() throws Exception {
        host.server.addMember("1003").nickname = "Bo";
        ChatApi.Room other = chat.openRoom("1001", "1003");
        ChattingRoomActivity activity = open(room.roomNo);
        // newIntent delivers a second room to the same activity, which reloads with Bo as its
        // title.
        AppHost.newIntent(activity, new Intent(app, ChattingRoomActivity.class).putExtra("room_no", other.roomNo));
        AppHost.await("the other room", () -> activity.binding.txtTitle.getText().toString().contains("Bo"));
        // The follow must now target 1003, showing that the menu acts on the reloaded room's
        // member.
        menu(activity, NotificationType.FOLLOW);
        AppHost.await("the follow", () -> chat.following.getOrDefault("1001", java.util.Set.of()).contains("1003"));
    }

    @Test
    public void theGiftButtonOpensTheMembersPage() throws Exception {
        ChattingRoomActivity activity = open(room.roomNo);
        activity.binding.btnGift.performClick();
        Intent page = host.nextStarted();
        assertEquals(SubWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page link ends with the other member's number.
        assertTrue(page.getStringExtra("link").endsWith("1002"));
    }

    @Test
    public void leavingTheRoomAsksFirst() throws Exception {
        ChattingRoomActivity activity = open(room.roomNo);
        menu(activity, NotificationType.EXIT);
        // Saying no leaves the room untouched on the server.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(room.left.contains("1001"));

        menu(activity, NotificationType.EXIT);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Saying yes records 1001 as gone from the room, closes the screen and shows a toast.
        AppHost.await("the room closed", activity::isFinishing);
        assertTrue(room.left.contains("1001"));
        assertEquals(app.getString(R.string.msg_exit_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blockingTheMemberClosesTheRoom() throws Exception {
        ChattingRoomActivity activity = open(room.roomNo);
        menu(activity, NotificationType.BLOCK);
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.await("the room closed", activity::isFinishing);
        // The block is stored in 1001's denied set before the screen closes.
        assertTrue(chat.denied.get("1001").contains("1002"));
    }

    @Test
    public void aMessageIsDeletedAfterTheQuestion() throws Exception {
        chat.post(room.roomNo, "1002", "one");
        chat.post(room.roomNo, "1002", "two");
        ChattingRoomActivity activity = open(room.roomNo);
        // Long-pressing the first message's text opens its menu, where delete is picked.
        action(row(activity, 0).findViewById(R.id.txtMessage), true, R.string.delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        AppHost.await("the deletion", () -> activity.messages.size() == 1);
        assertEquals("two", activity.messages.get(0).getContent());
        // The server keeps the message but hides it for 1001 only, which visibleCount also
        // honours.
        assertTrue(chat.messages.get(0).hiddenFor.contains("1001"));
    }

    @Test
    public void aPhotoIsReportedForAReasonAndLeavesTheList() throws Exception {
        chat.postImage(room.roomNo, "1002", host.server.url() + "/images/emoticon/x.png");
        ChattingRoomActivity activity = open(room.roomNo);
        action(row(activity, 0).findViewById(R.id.img), true, R.string.report);
        Dialog report = ShadowDialog.getLatestDialog();
        // Reporting before a reason is chosen only shows a toast.
        report.findViewById(R.id.btnReport).performClick();
        assertEquals(app.getString(R.string.msg_select_reason), ShadowToast.getTextOfLatestToast());

        RecyclerView reasons = report.findViewById(R.id.recyclerView);
        // The three reasons load after the dialog opens, so the wait comes before the list is laid
        // out.
        AppHost.await("the reasons", () -> reasons.getAdapter().getItemCount() == 3);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 400, 800);
        // The second reason (position 1) is sent with reason code "2".
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        report.findViewById(R.id.btnReport).performClick();
        // A reported message leaves the list, and the dialog closes.
        AppHost.await("the report", () -> activity.messages.isEmpty());
        assertEquals("2", chat.reports.get(0).get("reasonCode"));
        assertFalse(report.isShowing());
    }

    @Test
    public void aMessageIsCopiedAndShared() throws Exception {
        chat.post(room.roomNo, "1002", "copy me");
        ChattingRoomActivity activity = open(room.roomNo);
        action(row(activity, 0).findViewById(R.id.txtMessage), true, R.string.copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the message's text on the system clipboard.
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        action(row(activity, 0).findViewById(R.id.txtMessage), true, R.string.share);
        Intent chooser = host.nextStarted();
        // Share starts a chooser, and the text is inside the intent it wraps.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("copy me", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aMessageIsForwardedToAnotherRoomWhichThenOpens() throws Exception {
        host.server.addMember("1003").nickname = "Bo";
        ChatApi.Room other = chat.openRoom("1001", "1003");
        chat.post(other.roomNo, "1003", "hey");
        chat.post(room.roomNo, "1002", "pass it on");
        ChattingRoomActivity activity = open(room.roomNo);
        action(row(activity, 0).findViewById(R.id.txtMessage), true, R.string.forward);
        Intent select = host.nextStarted();
        // Forwarding starts the room picker with the message text in the content extra.
        assertEquals("pass it on", select.getStringExtra("content"));

        // The picker is started by hand from the captured intent.
        SelectChattingRoomActivity picker = (SelectChattingRoomActivity) AppHost.start(select);
        // Confirming with no target picked only shows a toast.
        picker.binding.buttonView.performClick();
        assertEquals(app.getString(R.string.msg_choice_target), ShadowToast.getTextOfLatestToast());
        picker.getViewPager().setCurrentItem(1, false);
        ChatRoomListFragment rooms = (ChatRoomListFragment) picker.getPagerAdapter().getItem(1);
        AppHost.await("the room list", () -> rooms.items.size() == 2 && rooms.binding != null);
        RecyclerView list = (RecyclerView) rooms.binding.content;
        AppHost.await("the rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        // The list's order is not fixed, so the row is chosen by matching the other room's number.
        int otherRow = ((com.gallario.dailycafe.model.ChattingRoomModel) rooms.items.get(0)).getChattingroomNo().equals(other.roomNo) ? 0 : 1;
        list.findViewHolderForAdapterPosition(otherRow).itemView.performClick();
        picker.binding.buttonView.performClick();

        Intent opened = host.nextStarted();
        assertEquals(ChattingRoomActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(other.roomNo, opened.getStringExtra("room_no"));
        // The forwarded text is the newest message on the server, and the picker closes after
        // opening the target room.
        assertEquals("pass it on", chat.messages.get(chat.messages.size() - 1).content);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aFriendOfTheFollowingListGetsARoomForTheForward() throws Exception {
        host.server.addMember("1003").nickname = "Bo";
        // A LinkedHashSet makes the following set mutable and keeps its order.
        chat.following.put("1001", new java.util.LinkedHashSet<>(List.of("1003")));
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // chatting_type 1 with content opens the picker for sending that text.
        Intent select = new Intent(app, SelectChattingRoomActivity.class).putExtra("chatting_type", 1).putExtra("content", "hi Bo");
        SelectChattingRoomActivity picker = (SelectChattingRoomActivity) AppHost.start(select);
        FollowingListFragment friends = (FollowingListFragment) picker.getPagerAdapter().getItem(0);
        AppHost.await("the following list", () -> friends.items.size() == 1 && friends.binding != null);
        // The count label shows the one followed member.
        assertEquals("1 people", friends.binding.txtCount.getText().toString());
        RecyclerView list = friends.binding.recyclerView;
        AppHost.await("the rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        picker.binding.buttonView.performClick();

        Intent opened = host.nextStarted();
        // A room that did not exist is made for 1001 and Bo, and the picker opens it.
        ChatApi.Room made = chat.rooms.get(opened.getStringExtra("room_no"));
        assertTrue(made.members.contains("1003"));
        // The text is the first message on the server, since no other message was posted.
        assertEquals("hi Bo", chat.messages.get(0).content);
    }

    @Test
    public void theRoomsPhotosAreShownAndOneIsSaved() throws Exception {
        // The server serves these bytes at the uploads path that the photo message names.
        host.server.images.put("/images/uploads/p.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        String url = host.server.url() + "/images/uploads/p.png";
        chat.postImage(room.roomNo, "1002", url);
        ChattingRoomActivity activity = open(room.roomNo);
        row(activity, 0).findViewById(R.id.img).performClick();
        // Tapping a photo opens the photo screen on that image's URL.
        Intent intent = host.nextStarted();
        assertEquals(url, intent.getStringExtra("current_image"));

        ImageGalleryActivity gallery = (ImageGalleryActivity) AppHost.start(intent);
        // The photo screen loads all of the room's photos; here there is one, so the title reads
        // "1 / 1".
        AppHost.await("the room's photos", () -> gallery.imageUrls.size() == 1);
        assertEquals("1 / 1", gallery.binding.titleView.getText().toString());
        // Robolectric keeps "external storage" apart from the public folders below it on a device.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // Saving writes the shown photo into Downloads under the last segment of its URL.
        gallery.binding.tabView.performClick();
        AppHost.await("the saved toast", () -> app.getString(R.string.save_complete).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "p.png").exists());
    }

    @Test
    public void aCouponsButtonOpensItsPage() throws Exception {
        // The coupon message carries its link, its text, the item and the button label.
        chat.postCoupon(room.roomNo, "1002", "2", "https://mapp.appservice.example/coupon/1", "Enjoy a latte", "Cafe Latte", "See the coupon");
        ChattingRoomActivity activity = open(room.roomNo);
        View coupon = row(activity, 0);
        // The row's title is built from the sender's nickname.
        assertEquals("Ann sent a coupon.", ((TextView) coupon.findViewById(R.id.txtTitle)).getText().toString());
        coupon.findViewById(R.id.btnShow).performClick();
        Intent page = host.nextStarted();
        assertEquals(SubWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The button opens the web page screen on the coupon's own link.
        assertEquals("https://mapp.appservice.example/coupon/1", page.getStringExtra("link"));
    }
}
