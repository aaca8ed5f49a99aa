/*
 * Drives the benefit, shopping, ad-network and news screens against a server loaded with
 * BenefitApi and FeedApi areas and logged in as member "m1". setUp seeds menus, banners, an
 * alliance, categories and shopping partners, and each test reads the screens those produce.
 * Screens are built directly or taken from the intents the app starts. The helpers then lay out
 * lists, collect visible text and poll the main looper until the asynchronous replies have reached
 * the views. Most tests check what the app starts next through the application shadow's queue of
 * started intents.
 */
package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.benefit.ui.AdViewActivity;
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.benefit.ui.BenefitMainActivity;
import com.gallario.dailycafe.benefit.ui.Shopping2Activity;
import com.gallario.dailycafe.benefit.ui.ShoppingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountHelper;
import standin.BenefitApi;
import standin.FeedApi;

/** The benefit, shopping, ad-network and news screens against the API and feed stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class BenefitTest {
    private AppHost host;
    private BenefitApi benefits;
    private FeedApi feeds;

    @Before
    public void setUp() throws Exception {
        // The host is created first, so the server and the host property exist before any screen
        // is built.
        host = new AppHost();
        benefits = new BenefitApi();
        feeds = new FeedApi();
        // Registering both areas lets one server answer the benefit calls and the feed calls.
        host.server.areas.add(benefits);
        host.server.areas.add(feeds);
        host.server.addMember("m1");
        // login returns the access token at index 0 and the refresh token at index 1, valid for
        // 3600 seconds.
        String[] tokens = host.server.login("m1", 3600);
        // The tokens and member number go into the application's AccountHelper, so the screens act
        // as "m1".
        AccountHelper session = ((BaseApplication) RuntimeEnvironment.getApplication()).getAccountHelper();
        session.setAccessToken(tokens[0]);
        session.setRefreshToken(tokens[1]);
        session.setMemberNo("m1");
        // The second argument is the sort number and the last is the menu's type. The sort gives
        // TNK mall (1), Reward wall (2), Games (3), Newer wall (4), and the click tests read types
        // 3 and 5 from the started intents.
        benefits.addMenu(1, 2, "Reward wall", "earn", 1);
        benefits.addMenu(2, 1, "TNK mall", "shop", 3);
        benefits.addMenu(3, 3, "Games", "play", 5);
        benefits.addMenu(4, 4, "Newer wall", "soon", 77);
        // The URL ends in "member=" because the screens append the member number to it; the
        // bannerOpensItsEventPageWhileItRunsOnly test expects "...?member=m1".
        benefits.addBanner(10, 1, "Spring event", "https://event.example/spring?member=", true);
        benefits.addBanner(11, 2, "Summer event", "https://event.example/summer", false);
        // A banner for another spot of the app, which the banner strips leave out.
        benefits.addBanner(12, 0, "Shop event", "https://event.example/shop", false).with("exposeLocation", "2");
        // As with the banner, the alliance's URL gets "m1" appended when it opens in the browser.
        benefits.addAlliance(20, 1, "Cafe club", "10% off", "https://cafe.example/?m=", true);
        benefits.addCategory(1, 1, "Food");
        benefits.addCategory(2, 2, "Fashion");
        // Grocer is in category 1 and Tailor in category 2, so filtering by the second category
        // leaves only Tailor.
        benefits.addShopping(30, 1, "Grocer", 1, "https://grocer.example/?m=");
        benefits.addShopping(31, 2, "Tailor", 2, "https://tailor.example/?m=");
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Activities built here are not entered in AppHost's controller map, so cover, uncover and
        // takeDown ignore them.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The activity the app starts next, created and resumed. */
    private Activity next() throws ClassNotFoundException {
        // Waits for the next intent the app starts and builds that activity through AppHost, so
        // its lifecycle is tracked.
        return AppHost.start(host.nextStarted());
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Any visible TextView subclass, such as a Button, counts. The check is depth-first in
        // child order, and a hidden ViewGroup is still searched.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View row(RecyclerView list, int position) {
        AppHost.await("row " + position, () -> {
            // Measuring to 1080 px wide and at most 4000 px high on every poll makes the list bind
            // rows once its data arrives; a row lying beyond that height never gets a holder, so
            // the wait times out.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The same position is looked up again after the wait; the lambda cannot hand back the
        // holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View bannerPage(ViewPager2 pager) {
        // The pager's first child is its internal RecyclerView, and the shown page is the row at
        // getCurrentItem.
        return row((RecyclerView) pager.getChildAt(0), pager.getCurrentItem());
    }

    /** The ended-benefit message the screen shows (a snackbar styled as a toast). */
    private static String message(Activity activity) {
        // The message view exists only while the snackbar is shown, so waiting for the view to
        // appear is the signal that the message is there.
        AppHost.await("a message", () -> activity.findViewById(R.id.toast_msg) != null);
        return ((TextView) activity.findViewById(R.id.toast_msg)).getText().toString();
    }

    private BenefitMain2Activity benefitMain() {
        BenefitMain2Activity main = start(BenefitMain2Activity.class, new Intent());
        // Buttons appear only after the info reply has been handled, so this wait also covers the
        // banners, alliances and shopping lists from the same reply.
        AppHost.await("the benefit info", () -> main.binding.btnLayout.getChildCount() > 0);
        return main;
    }

    /** The benefit API's calls (the game-ad feed aside). */
    private List<String> benefitCalls() {
        // Only paths starting with "/v2/" count, which leaves the feed's game-ad calls out of the
        // comparison.
        return host.server.calls.stream().filter(call -> call.startsWith("/v2/")).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void benefitMainShowsMenusBannersAlliancesAndShopping() {
        BenefitMain2Activity main = benefitMain();
        // Sorted by sortNo: three in the first bar, the rest in the second.
        assertEquals(List.of("TNK mall", "shop", "Reward wall", "earn", "Games", "play"), texts(main.binding.btnLayout));
        assertEquals(List.of("Newer wall", "soon"), texts(main.binding.menuLayout));
        // Banner 12 is meant for another spot, so only banners 10 and 11 count, which gives "1/2".
        assertEquals("1/2", main.binding.confirmButton.getText().toString());
        assertTrue(texts(row(main.binding.headerList, 0)).containsAll(List.of("Cafe club", "10% off")));
        assertTrue(texts(row(main.binding.itemList, 1)).containsAll(List.of("Tailor", "5%")));
        // A single info call fills the whole screen; the taps below make no other benefit call.
        assertEquals(List.of("/v2/offerwall/info"), benefitCalls());
    }

    @Test
    public void benefitMainShowsTheGameStripAndTheRewardTotal() {
        feeds.addGameAd("android", "Puzzle", "https://game.example/puzzle", "a1", "", "120");
        BenefitMain2Activity main = benefitMain();
        AppHost.await("the game strip", () -> main.binding.refreshList.getAdapter() != null);
        // The row shows "600" for the ad added with "120".
        assertEquals(List.of("Puzzle", "600", "P"), texts(row(main.binding.refreshList, 0)));
        row(main.binding.refreshList, 0).performClick();
        assertEquals("https://game.example/puzzle", host.nextStarted().getDataString());
        assertEquals("0", main.binding.descText.getText().toString());
    }

    @Test
    public void eachMenuOpensItsOfferwallOrScreen() throws Exception {
        BenefitMain2Activity main = benefitMain();
        // Child order follows the sort, so index 0 is TNK mall, whose type 3 goes out as the
        // "type" extra.
        main.binding.btnLayout.getChildAt(0).performClick();
        Intent tnk = host.nextStarted();
        assertEquals(AdViewActivity.class.getName(), tnk.getComponent().getClassName());
        assertEquals(3, tnk.getIntExtra("type", 0));
        assertEquals("TNK mall", tnk.getStringExtra("mainTitle"));
        main.binding.btnLayout.getChildAt(1).performClick();
        assertTrue(host.nextStarted().getComponent().getClassName().endsWith("ApRewardWebOfferWallActivity"));
        main.binding.btnLayout.getChildAt(2).performClick();
        Intent games = host.nextStarted();
        assertEquals(5, games.getIntExtra("type", 0));
        assertEquals("Games", games.getStringExtra("mainTitle"));
        // The second bar's only menu has type 77, and this screen answers that type with a toast
        // instead of a screen.
        main.binding.menuLayout.getChildAt(0).performClick();
        assertEquals("앱 업데이트 이후 사용 가능 합니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLoggedOutUserIsSentToLoginFirst() {
        ((BaseApplication) RuntimeEnvironment.getApplication()).getAccountHelper().setMemberNo("");
        BenefitMain2Activity main = benefitMain();
        main.binding.btnLayout.getChildAt(0).performClick();
        assertTrue(host.nextStarted().getComponent().getClassName().endsWith("LoginMainActivity"));
        bannerPage(main.binding.pager).performClick();
        assertTrue(host.nextStarted().getComponent().getClassName().endsWith("LoginMainActivity"));
        main.binding.searchButton.performClick();
        assertTrue(host.nextStarted().getComponent().getClassName().endsWith("LoginMainActivity"));
        // Sending the user to login makes no benefit call beyond the first info request.
        assertEquals(List.of("/v2/offerwall/info"), benefitCalls());
    }

    @Test
    public void contactListOpensTheNetworksHelp() throws Exception {
        BenefitMain2Activity main = benefitMain();
        main.binding.titleText.performClick();
        Activity contact = next();
        RecyclerView list = contact.findViewById(R.id.contact_list);
        assertEquals(List.of("TNK mall shop"), texts(row(list, 0)));
        // Row 1 of the contact list is the reward offerwall, whose intent carries type 8.
        row(list, 1).performClick();
        Intent reward = host.nextStarted();
        // The reward offerwall's row leads to its customer-service screen.
        assertEquals(8, reward.getIntExtra("type", 0));
        // The customer-service screen is built from that intent so its help button can be tapped.
        AdViewActivity cs = (AdViewActivity) AppHost.start(reward);
        cs.findViewById(R.id.help_btn).performClick();
        Intent page = host.nextStarted();
        assertTrue(page.getComponent().getClassName().endsWith("ApRewardWebOfferWallActivity"));
        assertEquals(2, page.getIntExtra("offerwallWebPageType", 0));
    }

    @Test
    public void bannerOpensItsEventPageWhileItRunsOnly() throws Exception {
        BenefitMain2Activity main = benefitMain();
        bannerPage(main.binding.pager).performClick();
        Intent page = host.nextStarted();
        assertEquals("Spring event", page.getStringExtra("title"));
        assertEquals("https://event.example/spring?member=m1", page.getStringExtra("url"));
        Activity web = AppHost.start(page);
        // The WebView shadow records the last URL loaded, which is the event URL with the member
        // number appended.
        assertEquals("https://event.example/spring?member=m1", shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The server's banner is marked ended without rebuilding the screen, so the next tap alone
        // shows the ended message.
        benefits.banners.get(0).ended = true;
        bannerPage(main.binding.pager).performClick();
        assertEquals("종료된 혜택입니다.", message(main));
        // An empty queue shows the ended banner opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void allianceOpensInTheBrowserWhileItRunsOnly() throws Exception {
        BenefitMain2Activity main = benefitMain();
        row(main.binding.headerList, 0).performClick();
        Activity alliance = next();
        assertEquals("Cafe club", ((TextView) alliance.findViewById(R.id.title_text)).getText().toString());
        alliance.findViewById(R.id.go_btn).performClick();
        Intent browser = host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cafe.example/?m=m1", browser.getDataString());
        benefits.alliances.get(0).ended = true;
        alliance.findViewById(R.id.go_btn).performClick();
        assertEquals("종료된 혜택입니다.", message(alliance));
        // An alliance ended before the tap opens nothing.
        row(main.binding.headerList, 0).performClick();
        // The second allianceInfo call is the check made for this tap; idling once more lets its
        // reply be handled before the queue is read.
        AppHost.await("the check", () -> host.server.calls.stream().filter("/v2/offerwall/allianceInfo"::equals).count() == 2);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void shoppingPartnerFromTheStripOpensInTheBrowser() throws Exception {
        BenefitMain2Activity main = benefitMain();
        row(main.binding.itemList, 0).performClick();
        Activity partner = next();
        assertEquals("Grocer", ((TextView) partner.findViewById(R.id.title_text)).getText().toString());
        partner.findViewById(R.id.go_btn).performClick();
        assertEquals("https://grocer.example/?m=m1", host.nextStarted().getDataString());
    }

    @Test
    public void shoppingListFiltersByCategory() throws Exception {
        BenefitMain2Activity main = benefitMain();
        main.binding.dividerButton.performClick();
        Shopping2Activity shopping = (Shopping2Activity) next();
        // The adapter is set only after the shopping reply arrives, so its presence shows the list
        // is ready.
        AppHost.await("the shopping list", () -> shopping.binding.shoppingRecyclerView.getAdapter() != null);
        assertEquals(2, shopping.binding.shoppingRecyclerView.getAdapter().getItemCount());
        assertEquals("1/2", shopping.binding.bannerCountText.getText().toString());
        RecyclerView categories = shopping.binding.categoryRecyclerView;
        // Category row 0 is the all-categories entry, so seeded category ids 1 and 2 sit at rows 1
        // and 2.
        assertEquals(List.of("전체"), texts(row(categories, 0)));
        // Row 2 is category 2, which leaves only Tailor; going back to row 0 shows both partners
        // again.
        row(categories, 2).performClick();
        assertEquals(1, shopping.binding.shoppingRecyclerView.getAdapter().getItemCount());
        assertTrue(texts(row(shopping.binding.shoppingRecyclerView, 0)).contains("Tailor"));
        row(categories, 0).performClick();
        assertEquals(2, shopping.binding.shoppingRecyclerView.getAdapter().getItemCount());
        // Row 1 of the unfiltered list is Tailor, whose detail screen opens.
        row(shopping.binding.shoppingRecyclerView, 1).performClick();
        Activity partner = next();
        assertEquals("Tailor", ((TextView) partner.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void olderShoppingScreenFiltersAndChecksItsBanners() throws Exception {
        ShoppingActivity shopping = start(ShoppingActivity.class, new Intent());
        AppHost.await("the shopping list", () -> shopping.binding.recyclerView2.getAdapter() != null);
        // On this older screen, row 1 of recyclerView is the first real category (Food), which
        // leaves Grocer alone in recyclerView2.
        row(shopping.binding.recyclerView, 1).performClick();
        assertEquals(1, shopping.binding.recyclerView2.getAdapter().getItemCount());
        assertEquals("1/2", shopping.binding.textView.getText().toString());
        // The screen's timer turns the banners in real time, so whichever shows has ended.
        benefits.banners.forEach(banner -> banner.ended = true);
        bannerPage(shopping.binding.viewPager).performClick();
        assertEquals("종료된 혜택입니다.", message(shopping));
    }

    @Test
    public void gameListShowsTheFeedsAndroidAdsAndItsContact() throws Exception {
        feeds.addGameAd("android", "Puzzle", "https://game.example/puzzle", "a1", "", "120");
        feeds.addGameAd("ios", "Racer", "https://game.example/racer", "a2", "", "80");
        // Of the three ads, the "ios" one is left out, so the list holds the two Android ads in
        // the order they were added.
        feeds.addGameAd("android", "Quiz", "https://game.example/quiz", "a3", "", "");
        AdViewActivity games = start(AdViewActivity.class, new Intent().putExtra("type", 5).putExtra("title", "Games"));
        RecyclerView list = games.findViewById(R.id.gmo_recycler_view);
        AppHost.await("the game ads", () -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(List.of("Puzzle", "600", "P"), texts(row(list, 0)));
        // An ad without points shows none.
        assertEquals(List.of("Quiz", "", "P"), texts(row(list, 1)));
        row(list, 0).performClick();
        assertEquals("https://game.example/puzzle", host.nextStarted().getDataString());
        games.findViewById(R.id.help_btn).performClick();
        // The help button opens an AlertDialog whose message names the screen's title extra.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("Games"));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's positive button starts a screen with the same type 5.
        assertEquals(5, host.nextStarted().getIntExtra("type", 0));
    }

    @Test
    public void tnkMallTellsItHasNoAdsAndOpensItsHelp() {
        AdViewActivity mall = start(AdViewActivity.class, new Intent().putExtra("type", 3));
        assertEquals("TNK혜택몰", ((TextView) mall.findViewById(R.id.title_text)).getText().toString());
        // With no ads for type 3, the screen shows a toast; only its presence is checked.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        mall.findViewById(R.id.help_btn).performClick();
        Intent help = host.nextStarted();
        assertTrue(help.getComponent().getClassName().endsWith("WebViewActivity"));
        assertEquals("TNK혜택몰", help.getStringExtra("title"));
    }

    @Test
    public void olderMainShowsTheRewardTotalAndTheNews() throws Exception {
        // The category "생활/문화" is shown as only the part after the slash, as the assertion below
        // expects.
        feeds.addNews("Rain tomorrow", "https://news.example/1", "생활/문화");
        BenefitMainActivity main = start(BenefitMainActivity.class, new Intent());
        AppHost.await("the news", () -> main.binding.newsPager.getAdapter() != null);
        // No reward total is served here, so the count shows "0".
        assertEquals("0", main.binding.earnableRewordCountText.getText().toString());
        View page = bannerPage(main.binding.newsPager);
        assertEquals(List.of("문화", "Rain tomorrow"), texts(page.findViewById(R.id.news_1)));
        page.findViewById(R.id.news_1).performClick();
        Intent news = host.nextStarted();
        assertEquals("뉴스", news.getStringExtra("title"));
        assertEquals("https://news.example/1", news.getStringExtra("url"));
        main.binding.myPointBtn.performClick();
        assertEquals("준비중입니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderMainTilesOpenWhatTheirLabelsSay() {
        BenefitMainActivity main = start(BenefitMainActivity.class, new Intent());
        assertEquals(List.of("Discount shopping", "Earn points by shopping"), texts(main.binding.benefitTop.getRoot()));
        main.binding.benefitTop.getRoot().performClick();
        assertTrue(host.nextStarted().getComponent().getClassName().endsWith("ApRewardWebOfferWallActivity"));
        // Each tile sets the static ApRewardStyle.offerwallTitle before opening the offerwall, so
        // reading it after each tap shows which tile ran.
        assertEquals("할인 쇼핑", com.igaworks.adpopcorn.renewal.ApRewardStyle.offerwallTitle);
        main.binding.benefitTwo.getRoot().performClick();
        // The intent is only taken off the queue so the next tile's intent is the one checked.
        host.nextStarted();
        assertEquals("1초 클릭", com.igaworks.adpopcorn.renewal.ApRewardStyle.offerwallTitle);
        main.binding.benefitFour.getRoot().performClick();
        // The fourth tile opens the type 3 screen and the middle tile the type 5 screen.
        assertEquals(3, host.nextStarted().getIntExtra("type", 0));
        main.binding.benefitMiddle.getRoot().performClick();
        assertEquals(5, host.nextStarted().getIntExtra("type", 0));
    }
}
