/*
 * Holds the search screen's views in final fields that the constructor fills once, so a screen
 * reaches the keyword box, search button, result list and no-result text without looking them up
 * again; getRoot returns the ConstraintLayout that the others sit in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallario.dailycafe.widget.RefreshRecyclerView;
import com.gallario.dailycafe.widget.SearchEditText;

/** View binding of activity_youtube_search; YoutubeSearchActivity looks the views up itself. */
public final class YoutubeSearchBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageButton btnSearch;
    public final View divider;
    public final SearchEditText editTextKwd;
    public final RefreshRecyclerView recyclerView;
    public final TextView txtNoData;

    /**
     * Only stores what it is given: it inflates nothing and checks nothing for null, so each field
     * holds exactly the view the caller passed.
     */
    public YoutubeSearchBinding(ConstraintLayout rootView, ImageButton btnSearch, View divider, SearchEditText editTextKwd, RefreshRecyclerView recyclerView, TextView txtNoData) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.divider = divider;
        this.editTextKwd = editTextKwd;
        this.recyclerView = recyclerView;
        this.txtNoData = txtNoData;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
