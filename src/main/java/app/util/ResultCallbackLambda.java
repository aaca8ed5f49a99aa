/*
 * Casts target to ActivityResultHelper on every result and reads its callback field at that
 * moment. A callback set after registration therefore still gets results, and while none is set
 * the result is dropped.
 */
package app.util;

import androidx.activity.result.ActivityResultCallback;

import app.tabs3.ActivityResultHelper;

/**
 * Activity-result callback that kind selects; kind 9 hands the result to the callback an
 * ActivityResultHelper holds at that moment, if any.
 */
public final class ResultCallbackLambda implements ActivityResultCallback<Object> {
    public final Object target;
    public final int kind;

    public ResultCallbackLambda(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResultHelper helper = (ActivityResultHelper) target;
        if (helper.callback != null) {
            helper.callback.onResult(result);
        }
    }
}
