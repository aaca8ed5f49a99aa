package com.eltetec.offerwall.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * createView builds the item view, and bind fills it with the item's data.
 */
public interface ItemRenderer{

    // 아이템 뷰 생성 및 리턴
    View createView(ViewGroup root);

    // 아이템 데이터 바인딩
    void bind(OfferwallTicketCoupon item);

    void unbind(OfferwallTicketCoupon item);

    void recycle();

}
