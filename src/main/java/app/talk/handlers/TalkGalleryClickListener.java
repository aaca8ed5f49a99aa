/*
 * Handles clicks on two TalkActivity controls, chosen by mode. Mode 0 opens the activity's image
 * selection dialog filled with galleryImages, unless 30 images are already selected, in which case
 * a toast states the limit. Every other mode clears the selected coupon.
 */
package app.talk.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import app.contacts.ToastHolder;
import callback.CallbackHolder;
import callback.ImageSelectDialog;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TalkGalleryClickListener implements View.OnClickListener
{
    public final int mode;
    public final TalkActivity activity;
    
    public TalkGalleryClickListener(final TalkActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            default: {
                final TalkActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.couponLiveData.setValue(null);
                break;
            }
            case 0: {
                final TalkActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // 30 is both the limit checked here and the number filled into the message format
                // below, so the two must change together.
                if (activity.getSelectedImageCount() >= 30) {
                    final String string = activity.getString(R.string.format_gallery_max_count);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    final String message = String.format(string, new Object[] { 30 });
                    // Uses the single ToastHolder toast shared with the rest of the screen,
                    // cancelling any toast still showing.
                    Toast toast = ToastHolder.toast;
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                    ToastHolder.toast = toast;
                    Intrinsics.checkNotNull(toast);
                    toast.setGravity(17, 0, 0);
                    final Toast toast2 = ToastHolder.toast;
                    Intrinsics.checkNotNull(toast2);
                    toast2.show();
                    break;
                }
                final ImageSelectDialog dialog = activity.imageSelectDialog;
                if (dialog != null) {
                    // The dialog's callback is replaced on every click, before the dialog is
                    // shown.
                    dialog.callback = new CallbackHolder(new TalkModeChangeListener(activity));
                }
                // If the activity holds no dialog, the click does nothing further.
                final ImageSelectDialog selectDialog = activity.imageSelectDialog;
                if (selectDialog != null) {
                    final ArrayList images = activity.galleryImages;
                    Intrinsics.checkNotNullParameter(images, "list");
                    // The dialog is shown, then its list is cleared and refilled with the
                    // activity's current galleryImages. The adapter is told everything changed, so
                    // it shows the current images rather than those from an earlier opening.
                    selectDialog.show();
                    selectDialog.items.clear();
                    selectDialog.items.addAll(images);
                    final RecyclerView.Adapter adapter = selectDialog.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                        break;
                    }
                    // Reaching this line means the dialog's adapter was never assigned, which
                    // throws.
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                break;
            }
        }
    }
}
