/*
 * Hook interface through which the list adapter gets custom header and item views and reports
 * sort-label and item clicks. The adapter falls back to default layouts when a create method
 * returns null.
 */
package com.eltetec.offerwall.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public interface OfferwallViewFactory {

    View createHeaderView(ViewGroup parent);

    /** 아이템에 대한 view 생성 */
    View createItemView(ViewGroup parent);

    void onTextClick(AppCompatTextView textView);

    void onBannerClick(ProfileData bannerUrl);

    void onVoteClick(ServerConfig voteUrl);

    /** 아이템 클릭 이벤트 */
    void onItemClick(OfferItem offerItem);
}
