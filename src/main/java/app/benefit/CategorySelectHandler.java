/*
 * Handles a tap on a category in the shopping screen by moving the selected flag from the
 * previously chosen category to the tapped one and refreshing both rows. It then rebuilds the
 * activity's bannerItems from its shoppingItems and refreshes the second list. The activity's
 * currentPosition is the shared record of which category is selected, so it must be read before it
 * is overwritten.
 */
package app.benefit;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.MainBinding;

import com.gallario.dailycafe.benefit.ui.ShoppingActivity;
import com.gallario.dailycafe.model.BenefitShopping;
import com.gallario.dailycafe.model.Category;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategorySelectHandler extends Lambda<Unit> implements Function2<Integer, Category, Unit> {
    public final ArrayList<Category> $categories;
    public final ShoppingActivity this$0;
    public final RecyclerView this_apply;

    public CategorySelectHandler(ArrayList<Category> arrayList, ShoppingActivity shoppingActivity, RecyclerView recyclerView) {
        super(2);
        this.$categories = arrayList;
        this.this$0 = shoppingActivity;
        this.this_apply = recyclerView;
    }

    @Override
    public final Unit invoke(Integer num, Category category) {
        int intValue = num.intValue();
        Category category2 = category;
        Intrinsics.checkNotNullParameter(category2, "category");
        // currentPosition must be a valid index into $categories or get throws; tapping the
        // already selected row deselects and then reselects it, leaving it selected.
        this.$categories.get(this.this$0.currentPosition).setSelected(false);
        RecyclerView.Adapter adapter = this.this_apply.getAdapter();
        if (adapter != null) {
            adapter.notifyItemChanged(this.this$0.currentPosition);
        }
        // The index can only be replaced after the old row is cleared, because it is the only
        // record of the previous selection.
        this.this$0.currentPosition = intValue;
        this.$categories.get(intValue).setSelected(true);
        RecyclerView.Adapter adapter2 = this.this_apply.getAdapter();
        if (adapter2 != null) {
            adapter2.notifyItemChanged(intValue);
        }
        int categorySeq = category2.getCategorySeq();
        ArrayList<BenefitShopping> arrayList = this.this$0.bannerItems;
        if (arrayList != null) {
            // Clearing happens for every category, so the list is rebuilt from scratch; if
            // shoppingItems is null, bannerItems simply stays empty.
            arrayList.clear();
        }
        // A sequence of -1 stands for "all categories"
        if (categorySeq == -1) {
            ShoppingActivity shoppingActivity = this.this$0;
            ArrayList<BenefitShopping> arrayList2 = shoppingActivity.shoppingItems;
            if (arrayList2 != null) {
                ArrayList<BenefitShopping> arrayList3 = shoppingActivity.bannerItems;
                if (arrayList3 != null) {
                    arrayList3.addAll(arrayList2);
                }
            }
        } else {
            Iterable<BenefitShopping> shoppingItems = this.this$0.shoppingItems;
            if (shoppingItems != null) {
                ArrayList arrayList4 = new ArrayList();
                // For example, items with category sequences 3, 5 and 3 and a tapped sequence of 3
                // leave the first and third item in bannerItems, in their original order.
                for (BenefitShopping item : shoppingItems) {
                    if (item.getCategorySeq() == categorySeq) {
                        arrayList4.add(item);
                    }
                }
                ArrayList arrayList5 = this.this$0.bannerItems;
                if (arrayList5 != null) {
                    arrayList5.addAll(arrayList4);
                }
            }
        }
        MainBinding mainBinding = this.this$0.binding;
        if (mainBinding != null) {
            RecyclerView.Adapter adapter3 = mainBinding.recyclerView2.getAdapter();
            if (adapter3 != null) {
                // A full data-set refresh is used because both the size and the contents of the
                // list can change.
                adapter3.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
