/*
 * Inflates the titled web page layout and gathers its title, close button, WebView, and the
 * navigation bar with its previous and next views. bind walks those ids in a fixed order and stops
 * at the first one that is missing. Because the constructor is private, a returned binding always
 * has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;

/** View binding of login_web_view, the titled page the login screens open. */
public final class LoginWebViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView titleTv;

  public final ImageView closeBtn;

  public final WebView webView;

  public final LinearLayoutCompat navigationBar;

  public final TextView prevBtn;

  public final TextView nextBtn;

  private LoginWebViewBinding(ConstraintLayout rootView, TextView titleTv, ImageView closeBtn,
      WebView webView, LinearLayoutCompat navigationBar, TextView prevBtn, TextView nextBtn) {
    this.rootView = rootView;
    this.titleTv = titleTv;
    this.closeBtn = closeBtn;
    this.webView = webView;
    this.navigationBar = navigationBar;
    this.prevBtn = prevBtn;
    this.nextBtn = nextBtn;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflated without a parent, so nothing is attached and the root's layout_ attributes yield no
   * LayoutParams here.
   */
  public static LoginWebViewBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.login_web_view, null, false));
  }

  /**
   * The order is title_tv, close_btn, web_view, navigation_bar, prev_btn, next_btn. For example,
   * when prev_btn is missing the search stops there, next_btn is never looked up, and the message
   * names prev_btn.
   */
  public static LoginWebViewBinding bind(View rootView) {
    int id = R.id.title_tv;
    TextView titleTv = ViewBindings.findChildViewById(rootView, id);
    if (titleTv != null) {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn != null) {
        id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView != null) {
          id = R.id.navigation_bar;
          LinearLayoutCompat navigationBar = ViewBindings.findChildViewById(rootView, id);
          if (navigationBar != null) {
            id = R.id.prev_btn;
            TextView prevBtn = ViewBindings.findChildViewById(rootView, id);
            if (prevBtn != null) {
              id = R.id.next_btn;
              TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
              if (nextBtn != null) {
                // The root cast assumes the layout's top element is a ConstraintLayout; any other
                // root class throws ClassCastException after all six lookups succeed.
                return new LoginWebViewBinding((ConstraintLayout) rootView, titleTv, closeBtn, webView,
                    navigationBar, prevBtn, nextBtn);
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
