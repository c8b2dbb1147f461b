/*
 * Declares the contract for the withdrawal account list keyed by login id. The Model's RxJava
 * Observable emits a BaseBean holding a list of WithdrawAccountListBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawAccountListBean

import rx.Observable

/**
 * 提现账号列表
 */
interface GetWithdrawAccountContract {

    interface Model : BaseModel {
        fun getWithdrawAccount(
            guideLoginId: String
        ): Observable<BaseBean<List<WithdrawAccountListBean>>>
    }

    /**
     * Uses hideRefresh rather than dialog calls and splits errors between onFail and
     * onNetWorkFail. Both error callbacks carry only a message string.
     */
    interface View : BaseView {
        fun hideRefresh()
        fun onSucceed(data: List<WithdrawAccountListBean>)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getWithdrawAccount(
            guideLoginId: String
        )
    }
}
