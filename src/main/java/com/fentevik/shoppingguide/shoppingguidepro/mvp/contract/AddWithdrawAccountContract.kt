/*
 * Declares the MVP pieces for binding a withdrawal account from an account type, a code and a real
 * name for the logged-in guide. The Model returns an Observable of BaseBean<Any>. The View shows
 * and hides progress and gets either an error string or the whole BaseBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface AddWithdrawAccountContract {
    interface Model : BaseModel {
        fun addWithdrawAccount(guideLoginId: String, accountType: String, code: String, realName: String): Observable<BaseBean<Any>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: BaseBean<Any>)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun addWithdrawAccount(guideLoginId: String, accountType: String, code: String, realName: String)
    }
}
