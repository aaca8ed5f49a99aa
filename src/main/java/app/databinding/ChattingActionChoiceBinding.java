/*
 * Wraps either the action-choice dialog layout or a two-text news row behind one binding type,
 * with kind recording which. inflate inflates the dialog without a parent and requires its
 * recyclerView child; bind takes an existing view and requires news_icon and news_text. getRoot
 * and getLayout switch on kind to cast the stored root. A missing required view is named by
 * resource name in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ChattingActionChoiceBinding implements ViewBinding {

    public static ChattingActionChoiceBinding inflate(LayoutInflater inflater) {
      // No parent is given, so the root carries no layout params from a container.
      View root = inflater.inflate(R.layout.dialog_chatting_action_choice, null, false);
      ConstraintLayout rootLayout = (ConstraintLayout) root;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
      if (recyclerView == null) {
        int id = R.id.recyclerView;
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
      // kind 0 takes the default branch of getRoot and getLayout, both returning root as a
      // ConstraintLayout; the root is passed twice, as root and rootLayout.
      ChattingActionChoiceBinding binding =
          new ChattingActionChoiceBinding( rootLayout, rootLayout, recyclerView, 0);
      return binding;
    }

    public ChattingActionChoiceBinding(ViewGroup root, View rootLayout, View secondaryView,
            int kind) {
      this.kind = kind;
      this.root = root;
      this.rootLayout = rootLayout;
      this.secondaryView = secondaryView;
    }

    public final ViewGroup root;

    /**
     * Every branch casts root to ConstraintLayout, so this throws ClassCastException when root is
     * any other ViewGroup.
     */
    public final ConstraintLayout getLayout() {
      switch (kind) {
        default: {
          return (ConstraintLayout) root;
        }
        case 1: {
          return (ConstraintLayout) root;
        }
        case 2: {
          return (ConstraintLayout) root;
        }
      }
    }

    @Override
    public final View getRoot() {
      // kind 1 casts root to FrameLayout; kinds 0, 2 and any other value go through getLayout and
      // so need a ConstraintLayout root. Neither inflate nor bind creates kind 1.
      switch (kind) {
        default: {
          return getLayout();
        }
        case 1: {
          return (FrameLayout) root;
        }
        case 2: {
          return getLayout();
        }
      }
    }

  /**
   * Holds the dialog root for kind 0 and the news_icon TextView for kind 2; secondaryView holds
   * recyclerView or news_text in the same way.
   */
  public final View rootLayout;

  public final View secondaryView;

  public static ChattingActionChoiceBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.news_icon;
            TextView newsIcon = (TextView) ViewBindings.findChildViewById(view, R.id.news_icon);
            if (newsIcon == null) {
              break missingId;
            }

            id = R.id.news_text;
            TextView newsText = (TextView) ViewBindings.findChildViewById(view, R.id.news_text);
            if (newsText == null) {
              break missingId;
            }

            // The bound view itself must be a ConstraintLayout; the cast is checked only after
            // both children were found.
            return new ChattingActionChoiceBinding( (ConstraintLayout) view, newsIcon,
                newsText, 2);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
    /**
     * 0 from inflate and 2 from bind; only getRoot treats 1 differently from the default.
     */
    public final int kind;
}
