/*
 * Click listener that runs one of three handlers picked by kind, using first, second and third as
 * that handler's objects. Kind 0 forwards to TnkAdListPageControlCps.a with two TextViews, and 1
 * moves the single selected row of a BottomDialog list. Any other value removes an image from
 * GalleryActivity's selection. Objects are cast per kind, so a mismatch throws ClassCastException
 * when the view is clicked.
 */
package app.listeners2;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tnkfactory.ad.basic.TnkAdListPageControlCps;
import com.gallario.dailycafe.common.ui.GalleryActivity;
import com.gallario.dailycafe.model.SelcetImageModel;

import app.dialog.BottomDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ActionClickListener(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                TnkAdListPageControlCps.a((TnkAdListPageControlCps) first, (TextView) second, (TextView) third, view);
                return;
            case 1:
                BottomDialog bottomDialog = (BottomDialog) first;
                RecyclerView.ViewHolder itemHolder = (BottomDialog.ItemAdapter.ItemViewHolder) second;
                RecyclerView.Adapter itemAdapter = (BottomDialog.ItemAdapter) third;
                int viewType = BottomDialog.ItemAdapter.ItemViewHolder.VIEW_TYPE;
                // Fails fast if any captured object is null, before any state changes.
                Intrinsics.checkNotNullParameter(bottomDialog, "this$0");
                Intrinsics.checkNotNullParameter(itemHolder, "this$1");
                Intrinsics.checkNotNullParameter(itemAdapter, "this$2");
                // The old position is kept so that both the previous row and the new row are
                // redrawn; e.g. moving from 2 to 5 notifies 2, then 5.
                int selectedPosition = bottomDialog.selectedPosition;
                bottomDialog.selectedPosition = itemHolder.getAdapterPosition();
                itemAdapter.notifyItemChanged(selectedPosition);
                itemAdapter.notifyItemChanged(bottomDialog.selectedPosition);
                return;
            default:
                RecyclerView.ViewHolder selectedHolder = (GalleryActivity.SelectedAdapter.SelectedViewHolder) first;
                GalleryActivity galleryActivity = (GalleryActivity) second;
                RecyclerView.Adapter selectedAdapter = (GalleryActivity.SelectedAdapter) third;
                int viewType2 = GalleryActivity.SelectedAdapter.SelectedViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(selectedHolder, "this$0");
                Intrinsics.checkNotNullParameter(galleryActivity, "this$1");
                Intrinsics.checkNotNullParameter(selectedAdapter, "this$2");
                // The holder's position indexes selectedImages, so the same index is used to take
                // the model out and to tell the strip which row was removed.
                int adapterPosition = selectedHolder.getAdapterPosition();
                SelcetImageModel selcetImageModel = galleryActivity.selectedImages.get(adapterPosition);
                galleryActivity.selectedImages.remove(selcetImageModel);
                BaseAdapter baseAdapter = galleryActivity.adapter;
                // Reports an uninitialized adapter by name; that call always throws, so the
                // following throw null is never reached.
                if (baseAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                baseAdapter.notifyDataSetChanged();
                selectedAdapter.notifyItemRemoved(adapterPosition);
                galleryActivity.updateCountView();
                return;
        }
    }
}
