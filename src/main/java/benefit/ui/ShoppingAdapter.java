/*
 * Shows shopping entries in a RecyclerView, each row with an icon loaded through Glide, the shop
 * name, and its accumulation rate with a percent sign. Row views are looked up in the order image,
 * subtitle, title; a missing one stops creation with an error naming it. The list and context come
 * from the constructor. Clicks go to a RouterClickListener built from the adapter and the row's
 * entry.
 */
package benefit.ui;

import app.databinding.ImageTextItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.igaworks.adpopcorn.renewal.layout.RouterClickListener;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.BenefitShopping;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.ShoppingViewHolder> {

   public final Function1<BenefitShopping, Unit> onItemClick;
    public final Context context;
    public final ArrayList<BenefitShopping> shoppings;

    public ShoppingAdapter(Context context,
                           ArrayList<BenefitShopping> shoppings,
                           Function1<? super BenefitShopping, Unit> onItemClick) {
        this.context = context;
        this.shoppings = shoppings;
        this.onItemClick = (Function1<BenefitShopping, Unit>) onItemClick;
    }

    @Override
    public ShoppingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.admin_shopping_layout, parent, false);
        // id tracks the view looked up last, so the error after the lookups names the one that was
        // missing.
        int id;
        id = R.id.admin_shopping_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(itemView, id);
        if (imageView != null) {
            id = R.id.admin_shopping_subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(itemView, id);
            if (subtitle != null) {
                id = R.id.admin_shopping_title;
                TextView title = (TextView) ViewBindings.findChildViewById(itemView, id);
                if (title != null) {
                    ImageTextItemBinding viewBinding =
                            new ImageTextItemBinding((ConstraintLayout) itemView, imageView, subtitle, title);
                    return new ShoppingViewHolder(viewBinding);
                }
            }
        }
        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

final public class ShoppingViewHolder extends RecyclerView.ViewHolder
 {
          final public static int itemType = 0;

        final public ImageTextItemBinding binding;

        public ShoppingViewHolder(ImageTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(ShoppingViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

         BenefitShopping model = shoppings.get(position);

        // centerCrop fills the icon view and cuts off whatever overflows its aspect ratio.
        Glide.with(context)
                .load(model.getImagePath())
                .centerCrop()
                .into(holder.binding.iconImage);

        // The binding's constructor keeps the title view in subtitleText and the subtitle view in titleText.
        holder.binding.subtitleText.setText(model.getShoppingName());
        // The rate is shown as is with "%" appended; for example, a rate of 5 shows "5%".
        holder.binding.titleText.setText(model.getAccumulationRate() + "%");

        // Set on each bind so a recycled row points at its current entry; the third argument is a
        // constant passed as is.
        holder.binding.getRoot().setOnClickListener(new RouterClickListener(this,model,1));

    }

    @Override
    public int getItemCount() {
        return shoppings.size();
    }
}
