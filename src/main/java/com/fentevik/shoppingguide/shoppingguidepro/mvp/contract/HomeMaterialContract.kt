/*
 * Declares the Model, View and Presenter for loading a HomeMaterialBean by guide login id and
 * store id. The Presenter returns nothing, so results reach the View through its callbacks.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeMaterialBean
import rx.Observable

interface HomeMaterialContract {
    interface Model : BaseModel {
        fun homeMaterial(guideLoginId: String, storeId: String): Observable<BaseBean<HomeMaterialBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Takes the unwrapped payload, so a Presenter has to take HomeMaterialBean out of the
         * BaseBean the Model emits before calling this.
         */
        fun onSucceed(data: HomeMaterialBean)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun homeMaterial(guideLoginId: String, storeId: String)
    }
}
