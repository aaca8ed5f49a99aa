/*
 * Inflates the restricted-account notice and resolves its containers, close button, and date,
 * reason, code and policy texts. bind looks the ids up in a loop and throws at the first one
 * missing. It then casts each found view by its array position and passes it to the private
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;

/** View binding of restrict_activity, the restricted-account notice. */
public final class RestrictActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayoutCompat container;

  public final LinearLayoutCompat footer;

  public final ImageView closeBtn;

  public final LinearLayoutCompat content;

  public final TextView restrictDate;

  public final TextView restrictReason;

  public final TextView restrictCode;

  public final TextView clearDate;

  public final TextView policyLink;

  private RestrictActivityBinding(ConstraintLayout rootView, LinearLayoutCompat container,
      LinearLayoutCompat footer, ImageView closeBtn, LinearLayoutCompat content, TextView restrictDate,
      TextView restrictReason, TextView restrictCode, TextView clearDate, TextView policyLink) {
    this.rootView = rootView;
    this.container = container;
    this.footer = footer;
    this.closeBtn = closeBtn;
    this.content = content;
    this.restrictDate = restrictDate;
    this.restrictReason = restrictReason;
    this.restrictCode = restrictCode;
    this.clearDate = clearDate;
    this.policyLink = policyLink;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated with no parent, so the root carries no LayoutParams from its layout_ attributes.
   */
  public static RestrictActivityBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.restrict_activity, null, false));
  }

  public static RestrictActivityBinding bind(View rootView) {
    // Array order is the contract for the casts below: entry i of ids fills views[i], so ids[4],
    // restrict_date, becomes the TextView at views[4]. Adding or moving an id means changing both
    // this list and the constructor call.
    int[] ids = {R.id.container, R.id.footer, R.id.close_btn, R.id.content, R.id.restrict_date,
        R.id.restrict_reason, R.id.restrict_code, R.id.clear_date, R.id.policy_link};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The loop stops at the first null, so later ids are never searched; the message uses
        // ids[i], the id that failed.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // Casts run only after every lookup has succeeded; a view of the wrong class throws
    // ClassCastException here rather than the missing-view exception.
    return new RestrictActivityBinding((ConstraintLayout) rootView, (LinearLayoutCompat) views[0],
        (LinearLayoutCompat) views[1], (ImageView) views[2], (LinearLayoutCompat) views[3],
        (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8]);
  }
}
