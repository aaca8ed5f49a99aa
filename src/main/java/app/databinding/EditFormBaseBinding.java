/*
 * Declares the data-binding base for an editable form field: an editor layout, a text input, a
 * delete button, a checkbox named eyeButton and an error message view, plus a nullable hint
 * variable. The views are set once in the constructor, and subclasses implement setHint to store
 * the hint and apply it to the input on a binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EditFormBaseBinding extends ViewDataBinding {
  @Nullable
  public String mHint;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final CheckBox eyeButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ConstraintLayout editorLayout;

  public EditFormBaseBinding(Object _bindingComponent, View _root, ImageView _deleteButton,
      TextView _errorMessage, CheckBox _eyeButton, EditText _editText,
      ConstraintLayout _editorLayout) {
    // Zero local fields, because the hint is a plain variable and not an observable.
    super(_bindingComponent, _root, 0);
    this.deleteButton = _deleteButton;
    this.errorMessage = _errorMessage;
    this.eyeButton = _eyeButton;
    this.editText = _editText;
    this.editorLayout = _editorLayout;
  }

  public abstract void setHint(@Nullable String mHint);
}
