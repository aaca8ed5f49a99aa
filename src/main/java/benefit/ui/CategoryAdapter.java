/*
 * Renders a row of category tabs whose look follows each Category's selected flag. A selected tab
 * gets the selected background, white text and weight 700; the others get the unselected
 * background, grey text and weight 400, all in the notosans font. Clicks go through
 * CategoryClickListener, which hands the bound position and category back to the onCategoryClick
 * callback. This adapter never changes the selected flag itself, so a new look appears only after
 * the flags change and the rows are rebound.
 */
package benefit.ui;

import app.databinding.SimpleLayoutBinding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.res.ResourcesCompat;

import com.gallario.dailycafe.R;
import com.gallario.dailycafe.model.Category;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

   public final Function2<Integer, Category, Unit> onCategoryClick;
    public final Context context;
    public final ArrayList<Category> categories;

    public CategoryAdapter(Context context, ArrayList<Category> categories, Function2<? super Integer, ? super Category, Unit> onCategoryClick) {
        this.context = context;
        this.categories = categories;
        this.onCategoryClick = (Function2<Integer, Category, Unit>) onCategoryClick;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopping_tab_layout, parent, false);
        int id =  R.id.tab_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(itemView, id);
        if (textView == null) {
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The binding keeps the tab title view in its placeholder field, which onBindViewHolder
        // casts back to TextView.
        SimpleLayoutBinding viewBinding =
                new SimpleLayoutBinding((ConstraintLayout) itemView, textView, 1);
        return new CategoryViewHolder(viewBinding);
    }

final public class CategoryViewHolder extends RecyclerView.ViewHolder
 {
        final public SimpleLayoutBinding binding;

        public CategoryViewHolder(SimpleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        Category model = categories.get(position);

        TextView textView = (TextView) holder.binding.placeholder;
        // Both branches set background, colour and typeface, since a recycled tab would otherwise
        // keep the previous tab's style.
        if (model.isSelected()) {
            textView.setBackgroundResource(R.drawable.shopping_tab_selected_bg);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            Typeface typeFace = ResourcesCompat.getFont(context, R.font.notosans);
            // Weight 700 renders bold and 400 regular; the final false means no italic.
            textView.setTypeface(Typeface.create(typeFace,700,false));
        } else {
            textView.setBackgroundResource(R.drawable.shopping_tab_unselected_bg);
            textView.setTextColor(Color.parseColor("#666666"));
            Typeface typeFace = ResourcesCompat.getFont(context, R.font.notosans);
            textView.setTypeface(Typeface.create(typeFace,400,false));
        }
        ((TextView) holder.binding.placeholder).setText(model.getCategoryName());

        // The position captured here is the one at bind time; it is not refreshed if items move
        // without a rebind.
        holder.binding.getRoot().setOnClickListener(new CategoryClickListener(this ,position,model));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
