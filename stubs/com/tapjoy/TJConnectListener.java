package com.tapjoy;

/** Stand-in for the Tapjoy SDK's listener of a connect. */
public interface TJConnectListener {
    void onConnectSuccess();

    void onConnectFailure();
}
