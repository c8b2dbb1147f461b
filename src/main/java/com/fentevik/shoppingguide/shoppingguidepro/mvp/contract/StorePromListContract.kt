/*
 * Requests a store promotion list: the Model takes guideLoginId, current, size and typeId and
 * returns an rx.Observable of BaseBean<StorePromotionListBean>. The Presenter's matching call
 * returns nothing, so results reach the View through its callbacks. Those callbacks separate
 * ordinary failures from network failures.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StorePromotionListBean
import rx.Observable

interface StorePromListContract {

    interface Model : BaseModel {
        fun storePromList(guideLoginId: String, current: Int, size: Int, typeId: Int): Observable<BaseBean<StorePromotionListBean>>
    }

    interface View : BaseView {
        /**
         * This View has no showDialog or hideDialog pair, so hideRefresh is its only loading-state
         * callback. onNetWorkFail is a separate path from onFail, so an implementation must pick
         * the right one for each kind of error.
         */
        fun onSucceed(data: StorePromotionListBean)
        fun onFail(err: String)
        fun hideRefresh()
        fun onNetWorkFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun storePromList(guideLoginId: String, current: Int, size: Int, typeId: Int)
    }
}
