/*
 * Robolectric tests for the account-finding, password-change and terms screens, run against an
 * AppHost server with a FindApi area added. Each test opens a screen from its entry point, types
 * into its bound views and presses buttons. Results are read from dialogs, from intents taken with
 * host.nextStarted, from the texts and mails FindApi recorded, or from the account helper. setUp
 * adds the email member Mina with a phone and clears the SDK's user and token. Asynchronous
 * answers are waited for by await, which advances the main looper in 100 ms steps while polling.
 */
package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.findpassword.FindIdFragment;
import app.findpassword.FindPasswordFragment;
import app.findpassword.FindSnsFragment;
import app.policy.PolicyFragment;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.login.view.LoginActivity;
import com.gallario.dailycafe.login.view.LoginWebViewActivity;
import com.gallario.dailycafe.login.view.find.ChangePwdActivity;
import com.gallario.dailycafe.login.view.find.ChangePwdForLoginActivity;
import com.gallario.dailycafe.login.view.find.FindActivity;
import com.gallario.dailycafe.login.view.find.FindPwdByEmailActivity;
import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.login.view.policy.PolicyMainActivity;
import com.kakao.sdk.auth.TokenManager;
import com.kakao.sdk.user.UserApiClient;
import com.kakao.sdk.user.model.Account;
import com.kakao.sdk.user.model.Profile;
import com.kakao.sdk.user.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.AppApiServer;
import standin.FindApi;

/** Finding an account or password, changing the password, and the terms screens, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {
    /**
     * The phone registered to Mina in setUp; codes are sent to this number and looked up by it.
     */
    private static final String PHONE = "01012345678";
    private AppHost host;
    private FindApi find;
    private BaseApplication app;
    private AppApiServer.Member mina;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        find = new FindApi();
        host.server.areas.add(find);
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Member number 2001 and password secret-pw1 are what the later login checks and the
        // current-password check rely on.
        mina = host.server.addEmailMember("2001", "me@example.com", "secret-pw1", "Mina");
        find.addPhone(mina, PHONE);
        // Every test starts with no SDK user and no token; SNS tests sign in their own user.
        UserApiClient.Companion.getInstance().setSignedInUser(null);
        TokenManager.Companion.getInstance().setToken(null);
    }

    @After
    public void tearDown() {
        host.close();
    }

    private static void await(String what, BooleanSupplier condition) {
        AppHost.await(what, () -> {
            // Each poll advances main-looper time by 100 ms, so delayed posts and countdown ticks
            // run while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The message of the dialog showing now, once one shows; the test then closes it. */
    private static String dialogMessage() {
        // Requiring a dialog that is showing makes this wait for a new dialog, because the
        // previous message's dialog was dismissed rather than left to be reread.
        await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Platform alert dialogs keep their text in android.R.id.message, while the app's own
        // dialogs use txtMessage.
        View message = dialog instanceof AlertDialog ? dialog.findViewById(android.R.id.message) : dialog.findViewById(R.id.txtMessage);
        String text = ((TextView) message).getText().toString();
        dialog.dismiss();
        return text;
    }

    /** The find screen, opened from the login screen's "find ID/password" link. */
    private FindActivity findScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.findIdPw.performClick();
        // nextStarted gives the intent the click started, and AppHost.start then builds the
        // activity from that intent.
        Intent open = host.nextStarted();
        assertEquals(FindActivity.class.getName(), open.getComponent().getClassName());
        FindActivity screen = (FindActivity) AppHost.start(open);
        // Idling commits the first tab's fragment before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static <T> T tab(FindActivity screen, Class<T> type) {
        // Idled first so that a tab click's fragment transaction has committed. The cast throws
        // ClassCastException if a different fragment is showing.
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(screen.getSupportFragmentManager().findFragmentById(R.id.container));
    }

    /** Nickname and phone typed, a code asked for; answers the code the phone received. */
    private String askCode(FindIdFragment tab) {
        tab.binding.nickNameForm.form.editText.setText("Mina");
        tab.binding.emailPhoneForm.form.editText.setText(PHONE);
        // The button is enabled only once both fields are filled; with the nickname alone it stays
        // off.
        assertTrue(tab.binding.confirmBtn.isEnabled());
        tab.binding.confirmBtn.performClick();
        // The dialog is checked and dismissed, and the code is then taken from FindApi's record
        // for PHONE.
        assertTrue(dialogMessage().startsWith("인증번호가 문자로 발송되었습니다."));
        return find.lastCode(PHONE);
    }

    @Test
    public void theIdTabFindsTheEmailWithTheTextedCode() throws Exception {
        FindIdFragment tab = tab(findScreen(), FindIdFragment.class);
        String code = askCode(tab);
        // The same confirm button now submits the typed code.
        tab.binding.authNoEt.setText(code);
        tab.binding.confirmBtn.performClick();
        // Nickname, join day and email.
        assertTrue(dialogMessage().matches("Mina\n\\d{4}\\. \\d\\d\\. \\d\\d\nme@example.com"));
    }

    @Test
    public void aWrongCodeIsRefusedAndAnEmptyFieldKeepsTheButtonOff() throws Exception {
        FindIdFragment tab = tab(findScreen(), FindIdFragment.class);
        tab.binding.nickNameForm.form.editText.setText("Mina");
        assertFalse(tab.binding.confirmBtn.isEnabled());
        String code = askCode(tab);
        // The typed code always differs from the sent one: 000000 is used unless that was the code
        // sent, in which case 111111 is used.
        tab.binding.authNoEt.setText(code.equals("000000") ? "111111" : "000000");
        tab.binding.confirmBtn.performClick();
        assertEquals("The code is not the one sent. Check it and try again.", dialogMessage());
    }

    /** The resend (app.findpassword.ClickDispatcher kind 1) is refused while the code's two minutes run. */
    @Test
    public void aResendWithinTheTwoMinutesIsRefused() throws Exception {
        FindIdFragment tab = tab(findScreen(), FindIdFragment.class);
        askCode(tab);
        // An unchanged message count shows that the refused resend texted nothing.
        int sent = find.messages.size();
        tab.binding.resendBtn.performClick();
        assertTrue(dialogMessage().startsWith("재발송은 인증번호가 문자 입력 시간인 2분이 지난 뒤"));
        assertEquals(sent, find.messages.size());
    }

    @Test
    public void aCodeOutlivesItsTwoMinutes() throws Exception {
        FindIdFragment tab = tab(findScreen(), FindIdFragment.class);
        String code = askCode(tab);
        // Two minutes pass: the countdown ends on the screen and the server no longer takes the code.
        find.codeValidMillis = 0;
        // Moving lastSendTime back 120_000 ms, two minutes, makes the screen's countdown reach
        // zero on its next tick. dialogMessage's looper steps drive that tick.
        tab.lastSendTime -= 120_000;
        assertEquals("인증번호 입력 시간이 만료되었습니다.\n재발송 후 다시 시도해 주세요.", dialogMessage());
        // After expiry the timer shows 00:00.
        assertEquals("00:00", tab.binding.authTimerTv.getText().toString());
        tab.binding.authNoEt.setText(code);
        // The screen still submits the old code, and the refusal comes back as the server's
        // message.
        tab.binding.confirmBtn.performClick();
        assertEquals("The code has expired. Ask for a new one.", dialogMessage());
    }

    @Test
    public void thePasswordTabResetsThePasswordWithTheTextedCode() throws Exception {
        FindActivity screen = findScreen();
        // Clicking the tab's root view swaps the container to the password fragment.
        screen.binding.passwordTab.getRoot().performClick();
        FindPasswordFragment tab = tab(screen, FindPasswordFragment.class);
        tab.binding.nickNameForm.form.editText.setText("Mina");
        tab.binding.emailPhoneForm.form.editText.setText(PHONE);
        tab.binding.confirmBtn.performClick();
        assertTrue(dialogMessage().startsWith("인증번호가 문자로 발송되었습니다."));
        tab.binding.authNoEt.setText(find.lastCode(PHONE));
        // A correct code on this tab starts ChangePwdActivity instead of showing a result dialog.
        tab.binding.confirmBtn.performClick();

        Intent open = host.nextStarted();
        assertEquals(ChangePwdActivity.class.getName(), open.getComponent().getClassName());
        ChangePwdActivity change = (ChangePwdActivity) AppHost.start(open);
        change.binding.newPwdField.form.editText.setText("new-secret9");
        change.binding.checkPwdField.form.editText.setText("new-secret9");
        assertTrue(change.binding.confirmBtn.isEnabled());
        // An emptied new password turns the button off.
        change.binding.newPwdField.form.editText.setText("");
        assertFalse(change.binding.confirmBtn.isEnabled());
        change.binding.newPwdField.form.editText.setText("new-secret9");
        assertTrue(change.binding.confirmBtn.isEnabled());
        change.binding.confirmBtn.performClick();
        assertEquals("비밀번호 변경이 완료되었습니다.", dialogMessage());
        // Logging in with the new password shows the server stored it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.emailField.editText.setText("me@example.com");
        login.binding.passwordField.editText.setText("new-secret9");
        login.binding.emailLoginBtn.performClick();
        // The login screen finishing is the sign that the new password was accepted.
        await("the login", login::isFinishing);
    }

    /** The password tab's help link: the non-member help centre, or a logged-in member's question page. */
    @Test
    public void thePasswordTabsHelpLinkOpensTheHelpForANonMemberOrAMember() throws Exception {
        FindActivity screen = findScreen();
        screen.binding.passwordTab.getRoot().performClick();
        // Without loginState, the help opens as the non-member page and carries a title extra.
        tab(screen, FindPasswordFragment.class).binding.csBtn.performClick();
        Intent help = host.nextStarted();
        assertEquals(LoginWebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("비회원용 고객센터", help.getStringExtra("title"));
        assertEquals("https://cs.service.example/?link=7674rkop", help.getStringExtra("url"));

        // loginState true switches the link to the member page, which carries no title extra.
        FindActivity member = (FindActivity) AppHost.start(new Intent(app, FindActivity.class).putExtra("loginState", true));
        tab(member, FindPasswordFragment.class).binding.csBtn.performClick();
        help = host.nextStarted();
        assertFalse(help.hasExtra("title"));
        assertEquals("https://mapp.service.example/setting/service/qna", help.getStringExtra("url"));
    }

    @Test
    public void theSnsTabLogsInWithTheKakaoAccountTheMemberJoinedWith() throws Exception {
        // The SDK user's id 4242 is the same value given to addSnsMember, so the server matches it
        // to member 3001.
        host.server.addSnsMember("3001", "1", "4242", "Kaka");
        UserApiClient.Companion.getInstance().setSignedInUser(new User(4242L, new Account(false, new Profile("Kaka", null, true))));
        FindActivity screen = findScreen();
        screen.binding.snsTab.getRoot().performClick();
        tab(screen, FindSnsFragment.class).binding.kakaoLogin.performClick();
        // On success the screen finishes with RESULT_OK and puts the member number in its result
        // intent.
        await("the screen to close logged in", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("3001", shadowOf(screen).getResultIntent().getStringExtra("memberNo"));
    }

    /** The screen made again (a rotation) keeps the chosen tab, which still logs in. */
    @Test
    public void aRecreatedScreenKeepsItsSnsTab() throws Exception {
        host.server.addSnsMember("3001", "1", "4242", "Kaka");
        UserApiClient.Companion.getInstance().setSignedInUser(new User(4242L, new Account(false, new Profile("Kaka", null, true))));
        FindActivity before = findScreen();
        before.binding.snsTab.getRoot().performClick();
        tab(before, FindSnsFragment.class);
        // AppHost.controllers maps a started activity to its controller. recreate rebuilds the
        // activity as a configuration change would and returns the new instance.
        FindActivity screen = (FindActivity) AppHost.controllers.get(before).recreate().get();
        // The tab comes back from saved state, and its login still works.
        tab(screen, FindSnsFragment.class).binding.kakaoLogin.performClick();
        await("the screen to close logged in", screen::isFinishing);
        assertEquals("3001", shadowOf(screen).getResultIntent().getStringExtra("memberNo"));
    }

    @Test
    public void anSnsMemberLookingForAnEmailLogsInWithItsSns() throws Exception {
        // The SNS member also has a phone, so the ID tab's lookup finds this member.
        find.addPhone(host.server.addSnsMember("3001", "1", "4242", "Kaka"), "01099998888");
        UserApiClient.Companion.getInstance().setSignedInUser(new User(4242L, new Account(false, new Profile("Kaka", null, true))));
        FindActivity screen = findScreen();
        FindIdFragment tab = tab(screen, FindIdFragment.class);
        tab.binding.nickNameForm.form.editText.setText("Kaka");
        tab.binding.emailPhoneForm.form.editText.setText("01099998888");
        // For this member the lookup answers with a dialog instead of a texted code.
        tab.binding.confirmBtn.performClick();
        await("the join-path dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.join_path_kakao), message.getText().toString());
        // button1 is an AlertDialog's positive button, and pressing it starts the SNS login.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        await("the screen to close logged in", screen::isFinishing);
        assertEquals("3001", shadowOf(screen).getResultIntent().getStringExtra("memberNo"));
    }

    @Test
    public void aTemporaryPasswordIsMailedAndLogsIn() throws Exception {
        FindPwdByEmailActivity screen = Robolectric.buildActivity(FindPwdByEmailActivity.class).setup().get();
        screen.binding.headerBinding.form.editText.setText("me@example.com");
        screen.binding.footerBinding.form.editText.setText("Mina");
        // On this screen, subTitle is the view that sends the request.
        screen.binding.subTitle.performClick();
        assertTrue(dialogMessage().startsWith("me@example.com으로 임시비밀번호를 전송해 드렸습니다."));
        // FindApi records each mail as the address, a colon and a space, then the temporary
        // password, so that prefix is cut off.
        String temporary = find.mails.get(0).substring("me@example.com: ".length());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.emailField.editText.setText("me@example.com");
        login.binding.passwordField.editText.setText(temporary);
        login.binding.emailLoginBtn.performClick();
        await("the login", login::isFinishing);
        // Member 2001 in the account helper confirms that the temporary password logged in as
        // Mina.
        assertEquals("2001", app.getAccountHelper().getMemberNo());
    }

    /** A logged-in member whose access token has expired: the change refreshes it first. */
    @Test
    public void aLoggedInMemberChangesThePasswordAfterTheTokenIsRefreshed() {
        // A negative lifetime issues an access token that expired 10 s ago. The lifetime is set
        // back to 3600 so the refreshed token stays valid for an hour.
        host.server.accessTokenSeconds = -10;
        String[] tokens = host.server.login("2001", -10);
        host.server.accessTokenSeconds = 3600;
        app.getAccountHelper().setAccessToken(tokens[0]);
        app.getAccountHelper().setRefreshToken(tokens[1]);
        app.getAccountHelper().setMemberNo("2001");
        app.getAccountHelper().setLoggedIn(true);
        ChangePwdForLoginActivity screen = Robolectric.buildActivity(ChangePwdForLoginActivity.class).setup().get();
        // Focus goes to the current-password field before it is typed in, so that moving focus
        // away afterwards starts the check.
        screen.binding.currentPwdForm.form.editText.requestFocus();
        screen.binding.currentPwdForm.form.editText.setText("secret-pw1");
        screen.binding.newPwdForm.form.editText.requestFocus();
        // isOldPwdVerified turns true once the server has accepted secret-pw1, which needs the
        // expired token refreshed first.
        await("the current password checked", () -> screen.isOldPwdVerified);
        screen.binding.newPwdForm.form.editText.setText("new-secret9");
        screen.binding.checkPwdForm.form.editText.setText("new-secret9");
        assertTrue(screen.binding.confirmBtn.isEnabled());
        // An emptied new password turns the button off.
        screen.binding.newPwdForm.form.editText.setText("");
        assertFalse(screen.binding.confirmBtn.isEnabled());
        screen.binding.newPwdForm.form.editText.setText("new-secret9");
        assertTrue(screen.binding.confirmBtn.isEnabled());
        screen.binding.confirmBtn.performClick();
        await("the screen to close", screen::isFinishing);
        // A valid stored access token shows the expired one was replaced during the change.
        assertTrue(host.server.isValid(app.getAccountHelper().getAccessToken()));
    }

    @Test
    public void theTermsMenuOpensEachPolicyAndTheEarlierVersions() throws Exception {
        // Two earlier versions of policy 1 in this order, so row 1 of the list is the 2022
        // version.
        find.addOldPolicy("1", "2023.01.01 ~ 2023.12.31", "policy/use/2023");
        find.addOldPolicy("1", "2022.01.01 ~ 2022.12.31", "policy/use/2022");
        PolicyMainActivity menu = Robolectric.buildActivity(PolicyMainActivity.class).setup().get();
        menu.binding.operatingItem.getRoot().performClick();
        Intent current = host.nextStarted();
        assertEquals(4, current.getIntExtra("policy", 0));
        PolicyActivity terms = (PolicyActivity) AppHost.start(current);
        assertEquals("약관 및 정책", terms.binding.titleText.getText().toString());

        // The privacy policy has no earlier versions: its page opens empty (its answer comes before the terms' below).
        menu.binding.privacyBeforeItem.getRoot().performClick();
        PolicyActivity none = (PolicyActivity) AppHost.start(host.nextStarted());
        menu.binding.useBeforeItem.getRoot().performClick();
        PolicyActivity old = (PolicyActivity) AppHost.start(host.nextStarted());
        assertEquals("개정 전 약관 및 정책", old.binding.titleText.getText().toString());
        await("the earlier versions", () -> {
            // f0 is the terms page's fragment. The list counts as ready only once its adapter
            // holds both versions and layout has produced two row views.
            PolicyFragment page = (PolicyFragment) old.getSupportFragmentManager().findFragmentByTag("f0");
            RecyclerView list = page == null ? null : page.requireView().findViewById(R.id.policy_list);
            if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() != 2) {
                return false;
            }
            list.measure(0, 0);
            list.layout(0, 0, 1000, 1000);
            return list.getChildCount() == 2;
        });
        // f2 is the privacy page in the other activity. With no earlier versions, its list is
        // hidden and its web view has loaded nothing.
        View empty = ((PolicyFragment) none.getSupportFragmentManager().findFragmentByTag("f2")).requireView();
        assertEquals(View.GONE, empty.findViewById(R.id.policy_list).getVisibility());
        assertNull(shadowOf((android.webkit.WebView) empty.findViewById(R.id.web_view)).getLastLoadedUrl());
        RecyclerView list = ((PolicyFragment) old.getSupportFragmentManager().findFragmentByTag("f0")).requireView().findViewById(R.id.policy_list);
        // Row 1 is the second version added, the 2022 one, and it opens in LoginWebViewActivity
        // with its date range as the title.
        list.getChildAt(1).performClick();
        LoginWebViewActivity page = (LoginWebViewActivity) AppHost.start(host.nextStarted());
        assertEquals("2022.01.01 ~ 2022.12.31", page.binding.titleTv.getText().toString());
        assertTrue(shadowOf(page.binding.webView).getLastLoadedUrl().endsWith("/policy/use/2022"));

        menu.binding.licenceItem.getRoot().performClick();
        // Only the licence item's title extra is checked; its intent is not started.
        assertEquals("오픈소스 라이선스", host.nextStarted().getStringExtra("title"));
    }
}
