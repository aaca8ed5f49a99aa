package com.tnkfactory.ad.basic;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Stand-in for the TNK ad SDK's shopping search dialog: the enter key of its search field runs the
 * search, which finds nothing, because no ad is served; its close button closes it.
 */
public class TnkCpsSearchDialog extends Dialog {
    private final EditText query;

    public TnkCpsSearchDialog(Context context) {
        super(context);
        query = new EditText(context);
        setContentView(query);
    }

    /**
     * The search field's key listener: enter (on release) is the search, which finds nothing, so the
     * query stays selected for the next one; other keys go on to the field.
     */
    public static boolean a(TnkCpsSearchDialog dialog, View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        dialog.query.selectAll();
        return true;
    }

    /** The close button's click listener. */
    public static void b(TnkCpsSearchDialog dialog, View view) {
        dialog.dismiss();
    }

    /** The search's loading state: the field takes input again once the search has ended. */
    public static void a(TnkCpsSearchDialog dialog, Boolean loading) {
        dialog.query.setEnabled(!Boolean.TRUE.equals(loading));
    }

    /** One keyword row of the search's recent keywords. */
    public static class KeywordHolder {
        /** A keyword's click: it goes into the search field, whose search finds nothing. */
        public static void a(TnkCpsSearchDialog dialog, KeywordHolder holder, View view) {
            dialog.query.selectAll();
        }

        /** A keyword's delete click: no keyword is kept, so there is nothing to remove. */
        public static void b(TnkCpsSearchDialog dialog, KeywordHolder holder, View view) {
        }
    }
}
