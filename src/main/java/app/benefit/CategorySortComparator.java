/*
 * Orders categories by ascending sortNo; the casts throw if anything other than a Category is
 * compared.
 */
package app.benefit;

import com.gallario.dailycafe.model.Category;

import java.util.Comparator;

public final class CategorySortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Category) t).getSortNo(), ((Category) t2).getSortNo());
    }
}
