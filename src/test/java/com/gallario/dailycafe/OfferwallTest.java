package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.eltetec.offerwall.EltetecOfferwall;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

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
        // Requests still out (a list reloading as its screen resumes) are dropped, so no late answer reaches the next test.
        com.eltetec.offerwall.core.RequestQueueHolder.getRequestQueue(caller).cancelMatching(request -> true);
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

    /** The offers and the CPC banners the server holds; a banner opens its page and leaves the list. */
    @Test
    public void offerwallListsTheServersOffers() throws Exception {
        api.addBanner("cpc1", "Cafe page", "Visit the cafe", 5, "https://cafe.example/cpc");
        EltetecDefaultActivity wall = openOfferwall();
        List<String> titles = new ArrayList<>();
        for (View row : rows(wall)) {
            titles.add(title(row));
        }
        assertTrue(titles.toString(), titles.contains("Puzzle Land") && titles.contains("Daily Quiz"));
        // The header, the two offers and the banner, which comes after them.
        AppHost.await("the banner", () -> list(wall).getAdapter().getItemCount() == 4);
        list(wall).scrollToPosition(3);
        AppHost.await("the banner's row", () -> rows(wall).stream().anyMatch(row -> title(row).equals("Cafe page")));
        tap(wall, "Cafe page");
        assertEquals("https://cafe.example/cpc", awaitStarted(Intent.ACTION_VIEW).getDataString());
        AppHost.await("the banner to leave the list", () -> list(wall).getAdapter().getItemCount() == 3);
    }

    /** The header's sort, first tapped, puts the most joined first: offers joined alike keep the server's order. */
    @Test
    public void sortingTheListKeepsOffersJoinedAlikeInOrder() throws Exception {
        EltetecDefaultActivity wall = openOfferwall();
        tapId(wall, com.eltetec.offerwall.R.id.eltetec_sort_container);
        ShadowLooper.idleMainLooper();
        assertNotNull(byText(wall, wall.getString(com.eltetec.offerwall.R.string.eltetec_offerwall_sort_high)));
        assertEquals("Puzzle Land", title(rows(wall).get(0)));
        assertEquals("Daily Quiz", title(rows(wall).get(1)));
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

    @Test
    public void toomicsTypeThreeShowsItsOwnFooter() {
        EltetecOfferwall.getInstance().init(caller, "910304", "user1");
        EltetecOfferwall.getInstance().setOfferwallType(3);
        View view = EltetecOfferwall.getInstance().getEltetecOfferwallView(caller, () -> { });
        assertEquals(View.VISIBLE, view.findViewById(com.eltetec.offerwall.R.id.eltetec_footer_container).getVisibility());
        assertNotNull(view.findViewById(com.eltetec.offerwall.R.id.eltetec_contact));
    }

    /** The ad-point total: asked of the server once, then read from the SDK's one-hour cache. */
    @Test
    public void adPointTotalIsCachedForAnHour() throws Exception {
        api.addOffer("app3", "Card sign-up", "FINANCE", 300, "com.example.card");
        EltetecOfferwall.getInstance().init(caller, "PUBKEY_GROUP_G", "user1");
        api.publishers.add("ad1");
        List<EltetecAdPointInfo> received = new ArrayList<>();
        // A key the server does not know is refused: the host hears nothing.
        EltetecOfferwall.getInstance().getAdPoint(caller, "ad9", received::add);
        AppHost.await("the refusal", () -> calls("/new/adpoint.pin") == 1);
        ShadowLooper.idleMainLooper();
        assertTrue(received.isEmpty());
        EltetecOfferwall.getInstance().getAdPoint(caller, "ad1", received::add);
        AppHost.await("the ad points", () -> received.size() == 1);
        assertEquals(300, received.get(0).getFinancePoint());
        assertEquals(150, received.get(0).getCpaPoint());
        EltetecOfferwall.getInstance().getAdPoint(caller, "ad1", received::add);
        assertEquals(2, received.size());
        assertEquals(2, calls("/new/adpoint.pin"));
        // An hour and two minutes later.
        android.content.SharedPreferences prefs = caller.getSharedPreferences("eltetec_offerwall.preference", 0);
        java.text.SimpleDateFormat minutes = new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm");
        prefs.edit().putString("PREF_ELTETEC_AD_POINT_TIME", minutes.format(
                minutes.parse(prefs.getString("PREF_ELTETEC_AD_POINT_TIME", "")).getTime() - Duration.ofMinutes(62).toMillis())).commit();
        EltetecOfferwall.getInstance().getAdPoint(caller, "ad1", received::add);
        AppHost.await("the ad points again", () -> received.size() == 3);
        assertEquals(3, calls("/new/adpoint.pin"));
    }

    /** Taps a view of the screen, a second after the last tap (the SDK drops quicker ones). */
    private static void tapId(Activity screen, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
    }

    /** Taps the row or button showing the text. */
    private static void tapText(Activity screen, String text) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        View view = byText(screen, text);
        // The row itself, or the row's button.
        while (view != null && !view.hasOnClickListeners()) {
            View button = view.findViewById(com.eltetec.offerwall.R.id.eltetec_confirm);
            view = button != null && button.hasOnClickListeners() ? button
                    : view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("a tappable " + text, view);
        view.performClick();
    }

    /** Starts the next screen the app opens. */
    private static Activity next() throws ClassNotFoundException {
        return AppHost.start(awaitStarted(null));
    }

    /** The dialog shown last, still showing. */
    private static Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(com.eltetec.offerwall.R.id.eltetec_confirm) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Whether a dialog showing the text is up. */
    private static boolean dialogText(String text) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && byText(shown.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Taps the text shown on the dialog up, as a finger would: the nearest clickable view holding it. */
    private static void tapDialog(String text) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        View view = byText(dialog().getWindow().getDecorView(), text);
        while (view != null && !view.isClickable()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertNotNull("a tappable " + text, view);
        view.performClick();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Accepts the ticket terms on the first screen the offerwall opens, and opens the ticket home. */
    private Activity acceptTicketTerms(String pubKey) throws Exception {
        EltetecOfferwall.getInstance().init(caller, pubKey, "user1");
        EltetecOfferwall.getInstance().startEltetecOfferwallActivity(caller);
        Activity terms = next();
        AppHost.await("the terms' settings", () -> calls("/new/set.pin") == 1);
        ((android.widget.CompoundButton) terms.findViewById(com.eltetec.offerwall.R.id.eltetec_check1)).setChecked(true);
        ((android.widget.CompoundButton) terms.findViewById(com.eltetec.offerwall.R.id.eltetec_check2)).setChecked(true);
        tapId(terms, com.eltetec.offerwall.R.id.eltetec_term_ok);
        return next();
    }

    /**
     * The basic ticket flow: terms, the coupons on sale, a coupon's detail, the SMS check, the
     * result. A coupon dearer than the points is refused on its detail, and a wrong code buys nothing.
     */
    @Test
    public void ticketCouponIsBoughtWithPointsAfterAnSmsCheck() throws Exception {
        api.points.put("user1", 300);
        api.addProduct(7, 1, "Cafe", "Coffee", 250);
        api.addProduct(8, 1, "Cinema", "Movie ticket", 900);
        Activity home = acceptTicketTerms("911626");
        AppHost.await("the coupons", () -> byText(home, "Movie ticket") != null);
        tapText(home, "Movie ticket");
        Activity dear = next();
        AppHost.await("the dear coupon", () -> byText(dear, "Cinema") != null);
        tapId(dear, com.eltetec.offerwall.R.id.eltetec_confirm);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("enough"));
        tapText(home, "Coffee");
        Activity detail = next();
        AppHost.await("the coupon", () -> byText(detail, "Cafe") != null);
        tapId(detail, com.eltetec.offerwall.R.id.eltetec_confirm);
        Activity sms = next();
        // A number too short is warned of; the warning's OK closes it.
        type(sms, com.eltetec.offerwall.R.id.eltetec_edit, "0101");
        tapId(sms, com.eltetec.offerwall.R.id.eltetec_confirm);
        String tooShort = sms.getString(com.eltetec.offerwall.R.string.eltetec_offerwall_ticket_auth_phone_waring2);
        assertTrue(dialogText(tooShort));
        tapDialog(sms.getString(com.eltetec.offerwall.R.string.eltetec_offerwall_dialog_confirm));
        assertFalse(dialogText(tooShort));
        type(sms, com.eltetec.offerwall.R.id.eltetec_edit, "01012345678");
        tapId(sms, com.eltetec.offerwall.R.id.eltetec_confirm);
        AppHost.await("the code", () -> api.smsCodes.containsKey("01012345678"));
        AppHost.await("the code step", () -> byText(sms, sms.getString(com.eltetec.offerwall.R.string.eltetec_offerwall_ticket_auth_number)) != null);
        type(sms, com.eltetec.offerwall.R.id.eltetec_edit, "wrong");
        tapId(sms, com.eltetec.offerwall.R.id.eltetec_confirm);
        dialog().findViewById(com.eltetec.offerwall.R.id.eltetec_confirm).performClick();
        AppHost.await("the refusal", () -> dialogText("The code is not correct."));
        dialog().findViewById(com.eltetec.offerwall.R.id.eltetec_confirm).performClick();
        assertEquals(300, (int) api.points.get("user1"));
        type(sms, com.eltetec.offerwall.R.id.eltetec_edit, api.smsCodes.get("01012345678"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        sms.findViewById(com.eltetec.offerwall.R.id.eltetec_confirm).performClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog().findViewById(com.eltetec.offerwall.R.id.eltetec_confirm).performClick();
        Activity result = next();
        assertEquals("EltetecDefaultTicketAuthResultActivity", result.getClass().getSimpleName());
        assertEquals(50, (int) api.points.get("user1"));
        assertEquals("Coffee", api.coupons.get("user1").get(0).product.name);
    }

    /**
     * The KT ticket flow: a coupon exchanged on its detail (with its terms checked) shows its pin,
     * and the coupon box, opened once the server's SDK key passes, lists it.
     */
    @Test
    public void ktTicketExchangeLandsInTheCouponBox() throws Exception {
        api.points.put("user1", 500);
        api.addProduct(9, 1, "KT", "Data 1GB", 400);
        api.publishers.add("910913");
        Activity home = acceptTicketTerms("910913");
        AppHost.await("the coupons", () -> byText(home, "Data 1GB") != null);
        tapText(home, "Data 1GB");
        Activity detail = next();
        AppHost.await("the coupon", () -> byText(detail, "KT") != null);
        ((android.widget.CompoundButton) detail.findViewById(com.eltetec.offerwall.R.id.eltetec_coupon_term)).setChecked(true);
        tapId(detail, com.eltetec.offerwall.R.id.eltetec_confirm);
        Activity result = next();
        String pin = api.coupons.get("user1").get(0).pinNo;
        AppHost.await("the pin", () -> byText(result, pin) != null);
        assertEquals(100, (int) api.points.get("user1"));
        tapId(result, com.eltetec.offerwall.R.id.eltetec_coupon_box);
        Activity box = next();
        AppHost.await("the coupon box", () -> byText(box, "Data 1GB") != null);
        assertEquals(1, calls("/new/sdk_key.pin"));
        // A publisher key the server does not know gets no SDK key: the box says so and closes.
        api.publishers.clear();
        tapId(result, com.eltetec.offerwall.R.id.eltetec_coupon_box);
        Activity refused = next();
        AppHost.await("the refusal", () -> refused.isFinishing());
        assertEquals(refused.getString(com.eltetec.offerwall.R.string.eltetec_offerwall_invalid_sdk_key), ShadowToast.getTextOfLatestToast());
    }

    /** Picks the dialog list's entry showing the text (the contact type and ad pickers); false when no list shows it. */
    private static boolean pick(String text) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            android.widget.ListView list = shown.isShowing() ? shown.findViewById(com.eltetec.offerwall.R.id.eltetec_list) : null;
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (text.equals(((com.eltetec.offerwall.core.LabeledText) list.getAdapter().getItem(i)).getValue())) {
                    list.performItemClick(null, i, i);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * From the offerwall's contact button: the history tab lists the reward of a joined offer, and
     * an enquiry about that offer is sent and kept.
     */
    @Test
    public void contactScreenListsRewardsAndSendsAnEnquiry() throws Exception {
        joinFromTheList();
        EltetecDefaultActivity wall = openOfferwall();
        join(wall, "Puzzle Land", "app1");
        AppHost.await("the points", () -> api.points.getOrDefault("user1", 0) == 100);
        tapId(wall, com.eltetec.offerwall.R.id.eltetec_contact);
        Activity contact = next();
        ((com.google.android.material.tabs.TabLayout) contact.findViewById(com.eltetec.offerwall.R.id.eltetec_tab)).getTabAt(1).select();
        AppHost.await("the rewards", () -> byText(contact, "Puzzle Land") != null);
        ((com.google.android.material.tabs.TabLayout) contact.findViewById(com.eltetec.offerwall.R.id.eltetec_tab)).getTabAt(0).select();
        tapId(contact, com.eltetec.offerwall.R.id.eltetec_layout_contact_type);
        assertTrue(pick(contact.getString(com.eltetec.offerwall.R.string.eltetec_offerwall_contact_type2)));
        // The ad picker opens once the joined offers the tab asked for have arrived.
        AppHost.await("the joined offers", () -> {
            tapId(contact, com.eltetec.offerwall.R.id.eltetec_layout_contact_ad);
            return pick("Puzzle Land");
        });
        assertEquals(1, calls("/new/offer_cs_app.pin"));
        type(contact, com.eltetec.offerwall.R.id.eltetec_edit_contact_name, "Kim");
        type(contact, com.eltetec.offerwall.R.id.eltetec_edit_contact_phone, "01012345678");
        type(contact, com.eltetec.offerwall.R.id.eltetec_edit_contact_email, "kim@example.com");
        type(contact, com.eltetec.offerwall.R.id.eltetec_edit_contact_content, "Where are my points?");
        ((android.widget.CompoundButton) contact.findViewById(com.eltetec.offerwall.R.id.eltetec_check_contact_term)).setChecked(true);
        tapId(contact, com.eltetec.offerwall.R.id.eltetec_contact_reg);
        AppHost.await("the enquiry", () -> api.enquiries.containsKey("user1"));
        assertEquals("app1", api.enquiries.get("user1").get(0).get("appkey"));
        assertEquals("Where are my points?", api.enquiries.get("user1").get(0).get("context"));
        AppHost.await("the thanks", () -> contact.getString(com.eltetec.offerwall.R.string.eltetec_offerwall_contact_complete).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The points tab: points exchanged out of the wall (an amount above the balance is refused),
     * then listed in the point history it opens.
     */
    @Test
    public void pointsTabExchangesPointsAndListsTheUse() throws Exception {
        api.points.put("user1", 2000);
        EltetecOfferwall.getInstance().init(caller, "910289", "user1");
        EltetecOfferwall.getInstance().startEltetecOfferwallActivity(caller);
        Activity wall = next();
        AppHost.await("the tabs", () -> wall.findViewById(com.eltetec.offerwall.R.id.eltetec_tab) != null
                && ((com.google.android.material.tabs.TabLayout) wall.findViewById(com.eltetec.offerwall.R.id.eltetec_tab)).getTabCount() == 2);
        ((com.google.android.material.tabs.TabLayout) wall.findViewById(com.eltetec.offerwall.R.id.eltetec_tab)).getTabAt(1).select();
        AppHost.await("the points", () -> wall.findViewById(com.eltetec.offerwall.R.id.eltetec_point_state) != null
                && ((TextView) wall.findViewById(com.eltetec.offerwall.R.id.eltetec_point_state)).length() > 0);
        type(wall, com.eltetec.offerwall.R.id.eltetec_edit, "2500");
        tapId(wall, com.eltetec.offerwall.R.id.eltetec_confirm);
        assertEquals(wall.getString(com.eltetec.offerwall.R.string.eltetec_offerwall_tmonet_point_over), ShadowToast.getTextOfLatestToast());
        type(wall, com.eltetec.offerwall.R.id.eltetec_edit, "1500");
        tapId(wall, com.eltetec.offerwall.R.id.eltetec_confirm);
        dialog().findViewById(com.eltetec.offerwall.R.id.eltetec_confirm).performClick();
        assertEquals(host.server.url() + "/points/user1", awaitStarted(Intent.ACTION_VIEW).getDataString());
        assertEquals(500, (int) api.points.get("user1"));
        tapId(wall, com.eltetec.offerwall.R.id.eltetec_point_history);
        Activity history = next();
        AppHost.await("the point use", () -> byText(history, "Points exchanged") != null);
    }

    /**
     * The customized contents open the bridge screen (one of the two flows the SDK picks at
     * random), which lists the partner products beside the offers; a product opens its detail.
     */
    @Test
    public void bridgeScreenListsThePartnerProducts() throws Exception {
        api.addOffer("shop1", "Sneaker shop", "CPS", 30, "");
        Intent bridge = null;
        for (int i = 0; bridge == null; i++) {
            assertTrue("the bridge flow", i < 20);
            Thread.sleep(1);
            EltetecOfferwall.getInstance().startEltetecOfferwallCustomizedContents(caller, 100);
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().endsWith("EltetecLgBridgeActivity")) {
                bridge = started;
            }
        }
        Activity screen = AppHost.start(bridge);
        AppHost.await("the partner products", () -> byText(screen, "Sneaker shop") != null && byText(screen, "Puzzle Land") != null);
        tapText(screen, "Sneaker shop");
        Intent detail = awaitStarted(null);
        assertEquals("shop1", detail.getStringExtra("ELTETEC_OFFERWALL_APP_KEY"));
    }

    /**
     * The customized contents' other flow looks an offer up by the coins asked for and opens its
     * detail, with the bridge to more offers; once no offer answers the lookup, it is refused.
     */
    @Test
    public void customizedLookupOpensTheOffersDetail() throws Exception {
        Intent started = null;
        // Each try opens one screen: the bridge's, or the detail the lookup found.
        for (int i = 0; started == null || started.getComponent().getClassName().endsWith("EltetecLgBridgeActivity"); i++) {
            assertTrue("the lookup flow", i < 20);
            Thread.sleep(1);
            EltetecOfferwall.getInstance().startEltetecOfferwallCustomizedContents(caller, 100);
            started = awaitStarted(null);
        }
        assertEquals("app1", started.getStringExtra("ELTETEC_OFFERWALL_APP_KEY"));
        Activity detail = AppHost.start(started);
        AppHost.await("the offer", () -> byText(detail, "Puzzle Land") != null);
        assertEquals(View.VISIBLE, detail.findViewById(com.eltetec.offerwall.R.id.eltetec_bridge_more).getVisibility());
        api.offers.clear();
        EltetecOfferwall.getInstance().startEltetecOfferwallDetailActivity(caller, "customized");
        AppHost.await("the refusal", () -> caller.getString(com.eltetec.offerwall.R.string.eltetec_offerwall_appkey_not_found).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The ticket home's menu lists five entries, each opening its own screen or page. */
    @Test
    public void ticketMenuEntriesOpenTheirScreens() throws Exception {
        Activity home = acceptTicketTerms("911626");
        tapId(home, com.eltetec.offerwall.R.id.eltetec_menu);
        Activity menu = next();
        int[] entries = {com.eltetec.offerwall.R.string.eltetec_offerwall_ticket_menu_category1, com.eltetec.offerwall.R.string.eltetec_offerwall_ticket_menu_category2,
                com.eltetec.offerwall.R.string.eltetec_offerwall_ticket_menu_category3, com.eltetec.offerwall.R.string.eltetec_offerwall_ticket_menu_category4,
                com.eltetec.offerwall.R.string.eltetec_offerwall_ticket_menu_category5};
        String[] opens = {"EltetecDefaultTicketCouponActivity null", "EltetecDefaultTicketHistoryActivity null",
                "EltetecWebViewActivity https://terms.example/etc/YOUR_PUB_KEY_2/agree.html",
                "EltetecWebViewActivity https://terms.example/etc/YOUR_PUB_KEY_2/privacy.html", "EltetecContactActivity null"};
        for (int i = 0; i < entries.length; i++) {
            tapText(menu, menu.getString(entries[i]));
            Intent opened = awaitStarted(null);
            String name = opened.getComponent().getClassName();
            assertEquals(opens[i], name.substring(name.lastIndexOf('.') + 1) + " " + opened.getStringExtra("ELTETEC_OFFERWALL_WEBVIEW_URL"));
        }
    }

    /** A group D list's header shows the check-in event the server lists, with its button. */
    @Test
    public void groupDListHeaderShowsTheCheckInEvent() throws Exception {
        api.eventCode = "ev1";
        api.eventTitle = "Daily check-in";
        EltetecOfferwall.getInstance().init(caller, "PUBKEY_GROUP_D_1", "user1");
        EltetecDefaultActivity wall = openOfferwall();
        View event = wall.findViewById(com.eltetec.offerwall.R.id.eltetec_event_container);
        assertEquals(View.VISIBLE, event.getVisibility());
        assertNotNull(byText(event, "Daily check-in"));
    }

    /**
     * The KB Pay check-in: the event's button checks the user in once and credits the reward; a
     * second check-in is answered with the server's message. The button sits in the list header of
     * group D devices, whose key is a placeholder in AdNetworkChecks, so the KB Pay page's own
     * event handler is called here with the event the list carries there.
     */
    @Test
    public void kbPayCheckInCreditsOnce() throws Exception {
        api.eventCode = "ev1";
        api.eventTitle = "Daily check-in";
        api.eventReward = 10;
        EltetecOfferwall.getInstance().init(caller, "911610", "user1");
        EltetecOfferwall.getInstance().startEltetecOfferwallActivity(caller);
        FragmentActivity wall = (FragmentActivity) next();
        AppHost.await("the offers", () -> rows(wall).size() == 2);
        java.lang.reflect.Field field = com.eltetec.offerwall.core.OfferWallFragment.class.getDeclaredField("page");
        field.setAccessible(true);
        com.eltetec.offerwall.ui.custom.kbpay.KbPayAdapter page = (com.eltetec.offerwall.ui.custom.kbpay.KbPayAdapter)
                field.get(wall.getSupportFragmentManager().getFragments().get(0));
        com.eltetec.offerwall.core.ProfileData event = new com.eltetec.offerwall.core.ProfileData();
        event.setEmail("ev1");
        event.setLevel(2);
        page.getItemCallbacks().onBannerClick(event);
        AppHost.await("the reward", () -> api.points.getOrDefault("user1", 0) == 10);
        page.getItemCallbacks().onBannerClick(event);
        AppHost.await("the refusal", () -> "You have already checked in.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, (int) api.points.get("user1"));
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
