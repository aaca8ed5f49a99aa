package com.tnkfactory.ad.basic;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the TNK ad SDK's embedded list of new ads; it shows once the list has loaded. */
public class TnkEmbedNewList extends FrameLayout {
    public TnkEmbedNewList(Context context) {
        super(context);
    }

    /** The list's loading state. */
    public static void a(TnkEmbedNewList list, Boolean loading) {
        list.setVisibility(Boolean.TRUE.equals(loading) ? GONE : VISIBLE);
    }
}
