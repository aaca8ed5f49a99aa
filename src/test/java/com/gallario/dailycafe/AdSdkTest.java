package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.adpopcorn.AdPopcornOfferwall;
import app.tabs3.ScreenLockActivity;
import com.igaworks.adpopcorn.activity.dialog.TabsHost;
import com.igaworks.adpopcorn.cores.common.AppConfig;
import com.igaworks.adpopcorn.nativead.ApNativeReward;
import com.igaworks.adpopcorn.nativead.ApNativeRewardError;
import com.igaworks.adpopcorn.nativead.ApNativeRewardEventListener;
import com.igaworks.adpopcorn.renewal.ApRewardWebOfferWallActivity;
import com.tnkfactory.ad.PlacementEventListener;
import com.tnkfactory.ad.TaskRunner;
import com.tnkfactory.ad.TnkAdHideUtil;
import com.tnkfactory.ad.basic.AdPlacementView;
import com.tnkfactory.ad.off.data.AdListVo;
import com.tnkfactory.ad.rwd.AdWebView;
import com.tnkfactory.ad.rwd.Settings;

import standin.AdSdkApi;

/** The ad SDKs' pieces in the app: AdPopcorn's offerwall, in-feed and dialogs, TNK's views and helpers. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {
    private AppHost host;
    private AdSdkApi ads;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        ads = new AdSdkApi();
        host.server.areas.add(ads);
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.close();
    }

    private ApRewardWebOfferWallActivity openOfferwall(int tab) throws Exception {
        AdPopcornOfferwall.instance.openOfferwall(screen, "m1", tab, null);
        return (ApRewardWebOfferWallActivity) AppHost.start(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void offerwallOpensItsPageOnTheHostSetting() throws Exception {
        ApRewardWebOfferWallActivity wall = openOfferwall(2);
        String page = shadowOf(find(wall.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(host.server.url() + "/SDK/list?mediakey=adpopcorn-app-key&"));
        assertTrue(page, page.contains("offerwallTitle=할인 쇼핑") && page.endsWith("startTabIndex=2"));
        // The page asks the app which member it is for.
        assertTrue(String.valueOf(wall.getParameter()).contains("\"usn\":\"m1\""));
    }

    @Test
    public void offerwallTellsThePageACampaignTheServerDoesNotKnow() throws Exception {
        ApRewardWebOfferWallActivity wall = openOfferwall(0);
        WebView page = find(wall.getWindow().getDecorView(), WebView.class);
        wall.checkCampaign("{\"campaignId\":\"c1\",\"auth\":\"a1\",\"participationTypeNo\":1}");
        AppHost.await("the page's answer", () -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("normalDialog"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains(AppConfig.getInstance().campaignCheckFailedMessage));
        assertEquals("/ap/v1/sdk/media/checkcampaign", ads.requests.get(0)[0]);
        assertTrue(ads.requests.get(0)[1].contains("\"auth\":\"a1\""));
    }

    @Test
    public void offerwallTellsThePageThatNoneOfNoPackagesIsInstalled() throws Exception {
        ApRewardWebOfferWallActivity wall = openOfferwall(0);
        WebView page = find(wall.getWindow().getDecorView(), WebView.class);
        wall.isInstalledPackageList(new String[0]);
        AppHost.await("the page's answer", () -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("isInstalledPackageList"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("Result:false"));
    }

    @Test
    public void nativeRewardAsksTheFeedAndReportsThatItHasNoCampaign() {
        ApNativeReward feed = new ApNativeReward(screen);
        List<ApNativeRewardError> failures = new ArrayList<>();
        feed.setNativeRewardEventListener(new ApNativeRewardEventListener() {
            @Override
            public void onNativeAdLoadSuccess() {
                throw new AssertionError("no ad is served");
            }

            @Override
            public void onNativeAdLoadFailed(ApNativeRewardError error) {
                failures.add(error);
            }

            @Override
            public void onCampaignClicked() {
            }

            @Override
            public void onShortcutClicked() {
            }
        });
        feed.loadAd();
        AppHost.await("the feed's answer", () -> !failures.isEmpty());
        assertEquals(1000, failures.get(0).getErrorCode());
        assertEquals("/ap/v1/sdk/media/NativeRewardInfeed", ads.requests.get(0)[0]);
        // With no campaign the header and pages are not built.
        assertEquals(0, feed.getChildCount());
    }

    @Test
    public void messageDialogRunsTheButtonPressed() {
        List<String> pressed = new ArrayList<>();
        new TabsHost.MessageDialog(screen, TabsHost.getDialogTheme(screen), "Title", "Leave?", -1,
                "No", v -> pressed.add("no"), "Yes", v -> pressed.add("yes"), false).show();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(byText(dialog, "Leave?"));
        byText(dialog, "Yes").performClick();
        byText(dialog, "No").performClick();
        assertEquals(Arrays.asList("yes", "no"), pressed);
    }

    @Test
    public void choiceDialogsReturnTheItemChosen() {
        ArrayList<String> items = new ArrayList<>(Arrays.asList("Newest", "Reward", "Name"));
        int theme = TabsHost.getDialogTheme(screen);
        List<Integer> chosen = new ArrayList<>();
        new TabsHost.SingleChoiceDialog(screen, theme, items, 0, (list, v, position, id) -> chosen.add(position)).show();
        pick(2);
        new TabsHost.RadioListDialog(screen, theme, items, 0, true, (list, v, position, id) -> chosen.add(position)).show();
        pick(1);
        // The choice list reports the item picked only when its OK button is pressed.
        new TabsHost.ChoiceListDialog(screen, theme, items, 0, (list, v, position, id) -> chosen.add(position)).show();
        pick(2);
        assertEquals(Arrays.asList(2, 1), chosen);
        byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), AppConfig.getInstance().confirmLabel).performClick();
        assertEquals(Arrays.asList(2, 1, 2), chosen);
    }

    private static void pick(int position) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, position, position);
    }

    @Test
    public void adWebViewShowsAPageAndClosesOnItsCloseLink() {
        FrameLayout parent = new FrameLayout(screen);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(parent);
        boolean[] closed = {false};
        AdWebView.Companion.popup("Ad", "https://ads.example/page", parent, () -> closed[0] = true, true, false);
        AdWebView popup = AdWebView.Companion.getCurrentAdWebView(screen);
        assertEquals("https://ads.example/page", shadowOf(find(popup, WebView.class)).getLastLoadedUrl());
        assertEquals("Ad", ((TextView) popup.findChildById(1)).getText().toString());
        assertTrue(popup.handleUrl("close://"));
        assertNull(AdWebView.Companion.getCurrentAdWebView(screen));
        assertTrue(closed[0]);
    }

    @Test
    public void adWebViewSendsStoreLinksToTheStore() {
        FrameLayout parent = new FrameLayout(screen);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(parent);
        AdWebView.Companion.popup("Ad", "https://play.google.com/store/apps/details?id=com.game", parent, null, true, false);
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals("market://details?id=com.game", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertNull(AdWebView.Companion.getCurrentAdWebView(screen));
    }

    @Test
    public void placementViewTellsItsListenerThatNoAdCame() {
        ScreenLockActivity lockScreen = Robolectric.buildActivity(ScreenLockActivity.class).setup().get();
        AdPlacementView placement = new AdPlacementView(lockScreen);
        lockScreen.setContentView(placement);
        List<String> failed = new ArrayList<>();
        placement.setPlacementEventListener(new PlacementEventListener() {
            @Override
            public void didAdDataLoaded(String placementId, String adType) {
                throw new AssertionError("no ad is served");
            }

            @Override
            public void didMoreLinkClicked() {
            }

            @Override
            public void didAdItemClicked(String appId, String appName) {
            }

            @Override
            public void didFailedToLoad(String message) {
                failed.add(message);
            }
        });
        placement.loadAdList("benefit_mall");
        AppHost.await("the placement's answer", () -> !failed.isEmpty());
        assertEquals("benefit_mall", placement.getPlacementId());
        assertTrue(placement.getAdList().isEmpty());
    }

    @Test
    public void hideUtilHidesTheAppOrShowsAllAgain() {
        int[] done = {0};
        AdListVo game = new AdListVo(7L, "Game", 0L);
        new TnkAdHideUtil().hideApp(screen, game, () -> { done[0]++; return kotlin.Unit.INSTANCE; }, () -> kotlin.Unit.INSTANCE);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Hide Game?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Settings.INSTANCE.getHiddenApps(screen).contains("7"));
        new TnkAdHideUtil().hideApp(screen, game, () -> { done[0]++; return kotlin.Unit.INSTANCE; }, () -> kotlin.Unit.INSTANCE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Settings.INSTANCE.getHiddenApps(screen).contains("7"));
        assertEquals(2, done[0]);
    }

    @Test
    public void taskRunnerHandsTheResultBackOnTheMainThread() {
        List<Object> results = new ArrayList<>();
        Thread main = Thread.currentThread();
        new TaskRunner().executeAsync(() -> Thread.currentThread() == main ? "main" : "worker", result -> {
            assertEquals(main, Thread.currentThread());
            results.add(result);
        });
        AppHost.await("the task's result", () -> !results.isEmpty());
        assertEquals("worker", results.get(0));
    }

    /** The first view of that type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view under root showing that text. */
    static TextView byText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
