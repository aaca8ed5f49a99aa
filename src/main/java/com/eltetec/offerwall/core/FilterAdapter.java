/*
 * Shows one check box per string in a RecyclerView list. Only the row at position maxCount - 1 is
 * drawn checked, and it is tinted using selectedIndex. Any change to a box's checked state reports
 * that row's position to the listener, which decides what happens next.
 */
package com.eltetec.offerwall.core;

import com.eltetec.offerwall.R;

public class FilterAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {

	private final java.util.ArrayList<java.lang.String> items;
	private final SortSelectListener listener;
	private final int maxCount;
	/**
	 * Passed to OfferwallUtils.tintCheckBox for the checked row; it does not itself choose which
	 * row is checked.
	 */
	private final int selectedIndex;

	public FilterAdapter(final java.util.ArrayList<java.lang.String> items, final int selectedIndex, final int maxCount, final SortSelectListener listener) {
		this.items = items;
		this.selectedIndex = selectedIndex;
		this.maxCount = maxCount;
		this.listener = listener;
	}

	public static int getMaxCount(final FilterAdapter adapter) {
		return adapter.maxCount;
	}

	public static int getSelectedIndex(final FilterAdapter adapter) {
		return adapter.selectedIndex;
	}

	public static java.util.ArrayList getItems(final FilterAdapter adapter) {
		return adapter.items;
	}

	public static SortSelectListener getListener(final FilterAdapter adapter) {
		return adapter.listener;
	}

	@Override
	public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parent, final int viewType) {
		android.view.View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.eltetec_filter_item, parent, false);
		return new FilterViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final androidx.recyclerview.widget.RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof FilterViewHolder) {
			((FilterViewHolder)holder).bind(position);
		}
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of throwing.
		return this.items != null ? this.items.size() : 0;
	}

	public class FilterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

		public androidx.appcompat.widget.AppCompatCheckBox checkBox;

		public FilterViewHolder(final android.view.View view) {
			super(view);
			this.checkBox = view.findViewById(R.id.eltetec_check);
		}

		/**
		 * isChecked is never read, so unchecking a box reports the same position as checking it.
		 */
		private void onItemChecked(final int position, final android.widget.CompoundButton button, final boolean isChecked) {
			FilterAdapter.getListener(FilterAdapter.this).onSelected(position);
		}

		public void bind(final int position) {
			boolean checked = false;
			// With maxCount 3, only position 2 is checked. Every other row is set unchecked, so a
			// recycled holder does not keep an old check.
			if (FilterAdapter.this.getMaxCount(FilterAdapter.this) - 1 == position) {
				checked = true;
			}
			if (checked) {
				OfferwallUtils.tintCheckBox(this.itemView.getContext(), this.checkBox, FilterAdapter.this.getSelectedIndex(FilterAdapter.this));
			}
			this.checkBox.setChecked(checked);
			// The list must have an entry at every bound position, since get throws
			// IndexOutOfBoundsException otherwise.
			this.checkBox.setText((java.lang.CharSequence)FilterAdapter.this.getItems(FilterAdapter.this).get(position));
			this.checkBox.setOnCheckedChangeListener((v, isChecked) -> FilterAdapter.FilterViewHolder.this.onItemChecked(position, v, isChecked));
		}
	}
}
