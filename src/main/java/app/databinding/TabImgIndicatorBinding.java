/*
 * Binds an already inflated tab view to its single image; there is no inflate, so the caller
 * inflates and passes the root in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;

/** View binding of tab_img_indicator, an emoticon category's tab. */
public final class TabImgIndicatorBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView img;

    public TabImgIndicatorBinding(ConstraintLayout root, ImageView img) {
        this.root = root;
        this.img = img;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Throws when the img child is missing, naming R.id.img. The root is cast to ConstraintLayout,
     * so another root class throws ClassCastException.
     */
    public static TabImgIndicatorBinding bind(View view) {
        ImageView img = ViewBindings.findChildViewById(view, R.id.img);
        if (img == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.img)));
        }
        return new TabImgIndicatorBinding((ConstraintLayout) view, img);
    }
}
