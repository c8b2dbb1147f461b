/*
 * Declares the Model, View and Presenter for fetching a ModuleBean by guide login id. The
 * Presenter returns nothing, so the result reaches the View through onSucceed or onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ModuleBean
import rx.Observable

interface ModuleContract {
    interface Model : BaseModel {
        fun getCommonModule(guideLoginId: String): Observable<BaseBean<ModuleBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Takes the ModuleBean already unwrapped from the Model's BaseBean.
         */
        fun onSucceed(data: ModuleBean)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getCommonModule(guideLoginId: String)
    }
}
