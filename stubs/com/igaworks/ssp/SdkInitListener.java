package com.igaworks.ssp;

/** Stand-in for the AdPopcorn SSP SDK's listener told when its set-up has finished. */
public interface SdkInitListener {
    void onInitializationFinished();
}
