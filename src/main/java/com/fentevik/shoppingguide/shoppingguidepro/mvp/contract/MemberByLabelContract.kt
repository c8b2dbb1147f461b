/*
 * Declares the Model, View and Presenter for querying a MemberByLabelBean with a RequestBody the
 * caller builds. The Presenter mirrors the Model's guide login id and body and returns nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberByLabelBean
import okhttp3.RequestBody
import rx.Observable

interface MemberByLabelContract {
    interface Model : BaseModel {
        fun memberByLabel(guideLoginId: String, body: RequestBody): Observable<BaseBean<MemberByLabelBean>>
    }

    interface View : BaseView {
        /**
         * Instead of a dialog pair, this View exposes hideRefresh, a single call with no matching
         * show method.
         */
        fun hideRefresh()
        fun onSucceed(data: MemberByLabelBean)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun memberByLabel(guideLoginId: String, body: RequestBody)
    }
}
