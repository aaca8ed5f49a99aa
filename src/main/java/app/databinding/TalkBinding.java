/*
 * Inflates the talk write screen and resolves its buttons, brand and coupon blocks, rating bar,
 * message input, and emoticon area with its tab strip and pager. Lookups run inside the private
 * constructor through find, so an instance exists only when every view was found. inflate is the
 * single entry point; there is no bind for a view inflated elsewhere.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.widget.BaseViewPager;
import com.google.android.material.tabs.TabLayout;

/** View binding of activity_talk, the talk write screen. */
public final class TalkBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageButton btnBack;
    public final Button btnRegister;
    public final TextView txtType;
    public final TextView pesterTypeText;
    public final LinearLayout layoutBrand;
    public final ImageView brandImage;
    public final TextView brandTitleText;
    public final ImageButton btnDeleteBrand;
    public final LinearLayout layoutCoupon;
    public final ImageView couponImage;
    public final TextView couponTitleText;
    public final ImageButton btnDeleteCoupon;
    public final LinearLayout layoutEvaluation;
    public final RatingBar ratingBar;
    public final EditText messageInput;
    public final Button btnGallery;
    public final Button emoticonButton;
    public final Button btnYoutube;
    public final LinearLayout layoutEmoticon;
    public final TabLayout tabLayout;
    public final BaseViewPager viewPager;

    /**
     * Fields are assigned in declaration order, so the first missing id in that order is the one
     * reported. The root cast to LinearLayout runs before any lookup.
     */
    private TalkBinding(View root) {
        rootView = (LinearLayout) root;
        btnBack = find(root, R.id.btnBack);
        btnRegister = find(root, R.id.btnRegister);
        txtType = find(root, R.id.txtType);
        pesterTypeText = find(root, R.id.pesterTypeText);
        layoutBrand = find(root, R.id.layoutBrand);
        brandImage = find(root, R.id.brandImage);
        brandTitleText = find(root, R.id.brandTitleText);
        btnDeleteBrand = find(root, R.id.btnDeleteBrand);
        layoutCoupon = find(root, R.id.layoutCoupon);
        couponImage = find(root, R.id.couponImage);
        couponTitleText = find(root, R.id.couponTitleText);
        btnDeleteCoupon = find(root, R.id.btnDeleteCoupon);
        layoutEvaluation = find(root, R.id.layoutEvaluation);
        ratingBar = find(root, R.id.ratingBar);
        messageInput = find(root, R.id.messageInput);
        btnGallery = find(root, R.id.btnGallery);
        emoticonButton = find(root, R.id.emoticonButton);
        btnYoutube = find(root, R.id.btnYoutube);
        layoutEmoticon = find(root, R.id.layoutEmoticon);
        tabLayout = find(root, R.id.tabLayout);
        viewPager = find(root, R.id.viewPager);
    }

    // Names the first view the layout lacks, as generated bindings do.
    static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TalkBinding inflate(LayoutInflater inflater) {
        // With a null parent, nothing is attached and the root gets no LayoutParams from its
        // layout_ attributes; the constructor then does all the lookups.
        return new TalkBinding(inflater.inflate(R.layout.activity_talk, null, false));
    }
}
