/*
 * Click listener that drops any click arriving within 500 ms of the previous one and passes the
 * rest to onSafeClick.
 */
package com.eltetec.offerwall.core;

public abstract class SafeClickListener implements android.view.View.OnClickListener {
	private long lastClickTime;
	private static final long MIN_CLICK_INTERVAL = 500L;

	@Override
	public final void onClick(final android.view.View v) {
		long currentClickTime = android.os.SystemClock.uptimeMillis();
		long elapsedTime = currentClickTime - this.lastClickTime;
		// Updated even for dropped clicks. With clicks at 1000, 1400 and 1800 ms, each of the last
		// two falls within 500 ms of the one before, so both are dropped.
		this.lastClickTime = currentClickTime;

		// ignore repeated clicks within the minimum interval
		if (elapsedTime <= MIN_CLICK_INTERVAL) {
			return;
		}

		this.onSafeClick(v);
	}

	public abstract void onSafeClick(android.view.View v);
}
