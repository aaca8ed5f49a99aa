/*
 * Reacts to a new sort-order choice on the store search screen. invoke applies the chosen
 * CouponSortType through applyOrder, sets offset to 0 and calls refresh, so the list restarts from
 * its beginning under the new order. A null argument fails the parameter check before any state
 * changes.
 */
package app.talk.handlers;

import callback.SelectionDialog;

import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 스토어 검색 화면에서 정렬 순서가 바뀌었을 경우 동작하는 리스너를 정의합니다.
 * 
 * @param activity 스토어 검색 화면
 * @see SelectionDialog.CouponSortType
 */
public final class SearchBrandStoreSortOrderListener extends Lambda implements Function1 {
   public final SearchBrandStoreActivity activity;

   public SearchBrandStoreSortOrderListener(SearchBrandStoreActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      SelectionDialog.CouponSortType sort = (SelectionDialog.CouponSortType) p1;
      Intrinsics.checkNotNullParameter(sort, "sort");
      SearchBrandStoreActivity storeActivity = this.activity;
      storeActivity.applyOrder(sort);
      // offset is reset before refresh, so the refreshed list starts from the beginning.
      this.activity.offset = 0;
      this.activity.refresh();
      return Unit.INSTANCE;
   }
}
