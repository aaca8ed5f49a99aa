/*
 * Drives the app's push handling under Robolectric by feeding data messages straight into
 * MyFirebaseMessagingService.onMessageReceived. After each push the test checks two things: what
 * reached the chat listener registered on the application's push dispatcher, and what the shadow
 * NotificationManager recorded. Other tests follow a notification tap or an outside link through
 * FCMActivity to the next started screen. The rest register the push token for a logged-in member
 * on the test server, and store the install referrer.
 */
package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.fcm.FCMActivity;
import com.gallario.dailycafe.fcm.MyFirebaseMessagingService;
import com.gallario.dailycafe.intro.view.SplashActivity2;
import com.gallario.dailycafe.main.ui.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.notification.NotificationChannelHelper;
import listeners.PairListener;
import standin.AppApiServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Opened fresh in setUp and closed in tearDown; tests take the test server and the intents
     * started by the app from it.
     */
    private AppHost host;
    private BaseApplication app;
    private MyFirebaseMessagingService service;
    private NotificationManager notifications;
    /** What the chat screens listening for pushes heard. */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // create() runs the service's onCreate, so onMessageReceived can be called directly
        // without the system starting the service.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The listener sits on the application's dispatcher rather than on a screen, so it hears
        // every chat push whether or not one is posted. Each callback is logged as kind room/seq:
        // onPairFirst("7", "55") becomes "message 7/55", and a read receipt becomes "read 7/55".
        app.pushDispatcher.getCallbacks().add(new PairListener() {
            @Override
            public void onPairFirst(String room, String seq) {
                heard.add("message " + room + "/" + seq);
            }

            @Override
            public void onPairSecond(String room, String seq) {
                heard.add("read " + room + "/" + seq);
            }
        });
    }

    @After
    public void tearDown() {
        // Releases the host opened in setUp, once per test.
        host.close();
    }

    /** A data push as the messaging service receives it. */
    private void receive(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        service.onMessageReceived(new RemoteMessage(bundle));
        // Runs anything the service posted to the main thread before the asserts read heard or the
        // posted notifications.
        ShadowLooper.idleMainLooper();
    }

    private List<Notification> posted() {
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void aChatPushForTheOpenRoomRefreshesItWithoutANotification() {
        // With room 7 marked as the open one, its push only reaches the listeners: heard holds
        // "message 7/55" and nothing is posted.
        app.setCurrentRoomNo("7");
        receive("pushType", "4", "menuType", "1", "targetNo", "7", "targetNo2", "55", "message", "Hi");

        assertEquals(List.of("message 7/55"), heard);
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aChatPushForAnotherRoomIsNotifiedUnlessItsAlarmIsOff() {
        app.setCurrentRoomNo("7");
        // Both pushes reach the listeners, but only the second is posted: the first carries
        // alarm=n, so posted() has one entry whose text is Hello.
        receive("pushType", "4", "menuType", "1", "targetNo", "8", "targetNo2", "3", "alarm", "n", "message", "Muted");
        receive("pushType", "4", "menuType", "1", "targetNo", "8", "targetNo2", "4", "message", "Hello");

        assertEquals(List.of("message 8/3", "message 8/4"), heard);
        assertEquals(1, posted().size());
        assertEquals("Hello", posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aReadReceiptOnlyUpdatesTheListeners() {
        // menuType 2 is routed to onPairSecond and posts nothing, even with no current room set.
        receive("pushType", "4", "menuType", "2", "targetNo", "7", "targetNo2", "55");

        assertEquals(List.of("read 7/55"), heard);
        assertTrue(posted().isEmpty());
    }

    @Test
    public void aPushIsNotifiedOnTheChannelWithTheChosenSoundAndItsTapOpensTheApp() throws Exception {
        String sound = "content://media/internal/audio/media/5";
        app.getPrefs().setSoundUri(sound);
        // The channel is recreated after the sound is saved, because a notification channel's
        // sound is fixed once the channel exists; only then does getNotificationChannel report the
        // new sound.
        NotificationChannelHelper.INSTANCE.recreateChannel(app);
        // The message carries HTML markup; the assertion below expects the tags stripped, leaving
        // New coupon as the text.
        receive("pushType", "1", "title", "Event", "message", "<b>New</b> coupon", "link", "https://mapp.appservice.example/event/1");

        Notification notification = posted().get(0);
        assertEquals(app.getPrefs().getChannelId(), notification.getChannelId());
        assertEquals(Uri.parse(sound), notifications.getNotificationChannel(notification.getChannelId()).getSound());
        assertEquals("Event", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("New coupon", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // getSavedIntent unwraps the tap's PendingIntent; it targets FCMActivity rather than a
        // screen, so where the tap leads is decided when it arrives.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(FCMActivity.class.getName(), tap.getComponent().getClassName());
        // With no screen of the app running, FCMActivity forwards to the splash and hands the
        // push's link on as the linkUrl extra.
        AppHost.start(tap);
        Intent next = host.nextStarted();
        assertEquals("a cold start goes through the splash", SplashActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("https://mapp.appservice.example/event/1", next.getStringExtra("linkUrl"));
    }

    @Test
    public void theTokenMadeAtTheStartIsRegisteredForTheMember() throws Exception {
        // The member exists on the test server and is logged in locally with a token from it, so
        // the registration has an account to attach to.
        AppApiServer.Member member = host.server.addMember("1001");
        app.getAccountHelper().setMemberNo("1001");
        app.getAccountHelper().setAccessToken(host.server.login("1001", 3600)[0]);

        host.launch();
        // The system runs the messaging service the SDK started with the new token.
        Robolectric.buildService(MyFirebaseMessagingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        // Waits until the server's registrationId equals the token the app saved, so it fails both
        // when nothing was sent and when a different token was sent.
        AppHost.await("the token to be registered", () -> member.registrationId != null && member.registrationId.equals(app.getPrefs().getPushToken()));
    }

    @Test
    public void theInstallReferrerIsStored() {
        // Sent through the application like the system's broadcast, so whichever receiver the app
        // declared for this action runs; idling lets it finish before the prefs are read.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=friend"));
        ShadowLooper.idleMainLooper();

        assertEquals("utm_source=friend", app.getPrefs().getReferrer());
    }

    /** A link from outside, as the system delivers it: to the activity the manifest's filters name. */
    private Activity open(String url) throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest's intent filters; the
        // assertion fails the test if the link would land anywhere but FCMActivity.
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(FCMActivity.class.getName(), target.activityInfo.name);
        return AppHost.start(link.setClassName(app, target.activityInfo.name));
    }

    @Test
    public void aLinkStartsTheAppAtItsPageAndKeepsItsRecommendCode() throws Exception {
        // The link carries a page path and a recommend code; FCMActivity, the splash and the
        // screen after it are each started by hand from the intent the previous one started.
        open("https://mapp.appservice.example/?recommendCode=R7&link=event/3");
        Intent splash = host.nextStarted();
        assertEquals(SplashActivity2.class.getName(), splash.getComponent().getClassName());
        AppHost.start(splash);
        AppHost.start(host.nextStarted());

        // The fourth started intent holds the full page address in the kakaolink extra, built from
        // the link parameter, and the recommend code R7 is already saved.
        assertEquals("https://mapp.appservice.example/event/3", host.nextStarted().getStringExtra("kakaolink"));
        assertEquals("R7", app.getPrefs().getRecommendCode());
    }

    @Test
    public void aDynamicLinkReachesTheOpenMainScreen() throws Exception {
        // The fake task list shows MainActivity at both the base and top of the running task,
        // which lets FCMActivity send the link to it instead of to the splash.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = main.get().getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));

        open("https://dailycafe.page.link/?link=https://mapp.appservice.example/event/1");
        Intent next = host.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // newIntent hands the intent to the MainActivity already running; that screen then starts
        // one more intent carrying the dynamiclink extra.
        main.newIntent(next);

        assertEquals("https://mapp.appservice.example/event/1", host.nextStarted().getStringExtra("dynamiclink"));
    }
}
