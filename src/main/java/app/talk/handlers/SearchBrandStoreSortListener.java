/*
 * Reacts to a new sort choice on the store search screen. invoke applies the chosen
 * CouponSortType, resets page to 0 and reloads the list, so results restart from the first page
 * under the new sort. A null argument fails the parameter check before any state changes.
 */
package app.talk.handlers;

import callback.SelectionDialog;

import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 스토어 검색 화면에서 정렬이 바뀌었을 경우 동작하는 리스너를 정의합니다.
 * 
 * @param activity 스토어 검색 화면
 * @see SelectionDialog.CouponSortType
 */
public final class SearchBrandStoreSortListener extends Lambda implements Function1 {
   public final SearchBrandStoreActivity activity;

   public SearchBrandStoreSortListener(SearchBrandStoreActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object p1) {
      SelectionDialog.CouponSortType sort = (SelectionDialog.CouponSortType) p1;
      Intrinsics.checkNotNullParameter(sort, "sort");
      SearchBrandStoreActivity storeActivity = this.activity;
      storeActivity.applySort(sort);
      // The page is reset after the sort is applied and before reloadList, so the reload starts
      // from page 0.
      this.activity.page = 0;
      this.activity.reloadList();
      return Unit.INSTANCE;
   }
}
