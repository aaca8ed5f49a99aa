/*
 * Handles the result of loading the offerwall. On success it adds the offerwall's list view to the
 * given container; on failure it shows the error message in a long toast.
 */
package ads.tnk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tnkfactory.ad.TnkError;
import com.tnkfactory.ad.TnkOfferwall;
import com.tnkfactory.ad.TnkResultListener;

import kotlin.jvm.internal.Intrinsics;

public final class OfferwallResultListener implements TnkResultListener {
	public final Context context;

	public final TnkOfferwall offerwall;

	public final ViewGroup container;

	@Override
	public final void onSuccess() {
		// Adds the list view to the container only after a successful load.
		container.addView(offerwall.getAdListView());
	}

	@Override
	public final void onFail(TnkError tnkError) {
		Intrinsics.checkNotNullParameter(tnkError, "error");
		Toast.makeText(context, tnkError.getMessage(), Toast.LENGTH_LONG).show();
	}

	public OfferwallResultListener(Context context, TnkOfferwall tnkOfferwall, ViewGroup viewGroup) {
		this.context = context;
		this.offerwall = tnkOfferwall;
		this.container = viewGroup;
	}
}
