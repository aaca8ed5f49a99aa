/*
 * Holds the search field, search button, divider, list and count text of fragment_following_list
 * as final fields. The public constructor stores whatever the caller found, without checks.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallario.dailycafe.widget.RefreshRecyclerView;

/** View binding of fragment_following_list; FollowingListFragment looks its views up. */
public final class FragmentFollowingListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton btnSearch;
    public final View divider;
    public final EditText editTextKwd;
    public final RefreshRecyclerView recyclerView;
    public final TextView txtCount;

    /**
     * Only rootView and recyclerView have unique types here, which keeps misordering down to the
     * remaining views.
     */
    public FragmentFollowingListBinding(ConstraintLayout root, ImageButton btnSearch, View divider, EditText editTextKwd,
            RefreshRecyclerView recyclerView, TextView txtCount) {
        this.root = root;
        this.btnSearch = btnSearch;
        this.divider = divider;
        this.editTextKwd = editTextKwd;
        this.recyclerView = recyclerView;
        this.txtCount = txtCount;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
