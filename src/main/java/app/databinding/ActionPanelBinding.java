/*
 * Binds the views of a chat room's own coupon row into one object: inflate builds the row, looks
 * up each required child by id in a fixed order and hands the results to the constructor, which
 * only stores them. A lookup that finds nothing stops the search at once and throws a
 * NullPointerException naming the id that failed, so inflate never returns a binding with a
 * missing required view. The included date layout is wrapped in its own binding before being
 * stored, and getRoot gives back the row's root layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gallario.dailycafe.R;
import com.gallario.dailycafe.widget.CenteredIconButton;

/**
 * Holder for the views of one panel layout. The constructor takes every view in its order;
 * inflate looks them up.
 */
public final class ActionPanelBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final CenteredIconButton iconButton;
  public final View view;
  public final View view2;
  public final View view3;
  public final ImageView imageView;
  public final ImageView imageView2;
  public final ConstraintLayout contentLayout;
  public final MessageDateBinding includedLayout;
  public final Space space;
  public final TextView textView;
  public final TextView textView2;
  public final TextView textView3;
  public final TextView textView4;
  public final TextView textView5;

  /**
   * Stores the given references as they are, with no lookups or null checks, so a null passed here
   * stays null in the field.
   */
  public ActionPanelBinding(ConstraintLayout root, CenteredIconButton iconButton, View view, View view2, View view3,
      ImageView imageView, ImageView imageView2, ConstraintLayout contentLayout, MessageDateBinding includedLayout,
      Space space, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
    this.root = root;
    this.iconButton = iconButton;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.contentLayout = contentLayout;
    this.includedLayout = includedLayout;
    this.space = space;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  /**
   * Returns the root layout, which inflate passes in as the first constructor argument.
   */
  @Override
  public final View getRoot() {
    return root;
  }

    /**
     * Inflates activity_chatting_room_my_coupon_item, the own coupon row of a chat room.
     * The row has none of the three plain views; imageView is imgCard, imageView2 imgCoupon, and
     * textView to textView5 are time, txtCoupon, txtMessage, txtTitle and unreadCount.
     */
    public static ActionPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the row's own root rather than
        // the parent, which the final cast to ConstraintLayout relies on; the parent only supplies
        // layout parameters and may be null when attachToParent is false.
        View view = inflater.inflate(R.layout.activity_chatting_room_my_coupon_item, parent, false);
        // Attaching is done by hand after inflation; with attachToParent true the parent must be
        // non-null or the addView call throws.
        if (attachToParent) {
            parent.addView(view);
        }
        int id;
        // Each break leaves the labelled block and falls through to the throw; the block only ends
        // through the return, once all eleven lookups have succeeded.
        missingId: {
            id = R.id.btnShow;
            CenteredIconButton btnShow = ViewBindings.findChildViewById(view, id);
            if (btnShow == null) {
                break missingId;
            }
            id = R.id.imgCard;
            ImageView imgCard = ViewBindings.findChildViewById(view, id);
            if (imgCard == null) {
                break missingId;
            }
            id = R.id.imgCoupon;
            ImageView imgCoupon = ViewBindings.findChildViewById(view, id);
            if (imgCoupon == null) {
                break missingId;
            }
            id = R.id.layoutContent;
            ConstraintLayout layoutContent = ViewBindings.findChildViewById(view, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.layoutDate;
            View layoutDateView = ViewBindings.findChildViewById(view, id);
            if (layoutDateView == null) {
                break missingId;
            }
            // The date layout is found as a plain view and then wrapped by MessageDateBinding.bind
            // before the remaining lookups run.
            MessageDateBinding layoutDate = MessageDateBinding.bind(layoutDateView);
            id = R.id.space;
            Space space = ViewBindings.findChildViewById(view, id);
            if (space == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(view, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.txtCoupon;
            TextView txtCoupon = ViewBindings.findChildViewById(view, id);
            if (txtCoupon == null) {
                break missingId;
            }
            id = R.id.txtMessage;
            TextView txtMessage = ViewBindings.findChildViewById(view, id);
            if (txtMessage == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(view, id);
            if (txtTitle == null) {
                break missingId;
            }
            id = R.id.unreadCount;
            TextView unreadCount = ViewBindings.findChildViewById(view, id);
            if (unreadCount == null) {
                break missingId;
            }
            return new ActionPanelBinding((ConstraintLayout) view, btnShow, null, null, null, imgCard, imgCoupon, layoutContent, layoutDate, space, time, txtCoupon, txtMessage, txtTitle, unreadCount);
        }
        // Example: if txtMessage is absent, id still equals R.id.txtMessage here, so the message
        // ends with that id's full resource name as returned by getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
