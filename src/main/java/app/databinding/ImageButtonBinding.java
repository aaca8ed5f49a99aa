/*
 * Binds a view that holds a single image. bind finds the img child, throws a NullPointerException
 * naming the id if it is absent, and records kind 1 so that getRoot returns the root as a
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallario.dailycafe.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ImageButtonBinding implements ViewBinding {

    public ImageButtonBinding(View root, ImageView image, int kind) {
      this.kind = kind;
      this.root = root;
      this.image = image;
    }

    public final View root;

    @Override
    public final View getRoot() {
      // kind 0 casts root to ImageButton and any other value to ConstraintLayout, so the root's
      // class must match its kind or the cast throws ClassCastException.
      switch (kind) {
        case 0: {
          return (ImageButton) root;
        }
        default: {
          return (ConstraintLayout) root;
        }
      }
    }

  public final ImageView image;

  public static ImageButtonBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.img;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.img);
            if (image == null) {
              break missingId;
            }

            // The bound view itself must be a ConstraintLayout.
            return new ImageButtonBinding( (ConstraintLayout) view, image, 1);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
    /**
     * Set once by the constructor; bind always passes 1.
     */
    public final int kind;
}
