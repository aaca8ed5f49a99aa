/*
 * Orders banners by ascending sortNo with compareValues, with nulls first. BenefitInfoCallback
 * applies it to the banners kept for expose location "1".
 */
package app.benefit;

import com.gallario.dailycafe.model.BenefitBanner;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class BannerSortComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((BenefitBanner) obj).getSortNo(), ((BenefitBanner) obj2).getSortNo());
    }
}
