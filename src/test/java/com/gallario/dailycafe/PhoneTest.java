package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The screens within a few touches of the start, on a phone of 360 by 740 dp: each control shows, on the screen, and takes a touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneTest {
    private AppHost host;

    /** The screen the app opens next, once it has laid it out, with no control 0 px or off the screen. */
    private Activity next() throws ClassNotFoundException {
        Activity screen = AppHost.start(host.nextStarted());
        fits(screen.getWindow().getDecorView(), screen.getClass().getSimpleName());
        return screen;
    }

    private static void fits(View window, String name) {
        ShadowLooper.idleMainLooper();
        assertEquals(name + " on a phone", List.of(), Layouts.faults(window));
    }

    /** A finger on the control: it must be where nothing else takes the touch. */
    private static void touch(Activity screen, int id) {
        Layouts.touch(screen.getWindow().getDecorView(), screen.findViewById(id));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theScreensNearTheStartFitAPhoneAndTakeTouches() throws Exception {
        try (AppHost host = new AppHost()) {
            this.host = host;
            // A logged-in member with a chat room, as after signing in.
            host.server.addMember("1001").nickname = "Me";
            host.server.addMember("1002").nickname = "Ann";
            standin.ChatApi chat = new standin.ChatApi();
            host.server.areas.add(chat);
            chat.post(chat.openRoom("1001", "1002").roomNo, "1002", "Hi, are you there?");
            String[] tokens = host.server.login("1001", 3600);
            app.account.AccountHelper session = ((BaseApplication) RuntimeEnvironment.getApplication()).getAccountHelper();
            session.setMemberNo("1001");
            session.setAccessToken(tokens[0]);
            session.setRefreshToken(tokens[1]);

            Activity splash = host.launch();
            fits(splash.getWindow().getDecorView(), "the splash");
            MainActivity main = (MainActivity) next();
            MainActivity.JsBridge page = (MainActivity.JsBridge) shadowOf(main.binding.webView).getJavascriptInterface("AndroidBridge");

            // The login hub, the email login and the find screen behind it; the sign-up.
            page.openLogin("{\"__callback__\":\"c\"}");
            Activity hub = next();
            touch(hub, R.id.email_login_btn);
            Activity login = next();
            touch(login, R.id.find_id_pw);
            next();
            touch(hub, R.id.sign_up);
            next();

            page.openPolicy("{\"__callback__\":\"c\",\"data\":{\"gubun1\":\"0\"}}");
            next();

            page.openBenefit("{\"__callback__\":\"c\"}");
            touch(next(), R.id.shopping_more_btn);
            next();

            page.openChattingRoom("{\"__callback__\":\"c\",\"data\":{\"roomNo\":\"1\"}}");
            Activity room = next();
            touch(room, R.id.btnAdd);
            fits(room.getWindow().getDecorView(), "the room's add bar");
            touch(room, R.id.btnEmoticon);
            fits(room.getWindow().getDecorView(), "the room's emoticons");

            page.setNotificationSound("{\"__callback__\":\"c\"}");
            ShadowLooper.idleMainLooper();
            Dialog sounds = ShadowDialog.getLatestDialog();
            fits(sounds.getWindow().getDecorView(), "the sound dialog");
            Layouts.touch(sounds.getWindow().getDecorView(), sounds.findViewById(R.id.btnOk));
        }
    }
}
