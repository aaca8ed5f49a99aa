package app.databinding;

import android.view.View;
import android.widget.TextView;

import viewbinding.RootViewBinding;

/**
 * View binding whose root is the TextView itself.
 */
public final class SingleTextBinding implements RootViewBinding {
    public final TextView rootView;

    public SingleTextBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
