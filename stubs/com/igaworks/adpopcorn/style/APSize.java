package com.igaworks.adpopcorn.style;

/** Stand-in for the AdPopcorn reward SDK's size value (width and height in dp) of its style table. */
public final class APSize {
    public final int width;
    public final int height;

    public APSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
