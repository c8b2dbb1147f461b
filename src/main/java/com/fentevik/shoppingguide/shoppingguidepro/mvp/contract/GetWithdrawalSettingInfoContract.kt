/*
 * Declares the contract for withdrawal settings keyed by login id. The Model returns an RxJava
 * Observable of BaseBean wrapping WithdrawalSettingInfoBean, and the View gets that bean through
 * onSucceed or a message through onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalSettingInfoBean

import rx.Observable

/**
 * 提现设置
 */
interface GetWithdrawalSettingInfoContract {

    interface Model : BaseModel {
        fun getWithdrawalSettingInfo(guideLoginId: String): Observable<BaseBean<WithdrawalSettingInfoBean>>
    }

    interface View : BaseView {
        /**
         * Paired with hideDialog, with no arguments on either side.
         */
        fun showDialog()
        fun onSucceed(data: WithdrawalSettingInfoBean)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getWithdrawalSettingInfo(guideLoginId: String)
    }
}
