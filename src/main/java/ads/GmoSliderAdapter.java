/*
 * RecyclerView adapter that shows slider entries as cards with a rounded image, a title and a
 * point figure derived from each entry's Net value. onCreateViewHolder inflates the card layout
 * and binds its views by hand, onBindViewHolder fills them from the items list held by reference,
 * and a tap hands the entry to the click callback given at construction.
 */
package ads;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.GmoItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.benefit.ui.GmoSliderEntity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.text.DecimalFormat;
import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

public final class GmoSliderAdapter extends RecyclerView.Adapter<GmoSliderAdapter.GmoViewHolder> {

    public final Context context;
    public final ArrayList<GmoSliderEntity> items;
    /**
     * Receives a String on a card tap; the listener built in onBindViewHolder gets this callback
     * and the tapped entry.
     */
    public final Function1<String, Unit> onItemClick;

    public final class GmoViewHolder extends RecyclerView.ViewHolder {

        public final GmoItemBinding binding;

        public GmoViewHolder(GmoItemBinding binding) {
            super(binding.rootView);
            this.binding = binding;
        }
    }

    public GmoSliderAdapter(Context context, ArrayList<GmoSliderEntity> items, Function1<? super String, Unit> onClick) {
        this.context = context;
        this.items = items;
        this.onItemClick = (Function1<String, Unit>) onClick;
    }

    @Override
    public final GmoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gmo_layout, parent, false);
        // missingId always names the view currently being looked up, so a failed lookup reports
        // that exact ID in the exception below.
        int missingId = R.id.gmo_image;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.gmo_image);
        if (image != null) {
            missingId = R.id.gmo_point;
            TextView point = (TextView) ViewBindings.findChildViewById(view, R.id.gmo_point);
            if (point != null) {
                missingId = R.id.gmo_title;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.gmo_title);
                if (title != null) {
                    missingId = R.id.point_unit;
                    // point_unit must exist in the layout even though the binding does not keep
                    // it.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.point_unit) != null) {
                        GmoItemBinding binding = new GmoItemBinding((ConstraintLayout) view, image, point, title);
                        return new GmoViewHolder(binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(GmoViewHolder holder, int position) {
        Context ctx = this.context;
        ArrayList<GmoSliderEntity> list = this.items;
        GmoItemBinding v = holder.binding;
        Function1<String, Unit> cb = this.onItemClick;

        // A position past the end falls back to the first entry.
        GmoSliderEntity item = list.get(position >= list.size() ? 0 : position);
        // Corner radius comes from a dimension resource, converted to pixels for RoundedCorners.
        int radius = ctx.getResources().getDimensionPixelSize(R.dimen.gmoImageRadius);
        RequestBuilder<Drawable> load =
                Glide.with(ctx).load(item.ImageUrl);
        RoundedCorners transform = new RoundedCorners(radius);
        RequestOptions options = new RequestOptions();
        load.apply(options.transform(transform)).into(v.gmoImage);
        v.gmoTitle.setText(item.Title);
        String net = item.Net;
        // Points are Net halved, then multiplied by ten: "30" gives 150 and "250" gives 1250. A
        // null or empty Net shows blank text, and Net must otherwise be numeric or parseFloat
        // throws NumberFormatException.
        Float netValue = (net != null && !net.isEmpty()) ? Float.parseFloat(net) / 2 * 10 : null;
        // The pattern prints a whole number with grouping separators, so 1250 shows as "1,250" in
        // a locale that groups with commas.
        String formatted = (netValue != null) ? new DecimalFormat("#,###").format(netValue) : "";
        v.gmoPoint.setText(formatted);
        v.rootView.setOnClickListener(new com.igaworks.adpopcorn.renewal.layout.custom.ActionClickListener(cb, item, 4));
    }
}
