/*
 * Declares the data-binding base for a labelled form: a title view above a nested edit-form
 * binding, with nullable label and hint variables that subclasses apply through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FormContainerBinding extends ViewDataBinding {
  @Nullable
  public String mLabel;

  @Nullable
  public String mHint;

  @NonNull
  public final EditFormBaseBinding form;

  @NonNull
  public final TextView titleView;

  public FormContainerBinding(Object _bindingComponent, View _root, EditFormBaseBinding _form,
      TextView _titleView) {
    // A local field count of one is handed to ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.form = _form;
    this.titleView = _titleView;
  }

  public abstract void setLabel(@Nullable String mLabel);

  public abstract void setHint(@Nullable String mHint);
}
