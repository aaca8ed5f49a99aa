/*
 * Decides whether a store picked on another screen replaces TalkActivity's selectedStore, acting
 * as a two-argument function that takes the result code and the returned Intent. It does nothing
 * unless the code is RESULT_OK and the Intent carries a store_data BrandStoreModel. The picked
 * store is set at once when nothing is selected. Otherwise store numbers are compared first, and
 * brand numbers only when both store numbers are empty, so an equal choice does not update the
 * LiveData again.
 */
package app.talk.handlers;

import android.content.Intent;

import com.gallario.dailycafe.model.BrandStoreModel;
import com.gallario.dailycafe.talk.ui.TalkActivity;

import java.util.Objects;
import app.contacts.Utils2;
import kotlin.jvm.internal.Intrinsics;

public final class TalkBrandStoreResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2
{
    public final TalkActivity activity;
    
    public TalkBrandStoreResultHandler(final TalkActivity activity) {
        super(2);
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int intValue = ((Number)o).intValue();
        final Intent intent = (Intent)o2;
        if (intValue == -1) {
            final TalkActivity activity = this.activity;
            Objects.requireNonNull(activity);
            if (intent != null) {
                final BrandStoreModel parcelableExtra = (BrandStoreModel)intent.getParcelableExtra("store_data");
                if (parcelableExtra != null) {
                    // A null current value means nothing is selected yet. result then stays null
                    // and the store is set at the end.
                    final BrandStoreModel brandStoreModel = activity.selectedStore.getValue();
                    kotlin.Unit result = null;
                    if (brandStoreModel != null) {
                        final String storeNo = parcelableExtra.getStoreNo();
                        boolean b = false;
                        // b ends true when the picked store has no store number, whether null or
                        // empty.
                        newStoreCheck: {
                            if (storeNo != null) {
                                final int length = storeNo.length();
                                b = true;
                                if (length != 0) {
                                    b = false;
                                    break newStoreCheck;
                                }
                            }
                            b = true;
                        }
                        if (!b) {
                            // Both stores have store numbers, so the picked one is set only when
                            // the numbers differ. Picking "12" while "12" is selected changes
                            // nothing.
                            if (!Intrinsics.areEqual(parcelableExtra.getStoreNo(), brandStoreModel.getStoreNo())) {
                                activity.selectedStore.setValue(parcelableExtra);
                            }
                        }
                        else {
                            boolean b2 = false;
                            // b2 ends true when the current store also has no store number.
                            currentStoreCheck: {
                                currentStoreFilled: {
                                    if (brandStoreModel.getStoreNo() != null) {
                                        final int length2 = brandStoreModel.getStoreNo().length();
                                        b2 = false;
                                        if (length2 != 0) {
                                            break currentStoreFilled;
                                        }
                                    }
                                    b2 = true;
                                    break currentStoreCheck;
                                }
                                b2 = false;
                            }
                            if (!b2) {
                                // The picked entry has no store number but the current one does,
                                // so the picked entry replaces it.
                                activity.selectedStore.setValue(parcelableExtra);
                            }
                            else {
                                String brandNo;
                                // Null and "0" both count as no brand. A current "0" and a picked
                                // null compare equal and nothing changes, while a picked "5" over
                                // a current "0" is set.
                                if ((brandNo = parcelableExtra.getBrandNo()) == null || brandNo.equals("0")) {
                                    brandNo = "";
                                }
                                String s = brandStoreModel.getBrandNo();
                                if (s == null || s.equals("0")) {
                                    s = "";
                                }
                                if (!brandNo.equals(s)) {
                                    activity.selectedStore.setValue(parcelableExtra);
                                }
                            }
                        }
                        result = kotlin.Unit.INSTANCE;
                    }
                    // Reached with result still null only when nothing was selected, so the picked
                    // store is set unconditionally.
                    if (result == null) {
                        activity.selectedStore.setValue(parcelableExtra);
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
