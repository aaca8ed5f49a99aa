/*
 * Handles a category tap on Shopping2Activity in two steps: it moves the selected flag and redraws
 * just the old and new tabs, then rebuilds the shown partner list by filtering the activity's full
 * shoppingItems into bannerItems.
 */
package app.benefit;

import androidx.recyclerview.widget.RecyclerView;

import com.gallario.dailycafe.benefit.ui.Shopping2Activity;
import com.gallario.dailycafe.model.BenefitShopping;
import com.gallario.dailycafe.model.Category;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A tap on a category of Shopping2Activity, as CategorySelectHandler is ShoppingActivity's: the
 * highlight moves to the tapped tab and the list shows that category's partners (-1: all).
 */
public final class Shopping2CategoryClickListener extends Lambda<Unit> implements Function2<Integer, Category, Unit> {
    public final ArrayList<Category> categories;
    public final Shopping2Activity activity;
    public final RecyclerView categoryView;

    public Shopping2CategoryClickListener(ArrayList<Category> categories, Shopping2Activity activity, RecyclerView categoryView) {
        super(2);
        this.categories = categories;
        this.activity = activity;
        this.categoryView = categoryView;
    }

    @Override
    public final Unit invoke(Integer position, Category category) {
        Intrinsics.checkNotNullParameter(category, "category");
        // The old tab is cleared before currentPosition changes; in the other order the code would
        // no longer know which tab to clear. Tapping the selected tab clears and then sets the
        // same row, so it stays selected.
        categories.get(activity.currentPosition).setSelected(false);
        categoryView.getAdapter().notifyItemChanged(activity.currentPosition);
        activity.currentPosition = position;
        categories.get(position).setSelected(true);
        categoryView.getAdapter().notifyItemChanged(position);
        // bannerItems is rebuilt from scratch on each tap, so shoppingItems has to remain the full
        // list.
        activity.bannerItems.clear();
        for (BenefitShopping item : activity.shoppingItems) {
            // Example: partners in categories 2, 5 and 2; tapping 2 shows two of them, and tapping
            // the -1 tab shows all three.
            if (category.getCategorySeq() == -1 || item.getCategorySeq() == category.getCategorySeq()) {
                activity.bannerItems.add(item);
            }
        }
        // The whole list changed, so the adapter gets a full refresh.
        activity.binding.shoppingRecyclerView.getAdapter().notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
