/*
 * Handles a successful paging response for the brand-store search. It empties the activity's
 * brandItems, adds the response's data list when both the model and its data are non-null, and
 * then refreshes adapterBrand. A null model or null data leaves the list empty. If adapterBrand
 * has not been set, it throws an uninitialized-property exception.
 */
package com.gallario.dailycafe.talk.ui;

import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Response;
import app.network.ApiCallback;

import com.gallario.dailycafe.model.ResponsePagingModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchBrandStoreCallback extends ApiCallback {
  public final SearchBrandStoreActivity activity;

  public SearchBrandStoreCallback(SearchBrandStoreActivity searchBrandStoreActivity) {
    super(searchBrandStoreActivity);
    this.activity = searchBrandStoreActivity;
  }

  @Override
  public final void onSuccess(Call call, Response response, Object object) {
    ResponsePagingModel responsePagingModel = (ResponsePagingModel)object;
    Intrinsics.checkNotNullParameter(call, "call");
    Intrinsics.checkNotNullParameter(response, "response");
    // Clearing first means each response replaces the shown brands instead of adding to them.
    this.activity.brandItems.clear();
    if (responsePagingModel != null) {
      SearchBrandStoreActivity builder = this.activity;
      List enable = (List)responsePagingModel.getData();
      if (enable != null) {
        builder.brandItems.addAll(enable);
      }
    }
    RecyclerView.Adapter component1 = this.activity.adapterBrand;
    if (component1 != null) {
      component1.notifyDataSetChanged();
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("adapterBrand");
      throw null;
    }
  }
}
