/*
 * View binding for a list item. inflate loads the item layout, requires its img and name children,
 * and throws an exception naming the first one that is missing. On success it builds the binding
 * through the ImageView-typed constructor, which stores the image in tertiaryView and the name in
 * secondaryView. getRoot and getLayout return the root ConstraintLayout whatever switcher holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.gallario.dailycafe.R;
import androidx.viewbinding.ViewBinding;

public final class NearbyBrandStoreItemBinding implements ViewBinding {
	/**
	 * Set from the constructor argument, and inflate passes 1. Every branch below returns the same
	 * view, so the value never changes a result.
	 */
	public final int switcher;
	public final ConstraintLayout primaryView;
	public final View secondaryView;
	public final View tertiaryView;

	public final ConstraintLayout getLayout() {
		switch (this.switcher) {
		case 0:
			return primaryView;
		case 1:
			return primaryView;
		case 2:
			return primaryView;
		default:
			return primaryView;
		}
	}

	public NearbyBrandStoreItemBinding(ConstraintLayout root, View field1, View field2,
	                                   int switcher) {
		this.switcher = switcher;
		primaryView = root;
		secondaryView = field1;
		tertiaryView = field2;
	}

	/**
	 * Overload resolution picks this constructor over the View one when field1 is statically an
	 * ImageView, as it is in inflate. It also swaps which field receives each argument.
	 */
	public NearbyBrandStoreItemBinding(ConstraintLayout root, ImageView field1, View field2,
	                                   int switcher) {
		this.switcher = switcher;
		primaryView = root;
		tertiaryView = field1;
		secondaryView = field2;
	}

	public static NearbyBrandStoreItemBinding inflate(LayoutInflater inflater, ViewGroup
			root) {
		View rootView =
				inflater.inflate(R.layout.activity_search_near_by_brand_store_near_by_item, root, false);
		// i records the id being checked, so if img exists but name is missing, the message names
		// R.id.name.
		int i = R.id.img;
		ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img);
		if (img != null) {
			i = R.id.name;
			TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.name);
			if (name != null) {
				return new NearbyBrandStoreItemBinding((ConstraintLayout) rootView, img, name, 1);
			}
		}
		// getResourceName turns the id into its full resource name for the message.
		throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
				.getResourceName(i)));
	}

	@Override
	public final View getRoot() {
		switch (this.switcher) {
		case 0:
			return this.getLayout();
		case 1:
			return this.getLayout();
		case 2:
			return this.getLayout();
		default:
			return this.getLayout();
		}
	}
}
