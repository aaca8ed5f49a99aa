/*
 * IBK detail screen with the ibk detail layout and a white footer. Its close button saves the
 * offerwall-close flag through EltetecPrefs and then finishes the activity.
 */
package com.eltetec.offerwall.ui.custom.ibk;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.EltetecPrefs;
import com.eltetec.offerwall.core.SafeClickListener;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultDetailActivity;

public class EltetecIBKDetailActivity extends EltetecDefaultDetailActivity {

    @Override
    public void setupLayout() {
        AppCompatImageButton btnClose = findViewById(R.id.eltetec_close);
        // With no eltetec_close view in the layout, no close handler is set and the close flag is
        // never saved.
        if (btnClose != null) {
            btnClose.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    EltetecPrefs.getInstance().saveOfferwallClose(EltetecIBKDetailActivity.this, true);
                    EltetecIBKDetailActivity.this.finish();
                }
            });
        }
    }

    @Override
    public int getFooterColor() {
        return ContextCompat.getColor(this,R.color.eltetec_white);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the cleared initialized state replaces whatever the base
        // onCreate left.
        setInitialized(false);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eltetec_detail_activity_ibk;
    }
}
