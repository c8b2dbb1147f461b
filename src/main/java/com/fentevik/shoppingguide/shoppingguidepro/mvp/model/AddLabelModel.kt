/*
 * Sends a list of label strings for one member, together with a category, through the API service
 * and returns the resulting Observable after composing RxSchedulers.switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddLabelContract
import rx.Observable

/**
 * PS:给会员添加标签
 */
class AddLabelModel : AddLabelContract.Model {
    /**
     * labelList is passed as given, so an empty list or one with duplicates is not filtered here.
     */
    override fun addLabel(guideLoginId: String, memberId: String, labelList: List<String>, category: String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.addLabel(guideLoginId, memberId, labelList, category)
                .compose(RxSchedulers.switchThread())
    }


}
