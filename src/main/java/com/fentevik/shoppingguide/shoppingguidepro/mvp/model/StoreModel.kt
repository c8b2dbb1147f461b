/*
 * Requests a paged store list for a guide login from apiService via ApiEngine and returns the
 * Observable of BaseBean<StoreBean> after RxSchedulers.switchThread() is composed in.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.StoreContract
import rx.Observable

class StoreModel : StoreContract.Model {

    override fun getStoreListByUserId(guideLoginId: String, current: Int, size: Int): Observable<BaseBean<StoreBean>> {
        // current and size are passed straight through, with no range checks here.
        return ApiEngine.getInstance().apiService.getStoreListByUserId(guideLoginId, current, size)
                .compose(RxSchedulers.switchThread())
    }
}
