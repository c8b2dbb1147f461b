/*
 * Declares the Model, View and Presenter for loading a list of LabelListBean by guide login id,
 * member id and category. The Presenter mirrors the Model's three arguments in order.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.LabelListBean
import rx.Observable

interface LabelListContract {
    interface Model : BaseModel {
        fun labelList(guideLoginId: String, memberId: String, category: String): Observable<BaseBean<List<LabelListBean>>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * The parameter is named list here, not data as in the other contracts' onSucceed, which
         * matters to callers that use named arguments.
         */
        fun onSucceed(list: List<LabelListBean>)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun labelList(guideLoginId: String, memberId: String, category: String)
    }
}
