/*
 * Dispatches clicks for ad, benefit, chat and search screens through one listener. kind picks the
 * branch, and target and payload are cast to the types that branch needs. Kinds 0 to 2 forward
 * target, payload and the clicked view to static methods of other classes. Kinds 3 to 7 call back
 * into an adapter, function or helper, or open a web page activity. Kind 8 and the default branch
 * return a picked value to the calling activity and finish it. Any kind above 8 runs the default
 * branch, so kind and argument types must match or the casts throw on click.
 */
package com.igaworks.adpopcorn.renewal.layout.custom;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import benefit.ui.AllianceAdapter;
import chatting.adapter.ChattingAdapter;
import com.tnkfactory.ad.basic.TnkCurationPageControl;
import com.tnkfactory.ad.rwd.common.TAlertDialog;
import com.gallario.dailycafe.benefit.ui.GmoSliderEntity;
import com.gallario.dailycafe.main.ui.SubWebViewActivity;
import com.gallario.dailycafe.model.BenefitAlliance;
import com.gallario.dailycafe.model.BrandStoreModel;
import com.gallario.dailycafe.model.ChattingMessageModel;
import com.gallario.dailycafe.model.StoreModel;
import com.gallario.dailycafe.talk.ui.SearchNearByBrandStoreActivity;

import com.google.api.services.youtube.model.SearchResult;

import app.talk.handlers.SearchActivityBase;

import chatting.ChatMenuAction;

import helper.ChatHelper;
import helper.ConfirmListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; kind selects which handler runs with target and payload.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Values 0 to 8 each have a branch; every other value goes to the default one.
     */
    public final int kind;
    /**
     * Receiver of the action, cast per kind, for example a ChattingAdapter for kind 5.
     */
    public final Object target;
    /**
     * Item data for the action, for example the ChattingMessageModel whose link is opened for kind
     * 5.
     */
    public final Object payload;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // These three branches run no null checks before calling out.
            case 0:
                ApRewardCustomOfferWallLayout.a((ApRewardCustomOfferWallLayout) target, (String) payload, view);
                return;
            case 1:
                com.tnkfactory.ad.basic.TnkCurationPageControl.a((TnkCurationPageControl) target, (TextView)payload, view);
                return;
            case 2:
                TAlertDialog.b((kotlin.jvm.functions.Function0) target, (TAlertDialog) payload, view);
                return;
            case 3:
                AllianceAdapter allianceAdapter = (AllianceAdapter) target;
                BenefitAlliance benefitAlliance = (BenefitAlliance) payload;
                int i = AllianceAdapter.AllianceViewHolder.itemType;
                Intrinsics.checkNotNullParameter(allianceAdapter, "this$0");
                Intrinsics.checkNotNullParameter(benefitAlliance, "$alliance");
                // Forwards the alliance item to the adapter's onItemClick function.
                allianceAdapter.onItemClick.invoke(benefitAlliance);
                return;
            case 4:
                Function1 onClick = (Function1) target;
                GmoSliderEntity gmoSliderEntity = (GmoSliderEntity) payload;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                Intrinsics.checkNotNullParameter(gmoSliderEntity, "$data");
                // Only the entity's AdId field is passed to the function, not the entity itself.
                onClick.invoke(gmoSliderEntity.AdId);
                return;
            case 5:
                ChattingAdapter chattingAdapter = (ChattingAdapter) target;
                ChattingMessageModel chattingMessageModel = (ChattingMessageModel) payload;
                Intrinsics.checkNotNullParameter(chattingAdapter, "this$0");
                Intrinsics.checkNotNullParameter(chattingMessageModel, "$data");
                // Opens SubWebViewActivity with the message's link URL under the key "link". It is
                // started from the adapter's context with the flag bits added just below.
                Intent intent = new Intent(chattingAdapter.context, SubWebViewActivity.class);
                intent.putExtra("link", chattingMessageModel.getLinkUrl());
                intent.addFlags(603979776);
                chattingAdapter.context.startActivity(intent);
                return;
            case 6:
                ChatHelper chatHelper = (ChatHelper) target;
                ChatMenuAction chatMenuAction = (ChatMenuAction) payload;
                Intrinsics.checkNotNullParameter(chatHelper, "this$0");
                Intrinsics.checkNotNullParameter(chatMenuAction, "$data");
                ConfirmListener confirmListener = chatHelper.confirmListener;
                if (confirmListener != null) {
                    // The confirm listener is optional; the helper is dismissed whether or not the
                    // listener exists.
                    confirmListener.onConfirm(chatMenuAction);
                }
                chatHelper.dismiss();
                return;
            case 7:
                SearchActivityBase baseSearchTpPickActivity = (SearchActivityBase) target;
                BrandStoreModel brandStoreModel = (BrandStoreModel) payload;
                Intrinsics.checkNotNullParameter(baseSearchTpPickActivity, "this$0");
                Intrinsics.checkNotNullParameter(brandStoreModel, "$data");
                // The selected store goes back through returnSelectedStore, as in
                // RouterClickListener kind 5.
                baseSearchTpPickActivity.returnSelectedStore(brandStoreModel);
                return;
            case 8:
                Activity baseActivity = (SearchNearByBrandStoreActivity) target;
                StoreModel storeModel = (StoreModel) payload;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                Intrinsics.checkNotNullParameter(storeModel, "$data");
                int i3 = SearchNearByBrandStoreActivity.LOCATION_RETRY_CODE;
                // Copies store number, store title, brand number, brand title and image URI into a
                // BrandStoreModel, the type the caller reads under "store_data".
                BrandStoreModel brandStoreModel2 = new BrandStoreModel(storeModel.getStoreNo(), storeModel.getStoreTitle(), storeModel.getBrandNo(), storeModel.getBrandTitle(), storeModel.getStoreImageUri());
                Intent intent2 = new Intent();
                intent2.putExtra("store_data", brandStoreModel2);
                // The result is set before finish so the caller receives RESULT_OK with the store.
                baseActivity.setResult(Activity.RESULT_OK, intent2);
                baseActivity.finish();
                return;
            default:
                // This target is the com.gallario.dailycafe.talk.ui SearchActivityBase, not the
                // app.talk.handlers one that kind 7 uses.
                Activity baseActivity2 = (com.gallario.dailycafe.talk.ui.SearchActivityBase) target;
                SearchResult searchResult = (SearchResult) payload;
                Intrinsics.checkNotNullParameter(baseActivity2, "this$0");
                Intrinsics.checkNotNullParameter(searchResult, "$data");
                int i4 = com.gallario.dailycafe.talk.ui.SearchActivityBase.DEFAULT_CODE;
                // Reads the YouTube video id from the search result's id. The next check throws if
                // it is null, so no result is set in that case.
                String k = searchResult.getId().getVideoId();
                Intrinsics.checkNotNullExpressionValue(k, "getVideoId(...)");
                Intent intent3 = new Intent();
                // Only the video id string goes back, under the key "videoId".
                intent3.putExtra("videoId", k);
                baseActivity2.setResult(Activity.RESULT_OK, intent3);
                baseActivity2.finish();
                return;
        }
    }

    /**
     * Parameters come in the order target, payload, kind.
     */
    public ActionClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
}
