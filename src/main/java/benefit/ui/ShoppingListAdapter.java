/*
 * Shows a fuller shopping list in which each row carries an image, the shop name, a sub text and
 * the accumulation rate followed by "%". onCreateViewHolder checks the four views in the order
 * desc, image, rate, title and stops at the first missing one with an error naming it.
 * onBindViewHolder then fills them from the entry at the given position. Clicks are handled by a
 * MultiActionClickListener built from the adapter and the entry.
 */
package benefit.ui;

import app.databinding.ItemShoppingListBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.listeners2.MultiActionClickListener;

import com.bumptech.glide.Glide;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.BenefitShopping;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class ShoppingListAdapter extends RecyclerView.Adapter<ShoppingListAdapter.ShoppingListViewHolder> {

   public final Function1<BenefitShopping, Unit> onItemClick;
    public final Context context;
    public final ArrayList<BenefitShopping> shoppings;

    public ShoppingListAdapter(Context context,ArrayList<BenefitShopping> shoppings,Function1<? super BenefitShopping, Unit> onItemClick) {
        this.context = context;
        this.shoppings = shoppings;
        this.onItemClick = (Function1<BenefitShopping, Unit>) onItemClick;
    }

    @Override
    public ShoppingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.admin_shoppinglist_layout, parent, false);
        // id always holds the last ID looked up, so the error at the end names exactly the view
        // that was not found.
        int id;
        id = R.id.admin_shopping_desc;
        TextView desc = (TextView) ViewBindings.findChildViewById(itemView, id);
        if (desc != null) {
            id = R.id.admin_shopping_image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(itemView, id);
            if (image != null) {
                id = R.id.admin_shopping_rate;
                TextView rate = (TextView) ViewBindings.findChildViewById(itemView, id);
                if (rate != null) {
                    id = R.id.admin_shopping_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(itemView, id);
                    if (title != null) {
                        ItemShoppingListBinding viewBinding =
                                new ItemShoppingListBinding((ConstraintLayout) itemView, desc, image, rate, title);

                        return new ShoppingListViewHolder(viewBinding);
                    }
                }
            }
        }
        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

final public class ShoppingListViewHolder extends RecyclerView.ViewHolder
 {
          final public static int itemType = 0;

        final public ItemShoppingListBinding binding;

        public ShoppingListViewHolder(ItemShoppingListBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(ShoppingListViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

         // ArrayList.get throws IndexOutOfBoundsException if the list shrank without the adapter
         // being notified.
         BenefitShopping model = shoppings.get(position);

        Glide.with(context)
                .load(model.getImagePath())
                .centerCrop()
                .into(holder.binding.image);

        holder.binding.title.setText(model.getShoppingName());
        holder.binding.desc.setText(model.getSubText());
        // For example, a rate of 3 shows "3%".
        holder.binding.rate.setText(model.getAccumulationRate() + "%");

        // Replaced on each bind so a recycled row acts on its current entry; the third argument is
        // a constant passed as is.
        holder.binding.root.setOnClickListener(new MultiActionClickListener(this,model,2));

    }

    @Override
    public int getItemCount() {
        return shoppings.size();
    }

}
