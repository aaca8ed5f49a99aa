package com.tnkfactory.ad.view;

import app.bridge.ColorResolver;

public final class TextBuilder {
    /**
     * Returns the builder from ColorResolver.newBuilder unchanged.
     */
    public static StringBuilder newBuilder(String strings) {
        return ColorResolver.newBuilder(strings);
    }
}
