/*
 * Declares the MVP pieces for requesting a withdrawal. The Model takes the bound account id, the
 * amount, the payment password and the withdrawal ratio, all as Strings, so callers format the
 * numbers before calling. It returns an Observable of BaseBean<String>, whose String alone reaches
 * the View's onSucceed.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface ApplyWithdrawalContract {
    interface Model : BaseModel {
        fun applyWithdrawal(guideLoginId: String, accountBindId: String, applyAmount: String, payPwd: String,withdrawalRatio: String): Observable<BaseBean<String>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun applyWithdrawal(guideLoginId: String, accountBindId: String, applyAmount: String, payPwd: String,withdrawalRatio: String)
    }
}
