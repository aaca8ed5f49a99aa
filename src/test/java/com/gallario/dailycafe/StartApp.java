package com.gallario.dailycafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * The start command (not a test): runs the app from its manifest's launcher on Robolectric against
 * the stand-in server and prints each screen's visible texts. Steps come from the file named by
 * -Dsteps, one a line: "tap ID" (or "tap TEXT", a view showing that text), "hold TEXT" (a long press), "type ID TEXT", "back", "wait", "restart" (close every screen and
 * launch again), "page METHOD JSON" (the page calls the app's bridge, as its script would; the page's
 * answers are printed), "answer FILE" (an outside app, e.g. the gallery, hands back the file; "answer"
 * alone cancels), "push KEY=VALUE&KEY=VALUE" (a push message with that data arrives; the notifications
 * posted are printed), "grant PERMISSION" (the user allows it in the system's dialog), "offerwall
 * PUBKEY USERKEY" (the host sets the offerwall SDK up and opens it), "offer APPKEY" (one offer's detail),
 * "adpoint ADKEY" (the host asks the SDK for its ad-point totals), "customized COIN" (the SDK's
 * customized contents: the partner products or an offer's detail),
 * "return" (the user comes back from an outside app the screen opened), "link URL" (the page on the
 * screen follows a link to that address, as the sign-up's identity form does when it is done).
 * -Dupdate=force or optional makes the server demand an update; -Dnotice=TEXT makes it hand out a
 * notice; -Dmember=EMAIL:PASSWORD gives the server an email account (member 1001, phone 01012345678; ":restricted" after
 * it restricts it); -Dkakao=ID gives it a Kakao account (member 1002) and signs this "device" in to
 * Kakao with it (":new" after the ID: an account no member has joined with yet); -Dchat=true logs member 1001 in and gives it a chat room with member 1002.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final Deque<Activity> screens = new ArrayDeque<>();
    private int toastsShown;
    private int notificationsShown;
    private AppHost host;
    /** The last outside app started, waiting for "answer", and the screen that started it. */
    private Intent outside;
    private Activity outsideCaller;

    @Test
    public void run() throws Exception {
        try (AppHost host = new AppHost()) {
            this.host = host;
            // The ad SDKs' servers answer on the same loopback address.
            host.server.areas.add(new standin.AdSdkApi());
            // The benefit screen's items and the news and game-ad feeds.
            standin.BenefitApi benefits = new standin.BenefitApi();
            benefits.addMenu(1, 2, "Reward wall", "earn", 1);
            benefits.addMenu(2, 1, "TNK mall", "shop", 3);
            benefits.addMenu(3, 3, "Games", "play", 5);
            benefits.addBanner(10, 1, "Spring event", "https://event.example/spring?member=", true);
            benefits.addAlliance(20, 1, "Cafe club", "10% off", "https://cafe.example/?m=", true);
            benefits.addCategory(1, 1, "Food");
            benefits.addShopping(30, 1, "Grocer", 1, "https://grocer.example/?m=");
            host.server.areas.add(benefits);
            standin.FeedApi feeds = new standin.FeedApi();
            feeds.addNews("Coffee prices fall", "https://news.example/1", "Economy");
            feeds.addGameAd("android", "Puzzle game", "https://game.example/1", "ad-1", "https://game.example/1.png", "100");
            host.server.areas.add(feeds);
            // The offerwall SDK's server, with two offers; the SDK asks for the device's id.
            standin.OfferwallApi offerwall = new standin.OfferwallApi();
            offerwall.addOffer("app1", "Puzzle Land", "CPA", 100, "com.example.puzzle");
            offerwall.addOffer("app2", "Daily Quiz", "CPA", 50, "com.example.quiz");
            // Ticket coupons to buy with points (user1 holds 300), and a check-in event.
            offerwall.points.put("user1", 300);
            offerwall.addProduct(7, 1, "Cafe", "Coffee", 250);
            offerwall.addProduct(8, 1, "Bakery", "Cake", 900);
            offerwall.eventCode = "E1";
            offerwall.eventTitle = "Daily check-in";
            offerwall.eventReward = 10;
            host.server.areas.add(offerwall);
            android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
            // Sign-up: duplicate checks, the emailed code, prohibited words, recommend codes, new members.
            host.server.areas.add(new standin.SignUpApi());
            // SMS codes, temporary passwords and the terms pages of the find and policy screens.
            standin.FindApi find = new standin.FindApi();
            // Earlier versions of each policy (the terms of use have two).
            find.addOldPolicy("1", "2024.01.01 ~ 2024.12.31", "policy/use/2024");
            find.addOldPolicy("1", "2023.01.01 ~ 2023.12.31", "policy/use/2023");
            for (String gubun : new String[]{"2", "3", "4"}) {
                find.addOldPolicy(gubun, "2024.01.01 ~ 2024.12.31", "policy/" + gubun + "/2024");
            }
            host.server.areas.add(find);
            // The store talk's brands, stores, a coupon and videos to search.
            standin.TalkApi talk = new standin.TalkApi();
            talk.addBrand("10", "Bean Coffee");
            talk.addStore("101", "10", "Bean Coffee City Hall", 37.5665, 126.9780, "Sejong-daero 110, Jung-gu");
            talk.addCoupon(5001, "10", "Americano", "Bean Coffee");
            talk.addVideo("vid1", "Latte art");
            host.server.areas.add(talk);
            standin.ChatApi chat = new standin.ChatApi();
            host.server.areas.add(chat);
            if (Boolean.getBoolean("chat")) {
                // Member 1001 ("Me") is logged in on this device and shares room 1 with 1002 ("Ann").
                host.server.addMember("1001").nickname = "Me";
                host.server.addMember("1002").nickname = "Ann";
                standin.ChatApi.Room room = chat.openRoom("1001", "1002");
                chat.post(room.roomNo, "1002", "Hi, are you there?");
                chat.post(room.roomNo, "1001", "Yes!");
                String[] tokens = host.server.login("1001", 3600);
                app.account.AccountHelper session = ((com.gallario.dailycafe.base.BaseApplication) RuntimeEnvironment.getApplication()).getAccountHelper();
                session.setAccessToken(tokens[0]);
                session.setRefreshToken(tokens[1]);
                session.setMemberNo("1001");
                session.setNickname("Me");
                System.out.println("chat room " + room.roomNo + " between 1001 (you) and 1002");
            }
            String notice = System.getProperty("notice", "");
            if (!notice.isEmpty()) {
                host.server.notices.add(Map.of("guideNo", "1", "title", "Notice", "content", notice, "linkUrl", ""));
            }
            String[] member = System.getProperty("member", "").split(":");
            if (member.length > 1) {
                // Its phone, for finding the ID or password by a texted code.
                find.addPhone(host.server.addEmailMember("1001", member[0], member[1], "Member"), "01012345678");
                if (member.length > 2) {
                    host.server.restrict("1001", "2026.12.01", "Reported by other members", "R01", "2027.01.01");
                }
            }
            String kakao = System.getProperty("kakao", "");
            if (!kakao.isEmpty()) {
                if (!kakao.endsWith(":new")) {
                    host.server.addSnsMember("1002", "1", kakao, "Kakao member");
                }
                com.kakao.sdk.user.UserApiClient.Companion.getInstance().setSignedInUser(new com.kakao.sdk.user.model.User(
                        Long.parseLong(kakao.replace(":new", "")), new com.kakao.sdk.user.model.Account(false, new com.kakao.sdk.user.model.Profile("Kakao member", kakao.endsWith(":new") ? host.server.url() + "/images/intro.png" : null, true))));
            }
            String update = System.getProperty("update", "");
            if (!update.isEmpty()) {
                host.server.demandUpdate("2.0", 2, update.equals("force"));
            }
            // A device has been up a while before the app starts (some click guards compare against uptime).
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
            screens.push(host.launch());
            print("launch");
            settle();
            print("replies");
            String steps = System.getProperty("steps", "");
            for (String step : steps.isEmpty() ? List.<String>of() : Files.readAllLines(Paths.get(steps), StandardCharsets.UTF_8)) {
                if (!step.isBlank()) {
                    System.out.println("-- " + step.trim());
                    perform(step.trim());
                    settle();
                    print(step.trim());
                }
            }
        }
    }

    private void perform(String step) throws ClassNotFoundException {
        String[] parts = step.split(" ", 3);
        switch (parts[0]) {
            case "tap":
                String target = step.substring(4);
                View tapped = byText(overlay() != null ? overlay() : screens.peek().getWindow().getDecorView(), target);
                // A view is named by its id, or by the text it shows (its nearest clickable parent takes the tap).
                while (tapped != null && !tapped.isClickable() && tapped.getParent() instanceof View) {
                    tapped = (View) tapped.getParent();
                }
                View touched = tapped != null ? tapped : find(parts[1]);
                // A disabled view takes no tap, as on a device.
                if (touched.isEnabled()) {
                    touched.performClick();
                } else {
                    System.out.println("[not enabled] " + target);
                }
                break;
            case "hold":
                // A long press on the view showing that text, or its nearest long-clickable parent.
                View held = byText(screens.peek().getWindow().getDecorView(), step.substring(5));
                while (held != null && !held.isLongClickable() && held.getParent() instanceof View) {
                    held = (View) held.getParent();
                }
                held.performLongClick();
                break;
            case "type":
                // "@N" names the screen's Nth text field, for forms whose fields have no ids.
                View field = parts[1].startsWith("@") ? textFields(overlay() != null ? overlay() : screens.peek().getWindow().getDecorView(), new ArrayList<>())
                        .get(Integer.parseInt(parts[1].substring(1)) - 1) : find(parts[1]);
                // A form field's id may name its layout: the text goes into the EditText inside.
                while (!(field instanceof TextView) && field instanceof ViewGroup) {
                    field = firstEditText((ViewGroup) field);
                }
                ((TextView) field).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "back":
                Dialog dialog = dialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else if (popup() != null) {
                    popup().dismiss();
                } else {
                    screens.peek().onBackPressed();
                }
                break;
            case "wait":
                break;
            case "offerwall":
                com.eltetec.offerwall.EltetecOfferwall.getInstance().init(screens.peek(), parts[1], parts[2]);
                com.eltetec.offerwall.EltetecOfferwall.getInstance().startEltetecOfferwallActivity(screens.peek());
                break;
            case "adpoint":
                // The host asks the SDK for its ad-point totals (the SDK caches them for an hour).
                com.eltetec.offerwall.EltetecOfferwall.getInstance().getAdPoint(screens.peek(), parts[1], info ->
                        System.out.println("ad points: CPA " + info.getCpaPoint() + ", CPS " + info.getCpsPoint() + ", finance " + info.getFinancePoint() + ", social " + info.getSocialPoint()));
                break;
            case "customized":
                com.eltetec.offerwall.EltetecOfferwall.getInstance().startEltetecOfferwallCustomizedContents(screens.peek(), Integer.parseInt(parts[1]));
                break;
            case "offer":
                com.eltetec.offerwall.EltetecOfferwall.getInstance().startEltetecOfferwallDetailActivity(screens.peek(), parts[1]);
                break;
            case "page":
                WebView page = topWebView(screens.peek().getWindow().getDecorView());
                Object bridge = shadowOf(page).getJavascriptInterface("AndroidBridge");
                try {
                    bridge.getClass().getMethod(parts[1], String.class).invoke(bridge, parts.length > 2 ? parts[2] : "");
                } catch (ReflectiveOperationException e) {
                    System.out.println("[the bridge refused the call] " + (e.getCause() != null ? e.getCause() : e));
                }
                break;
            case "link":
                // The page on the screen follows a link, or its form posts back to that address.
                WebView linked = topWebView(screens.peek().getWindow().getDecorView());
                if (!shadowOf(linked).getWebViewClient().shouldOverrideUrlLoading(linked, parts[1])) {
                    linked.loadUrl(parts[1]);
                }
                break;
            case "grant":
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(parts[1]);
                break;
            case "push":
                android.os.Bundle message = new android.os.Bundle();
                for (String pair : (parts.length > 2 ? parts[1] + " " + parts[2] : parts[1]).split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    message.putString(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                }
                com.gallario.dailycafe.fcm.MyFirebaseMessagingService service =
                        org.robolectric.Robolectric.buildService(com.gallario.dailycafe.fcm.MyFirebaseMessagingService.class).create().get();
                service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(message));
                break;
            case "return":
                // The user comes back from the outside app: the screen below it is paused, stopped and shown again.
                org.robolectric.android.controller.ActivityController<? extends Activity> top = AppHost.controllers.get(screens.peek());
                if (top != null) {
                    top.pause().stop().restart().start().resume();
                }
                break;
            case "answer":
                Intent data = parts.length > 1 ? new Intent().setData(android.net.Uri.fromFile(new java.io.File(parts[1]))) : null;
                shadowOf(outsideCaller).receiveResult(outside, data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                break;
            case "restart":
                screens.forEach(Activity::finish);
                screens.clear();
                screens.push(host.launch());
                break;
            default:
                throw new IllegalArgumentException("Unknown step: " + step);
        }
    }

    /** The view with this id name in the showing dialog, else in the current screen. */
    private View find(String idName) {
        Activity screen = screens.peek();
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        if (id == 0) {
            id = screen.getResources().getIdentifier(idName, "id", "android");
        }
        View view = overlay() != null ? overlay().findViewById(id) : screen.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("No view with id " + idName + " on this screen");
        }
        return view;
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A menu the screen shows in a popup window. */
    private static android.widget.PopupWindow popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** What is shown above the screen and takes the steps: a dialog, else a popup menu. */
    private static View overlay() {
        return dialog() != null ? dialog().getWindow().getDecorView() : popup() != null ? popup().getContentView() : null;
    }

    /** Lets replies arrive for a while, following the activities the app starts and finishes. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            // The app's clock moves with the real one, so its timers (toasts, delays) run as on a device.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                    screens.push(AppHost.start(next));
                } else {
                    System.out.println("[opens outside the app] " + next);
                    outside = next;
                    outsideCaller = screens.peek();
                }
                end = System.currentTimeMillis() + 1500;
            }
            while (!screens.isEmpty() && screens.peek().isFinishing()) {
                Activity done = screens.pop();
                AppHost.takeDown(done);
                // A screen started for a result hands it to the one below, as Android would.
                if (!screens.isEmpty()) {
                    try {
                        shadowOf(screens.peek()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // It was started without asking for a result.
                    }
                }
            }
            Thread.sleep(20);
        }
    }

    private void print(String after) {
        System.out.println("== after: " + after);
        if (screens.isEmpty()) {
            System.out.println("(the app has closed)");
            return;
        }
        Activity screen = screens.peek();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        texts.forEach(text -> System.out.println("  " + text));
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> all = shadowOf(notifications).getAllNotifications();
        for (android.app.Notification posted : all.subList(Math.min(notificationsShown, all.size()), all.size())) {
            System.out.println("notification: " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " / " + posted.extras.getCharSequence(android.app.Notification.EXTRA_TEXT) + " (channel " + posted.getChannelId() + ")");
        }
        notificationsShown = all.size();
        if (ShadowToast.shownToastCount() > toastsShown) {
            toastsShown = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("dialog:");
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            dialogTexts.forEach(text -> System.out.println("  " + text));
        } else if (popup() != null) {
            System.out.println("menu:");
            List<String> menuTexts = new ArrayList<>();
            collect(popup().getContentView(), menuTexts);
            menuTexts.forEach(text -> System.out.println("  " + text));
        }
    }

    private static View byText(View view, String text) {
        if (view instanceof TextView && !(view instanceof android.widget.EditText) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View firstEditText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof android.widget.EditText ? child : child instanceof ViewGroup ? firstEditText((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<View> textFields(View view, List<View> found) {
        if (view instanceof android.widget.EditText && view.isShown()) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textFields(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** The last web view in the screen: the newest popup, or the page. */
    private static WebView topWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        WebView found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView child = topWebView(((ViewGroup) view).getChildAt(i));
                found = child != null ? child : found;
            }
        }
        return found;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id;
        try {
            id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException generated) {
            // An id the code made at run time has no name.
            id = "";
        }
        if (view instanceof WebView) {
            texts.add("[web page" + id + "] " + shadowOf((WebView) view).getLastLoadedUrl());
            String script = shadowOf((WebView) view).getLastEvaluatedJavascript();
            if (script != null) {
                texts.add("[page script run] " + script);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText() + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
