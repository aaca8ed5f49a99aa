package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the image cropper library's view (not on any registry reached here), with the
 * members the app calls under the names its code uses (the result {@link b_2}, the listener
 * {@link e}). It shows the picture and has no crop window to drag, so a crop keeps the whole
 * picture. Loading and saving run off the main thread; the listener hears back on it.
 */
public class CropImageView extends ImageView {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private e listener;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The result of a crop: b is where the picture was written, c what went wrong (one of them is null). */
    public static final class b_2 {
        public final Uri b;
        public final Exception c;

        b_2(Uri uri, Exception error) {
            this.b = uri;
            this.c = error;
        }
    }

    /** Hears when a crop has been written (or failed). */
    public interface e {
        void d(b_2 result);
    }

    public void setOnCropImageCompleteListener(e listener) {
        this.listener = listener;
    }

    /**
     * Reads the picture; a file whose header names no image type (not a picture) or that can't be
     * read leaves the view empty, so its crop fails.
     */
    public void setImageUriAsync(Uri uri) {
        Context context = getContext();
        WORKER.execute(() -> {
            Bitmap decoded = null;
            try {
                BitmapFactory.Options header = new BitmapFactory.Options();
                header.inJustDecodeBounds = true;
                try (InputStream in = open(context, uri)) {
                    BitmapFactory.decodeStream(in, null, header);
                }
                if (header.outMimeType != null) {
                    try (InputStream in = open(context, uri)) {
                        // The picture is decoded at full size and is not turned by its EXIF
                        // orientation, while the cropper library samples large pictures down and
                        // turns them upright.
                        decoded = BitmapFactory.decodeStream(in);
                    }
                }
            } catch (IOException | RuntimeException ignored) {
                // an unreadable picture: nothing to show or crop
            }
            Bitmap shown = decoded;
            main.post(() -> {
                bitmap = shown;
                setImageBitmap(shown);
            });
        });
    }

    /** Writes the cropped picture to saveUri as JPEG and reports the result to the listener. */
    public void saveCroppedImageAsync(Uri saveUri) {
        Context context = getContext();
        Bitmap source = bitmap;
        WORKER.execute(() -> {
            Exception error = null;
            try {
                if (source == null) {
                    throw new IOException("No picture to crop");
                }
                try (OutputStream out = create(context, saveUri)) {
                    // The whole picture is written, while the library writes only the area inside
                    // its crop window.
                    if (!source.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        throw new IOException("Could not write " + saveUri);
                    }
                }
            } catch (IOException | RuntimeException failure) {
                error = failure;
            }
            b_2 result = new b_2(error == null ? saveUri : null, error);
            main.post(() -> {
                if (listener != null) {
                    listener.d(result);
                }
            });
        });
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(new File(uri.getPath()));
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot read " + uri);
        }
        return in;
    }

    private static OutputStream create(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new FileOutputStream(new File(uri.getPath()));
        }
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new IOException("Cannot write " + uri);
        }
        return out;
    }
}
