package com.tnkfactory.ad;

/** Stand-in for the TNK ad SDK's listener of an offerwall load. */
public interface TnkResultListener {
    void onSuccess();

    void onFail(TnkError error);
}
