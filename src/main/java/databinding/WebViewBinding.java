/*
 * Binds the views of the benefit_web_view layout. inflate builds the layout without a parent and
 * passes it to bind, which looks up the five children by id and hands them, with the root, to the
 * private constructor. The root is cast to ConstraintLayout, so the layout's top view must be one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;

/** View binding of benefit_web_view, the titled page WebViewActivity shows. */
public final class WebViewBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot.
   */
  public final ConstraintLayout rootView;
  public final ImageView backBtn;
  public final TextView titleText;
  public final View overlay;
  public final NestedScrollView scrollView;
  public final WebView webView;

  private WebViewBinding(ConstraintLayout rootView, ImageView backBtn, TextView titleText, View overlay,
      NestedScrollView scrollView, WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.titleText = titleText;
    this.overlay = overlay;
    this.scrollView = scrollView;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebViewBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the caller attaches the root itself, for example through
    // setContentView.
    return bind(inflater.inflate(R.layout.benefit_web_view, null, false));
  }

  public static WebViewBinding bind(View rootView) {
    // id always holds the id being looked up, so the failure message names the first view that is
    // missing.
    int id = R.id.back_btn;
    ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
    if (backBtn != null) {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText != null) {
        id = R.id.overlay;
        View overlay = ViewBindings.findChildViewById(rootView, id);
        if (overlay != null) {
          id = R.id.scroll_view;
          NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
          if (scrollView != null) {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
              // Reached only when all five views exist.
              return new WebViewBinding((ConstraintLayout) rootView, backBtn, titleText, overlay, scrollView, webView);
            }
          }
        }
      }
    }
    // Example: with back_btn present but title_text missing, the message names the title_text id.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
