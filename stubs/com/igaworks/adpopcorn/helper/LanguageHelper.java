package com.igaworks.adpopcorn.helper;

import android.content.Context;

import java.util.Locale;

/** Stand-in for the AdPopcorn reward SDK's language helper: its texts are Korean, English elsewhere. */
public final class LanguageHelper {
    private final Context context;

    private LanguageHelper(Context context) {
        this.context = context;
    }

    public static LanguageHelper getInstance(Context context) {
        return new LanguageHelper(context);
    }

    public boolean useEnglish() {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return !"ko".equals(locale.getLanguage());
    }
}
