package com.tapjoy;

/** Stand-in for the Tapjoy SDK's placement (an offerwall). It serves no ad: its content is never ready. */
public class TJPlacement {
    private final String name;

    public TJPlacement(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isContentReady() {
        // Always false here, while in Tapjoy it turns true once content loads.
        return false;
    }

    public void showContent() {
    }
}
