/*
 * Hands a guide's interest-label call, keyed by label type and type id, to the API service and
 * returns an Observable of a BaseBean holding a list of AddInterlabelBean, with
 * RxSchedulers.switchThread composed.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.AddInterlabelBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddInterLabelContract
import rx.Observable

/**
 * PS:添加兴趣标签
 */
class AddInterLabelModel : AddInterLabelContract.Model {
    /**
     * The service method is spelled addInterlabel with a lowercase l; arguments keep the same
     * order, and this method does not subscribe.
     */
    override fun addInterLabel(guideLoginId: String, labelType: String, typeId: String): Observable<BaseBean<List<AddInterlabelBean>>> {
        return ApiEngine.getInstance().apiService.addInterlabel(guideLoginId, labelType, typeId)
                .compose(RxSchedulers.switchThread())
    }
}
