/*
 * Handles the response of a file upload request for SignUpFragment. Errors go only to the
 * ApiCallback base class. A successful, non-null FileUploadModel has its image URI handed to the
 * fragment's handleUpload.
 */
package app.signup;

import android.content.Context;
import android.util.Log;

import app.network.ApiCallback;

import com.gallario.dailycafe.model.FileUploadModel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

public final class FileUploadCallback extends ApiCallback {
    public final SignUpFragment uploadHandler;

    public FileUploadCallback(SignUpFragment uploadHandler, Context context) {
        super(context);
        this.uploadHandler = uploadHandler;
        // The base constructor has already received context by the time this check runs, so a null
        // context fails here, after super(context).
        Intrinsics.checkNotNull(context);
    }

    @Override
    public final void onError(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onError(call, response);
    }

    @Override
    public final void onSuccess(Call call, Response response, Object obj) {
        // A payload that is not a FileUploadModel fails with a ClassCastException before the base
        // class sees it; a null payload passes the cast and skips the handler.
        FileUploadModel model = (FileUploadModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(call, response, model);
        if (model != null) {
            SignUpFragment handler = this.uploadHandler;
            Log.e("TEST", model.getImageUri() + ", " + model.getImageUrl());
            String imageUri = model.getImageUri();
            int index = SignUpFragment.defaultIndex;
            handler.handleUpload(imageUri);
        }
    }
}
