/*
 * Holds the views of two layouts in one set of fields, with variant telling which constructor
 * filled them: 0 for a search screen with back, search, menu and close buttons, a search field,
 * several recycler lists and an overlay, 1 for a layout built mostly from text views plus a few
 * containers. Fields are typed View or TextView so both sets fit, getRoot returns the same root in
 * every branch and getRootView delegates to getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.gallario.dailycafe.widget.CenteredIconButton;
import com.gallario.dailycafe.widget.SearchEditText;

public final class SearchBinding implements ViewBinding {
    // Tells which constructor built this binding.
    public final int variant;
    public final ConstraintLayout root;
    public final View backButton;
    public final TextView searchButton;
    public final TextView menuButton;
    public final View closeButton;
    public final TextView positiveButton;
    public final View negativeButton;
    public final View divider;
    public final View panel;
    /**
     * overlay is not final and the variant 1 constructor never assigns it, so it stays null in
     * that variant.
     */
    public View overlay;
    public final TextView editText;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView searchStatus;
    public final View recyclerView;
    public final View searchHistoryList;
    public final View recentHistoryList;
    public final View searchPublicList;

    /**
     * CenteredIconButton, Button and SearchEditText instances go into TextView fields here, so
     * each of those widget types is a TextView subclass.
     */
    public SearchBinding(
        ConstraintLayout root,
        ImageButton backButton,
        CenteredIconButton searchButton,
        CenteredIconButton menuButton,
        ImageButton closeButton,
        Button positiveButton,
        Button negativeButton,
        View divider,
        View panel,
        View overlay,
        SearchEditText editText,
        TextView titleView,
        TextView descriptionView,
        TextView searchStatus,
        RecyclerView recyclerView,
        RecyclerView searchHistoryList,
        RecyclerView recentHistoryList,
        RecyclerView searchPublicList
    ) {
        this.variant = 0;
        this.root = root;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.menuButton = menuButton;
        this.closeButton = closeButton;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.divider = divider;
        this.panel = panel;
        this.overlay = overlay;
        this.editText = editText;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.searchStatus = searchStatus;
        this.recyclerView = recyclerView;
        this.searchHistoryList = searchHistoryList;
        this.recentHistoryList = recentHistoryList;
        this.searchPublicList = searchPublicList;
    }

    public final ConstraintLayout getRoot() {
        // Both branches return root, so variant never changes the result.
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
     * Argument order differs from the variant 0 constructor, and so do the types: backButton is a
     * LinearLayout, negativeButton and panel are ConstraintLayouts, and the four list fields are
     * text views, so casting the list fields to RecyclerView works only for variant 0.
     */
    public SearchBinding(
            ConstraintLayout root,
            TextView titleView,
            LinearLayout backButton,
            TextView descriptionView,
            TextView searchStatus,
            TextView closeButton,
            TextView searchButton,
            TextView menuButton,
            TextView positiveButton,
            ConstraintLayout negativeButton,
            TextView divider,
            ConstraintLayout panel,
            TextView editText,
            TextView recyclerView,
            TextView searchHistoryList,
            TextView recentHistoryList,
            TextView searchPublicList
    ) {
        this.variant = 1;
        this.root = root;
        this.titleView = titleView;
        this.backButton = backButton;
        this.descriptionView = descriptionView;
        this.searchStatus = searchStatus;
        this.closeButton = closeButton;
        this.searchButton = searchButton;
        this.menuButton = menuButton;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.divider = divider;
        this.panel = panel;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.searchHistoryList = searchHistoryList;
        this.recentHistoryList = recentHistoryList;
        this.searchPublicList = searchPublicList;
    }
}
