/*
 * Inflates dialog_select and finds its single RecyclerView once, in the private constructor;
 * inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gallario.dailycafe.R;

/** View binding of dialog_select, the list of the talk screens' choice dialogs. */
public final class DialogSelectBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RecyclerView recyclerView;

    private DialogSelectBinding(FrameLayout rootView) {
        this.rootView = rootView;
        // The lookup goes through TalkBinding.find, and the root is cast to FrameLayout before
        // this runs, so a differently topped layout fails in inflate.
        this.recyclerView = TalkBinding.find(rootView, R.id.recyclerView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogSelectBinding inflate(LayoutInflater inflater) {
        return new DialogSelectBinding((FrameLayout) inflater.inflate(R.layout.dialog_select, null, false));
    }
}
