/*
 * Binds either a message date separator or a native ad view, with kind selecting which root type
 * getRoot and getLayout cast to. bind requires date and divider children and builds kind 0 over a
 * ConstraintLayout. bindAd requires the ad template child and builds kind 3. A missing child is
 * named in a NullPointerException.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd;
import com.igaworks.ssp.part.nativead.view.AdPopcornSSPNativeAdTemplate;
import com.gallario.dailycafe.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class MessageDateBinding implements ViewBinding {
    public final int kind;

    public final ViewGroup rootView;

    public final View date;

    public final View divider;

    @Override
    public final View getRoot() {
        // Kinds 0 and 1 go through getLayout, 2 casts to FrameLayout, and 3 or any other value
        // casts to the native-ad view type; e.g. a binding from bindAd returns the ad view.
        switch (kind) {
            case 0: {
                return getLayout();
            }
            case 1: {
                return getLayout();
            }
            case 2: {
                return (FrameLayout) rootView;
            }
            default: {
                return (AdPopcornSSPNativeAd) rootView;
            }
        }
    }

    /**
     * Both branches cast to ConstraintLayout, so this suits only bindings whose root is one, such
     * as those built by bind.
     */
    public final ConstraintLayout getLayout() {
        switch (kind) {
            case 0: {
                return (ConstraintLayout) rootView;
            }
            default: {
                return (ConstraintLayout) rootView;
            }
        }
    }

    public MessageDateBinding(ViewGroup rootView, View date, View divider, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        this.date = date;
        this.divider = divider;
    }

    public static MessageDateBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.date;
            // Looked up as a TextView but stored in the View-typed date field.
            TextView date = (TextView) ViewBindings.findChildViewById(view, R.id.date);
            if (date == null) {
              break missingId;
            }

            // This id comes from a different R class than date's, so the lookup works only while
            // its value matches the id used in the layout.
            id = com.tnkfactory.ad.R.id.divider;
            View divider = ViewBindings.findChildViewById(view, com.tnkfactory.ad.R.id.divider);
            if (divider == null) {
                break missingId;
            }

            return new MessageDateBinding((ConstraintLayout) view, date, divider, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MessageDateBinding bindAd(View view) {
        int id = R.id.adpopcornssp_native_ad_template;
        AdPopcornSSPNativeAdTemplate template = (AdPopcornSSPNativeAdTemplate) ViewBindings.findChildViewById(view, R.id.adpopcornssp_native_ad_template);
        if (template == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        AdPopcornSSPNativeAd ad = (AdPopcornSSPNativeAd) view;
        // Stores the ad view as both rootView and divider and the template as date; kind 3 makes
        // getRoot return the ad view.
        return new MessageDateBinding(ad, template, ad, 3);
    }
}
