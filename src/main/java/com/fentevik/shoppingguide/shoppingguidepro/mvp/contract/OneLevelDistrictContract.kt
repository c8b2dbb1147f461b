/*
 * Declares the Model, View and Presenter for loading a list of OneLevelDistrictBean for a guide
 * login id. The Presenter mirrors the Model's single argument and returns nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OneLevelDistrictBean
import rx.Observable

interface OneLevelDistrictContract {
    interface Model : BaseModel {
        fun oneLevelDistrict(guideLoginId: String): Observable<BaseBean<List<OneLevelDistrictBean>>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Gets the list unwrapped from the Model's BaseBean. onFail is this View's only failure
         * callback.
         */
        fun onSucceed(data: List<OneLevelDistrictBean>)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun oneLevelDistrict(guideLoginId: String)
    }
}
