/*
 * Declares the MVP contract for paging a guide's stores with current and size. The View gets a
 * StoreBean, reports failures through onFail or onNetWorkFail, and ends a refresh through
 * hideRefresh.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreBean

import rx.Observable

/**
 * StoreContract is declared as a class rather than an interface, but its nested types are still
 * reached the same way, as StoreContract.View and so on.
 */
class StoreContract {
    interface View: BaseView {

        fun onSucceed(data: StoreBean)

        fun onFail(err: String)

        fun onNetWorkFail(err: String)

        fun hideRefresh()

    }

    interface Model: BaseModel {

        fun getStoreListByUserId(guideLoginId: String, current: Int, size: Int): Observable<BaseBean<StoreBean>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun getStoreListByUserId(guideLoginId: String, current: Int, size: Int)

    }
}
