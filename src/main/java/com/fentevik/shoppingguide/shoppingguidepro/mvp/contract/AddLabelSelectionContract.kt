/*
 * Declares the MVP pieces for saving label selections. The caller builds the okhttp RequestBody
 * itself, and the Model only forwards it with the login id. The reply is an Observable of
 * BaseBean<Any>, which the View receives whole in onSucceed, or an error string in onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import okhttp3.RequestBody
import rx.Observable

interface AddLabelSelectionContract {
    interface Model : BaseModel {
        fun addLabelSelection(guideLoginId: String, body: RequestBody): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: BaseBean<Any>)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun addLabelSelection(guideLoginId: String, body: RequestBody)
    }
}
