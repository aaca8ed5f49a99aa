/*
 * Walks the sign-up flow end to end against the test server with its sign-up endpoints added.
 * SignUpActivity swaps fragments in its content area: terms first, then the identity-check form,
 * then email verification or straight to the profile, and finally account creation or an
 * account-found dialog. The helpers advance the main looper until each step or dialog is showing.
 * They answer the identity-check WebView by handing its client a result address, and pass activity
 * results between screens by hand, since nothing else delivers them. Every test starts with member
 * 2001 seeded by email and with no Kakao user or token. It ends by checking the result intent's
 * member number and access token against the server.
 */
package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.dialog.ConfirmDialog;
import app.dialog.LoginInfoDialog;
import app.signup.EmailAuthFragment;
import app.signup.JoinFragment;
import app.signup.SignUpFragment;
import app.signup.TermsFragment;

import com.gallario.dailycafe.login.view.LoginActivity;
import com.gallario.dailycafe.login.view.LoginMainActivity;
import com.gallario.dailycafe.login.view.signup.SignUpActivity;
import com.gallario.dailycafe.login.view.signup.WithdrawalActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.SignUpApi;

/** The sign-up jobs, from the login hub or the sign-up screen, against the API stand-in and its sign-up endpoints. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /** Where the server's identity-check form sends the app once the phone is checked. */
    private static final String FORM_RESULT = "https://mapp.service.example/user/join/appformRe?certNo=C1&enc_cert_data2=E2&ordrIdxx=O3&authPhoneNo=01012345678&";

    /**
     * Opened in setUp and closed in tearDown; supplies the test server, its call log and the
     * intents the app starts.
     */
    private AppHost host;
    /**
     * One per test, added to the server's areas in setUp; tests read back the email codes and
     * phone numbers it records.
     */
    private final SignUpApi signUpApi = new SignUpApi();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.server.areas.add(signUpApi);
        // Member 2001 is the existing account that the email-in-use, duplicate and phone-change
        // tests find.
        host.server.addEmailMember("2001", "me@example.com", "secret-pw1", "Mina");
        // Clearing the Kakao user and token means a Kakao login only succeeds in tests that set a
        // user themselves.
        UserApiClient.Companion.getInstance().setSignedInUser(null);
        TokenManager.Companion.getInstance().setToken(null);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Each poll first advances the main looper by 500 ms of fake time, so work the app posted with
     * a delay runs between checks; AppHost.await does the polling.
     */
    private static void await(String what, BooleanSupplier condition) {
        AppHost.await(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    /**
     * The current step is whichever fragment fills the content area; it changes with every
     * transaction, so callers look it up again instead of keeping it.
     */
    private static Fragment step(SignUpActivity signUp) {
        return signUp.getSupportFragmentManager().findFragmentById(signUp.binding().contentArea.getId());
    }

    /**
     * A step counts as shown only once its view exists, because callers go straight to its
     * binding.
     */
    private static <T extends Fragment> T awaitStep(SignUpActivity signUp, Class<T> type) {
        await(type.getSimpleName(), () -> type.isInstance(step(signUp)) && step(signUp).getView() != null);
        return type.cast(step(signUp));
    }

    /** Accepts the terms and goes on to the identity check, which the server's form answers with the given result. */
    private static JoinFragment identityChecked(SignUpActivity signUp, String result) {
        TermsFragment terms = awaitStep(signUp, TermsFragment.class);
        // Next stays disabled until the terms are accepted; the all-check ticks every box, the
        // location one included, and that enables it.
        assertFalse(terms.binding.nextBtn.isEnabled());
        terms.binding.allCheck.performClick();
        assertTrue(terms.binding.nextBtn.isEnabled() && terms.binding.locationServiceCheck.isChecked());
        terms.binding.nextBtn.performClick();
        JoinFragment join = awaitStep(signUp, JoinFragment.class);
        // The form's WebView is kept in the binding's tag, which is where the test reads it from.
        WebView form = (WebView) join.binding.tag;
        assertEquals("https://mapp.service.example/user/join/appform", shadowOf(form).getLastLoadedUrl());
        // Handing the result address to shouldOverrideUrlLoading acts as the form redirecting;
        // true means the app took the address itself, and its joinStatus decides the next step.
        assertTrue(shadowOf(form).getWebViewClient().shouldOverrideUrlLoading(form, FORM_RESULT + result));
        return join;
    }

    /**
     * Only the latest dialog counts, and it must be showing; an older dialog of the same type left
     * open does not satisfy the wait.
     */
    private static <T extends Dialog> T awaitDialog(Class<T> type) {
        await("a " + type.getSimpleName(), () -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * Passes only once the screen finishes with RESULT_OK and a result intent whose memberNo
     * matches and whose accessToken the server accepts.
     */
    private void assertLoggedInAs(Activity screen, String memberNo) {
        await("the screen to close logged in", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(memberNo, shadowOf(screen).getResultIntent().getStringExtra("memberNo"));
        assertTrue(host.server.isValid(shadowOf(screen).getResultIntent().getStringExtra("accessToken")));
    }

    @Test
    public void aNewKakaoUserSignsUpFromTheHubAndThenLogsIn() throws Exception {
        // Kakao user 9999 has no account on the server, so the hub's Kakao button starts sign-up
        // instead of logging in.
        UserApiClient.Companion.getInstance().setSignedInUser(new User(9999L, new Account(false,
                new Profile("Kim", host.server.url() + "/images/intro.png", false))));
        LoginMainActivity hub = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        hub.binding.kakaoLogin.performClick();
        Intent open = host.nextStarted();
        SignUpActivity signUp = (SignUpActivity) AppHost.start(open);

        // A new join from Kakao goes straight to the profile with no email step, and the password
        // fields stay hidden.
        identityChecked(signUp, "joinStatus=new&realName=Kim&recommendVisibleYn=y");
        SignUpFragment profile = awaitStep(signUp, SignUpFragment.class);
        assertEquals(View.GONE, profile.binding.passwordLayout.getRoot().getVisibility());
        await("the name to pass the server's check", () -> profile.binding.confirmButton.isEnabled());
        profile.binding.confirmButton.performClick();
        // Each sign-up test expects the newly made member as 5001.
        assertLoggedInAs(signUp, "5001");

        // The hub gets sign-up's result by hand, under the intent that opened it, and finishes
        // logged in with it.
        shadowOf(hub).receiveResult(open, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        assertLoggedInAs(hub, "5001");
        // The account is kept: the next Kakao login finds it.
        LoginMainActivity again = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        again.binding.kakaoLogin.performClick();
        assertLoggedInAs(again, "5001");
    }

    /** A photo file of the "device". */
    private static File photo(Activity screen) throws Exception {
        File photo = new File(screen.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            // A 4x4 PNG is enough for the crop screen to show a drawable.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo;
    }

    /** Taps the profile photo and answers the gallery-or-camera chooser (the permission is already given). */
    private static void choosePhoto(SignUpFragment profile, int answer) {
        profile.binding.profileImage.performClick();
        // The positive button leads to the gallery and the negative one to the camera, as the
        // tests below use them.
        awaitDialog(ConfirmDialog.class).getButton(answer).performClick();
    }

    /** The crop screen opens with the picture; its crop goes back to the profile. */
    private void cropped(SignUpActivity signUp) throws Exception {
        Intent open = host.nextStarted();
        Activity crop = AppHost.start(open);
        // Crop is pressed only after the picture has loaded into the image view.
        await("the picture to load", () -> ((ImageView) crop.findViewById(R.id.cropImageView)).getDrawable() != null);
        crop.findViewById(R.id.btnCrop).performClick();
        await("the crop", crop::isFinishing);
        // The crop's result goes back to sign-up under the intent that opened it, so it matches
        // the request sign-up made.
        shadowOf(signUp).receiveResult(open, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** Confirm uploads the picked photo, then makes the account with its address, and the new member is logged in. */
    private void confirmedWithUploadedPhoto(SignUpActivity signUp, SignUpFragment profile) {
        await("the photo to be shown", () -> profile.binding.confirmButton.isEnabled());
        profile.binding.confirmButton.performClick();
        assertLoggedInAs(signUp, "5001");
        assertEquals(1, host.server.images.size());
        // indexOf gives -1 for a call never made, so the image count above is what proves the
        // upload happened; this line proves it came before the member was created.
        assertTrue(host.server.calls.indexOf("/common/image/proc") < host.server.calls.indexOf("/v1/member/create"));
    }

    @Test
    public void aNewMemberSignsUpByEmailWithAGalleryPhotoAndThenLogsIn() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        identityChecked(signUp, "joinStatus=new&realName=Lee");
        EmailAuthFragment email = awaitStep(signUp, EmailAuthFragment.class);
        email.binding.titleBinding.form.editText.setText("sora@example.com");
        await("the email to be free", () -> email.binding.nextBtn.isEnabled());
        // The email is free, so next sends a code; the test then enters the code the server
        // recorded for that address.
        email.binding.nextBtn.performClick();
        await("the code to be sent", email::isAuthCodeStep);
        email.binding.authNoEt.setText(signUpApi.emailCodes.get("sora@example.com"));
        email.binding.nextBtn.performClick();

        SignUpFragment profile = awaitStep(signUp, SignUpFragment.class);
        profile.binding.passwordLayout.form.editText.setText("kite7road");
        profile.binding.passwordCheckLayout.editText.setText("kite7road");
        profile.binding.nicknameLayout.form.editText.setText("Sora");
        await("the name to pass the server's check", profile::getNicknameValid);
        // The password pair and nickname are all valid here, so the photo is the only thing
        // holding confirm back.
        assertFalse("no account without a photo", profile.binding.confirmButton.isEnabled());

        // With the media permissions already granted, choosing the gallery opens it without a
        // permission request.
        shadowOf(signUp.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // A gallery left without a pick changes nothing; then a photo is picked and cropped.
        choosePhoto(profile, DialogInterface.BUTTON_POSITIVE);
        // The canceled result carries no data; confirm is still disabled afterwards, and the
        // second pick is the one followed to the end.
        shadowOf(signUp).receiveResult(host.nextStarted(), Activity.RESULT_CANCELED, null);
        choosePhoto(profile, DialogInterface.BUTTON_POSITIVE);
        Intent gallery = host.nextStarted();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        assertFalse(profile.binding.confirmButton.isEnabled());
        // The picked photo comes back as a file Uri in the result data.
        shadowOf(signUp).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(signUp))));
        cropped(signUp);
        confirmedWithUploadedPhoto(signUp, profile);

        // Logging in afterwards with the new email and password proves the account was stored with
        // them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.binding.emailField.editText.setText("sora@example.com");
        login.binding.passwordField.editText.setText("kite7road");
        login.binding.emailLoginBtn.performClick();
        assertLoggedInAs(login, "5001");
    }

    @Test
    public void anSnsSignUpTakesItsPhotoWithTheCamera() throws Exception {
        // Kakao user 7777 comes with no profile image, so confirm waits for a camera picture.
        UserApiClient.Companion.getInstance().setSignedInUser(new User(7777L, new Account(false, new Profile("Jun", null, true))));
        Intent intent = new Intent().putExtra("signupPathCode", "1").putExtra("snsId", "7777").putExtra("snsName", "Jun");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        identityChecked(signUp, "joinStatus=new&realName=Jun");
        SignUpFragment profile = awaitStep(signUp, SignUpFragment.class);
        await("the name to pass the server's check", profile::getNicknameValid);
        assertFalse("no account without a photo", profile.binding.confirmButton.isEnabled());

        // FileProvider keeps the folders it found in a static cache; each test has folders of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The device's camera app writes its photo where the app asks.
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Camera");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering an activity with a capture filter lets the app's camera intent resolve, so
        // the app starts it.
        shadowOf(signUp.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(signUp.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        // Refused the photos permission, the camera doesn't open; allowed, it does.
        choosePhoto(profile, DialogInterface.BUTTON_NEGATIVE);
        // Without the permission, the camera choice first starts a permission request.
        assertTrue(host.nextStarted().getAction().endsWith("REQUEST_PERMISSIONS"));
        ShadowActivity.PermissionsRequest asked = shadowOf(signUp).getLastRequestedPermission();
        // The request is answered by hand through onRequestPermissionsResult, with
        // PERMISSION_DENIED for each permission asked.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        signUp.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        ShadowLooper.idleMainLooper();
        // After the refusal nothing may start: the camera stays closed.
        assertNull(shadowOf(signUp.getApplication()).getNextStartedActivity());
        shadowOf(signUp.getApplication()).grantPermissions(asked.requestedPermissions);
        choosePhoto(profile, DialogInterface.BUTTON_NEGATIVE);
        Intent camera = host.nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app has made its target file in the pictures folder before starting the camera; the
        // test fills the first file there with the photo, as a camera app would.
        File[] shot = signUp.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Files.copy(photo(signUp).toPath(), shot[0].toPath(), StandardCopyOption.REPLACE_EXISTING);
        // RESULT_OK with no data, as a camera writing to the given location returns it; the app
        // reads the file it asked for.
        shadowOf(signUp).receiveResult(camera, Activity.RESULT_OK, null);
        cropped(signUp);
        confirmedWithUploadedPhoto(signUp, profile);
        // The new account keeps the Kakao id passed in the snsId extra.
        assertEquals("7777", host.server.member("5001").snsId);
    }

    @Test
    public void anEmailIsVerifiedWithTheCodeTheServerSentAndTheProfileHoldsThePasswordRules() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        identityChecked(signUp, "joinStatus=new&realName=Lee");
        EmailAuthFragment email = awaitStep(signUp, EmailAuthFragment.class);

        email.binding.titleBinding.form.editText.setText("me@example.com");
        // The seeded member's email is refused with the in-use message, and next stays disabled.
        await("the email-in-use answer", () -> email.binding.titleBinding.form.errorMessage.getText().toString().startsWith("이미 가입한 이메일입니다."));
        assertFalse(email.binding.nextBtn.isEnabled());
        email.binding.titleBinding.form.editText.setText("new@example.com");
        await("the email to be free", () -> email.binding.nextBtn.isEnabled());
        email.binding.nextBtn.performClick();
        await("the code to be sent", email::isAuthCodeStep);

        // Picks a code certain to differ from the one sent: 111111 when the sent code is 000000,
        // otherwise 000000.
        email.binding.authNoEt.setText("000000".equals(signUpApi.emailCodes.get("new@example.com")) ? "111111" : "000000");
        email.binding.nextBtn.performClick();
        // A wrong code shows an AlertDialog with the retry message; dismissing it leaves the code
        // step open for the right one.
        AlertDialog wrong = awaitDialog(AlertDialog.class);
        assertEquals("인증번호를 다시 확인 후 시도해 주세요.", ((TextView) wrong.findViewById(android.R.id.message)).getText().toString());
        wrong.dismiss();
        email.binding.authNoEt.setText(signUpApi.emailCodes.get("new@example.com"));
        email.binding.nextBtn.performClick();

        SignUpFragment profile = awaitStep(signUp, SignUpFragment.class);
        // The verified email is carried into the profile step.
        assertEquals("new@example.com", profile.binding.emailLayout.form.editText.getText().toString());
        // Too short, then four ascending characters in a row: both refused; then a good one, confirmed.
        profile.binding.passwordLayout.form.editText.setText("abc");
        assertEquals(View.VISIBLE, profile.binding.pwdErrLayout.getVisibility());
        assertFalse(profile.getPwdValid());
        profile.binding.passwordLayout.form.editText.setText("abcd7road");
        assertFalse(profile.getPwdValid());
        profile.binding.passwordLayout.form.editText.setText("kite7road");
        assertTrue(profile.getPwdValid());
        // Emptied, the password no longer counts as valid.
        profile.binding.passwordLayout.form.editText.setText("");
        assertFalse(profile.getPwdValid());
        profile.binding.passwordLayout.form.editText.setText("kite7road");
        // A confirmation differing only in its last character fails; the same text passes.
        profile.binding.passwordCheckLayout.editText.setText("kite7roaf");
        assertFalse(profile.getPwdConfirmValid());
        profile.binding.passwordCheckLayout.editText.setText("kite7road");
        assertTrue(profile.getPwdConfirmValid());
        profile.binding.nicknameLayout.form.editText.setText("admin");
        // The nickname check answers asynchronously, and its error names the refused word.
        await("the prohibited word refused", () -> profile.binding.nicknameLayout.form.errorMessage.getText().toString().contains("admin"));
        profile.binding.recommendLayout.form.editText.setText("NOPE1");
        // An unknown recommend code is refused by the server as well; any one refusal keeps
        // confirm disabled.
        await("the unknown code refused", () -> "유효하지 않는 코드입니다.".equals(profile.binding.recommendLayout.form.errorMessage.getText().toString()));
        assertFalse(profile.binding.confirmButton.isEnabled());
    }

    @Test
    public void anExistingAccountSwitchesToKakaoAndLogsIn() {
        UserApiClient.Companion.getInstance().setSignedInUser(new User(9999L, new Account(false, new Profile("Kim", null, true))));
        Intent intent = new Intent().putExtra("signupPathCode", "1").putExtra("snsId", "9999").putExtra("snsName", "Kim");
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        // A dup status with the member's details makes the app show the found account instead of a
        // profile step.
        identityChecked(signUp, "joinStatus=dup&joinPathCode=&memberNo=2001&nickname=Mina&joinDateStr=20240102030405&email=mina@example.com");

        LoginInfoDialog found = awaitDialog(LoginInfoDialog.class);
        // The dialog shows the join time as a dotted year, month and day, and the email masked
        // after its first character.
        assertEquals("2024. 01. 02", found.binding.searchStatus.getText().toString());
        assertEquals("m***@example.com", ((TextView) found.binding.closeButton).getText().toString());
        // Tapping the panel logs in as the found member, whose join path becomes 1, the
        // signupPathCode this sign-up was started with.
        found.binding.panel.performClick();
        assertLoggedInAs(signUp, "2001");
        assertEquals("1", host.server.member("2001").joinPathCode);
    }

    @Test
    public void aChangedPhoneNumberIsUpdatedAndTheAccountShown() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // dup_c first asks whether the phone number changed; yes sends the form result's
        // authPhoneNo to the server for member 2001, then shows the account.
        identityChecked(signUp, "joinStatus=dup_c&joinPathCode=&memberNo=2001&nickname=Mina&joinDateStr=20240102030405&email=me@example.com");
        AlertDialog question = awaitDialog(AlertDialog.class);
        assertEquals("혹시 폰번호가 바뀌셨나요?", shadowOf(question).getTitle().toString());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitDialog(LoginInfoDialog.class);
        assertEquals("01012345678", signUpApi.authPhoneNumbers.get("2001"));
    }

    @Test
    public void theOldAccountIsWithdrawnAndSignUpGoesOnByEmail() throws Exception {
        // The controller is kept so the test can move sign-up through its lifecycle around the
        // withdrawal screen.
        ActivityController<SignUpActivity> screen = Robolectric.buildActivity(SignUpActivity.class).setup();
        SignUpActivity signUp = screen.get();
        identityChecked(signUp, "joinStatus=dup&joinPathCode=&memberNo=2001&point=300&nickname=Mina&joinDateStr=20240102030405&email=me@example.com");
        // Started without a Kakao id, the panel leads to withdrawing the old account rather than a
        // login.
        awaitDialog(LoginInfoDialog.class).binding.panel.performClick();

        Intent open = host.nextStarted();
        // Sign-up is paused and stopped, as when the withdrawal screen covers it.
        screen.pause().stop();
        WithdrawalActivity withdrawal = (WithdrawalActivity) AppHost.start(open);
        // Withdraw stays disabled until the confirming check box is ticked.
        assertFalse(withdrawal.binding.bottomView.isEnabled());
        ((CheckBox) withdrawal.binding.primaryView).setChecked(true);
        withdrawal.binding.bottomView.performClick();
        await("the withdrawal to finish", withdrawal::isFinishing);
        // The withdrawal finishes with result code 100, and member 2001 is gone from the server.
        assertEquals(100, shadowOf(withdrawal).getResultCode());
        assertNull(host.server.member("2001"));

        // As Android does: the covered sign-up starts again, gets the result, then resumes.
        screen.restart().start();
        shadowOf(signUp).receiveResult(open, 100, shadowOf(withdrawal).getResultIntent());
        screen.resume();
        // With the old account gone, sign-up goes on to the email step.
        awaitStep(signUp, EmailAuthFragment.class);
    }
}
