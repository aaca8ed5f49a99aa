/*
 * Builds a Robolectric device from system properties. fill parses the photos, ringtones and
 * contacts options into three shared static lists and registers a camera activity for the
 * image-capture intent. It registers the MediaStore and AddressBook providers only when their
 * lists have entries, and both providers read those lists on every call, so fill must run before
 * anything queries them. When the location option holds two numbers, fill also sets the GPS and
 * network locations. network, called on its own, installs a process-wide URL handler that sends
 * requests for the listed picture hosts to a given server.
 */
package com.gallario.dailycafe;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the start command's "device" holds, given by options, served as the platform's own
 * providers and services serve it: -Dphotos=FILE,FILE (its photo store), -Dringtones=TITLE,TITLE
 * (its notification sounds), -Dcontacts=NAME:PHONE,NAME:PHONE (its address book) and
 * -Dlocation=LAT,LNG (where it is, by GPS and network).
 */
final class Device {
    /**
     * Absolute files in option order; a photo's media id is its index plus one, so the first photo
     * listed is id 1.
     */
    static final List<File> photos = new ArrayList<>();
    /**
     * Titles in option order; sound id n is ringtones.get(n - 1).
     */
    static final List<String> ringtones = new ArrayList<>();
    /**
     * Each entry is [name] or [name, phone], as fill splits it at the first colon.
     */
    static final List<String[]> contacts = new ArrayList<>();

    private Device() {
    }

    static void fill(Context app) {
        // Shared storage the app can hand out through its file provider (a saved download).
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // A camera app, as a phone has one: the sign-up's camera checks that something takes its intent.
        android.content.ComponentName camera = new android.content.ComponentName("com.android.camera", "com.android.camera.Camera");
        // Implicit activity intents carry the default category, so the filter needs it for the
        // capture intent to resolve to this camera.
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        for (String photo : list("photos")) {
            // Resolved against the current working directory now, so the _data column and openFile
            // always carry a full path.
            photos.add(new File(photo).getAbsoluteFile());
        }
        ringtones.addAll(list("ringtones"));
        for (String contact : list("contacts")) {
            // The limit of 2 keeps later colons in the phone, so "Ann:010:1" gives [Ann, 010:1].
            // An entry with no colon, such as "Bob", gives [Bob], which AddressBook lists with an
            // empty number.
            contacts.add(contact.split(":", 2));
        }
        if (!photos.isEmpty() || !ringtones.isEmpty()) {
            // One provider under the media authority serves both photos and sounds. With neither
            // option set, nothing is registered under that authority.
            Robolectric.setupContentProvider(MediaStore.class, "media");
            // Each sound plays for a second when the picker previews it.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        if (!contacts.isEmpty()) {
            // Registered under the platform's contacts authority, so the standard contact URIs
            // resolve to AddressBook.
            Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        }
        // With no option, the empty default splits to one element and fails the length check.
        // "37.5,127.0" gives two parts, and any other count is ignored. Parts that are not numbers
        // make parseDouble throw NumberFormatException.
        String[] at = System.getProperty("location", "").split(",");
        if (at.length == 2) {
            LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            // Both providers get the same point, so code that asks either one for a last known
            // location, or listens to either one, sees it.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location here = new Location(provider);
                here.setLatitude(Double.parseDouble(at[0]));
                here.setLongitude(Double.parseDouble(at[1]));
                // Stamped with the current time, so the fix is nearly zero seconds old when it is
                // read.
                here.setTime(System.currentTimeMillis());
                shadowOf(manager).setProviderEnabled(provider, true);
                shadowOf(manager).setLastKnownLocation(provider, here);
                // Besides the last-known value, this feeds the point to listeners already
                // registered on the manager.
                shadowOf(manager).simulateLocation(here);
            }
        }
    }

    /** Picture hosts the app names that no machine here reaches: the device's network sends them to the stand-in server. */
    static final List<String> pictureHosts = List.of("img.mediahub.example", "img.talkphoto.example", "i.ytimg.com");

    /** The device's network: the picture hosts go to the stand-in server at that address; every other address goes out as before. */
    static void network(String server) throws ReflectiveOperationException, java.net.MalformedURLException {
        // The JDK's own http and https handlers are read from sample URLs before the factory is
        // installed. After installation every new http URL would go through the factory, so these
        // saved handlers are the only way back to plain networking.
        java.lang.reflect.Field handler = java.net.URL.class.getDeclaredField("handler");
        handler.setAccessible(true);
        java.util.Map<String, java.net.URLStreamHandler> plain = new java.util.HashMap<>();
        for (String protocol : new String[]{"http", "https"}) {
            plain.put(protocol, (java.net.URLStreamHandler) handler.get(new java.net.URL(protocol + "://localhost/")));
        }
        // URL.setURLStreamHandlerFactory can be set only once per JVM and throws an Error on a
        // second call, so network can run at most once per process. Returning null for other
        // protocols leaves them to the JDK's default handlers.
        java.net.URL.setURLStreamHandlerFactory(protocol -> !plain.containsKey(protocol) ? null : new java.net.URLStreamHandler() {
            @Override
            protected java.net.URLConnection openConnection(java.net.URL url) throws java.io.IOException {
                String to = pictureHosts.contains(url.getHost()) ? server + url.getFile() : url.toExternalForm();
                // The saved JDK handler for the target's scheme opens the connection, so the
                // request does not loop back into this factory. This is why server must begin with
                // http: or https:, since the text before its first colon picks the handler.
                return new java.net.URL(null, to, plain.get(to.substring(0, to.indexOf(':')))).openConnection();
            }

            @Override
            protected int getDefaultPort() {
                // protocol is the name this handler was made for, so each scheme keeps its usual
                // default port.
                return protocol.equals("https") ? 443 : 80;
            }
        });
    }

    /**
     * An unset or empty option gives an empty list, because "".split(",") would give one empty
     * item. Otherwise the values come in order, with trailing empty items dropped by split, and
     * the list is unmodifiable.
     */
    private static List<String> list(String option) {
        String value = System.getProperty(option, "");
        return value.isEmpty() ? List.of() : List.of(value.split(","));
    }

    /** The media store: the photos (external images, ids from 1, newest first as given) and the sounds (internal audio). */
    public static final class MediaStore extends AppHost.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            List<String> path = uri.getPathSegments();
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "title"};
            MatrixCursor cursor = new MatrixCursor(columns);
            // Images match on any volume, while sounds match only on the internal volume.
            boolean images = path.size() > 1 && path.get(1).equals("images");
            boolean sounds = path.size() > 1 && path.get(0).equals("internal") && path.get(1).equals("audio");
            // Any other table gives a count of 0, so the cursor has the requested columns and no
            // rows.
            int count = images ? photos.size() : sounds ? ringtones.size() : 0;
            for (int id = 1; id <= count; id++) {
                // With an id segment, only the matching row is added: .../images/media/2 yields
                // one row, and an id beyond the list yields none.
                if (path.size() > 3 && !path.get(3).equals(String.valueOf(id))) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // Each cell is filled by column name. For photos, a name that photoColumn does
                    // not know gets null.
                    row[i] = images ? photoColumn(columns[i], id) : soundColumn(columns[i], id);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        private static Object photoColumn(String column, int id) {
            // Ids are 1-based, so id 1 reads index 0.
            File photo = photos.get(id - 1);
            switch (column) {
                case "_id":
                    return id;
                case "_data":
                    return photo.getPath();
                case "_display_name":
                case "title":
                    return photo.getName();
                case "mime_type":
                    // The suffix test is case-sensitive, so "x.PNG" is reported as image/jpeg.
                    return photo.getName().endsWith(".png") ? "image/png" : "image/jpeg";
                case "date_added":
                    // With three photos, ids 1, 2 and 3 get 2, 1 and 0. Sorting by date_added
                    // descending therefore keeps the order in which the photos were given.
                    return photos.size() - id;
                default:
                    return null;
            }
        }

        private static Object soundColumn(String column, int id) {
            if (column.equals("_id")) {
                return id;
            }
            // A quoted column is a constant, as SQLite answers it (the ringtone list's base address).
            if (column.startsWith("\"")) {
                // The first and last characters are dropped, so "\"abc\"" becomes abc. This
                // assumes the name also ends with a quote.
                return column.substring(1, column.length() - 1);
            }
            // Every is_ flag reads 1, and every remaining column, title included, gets the sound's
            // title.
            return column.startsWith("is_") ? 1 : ringtones.get(id - 1);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            List<String> path = uri.getPathSegments();
            // Only image rows have files, so a shorter path or any other table is refused.
            if (path.size() < 4 || !path.get(1).equals("images")) {
                throw new FileNotFoundException(uri.toString());
            }
            // The fourth segment is the 1-based id. A non-numeric id throws NumberFormatException,
            // and an id outside the list throws IndexOutOfBoundsException. The file always opens
            // read-only, whatever mode is asked.
            return ParcelFileDescriptor.open(photos.get(Integer.parseInt(path.get(3)) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    /** The address book: one phone row for each contact. */
    public static final class AddressBook extends AppHost.ReadOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The four columns are fixed and the projection is ignored, so callers must read
            // columns by these names.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            // Only the exact phone content URI gets rows; a filtered or per-contact URI gets an
            // empty cursor.
            if (uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) {
                for (int i = 0; i < contacts.size(); i++) {
                    // Ids run from 1 in option order, and every row reports having a number. A
                    // contact given without a colon gets an empty number.
                    cursor.addRow(new Object[]{i + 1, "1", contacts.get(i)[0], contacts.get(i).length > 1 ? contacts.get(i)[1] : ""});
                }
            }
            return cursor;
        }
    }
}
