/*
 * Hooks a placement ad view into the ad SDK's callbacks. Once ad data loads, it registers the
 * custom item and scroll layouts for that placement and swaps one field of the view's pub info.
 * Only then does it ask the view to render the list. The "more" link opens AdViewActivity, and the
 * item-click and load-failure callbacks only check that their arguments are not null.
 */
package ads.tnk;

import android.app.Activity;
import android.content.Intent;

import com.tnkfactory.ad.PlacementEventListener;
import com.tnkfactory.ad.TnkAdConfig;
import com.tnkfactory.ad.basic.AdPlacementView;
import com.tnkfactory.ad.basic.PlacementScrollViewLayout;
import com.tnkfactory.ad.off.data.PlacementPubInfo;
import com.gallario.dailycafe.benefit.ui.AdViewActivity;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

public final class AdPlacementListener implements PlacementEventListener {
	public final AdPlacementView placementView;

	public final Activity activity;

	@Override
	public final void didAdDataLoaded(String placementId, String adType) {
		Intrinsics.checkNotNullParameter(placementId, "placementId");
		// The layouts are registered under the loaded placement id before showAdList, so the list
		// is drawn with CpsProductAdItem rows inside a PlacementScrollViewLayout.
		TnkAdConfig.INSTANCE.setPlacementLayout(placementId, Reflection.getOrCreateKotlinClass(CpsProductAdItem.class),
				Reflection.getOrCreateKotlinClass(PlacementScrollViewLayout.class));
		PlacementPubInfo pubInfo = placementView.getPubInfo();
		// Builds a new pub info that copies every field of the current one except the third
		// constructor argument, which becomes a fixed label. It is set before showAdList so the
		// rendered list uses it.
		placementView.setPubInfo(new PlacementPubInfo(pubInfo.getAd_type(), pubInfo.getTitle(), "더 받기",
				pubInfo.getCust_data(), pubInfo.getCtype_surl(), pubInfo.getPnt_unit(), pubInfo.getPlcmt_id()));
		placementView.showAdList();
	}

	@Override
	public final void didMoreLinkClicked() {
		Activity context = activity;
		Intrinsics.checkNotNullParameter(context, "context");
		Intent intent = new Intent(context, AdViewActivity.class);
		// The "type" extra of 3 and the "mainTitle" extra are read by AdViewActivity.
		intent.putExtra("type", 3);
		intent.putExtra("mainTitle", "TNK혜택몰");
		context.startActivity(intent);
	}

	@Override
	public final void didAdItemClicked(String appId, String appName) {
		Intrinsics.checkNotNullParameter(appId, "appId");
		Intrinsics.checkNotNullParameter(appName, "appName");
	}

	@Override
	public final void didFailedToLoad(String placementId) {
		Intrinsics.checkNotNullParameter(placementId, "placementId");
	}

	public AdPlacementListener(AdPlacementView adPlacementView, Activity activity) {
		this.placementView = adPlacementView;
		this.activity = activity;
	}
}
