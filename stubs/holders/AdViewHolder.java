package holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in for the TNK ad SDK's holder of an ad item's view (named holders.AdViewHolder by its callers). */
public class AdViewHolder extends RecyclerView.ViewHolder {
    public AdViewHolder(View itemView) {
        super(itemView);
    }
}
