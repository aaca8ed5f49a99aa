/*
 * Plain view holder for a LinearLayoutCompat root and one child view. getRoot hands back the root
 * exactly as passed to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearItemBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final View contentView;

  public LinearItemBinding(LinearLayoutCompat rootLayout, View contentView) {
    this.rootLayout = rootLayout;
    this.contentView = contentView;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

}
