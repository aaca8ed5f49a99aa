/*
 * Click listener that forwards a view click to one of two static handlers on AdListViewImpl,
 * chosen by the action code given at construction.
 */
package app.listeners;

import android.view.View;

import com.tnkfactory.ad.AdListViewImpl;

public final class AdViewClickListener implements View.OnClickListener {
    public final int action;
    public final AdListViewImpl adListView;

    public AdViewClickListener(AdListViewImpl adListView, int action) {
        this.action = action;
        this.adListView = adListView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AdListViewImpl.b(this.adListView, view);
                return;
            // Every action other than 0 takes this branch.
            default:
                AdListViewImpl.a(this.adListView, view);
                return;
        }
    }
}
