/*
 * Shows a list of BenefitAlliance items in a RecyclerView. Each row is inflated from the alliance
 * layout, wrapped in an ItemAllianceBinding, and filled with an image loaded through Glide, two
 * texts and an ad marker. The context, list and click callback are fixed at construction and read
 * by the bind step. The item count follows the list size, so changes to the list show up only
 * after the adapter is notified. A row click is handled by an ActionClickListener built from the
 * adapter and that row's item.
 */
package benefit.ui;

import app.databinding.ItemAllianceBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.igaworks.adpopcorn.renewal.layout.custom.ActionClickListener;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.BenefitAlliance;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class AllianceAdapter extends RecyclerView.Adapter<AllianceAdapter.AllianceViewHolder> {

   public final Function1<BenefitAlliance, Unit> onItemClick;
    public final Context context;
    /**
     * Backing list shared with the caller, not copied; positions from RecyclerView index straight
     * into it.
     */
    public final ArrayList<BenefitAlliance> alliances;

    public AllianceAdapter(Context context,ArrayList<BenefitAlliance> alliances,Function1<? super BenefitAlliance, Unit> onItemClick) {
        this.context = context;
        this.alliances = alliances;
        this.onItemClick = (Function1<BenefitAlliance, Unit>) onItemClick;
    }

    @Override
    public AllianceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.admin_alliance_layout, parent, false);
        // id always holds the ID looked up last, so when a lookup fails it names the missing view
        // in the error below.
        int id;
        id = R.id.admin_alliance_ad;
        ImageView adImage = (ImageView) ViewBindings.findChildViewById(itemView, id);
        if (adImage != null) {
            id = R.id.admin_alliance_desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(itemView, id);
            if (desc != null) {
                id = R.id.admin_alliance_image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(itemView, id);
                if (image != null) {
                    id = R.id.admin_alliance_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(itemView, id);
                    if (title != null) {
                        ItemAllianceBinding viewBinding =
                                new ItemAllianceBinding((ConstraintLayout) itemView, adImage, desc, image,
                                        title);
                        return new AllianceViewHolder(viewBinding);
                    }
                }
            }
        }
        // Reached only if one of the four views is absent; for example, a layout without the title
        // view reports that view's resource name.
        String missingId = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    final public class AllianceViewHolder extends RecyclerView.ViewHolder
 {
          final public static int itemType = 0;

        final public ItemAllianceBinding binding;

        public AllianceViewHolder(ItemAllianceBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(AllianceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

         BenefitAlliance model = alliances.get(position);

        Glide.with(context)
                .load(model.getImagePath())
                .centerCrop()
                .into(holder.binding.image);

        holder.binding.title.setText(model.getServiceName());
        holder.binding.desc.setText(model.getAllianceName());

        // The ad marker shows when adYn is "y" in either case, so "Y" counts too. Null or any
        // other value hides it with GONE, so it takes no space. Both branches set visibility
        // because a recycled row keeps the last row's state.
        if (model.getAdYn() != null && Intrinsics.areEqual(
                model.getAdYn().toLowerCase(Locale.ROOT), "y")) {
            holder.binding.adImage.setVisibility(View.VISIBLE);
        } else {
            holder.binding.adImage.setVisibility(View.GONE);
        }

        // Set again on every bind so a recycled row never acts on its previous item; the third
        // argument is a constant passed as is.
        holder.binding.root.setOnClickListener(new ActionClickListener(this,model,3));

    }

    @Override
    public int getItemCount() {
        return alliances.size();
    }

}
