/*
 * Collects the advertising ID and the Android ID off the main thread, stores both on a UserInfo,
 * and tells a ViewCallback whether to show or hide. fetchAdInfoAsync starts a new thread that
 * calls AppUtils2.loadAdInfo. On success both IDs must be non-null; they are then saved,
 * refreshAdCache calls EltetecPrefs.saveAdvId with true, and onShow fires. A missing ID or an
 * error leads to onHide.
 */
package com.eltetec.offerwall.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

public class DeviceIdProvider {

    @SuppressLint("HardwareIds")
    private String readAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private void fetchAdInfo(Context context, UserInfo userInfo, ViewCallback callback) {
        AppUtils2.loadAdInfo(context, new AppUtils2.AdInfoListener() {
            @Override
            public void onSuccess(AppUtils2.AdInfo info) {
                String androidId = readAndroidId(context);
                // If either ID is null, nothing is stored on userInfo and saveAdvId is not called.
                if ((info.getAdvertisingId() == null) || (androidId == null)) {
                    if (callback != null) {
                        callback.onHide();
                    }
                    return;
                }

                userInfo.setAndroidId(androidId);
                userInfo.setAdvertisingId(info.getAdvertisingId());

                refreshAdCache(context);

                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onHide();
                }
            }
        });
    }

    public void refreshAdCache(Context context) {
        EltetecPrefs.getInstance().saveAdvId(context, true);
    }

    public void fetchAdInfoAsync(Context context, UserInfo userInfo, ViewCallback callback) {
        Thread t = new Thread(() -> fetchAdInfo(context, userInfo, callback));
        t.start();
    }
}
