/*
 * Orders menu entries by ascending sortNo with compareValues, with nulls first.
 * BenefitInfoCallback uses it before building the menu buttons.
 */
package app.benefit;

import com.gallario.dailycafe.model.BenefitMenu;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MenuSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((BenefitMenu) obj).getSortNo(), ((BenefitMenu) obj2).getSortNo());
    }
}
