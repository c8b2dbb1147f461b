/*
 * Declares the contract for a guide's account information keyed by login id. The Model returns an
 * RxJava Observable of BaseBean wrapping GuideAccountInfoBean, and the View receives the bean
 * unwrapped or a message string.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideAccountInfoBean

import rx.Observable

/**
 *  导购账户信息
 */
interface GuideAccountInfoContract {

    interface Model : BaseModel {
        fun guideAccountInfo(guideLoginId: String): Observable<BaseBean<GuideAccountInfoBean>>
    }

    interface View : BaseView {
        /**
         * Paired with hideDialog. Neither call takes an argument.
         */
        fun showDialog()
        fun onSucceed(data: GuideAccountInfoBean)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun guideAccountInfo(guideLoginId: String)
    }
}
