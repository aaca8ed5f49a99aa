package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding shared by two layouts, told apart by variant. Fields are typed View or ViewGroup so
 * both layouts' widgets fit. Check variant before casting a field.
 */
public final class ScreenContentBinding implements ViewBinding {
    // Which of the layouts sharing this class was bound: 0 or 1
    public final int variant;
    public final ConstraintLayout rootView;
    public final View backButton;
    public final View adListButton;
    public final View divider;
    public final ViewGroup frameView;
    public final ViewGroup webView;
    public final TextView countText;
    public final TextView subtitleView;

    /**
     * Variant 1: frameView holds a GridView and webView a RecyclerView.
     */
    public ScreenContentBinding(ConstraintLayout rootView, ImageButton backButton, Button adListButton, View divider, GridView frameView, RecyclerView webView, TextView countText, TextView subtitleView) {
        this.variant = 1;
        this.rootView = rootView;
        this.backButton = backButton;
        this.adListButton = adListButton;
        this.divider = divider;
        this.frameView = frameView;
        this.webView = webView;
        this.countText = countText;
        this.subtitleView = subtitleView;
    }

    /**
     * Variant 0: backButton is a ConstraintLayout, frameView a FrameLayout and webView a WebView.
     * Parameter order differs from the other constructor.
     */
    public ScreenContentBinding(ConstraintLayout rootView, ImageView adListButton, TextView countText, FrameLayout frameView, TextView subtitleView, View divider, ConstraintLayout backButton, WebView webView) {
        this.variant = 0;
        this.rootView = rootView;
        this.adListButton = adListButton;
        this.countText = countText;
        this.frameView = frameView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.backButton = backButton;
        this.webView = webView;
    }

    @Override
    public final ConstraintLayout getRoot() {
        return this.rootView;
    }
}
