/*
 * Click listener for one BenefitMenuAdapter row. On click it forwards the row's menu type, main
 * text and full title to the adapter's onItemClick callback.
 */
package app.benefit;

import android.view.View;

import com.gallario.dailycafe.model.BenefitMenu;

import kotlin.jvm.internal.Intrinsics;

public final class BenefitMenuClickListener implements View.OnClickListener {
    public final BenefitMenuAdapter adapter;
    public final BenefitMenu menu;
    public final String title;

    @Override
    public final void onClick(View view) {
        BenefitMenuAdapter benefitMenuAdapter = this.adapter;
        BenefitMenu benefitMenu = this.menu;
        String str = this.title;
        Intrinsics.checkNotNullParameter(benefitMenuAdapter, "this$0");
        Intrinsics.checkNotNullParameter(benefitMenu, "$menu");
        Intrinsics.checkNotNullParameter(str, "$title");
        // The menu type is boxed to Integer for the Function3 call; the adapter, menu and title
        // were each null-checked just above.
        benefitMenuAdapter.onItemClick.invoke(Integer.valueOf(benefitMenu.getOfferwallMenuType()), benefitMenu.getMainText(), str);
    }

    public BenefitMenuClickListener(BenefitMenuAdapter benefitMenuAdapter, BenefitMenu benefitMenu, String str) {
        this.adapter = benefitMenuAdapter;
        this.menu = benefitMenu;
        this.title = str;
    }
}
