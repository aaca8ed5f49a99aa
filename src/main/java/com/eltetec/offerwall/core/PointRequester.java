/*
 * Obtains four point counts for an app key and hands them to a listener. request uses the stored
 * answer unless it has expired, in which case it asks the server. parseResponse turns a JSON
 * answer with status 0 into an EltetecAdPointInfo and falls back to the server in every other
 * case. deliverInfo is the static entry for a result from elsewhere, and handleInfo saves the
 * fetch time before notifying.
 */
package com.eltetec.offerwall.core;

import callbacks.CallbackAdapter;
import com.eltetec.offerwall.util.point.impl.EltetecAdPointImpl;
import com.eltetec.offerwall.util.point.model.EltetecAdPointInfo;

public class PointRequester {

	private final java.lang.String appKey;
	private final android.content.Context context;
	private final EltetecAdPointImpl listener;

	public PointRequester(final android.content.Context context, final java.lang.String appKey, final EltetecAdPointImpl listener) {
		this.context = context;
		this.appKey = appKey;
		this.listener = listener;
	}

	public static void deliverInfo(final PointRequester instance, final EltetecAdPointInfo adPointInfo) {
		instance.handleInfo(adPointInfo);
	}

	public void parseResponse(final java.lang.String response) {

		if (!android.text.TextUtils.isEmpty(response)) {
			try {
				org.json.JSONObject json = new org.json.JSONObject(response);
				// getInt throws JSONException for a missing or non-numeric field, and the catch
				// below turns that into a server request.
				int status = json.getInt("status");

				if (status == 0) {
					final EltetecAdPointInfo pointInfo = new EltetecAdPointInfo(json.getInt("ad_coin1"), json.getInt("ad_coin2"),
							json.getInt("ad_coin3"), json.getInt("ad_coin4"));
					this.dispatchInfo(pointInfo);
				} else {
					this.dispatchInfo(null);
				}

			} catch (org.json.JSONException e) {
				e.printStackTrace();
				this.dispatchInfo(null);
			}
		} else {
			this.dispatchInfo(null);
		}
	}

	private void dispatchInfo(final EltetecAdPointInfo info) {
		if (info == null) {
			// dispatchInfo receives null only when the stored data was empty, had a non-zero
			// status or failed to parse, so the server is asked instead.
			this.requestFromServer();
		} else if (this.listener != null) {
			this.listener.onReceivePoint(info);
		}
	}

	private void handleInfo(final EltetecAdPointInfo info) {
		if (info != null && this.listener != null) {
			// The fetch time is saved only here, for info passed through deliverInfo, and not when
			// stored data is re-read.
			EltetecPrefs.getInstance().saveAdPointTime(this.context);
			this.listener.onReceivePoint(info);
		}
	}

	public void request() {
		// The stored answer is parsed again; if it is missing or does not parse, the server is
		// asked instead.
		if (EltetecPrefs.getInstance().isAdPointExpired(this.context)) {
			this.requestFromServer();
		} else {
			this.parseResponse(EltetecPrefs.getInstance().getAdPointData(this.context));
		}
	}

	public void requestFromServer() {
		// A new view model is built for each server request.
		EltetecAdPointViewModel viewModel = new EltetecAdPointViewModel(this.context, new CallbackAdapter(this, 8));
		viewModel.requestPoint(this.context, this.appKey);
	}
}
