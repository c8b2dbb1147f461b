/*
 * Queries the member list for a promotion and a SKU, optionally narrowed by label ids and a member
 * name. Every argument goes in order to the API service, and the stream is returned after
 * switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionMemberListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PromotionMemberListContract
import rx.Observable

class PromotionMemberListModel : PromotionMemberListContract.Model {

    /**
     * labelIds is nullable and is passed through as null when absent. memberName, promotionId and
     * skuId are non-null, and this method neither checks nor trims them.
     */
    override fun promotionMemberList(
        guideLoginId: String,
        labelIds: List<String>?,
        memberName: String,
        promotionId: String,
        skuId: String
    ): Observable<BaseBean<List<PromotionMemberListBean>>> {
        return ApiEngine.getInstance().apiService.promotionMemberList(
            guideLoginId,
            labelIds,
            memberName,
            promotionId,
            skuId
        )
            .compose(RxSchedulers.switchThread<BaseBean<List<PromotionMemberListBean>>>())
    }
}
