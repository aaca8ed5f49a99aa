/*
 * Inflates the sign-up screen and resolves its header, back button and content area, throwing for
 * the first one that is missing. Only bind creates instances, since the constructor is private, so
 * all fields are non-null once built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;

/** View binding of activity_signup: the header with its back button, and the area the sign-up steps are shown in. */
public final class SignUpActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout header;

  public final ImageView backBtn;

  public final FrameLayout contentArea;

  private SignUpActivityBinding(ConstraintLayout rootView, ConstraintLayout header, ImageView backBtn,
      FrameLayout contentArea) {
    this.rootView = rootView;
    this.header = header;
    this.backBtn = backBtn;
    this.contentArea = contentArea;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes produce no LayoutParams at inflation.
   */
  public static SignUpActivityBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_signup, null, false));
  }

  /**
   * Lookups run header, back_btn, content_area. findChildViewById searches every descendant of
   * rootView, so back_btn is found whether or not it sits inside header.
   */
  public static SignUpActivityBinding bind(View rootView) {
    int id = R.id.header;
    ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
    if (header != null) {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn != null) {
        id = R.id.content_area;
        FrameLayout contentArea = ViewBindings.findChildViewById(rootView, id);
        if (contentArea != null) {
          return new SignUpActivityBinding((ConstraintLayout) rootView, header, backBtn, contentArea);
        }
      }
    }
    // Example: a layout lacking content_area passes the first two checks and reaches here with id
    // equal to R.id.content_area.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
