/*
 * IBK offerwall screen with a header holding back and right-side close controls. Its close button
 * finishes the activity, offers are presented through IbkTabAdapter and the screen reports a
 * non-standard layout.
 */
package com.eltetec.offerwall.ui.custom.ibk;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.IbkTabAdapter;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecIBKActivity extends EltetecDefaultActivity {

    @Override
    public View createHeader(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the header unattached, leaving the caller
        // to place it.
        return inflater.inflate(R.layout.eltetec_header_prev_and_right_close,null, false);
    }

    @Override
    public void initViews() {
        AppCompatImageButton btnClose = findViewById(R.id.eltetec_close);
        // If the inflated header has no eltetec_close view, the null check leaves the screen
        // without a close handler.
        if (btnClose != null) {
            btnClose.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    EltetecIBKActivity.this.finish();
                }
            });
        }
    }

    @Override
    public OfferwallBaseView createPresenter() {
        return new IbkTabAdapter(this, offer);
    }

    @Override
    public boolean isStandardLayout() {
        // The inherited usesColoredHeader returns this value, so this override also turns off the
        // coloured header.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
