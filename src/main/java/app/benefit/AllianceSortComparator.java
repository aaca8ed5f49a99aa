/*
 * Orders alliance items by ascending sortNo with Kotlin's compareValues, where a null sorts before
 * any value.
 */
package app.benefit;

import com.gallario.dailycafe.model.BenefitAlliance;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AllianceSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((BenefitAlliance) obj).getSortNo(), ((BenefitAlliance) obj2).getSortNo());
    }
}
