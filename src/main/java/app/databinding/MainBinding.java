/*
 * Holds the views of a layout in typed fields: a root ConstraintLayout with a content layout, a
 * ViewPager2, two recycler views, a custom HeaderScrollView and a nested HeaderBinding, among
 * others. The only constructor stores each reference as it is given, and getRoot returns rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gallario.dailycafe.widget.HeaderScrollView;

import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textView;

  @NonNull
  public final HeaderScrollView scrollView;

  /**
   * A nested binding rather than a view; callers reach the header's views through it.
   */
  @NonNull
  public final HeaderBinding header;

  @NonNull
  public final TextView textView2;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  public MainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull ViewPager2 viewPager,
      @NonNull ImageView imageView,
      @NonNull FrameLayout frameLayout,
      @NonNull RecyclerView recyclerView,
      @NonNull View view,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull RecyclerView recyclerView2,
      @NonNull TextView textView,
      @NonNull HeaderScrollView scrollView,
      @NonNull HeaderBinding header,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.recyclerView = recyclerView;
    this.view = view;
    this.constraintLayout = constraintLayout;
    this.recyclerView2 = recyclerView2;
    this.textView = textView;
    this.scrollView = scrollView;
    this.header = header;
    this.textView2 = textView2;
  }
}
