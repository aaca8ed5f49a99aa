/*
 * Click listener serving six handlers selected by kind, with first and second holding the two
 * objects that handler works on. Kind 0 delegates to TnkCpsSearchDialog.KeywordHolder.b, and 1
 * opens either the login screen or the contact screen. Kind 2 passes a shopping item to its
 * adapter's callback, 3 toggles a gallery thumbnail in the selection, and 4 hands a gallery entry
 * to the dialog's cursor handler and closes the dialog. Any other value opens a policy page in
 * LoginWebViewActivity. Objects are cast by kind, so a mismatch throws ClassCastException on
 * click.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tnkfactory.ad.basic.TnkCpsSearchDialog;
import com.gallario.dailycafe.benefit.ui.BenefitMain2Activity;
import com.gallario.dailycafe.benefit.ui.ContactUsActivity;
import com.gallario.dailycafe.common.ui.GalleryActivity;
import com.gallario.dailycafe.login.view.LoginWebViewActivity;
import com.gallario.dailycafe.model.BenefitShopping;
import com.gallario.dailycafe.model.GalleryCursorModel;
import com.gallario.dailycafe.model.PolicyInfo;
import com.gallario.dailycafe.model.SelcetImageModel;

import java.util.ArrayList;

import benefit.ui.ShoppingListAdapter;

import app.policy.PolicyPeriodAdapter;

import app.config.ApiConfig;

import dialog.GalleryCursorHandler;
import dialog.GalleryDialog;

import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {

    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * first and second must match kind: for example, kind 3 takes the thumbnail handler and the
     * clicked SelcetImageModel, and kind 4 takes the GalleryDialog and its GalleryCursorModel.
     */
    public MultiActionClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(
            View view
    ) {
        switch (kind) {
            case 0:
                TnkCpsSearchDialog.KeywordHolder.b((TnkCpsSearchDialog) first, (TnkCpsSearchDialog.KeywordHolder) second, view);
                return;
            case 1:
                BenefitMain2Activity benefitMain2Activity = (BenefitMain2Activity) first;
                ArrayList arrayList = (ArrayList) second;
                Intrinsics.checkNotNullParameter(benefitMain2Activity, "this$0");
                Intrinsics.checkNotNullParameter(arrayList, "$list");
                // A userName of "none" sends the user to openLoginScreen. Any other value opens
                // ContactUsActivity with the list attached as extra "list"; this call resolves to
                // the Serializable putExtra overload, since ArrayList is Serializable.
                if (Intrinsics.areEqual(benefitMain2Activity.userName, "none")) {
                    benefitMain2Activity.openLoginScreen();
                } else {
                    Intent intent = new Intent(benefitMain2Activity, ContactUsActivity.class);
                    intent.putExtra("list", arrayList);
                    benefitMain2Activity.startActivity(intent);
                }
                return;
            case 2:
                ShoppingListAdapter shoppingListAdapter = (ShoppingListAdapter) first;
                BenefitShopping benefitShopping = (BenefitShopping) second;
                int viewType = ShoppingListAdapter.ShoppingListViewHolder.itemType;
                Intrinsics.checkNotNullParameter(shoppingListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(benefitShopping, "$shopping");
                // onItemClick receives the tapped item; nothing else happens in this branch.
                shoppingListAdapter.onItemClick.invoke(benefitShopping);
                return;
            case 3:
                GalleryActivity.ThumbnailClickHandler thumbnailClickHandler = (GalleryActivity.ThumbnailClickHandler) first;
                SelcetImageModel selcetImageModel = (SelcetImageModel) second;
                int clickFlag = GalleryActivity.ThumbnailClickHandler.CLICK_FLAG;
                Intrinsics.checkNotNullParameter(thumbnailClickHandler, "this$0");
                Intrinsics.checkNotNullParameter(selcetImageModel, "$imageUri");
                // A click on an image that is already selected deselects it. Its index is read
                // before removal so the strip is told which slot vanished, and rows from that
                // index on are rebound as each later image shifts down one; e.g. with A, B, C
                // selected, clicking B removes index 1 and rebinds from 1.
                if (thumbnailClickHandler.activity.selectedImages.contains(selcetImageModel)) {
                    int indexOf = thumbnailClickHandler.activity.selectedImages.indexOf(selcetImageModel);
                    thumbnailClickHandler.activity.selectedImages.remove(selcetImageModel);
                    RecyclerView.Adapter selectedAdapter = thumbnailClickHandler.activity.adapterSelected;
                    if (selectedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterSelected");
                        throw null;
                    }
                    selectedAdapter.notifyItemRemoved(indexOf);
                    GalleryActivity galleryActivity = thumbnailClickHandler.activity;
                    RecyclerView.Adapter rangeAdapter = galleryActivity.adapterSelected;
                    if (rangeAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterSelected");
                        throw null;
                    }
                    rangeAdapter.notifyItemRangeChanged(indexOf, galleryActivity.selectedImages.size());
                } else if (thumbnailClickHandler.activity.selectedImages.size() >= thumbnailClickHandler.activity.maxCount) {
                    return;
                } else {
                    // Adds the image to the end of the selection, then passes the last index, size
                    // minus one, to layoutManager.scrollToPosition.
                    thumbnailClickHandler.activity.selectedImages.add(selcetImageModel);
                    GalleryActivity galleryActivity2 = thumbnailClickHandler.activity;
                    RecyclerView.Adapter selectedAdapter = galleryActivity2.adapterSelected;
                    if (selectedAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapterSelected");
                        throw null;
                    }
                    selectedAdapter.notifyItemInserted(galleryActivity2.selectedImages.size() - 1);
                    GalleryActivity galleryActivity3 = thumbnailClickHandler.activity;
                    LinearLayoutManager linearLayoutManager = galleryActivity3.layoutManager;
                    if (linearLayoutManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        throw null;
                    }
                    linearLayoutManager.scrollToPosition(galleryActivity3.selectedImages.size() - 1);
                }
                // Both the remove branch and the add branch end here: the thumbnail grid is
                // rebound in full, then the count view is refreshed.
                thumbnailClickHandler.notifyDataSetChanged();
                thumbnailClickHandler.activity.updateCountView();
                return;
            case 4:
                GalleryDialog galleryDialog = (GalleryDialog) first;
                GalleryCursorModel data = (GalleryCursorModel) second;
                Intrinsics.checkNotNullParameter(galleryDialog, "this$0");
                Intrinsics.checkNotNullParameter(data, "$data");
                // With no cursorHandler set, the chosen entry is dropped, but the dialog is still
                // dismissed.
                GalleryCursorHandler cursorHandler = galleryDialog.cursorHandler;
                if (cursorHandler != null) {
                    cursorHandler.accept(data);
                }
                galleryDialog.dismiss();
                return;
            default:
                PolicyPeriodAdapter policyPeriodAdapter = (PolicyPeriodAdapter) first;
                RecyclerView.ViewHolder viewHolder = (PolicyPeriodAdapter.PolicyViewHolder) second;
                int itemType = PolicyPeriodAdapter.PolicyViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(policyPeriodAdapter, "this$0");
                Intrinsics.checkNotNullParameter(viewHolder, "this$1");
                // The clicked row's absolute position indexes items. The period becomes the title
                // extra, and the url extra is getApiDomain() followed directly by getUrlInfo(),
                // with no separator added.
                Object policyInfo = policyPeriodAdapter.items.get(viewHolder.getAbsoluteAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(policyInfo, "get(...)");
                PolicyInfo policyInfo2 = (PolicyInfo) policyInfo;
                Intent intent2 = new Intent(policyPeriodAdapter.context, LoginWebViewActivity.class);
                intent2.putExtra("title", policyInfo2.getPeriod());
                ApiConfig apiConfig = ApiConfig.INSTANCE;
                intent2.putExtra("url", apiConfig.getApiDomain() + policyInfo2.getUrlInfo());
                policyPeriodAdapter.context.startActivity(intent2);
                return;
        }
    }
}
