/*
 * Shows banner images in a RecyclerView that scrolls without end when there is more than one
 * banner. In that case getItemCount reports Integer.MAX_VALUE, and onBindViewHolder folds each
 * position back into the list with a modulo, so the same few banners repeat. With zero or one
 * banner the count is the real size. Each row holds only one image, loaded through Glide, plus a
 * click dispatcher built from the adapter and the banner.
 */
package benefit.ui;

import app.databinding.DialogReportItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltetec.offerwall.core.ClickDispatcher;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.BenefitBanner;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {

   public final Function1<BenefitBanner, Unit> onItemClick;
    public final Context context;
    public final ArrayList<BenefitBanner> banners;

    public BannerAdapter(Context context, ArrayList<BenefitBanner> banners, Function1<? super BenefitBanner, Unit> onItemClick) {
        this.context = context;
        this.banners = banners;
        this.onItemClick = (Function1<BenefitBanner, Unit>) onItemClick;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_banner_layout, parent, false);
        // The row needs only the banner image view; if it is absent the error names its resource.
        int id =  R.id.admin_banner_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, id);
        if (imageView == null) {
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The binding keeps the image in its reportText field, which onBindViewHolder casts back
        // to ImageView; the last argument is a constant passed as is.
        DialogReportItemBinding viewBinding = new DialogReportItemBinding((ConstraintLayout) itemView, imageView, 1);
        return new BannerViewHolder(viewBinding);
    }

    final public class BannerViewHolder extends RecyclerView.ViewHolder
 {
          final public static int itemType = 0;


        final public DialogReportItemBinding binding;

        public BannerViewHolder(DialogReportItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // the list repeats endlessly, so wrap the position
        position = position % banners.size();

         // With 3 banners, position 7 gives 7 % 3 = 1, the second banner. An empty list reports 0
         // items, so no bind happens and the modulo never divides by zero.
         BenefitBanner model = banners.get(position);

        Glide.with(context)
                .load(model.getImagePath())
                .into((ImageView) holder.binding.reportText);

        holder.binding.getRoot().setOnClickListener(new ClickDispatcher(this,model,3));
    }

    @Override
    public int getItemCount() {
        // Two or more banners report Integer.MAX_VALUE so scrolling never reaches an end; a single
        // banner keeps a count of 1 and doesn't loop.
        if (banners.size() > 1) {
            return Integer.MAX_VALUE;
        }
        return banners.size();
    }

}
