/*
 * Routes clicks from many screens through one listener. The constructor stores a target object, a
 * payload and a kind number. onClick casts target and payload to the types that kind expects and
 * performs that screen's action. Most branches first assert that both values are non-null, then
 * call back into the target or finish an activity with a result. Kinds 0 to 7 have their own
 * branches and any other kind runs the scroll branch, so a kind must be paired with matching
 * target and payload types or the casts throw ClassCastException at click time.
 */
package com.igaworks.adpopcorn.renewal.layout;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import benefit.ui.ShoppingAdapter;
import callback.SecondCallbackHolder;
import callback.SelectionDialog;
import app.chat.EmoticonFragment;
import com.gallario.dailycafe.model.BenefitShopping;
import com.gallario.dailycafe.model.BrandStoreModel;
import com.gallario.dailycafe.model.CouponModel;
import com.gallario.dailycafe.model.EmoticonModel;
import com.gallario.dailycafe.setting.ui.PinNumberActivity;
import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.SearchCouponActivity;
import com.gallario.dailycafe.widget.HeaderScrollView;

import dialog.ConfirmDialog;

import app.talk.handlers.SearchActivityBase;

import app.tabs3.BaseFragment;
import app.tabs3.ScreenLockActivity;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; kind selects which handler runs with target and payload.
public final class RouterClickListener implements View.OnClickListener {

    /**
     * Picks the branch that onClick runs; it is fixed at construction.
     */
    public final int kind;
    /**
     * Object the branch acts on; its required type depends on kind, for example a ShoppingAdapter
     * for kind 1.
     */
    public final Object target;

    /**
     * Data tied to the clicked item, such as the BenefitShopping for kind 1 or the string appended
     * to the PIN for kind 4.
     */
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Hands the layout, the string payload and the clicked view to
            // ApRewardOfferWallLayout.b, with no null checks first.
            case 0: ApRewardOfferWallLayout.b((ApRewardOfferWallLayout) target, (String) payload, view);
                return;
            case 1: {
                ShoppingAdapter shoppingAdapter = (ShoppingAdapter) target;
                BenefitShopping benefitShopping = (BenefitShopping) payload;
                int i = ShoppingAdapter.ShoppingViewHolder.itemType;
                // Kotlin's checkNotNullParameter throws if the value is null, so a null target or
                // payload stops the click before the callback runs.
                Intrinsics.checkNotNullParameter(shoppingAdapter, "this$0");
                Intrinsics.checkNotNullParameter(benefitShopping, "$shopping");
                // Passes the shopping item to the adapter's onItemClick function, which decides
                // what a tap does.
                shoppingAdapter.onItemClick.invoke(benefitShopping);
                return;
            }
            case 2: {
                BaseFragment baseFragment = (EmoticonFragment) target;
                EmoticonModel emoticonModel = (EmoticonModel) payload;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                Intrinsics.checkNotNullParameter(emoticonModel, "$data");
                int i2 = EmoticonFragment.ZERO_VALUE;
                // resultCallback may be unset; then the click does nothing and raises no error.
                ScreenLockActivity.ResultCallback resultCallback = baseFragment.resultCallback;
                if (resultCallback != null) {
                    resultCallback.onResult(emoticonModel);
                    return;
                }
                return;
            }
            case 3: {
                DialogInterface.OnClickListener onClickListener = (DialogInterface.OnClickListener) target;

                Dialog confirmDialog = (ConfirmDialog) payload;
                int i3 = ConfirmDialog.DEFAULT_CODE;
                // Only the dialog is checked here; the listener may be null.
                Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
                if (onClickListener != null) {
                    // The listener, if there is one, gets the dialog and the code -2; the dialog
                    // is dismissed afterwards in either case.
                    onClickListener.onClick(confirmDialog, -2);
                }
                confirmDialog.dismiss();
                return;
            }
            case 4: PinNumberActivity pinNumberActivity = (PinNumberActivity) target;

                String str = (String) payload;
                Intrinsics.checkNotNullParameter(pinNumberActivity, "this$0");
                Intrinsics.checkNotNullParameter(str, "$data");
                // The payload string is appended to pinInput before updatePin runs.
                pinNumberActivity.pinInput.append(str);

                pinNumberActivity.updatePin();
                return;
            case 5: {
                SearchActivityBase baseSearchBrandStoreActivity = (SearchBrandStoreActivity) target;

                BrandStoreModel brandStoreModel = (BrandStoreModel) payload;
                Intrinsics.checkNotNullParameter(baseSearchBrandStoreActivity, "this$0");
                Intrinsics.checkNotNullParameter(brandStoreModel, "$data");
                // The selected store goes back through returnSelectedStore, the same as
                // ActionClickListener kind 7.
                baseSearchBrandStoreActivity.returnSelectedStore(brandStoreModel);
                return;
            }
            case 6: {
                Activity baseActivity = (SearchCouponActivity) target;
                CouponModel couponModel = (CouponModel) payload;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(couponModel, "$data");
                int i4 = SearchCouponActivity.INIT_MARKER;
                // The coupon goes back under the key "coupon_data". The result is set before
                // finish so the calling activity receives it with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("coupon_data", couponModel);
                baseActivity.setResult(Activity.RESULT_OK, intent);
                baseActivity.finish();
                return;
            }
            case 7: {
                SelectionDialog selectionDialog = (SelectionDialog) target;

                SelectionDialog.CouponSortType couponSortType = (SelectionDialog.CouponSortType) payload;
                Intrinsics.checkNotNullParameter(selectionDialog, "this$0");
                Intrinsics.checkNotNullParameter(couponSortType, "$data");
                SecondCallbackHolder secondCallbackHolder = selectionDialog.callbackHolder;
                // The sort type is dispatched only when a callback holder is set, but the dialog
                // is dismissed either way.
                if (secondCallbackHolder != null) {
                    secondCallbackHolder.dispatch(couponSortType);
                }
                selectionDialog.dismiss();
                return;
            }
            // Reached for kind 8 and for any value not listed above.
            default: {
                HeaderScrollView headerScrollView = (HeaderScrollView) target;

                View view2 = (View) payload;
                int i5 = HeaderScrollView.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(headerScrollView, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$it");

                // The horizontal delta is scrollX minus itself, so it is zero. The vertical delta
                // brings the clicked view's top to the top of the viewport: with top 800 and
                // scrollY 300, it scrolls down by 500.
                headerScrollView.smoothScrollBy(headerScrollView.getScrollX() - headerScrollView.getScrollX(), view2.getTop() - headerScrollView.getScrollY());
                // The stick listener runs only while headerSticky is false, and the flag is then
                // set to true, so it fires once until the flag is reset.
                if (!headerScrollView.headerSticky) {
                    Function1 stickListener = headerScrollView.stickListener;

                    View view3 = headerScrollView.header;
                    // With no header view nothing is invoked and headerSticky stays false, so a
                    // later click tries again.
                    if (view3 != null) {
                        stickListener.invoke(view3);
                        headerScrollView.headerSticky = true;
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Arguments arrive as target, payload, kind, which is not the order the fields are assigned.
     */
    public RouterClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
}
