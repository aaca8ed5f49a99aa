package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.b_2;

import com.gallario.dailycafe.R;

public final class KakaoLoginBindingImpl extends KakaoLoginBinding {
    public static final ViewDataBinding.c_2 INCLUDES;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Four slots: 0 the root, 1 the LinearLayoutCompat holding the include, 2 the kakao_btn
        // include and 3 close_btn.
        INCLUDES = new ViewDataBinding.c_2(4);
        INCLUDES.a(1, new String[]{"kakao_btn"}, new int[]{2}, new int[]{R.layout.kakao_btn});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put (R.id.close_btn, 3);
    }
    public long dirtyFlags = -1L;

    public KakaoLoginBindingImpl (b_2 bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.n(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }

    // Works on the views mapped once from the layout.
    private KakaoLoginBindingImpl (b_2 bindingComponent, View view, Object[] views) {
        super(bindingComponent, view,
            (TextView) views[3],
            (PolicyItemBinding) views[2]
        );
        // A missing include stays null and is skipped here.
        if (this.kakaoBtn != null) {
            this.kakaoBtn.l = this;
        }
        ((ConstraintLayout) views[0]).setTag (null);
        ((LinearLayoutCompat) views[1]).setTag (null);
        view.setTag (com.tnkfactory.ad.R.id.dataBinding, this);
        k();
    }

    @Override
    public final void f() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 2 comes only from k(), so the label is set from change_kakao_login on a full rebind,
        // not on every pass.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.kakaoBtn.setText (this.f.getResources().getString (R.string.change_kakao_login));
        }
        // The included button runs its own pass every time, with or without changes here.
        this.kakaoBtn.g();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button counts as pending work for this binding.
        if (this.kakaoBtn.i())  {
            return true;
        }
        return false;
    }

    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }

        // Resetting the include as well carries a full rebind into the button's binding.
        this.kakaoBtn.k();
        o();
    }
}
