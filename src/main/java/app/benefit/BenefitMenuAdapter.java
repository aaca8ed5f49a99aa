/*
 * RecyclerView adapter that shows each BenefitMenu as one text row and reports taps through the
 * supplied three-argument callback. onCreateViewHolder inflates a row binding. onBindViewHolder
 * writes the combined text and attaches a BenefitMenuClickListener that carries the menu and that
 * text. The list is used as passed in, so later changes to it need a notify call before they show.
 */
package app.benefit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.BenefitMenu;

import app.databinding.TextValueBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BenefitMenuAdapter extends RecyclerView.Adapter<BenefitMenuAdapter.MenuViewHolder> {
    public final ArrayList<BenefitMenu> items;
    /**
     * Called with the offerwall menu type, the main text and the combined row title of the tapped
     * item.
     */
    public final Function3<Integer, String, String, Unit> onItemClick;

    public BenefitMenuAdapter(Context context, ArrayList<BenefitMenu> arrayList, Function3<? super Integer, ? super String, ? super String, Unit> function3) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.items = arrayList;
        this.onItemClick = (Function3<Integer, String, String, Unit>) function3;
    }

    @Override
    public final MenuViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The contactus_item layout is inflated through DataBindingUtil without attaching to the
        // parent, since RecyclerView attaches rows itself. The result is cast to TextValueBinding.
        TextValueBinding inflate = (TextValueBinding) DataBindingUtil.inflate(inflater, R.layout.contactus_item, viewGroup, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new MenuViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        // The row count is read live from the shared list on every call.
        return this.items.size();
    }

    public final class MenuViewHolder extends RecyclerView.ViewHolder {
        public final TextValueBinding binding;

        public MenuViewHolder(TextValueBinding textValueBinding) {
            super(textValueBinding.getRoot());
            this.binding = textValueBinding;
        }
    }

    @Override
    public final void onBindViewHolder(MenuViewHolder menuViewHolder, int i) {
        Intrinsics.checkNotNullParameter(menuViewHolder, "holder");
        BenefitMenu benefitMenu = this.items.get(i);
        BenefitMenu benefitMenu2 = benefitMenu;
        String mainText = benefitMenu2.getMainText();
        String subText = benefitMenu2.getSubText();
        // Row text joins main and sub text with one space: main Coffee and sub 10% give Coffee
        // 10%. A null part appears as the word null.
        String str = mainText + " " + subText;
        menuViewHolder.binding.setText(str);
        // A new listener is set on every bind, so a recycled row never keeps the previous item's
        // menu.
        menuViewHolder.binding.getRoot().setOnClickListener(new BenefitMenuClickListener(this, benefitMenu2, str));
    }
}
