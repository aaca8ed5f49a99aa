/*
 * Replaces EmoticonFragment's emoticons with the data list from a successful response and redraws
 * the whole grid.
 */
package app.chat;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.model.ResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import app.network.ApiCallback;
import kotlin.jvm.internal.Intrinsics;

public final class EmoticonListCallback extends ApiCallback {
	public final EmoticonFragment fragment;

	public EmoticonListCallback(EmoticonFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
		Intrinsics.checkNotNull(context);
	}

	@Override
	public final void onSuccess(Call call, Response response, Object obj) {
		Intrinsics.checkNotNullParameter(call, "call");
		Intrinsics.checkNotNullParameter(response, "response");
		// The list is cleared first, so a null body or null data leaves the grid empty rather than
		// stale.
		fragment.emoticons.clear();
		ResponseModel body = (ResponseModel) obj;
		if (body != null) {
			List data = (List) body.getData();
			if (data != null) {
				fragment.emoticons.addAll(data);
			}
		}
		// adapter is assigned in onViewCreated before the request is sent; if it were unset, this
		// throws UninitializedPropertyAccessException.
		RecyclerView.Adapter adapter = fragment.adapter;
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		} else {
			Intrinsics.throwUninitializedPropertyAccessException("adapter");
			throw null;
		}
	}
}
