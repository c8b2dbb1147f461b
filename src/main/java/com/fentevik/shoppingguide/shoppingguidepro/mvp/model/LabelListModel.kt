/*
 * Fetches, as a list, the labels for one member within a category by calling the API service's
 * getLabelList. RxSchedulers.switchThread() is composed onto the Observable.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.LabelListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LabelListContract
import rx.Observable

class LabelListModel : LabelListContract.Model {

    /**
     * The contract name labelList maps onto apiService.getLabelList, with the guide id, member id
     * and category passed in that order.
     */
    override fun labelList(guideLoginId: String, memberId: String, category: String): Observable<BaseBean<List<LabelListBean>>> {
        return ApiEngine.getInstance().apiService.getLabelList(guideLoginId, memberId, category).compose(RxSchedulers.switchThread())
    }
}
