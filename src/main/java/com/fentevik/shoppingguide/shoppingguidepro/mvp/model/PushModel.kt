/*
 * Pushes a message of a given type about a promotion, item and SKU to a set of recipient open ids.
 * The call goes to the API service, and the result is composed with switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PushContract
import rx.Observable

class PushModel : PushContract.Model {

    override fun push(
        guideLoginId: String,
        promotionId: String,
        itemId: String,
        skuId: String,
        openIds: List<String>,
        messageType: String
    ): Observable<BaseBean<Any>> {
        // The service call takes openIds second, while this method lists it fifth. The String
        // arguments share one type, so a reorder on either side compiles yet sends the wrong
        // values.
        return ApiEngine.getInstance().apiService.push(
            guideLoginId,
            openIds,
            promotionId,
            itemId,
            skuId,
            messageType
        )
            .compose(RxSchedulers.switchThread<BaseBean<Any>>())
    }
}
