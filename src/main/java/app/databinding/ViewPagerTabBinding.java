/*
 * View binding for a layout with a title, a pager and a tab row that comes in two shapes. The
 * constructor that runs records which shape in switcher: 1 for the Button and TabLayout form, 0
 * for the ImageButton form. Both shapes fill the same View-typed fields, so a field's concrete
 * type depends on which constructor was used.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.gallario.dailycafe.widget.BaseViewPager;
import androidx.viewbinding.ViewBinding;

public final class ViewPagerTabBinding implements ViewBinding {
	/**
	 * getRoot and getRootLayout return rootLayout in either case, so this value only records which
	 * constructor ran.
	 */
	public final int switcher;
	public final ConstraintLayout rootLayout;
	public final ImageButton actionButton;
	public final View buttonView;
	public final View dividerView;
	public final View tabView;
	public final View tabLayout;
	public final TextView titleView;
	public final BaseViewPager viewPager;

	/**
	 * In this form, buttonView holds a Button and tabLayout holds a TabLayout.
	 */
	public ViewPagerTabBinding(ConstraintLayout root, ImageButton field1, Button field2, View field3,
	                           View field4, TabLayout field5, TextView field6, BaseViewPager field7) {
		this.switcher = 1;
		rootLayout = root;
		actionButton = field1;
		buttonView = field2;
		dividerView = field3;
		tabView = field4;
		tabLayout = field5;
		titleView = field6;
		viewPager = field7;
	}

	public ConstraintLayout getRootLayout() {
		switch (this.switcher) {
		case 0: {
			return rootLayout;
		}
		default: {
			return rootLayout;
		}
		}
	}

	@Override
	public View getRoot() {
		switch (this.switcher) {
		case 0: {
			return this.getRootLayout();
		}
		default: {
			return this.getRootLayout();
		}
		}
	}

	/**
	 * Arguments land in different fields than in the other constructor. field2 and field3 go to
	 * tabView and tabLayout as ImageButtons, field4 goes to dividerView, and the ConstraintLayout
	 * goes to buttonView.
	 */
	public ViewPagerTabBinding(ConstraintLayout root, ImageButton field1, ImageButton field2,
	                           ImageButton field3, View field4, ConstraintLayout field5,
	                           TextView field6, BaseViewPager field7) {
		this.switcher = 0;
		rootLayout = root;
		actionButton = field1;
		tabView = field2;
		tabLayout = field3;
		dividerView = field4;
		buttonView = field5;
		titleView = field6;
		viewPager = field7;
	}
}
