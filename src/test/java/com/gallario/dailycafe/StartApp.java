package com.gallario.dailycafe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The start command (not a test): runs the app from its manifest's launcher on Robolectric against
 * the stand-in server and prints each screen's visible texts. Steps come from the file named by
 * -Dsteps, one a line: "tap ID" (or "tap TEXT", a view showing that text), "hold TEXT" (a long press), "type ID TEXT", "back", "wait", "restart" (close every screen and
 * launch again), "page METHOD JSON" (the page calls the app's bridge, as its script would; the page's
 * answers are printed), "answer FILE" (an outside app, e.g. the gallery, hands back the file; "answer"
 * alone cancels), "push KEY=VALUE&KEY=VALUE" (a push message with that data arrives; the notifications
 * posted are printed), "grant PERMISSION" (the user allows it in the system's dialog), "offerwall
 * PUBKEY USERKEY" (the host sets the offerwall SDK up and opens it), "offer APPKEY" (one offer's detail),
 * "adpoint ADKEY" (the host asks the SDK for its ad-point totals), "customized COIN [even|odd]" (the SDK's
 * customized contents: the partner products or an offer's detail, by the clock's millisecond),
 * "return" (the user comes back from an outside app the screen opened), "link URL" (the page on the
 * screen follows a link to that address, as the sign-up's identity form does when it is done),
 * "layout [FILE.png]" (each shown view's place and size on the phone's 360 by 740 dp screen, and what is wrong
 * with it; with a file, a picture of the screen or its dialog), "deny PERMISSION", "scroll ID [start]", "rate ID N", "open URL" (a link from outside the app),
 * "start ACTIVITY [KEY=VALUE&...]" (extras as a shell gives them), "embed [PUBKEY USERKEY]" (the offerwall's view in a host screen), "page
 * INTERFACE.METHOD ARGS", "broadcast ACTION KEY=VALUE&...", "notification N" (the user taps it).
 * Steps are read as they come, so a named pipe can feed them.
 * -Dupdate=force or optional makes the server demand an update; -Dnotice=TEXT makes it hand out a
 * notice; -Dmember=EMAIL:PASSWORD gives the server an email account (member 1001, phone 01012345678; ":restricted" after
 * it restricts it); -Dkakao=ID gives it a Kakao account (member 1002) and signs this "device" in to
 * Kakao with it (":new" after the ID: an account no member has joined with yet); -Dchat=true logs member 1001 in and gives it a chat room with member 1002.
 * -Dgoogle, -Dapple and -Dfacebook do as -Dkakao for those sign-ins (members 1003, 1005, 1004);
 * -DtokenLife=SECONDS is how long the server's access tokens last; Device names what the device holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.PageShadow.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Deque<Activity> screens = new ArrayDeque<>();
    private int toastsShown;
    /** The notifications posted, in the order they were: "notification N" taps the Nth. */
    private final List<Notification> notifications = new ArrayList<>();
    private int notificationsShown;
    /** Permission requests the user has answered. */
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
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
            // A CPC banner among the offers, and the publisher keys the server knows (the KT coupon box's SDK key, the host's ad-point key).
            offerwall.addBanner("cpc1", "Cafe page", "Visit the cafe's page", 5, "https://cafe.example/cpc");
            offerwall.publishers.addAll(List.of("910913", "ad1"));
            host.server.areas.add(offerwall);
            android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
            Device.fill(RuntimeEnvironment.getApplication());
            Device.network(host.server.url());
            host.server.accessTokenSeconds = Long.getLong("tokenLife", host.server.accessTokenSeconds);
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
            talk.addStore("102", "10", "Bean Coffee Gangnam", 37.4980, 127.0276, "Gangnam-daero 396");
            talk.addStore("103", "10", "Bean Coffee Apgujeong", 37.5271, 127.0286, "Apgujeong-ro 340");
            talk.writeTalk("1001", 1, "Good coffee", "10", "102", null, null);
            talk.addCoupon(5001, "10", "Americano", "Bean Coffee");
            talk.addVideo("vid1", "Latte art");
            host.server.areas.add(talk);
            standin.ChatApi chat = new standin.ChatApi();
            host.server.areas.add(chat);
            // -Dchat=N: N earlier messages come before them, to page back to.
            String chatOption = System.getProperty("chat", "");
            int earlier = chatOption.matches("\\d+") ? Integer.parseInt(chatOption) : 0;
            if (chatOption.equals("true") || earlier > 0) {
                // Member 1001 ("Me") is logged in on this device and shares room 1 with 1002 ("Ann").
                host.server.addMember("1001").nickname = "Me";
                host.server.addMember("1002").nickname = "Ann";
                standin.ChatApi.Room room = chat.openRoom("1001", "1002");
                for (int i = 1; i <= earlier; i++) {
                    chat.post(room.roomNo, i % 2 == 0 ? "1001" : "1002", "Earlier message " + i);
                }
                chat.post(room.roomNo, "1002", "Hi, are you there?");
                chat.post(room.roomNo, "1001", "Yes!");
                chat.postCoupon(room.roomNo, "1002", "2", "https://mapp.appservice.example/coupon/1", "A latte on me", "Cafe Latte", "See the coupon");
                String[] tokens = host.server.login("1001", host.server.accessTokenSeconds);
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
                snsAccount(kakao, "1002", "1", "Kakao member");
                com.kakao.sdk.user.UserApiClient.Companion.getInstance().setSignedInUser(new com.kakao.sdk.user.model.User(
                        Long.parseLong(kakao.replace(":new", "")), new com.kakao.sdk.user.model.Account(false, new com.kakao.sdk.user.model.Profile("Kakao member", kakao.endsWith(":new") ? host.server.url() + "/images/intro.png" : null, true))));
            }
            // The other sign-ins' accounts (join paths "2" Google, "3" Facebook, "4" Apple).
            String google = System.getProperty("google", "");
            if (!google.isEmpty()) {
                String id = snsAccount(google, "1003", "2", "Google member");
                com.google.android.gms.auth.api.signin.internal.SignInHubActivity.deviceAccount =
                        new com.google.android.gms.auth.api.signin.GoogleSignInAccount(id, null, id + "@example.com", "Google member", null);
            }
            String facebook = System.getProperty("facebook", "");
            if (!facebook.isEmpty()) {
                com.facebook.login.LoginManager.account = snsAccount(facebook, "1004", "3", "Facebook member");
            }
            String apple = System.getProperty("apple", "");
            if (!apple.isEmpty()) {
                com.google.firebase.auth.FirebaseAuth.browserAccounts.put("apple.com", Map.of("sub", snsAccount(apple, "1005", "4", "Apple member")));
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
            if (steps.isEmpty()) {
                return;
            }
            // One step at a time as it comes, so a named pipe can feed them while the run goes.
            try (BufferedReader reader = Files.newBufferedReader(Paths.get(steps), StandardCharsets.UTF_8)) {
                for (String step = reader.readLine(); step != null; step = reader.readLine()) {
                    if (!step.isBlank()) {
                        System.out.println("-- " + step.trim());
                        perform(step.trim());
                        settle();
                        print(step.trim());
                    }
                }
            }
        }
    }

    /** The SNS id of an "ID[:new]" option; without ":new" the server has a member who joined with it. */
    private String snsAccount(String option, String memberNo, String joinPath, String nickname) {
        String id = option.replace(":new", "");
        if (!option.endsWith(":new")) {
            host.server.addSnsMember(memberNo, joinPath, id, nickname);
        }
        return id;
    }

    private void perform(String step) throws Exception {
        String[] parts = step.split(" ", 3);
        android.app.Application app = RuntimeEnvironment.getApplication();
        switch (parts[0]) {
            case "tap":
                String target = step.substring(4);
                View touched = touched(target, View::isClickable);
                // A disabled view takes no tap, as on a device.
                if (touched.isEnabled()) {
                    // A field (a view focusable in touch mode) takes the focus from the one before.
                    if (touched.isFocusableInTouchMode()) {
                        touched.requestFocus();
                    }
                    touched.performClick();
                } else {
                    System.out.println("[not enabled] " + target);
                }
                break;
            case "hold":
                touched(step.substring(5), View::isLongClickable).performLongClick();
                break;
            case "type":
                // "@N" names the screen's Nth text field, for forms whose fields have no ids.
                View field = parts[1].startsWith("@") ? textFields(overlay() != null ? overlay() : screens.peek().getWindow().getDecorView(), new ArrayList<>())
                        .get(Integer.parseInt(parts[1].substring(1)) - 1) : find(parts[1]);
                // A form field's id may name its layout: the text goes into the EditText inside.
                while (!(field instanceof TextView) && field instanceof ViewGroup) {
                    field = firstEditText((ViewGroup) field);
                }
                // A touch gives the field the focus: the one before loses it, and its checks run.
                field.requestFocus();
                ((TextView) field).setText(parts.length > 2 ? parts[2] : "");
                break;
            case "scroll":
                // To the list's end ("start": its top), so the paging that waits there runs.
                View list = find(parts[1]);
                boolean toStart = parts.length > 2 && parts[2].equals("start");
                if (list instanceof androidx.recyclerview.widget.RecyclerView) {
                    androidx.recyclerview.widget.RecyclerView recycler = (androidx.recyclerview.widget.RecyclerView) list;
                    recycler.smoothScrollToPosition(toStart ? 0 : Math.max(0, recycler.getAdapter().getItemCount() - 1));
                } else if (list instanceof android.widget.AbsListView) {
                    android.widget.AbsListView rows = (android.widget.AbsListView) list;
                    rows.smoothScrollToPosition(toStart ? 0 : Math.max(0, rows.getCount() - 1));
                } else {
                    int content = list instanceof WebView ? ((WebView) list).getContentHeight()
                            : list instanceof ViewGroup && ((ViewGroup) list).getChildCount() > 0 ? ((ViewGroup) list).getChildAt(0).getHeight() : 0;
                    list.scrollTo(0, toStart ? 0 : Math.max(0, content - list.getHeight()));
                }
                break;
            case "rate":
                // As a touch sets it: the drag starts, the bar moves to N stars, the drag ends (its listener hears fromUser).
                android.widget.RatingBar bar = (android.widget.RatingBar) find(parts[1]);
                java.lang.reflect.Method startDrag = android.widget.AbsSeekBar.class.getDeclaredMethod("onStartTrackingTouch");
                java.lang.reflect.Method moveTo = android.widget.ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
                java.lang.reflect.Method endDrag = android.widget.AbsSeekBar.class.getDeclaredMethod("onStopTrackingTouch");
                startDrag.setAccessible(true);
                moveTo.setAccessible(true);
                endDrag.setAccessible(true);
                startDrag.invoke(bar);
                moveTo.invoke(bar, Math.round(Float.parseFloat(parts[2]) * bar.getMax() / bar.getNumStars()), true, false);
                endDrag.invoke(bar);
                break;
            case "back":
                Dialog dialog = dialog();
                if (outside != null) {
                    // Back in the outside app closes it without an answer.
                    comeBack(Activity.RESULT_CANCELED, null);
                } else if (dialog != null) {
                    dialog.onBackPressed();
                } else if (popup() != null) {
                    popup().dismiss();
                } else {
                    screens.peek().onBackPressed();
                }
                break;
            case "wait":
                break;
            case "layout":
                View window = overlay() != null ? overlay().getRootView() : screens.peek().getWindow().getDecorView();
                Layouts.report(window).forEach(System.out::println);
                if (parts.length > 1) {
                    Layouts.shot(window, parts[1]);
                }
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
                if (parts.length > 2) {
                    // "customized COIN even|odd": the host calls just as an even (or odd) millisecond begins; the SDK picks its flow by the clock.
                    long parity = parts[2].equals("odd") ? 1 : 0, last = System.currentTimeMillis(), now;
                    while ((now = System.currentTimeMillis()) == last || now % 2 != parity) {
                        last = now;
                    }
                }
                com.eltetec.offerwall.EltetecOfferwall.getInstance().startEltetecOfferwallCustomizedContents(screens.peek(), Integer.parseInt(parts[1]));
                break;
            case "offer":
                com.eltetec.offerwall.EltetecOfferwall.getInstance().startEltetecOfferwallDetailActivity(screens.peek(), parts[1]);
                break;
            case "embed":
                // A host app puts the offerwall's view in a screen of its own ("embed PUBKEY USERKEY" sets the SDK up first).
                if (parts.length > 2) {
                    com.eltetec.offerwall.EltetecOfferwall.getInstance().init(screens.peek(), parts[1], parts[2]);
                }
                launch(new Intent(app, OfferwallHost.class));
                break;
            case "page":
                // "page METHOD JSON" calls the page's AndroidBridge; "page INTERFACE.METHOD ARGS" another interface the screen registered.
                String[] call = parts[1].contains(".") ? parts[1].split("\\.", 2) : new String[]{"AndroidBridge", parts[1]};
                Object bridge = null;
                for (WebView web : webViews(overlay() != null ? overlay() : screens.peek().getWindow().getDecorView(), new ArrayList<>())) {
                    bridge = shadowOf(web).getJavascriptInterface(call[0]) != null ? shadowOf(web).getJavascriptInterface(call[0]) : bridge;
                }
                try {
                    scriptCall(bridge, call[1], parts.length > 2 ? parts[2] : "");
                } catch (ReflectiveOperationException | RuntimeException e) {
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
            case "deny":
                List<String> asked = List.of(step.substring(parts[0].length() + 1).split(" "));
                if (parts[0].equals("grant")) {
                    shadowOf(app).grantPermissions(asked.toArray(new String[0]));
                } else {
                    shadowOf(app).denyPermissions(asked.toArray(new String[0]));
                }
                // The system's dialog hands the answer to the screen that asked.
                for (Activity screen : screens) {
                    org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                    if (request != null && !answered.contains(request) && List.of(request.requestedPermissions).stream().anyMatch(asked::contains)) {
                        answered.add(request);
                        int[] results = new int[request.requestedPermissions.length];
                        for (int i = 0; i < results.length; i++) {
                            results[i] = app.checkSelfPermission(request.requestedPermissions[i]);
                        }
                        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                        break;
                    }
                }
                break;
            case "push":
            case "broadcast":
                android.os.Bundle message = new android.os.Bundle();
                String pairs = parts[0].equals("push") ? step.substring(5) : parts.length > 2 ? parts[2] : "";
                for (String pair : pairs.isEmpty() ? new String[0] : pairs.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    message.putString(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
                }
                if (parts[0].equals("broadcast")) {
                    // A system broadcast (e.g. the store's INSTALL_REFERRER) reaches each receiver the manifest declares for it.
                    Intent broadcast = new Intent(parts[1]).putExtras(message);
                    for (android.content.pm.ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(new Intent(broadcast).setPackage(app.getPackageName()), 0)) {
                        System.out.println("[broadcast to " + receiver.activityInfo.name + "]");
                        ((android.content.BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, broadcast);
                    }
                    break;
                }
                com.gallario.dailycafe.fcm.MyFirebaseMessagingService service =
                        org.robolectric.Robolectric.buildService(com.gallario.dailycafe.fcm.MyFirebaseMessagingService.class).create().get();
                service.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(message));
                break;
            case "notification":
                // The user taps the Nth notification printed: its content intent is sent, and an auto-cancel one leaves the shade.
                if (Integer.parseInt(parts[1]) > notifications.size()) {
                    System.out.println("[no notification " + parts[1] + "]");
                    break;
                }
                Notification tapped = notifications.get(Integer.parseInt(parts[1]) - 1);
                try {
                    tapped.contentIntent.send();
                } catch (android.app.PendingIntent.CanceledException gone) {
                    System.out.println("[the notification does nothing now]");
                }
                if ((tapped.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    NotificationManager shade = (NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
                    for (android.service.notification.StatusBarNotification shown : shade.getActiveNotifications()) {
                        if (shown.getNotification() == tapped) {
                            shade.cancel(shown.getTag(), shown.getId());
                        }
                    }
                }
                break;
            case "open":
                // A link from outside the app (a browser, a message): the system hands it to the screen whose filter takes it.
                Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(parts[1]))
                        .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                List<android.content.pm.ResolveInfo> takers = app.getPackageManager().queryIntentActivities(new Intent(link).setPackage(app.getPackageName()), 0);
                takers.removeIf(taker -> !taker.activityInfo.exported);
                if (takers.isEmpty()) {
                    System.out.println("[nothing in the app opens " + parts[1] + "]");
                } else {
                    launch(link.setClassName(takers.get(0).activityInfo.packageName, takers.get(0).activityInfo.name));
                }
                break;
            case "start":
                // As a shell starts a screen of a debug build by its class name.
                android.content.pm.ActivityInfo named = null;
                for (android.content.pm.ActivityInfo activity : app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
                    named = activity.name.equals(parts[1]) || activity.name.endsWith("." + parts[1]) ? activity : named;
                }
                if (named == null) {
                    System.out.println("[no activity " + parts[1] + " in the manifest]");
                } else {
                    Intent shell = new Intent().setClassName(named.packageName, named.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Extras as a shell gives them, KEY=VALUE&...: "true" and "false" are booleans, the rest text.
                    for (String pair : parts.length > 2 ? parts[2].split("&") : new String[0]) {
                        String[] keyValue = pair.split("=", 2);
                        String value = keyValue.length > 1 ? keyValue[1] : "";
                        if (value.equals("true") || value.equals("false")) {
                            shell.putExtra(keyValue[0], Boolean.parseBoolean(value));
                        } else {
                            shell.putExtra(keyValue[0], value);
                        }
                    }
                    launch(shell);
                }
                break;
            case "return":
                // The user comes back to the app (from an outside app it opened): the screen is stopped if it was not, and shown again.
                Activity returnedTo = outside != null ? outsideCaller : screens.peek();
                outside = null;
                AppHost.cover(returnedTo);
                AppHost.uncover(returnedTo);
                break;
            case "answer":
                Intent data = null;
                if (parts.length > 1) {
                    android.net.Uri output = outside.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                    if (output != null) {
                        // A camera writes the picture to the address the app gave it, and hands back no data.
                        try (java.io.OutputStream out = app.getContentResolver().openOutputStream(output)) {
                            Files.copy(Paths.get(parts[1]), out);
                        }
                    } else {
                        data = new Intent().setData(android.net.Uri.fromFile(new java.io.File(parts[1])));
                    }
                }
                comeBack(parts.length > 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                break;
            case "restart":
                screens.forEach(screen -> {
                    screen.finish();
                    AppHost.takeDown(screen);
                });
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
                    launch(next);
                } else if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                    // The system's permission dialog: "grant" or "deny" answers it.
                    System.out.println("[asks for " + String.join(", ", next.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + "]");
                } else {
                    System.out.println("[opens outside the app] " + next);
                    outside = next;
                    outsideCaller = screens.peek();
                    // The outside app covers the screen until the user comes back ("answer", "back", "return").
                    AppHost.cover(outsideCaller);
                }
                end = System.currentTimeMillis() + 1500;
            }
            // A service the app started (the messaging SDK's, with a new push token) runs, as the system runs it.
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) {
                org.robolectric.Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            }
            // A finished screen under the top one (a splash that opened the main screen) just goes.
            Activity top = screens.peek();
            for (java.util.Iterator<Activity> below = screens.iterator(); below.hasNext(); ) {
                Activity screen = below.next();
                if (screen != top && screen.isFinishing()) {
                    below.remove();
                    AppHost.takeDown(screen);
                }
            }
            while (!screens.isEmpty() && screens.peek().isFinishing()) {
                Activity done = screens.pop();
                AppHost.takeDown(done);
                // The one below is started again, gets the result of a screen started for one, then is resumed, as Android does.
                if (!screens.isEmpty()) {
                    Activity below = screens.peek();
                    AppHost.uncover(below, () -> {
                        try {
                            shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                        } catch (RuntimeException notForResult) {
                            // It was started without asking for a result.
                        }
                    });
                }
            }
            if (screens.isEmpty()) {
                // The app has closed: the device runs no task of it any more.
                shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(List.of());
            }
            collectNotifications();
            Thread.sleep(20);
        }
    }

    /**
     * Brings up the app's screen the intent names, as the system does: CLEAR_TOP closes the screens
     * above one already open, and a singleTop screen on top hears the intent instead of opening again;
     * else the new screen covers the one on top. The device's running task is kept as it would show.
     */
    private void launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent().getClassName();
        int launchMode;
        try {
            launchMode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException hostScreen) {
            launchMode = android.content.pm.ActivityInfo.LAUNCH_MULTIPLE;
        }
        boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        Activity open = screens.stream().filter(screen -> !screen.isFinishing() && screen.getClass().getName().equals(name)).findFirst().orElse(null);
        if (open != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            while (screens.peek() != open) {
                Activity above = screens.pop();
                above.finish();
                AppHost.takeDown(above);
            }
            if (!singleTop) {
                screens.pop().finish();
                AppHost.takeDown(open);
            }
        }
        Activity top = screens.peek();
        if (top != null && singleTop && !top.isFinishing() && top.getClass().getName().equals(name)) {
            AppHost.newIntent(top, intent);
            return;
        }
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.baseActivity = screens.isEmpty() ? intent.getComponent() : screens.peekLast().getComponentName();
        task.topActivity = intent.getComponent();
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        if (top != null && !top.isFinishing()) {
            AppHost.cover(top);
        }
        screens.push(AppHost.start(intent));
    }

    /** The outside app closes with this answer, and the screen that opened it shows again. */
    private void comeBack(int resultCode, Intent data) {
        AppHost.uncover(outsideCaller, () -> {
            try {
                shadowOf(outsideCaller).receiveResult(outside, resultCode, data);
            } catch (RuntimeException notForResult) {
                // A browser or store page hands nothing back.
            }
        });
        outside = null;
    }

    /** The view showing that text, else the one with that id; where it takes no such touch, its nearest parent that does. */
    private View touched(String name, java.util.function.Predicate<View> takes) {
        View shown = byText(overlay() != null ? overlay() : screens.peek().getWindow().getDecorView(), name);
        View named = shown != null ? shown : find(name.split(" ")[0]);
        for (View view = named; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (takes.test(view)) {
                return view;
            }
        }
        return named;
    }

    /** A page's array of strings, as the web view hands it to a String[] parameter. */
    private static String[] strings(String array) {
        try {
            org.json.JSONArray items = new org.json.JSONArray(array);
            String[] values = new String[items.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = items.getString(i);
            }
            return values;
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Calls a method the page's script may call (one marked @JavascriptInterface), its argument as the script would pass it. */
    private static void scriptCall(Object bridge, String name, String argument) throws ReflectiveOperationException {
        for (java.lang.reflect.Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.isAnnotationPresent(android.webkit.JavascriptInterface.class) && method.getParameterCount() < 2) {
                Class<?> type = method.getParameterCount() == 0 ? null : method.getParameterTypes()[0];
                Object value = type == null ? null : type == boolean.class ? Boolean.parseBoolean(argument) : type == int.class ? Integer.parseInt(argument)
                        : type == long.class ? Long.parseLong(argument) : type == double.class ? Double.parseDouble(argument)
                        : type == String[].class ? strings(argument) : argument;
                method.invoke(bridge, type == null ? new Object[0] : new Object[]{value});
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Takes the notifications posted since the last look, in the order they were posted (the shade's own list is not in that order). */
    private void collectNotifications() {
        android.app.NotificationManager manager = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        List<Notification> posted = new ArrayList<>(shadowOf(manager).getAllNotifications());
        posted.removeIf(notification -> notifications.stream().anyMatch(known -> known == notification));
        posted.sort(java.util.Comparator.comparingLong(notification -> notification.when));
        notifications.addAll(posted);
    }

    private void print(String after) {
        System.out.println("== after: " + after);
        if (screens.isEmpty()) {
            System.out.println("(the app has closed)");
            System.out.flush();
            return;
        }
        Activity screen = screens.peek();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        texts.forEach(text -> System.out.println("  " + text));
        collectNotifications();
        for (; notificationsShown < notifications.size(); notificationsShown++) {
            Notification posted = notifications.get(notificationsShown);
            System.out.println("notification " + (notificationsShown + 1) + ": " + posted.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + " (channel " + posted.getChannelId() + ")");
        }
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
        if (outside != null) {
            System.out.println("(an outside app is on top: " + outside.getAction() + " " + outside.getData() + ")");
        }
        // Printed as it happens, for whoever feeds the steps through a pipe.
        System.out.flush();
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

    /** Every web view in the screen, the page first, popups after. */
    private static List<WebView> webViews(View view, List<WebView> found) {
        if (view instanceof WebView) {
            found.add((WebView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                webViews(((ViewGroup) view).getChildAt(i), found);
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
            PageShadow page = Shadow.extract(view);
            texts.add("[web page" + id + "] " + page.address);
            if (page.script != null) {
                texts.add("[page script run] " + page.script);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            CharSequence shown = ((TextView) view).getText();
            int pictures = shown instanceof android.text.Spanned ? ((android.text.Spanned) shown).getSpans(0, shown.length(), android.text.style.ImageSpan.class).length : 0;
            texts.add(shown + id + (pictures > 0 ? " [pictures in the text: " + pictures + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The page's address is the last one it loaded; a "javascript:" address is a script the app ran on it, as an evaluated one is. */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        String address;
        String script;

        @Override
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            if (url.startsWith("javascript:")) {
                script = url;
            } else {
                address = url;
            }
            super.loadUrl(url, headers);
        }

        @Override
        @Implementation
        protected void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
            this.script = script;
            super.evaluateJavascript(script, callback);
        }
    }

    /** A host app's screen that holds the offerwall SDK's view, as its embedding entry expects; the view's close ends it. */
    public static final class OfferwallHost extends androidx.fragment.app.FragmentActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View offerwall = com.eltetec.offerwall.EltetecOfferwall.getInstance().getEltetecOfferwallView(this, this::finish);
            if (offerwall != null) {
                setContentView(offerwall);
            }
        }

        /** Back on screen (from an offer the user joined), the host has the SDK load its offers and points again. */
        @Override
        protected void onResume() {
            super.onResume();
            com.eltetec.offerwall.EltetecOfferwall.getInstance().refreshOfferwall();
        }
    }
}
