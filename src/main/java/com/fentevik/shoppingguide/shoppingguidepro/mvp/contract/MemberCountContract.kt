/*
 * Declares the Model, View and Presenter for fetching a MemberCountBean by guide login id alone.
 * The Presenter returns nothing, so the result reaches the View through onSucceed or onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCountBean
import rx.Observable

interface MemberCountContract {
    interface Model : BaseModel {
        fun memberCount(guideLoginId: String): Observable<BaseBean<MemberCountBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Receives the payload unwrapped from the Model's BaseBean.
         */
        fun onSucceed(data: MemberCountBean)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun memberCount(guideLoginId: String)
    }
}
