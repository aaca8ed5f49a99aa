package com.eltetec.offerwall.ui.custom.kbpay;

import android.view.LayoutInflater;
import android.view.View;

import com.eltetec.offerwall.R;
import com.eltetec.offerwall.core.KnowledgeBaseTabAdapter;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecKbPayActivity extends EltetecDefaultActivity {

    @Override
    public View createHeader(LayoutInflater inflater){
        // Uses the same header layout as EltetecCategoryActivity but keeps the default null title
        // and coloured-header rule.
        return inflater.inflate(R.layout.eltetec_header_lpoint, null, false);
    }

    @Override
    public OfferwallBaseView createPresenter() {
        return new KnowledgeBaseTabAdapter(this, offer);
    }

}
