/*
 * Fetches one withdrawal record for a guideLoginId and withdrawalId. The Model emits an
 * rx.Observable of BaseBean<WithdrawalDetailBean>, and the Presenter declares the same
 * two-argument call with no return value. The View shows and hides a dialog and receives either
 * the detail bean or an error message.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalDetailBean
import rx.Observable

interface WithdrawalDetailContract {

    interface Model : BaseModel {
        /**
         * Both IDs are Strings in the same position, so swapping guideLoginId and withdrawalId
         * still compiles.
         */
        fun withdrawalDetail(guideLoginId: String, withdrawalId: String): Observable<BaseBean<WithdrawalDetailBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onSucceed(data: WithdrawalDetailBean)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun withdrawalDetail(guideLoginId: String, withdrawalId: String)
    }
}
