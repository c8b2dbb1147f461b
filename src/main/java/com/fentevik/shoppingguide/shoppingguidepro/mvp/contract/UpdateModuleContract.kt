/*
 * Sends an update for a guideLoginId as a raw okhttp3 RequestBody. The Model emits an
 * rx.Observable of BaseBean<Any>, and the Presenter mirrors the call with no return value. The
 * contract is a class rather than an interface, but it has no members of its own and only groups
 * the nested types.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import okhttp3.RequestBody
import rx.Observable

class UpdateModuleContract {

    interface Model : BaseModel {
        fun updateCommonModule(guideLoginId: String, body: RequestBody): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * The payload is typed as non-null Any, so the View gets no typed data from a successful
         * update.
         */
        fun onSucceed(data: Any)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun updateCommonModule(guideLoginId: String, body: RequestBody)
    }
}
