/*
 * Holds a card layout with a key text view and two views named tag and som, whose widget types
 * depend on which constructor is used; each constructor records a type code. getLayout and getRoot
 * both return card for every type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
  /**
   * Set to 1 by the ImageView-ImageView constructor, to 0 by the TextView-ImageView-TextView
   * constructor, or to any value the caller passes to the five-argument constructor.
   */
  public final int type;

  @NonNull
  public final ConstraintLayout card;

  /**
   * Typed as View because, depending on the constructor, tag and som hold an ImageView, a TextView
   * or any View.
   */
  @NonNull
  public final View tag;

  @NonNull
  public final View som;

  @NonNull
  public final TextView key;

  public ItemCardBinding(@NonNull ConstraintLayout card, @NonNull ImageView tag,
      @NonNull ImageView som, @NonNull TextView key) {
    this.type = 1;
    this.card = card;
    this.tag = tag;
    this.som = som;
    this.key = key;
  }

  @NonNull
  public final ConstraintLayout getLayout() {
    // Every branch, including default, returns card, so no type value changes the result.
    switch (type) {
      case 0:
        return card;
      case 1:
        return card;
      case 2:
        return card;
      default:
        return card;
    }
  }

  @Override
  @NonNull
  public final View getRoot() {
    switch (type) {
      case 0:
        return getLayout();
      case 1:
        return getLayout();
      case 2:
        return getLayout();
      default:
        return getLayout();
    }
  }

  public ItemCardBinding(@NonNull ConstraintLayout card, @NonNull TextView key,
      @NonNull ImageView tag, @NonNull TextView som) {
    this.type = 0;
    this.card = card;
    this.key = key;
    this.tag = tag;
    this.som = som;
  }

  public ItemCardBinding(@NonNull ConstraintLayout card, @NonNull TextView key,
      @NonNull TextView som, @NonNull View tag, int type) {
    this.type = type;
    this.card = card;
    this.key = key;
    this.som = som;
    this.tag = tag;
  }
}
