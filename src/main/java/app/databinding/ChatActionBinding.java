/*
 * Holds a root layout and one content view for either of two layouts, each built by its own static
 * factory: the action choice item supplies a TextView and records variant 0, the emoticon screen
 * supplies a RefreshRecyclerView and records variant 2. Every branch of getRoot returns the same
 * root, and getRootView delegates to getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.widget.RefreshRecyclerView;

public final class ChatActionBinding implements ViewBinding {
  // Tells which layout this binding was created for.
  public final int variant;
  public final ConstraintLayout root;
  public final View content;

  public final ConstraintLayout getRoot() {
    switch (variant) {
      case 0:
        return this.root;
      case 1:
        return this.root;
      default:
        return this.root;
    }
  }

  public final View getRootView() {
    switch (variant) {
      case 0:
        return getRoot();
      case 1:
        return getRoot();
      default:
        return getRoot();
    }
  }

  public ChatActionBinding(ConstraintLayout constraintLayout, View content, int variant) {
    this.variant = variant;
    this.root = constraintLayout;
    this.content = content;
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters; a missing txt view
   * throws a NullPointerException carrying its full resource name.
   */
  public static ChatActionBinding inflateActionChoiceItem(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.dialog_chatting_action_choice_item, parent, false);
    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txt);
    if (textView == null) {
      String missingId = view.getResources().getResourceName(R.id.txt);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ChatActionBinding((ConstraintLayout) view, textView, 0);
  }

  public static ChatActionBinding inflateEmoticon(LayoutInflater inflater, ViewGroup parent) {
    View view = inflater.inflate(R.layout.fragment_emoticon, parent, false);
    // Stored as content, typed View, so callers need a cast back to RefreshRecyclerView to use it
    // as a list.
    RefreshRecyclerView recyclerView = (RefreshRecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
    if (recyclerView == null) {
      String missingId = view.getResources().getResourceName(R.id.recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ChatActionBinding((ConstraintLayout) view, recyclerView, 2);
  }
}
