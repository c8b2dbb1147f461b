/*
 * Declares the MVP contract for the push request. It names a promotion, item and SKU, targets a
 * list of openIds with a messageType, and reports the raw BaseBean<Any> to the View.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface PushContract {

    interface View: BaseView {

        fun onSucceed(data: BaseBean<Any>)

        fun onFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        /**
         * Here openIds is a non-null List, and messageType is a String rather than an Int code
         * like the filters in OrderListContract.
         */
        fun push(guideLoginId: String, promotionId: String, itemId: String, skuId: String, openIds: List<String>, messageType: String): Observable<BaseBean<Any>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun push(guideLoginId: String, promotionId: String, itemId: String, skuId: String, openIds: List<String>, messageType: String)

    }

}
