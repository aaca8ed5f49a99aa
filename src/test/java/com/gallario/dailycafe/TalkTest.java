/*
 * Exercises the store talk: writing a talk on TalkActivity, picking a store nearby or by keyword,
 * attaching a coupon and grade, inserting emoticons, pictures and YouTube videos, and editing a
 * saved talk, all against TalkApi and ChatApi registered as server areas. A step that would open
 * another screen is followed by hand: the started intent is taken from the host, the screen is
 * started with follow, driven, and its result handed back with returnTo. Device positions are
 * simulated through Robolectric's LocationManager shadow. Slow loads are waited on with
 * AppHost.await, which polls conditions on the screens' lists and views.
 */
package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.model.BrandStoreModel;
import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.SearchCouponActivity;
import com.gallario.dailycafe.talk.ui.SearchNearByBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.TalkActivity;
import com.gallario.dailycafe.talk.ui.YoutubeApiTestActivity;
import com.gallario.dailycafe.talk.ui.YoutubeChannelActivity;
import com.gallario.dailycafe.talk.ui.YoutubePlayerActivity;
import com.gallario.dailycafe.talk.ui.YoutubeSearchActivity;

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
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.chat.EmoticonFragment;
import app.talk.handlers.ImageSpanLoader;
import app.talk.handlers.TextUpdateTask;
import app.talk.handlers.YoutubeThumbnailLoader;
import app.talk.handlers.YoutubeThumbnailLoader2;
import callback.SelectionDialog;
import standin.ChatApi;
import standin.TalkApi;

/** The store talk's jobs, from the talk screen the page opens, against the API stand-in and its YouTube search. */
@RunWith(RobolectricTestRunner.class)
public class TalkTest {
    private AppHost host;
    private BaseApplication app;
    /**
     * The TalkApi area: tests seed brands, stores, coupons, videos and talks on it, then read back
     * the talks and grades that registrations wrote.
     */
    private TalkApi talk;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        talk = new TalkApi();
        // The areas are added before any screen starts, so the talk and chat endpoints answer from
        // the first request.
        host.server.areas.add(talk);
        host.server.areas.add(new ChatApi());
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Member 1001 is both created on the server and set as the app's member number, and it is
        // the writer id passed to writeTalk in later tests.
        host.server.addMember("1001").nickname = "Me";
        app.getAccountHelper().setMemberNo("1001");
        talk.addBrand("10", "Bean Coffee");
        // Three stores in all, so the nearby lists below wait for size 3. Store 101 lies 0.0001
        // degrees in latitude and longitude from the simulated City Hall position, which is why it
        // heads the nearby list.
        talk.addStore("101", "10", "Bean Coffee City Hall", 37.5665, 126.9780, "Sejong-daero 110, Jung-gu");
        talk.addStore("102", "10", "Bean Coffee Gangnam", 37.4980, 127.0276, "Gangnam-daero 396");
        talk.addBrand("20", "Tea Garden");
        talk.addStore("201", "20", "Tea Garden Myeongdong", 37.5636, 126.9826, "Myeongdong-gil 14");
        // Coupon 5001 is tied to brand 10, the brand of store 101 that the coupon test selects, so
        // that test expects exactly one coupon.
        talk.addCoupon(5001, "10", "Americano", "Bean Coffee");
        // Titles drive the YouTube searches: "latte" matches only vid1, "roasting" only vid2,
        // "tea" neither, and the channel list shows both.
        talk.addVideo("vid1", "Latte art");
        talk.addVideo("vid2", "Roasting coffee beans");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** The talk screen as the page opens it: a new talk, or the talk numbered talkNo to edit. */
    private TalkActivity openTalk(String talkNo) throws Exception {
        Intent intent = new Intent(app, TalkActivity.class);
        // Without talkNo the screen opens blank for a new talk; with it, the screen loads that
        // saved talk for editing.
        if (talkNo != null) {
            intent.putExtra("talkNo", talkNo);
        }
        return (TalkActivity) AppHost.start(intent);
    }

    /** The screen the app starts next, started. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T follow(Intent started, Class<T> type) throws Exception {
        // The class is checked before starting, so a wrong route fails on this assertion instead
        // of on the unchecked cast.
        assertEquals(type.getName(), started.getComponent().getClassName());
        return (T) AppHost.start(started);
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void returnTo(Activity opener, Intent started, Activity finished) {
        assertTrue(finished.isFinishing());
        // Robolectric does not pass results between activities by itself, so the finished screen's
        // result code and intent are fed to the opener against the intent that started it. Idling
        // then runs the opener's handling of the result.
        shadowOf(opener).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView creates view holders only after a layout pass; measuring and laying it
        // out at 600 by 2000 px binds the first rows, so findViewHolderForAdapterPosition returns
        // a holder instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int imageSpans(EditText text) {
        Editable editable = text.getText();
        // Every emoticon, picture or video put into the message becomes one ImageSpan, so counting
        // spans over the whole text counts the insertions.
        return editable.getSpans(0, editable.length(), ImageSpan.class).length;
    }

    /** The device is at City Hall, with the location permission given. */
    private void locateAtCityHall() {
        // Grants the permission, enables GPS and gives the shadow a fix stamped with the current
        // time, so the nearby screen can read a position as soon as it asks.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5664);
        here.setLongitude(126.9779);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
    }

    /** From the talk's store row: the nearby list, located by the device, and the nearest store picked. */
    private void pickNearestStore(TalkActivity screen) throws Exception {
        screen.binding.layoutBrand.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = host.nextStarted();
        SearchNearByBrandStoreActivity near = follow(started, SearchNearByBrandStoreActivity.class);
        // Waits until all three seeded stores are listed, nearest first; the title view then shows
        // the address that store 101 was seeded with.
        AppHost.await("the nearby stores", () -> near.getStores().size() == 3);
        assertEquals("Sejong-daero 110, Jung-gu", near.binding.titleView.getText().toString());
        assertEquals("Bean Coffee City Hall", near.getStores().get(0).getStoreTitle());
        // The store list is the view bound as webView; tapping row 0 picks store 101 and finishes
        // the nearby screen with it as the result.
        tapRow((RecyclerView) near.binding.webView, 0);
        returnTo(screen, started, near);
    }

    @Test
    public void aTalkAboutANearbyStoreIsWrittenAndRegistered() throws Exception {
        locateAtCityHall();
        TalkActivity screen = openTalk(null);
        pickNearestStore(screen);
        assertEquals("Bean Coffee City Hall", screen.binding.brandTitleText.getText().toString());
        // The coupon row appears only once a store is picked, and goes back to GONE when the store
        // is deleted.
        assertEquals(View.VISIBLE, screen.binding.layoutCoupon.getVisibility());

        screen.binding.messageInput.setText("Great coffee");
        screen.binding.btnRegister.performClick();
        // Registration reaches the server asynchronously, so the test waits for the screen to
        // finish before reading the toast and result.
        AppHost.await("the registration", () -> screen.isFinishing());
        assertEquals(screen.getString(R.string.msg_register_complete), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("101", shadowOf(screen).getResultIntent().getStringExtra("storeNo"));
        // No talk was written before, so this registration is talk 1. Category 1 is a plain talk,
        // while the edit test's category 2 shows as an open pester.
        TalkApi.Talk written = talk.talks.get(1L);
        assertEquals("Great coffee", written.content);
        assertEquals("10", written.brandNo);
        assertEquals("101", written.storeNo);
        assertEquals(1, written.talkCategoryNo);
    }

    @Test
    public void withoutTheLocationPermissionStoresNearTheDefaultPositionAreListed() throws Exception {
        // No permission is granted, so the list starts empty. The denial is delivered by calling
        // onRequestPermissionsResult directly; the screen then shows the toast and lists stores
        // around a default position, with store 101 still first.
        SearchNearByBrandStoreActivity near = (SearchNearByBrandStoreActivity) AppHost.start(new Intent(app, SearchNearByBrandStoreActivity.class));
        ShadowLooper.idleMainLooper();
        assertTrue(near.getStores().isEmpty());
        near.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(near.getString(R.string.could_not_determine_current_location), ShadowToast.getTextOfLatestToast());
        AppHost.await("the stores near the default position", () -> near.getStores().size() == 3);
        assertEquals("Bean Coffee City Hall", near.getStores().get(0).getStoreTitle());
    }

    /** Asked for the position again (btnBack) after the device moved, the nearby list's rows show the new stores, not the old ones. */
    @Test
    public void aNewPositionListsItsStoresInTheRows() throws Exception {
        locateAtCityHall();
        SearchNearByBrandStoreActivity near = (SearchNearByBrandStoreActivity) AppHost.start(new Intent(app, SearchNearByBrandStoreActivity.class));
        AppHost.await("the nearby stores", () -> near.getStores().size() == 3);
        RecyclerView list = (RecyclerView) near.binding.webView;
        assertEquals("Bean Coffee City Hall", rowTitle(list, 0));

        // A later timestamp than the City Hall fix makes this the newest known position.
        Location gangnam = new Location(LocationManager.GPS_PROVIDER);
        gangnam.setLatitude(37.4981);
        gangnam.setLongitude(127.0277);
        gangnam.setTime(System.currentTimeMillis() + 1000);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(gangnam);
        near.binding.backButton.performClick();
        // Waiting on the data's first entry and then reading the row's title shows that the
        // adapter rebinds its rows, not only its list, when the position changes.
        AppHost.await("the stores near Gangnam", () -> near.getStores().get(0).getStoreTitle().equals("Bean Coffee Gangnam"));
        assertEquals("Bean Coffee Gangnam", rowTitle(list, 0));
    }

    private static String rowTitle(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        // The holder is cast to StoreViewHolder to reach the title view bound for that row.
        return ((SearchNearByBrandStoreActivity.StoreAdapter.StoreViewHolder) list.findViewHolderForAdapterPosition(position)).getTitleView().getText().toString();
    }

    @Test
    public void aStoreIsPickedByKeywordFromSuggestionsOrTheBrandAndStoreLists() throws Exception {
        locateAtCityHall();
        TalkActivity screen = openTalk(null);
        screen.binding.layoutBrand.performClick();
        ShadowLooper.idleMainLooper();
        Intent nearStarted = host.nextStarted();
        SearchNearByBrandStoreActivity near = follow(nearStarted, SearchNearByBrandStoreActivity.class);
        near.keywordInput.setText("tea");
        // Suggestions are asked for once typing has paused for 250 ms.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Idling 300 ms passes the 250 ms pause, so the suggestion request has been sent by the
        // time this polls for its two results.
        AppHost.await("the suggestions", () -> near.results.size() == 2);
        assertEquals(View.VISIBLE, near.autoRecyclerView.getVisibility());

        // The editor action submits the typed keyword, which starts SearchBrandStoreActivity with
        // it under the keyword extra.
        near.keywordInput.onEditorAction(6);
        ShadowLooper.idleMainLooper();
        Intent searchStarted = host.nextStarted();
        assertEquals("tea", searchStarted.getStringExtra("keyword"));
        SearchBrandStoreActivity search = follow(searchStarted, SearchBrandStoreActivity.class);
        AppHost.await("the brands and stores", () -> search.brandItems.size() == 1 && search.storeItems.size() == 1);
        assertEquals("Tea Garden", search.brandItems.get(0).getBrandTitle());
        // Row 0 of the list bound as recentHistoryList is store 201. Results go back innermost
        // first: search to nearby, then nearby to the talk screen.
        tapRow((RecyclerView) search.binding.recentHistoryList, 0);
        returnTo(near, searchStarted, search);
        returnTo(screen, nearStarted, near);
        BrandStoreModel picked = screen.selectedStore.getValue();
        assertEquals("201", picked.getStoreNo());
        assertEquals("Tea Garden Myeongdong", screen.binding.brandTitleText.getText().toString());

        // A brand alone (no store) is shown by the brand's name; deleting it resets the row.
        screen.selectedStore.setValue(new BrandStoreModel("", "", "10", "Bean Coffee", null));
        // The row shows the brand title when the model's store number and title are empty.
        assertEquals("Bean Coffee", screen.binding.brandTitleText.getText().toString());
        screen.binding.btnDeleteBrand.performClick();
        assertNull(screen.selectedStore.getValue());
        assertEquals(View.GONE, screen.binding.layoutCoupon.getVisibility());
    }

    /** A keyword typed on the search screen is searched by its button (ViewClickDispatcher kind 6). */
    @Test
    public void theSearchScreensButtonSearchesTheTypedKeyword() throws Exception {
        // Started without a keyword extra, so the search runs only because of the button.
        SearchBrandStoreActivity search = (SearchBrandStoreActivity) AppHost.start(new Intent(app, SearchBrandStoreActivity.class));
        search.keywordInput.setText("tea");
        search.searchButton.performClick();
        AppHost.await("the brands and stores", () -> search.brandItems.size() == 1 && search.storeItems.size() == 1);
        assertEquals("tea", search.getKeyword());
    }

    @Test
    public void theStoreListsSortAndPage() throws Exception {
        // Adds 25 stores named Bean Coffee A to Bean Coffee Y ('A' + 24 is 'Y'), numbered "30" to
        // "324". With the two seeded Bean Coffee stores, "bean" matches 27 stores: 20 on the first
        // page and 7 on the next.
        for (int i = 0; i < 25; i++) {
            talk.addStore("3" + i, "10", "Bean Coffee " + (char) ('A' + i), 37.5, 127.0, "Road " + i);
        }
        // One talk about store 102 is what lets Gangnam lead the popular order, ahead of stores
        // without talks.
        talk.writeTalk("1001", 1, "Good coffee", "10", "102", null, null);
        SearchBrandStoreActivity search = (SearchBrandStoreActivity) AppHost.start(new Intent(app, SearchBrandStoreActivity.class).putExtra("keyword", "bean"));
        AppHost.await("the first stores", () -> search.storeItems.size() == 20);
        // The popular order first: the store talked about.
        assertEquals("Bean Coffee Gangnam", search.storeItems.get(0).getStoreTitle());
        // The more button is visible while stores remain; one click loads the last 7, after which
        // hasMore is false at 27 of 27.
        assertEquals(View.VISIBLE, ((View) search.binding.menuButton).getVisibility());
        ((View) search.binding.menuButton).performClick();
        AppHost.await("the next stores", () -> search.storeItems.size() == 27);
        assertFalse(search.hasMore.getValue());

        ((View) search.binding.negativeButton).performClick();
        // The sort dialog's rows follow CouponSortType's order, so a row is picked by the type's
        // ordinal.
        Dialog sort = ShadowDialog.getLatestDialog();
        tapRow(sort.findViewById(R.id.recyclerView), SelectionDialog.CouponSortType.NAME.ordinal());
        // Sorting restarts at the first page of 20. By name, "Bean Coffee A" comes first because
        // 'A' sorts before 'C' (City Hall) and 'G' (Gangnam).
        AppHost.await("the stores by name", () -> search.storeItems.size() == 20 && search.storeItems.get(0).getStoreTitle().equals("Bean Coffee A"));
        assertEquals(SelectionDialog.CouponSortType.NAME, search.orderType);
        ((View) search.binding.negativeButton).performClick();
        // By latest, "Bean Coffee Y" is first because it was the last store added.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView), SelectionDialog.CouponSortType.LATEST.ordinal());
        AppHost.await("the newest stores", () -> search.storeItems.size() == 20 && search.storeItems.get(0).getStoreTitle().equals("Bean Coffee Y"));
    }

    @Test
    public void aCouponIsAttachedAndItsEarlierGradeShown() throws Exception {
        // An earlier talk by member 1001 with coupon 5001 and grade 4 is what the screen shows as
        // the earlier grade. It is talk 1, so the new registration becomes talk 2.
        talk.writeTalk("1001", 1, "Before", "10", "101", 5001L, 4f);
        TalkActivity screen = openTalk(null);
        screen.selectedStore.setValue(new BrandStoreModel("101", "Bean Coffee City Hall", "10", "Bean Coffee", null));
        screen.binding.layoutCoupon.performClick();
        ShadowLooper.idleMainLooper();
        Intent started = host.nextStarted();
        SearchCouponActivity coupons = follow(started, SearchCouponActivity.class);
        AppHost.await("the coupons", () -> coupons.coupons.size() == 1);
        tapRow(coupons.recyclerView, 0);
        returnTo(screen, started, coupons);
        assertEquals("Americano", screen.binding.couponTitleText.getText().toString());
        assertEquals(View.VISIBLE, screen.binding.layoutEvaluation.getVisibility());
        // The earlier grade arrives from the server after the coupon is attached, so the bar is
        // polled until it reads 4.
        AppHost.await("the earlier grade", () -> screen.binding.ratingBar.getRating() == 4f);

        screen.binding.ratingBar.setRating(2f);
        screen.binding.messageInput.setText("Good value");
        screen.binding.btnRegister.performClick();
        AppHost.await("the registration", () -> screen.isFinishing());
        assertEquals(Long.valueOf(5001), talk.talks.get(2L).dailymallNo);
        assertEquals(2f, talk.grades.get(0).grade, 0f);
        // The result intent carries the coupon number as the string "5001".
        assertEquals("5001", shadowOf(screen).getResultIntent().getStringExtra("dailymallNo"));
    }

    @Test
    public void anEmoticonAndAPictureGoIntoTheTalk() throws Exception {
        TalkActivity screen = openTalk(null);
        screen.binding.emoticonButton.performClick();
        assertEquals(View.VISIBLE, screen.binding.layoutEmoticon.getVisibility());
        // The emoticon tabs and each tab's grid load asynchronously, so the test waits for the tab
        // count, then the fragment's emoticons and binding, then a bound first cell.
        AppHost.await("the emoticon tabs", () -> screen.binding.tabLayout.getTabCount() == 2);
        EmoticonFragment fragment = (EmoticonFragment) screen.pagerAdapter.getItem(0);
        AppHost.await("the emoticons", () -> fragment.emoticons.size() == 2 && fragment.binding != null);
        RecyclerView grid = (RecyclerView) fragment.binding.content;
        AppHost.await("the grid", () -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppHost.await("the emoticon in the text", () -> imageSpans(screen.binding.messageInput) == 1);
        // An emoticon goes in as an img tag pointing at the server's emoticon path, and picking
        // one closes the panel.
        assertTrue(screen.binding.messageInput.getText().toString().startsWith("<img src=\"" + host.server.url() + "/images/emoticon/"));
        assertEquals(View.GONE, screen.binding.layoutEmoticon.getVisibility());

        screen.binding.btnGallery.performClick();
        Dialog sources = ShadowDialog.getLatestDialog();
        // Row 1 of the source dialog starts the gallery picker. Its result is simulated with a
        // list of file paths under "select_data", pointing at a small file written to the cache
        // directory.
        tapRow(sources.findViewById(R.id.recyclerView), 1);
        Intent gallery = host.nextStarted();
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().putExtra("select_data", new ArrayList<>(List.of(photo.getPath()))));
        AppHost.await("the picture in the text", () -> imageSpans(screen.binding.messageInput) == 2);
        // The picture is uploaded, and the text gets an img tag pointing at the server's uploads
        // path, making the second span.
        assertTrue(screen.binding.messageInput.getText().toString().contains(host.server.url() + "/images/uploads/"));
    }

    @Test
    public void aVideoIsFoundOnYoutubeAndEmbedded() throws Exception {
        TalkActivity screen = openTalk(null);
        screen.binding.btnYoutube.performClick();
        ShadowLooper.idleMainLooper();
        Intent channelStarted = host.nextStarted();
        YoutubeChannelActivity channel = follow(channelStarted, YoutubeChannelActivity.class);
        AppHost.await("the videos", () -> channel.items.size() == 2);

        // btnRight on the channel screen opens the YouTube search screen, which first lists both
        // videos.
        channel.findViewById(R.id.btnRight).performClick();
        ShadowLooper.idleMainLooper();
        Intent searchStarted = host.nextStarted();
        YoutubeSearchActivity search = follow(searchStarted, YoutubeSearchActivity.class);
        AppHost.await("the first results", () -> search.items.size() == 2);
        search.binding.editTextKwd.setText("latte");
        search.binding.btnSearch.performClick();
        // "latte" narrows the results to vid1 through the server's YouTube search path.
        AppHost.await("the search result", () -> search.items.size() == 1);
        assertTrue(host.server.calls.contains("/youtube/v3/search"));
        tapRow(search.binding.recyclerView, 0);
        returnTo(channel, searchStarted, search);
        returnTo(screen, channelStarted, channel);
        AppHost.await("the video in the text", () -> imageSpans(screen.binding.messageInput) == 1);
        // The picked video goes into the text as an iframe with vid1's embed URL, displayed as one
        // image span.
        assertEquals("<iframe src=\"https://www.youtube.com/embed/vid1\"  allowfullscreen></iframe>", screen.binding.messageInput.getText().toString());
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyLine() throws Exception {
        YoutubeSearchActivity search = (YoutubeSearchActivity) AppHost.start(new Intent(app, YoutubeSearchActivity.class).putExtra("keyword", "tea"));
        // "tea" matches no video title, so the list stays empty and txtNoData becomes visible.
        AppHost.await("the empty line", () -> search.binding.txtNoData.getVisibility() == View.VISIBLE);
        assertTrue(search.items.isEmpty());
    }

    @Test
    public void aVideosThumbnailPlaysIt() throws Exception {
        YoutubeSearchActivity search = (YoutubeSearchActivity) AppHost.start(new Intent(app, YoutubeSearchActivity.class).putExtra("keyword", "roasting"));
        AppHost.await("the search result", () -> search.items.size() == 1);
        RecyclerView list = search.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        // The click goes to the thumbnail view R.id.img in the row, not to the row itself, and
        // that is what starts the player.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img).performClick();
        YoutubePlayerActivity player = follow(host.nextStarted(), YoutubePlayerActivity.class);
        assertEquals("vid2", player.videoId);
        assertEquals("vid2", ((q7.e) player.playerView.player.b).videoId);
    }

    @Test
    public void aTalkLoadsForEditingAndIsSavedAgain() throws Exception {
        // The saved content holds one emoticon img tag, so loading the talk must produce exactly
        // one span; category 2 shows as an open pester.
        long talkNo = talk.writeTalk("1001", 2, "Old <img src=\"" + host.server.url() + "/images/emoticon/1.png\" /> text", "10", "101", 5001L, 3f);
        TalkActivity screen = openTalk(String.valueOf(talkNo));
        AppHost.await("the talk", () -> screen.talkModel != null && imageSpans(screen.binding.messageInput) == 1);
        assertEquals("Bean Coffee City Hall", screen.binding.brandTitleText.getText().toString());
        assertEquals("Americano", screen.binding.couponTitleText.getText().toString());
        assertEquals(3f, screen.binding.ratingBar.getRating(), 0f);
        assertEquals(screen.getString(R.string.talk_type_open_pester), screen.binding.pesterTypeText.getText().toString());

        screen.binding.messageInput.getText().append(" and more");
        screen.binding.btnRegister.performClick();
        AppHost.await("the edit", () -> screen.isFinishing());
        // Saving an edited talk keeps its number: the server still holds one talk, now ending with
        // the appended text.
        assertEquals(1, talk.talks.size());
        assertTrue(talk.talks.get(talkNo).content.endsWith("text and more"));
    }

    @Test
    public void anEmptyTalkOrOneOfEmoticonsOnlyIsRefused() throws Exception {
        TalkActivity screen = openTalk(null);
        screen.binding.messageInput.setText("   ");
        screen.binding.btnRegister.performClick();
        // Whitespace alone is refused with msg_input_content before any request.
        assertEquals(screen.getString(R.string.msg_input_content), ShadowToast.getTextOfLatestToast());
        screen.binding.messageInput.setText(" <img src=\"" + host.server.url() + "/images/emoticon/1.png\" /> ");
        screen.binding.btnRegister.performClick();
        ShadowLooper.idleMainLooper();
        // Text that is only an emoticon tag between spaces is refused too, raising the toast count
        // to 2, and the insert path is never called.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(screen.isFinishing());
        assertFalse(host.server.calls.contains("/storetalk/talk/insertPermitted"));
    }

    @Test
    public void anOpenPesterNeedsACoupon() throws Exception {
        TalkActivity screen = openTalk(null);
        screen.binding.txtType.performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        // Row 1 of the type dialog is the open pester. Choosing it with no coupon shows
        // msg_select_coupon but still sets the type.
        tapRow(types.findViewById(R.id.recyclerView), 1);
        assertEquals(screen.getString(R.string.msg_select_coupon), ShadowToast.getTextOfLatestToast());
        assertEquals(screen.getString(R.string.talk_type_open_pester), screen.binding.pesterTypeText.getText().toString());

        screen.binding.messageInput.setText("Send me a coupon");
        screen.binding.btnRegister.performClick();
        // Registering an open pester without a coupon shows this info dialog instead of sending
        // the talk.
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.msg_pester_select_coupon), ((TextView) info.findViewById(R.id.txtMessage)).getText().toString());
        assertFalse(host.server.calls.contains("/storetalk/talk/insertPermitted"));
    }

    @Test
    public void theTestScreenKeepsItsTextWhenTheSamplePicturesCannotBeFetched() throws Exception {
        YoutubeApiTestActivity screen = (YoutubeApiTestActivity) AppHost.start(new Intent(app, YoutubeApiTestActivity.class));
        assertNotNull(screen.binding.channelInput);
        screen.findViewById(R.id.btnSample).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
        // Only the main looper has run after the click, so the sample text is still empty; the
        // next test sees it once the loader threads have ended.
        assertEquals("", screen.binding.test3TxtTest.getText().toString());
    }

    /** Pictures that cannot be fetched are left out: the test screen's loaders end without a crash, and the sample text still shows. */
    @Test
    public void theTestScreensLoadersEndWithoutACrashWhenPicturesCannotBeFetched() throws Exception {
        YoutubeApiTestActivity screen = (YoutubeApiTestActivity) AppHost.start(new Intent(app, YoutubeApiTestActivity.class));
        // Crashes on any thread are collected through the default handler, which is restored in
        // the finally block so later tests run with the original one.
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            for (int id : new int[]{R.id.btnImage, R.id.btnYoutube, R.id.btnSample}) {
                screen.findViewById(id).performClick();
            }
            // The loaders are Thread subclasses, so the wait ends when no live thread is one of
            // the three loader classes.
            AppHost.await("the loaders", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread ->
                    thread instanceof ImageSpanLoader || thread instanceof YoutubeThumbnailLoader || thread instanceof YoutubeThumbnailLoader2));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), crashes);
        assertTrue(screen.binding.test3TxtTest.getText().toString().startsWith("\uAC00\uB098\uB2E4\n"));
    }

    /** A piece put in at the cursor (the picture a loader made) leaves the cursor right after it. */
    @Test
    public void aPieceInsertedAtTheCursorLeavesTheCursorAfterIt() throws Exception {
        YoutubeApiTestActivity screen = (YoutubeApiTestActivity) AppHost.start(new Intent(app, YoutubeApiTestActivity.class));
        screen.binding.editText.setText("hello world");
        screen.binding.editText.setSelection(5);
        // The task is run directly on the test thread. With the cursor at 5, just after "hello",
        // inserting " big" (4 characters) gives "hello big world" and moves the cursor to 5 + 4 =
        // 9.
        new TextUpdateTask(screen, new SpannableStringBuilder(" big"), 0).run();
        assertEquals("hello big world", screen.binding.editText.getText().toString());
        assertEquals(9, screen.binding.editText.getSelectionStart());
    }
}
