/*
 * Puts the string carried in a successful API response into the title view of
 * SearchNearByBrandStoreActivity.
 */
package app.talk.handlers;

import com.gallario.dailycafe.model.ResponseModel;
import com.gallario.dailycafe.talk.ui.SearchNearByBrandStoreActivity;

import app.network.ApiCallback;
import app.databinding.SearchListBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchNearByResponseCallback extends ApiCallback
{
    public final SearchNearByBrandStoreActivity activity;
    
    public SearchNearByResponseCallback(final SearchNearByBrandStoreActivity activity) {
        super(activity);
        this.activity = activity;
    }
    
    @Override
    public final void onSuccess(final retrofit2.Call call, final retrofit2.Response response, final Object o) {
        final ResponseModel responseModel = (ResponseModel)o;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A missing model or null data leaves the current title unchanged. The data is cast to
        // String, so data of any other type throws here.
        if (responseModel != null) {
            final String s = (String)responseModel.getData();
            if (s != null) {
                final SearchListBinding binding = this.activity.binding;
                // Throws if the activity has not yet assigned binding.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.titleView.setText(s);
            }
        }
    }
}
