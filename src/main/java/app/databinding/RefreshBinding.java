/*
 * Holds the views of two layouts in one set of fields, with variant telling which constructor
 * filled them: 0 for a screen with a close image button, an action button, a panel and a
 * refreshable list, 1 for a layout made only of text views. Fields are typed View or TextView so
 * either set fits, and getRoot returns the same root in every branch.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import com.gallario.dailycafe.widget.RefreshRecyclerView;

public final class RefreshBinding implements ViewBinding {
    // Tells which constructor built this binding.
    public final int variant;
    public final ConstraintLayout root;
    public final View closeButton;
    public final TextView actionButton;
    public final TextView titleView;
    public final View panel;
    public final View list;
    public final TextView emptyView;

    public RefreshBinding(
        ConstraintLayout root,
        ImageButton closeButton,
        Button actionButton,
        TextView titleView,
        ConstraintLayout panel,
        RefreshRecyclerView list,
        TextView emptyView
    ) {
        this.variant = 0;
        this.root = root;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.panel = panel;
        this.list = list;
        this.emptyView = emptyView;
    }

    public final ConstraintLayout getRoot() {
        switch (variant) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    public final View getRootView() {
        switch (variant) {
            case 0:
                return getRoot();
            default:
                return getRoot();
        }
    }

    /**
     * Every field is assigned here too, but panel, closeButton, actionButton and list now hold
     * text views, so a cast of those fields to their variant 0 types throws ClassCastException for
     * variant 1.
     */
    public RefreshBinding(
            ConstraintLayout root,
            TextView titleView,
            TextView emptyView,
            TextView panel,
            TextView closeButton,
            TextView actionButton,
            TextView list
    ) {
        this.variant = 1;
        this.root = root;
        this.titleView = titleView;
        this.emptyView = emptyView;
        this.panel = panel;
        this.closeButton = closeButton;
        this.actionButton = actionButton;
        this.list = list;
    }
}
