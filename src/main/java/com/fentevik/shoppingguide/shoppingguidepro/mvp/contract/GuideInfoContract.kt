/*
 * Declares the contract for fetching a guide's information by login id. The Model returns an
 * RxJava Observable of BaseBean wrapping GuideInfoBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideInfoBean

import rx.Observable

//获取导购信息
interface GuideInfoContract {

    interface Model : BaseModel {
        fun guideInfo(guideLoginId: String): Observable<BaseBean<GuideInfoBean>>
    }

    interface View : BaseView {
        fun showDialog()
        /**
         * Receives the unwrapped bean, while onFail gets a message string, and showDialog and
         * hideDialog take no arguments.
         */
        fun onSucceed(data: GuideInfoBean)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun guideInfo(guideLoginId: String)
    }
}
