/*
 * Declares the MVP pieces for attaching a list of label strings, under one category, to a member
 * for the logged-in guide. The Model answers with an Observable of BaseBean<Any>. The View gets
 * progress hooks, onFail with an error string, and onSucceed with the full BaseBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface AddLabelContract {
    interface Model : BaseModel {
        fun addLabel(guideLoginId: String, memberId: String,labelList: List<String>,category:String): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: BaseBean<Any>)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun addLabel(guideLoginId: String, memberId: String,labelList: List<String>,category:String)
    }
}
