/*
 * Fetches one page of promotion items for a coupon. The paging values current and size go straight
 * to the API service call, and its stream is composed with switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionItemListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PromotionItemListContract
import rx.Observable

class PromotionItemListModel : PromotionItemListContract.Model {

    override fun promotionItemList(
        guideLoginId: String,
        current: Int,
        size: Int,
        promotionCouponId: String
    ): Observable<BaseBean<PromotionItemListBean>> {
        // This class does no range checking, so any current or size value, including zero or a
        // negative number, reaches the service call. Arguments map one-to-one in parameter order.
        return ApiEngine.getInstance().apiService.promotionItemList(
            guideLoginId,
            current,
            size,
            promotionCouponId
        )
            .compose(RxSchedulers.switchThread<BaseBean<PromotionItemListBean>>())
    }
}
