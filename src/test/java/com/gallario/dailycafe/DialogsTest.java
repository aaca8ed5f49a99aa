/*
 * Robolectric tests that drive dialogs from the main activity. The sound picker is opened through
 * the page's JavaScript bridge, its rows are tapped and its buttons pressed, and the results are
 * read from the app's preferences and the web view's last loaded URL. setUp registers a two-sound
 * media provider and a one-second media player before building MainActivity, and each test closes
 * its AppHost afterwards. The row and choose helpers depend on openPicker having laid out the
 * list.
 */
package com.gallario.dailycafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.webkit.JsResult;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.base.BaseApplication;
import com.gallario.dailycafe.main.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import dialog.ConfirmDialog;
import dialog.SoundPickerDialog;

/** The dialogs the main screen opens: the notification sound picker, ConfirmDialog, the page's confirm(). */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * The internal audio table. A sound's stored URI is this plus /id, so Chime is SOUNDS + "/2".
     */
    private static final String SOUNDS = "content://media/internal/audio/media";

    /** The device's media store, holding two notification sounds (the platform's, not the app's). */
    public static final class MediaStoreProvider extends AppHost.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor uses the caller's projection as given, so the picker must name its
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.toString().startsWith(SOUNDS)) {
                return cursor;
            }
            String[][] rows = {{"1", "Bell"}, {"2", "Chime"}};
            for (String[] row : rows) {
                // The list URI returns both sounds in the order Bell, Chime, while a URI ending in
                // /2 returns only Chime.
                if (uri.toString().equals(SOUNDS) || uri.getLastPathSegment().equals(row[0])) {
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        // _id gets the row's id as text, and every other requested column gets the
                        // sound's name.
                        values[i] = projection[i].equals("_id") ? row[0] : row[1];
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }
    }

    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Registered under the media authority before the activity is built, so the picker's
        // queries reach these two rows.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The media player plays any sound for a second, so a tapped row's preview can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Closes the AppHost that setUp created for this test.
        host.close();
    }

    private static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Opens the picker as the page does, through the bridge. */
    private SoundPickerDialog openPicker() {
        // The object the activity registered on its web view under BRIDGE_NAME, called directly as
        // page script would call it.
        MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf(main.binding.webView).getJavascriptInterface(MainActivity.BRIDGE_NAME);
        // "sound" is the callback key that the page is later answered on, seen as
        // callbackObj["sound"] in the loaded URL.
        bridge.setNotificationSound("{\"__callback__\":\"sound\"}");
        // The picker may appear only after posted work runs, so this polls until the latest dialog
        // is a picker.
        AppHost.await("the sound picker", () -> ShadowDialog.getLatestDialog() instanceof SoundPickerDialog);
        SoundPickerDialog picker = (SoundPickerDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Without a measure and layout the RecyclerView creates no view holders, and row and
        // choose would find none at any position.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return picker;
    }

    private static CheckedTextView row(SoundPickerDialog picker, int position) {
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The view holder is null if the list was not laid out, which makes this line throw
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt);
    }

    /** Taps a sound's row, as the user does to choose it. */
    private static void choose(SoundPickerDialog picker, int position) {
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling the main looper runs what the tap posted, such as the preview start, before the
        // test checks state.
        ShadowLooper.idleMainLooper();
    }

    private static void click(SoundPickerDialog picker, int id) {
        picker.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void chosenSoundIsStoredAndThePageGetsItsTitle() {
        SoundPickerDialog picker = openPicker();
        // Provider order puts Bell at position 0, so position 1 is Chime, with id 2.
        assertEquals("Bell", row(picker, 0).getText().toString());
        choose(picker, 1);
        click(picker, R.id.btnOk);

        assertFalse(picker.isShowing());
        assertEquals(SOUNDS + "/2", app().getPrefs().getSoundUri());
        // The JSON {"title":"Chime"} is passed as a quoted JavaScript string, which is why the
        // escaping is doubled.
        assertEquals("javascript:Native.prototype.callbackObj[\"sound\"](\"{\\\"title\\\":\\\"Chime\\\"}\")",
                shadowOf(main.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void savedSoundIsCheckedWhenThePickerOpens() {
        app().getPrefs().setSoundUri(SOUNDS + "/2");
        SoundPickerDialog picker = openPicker();
        // A saved URI ending in /2 maps to index 1, the second row.
        assertEquals(1, picker.selectedIndex);
        assertTrue(row(picker, 1).isChecked());
        assertFalse(row(picker, 0).isChecked());
    }

    @Test
    public void cancelAndCloseKeepTheSavedSound() {
        app().getPrefs().setSoundUri(SOUNDS + "/1");
        // Captured before the picker opens, so the final check shows that neither button called
        // back the page.
        String before = shadowOf(main.binding.webView).getLastLoadedUrl();
        SoundPickerDialog picker = openPicker();
        choose(picker, 1);
        // Cancel dismisses without storing the tapped Chime.
        click(picker, R.id.btnCancel);
        assertFalse(picker.isShowing());

        picker = openPicker();
        choose(picker, 1);
        // Close also dismisses without storing, so the saved /1 remains.
        click(picker, R.id.btnClose);
        assertFalse(picker.isShowing());
        assertEquals(SOUNDS + "/1", app().getPrefs().getSoundUri());
        assertEquals(before, shadowOf(main.binding.webView).getLastLoadedUrl());
    }

    @Test
    public void okWithNoSoundCheckedStoresNothing() {
        SoundPickerDialog picker = openPicker();
        // -1 means no row is checked, because nothing was saved before opening.
        assertEquals(-1, picker.selectedIndex);
        click(picker, R.id.btnOk);
        assertFalse(picker.isShowing());
        assertEquals("", app().getPrefs().getSoundUri());
    }

    @Test
    public void confirmDialogPositiveButtonRunsItsListenerAndCloses() {
        ConfirmDialog dialog = new ConfirmDialog(main);
        // An array lets the lambda write the result. It starts at 0, which differs from
        // BUTTON_POSITIVE (-1), so the assertion proves the listener ran.
        int[] pressed = {0};
        dialog.setMessage("Delete this?");
        dialog.setPositiveButton("Delete", (d, which) -> pressed[0] = which);
        dialog.show();
        // Runs work that show posted before the message view is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Delete this?", dialog.getBinding().messageText.getText().toString());

        dialog.getBinding().positiveButton.performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, pressed[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pagesConfirmIsConfirmedByTheOkButton() {
        boolean[] confirmed = {false};
        // The receiver records the result the page would get once the dialog completes it.
        JsResult result = new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                confirmed[0] = r.getResult();
            }
        });
        // Called directly as the web view would call it for a page's confirm(). The cast on the
        // next line requires the client to have shown an AlertDialog.
        shadowOf(main.binding.webView).getWebChromeClient().onJsConfirm(main.binding.webView, "", "Leave?", result);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing OK must confirm the JsResult, which reaches the receiver with getResult true.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);
    }
}
