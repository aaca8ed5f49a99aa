/*
 * Holds one shopping-list row's views, passed in already found. There is no inflate or bind here,
 * so the caller owns the lookups and any null is stored unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of admin_shoppinglist_layout, one row of the shopping list; ShoppingListAdapter looks the views up. */
public final class ItemShoppingListBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final TextView desc;
  public final ImageView image;
  public final TextView rate;
  public final TextView title;

  /**
   * desc, rate and title are all TextView, so the compiler cannot catch them being passed in the
   * wrong order.
   */
  public ItemShoppingListBinding(ConstraintLayout root, TextView desc, ImageView image, TextView rate,
      TextView title) {
    this.root = root;
    this.desc = desc;
    this.image = image;
    this.rate = rate;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
