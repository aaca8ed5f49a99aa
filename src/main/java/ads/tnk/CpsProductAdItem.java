/*
 * Builds one product row for the ad list. It uses a custom layout, shows the product price with
 * thousands separators, hides the unit icon and the heart view, and sets a click listener on the
 * row.
 */
package ads.tnk;

import android.view.View;
import android.widget.TextView;

import com.tnkfactory.ad.basic.TnkAdListCpsBasic;

import holders.AdViewHolder;

import java.text.DecimalFormat;

import kotlin.jvm.internal.Intrinsics;

import app.ui.listeners.ClickDispatcher;

public final class CpsProductAdItem extends TnkAdListCpsBasic {
	public static final int VIEW_TYPE = 0;

	@Override
	public final int getLayout() {
		return com.gallario.dailycafe.R.layout.custom;
	}

	@Override
	public final void bind(AdViewHolder viewHolder, int position) {
		Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
		// The base bind runs first; the lookups below go through getRoot() and override what it
		// set.
		super.bind(viewHolder, position);
		View itemView = viewHolder.itemView;
		// Each lookup fails through checkNotNullExpressionValue if the custom layout lacks that
		// id.
		View findViewById = getRoot().findViewById(com.gallario.dailycafe.R.id.com_tnk_off_item_cps_prd_price);
		Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
		((TextView) findViewById).setText(
				new DecimalFormat("#,###").format(getAdItem().getPrd_price()));
		// The formatter groups digits in threes, so a price of 12500 is shown as "12,500".
		View findViewById2 = getRoot().findViewById(com.gallario.dailycafe.R.id.com_tnk_off_item_unit_icon);
		Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
		findViewById2.setVisibility(View.GONE);
		View findViewById3 = getRoot().findViewById(com.gallario.dailycafe.R.id.com_tnk_off_cps_heart);
		Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
		findViewById3.setVisibility(View.GONE);
		itemView.setOnClickListener(new ClickDispatcher(this, 17));
	}
}
