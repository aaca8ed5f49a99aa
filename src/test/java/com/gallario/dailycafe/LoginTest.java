/*
 * Drives the login screens end to end under Robolectric. Each test seeds a member or a signed-in
 * SNS account, then opens a screen or calls the web page's JavaScript bridge and clicks a button.
 * It then checks which screen started next, which dialog showed, or what result and session the
 * screen left behind. setUp gives every test one email member and clears every SNS sign-in, so
 * only a test's own seeding counts; tearDown closes the host. The helpers check a finished login
 * in one place: await moves the main looper's clock before each check, and assertLoggedInAs
 * compares the screen's result intent with the server's tokens and the application's account
 * helper.
 */
package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.login.view.LoginActivity;
import com.gallario.dailycafe.login.view.LoginMainActivity;
import com.gallario.dailycafe.login.view.LoginWebViewActivity;
import com.gallario.dailycafe.login.view.RestrictActivity;
import com.gallario.dailycafe.login.view.policy.PolicyActivity;
import com.gallario.dailycafe.login.view.signup.SignUpActivity;
import com.gallario.dailycafe.main.ui.MainActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.firebase.auth.FirebaseAuth;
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
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The login jobs, from the screen each starts on, against the API stand-in and the sign-in SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Created fresh in setUp and closed in tearDown; its server holds the members the tests add
     * and judges whether a returned token is valid.
     */
    private AppHost host;
    /**
     * Cast to BaseApplication so tests can read the account helper, where a successful login
     * stores its token and member number.
     */
    private BaseApplication app;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // The one email member every test starts with; the email tests log in as member 2001 with
        // these credentials.
        host.server.addEmailMember("2001", "me@example.com", "secret-pw1", "Mina");
        // Nobody is signed in to an SNS on this device until a test says so.
        UserApiClient.Companion.getInstance().setSignedInUser(null);
        // These SNS sign-ins live in singletons and static fields that outlive a test, so they are
        // cleared here; otherwise one test's account would sign in the next.
        TokenManager.Companion.getInstance().setToken(null);
        SignInHubActivity.deviceAccount = null;
        FirebaseAuth.browserAccounts.clear();
        LoginManager.account = null;
    }

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so nothing from one test's host reaches the
        // next.
        host.close();
    }

    /** Runs the main looper, its clock moving on (the login toast closes the screen when it goes), until the condition holds. */
    private static void await(String what, BooleanSupplier condition) {
        // Each check first idles the main looper for 500 ms of clock, so delayed posts such as the
        // toast that finishes the screen get to run; with the clock standing still, isFinishing
        // would never turn true.
        AppHost.await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    private static String dialogMessage() {
        // Waits until the newest dialog is an AlertDialog that is showing, then reads the
        // platform's standard message view inside it.
        await("a dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private LoginActivity emailScreen(String email, String password) {
        // setup() takes the screen through create, start and resume, so the binding's views exist
        // before the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.emailField.editText.setText(email);
        login.binding.passwordField.editText.setText(password);
        // The click sends whatever the fields hold; callers check the outcome, whether a dialog, a
        // started screen or a finished login.
        login.binding.emailLoginBtn.performClick();
        return login;
    }

    private void assertLoggedInAs(Activity screen, String memberNo) {
        // A login is proven in four places that must agree: result code OK, the memberNo extra, a
        // token the server accepts, and the account helper holding the same token and member.
        await("the screen to close logged in", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(memberNo, result.getStringExtra("memberNo"));
        assertTrue(host.server.isValid(result.getStringExtra("accessToken")));
        // The token handed back must equal the stored one, so the calling screen and the rest of
        // the app share a single session.
        assertEquals(result.getStringExtra("accessToken"), app.getAccountHelper().getAccessToken());
        assertEquals(memberNo, app.getAccountHelper().getMemberNo());
    }

    @Test
    public void thePageOpensTheHubAndComesBackLoggedInWithKakaoAndItsCookies() throws Exception {
        // Member 3001 joined through path code 1 with SNS id 4242, the same id as the Kakao user
        // signed in on the next line.
        host.server.addSnsMember("3001", "1", "4242", "Kaka");
        UserApiClient.Companion.getInstance().setSignedInUser(new User(4242L, new Account(false, new Profile("Kaka", null, true))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page passes a JSON object naming its callback; openLogin starts the login hub
        // instead of logging in by itself.
        bridge(main).openLogin("{\"__callback__\":\"cb1\"}");
        Intent open = host.nextStarted();
        assertEquals(LoginMainActivity.class.getName(), open.getComponent().getClassName());

        LoginMainActivity hub = (LoginMainActivity) AppHost.start(open);
        hub.binding.kakaoLogin.performClick();
        assertLoggedInAs(hub, "3001");

        // Hands the hub's result back to the main screen as onActivityResult would; the main
        // screen then sets the shop domain's cookies with the member number.
        shadowOf(main).receiveResult(open, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        // String.valueOf turns a missing cookie into the text "null", so the check fails quietly
        // and is retried instead of throwing.
        await("the cookies", () -> String.valueOf(CookieManager.getInstance().getCookie("https://m.shop.example/")).contains("COOKIE_USER_ID=3001"));
    }

    private static MainActivity.JsBridge bridge(MainActivity main) {
        // Robolectric's WebView shadow keeps every object given to addJavascriptInterface; the one
        // under BRIDGE_NAME is the object the page calls.
        return (MainActivity.JsBridge) shadowOf(main.binding.webView).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    @Test
    public void thePageLogsInWithAFacebookAccountThatHasJoined() {
        host.server.addSnsMember("3003", "3", "fb-88", "Febe");
        // The Facebook account the login will report; fb-88 matches member 3003's SNS id.
        LoginManager.account = "fb-88";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge(main).facebookLogin("{\"__callback__\":\"fb\"}");
        // No hub is involved here: the bridge logs in directly, so the session is checked through
        // the cookies and the stored token instead of a result intent.
        await("the cookies", () -> String.valueOf(CookieManager.getInstance().getCookie("https://m.shop.example/")).contains("COOKIE_USER_ID=3003"));
        assertTrue(host.server.isValid(app.getAccountHelper().getAccessToken()));
    }

    @Test
    public void aFacebookAccountThatHasNotJoinedGoesOnToSignUp() {
        // fb-99 matches no member, so the login ends in sign-up rather than a session.
        LoginManager.account = "fb-99";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge(main).facebookLogin("{\"__callback__\":\"fb\"}");

        Intent signUp = host.nextStarted();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // Path code 3 marks the Facebook route, and the SNS id goes with it so sign-up can link
        // the new member to that account.
        assertEquals("3", signUp.getStringExtra("signupPathCode"));
        assertEquals("fb-99", signUp.getStringExtra("snsId"));
    }

    @Test
    public void theHubLogsInWithGoogleThroughItsSignInPage() throws Exception {
        host.server.addSnsMember("3002", "2", "g-77", "Gogo");
        // The account the Google sign-in page will return; g-77 matches member 3002.
        SignInHubActivity.deviceAccount = new GoogleSignInAccount("g-77", null, "g@example.com", "Gogo", null);
        LoginMainActivity hub = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        hub.binding.googleLogin.performClick();

        // The Google button opens a sign-in page; the test starts it by hand and feeds its result
        // into the hub, which then finishes the login.
        Intent page = host.nextStarted();
        Activity chooser = AppHost.start(page);
        shadowOf(hub).receiveResult(page, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertLoggedInAs(hub, "3002");
    }

    @Test
    public void theHubLogsInWithApple() {
        host.server.addSnsMember("3004", "4", "a-55", "Appa");
        // Keyed by the provider id apple.com; the sub claim a-55 matches member 3004's SNS id.
        FirebaseAuth.browserAccounts.put("apple.com", Collections.singletonMap("sub", "a-55"));
        LoginMainActivity hub = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        hub.binding.appleLogin.performClick();
        assertLoggedInAs(hub, "3004");
    }

    @Test
    public void anSnsAccountThatHasNotJoinedGoesOnToSignUp() {
        // Kakao user 9999 belongs to no member.
        UserApiClient.Companion.getInstance().setSignedInUser(new User(9999L, new Account(false, new Profile("New", null, true))));
        LoginMainActivity hub = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        hub.binding.kakaoLogin.performClick();

        Intent signUp = host.nextStarted();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // Path code 1 marks the Kakao route; the SNS id is the Kakao user id as text.
        assertEquals("1", signUp.getStringExtra("signupPathCode"));
        assertEquals("9999", signUp.getStringExtra("snsId"));
    }

    @Test
    public void theHubsEmailScreenLogsInAndTheHubHandsTheSessionOn() throws Exception {
        LoginMainActivity hub = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        hub.binding.emailLoginBtn.performClick();
        Intent open = host.nextStarted();
        LoginActivity login = (LoginActivity) AppHost.start(open);
        // The spaces around the address still log in, so the screen trims the email before sending
        // it.
        login.binding.emailField.editText.setText(" me@example.com ");
        login.binding.passwordField.editText.setText("secret-pw1");
        login.binding.emailLoginBtn.performClick();
        assertLoggedInAs(login, "2001");

        // The hub gets the email screen's result and must finish with the same member and token,
        // which assertLoggedInAs checks again on the hub.
        shadowOf(hub).receiveResult(open, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertLoggedInAs(hub, "2001");
    }

    @Test
    public void aWrongPasswordAsksToCheckTheEmailOrPassword() {
        LoginActivity login = emailScreen("me@example.com", "wrong-pw");
        // The dialog shows the app's fixed text for a refused password, and the screen stays open
        // with no token stored.
        assertEquals("이메일 또는 비밀번호를 다시 확인해 주세요.", dialogMessage());
        assertTrue(!login.isFinishing() && app.getAccountHelper().getAccessToken() == null);
    }

    @Test
    public void anEmptyFieldShowsTheServersMessage() {
        emailScreen("me@example.com", "");
        // An empty password is still sent; the dialog shows the message the server returned, not
        // text of the app's own.
        assertEquals("Enter your email and password.", dialogMessage());
    }

    @Test
    public void aRestrictedAccountShowsTheRestrictionScreen() throws Exception {
        // Member 2001 is restricted with reason Spam and a clear date that the notice must show
        // later.
        host.server.restrict("2001", "2024.01.02", "Spam", "R01", "2024.02.02");
        // Correct credentials for a restricted member lead to the notice instead of a session.
        emailScreen("me@example.com", "secret-pw1");

        Intent open = host.nextStarted();
        assertEquals(RestrictActivity.class.getName(), open.getComponent().getClassName());
        RestrictActivity notice = (RestrictActivity) AppHost.start(open);
        assertTrue(notice.binding.restrictReason.getText().toString().endsWith("Spam"));
        // endsWith is used because a label is shown in front of each value.
        assertTrue(notice.binding.clearDate.getText().toString().endsWith("2024.02.02"));
        // Once laid out, the details sit at least 52dp below the header.
        shadowOf(Looper.getMainLooper()).idle();
        // 52dp is converted to pixels at the screen density; at density 2.0 the margin must be at
        // least 104 px.
        assertTrue(((android.view.ViewGroup.MarginLayoutParams) notice.binding.content.getLayoutParams()).topMargin >= Math.round(52 * notice.getResources().getDisplayMetrics().density));
        assertEquals(null, app.getAccountHelper().getAccessToken());
        // Its link opens the operating policy.
        notice.binding.policyLink.performClick();
        Intent policy = host.nextStarted();
        assertEquals(PolicyActivity.class.getName(), policy.getComponent().getClassName());
        // 0 is the default when the extra is missing, so an intent without a policy value cannot
        // pass.
        assertEquals(4, policy.getIntExtra("policy", 0));
    }

    @Test
    public void theHelpLinkOpensTheNonMemberHelpPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.csBtn.performClick();

        LoginWebViewActivity page = (LoginWebViewActivity) AppHost.start(host.nextStarted());
        // The title is the app's fixed text for the non-member help page, and the page loads the
        // help address.
        assertEquals("비회원용 고객센터", page.binding.titleTv.getText().toString());
        assertEquals("https://help.example/", shadowOf(page.binding.webView).getLastLoadedUrl());
    }
}
