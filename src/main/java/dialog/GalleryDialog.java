/*
 * A bare dialog that only carries the field its row clicks read. Nothing here sets content or
 * cursorHandler, so callers assign them after construction.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The picker of a gallery folder. MultiActionClickListener kind 4 is a folder row's click: the
 * folder goes to cursorHandler, when one is set, and the dialog closes.
 */
public final class GalleryDialog extends Dialog {
    public GalleryCursorHandler cursorHandler;

    public GalleryDialog(Context context) {
        super(context);
    }
}
