/*
 * Declares an account-info-state request keyed only by guideLoginId. The Model's Observable wraps
 * an AccountInfoStateBean, and View.onSucceed receives it directly.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.AccountInfoStateBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface GetAccountInfoStateContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * The Presenter takes the same single argument as the Model's getAccountInfoState.
         */
        abstract fun getAccountInfoState(guideLoginId: String)
    }


    interface Model : BaseModel {

        fun getAccountInfoState(guideLoginId: String): Observable<BaseBean<AccountInfoStateBean>>
    }


    /**
     * Results arrive through onSucceed or onFail, and showDialog and hideDialog sit beside them.
     */
    interface View : BaseView {
        fun onSucceed(data: AccountInfoStateBean)
        fun onFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
