/*
 * Routes a click to one of nine handlers chosen by an integer kind fixed at construction, so one
 * listener class serves sort headers, banner items, several dialogs, search results and an image
 * picker. Each instance carries two untyped references, target and arg, whose real types depend on
 * kind and are recovered by casts inside onClick. Kinds 0 to 8 each have their own branch and
 * every other value falls into the image-selection branch. A mismatched kind and payload therefore
 * fails with ClassCastException when the click arrives, not when the listener is built.
 */
package com.eltetec.offerwall.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.tnkfactory.ad.basic.TnkBasicBannerItem;
import com.tnkfactory.ad.rwd.common.TAlertDialog;
import com.gallario.dailycafe.model.BenefitBanner;
import com.gallario.dailycafe.model.BrandStoreModel;
import com.gallario.dailycafe.talk.ui.SearchActivityBase;
import com.gallario.dailycafe.talk.ui.SearchBrandStoreActivity;
import com.gallario.dailycafe.talk.ui.YoutubePlayerActivity;

import com.google.api.services.youtube.model.SearchResult;
import app.dialog.ActionDialog;
import benefit.ui.BannerAdapter;
import callback.CallbackHolder;
import callback.ImageSelectDialog;
import notice.NotificationType;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import more.MoreMenu;
import more.MoreMenuListener;
import dialog.ConfirmDialog;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 8 uses the default branch.
     */
    public final int kind;
    /**
     * The receiver for the chosen branch (a holder, adapter, menu, dialog listener, callback or
     * activity); its runtime type must match kind or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * The item delivered with the click, such as a sort key, banner, notification type or search
     * result; it is cast per kind in the same way as target.
     */
    public final Object arg;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Kind 0: target must be the header holder and arg the sort key string; the
                // clicked view is passed through unchanged.
                OfferwallListAdapter.HeaderViewHolder.handleSortClick((OfferwallListAdapter.HeaderViewHolder) target, (String) arg, view); break;
            case 1:
                // Kind 1 passes the banner, its list item and the clicked view to a static helper
                // without further checks.
                TnkBasicBannerItem.AdListItem.a((TnkBasicBannerItem) target, (TnkBasicBannerItem.AdListItem) arg, view); break;
            case 2:
                TAlertDialog.a((Function0)target, (TAlertDialog)arg, view); break;
            case 3:
                {
                    BannerAdapter adapter = (BannerAdapter) target;
                    BenefitBanner banner = (BenefitBanner) arg;
                    int itemType = BannerAdapter.BannerViewHolder.itemType;
                    // Kotlin's Intrinsics.checkNotNullParameter throws when the value is null, so
                    // a null target or arg stops the click here before any handler runs.
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    Intrinsics.checkNotNullParameter(banner, "$banner");
                    // The banner click is handed entirely to the adapter's onItemClick function.
                    adapter.onItemClick.invoke(banner);
                    break;
                }
            case 4:
                {
                    MoreMenu moreMenu = (MoreMenu) target;
                    NotificationType data = (NotificationType) arg;
                    Intrinsics.checkNotNullParameter(moreMenu, "this$0");
                    Intrinsics.checkNotNullParameter(data, "$data");
                    MoreMenuListener listener = moreMenu.listener;
                    // The listener is optional; the menu is dismissed whether or not one was set.
                    if (listener != null) {
                        listener.onSelect(data);
                    }
                    moreMenu.dismiss();
                    break;
                }
            case 5:
                {
                    DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) target;
                    Dialog dialog = (ConfirmDialog) arg;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // -1 is DialogInterface.BUTTON_POSITIVE, so the listener sees a
                    // positive-button click. Unlike the dialog, a null listener is allowed and
                    // simply skipped.
                    if (listener != null) {
                        listener.onClick(dialog, -1);
                    }
                    dialog.dismiss();
                    break;
                }
            case 6:
                {
                    Function0 action = (Function0) target;
                    Dialog dialog = (ActionDialog) arg;
                    int defaultValue = ActionDialog.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(action, "$it");
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    // The action runs before the dismiss, so if the action throws, the dialog
                    // stays open.
                    action.invoke();
                    dialog.dismiss();
                    break;
                }
            case 7:
                {
                    SearchBrandStoreActivity searchBrandStoreActivity = (SearchBrandStoreActivity) target;
                    BrandStoreModel data = (BrandStoreModel) arg;
                    Intrinsics.checkNotNullParameter(searchBrandStoreActivity, "this$0");
                    Intrinsics.checkNotNullParameter(data, "$data");
                    // Returns the chosen store through the activity; nothing else happens on this
                    // click.
                    searchBrandStoreActivity.returnSelectedStore(data);
                    break;
                }
            case 8:
                {
                    Context searchActivityBase = (SearchActivityBase) target;
                    SearchResult result = (SearchResult) arg;
                    Intrinsics.checkNotNullParameter(searchActivityBase, "this$0");
                    Intrinsics.checkNotNullParameter(result, "$data");
                    Intent intent = new Intent(searchActivityBase, YoutubePlayerActivity.class);
                    // The player receives only the video id, under the "videoId" extra key.
                    intent.putExtra("videoId", result.getId().getVideoId());
                    searchActivityBase.startActivity(intent);
                    break;
                }
            default:
                {
                    ImageSelectDialog imageSelectDialog = (ImageSelectDialog) target;
                    ImageSelectDialog.SelectItem data = (ImageSelectDialog.SelectItem) arg;
                    Intrinsics.checkNotNullParameter(imageSelectDialog, "this$0");
                    Intrinsics.checkNotNullParameter(data, "$data");
                    CallbackHolder callbackHolder = imageSelectDialog.callback;
                    // The callback is optional; the dialog is dismissed either way.
                    if (callbackHolder != null) {
                        callbackHolder.dispatch(data);
                    }
                    imageSelectDialog.dismiss();
                    break;
                }
        }
    }
    /**
     * Parameter order (target, arg, kind) differs from the field order, so callers pass kind last.
     */
    public ClickDispatcher(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }


}
