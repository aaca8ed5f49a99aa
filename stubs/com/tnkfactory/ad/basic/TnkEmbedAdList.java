package com.tnkfactory.ad.basic;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the TNK ad SDK's embedded ad list; it shows once the list has loaded. */
public class TnkEmbedAdList extends FrameLayout {
    public TnkEmbedAdList(Context context) {
        super(context);
    }

    /** The list's loading state. */
    public static void a(TnkEmbedAdList list, Boolean loading) {
        list.setVisibility(Boolean.TRUE.equals(loading) ? GONE : VISIBLE);
    }
}
