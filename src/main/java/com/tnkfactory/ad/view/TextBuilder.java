package com.tnkfactory.ad.view;

import app.bridge.ColorResolver;

public final class TextBuilder {
    /**
     * Returns the builder from ColorResolver.builderOf unchanged.
     */
    public static StringBuilder newBuilder(String strings) {
        return ColorResolver.builderOf(strings);
    }
}
