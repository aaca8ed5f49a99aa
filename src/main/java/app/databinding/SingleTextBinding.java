package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding whose root is the TextView itself.
 */
public final class SingleTextBinding implements ViewBinding {
    public final TextView rootView;

    /** The layout's one view, the root itself (id textView). */
    public final TextView textView;

    public SingleTextBinding(TextView rootView) {
        this.rootView = rootView;
        this.textView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
