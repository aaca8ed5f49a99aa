/*
 * Opens a three-tab offerwall for one user. It first sets the user id, then the shared title and
 * start tab on ApRewardStyle, then builds the tab layout and launches it. A single shared instance
 * is created in the static initializer.
 */
package ads.adpopcorn;

import android.content.Context;

import com.igaworks.adpopcorn.Adpopcorn;
import com.igaworks.adpopcorn.AdpopcornLegacy;
import com.igaworks.adpopcorn.renewal.ApRewardStyle;
import com.igaworks.adpopcorn.style.APOfferwallTabInfo;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class AdPopcornOfferwall {

    public static final AdPopcornOfferwall instance;

    public final void openOfferwall(Context context, String userId, int startTabIndex, String title) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userId, "userId");

        Adpopcorn.setUserId(context, userId);

        Unit result = null;

        if (title != null) {
            ApRewardStyle.offerwallTitle = title;
            result = Unit.INSTANCE;
        }

        // Without an explicit title, the title follows the starting tab
        if (result == null) {
            // Other start tabs, such as 1, leave offerwallTitle at whatever an earlier call set,
            // since it is a static field.
            if (startTabIndex == 0) {
                ApRewardStyle.offerwallTitle = "1초 클릭";
            } else if (startTabIndex == 2) {
                ApRewardStyle.offerwallTitle = "할인 쇼핑";
            }
        }

        ApRewardStyle.startTabIndex = startTabIndex;

        APOfferwallTabInfo tabInfo = new APOfferwallTabInfo();
        tabInfo.setTabCount(3);
        tabInfo.setTabTitle("전체", "참여적립", "쇼핑적립", "", "");
        // The types line up with the titles above; the two unused slots get an empty title and -1.
        tabInfo.setTabType(0, 8, 9, -1,-1);
        tabInfo.setStartTabIndex(startTabIndex);
        AdpopcornLegacy.openCustomTabOfferwall(context, tabInfo);
    }

    static {
        instance = new AdPopcornOfferwall();
    }
}
