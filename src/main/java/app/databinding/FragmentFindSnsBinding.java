/*
 * Inflates fragment_find_sns and looks up its three title lines and five sign-in views in the
 * private constructor; inflate is the only factory.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gallario.dailycafe.R;

/**
 * View binding of fragment_find_sns: the three step titles and the sign-in buttons of the SNS
 * find tab.
 */
public final class FragmentFindSnsBinding implements ViewBinding {
    public final View root;
    public final TextView firstTitle;
    public final TextView secondTitle;
    public final TextView thirdTitle;
    public final ImageView kakaoLogin;
    public final ImageView googleLogin;
    public final ImageView appleLogin;
    public final TextView changeKakaoLogin;
    public final TextView changeAppleLogin;

    private FragmentFindSnsBinding(View root) {
        this.root = root;
        // Unlike the bindings that throw, these use findViewById, which returns null for an absent
        // id, so a view missing from the layout leaves its field null instead of failing inflate.
        this.firstTitle = root.findViewById(R.id.first_title);
        this.secondTitle = root.findViewById(R.id.second_title);
        this.thirdTitle = root.findViewById(R.id.third_title);
        this.kakaoLogin = root.findViewById(R.id.kakao_login);
        this.googleLogin = root.findViewById(R.id.google_login);
        this.appleLogin = root.findViewById(R.id.apple_login);
        this.changeKakaoLogin = root.findViewById(R.id.change_kakao_login);
        this.changeAppleLogin = root.findViewById(R.id.change_apple_login);
    }

    public static FragmentFindSnsBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller attaches the root and its layout params come from
        // wherever it is added.
        return new FragmentFindSnsBinding(inflater.inflate(R.layout.fragment_find_sns, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
