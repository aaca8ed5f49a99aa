/*
 * Fills the image gallery from a paged server response: it replaces the activity's imageUrls with
 * the image URL of each returned message, then finds the image named by the "current_image" intent
 * extra and moves the pager to it without animation. If the response or its data is null, the
 * gallery is left as it was.
 */
package app.chat;

import android.database.DataSetObserver;

import com.gallario.dailycafe.chat.ui.ImageGalleryActivity;
import com.gallario.dailycafe.model.ChattingMessageModel;
import com.gallario.dailycafe.model.ResponseModel;
import com.gallario.dailycafe.model.ResponsePagingModel;

import app.databinding.ViewPagerTabBinding;
import app.network.ApiCallback;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ImageListCallback extends ApiCallback {
    public final ImageGalleryActivity activity;

    @Override // app.network.ApiCallback
    public final void onSuccess(retrofit2.Call call, retrofit2.Response response, Object obj) {
        ResponseModel responseModel = (ResponsePagingModel) obj;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // getData is read as a list of ChattingMessageModel; a null response or null data skips
        // the whole update.
        Iterable iterable = responseModel != null ? (List) responseModel.getData() : null;
        if (iterable != null) {
            ImageGalleryActivity activity = this.activity;
            activity.imageUrls.clear();
            ArrayList<String> arrayList = activity.imageUrls;
            // Initial capacity is the data's size when it is a Collection, and 10 otherwise.
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                String imageUrl = ((ChattingMessageModel) it.next()).getImageUrl();
                // Each message must carry an image URL; a null one throws NullPointerException
                // after imageUrls has already been cleared.
                Intrinsics.checkNotNull(imageUrl);
                arrayList2.add(imageUrl);
            }
            arrayList.addAll(arrayList2);
            String stringExtra = activity.getIntent().getStringExtra("current_image");
            Iterator<String> it2 = activity.imageUrls.iterator();
            int i = 0;
            // Linear search for the exact URL string, e.g. urls [a, b, c] with current_image b
            // gives i = 1; no match gives -1.
            while (true) {
                if (!it2.hasNext()) {
                    i = -1;
                    break;
                } else if (Intrinsics.areEqual(it2.next(), stringExtra)) {
                    break;
                } else {
                    i++;
                }
            }
            androidx.viewpager.widget.PagerAdapter pagerAdapter = activity.pagerAdapter;
            pagerAdapter.notifyDataSetChanged();
            ViewPagerTabBinding viewPagerTabBinding = activity.binding;
            if (viewPagerTabBinding != null) {
                viewPagerTabBinding.viewPager.setCurrentItem(i, false);
                // At index 0 the pager is usually already on that page, so setCurrentItem may
                // report no change; selectPage is called directly so the first image is still
                // handled.
                if (i == 0) {
                    activity.selectPage(i);
                    return;
                }
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public ImageListCallback(ImageGalleryActivity activity) {
        super(activity);
        this.activity = activity;
    }
}
