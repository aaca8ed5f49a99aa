/*
 * Receives a chosen SelectionDialog.CouponSortType as a one-argument Kotlin function, passes it
 * straight to SearchCouponActivity.changeSortType, and returns Unit.
 */
package app.talk.handlers;

import com.gallario.dailycafe.talk.ui.SearchCouponActivity;

import callback.SelectionDialog;
import kotlin.jvm.internal.Intrinsics;

public final class CouponSortObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1
{
    public final SearchCouponActivity activity;
    
    public CouponSortObserver(final SearchCouponActivity activity) {
        super(1);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object sortType) {
        // A null sort type throws here, before the activity is touched. An argument of any other
        // type fails on the cast.
        Intrinsics.checkNotNullParameter((SelectionDialog.CouponSortType)sortType, "sortType");
        this.activity.changeSortType((SelectionDialog.CouponSortType)sortType);
        return kotlin.Unit.INSTANCE;
    }
}
