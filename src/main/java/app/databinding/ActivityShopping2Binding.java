/*
 * Binds the views of activity_shopping2 once, after checking that each is present, and exposes
 * them as final fields. inflate builds the view tree and hands it to bind. bind can also wrap a
 * tree inflated elsewhere. Both fail with a NullPointerException naming the first missing id. The
 * native ad view is wrapped in NativeAdHolder rather than exposed directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gallario.dailycafe.R;

/** View binding of activity_shopping2, the shopping list of the benefit main. */
public final class ActivityShopping2Binding implements ViewBinding {
  /** The native ad row: the SDK's ad view, which NativeAdLoader fills. */
  public static final class NativeAdHolder {
    /**
     * Typed as a plain View, so whatever view type sits under the native_ad id is accepted.
     */
    public final View nativeAd;

    public NativeAdHolder(View nativeAd) {
      this.nativeAd = nativeAd;
    }
  }

  public final ConstraintLayout root;
  public final ImageView backBtn;
  public final ConstraintLayout adminBannerLayout;
  public final ViewPager2 adminBannerPager;
  public final TextView bannerCountText;
  public final RecyclerView categoryRecyclerView;
  public final RecyclerView shoppingRecyclerView;
  /**
   * Created in bind around the native_ad view, so it is never null once construction succeeds.
   */
  public final NativeAdHolder nativeAdHolder;

  private ActivityShopping2Binding(ConstraintLayout root, ImageView backBtn, ConstraintLayout adminBannerLayout,
      ViewPager2 adminBannerPager, TextView bannerCountText, RecyclerView categoryRecyclerView,
      RecyclerView shoppingRecyclerView, NativeAdHolder nativeAdHolder) {
    this.root = root;
    this.backBtn = backBtn;
    this.adminBannerLayout = adminBannerLayout;
    this.adminBannerPager = adminBannerPager;
    this.bannerCountText = bannerCountText;
    this.categoryRecyclerView = categoryRecyclerView;
    this.shoppingRecyclerView = shoppingRecyclerView;
    this.nativeAdHolder = nativeAdHolder;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityShopping2Binding inflate(LayoutInflater inflater) {
    // No parent is given, so the root's layout params stay unresolved and attaching it is left to
    // the caller.
    return bind(inflater.inflate(R.layout.activity_shopping2, null, false));
  }

  public static ActivityShopping2Binding bind(View rootView) {
    // Lookups run in field order and stop at the first miss, and id then still holds that view's
    // id for the message below.
    int id = R.id.back_btn;
    ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
    if (backBtn != null) {
      id = R.id.admin_banner_layout;
      ConstraintLayout adminBannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminBannerLayout != null) {
        id = R.id.admin_banner_pager;
        ViewPager2 adminBannerPager = ViewBindings.findChildViewById(rootView, id);
        if (adminBannerPager != null) {
          id = R.id.banner_count_text;
          TextView bannerCountText = ViewBindings.findChildViewById(rootView, id);
          if (bannerCountText != null) {
            id = R.id.category_recycler_view;
            RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (categoryRecyclerView != null) {
              id = R.id.shopping_recycler_view;
              RecyclerView shoppingRecyclerView = ViewBindings.findChildViewById(rootView, id);
              if (shoppingRecyclerView != null) {
                id = R.id.native_ad;
                View nativeAd = ViewBindings.findChildViewById(rootView, id);
                if (nativeAd != null) {
                  // rootView is cast to ConstraintLayout, so bind throws ClassCastException on a
                  // tree topped by another type, even when every child was found.
                  return new ActivityShopping2Binding((ConstraintLayout) rootView, backBtn, adminBannerLayout,
                      adminBannerPager, bannerCountText, categoryRecyclerView, shoppingRecyclerView,
                      new NativeAdHolder(nativeAd));
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
