/*
 * Declares the paged contract for the message list. The Presenter and Model both take a login id
 * plus current and size, and the Model's RxJava Observable emits a BaseBean wrapping
 * MessageListBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MessageListBean

import rx.Observable

/**
 * 消息列表
 */
interface GetMessageListContract {

    interface Model : BaseModel {
        fun getMessageList(
            guideLoginId: String,
            current: Int,
            size: Int

        ): Observable<BaseBean<MessageListBean>>
    }

    /**
     * This View has no dialog calls, so hideRefresh is its only progress hook. Errors are split
     * between onFail and onNetWorkFail.
     */
    interface View : BaseView {
        fun onSucceed(data: MessageListBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
        fun hideRefresh()
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getMessageList(

            guideLoginId: String,
            current: Int,
            size: Int

        )
    }
}
