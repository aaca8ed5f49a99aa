/*
 * Abstract binding with a text field and an abstract setter; it tracks no observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextValueBinding extends ViewDataBinding {
  public static final int NONE;
  public String text;

  static {
    NONE = 0;
  }

  public TextValueBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
  /**
   * Subclasses decide how the value reaches the text field and the views.
   */
  public abstract void setText(String textParam);
}
