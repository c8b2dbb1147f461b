/*
 * Declares the contract for fetching an unread message count by login id. The Model's RxJava
 * Observable emits a BaseBean carrying an Int.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

/**
 * 获取未读消息数
 */
interface GetUnreadUnumberContract {

    interface Model : BaseModel {
        /**
         * The count arrives as BaseBean<Int>, while View.onSucceed takes a plain non-null Int.
         */
        fun getUnreadUnumber(guideLoginId: String): Observable<BaseBean<Int>>
    }

    interface View : BaseView {
        fun showDialog()
        fun onSucceed(data: Int)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getUnreadUnumber(guideLoginId: String)
    }
}
