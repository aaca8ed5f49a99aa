/*
 * Inflates activity_main, checks that the container and the web view are present and hands them
 * out as final fields. Since the constructor is private, inflate is the only way to build one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.widget.ScrollWebView;

/** View binding of activity_main: the main web view inside the container that stacks popups. */
public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final FrameLayout webViewContainer;
    public final ScrollWebView webView;

    private ActivityMainBinding(FrameLayout rootView, FrameLayout webViewContainer, ScrollWebView webView) {
        this.rootView = rootView;
        this.webViewContainer = webViewContainer;
        this.webView = webView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container and the caller must attach getRoot itself.
        View root = inflater.inflate(R.layout.activity_main, null, false);
        // id always holds the lookup in progress, so a failure at the web view reports the web
        // view's id and not the container's.
        int id = R.id.webViewContainer;
        FrameLayout webViewContainer = ViewBindings.findChildViewById(root, id);
        if (webViewContainer != null) {
            id = R.id.webView;
            ScrollWebView webView = ViewBindings.findChildViewById(root, id);
            if (webView != null) {
                // The cast assumes the layout's top element is a FrameLayout; any other type
                // throws ClassCastException here even when both children exist.
                return new ActivityMainBinding((FrameLayout) root, webViewContainer, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
