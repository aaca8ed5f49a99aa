/*
 * Robolectric tests for the page's jobs that MainActivity hands off to other classes, plus the
 * news feed. setUp registers member m1 on the host's server and logs it in. It stores the two
 * returned tokens and the member number in the application's AccountHelper, and only then builds
 * MainActivity, so the activity starts signed in. Bridge tests pass a JSON argument whose
 * `__callback__` names a page callback. answer() then reads the last script run on the WebView and
 * unwraps the single string handed to that callback. The crop tests start CropActivity on a file
 * Uri and inspect its result. The last test feeds a data URL to BlobDownloadBridge and inspects
 * the Downloads folder.
 */
package com.gallario.dailycafe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.widget.ImageView;

import com.gallario.dailycafe.crop.CropActivity;
import com.gallario.dailycafe.main.ui.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;

import app.account.AccountHelper;
import app.download.BlobDownloadBridge;
import com.gallario.dailycafe.base.BaseApplication;
import standin.AppApiServer;

/** The page's jobs that run on classes of their own: reward total, address book, crop, saving a picture. */
@RunWith(RobolectricTestRunner.class)
public class PageJobsTest {
    /**
     * Built fresh for each test and closed in tearDown, so server state such as members and feeds
     * never carries over between tests.
     */
    private AppHost host;
    /**
     * The server's record of m1; its addressBook field stays null until the app uploads an address
     * book.
     */
    private AppApiServer.Member member;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        member = host.server.addMember("m1");
        String[] tokens = host.server.login("m1", 3600);
        AccountHelper session = ((BaseApplication) RuntimeEnvironment.getApplication()).getAccountHelper();
        session.setAccessToken(tokens[0]);
        session.setRefreshToken(tokens[1]);
        session.setMemberNo("m1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Fetched from the WebView's shadow under BRIDGE_NAME; the cast fails if some other object is
     * registered under that name.
     */
    private MainActivity.JsBridge bridge() {
        return (MainActivity.JsBridge) shadowOf(main.binding.webView).getJavascriptInterface(MainActivity.BRIDGE_NAME);
    }

    /** The text the page's callback of that name was called with. */
    private String answer(String callback) throws Exception {
        // Only the last evaluated script is read, so if the page was sent several scripts, earlier
        // answers are lost.
        AppHost.await("the page's answer", () -> shadowOf(main.binding.webView).getLastEvaluatedJavascript() != null);
        String script = shadowOf(main.binding.webView).getLastEvaluatedJavascript();
        // For callback "news" the expected script is Native.prototype.callbackObj["news"](…);
        // JSONObject.quote supplies the quotes and any escaping.
        String call = "Native.prototype.callbackObj[" + JSONObject.quote(callback) + "](";
        assertTrue(script, script.startsWith(call) && script.endsWith(")"));
        // The text between the prefix and the final ")" must be one JSON string literal. The
        // bridge's JSON answers therefore arrive as strings and are parsed a second time by the
        // tests.
        return (String) new JSONTokener(script.substring(call.length(), script.length() - 1)).nextValue();
    }

    @Test
    public void newsItemsReachThePageWithBase64Titles() throws Exception {
        standin.FeedApi feeds = new standin.FeedApi();
        feeds.addNews("Rain & wind <tomorrow>", "https://news.example/1", "Weather");
        host.server.areas.add(feeds);
        bridge().getRssFeed("{\"__callback__\":\"news\"}");
        org.json.JSONArray items = new org.json.JSONArray(answer("news"));
        assertEquals(1, items.length());
        // The title comes back Base64-encoded with NO_WRAP, so "&" and "<" reach the page
        // unescaped once it is decoded as UTF-8.
        assertEquals("Rain & wind <tomorrow>", new String(android.util.Base64.decode(items.getJSONObject(0).getString("title"), android.util.Base64.NO_WRAP), "UTF-8"));
        assertEquals("https://news.example/1", items.getJSONObject(0).getString("link"));
    }

    @Test
    public void rewardTotalWithoutAdsIsZero() throws Exception {
        bridge().getPointInfo("{\"__callback__\":\"point\"}");
        // No ad rewards were set up on the server, so the total must come back as 0.
        assertEquals(0, new JSONObject(answer("point")).getInt("adPopcorn"));
    }

    /** The phone's address book: two mobile numbers (one in +82 form) and a landline. */
    public static final class Contacts extends AppHost.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Ignores the projection, selection and sort order, and returns the same three rows
            // for every query.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"1", "Kim", "010-1234-5678"});
            cursor.addRow(new Object[]{"1", "Lee", "+82 10-9876-5432"});
            cursor.addRow(new Object[]{"1", "Office", "02-123-4567"});
            return cursor;
        }
    }

    @Test
    public void addressBookSyncSendsTheMobileContacts() throws Exception {
        // The provider is registered and the permission granted before the sync starts, because
        // the sync reads contacts as soon as it is called.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        bridge().syncAddressBook("{\"__callback__\":\"sync\"}");
        // The upload reaches the server off the test thread, so the test polls until it arrives.
        AppHost.await("the address book to arrive", () -> member.addressBook != null);
        assertEquals("m1", member.addressBook.get("memberNo"));
        JSONArray book = new JSONArray(member.addressBook.get("addressbook"));
        // Only two of the three rows remain: the landline 02-123-4567 is dropped. "+82
        // 10-9876-5432" becomes 01098765432, with separators removed and +82 replaced by a leading
        // 0.
        assertEquals(2, book.length());
        assertEquals("01012345678", book.getJSONObject(0).getString("phoneNo"));
        assertEquals("Kim", book.getJSONObject(0).getString("addressbookName"));
        assertEquals("01098765432", book.getJSONObject(1).getString("phoneNo"));
    }

    @Test
    public void cropReturnsTheCroppedFileInTheCache() throws Exception {
        File photo = new File(main.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4×4 PNG, enough for the cropper to decode and show.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent(main, CropActivity.class).putExtra("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(photo))).setup().get();
        ImageView view = crop.findViewById(R.id.cropImageView);
        AppHost.await("the picture to load", () -> view.getDrawable() != null);
        crop.findViewById(R.id.btnCrop).performClick();
        // The cropper signals completion by finishing itself after setting its result.
        AppHost.await("the crop to finish", crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri cropped = shadowOf(crop).getResultIntent().getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        File file = new File(cropped.getPath());
        assertEquals("file", cropped.getScheme());
        // The cropped file is written into the same cache directory that MainActivity uses.
        assertEquals(main.getCacheDir(), file.getParentFile());
        assertTrue(file.length() > 0);
    }

    /** Lets the cropper's work and its replies on the main looper run for a second. */
    private static void idleASecond() throws InterruptedException {
        // 50 passes of 20 ms come to about one second. Each pass runs whatever the main looper has
        // queued, and the sleep gives background work time to post more.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void aFileThatIsNotAPictureIsNotCropped() throws Exception {
        File notes = new File(main.getCacheDir(), "notes.jpg");
        Files.write(notes.toPath(), "not a picture".getBytes());
        Activity crop = Robolectric.buildActivity(CropActivity.class,
                new Intent(main, CropActivity.class).putExtra("CROP_IMAGE_EXTRA_SOURCE", Uri.fromFile(notes))).setup().get();
        // There is no condition to await here, because nothing is supposed to load, so the test
        // waits a fixed second before and after the click.
        idleASecond();
        crop.findViewById(R.id.btnCrop).performClick();
        idleASecond();
        // A file that cannot be decoded leaves the cropper open, with no result set.
        assertFalse(crop.isFinishing());
    }

    @Test
    public void aPictureThePageMadeIsSavedToDownloads() throws Exception {
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        BlobDownloadBridge blob = (BlobDownloadBridge) shadowOf(main.binding.webView).getJavascriptInterface("BlobDownloadBridge");
        assertNotNull(blob);
        // The bridge decodes the Base64 part of the data URL and writes the bytes to Downloads in
        // the same call; the listing right after relies on that.
        blob.getBase64FromBlobData("data:image/jpeg;base64," + Base64.getEncoder().encodeToString(picture));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles();
        // Downloads starts empty in each test's environment, so exactly one file means exactly one
        // save.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertArrayEquals(picture, Files.readAllBytes(saved[0].toPath()));
        assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
        // Another picture saved within the same second keeps the first.
        blob.getBase64FromBlobData("data:image/jpeg;base64," + Base64.getEncoder().encodeToString(new byte[]{1, 2}));
        // Two files now exist, and the next line checks that the first still holds its original
        // bytes.
        assertEquals(2, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).listFiles().length);
        assertArrayEquals(picture, Files.readAllBytes(saved[0].toPath()));
    }
}
