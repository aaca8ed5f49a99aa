package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.eltetec.offerwall.EltetecOfferwall;
import com.eltetec.offerwall.core.UserInfo;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

import standin.OfferwallApi;

/** The offerwall SDK through its public calls, against its API's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OfferwallTest {
    private AppHost host;
    private OfferwallApi api;
    private FragmentActivity caller;
    private final Map<Activity, ActivityController<EltetecDefaultActivity>> screens = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        api = new OfferwallApi();
        host.server.areas.add(api);
        api.addOffer("app1", "Puzzle Land", "CPA", 100, "com.example.puzzle");
        api.addOffer("app2", "Daily Quiz", "CPA", 50, "com.example.quiz");
        // The device's id, which the SDK sends with its calls.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EltetecOfferwall.getInstance().init(caller, "900001", "user1");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Opens the offerwall and waits for its list. */
    private EltetecDefaultActivity openOfferwall() throws Exception {
        EltetecOfferwall.getInstance().startEltetecOfferwallActivity(caller);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EltetecDefaultActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<EltetecDefaultActivity> screen = Robolectric.buildActivity(EltetecDefaultActivity.class, started).setup();
        EltetecDefaultActivity wall = screen.get();
        screens.put(wall, screen);
        AppHost.await("the offer list", () -> rows(wall).size() == api.offers.size());
        return wall;
    }

    /** The list shown (the first page's). */
    private static RecyclerView list(Activity screen) {
        return screen.getWindow().getDecorView().findViewById(com.eltetec.offerwall.R.id.eltetec_recycler);
    }

    /** The offer rows of the list shown. */
    private static List<View> rows(Activity screen) {
        RecyclerView list = list(screen);
        List<View> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(com.eltetec.offerwall.R.id.eltetec_title) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(com.eltetec.offerwall.R.id.eltetec_title)).getText().toString();
    }

    private static View row(Activity screen, String title) {
        for (View row : rows(screen)) {
            if (title.equals(title(row))) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** The bar type without the offer's detail screen joins from the list, with a confirm dialog. */
    private static void joinFromTheList() {
        EltetecOfferwall.getInstance().setOfferwallType(EltetecOfferwall.BAR_TYPE);
        EltetecOfferwall.getInstance().setAdDetail(false);
    }

    private static void tap(Activity wall, String title) {
        // A person's taps are seconds apart; the SDK ignores a second tap within half a second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        row(wall, title).findViewById(com.eltetec.offerwall.R.id.eltetec_layout_container).performClick();
    }

    /** The user comes back to the offerwall from another app. */
    private void returnTo(Activity wall) {
        screens.get(wall).pause().resume();
    }

    private int calls(String path) {
        return Collections.frequency(host.server.calls, path);
    }

    /** Accepts the confirm dialog shown last. */
    private static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View button = shown.get(i).findViewById(android.R.id.button1);
            if (shown.get(i).isShowing() && button != null) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /**
     * A join from the list, as the SDK runs it: the offer's confirm dialog sends the attempt and
     * opens the offer's page; back on the list, a second tap reports it done; back again, the
     * success call credits the points.
     */
    private void join(Activity wall, String title, String appKey) {
        tap(wall, title);
        confirm();
        Intent page = awaitStarted(Intent.ACTION_VIEW);
        assertEquals(host.server.url() + "/offers/" + appKey, page.getDataString());
        int lists = calls("/new/partner/Banner.pin");
        returnTo(wall);
        // The list (and after it the CPC banners) is loaded again.
        AppHost.await("the list again", () -> calls("/new/partner/Banner.pin") > lists);
        tap(wall, title);
        AppHost.await("the completion", () -> "Your reward is on its way.".equals(ShadowToast.getTextOfLatestToast()));
        returnTo(wall);
    }

    @Test
    public void initKeepsTheKeysAndTheSettingsGoToTheOfferwall() throws Exception {
        EltetecOfferwall.getInstance().setOfferwallTitle("My rewards");
        EltetecOfferwall.getInstance().startEltetecOfferwallActivity(caller);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserInfo config = (UserInfo) started.getSerializableExtra(UserInfo.TAG);
        assertEquals("900001", config.getPubKey());
        assertEquals("user1", config.getUserKey());
        assertEquals("My rewards", config.getViewInfo().getLabel());
    }

    @Test
    public void offerwallListsTheServersOffers() throws Exception {
        EltetecDefaultActivity wall = openOfferwall();
        List<String> titles = new ArrayList<>();
        for (View row : rows(wall)) {
            titles.add(title(row));
        }
        assertTrue(titles.toString(), titles.contains("Puzzle Land") && titles.contains("Daily Quiz"));
    }

    @Test
    public void joiningAnOfferCreditsItsPoints() throws Exception {
        joinFromTheList();
        EltetecDefaultActivity wall = openOfferwall();
        join(wall, "Puzzle Land", "app1");
        AppHost.await("the points", () -> api.points.getOrDefault("user1", 0) == 100);
        AppHost.await("the offer to leave the list", () -> rows(wall).size() == 1);
        assertEquals("Daily Quiz", title(rows(wall).get(0)));
    }

    @Test
    public void aSecondJoinOfTheSameOfferIsRefused() throws Exception {
        joinFromTheList();
        // One screen still lists the offer while another joins it.
        EltetecDefaultActivity stale = openOfferwall();
        EltetecDefaultActivity wall = openOfferwall();
        join(wall, "Puzzle Land", "app1");
        AppHost.await("the points", () -> api.points.getOrDefault("user1", 0) == 100);
        ShadowToast.reset();
        tap(stale, "Puzzle Land");
        confirm();
        // The server refuses the attempt (code 11): the SDK shows why and drops the offer.
        AppHost.await("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have already joined this offer.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(stale).size());
        assertEquals(100, (int) api.points.get("user1"));
    }

    @Test
    public void detailByAppKeyShowsTheOffer() throws Exception {
        EltetecOfferwall.getInstance().startEltetecOfferwallDetailActivity(caller, "app2");
        Intent started = awaitStarted(null);
        assertEquals("app2", started.getStringExtra("ELTETEC_OFFERWALL_APP_KEY"));
        EltetecDefaultDetailActivity detail = (EltetecDefaultDetailActivity) AppHost.start(started);
        AppHost.await("the detail", () -> byText(detail, "Daily Quiz") != null);
        assertNotNull(byText(detail, "Earn 50P when you have done it."));
    }

    /**
     * A join from the offer's detail: the attempt opens the offer's page; back on the detail, a
     * second tap reports it done; back on the list, the points are credited. A detail still
     * showing the offer then has its attempt refused (code 11) and closes.
     */
    @Test
    public void joiningFromTheDetailCreditsItsPoints() throws Exception {
        EltetecDefaultActivity wall = openOfferwall();
        tap(wall, "Puzzle Land");
        Intent shown = awaitStarted(null);
        screens.get(wall).pause();
        EltetecDefaultDetailActivity stale = (EltetecDefaultDetailActivity) AppHost.start(shown);
        EltetecDefaultDetailActivity detail = (EltetecDefaultDetailActivity) AppHost.start(shown);
        AppHost.await("the details", () -> stale.offerDetail != null && detail.offerDetail != null);
        join(detail);
        assertEquals(host.server.url() + "/offers/app1", awaitStarted(Intent.ACTION_VIEW).getDataString());
        AppHost.controllers.get(detail).pause().resume();
        AppHost.await("the detail again", () -> detail.offerDetail.getColumnCount() == 1);
        join(detail);
        AppHost.await("the completion", () -> "Your reward is on its way.".equals(ShadowToast.getTextOfLatestToast()));
        detail.finish();
        AppHost.takeDown(detail);
        screens.get(wall).resume();
        AppHost.await("the points", () -> api.points.getOrDefault("user1", 0) == 100);
        join(stale);
        AppHost.await("the refusal", () -> "You have already joined this offer.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(stale.isFinishing());
        assertEquals(100, (int) api.points.get("user1"));
    }

    private static void join(EltetecDefaultDetailActivity detail) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        detail.findViewById(com.eltetec.offerwall.R.id.eltetec_confirm).performClick();
    }

    @Test
    public void embeddedViewListsTheOffersInTheHostScreen() {
        List<String> closed = new ArrayList<>();
        View view = EltetecOfferwall.getInstance().getEltetecOfferwallView(caller, () -> closed.add("closed"));
        assertNotNull(view);
        ((ViewGroup) caller.findViewById(android.R.id.content)).addView(view);
        AppHost.await("the embedded list", () -> rows(caller).size() == 2);
        assertTrue(closed.isEmpty());
    }

    /** The next activity started, with that action (any when null). */
    private static Intent awaitStarted(String action) {
        Intent[] next = new Intent[1];
        AppHost.await("an activity to start", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && (action == null || action.equals(intent.getAction()))) {
                next[0] = intent;
            }
            return next[0] != null;
        });
        return next[0];
    }

    private static View byText(Activity screen, String text) {
        return byText(screen.getWindow().getDecorView(), text);
    }

    private static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
