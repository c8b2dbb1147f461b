/*
 * Requests a list of member entries for a promotion coupon, filtered by label ids. The arguments
 * go to the API service in the same order, and the resulting stream is wrapped with switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromMemberHDListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PromMemberHDListContract
import rx.Observable

class PromMemberHDListModel : PromMemberHDListContract.Model {

    /**
     * labelIds is non-null here, and an empty list is forwarded as it is. No filtering or checking
     * of the ids happens in this method.
     */
    override fun promMemberHDList(
        guideLoginId: String,
        labelIds: List<String>,
        promotionCouponId: String
    ): Observable<BaseBean<List<PromMemberHDListBean>>> {
        return ApiEngine.getInstance().apiService.promMemberHDList(
            guideLoginId,
            labelIds,
            promotionCouponId
        )
            .compose(RxSchedulers.switchThread<BaseBean<List<PromMemberHDListBean>>>())
    }
}
