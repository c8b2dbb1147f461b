/*
 * Declares the Model, View and Presenter for loading one MemberInfoBean by guide login id and
 * member id. The Presenter mirrors the Model's arguments and returns nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberInfoBean
import rx.Observable

interface MemberInfoContract {
    interface Model : BaseModel {
        fun memberInfo(guideLoginId: String, memberId: String): Observable<BaseBean<MemberInfoBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Receives the unwrapped MemberInfoBean, and the dialog pair and onFail complete the View.
         */
        fun onSucceed(data: MemberInfoBean)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun memberInfo(guideLoginId: String, memberId: String)
    }
}
