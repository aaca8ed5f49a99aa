package com.igaworks.adpopcorn.cores.common;

/** Stand-in for the AdPopcorn reward SDK's callback a campaign screen calls when the member has done the campaign. */
public class ActionCallback {
    public void onCompleted() {
    }
}
