/*
 * Orders shopping items by ascending sortNo with compareValues, where a null sorts first.
 * BenefitInfoCallback applies it before filling the shopping list.
 */
package app.benefit;

import com.gallario.dailycafe.model.BenefitShopping;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ShoppingSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((BenefitShopping) obj).getSortNo(), ((BenefitShopping) obj2).getSortNo());
    }
}
