/*
 * Looks up version information by a type String. The Model emits an rx.Observable of
 * BaseBean<VersionInfoBean>, and the Presenter mirrors the call. The View handles the dialog pair
 * and either a VersionInfoBean or an error message.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.VersionInfoBean
import rx.Observable

interface VersionContract {

    interface Model : BaseModel {
        /**
         * Unlike the other contracts here, this call takes no guideLoginId.
         */
        fun version(type: String): Observable<BaseBean<VersionInfoBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onSucceed(data: VersionInfoBean)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun version(type: String)
    }
}
