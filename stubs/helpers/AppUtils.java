package helpers;

import android.content.Context;

/**
 * Stand-in for the AdPopcorn reward SDK's resource helper (named helpers.AppUtils by its callers):
 * the media's dimension resources looked up by name, in pixels, and text joining.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** The dimension resource of that name, in pixels; 0 when the app has none. */
    public static int getResDimen(String name, Context context) {
        int id = context.getResources().getIdentifier(name, "dimen", context.getPackageName());
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }

    /** The same lookup, under the name the list rows call it by. */
    public static int getDimension(String name, Context context) {
        return getResDimen(name, context);
    }

    public static String concat(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part);
        }
        return text.toString();
    }
}
