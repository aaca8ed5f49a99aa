package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.gallario.dailycafe.R;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for apple_btn. imageView4 is required at inflate time but is not kept.
 */
public final class AppleButtonBinding implements ViewBinding {
    // Which of the layouts sharing this class was bound: 0 or 1
    public final int variant;
    public final ConstraintLayout rootView;
    public final TextView btnText;

    public AppleButtonBinding(ConstraintLayout rootView, TextView btnText, ImageView imageView4, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.btnText = btnText;
    }

    public static AppleButtonBinding inflate(LayoutInflater inflater) {
        // With no parent, the XML layout params of the root are not applied.
        View root = inflater.inflate(R.layout.apple_btn, null, false);
        int i = R.id.btn_text;
        TextView btnTextView = (TextView) ViewBindings.findChildViewById(root, i);
        // btn_text is checked first, then imageView4. The exception names the first one missing.
        if (btnTextView != null) {
            int i2 = R.id.imageView4;
            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(root, i2);
            if (imageView4 != null) {
                // The root must be a ConstraintLayout; inflate always yields variant 1.
                return new AppleButtonBinding((ConstraintLayout) root, btnTextView, imageView4, 1);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i2)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
        }
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
