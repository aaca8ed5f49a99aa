/*
 * Base data binding for a login layout holding a close text and an included button layout, kept as
 * a PolicyItemBinding so its text can be set through setText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class KakaoLoginBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public final TextView closeBtn;

    public final PolicyItemBinding kakaoBtn;

    public KakaoLoginBinding(Object bindingComponent, View rootView, TextView closeBtn, PolicyItemBinding kakaoBtn) {
        super(bindingComponent, rootView, 1);
        this.closeBtn = closeBtn;
        this.kakaoBtn = kakaoBtn;
    }

}
