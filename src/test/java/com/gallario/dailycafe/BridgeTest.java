package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;

import com.gallario.dailycafe.chat.ui.ChattingRoomActivity;
import com.gallario.dailycafe.login.view.find.ChangePwdForLoginActivity;
import com.gallario.dailycafe.main.ui.MainActivity;
import com.gallario.dailycafe.main.ui.SubWebViewActivity;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.account.AccountHelper;
import app.prefs.AppPreferences;
import standin.FindApi;
import com.gallario.dailycafe.base.BaseApplication;

/** The main screen's page calls, driven as the page's script would call the bridge. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.server.addMember("m1");
        String[] tokens = host.server.login("m1", 3600);
        AccountHelper session = app().getAccountHelper();
        session.setAccessToken(tokens[0]);
        session.setRefreshToken(tokens[1]);
        session.setMemberNo("m1");
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("recommendCode", "R100")).setup().get();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    private static MainActivity.JsBridge bridge(WebView webView) {
        return (MainActivity.JsBridge) shadowOf(webView).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    private MainActivity.JsBridge bridge() {
        return bridge(main.binding.webView);
    }

    /** The page's last answer: the javascript: URL or script the app ran in the page. */
    private String answer() {
        ShadowLooper.idleMainLooper();
        return shadowOf(main.binding.webView).getLastLoadedUrl();
    }

    private String script() {
        AppHost.await("the page's answer", () -> shadowOf(main.binding.webView).getLastEvaluatedJavascript() != null);
        return shadowOf(main.binding.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void pageOpensWithTheSessionsAuthorization() {
        assertEquals(System.getProperty("dailycafe.host") + "/", shadowOf(main.binding.webView).getLastLoadedUrl());
        assertEquals(app().getAccountHelper().getAccessToken(),
                shadowOf(main.binding.webView).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void appVersion() {
        bridge().getAppVersion("{\"__callback__\":\"v\"}");
        assertEquals("javascript:Native.prototype.callbackObj[\"v\"](\"{\\\"versionCode\\\":1,\\\"versionName\\\":\\\"1.0\\\"}\")", answer());
    }

    @Test
    public void recommendCodeIsReadOnce() {
        bridge().getRecommendCode("{\"__callback__\":\"r\"}");
        assertTrue(answer().contains("R100"));
        bridge().getRecommendCode("{\"__callback__\":\"r\"}");
        assertTrue(answer().contains("\\\"recommendCode\\\":\\\"\\\""));
    }

    @Test
    public void badJsonOrNoCallbackNameIsRefusedBeforeAnythingRuns() {
        String before = shadowOf(main.binding.webView).getLastLoadedUrl();
        assertThrows(JSONException.class, () -> bridge().getRecommendCode("not json"));
        assertThrows(JSONException.class, () -> bridge().openLogin("{\"data\":{}}"));
        assertEquals(before, answer());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withdrawalScreenGetsThePointAndMember() {
        bridge().openWithdrawal("{\"__callback__\":\"w\",\"data\":{\"point\":500}}");
        Intent withdrawal = host.nextStarted();
        assertTrue(withdrawal.getComponent().getClassName().endsWith("WithdrawalActivity"));
        assertEquals("500", withdrawal.getStringExtra("point"));
        assertEquals("m1", withdrawal.getStringExtra("memberNo"));
    }

    @Test
    public void loginAndNonMemberHelp() {
        bridge().openLogin("{\"__callback__\":\"l\"}");
        assertTrue(host.nextStarted().getComponent().getClassName().endsWith("LoginMainActivity"));
        bridge().openNonMemberSupport("{\"__callback__\":\"l\"}");
        Intent help = host.nextStarted();
        assertTrue(help.getComponent().getClassName().endsWith("LoginWebViewActivity"));
        assertTrue(help.getBooleanExtra("navigation", false));
        assertNotNull(help.getStringExtra("url"));
    }

    @Test
    public void policyScreens() {
        bridge().openPolicy("{\"__callback__\":\"p\",\"data\":{\"gubun1\":\"0\"}}");
        assertTrue(host.nextStarted().getComponent().getClassName().endsWith("PolicyMainActivity"));
        bridge().openPolicy("{\"__callback__\":\"p\",\"data\":{\"gubun1\":\"2\"}}");
        Intent policy = host.nextStarted();
        assertTrue(policy.getComponent().getClassName().endsWith(".PolicyActivity"));
        assertEquals(2, policy.getIntExtra("policy", 0));
        assertTrue(answer().contains("os"));
    }

    @Test
    public void passwordScreensOpenFromThePage() {
        bridge().openChangePassword("{\"__callback__\":\"c\"}");
        assertTrue(host.nextStarted().getComponent().getClassName().endsWith("ChangePwdForLoginActivity"));
        bridge().openFindPasswordByEmail("{\"__callback__\":\"f\"}");
        assertTrue(host.nextStarted().getComponent().getClassName().endsWith("FindPwdByEmailActivity"));
    }

    /** The page's change-password screen, opened with an expired access token; its current password is typed and checked. */
    private ChangePwdForLoginActivity changePassword(boolean renewable) throws Exception {
        String[] expired = host.server.login("m1", -10);
        app().getAccountHelper().setAccessToken(expired[0]);
        app().getAccountHelper().setRefreshToken(renewable ? expired[1] : "not-the-server's");
        bridge().openChangePassword("{\"__callback__\":\"c\"}");
        ShadowLooper.idleMainLooper();
        Intent intent = host.nextStarted();
        ChangePwdForLoginActivity screen = (ChangePwdForLoginActivity) AppHost.start(intent);
        screen.binding.currentPwdForm.form.editText.requestFocus();
        screen.binding.currentPwdForm.form.editText.setText("secret-pw1");
        screen.binding.newPwdForm.form.editText.requestFocus();
        return screen;
    }

    /** The screen closed (after its message's time on screen): the page hears its result. */
    private void closed(Activity screen) {
        AppHost.await("the screen to close", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.isFinishing();
        });
        shadowOf(main).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPasswordChangeThatRenewedTheSessionReloadsThePageAndOneThatCouldNotLogsOut() throws Exception {
        host.server.areas.add(new FindApi());
        host.server.addEmailMember("m1", "m1@example.com", "secret-pw1", "Member");
        ChangePwdForLoginActivity screen = changePassword(true);
        AppHost.await("the current password checked", () -> screen.isOldPwdVerified);
        screen.binding.newPwdForm.form.editText.setText("new-secret9");
        screen.binding.checkPwdForm.form.editText.setText("new-secret9");
        screen.binding.confirmBtn.performClick();
        closed(screen);
        String renewed = app().getAccountHelper().getAccessToken();
        assertTrue(host.server.isValid(renewed));
        assertEquals(renewed, shadowOf(main.binding.webView).getLastAdditionalHttpHeaders().get("Authorization"));

        closed(changePassword(false));
        assertNull(app().getAccountHelper().getAccessToken());
        assertEquals("", shadowOf(main.binding.webView).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void logoutEndsTheSession() {
        bridge().logout("{\"__callback__\":\"o\"}");
        assertEquals("Native.prototype.callbackObj[\"o\"](\"{\\\"os\\\":\\\"1\\\"}\")", script());
        assertNull(app().getAccountHelper().getAccessToken());
        assertEquals("", app().getAccountHelper().getMemberNo());
    }

    @Test
    public void gpsStateFollowsThePermission() {
        bridge().isGpsOn("{\"__callback__\":\"g\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        bridge().isGpsOn("{\"__callback__\":\"g\"}");
        assertEquals("javascript:Native.prototype.callbackObj[\"g\"]('{\"isGpsOn\":true}')", answer());
    }

    @Test
    public void locationGoesToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) main.getSystemService(Activity.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5);
        here.setLongitude(127.0);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        bridge().getLocation("{\"__callback__\":\"loc\"}");
        assertTrue(answer().contains("\"latitude\":37.5"));
        assertEquals("", main.pendingGpsCallback);
    }

    @Test
    public void screenLockPinIsSetTwiceAndReported() throws Exception {
        bridge().setScreenLock("{\"__callback__\":\"s\"}");
        Intent pinIntent = host.nextStarted();
        Activity pin = AppHost.start(pinIntent);
        for (int round = 0; round < 2; round++) {
            for (String digit : new String[]{"btn1", "btn2", "btn3", "btn4"}) {
                pin.findViewById(pin.getResources().getIdentifier(digit, "id", pin.getPackageName())).performClick();
            }
        }
        assertTrue(pin.isFinishing());
        shadowOf(main).receiveResult(pinIntent, shadowOf(pin).getResultCode(), null);
        assertEquals("javascript:Native.prototype.callbackObj[\"s\"]('{\"result\":true}')", answer());
        AppPreferences prefs = app().getPrefs();
        assertTrue(prefs.isLockEnabled());
        assertEquals("1234", prefs.getLockPin());
    }

    @Test
    public void photoIsPickedCroppedUploadedAndItsAddressGoesToThePage() throws Exception {
        File photo = new File(main.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        bridge().uploadImage("{\"__callback__\":\"img\",\"data\":{\"imageCode\":\"1\"}}");
        ShadowLooper.idleMainLooper();
        Intent pick = host.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent cropIntent = host.nextStarted();
        Activity crop = AppHost.start(cropIntent);
        crop.findViewById(crop.getResources().getIdentifier("btnCrop", "id", crop.getPackageName())).performClick();
        AppHost.await("the crop to finish", crop::isFinishing);
        shadowOf(main).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        AppHost.await("the upload", () -> !host.server.images.isEmpty() && answer().contains("img"));
        String path = host.server.images.keySet().iterator().next();
        // The address arrives JSON-quoted, its slashes escaped.
        assertTrue(answer().contains(path.replace("/", "\\/")));
    }

    @Test
    public void aRegisteredTalkAnswersItsStore() {
        bridge().openTalk("{\"__callback__\":\"t\",\"data\":{\"talkNo\":\"7\"}}");
        ShadowLooper.idleMainLooper();
        Intent talk = host.nextStarted();
        assertTrue(talk.getComponent().getClassName().endsWith("TalkActivity"));
        assertEquals("7", talk.getStringExtra("talkNo"));
        shadowOf(main).receiveResult(talk, Activity.RESULT_OK, new Intent().putExtra("brandNo", "10").putExtra("storeNo", "102"));
        assertEquals("javascript:Native.prototype.callbackObj[\"t\"](\"{\\\"brandNo\\\":\\\"10\\\",\\\"storeNo\\\":\\\"102\\\",\\\"dailymallNo\\\":\\\"\\\"}\")", answer());
    }

    @Test
    public void cancelledPhotoPickAnswersAnEmptyList() {
        bridge().uploadImage("{\"__callback__\":\"img\"}");
        ShadowLooper.idleMainLooper();
        shadowOf(main).receiveResult(host.nextStarted(), Activity.RESULT_CANCELED, null);
        assertEquals("javascript:Native.prototype.callbackObj['img']('[]')", answer());
    }

    @Test
    public void popupsStackAndBackClosesThemThenAsksBeforeQuitting() {
        Message open = Message.obtain(new android.os.Handler(main.getMainLooper()));
        open.obj = main.binding.webView.new WebViewTransport();
        shadowOf(main.binding.webView).getWebChromeClient().onCreateWindow(main.binding.webView, false, true, open);
        assertEquals(2, main.binding.webViewContainer.getChildCount());
        WebView popup = (WebView) main.binding.webViewContainer.getChildAt(1);
        assertNotNull(bridge(popup));
        main.onBackPressed();
        assertEquals("javascript:self.close();", shadowOf(popup).getLastLoadedUrl());
        assertEquals("javascript:orderCancel();", shadowOf(main.binding.webView).getLastLoadedUrl());
        shadowOf(popup).getWebChromeClient().onCloseWindow(popup);
        assertEquals(1, main.binding.webViewContainer.getChildCount());
        main.onBackPressed();
        assertEquals(main.getString(R.string.main_finish_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void chatRoomOpensFromThePageAndFromAChatPushTap() {
        bridge().openChattingRoom("{\"__callback__\":\"c\",\"data\":{\"roomNo\":\"77\"}}");
        assertEquals("77", host.nextStarted().getStringExtra("room_no"));
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pushType", "4").putExtra("menuType", "1").putExtra("targetNo", "78")).setup();
        Intent room = host.nextStarted();
        assertEquals(ChattingRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("78", room.getStringExtra("room_no"));
    }

    @Test
    public void linksIntoTheAppOpenOnlyWhatTheyMay() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        WebView page = main.binding.webView;
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "intent:#Intent;component=com.gallario.dailycafe/.main.ui.SubWebViewActivity;S.link=https://example.test;end"));
        Intent opened = host.nextStarted();
        assertNull(opened.getComponent());
        assertTrue(opened.hasCategory(Intent.CATEGORY_BROWSABLE));
        MainActivity linked = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("dynamiclink", "https://example.test/a")).setup().get();
        assertEquals(host.server.url() + "/", shadowOf(linked.binding.webView).getLastLoadedUrl());
        linked = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("dynamiclink", host.server.url() + "/event/1")).setup().get();
        assertEquals(host.server.url() + "/event/1", shadowOf(linked.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void pushLinkOpensInTheSubWebScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("linkUrl", "https://example.test/event/1")).setup();
        Intent sub = host.nextStarted();
        assertEquals(SubWebViewActivity.class.getName(), sub.getComponent().getClassName());
        SubWebViewActivity screen = (SubWebViewActivity) AppHost.start(sub);
        assertEquals("https://example.test/event/1", shadowOf(screen.binding.webView).getLastLoadedUrl());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
