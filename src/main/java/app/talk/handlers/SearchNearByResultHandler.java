/*
 * Handles the result of a screen launched from SearchNearByBrandStoreActivity, acting as a
 * two-argument function that takes the result code and the returned Intent. On an OK result it
 * passes the chosen store back up and closes.
 */
package app.talk.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.gallario.dailycafe.talk.ui.SearchNearByBrandStoreActivity;

import java.util.Objects;

public final class SearchNearByResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2
{
    public final SearchNearByBrandStoreActivity activity;
    
    public SearchNearByResultHandler(final SearchNearByBrandStoreActivity activity) {
        super(2);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int intValue = ((Number)o).intValue();
        final Intent intent = (Intent)o2;
        // -1 is Activity.RESULT_OK. Any other code, such as a cancel, leaves this screen open.
        if (intValue == -1) {
            final Activity activity = this.activity;
            Objects.requireNonNull(activity);
            // With no returned Intent the activity still finishes, but without setting a result.
            // Otherwise only the store_data parcel is copied into a fresh Intent and passed back.
            if (intent != null) {
                final Intent result = new Intent();
                result.putExtra("store_data", (Parcelable)intent.getParcelableExtra("store_data"));
                activity.setResult(Activity.RESULT_OK, result);
            }
            activity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
