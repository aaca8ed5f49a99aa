/*
 * Click handler for one category tab. It holds the adapter, the tab's bind-time position and its
 * Category, and on click passes the last two to the adapter's onCategoryClick callback.
 */
package benefit.ui;

import android.view.View;

import com.gallario.dailycafe.model.Category;

public final class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final int position;
    public final Category category;

    public CategoryClickListener(CategoryAdapter adapter, int position, Category category) {
        this.adapter = adapter;
        this.position = position;
        this.category = category;
    }

    @Override
    public void onClick(View view) {
        adapter.onCategoryClick.invoke(position,category);
    }

}
