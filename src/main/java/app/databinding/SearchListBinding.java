package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.widget.RefreshRecyclerView;
import com.gallario.dailycafe.widget.SearchEditText;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import com.gallario.dailycafe.R;

/**
 * View binding shared by two layouts, told apart by variant. Fields are typed View or ViewGroup
 * because the widget behind each name differs per layout, so check variant before casting.
 */
public final class SearchListBinding implements ViewBinding {
    // Which of the layouts sharing this class was bound: 0 or 1
    public final int variant;
    public final ConstraintLayout rootView;
    public final View backButton;
    public final View logoSmallView;
    public final View divider;
    public final View refreshList;
    public final View reloadButton;
    public final ViewGroup webView;
    public final ViewGroup listView;
    public final TextView titleView;

    /**
     * Variant 1: refreshList is a SearchEditText, reloadButton a ConstraintLayout, webView a
     * RefreshRecyclerView and listView a RecyclerView.
     */
    public SearchListBinding(ConstraintLayout rootView, ImageButton backButton, ImageButton logoSmallView, View divider, SearchEditText refreshList, ConstraintLayout reloadButton, RefreshRecyclerView webView, RecyclerView listView, TextView titleView) {
        this.variant = 1;
        this.rootView = rootView;
        this.backButton = backButton;
        this.logoSmallView = logoSmallView;
        this.divider = divider;
        this.refreshList = refreshList;
        this.reloadButton = reloadButton;
        this.webView = webView;
        this.listView = listView;
        this.titleView = titleView;
    }

    /**
     * Variant 0: backButton is a TextView, webView a WebView and listView a ScrollView. Argument
     * order differs from the other constructor.
     */
    public SearchListBinding(ConstraintLayout rootView, TextView titleView, TextView backButton, ImageView refreshList, WebView webView, ImageView reloadButton, ScrollView listView, View divider, TextView logoSmallView) {
        this.variant = 0;
        this.rootView = rootView;
        this.titleView = titleView;
        this.backButton = backButton;
        this.refreshList = refreshList;
        this.webView = webView;
        this.reloadButton = reloadButton;
        this.listView = listView;
        this.divider = divider;
        this.logoSmallView = logoSmallView;
    }

    /**
     * Inflates activity_search_near_by_brand_store as variant 1: backButton btnBack, logoSmallView
     * btnSearch, refreshList editTextKwd, reloadButton layoutTitle, webView recyclerView, listView
     * recyclerViewAuto and titleView textResult.
     */
    public static SearchListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_search_near_by_brand_store, null, false);
        return new SearchListBinding((ConstraintLayout) root, TalkBinding.find(root, R.id.btnBack), TalkBinding.find(root, R.id.btnSearch),
                TalkBinding.find(root, R.id.divider), TalkBinding.find(root, R.id.editTextKwd), TalkBinding.find(root, R.id.layoutTitle),
                TalkBinding.<RefreshRecyclerView>find(root, R.id.recyclerView), TalkBinding.<RecyclerView>find(root, R.id.recyclerViewAuto),
                TalkBinding.find(root, R.id.textResult));
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
