/*
 * A static-only holder with a private constructor. It turns the launch arguments into an Intent
 * for AdViewActivity carrying the extras type, title and mainTitle, then starts it from context.
 */
package offers;

import android.content.Context;
import android.content.Intent;

import com.gallario.dailycafe.benefit.ui.AdViewActivity;

/**
 * Opens the game-ad list (AdViewActivity type 5) from a benefit menu; the gmo contact action
 * (ads.DialogCallback) opens the same screen.
 */
public final class OfferLauncher {
    private OfferLauncher() {
    }

    /**
     * Each set bit of mask leaves the matching argument at its default (bit 1 is context's, never
     * set): 2 the screen type (5, the game list), 4 the title the contact message names, 8 the
     * screen's title.
     */
    public static void start(Context context, Integer type, String title, String mainTitle, int mask) {
        // Example: start(context, null, null, null, 14) has bits 2, 4 and 8 set, so the screen
        // opens as type 5 with both titles null.
        if ((mask & 2) != 0) {
            type = 5;
        }
        if ((mask & 4) != 0) {
            title = null;
        }
        if ((mask & 8) != 0) {
            mainTitle = null;
        }
        Intent intent = new Intent(context, AdViewActivity.class);
        // type is unboxed here, so it must be non-null whenever bit 2 is clear; otherwise the call
        // throws NullPointerException.
        intent.putExtra("type", type.intValue());
        intent.putExtra("title", title);
        intent.putExtra("mainTitle", mainTitle);
        context.startActivity(intent);
    }
}
