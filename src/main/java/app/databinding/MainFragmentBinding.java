package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.admanager.AdManagerAdView;

/**
 * Base for the main fragment layout. It holds typed references to its views and one included
 * binding, filled by a subclass.
 */
public abstract class MainFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final LinearLayoutCompat headerLayout;
    public final RecyclerView headerList;
    public final ConstraintLayout contentLayout;
    public final ViewPager2 pager;
    public final FrameLayout adContainer;
    public final View adDivider;
    public final ImageView bannerButton;
    public final AdManagerAdView bannerView;
    public final FrameLayout bannerContainer;
    public final TextView titleText;
    public final TextView descText;
    public final TextView labelText;
    public final RecyclerView refreshList;
    public final TextView confirmButton;
    public final TextView searchButton;
    public final MessageDateBinding includedLayout;
    public final LinearLayoutCompat btnLayout;
    public final LinearLayoutCompat menuLayout;
    public final NestedScrollView scrollView;
    public final TextView dividerButton;
    public final LinearLayoutCompat listLayout;
    public final RecyclerView itemList;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final View filterLayout;

    static {
        // Always 0.
        DEFAULT_VALUE = 0;
    }

    /**
     * Each argument is stored in the field of the same name. Many share a type (RecyclerView,
     * TextView, LinearLayoutCompat, FrameLayout), so a call with misordered arguments still
     * compiles but binds the wrong views.
     */
    public MainFragmentBinding(Object _bindingComponent, View _root, LinearLayoutCompat headerLayout, RecyclerView headerList, ConstraintLayout contentLayout, ViewPager2 pager, FrameLayout adContainer, View adDivider, ImageView bannerButton, AdManagerAdView bannerView, FrameLayout bannerContainer, TextView titleText, TextView descText, TextView labelText, RecyclerView refreshList, TextView confirmButton, TextView searchButton, MessageDateBinding includedLayout, LinearLayoutCompat btnLayout, LinearLayoutCompat menuLayout, NestedScrollView scrollView, TextView dividerButton, LinearLayoutCompat listLayout, RecyclerView itemList, SwipeRefreshLayout swipeRefreshLayout, View filterLayout) {
        // 0 is passed because no observable fields are tracked at this level.
        super(_bindingComponent, _root, 0);
        this.headerLayout = headerLayout;
        this.headerList = headerList;
        this.contentLayout = contentLayout;
        this.pager = pager;
        this.adContainer = adContainer;
        this.adDivider = adDivider;
        this.bannerButton = bannerButton;
        this.bannerView = bannerView;
        this.bannerContainer = bannerContainer;
        this.titleText = titleText;
        this.descText = descText;
        this.labelText = labelText;
        this.refreshList = refreshList;
        this.confirmButton = confirmButton;
        this.searchButton = searchButton;
        this.includedLayout = includedLayout;
        this.btnLayout = btnLayout;
        this.menuLayout = menuLayout;
        this.scrollView = scrollView;
        this.dividerButton = dividerButton;
        this.listLayout = listLayout;
        this.itemList = itemList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.filterLayout = filterLayout;
    }
}
