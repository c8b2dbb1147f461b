/*
 * Declares the contract for the member count request. One login id goes to both the Presenter and
 * the Model, and the Model's RxJava Observable emits a BaseBean wrapping GetMemberCountBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetMemberCountBean

import rx.Observable

//会员数统计
interface GetMemberCountConstract {

    interface Model : BaseModel {
        fun getMemberCount(
            guideLoginId: String
        ): Observable<BaseBean<GetMemberCountBean>>
    }

    interface View : BaseView {
        fun showDialog()
        /**
         * Takes the unwrapped count bean, and onFail carries a plain message instead, so the View
         * has no access to the BaseBean itself.
         */
        fun onSucceed(data: GetMemberCountBean)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getMemberCount(guideLoginId: String)
    }
}
