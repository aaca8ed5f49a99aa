/*
 * Holds three content views under one root, in one of two shapes picked by the constructor. The
 * ConstraintLayout constructor sets kind 0 and stores plain views; the LinearLayoutCompat
 * constructor sets kind 1 and stores three ChattingActionChoiceBinding objects. The content fields
 * are typed Object, so readers must cast them by kind. bind builds the kind 0 shape.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PageContainerBinding implements ViewBinding {

    public PageContainerBinding(ConstraintLayout root, RecyclerView contentB,
            ConstraintLayout contentA, WebView contentC) {
      this.kind = 0;
      this.root = root;
      this.contentB = contentB;
      this.contentA = contentA;
      this.contentC = contentC;
    }

    public PageContainerBinding(LinearLayoutCompat root, ChattingActionChoiceBinding contentA,
            ChattingActionChoiceBinding contentB, ChattingActionChoiceBinding contentC) {
      this.kind = 1;
      this.root = root;
      this.contentA = contentA;
      this.contentB = contentB;
      this.contentC = contentC;
    }

    public final ViewGroup root;

    /** Binds fragment_policy: its pop-up area, period list and web view by id. */
    public static PageContainerBinding bind(View view) {
      // findViewById is not null-checked, so an absent id leaves its field null instead of
      // throwing; the list goes to contentB, the pop-up area to contentA and the web view to
      // contentC.
      return new PageContainerBinding((ConstraintLayout) view, view.findViewById(com.gallario.dailycafe.R.id.policy_list),
          view.findViewById(com.gallario.dailycafe.R.id.popup_area), view.findViewById(com.gallario.dailycafe.R.id.web_view));
    }

    @Override
    public final View getRoot() {
      // kind 0 casts root to ConstraintLayout, and any other value to LinearLayoutCompat.
      switch (kind) {
        case 0: {
          return (ConstraintLayout) root;
        }
        default: {
          return (LinearLayoutCompat) root;
        }
      }
    }

  /**
   * Under kind 0 these hold a ConstraintLayout, a RecyclerView and a WebView; under kind 1 each
   * holds a ChattingActionChoiceBinding.
   */
  public final Object contentA;

  public final Object contentB;

  public final Object contentC;

    public final int kind;
}
