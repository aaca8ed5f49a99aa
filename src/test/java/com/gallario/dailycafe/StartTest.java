package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.intro.view.SplashActivity2;
import com.gallario.dailycafe.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;
    private BaseApplication app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        app = (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private AlertDialog awaitDialog() {
        AppHost.await("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void freshStartReachesTheMainScreenShowingTheWebApp() throws Exception {
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity2);

        Intent next = host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) AppHost.start(next);
        assertEquals(host.server.url() + "/", shadowOf(main.binding.webView).getLastLoadedUrl());
        assertTrue(host.server.calls.contains("/common/intro/firstConnection"));
        assertEquals("the push token is stored", true, app.getPrefs().getPushToken() != null);
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeTheMainScreen() throws Exception {
        host.server.addMember("1001");
        String[] expired = host.server.login("1001", -60);
        app.getAccountHelper().setMemberNo("1001");
        app.getAccountHelper().setAccessToken(expired[0]);
        app.getAccountHelper().setRefreshToken(expired[1]);

        host.launch();
        assertEquals(MainActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        assertTrue(host.server.calls.contains("/v1/member/republish/token"));
        String accessToken = app.getAccountHelper().getAccessToken();
        assertNotEquals(expired[0], accessToken);
        assertTrue(host.server.isValid(accessToken));
        assertNotEquals(expired[1], app.getAccountHelper().getRefreshToken());
    }

    @Test
    public void aValidTokenIsNotRefreshed() throws Exception {
        host.server.addMember("1001");
        String[] tokens = host.server.login("1001", 3600);
        app.getAccountHelper().setMemberNo("1001");
        app.getAccountHelper().setAccessToken(tokens[0]);
        app.getAccountHelper().setRefreshToken(tokens[1]);

        host.launch();
        host.nextStarted();
        assertFalse(host.server.calls.contains("/v1/member/republish/token"));
        assertEquals(tokens[0], app.getAccountHelper().getAccessToken());
    }

    @Test
    public void anEmptyStoredTokenStillMovesOn() throws Exception {
        app.getAccountHelper().setAccessToken("");
        host.launch();
        assertEquals(MainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertFalse(host.server.calls.contains("/v1/member/republish/token"));
    }

    @Test
    public void aRefusedRefreshClearsTheSessionAndStillMovesOn() throws Exception {
        host.server.addMember("1001");
        String[] expired = host.server.login("1001", -60);
        app.getAccountHelper().setMemberNo("1001");
        app.getAccountHelper().setAccessToken(expired[0]);
        app.getAccountHelper().setRefreshToken("not-the-server's");

        host.launch();
        assertEquals(MainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertEquals(null, app.getAccountHelper().getAccessToken());
        assertEquals(null, app.getAccountHelper().getRefreshToken());
    }

    @Test
    public void aServerThatDemandsAnUpdateShowsTheForcedUpdateDialog() throws Exception {
        host.server.demandUpdate("2.0", 2, true);
        Activity splash = host.launch();

        AlertDialog dialog = awaitDialog();
        assertEquals("Version 2.0 is out.", message(dialog));
        assertEquals("Update", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theUpdateButtonOpensTheStorePage() throws Exception {
        host.server.demandUpdate("2.0", 2, true);
        Activity splash = host.launch();

        click(awaitDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.gallario.dailycafe", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anOptionalUpdateCanBePutOff() throws Exception {
        host.server.demandUpdate("2.0", 2, false);
        host.launch();

        AlertDialog dialog = awaitDialog();
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNoticeHiddenForGoodIsNotShownAgain() throws Exception {
        host.server.notices.add(Map.of("guideNo", "7", "title", "Holiday hours", "content", "Closed on Monday.", "linkUrl", ""));
        host.launch();

        AlertDialog notice = awaitDialog();
        assertEquals("Closed on Monday.", message(notice));
        click(notice, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(MainActivity.class.getName(), host.nextStarted().getComponent().getClassName());

        Dialog shown = ShadowDialog.getLatestDialog();
        host.launch();
        assertEquals(MainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertEquals("no new dialog", shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailingIntroCallStillMovesOn() throws Exception {
        host.server.stop();
        host.launch();
        assertEquals(MainActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }
}
