/*
 * postValue lets showError be called from any thread. Observers see the OfferwallError on the main
 * thread, and several posts made before it runs deliver only the last one.
 */
package com.eltetec.offerwall.core;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

/** Posts the SDK's own errors (1001 network, 1002 unreadable answer) with their message. */
public class AppUtils {
    public static void showError(Context context, int code, MutableLiveData<OfferwallError> errorData) {
        errorData.postValue(new OfferwallError(context, code));
    }
}
