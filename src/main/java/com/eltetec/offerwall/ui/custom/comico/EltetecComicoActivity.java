/*
 * Default offerwall screen changed only in its presenter, a TicketTabAdapter built from this
 * activity and the offer field.
 */
package com.eltetec.offerwall.ui.custom.comico;

import com.eltetec.offerwall.core.TicketTabAdapter;
import com.eltetec.offerwall.ui.base.OfferwallBaseView;
import com.eltetec.offerwall.ui.custom.basic.EltetecDefaultActivity;

public class EltetecComicoActivity extends EltetecDefaultActivity {

    @Override
    public OfferwallBaseView createPresenter() {
        return new TicketTabAdapter(this, offer);
    }

}
