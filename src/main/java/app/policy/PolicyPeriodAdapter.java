/*
 * Shows PolicyInfo entries in a RecyclerView, one TextView row each, with the row text taken from
 * getPeriod. onCreateViewHolder inflates policy_list_item into a binding and a PolicyViewHolder.
 * That holder's text view gets a MultiActionClickListener built with the adapter, the holder and
 * action code 5. onBindViewHolder then only sets the text. The item list is held by reference, so
 * getItemCount follows whatever the caller puts in it.
 */
package app.policy;

import app.databinding.SingleTextBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.MultiActionClickListener;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.PolicyInfo;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyPeriodAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<PolicyInfo> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PolicyViewHolder.
        PolicyViewHolder holder = (PolicyViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        final PolicyInfo item = items.get(position);
        holder.binding.textView.setText(item.getPeriod());
    }

    public final class PolicyViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_VALUE;
        public final SingleTextBinding binding;

        static {
            DEFAULT_VALUE = 0;
        }

        public PolicyViewHolder(SingleTextBinding binding) {
            super(binding.textView);
            this.binding = binding;
            // Set once when the holder is created, not on each bind, so it is given the holder
            // itself rather than a fixed position.
            binding.textView.setOnClickListener(new MultiActionClickListener(PolicyPeriodAdapter.this, this, 5));
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.policy_list_item, parent, false);
        Objects.requireNonNull(view, "rootView");
        // The layout's root view must be a TextView, or this cast throws ClassCastException.
        SingleTextBinding inflate = new SingleTextBinding((TextView) view);
        return new PolicyViewHolder(inflate);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    public PolicyPeriodAdapter(Context context, ArrayList<PolicyInfo> items) {
        this.context = context;
        this.items = items;
    }

}
