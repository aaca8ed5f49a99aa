/*
 * Wraps a container view group, an anchor view and a tag of any type, along with a type code that
 * decides how the container is cast when it is returned. Types 0 and 1 return it as a
 * ConstraintLayout, and any other type returns it as an AdPopcornSSPNativeAd.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;

import androidx.viewbinding.ViewBinding;

public final class ToggleViewHolder implements ViewBinding {
  public final int type;

  @NonNull
  public final ViewGroup container;

  @NonNull
  public final View anchor;

  public final Object tag;

  @NonNull
  public final ConstraintLayout getLayout() {
    // Both branches cast to ConstraintLayout, so getLayout needs a ConstraintLayout container
    // whatever the type.
    switch (type) {
      case 0:
        return (ConstraintLayout) container;
      default:
        return (ConstraintLayout) container;
    }
  }

  // The root view's class depends on which layout this holder was built for
  @Override
  @NonNull
  public final View getRoot() {
    switch (type) {
      case 0:
        return getLayout();
      case 1:
        return getLayout();
      default:
        // For any type other than 0 or 1, the container must be that ad view, or this cast throws
        // ClassCastException.
        return (AdPopcornSSPNativeAd) container;
    }
  }

  public ToggleViewHolder(@NonNull ViewGroup container, @NonNull View anchor, Object tag, int type) {
    this.type = type;
    this.container = container;
    this.anchor = anchor;
    this.tag = tag;
  }
}
