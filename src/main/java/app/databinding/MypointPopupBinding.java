/*
 * Inflates a popup layout and binds its root, image, a view and a WebView, failing fast when a
 * required child is absent. inflate looks up each id in turn inside a labelled block. A missing
 * child breaks out while id still names it, and that id's resource name goes into the thrown
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.gallario.dailycafe.R;

public final class MypointPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View view2;

  @NonNull
  public final WebView webView;

  public MypointPopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull View view2, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.view2 = view2;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MypointPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view is not attached to anything and its root layout params are
    // not applied.
    View view = inflater.inflate(R.layout.mypoint_popup, null, false);
    // Reassigned before each lookup so that on a break it holds the id that failed; for example, a
    // missing webView produces a message naming the webView resource.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageView3);
      if (imageView == null) {
        break missingId;
      }

      // Only checked for presence, not kept in the binding
      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(view, R.id.textView11);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(view, R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(view, R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new MypointPopupBinding((ConstraintLayout) view, imageView, view2, webView);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
