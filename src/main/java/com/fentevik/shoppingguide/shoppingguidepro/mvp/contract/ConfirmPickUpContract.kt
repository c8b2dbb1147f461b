/*
 * Declares the pick-up confirmation request. The Presenter and the Model both take guideLoginId
 * and pickUpCode. The Model's Observable yields a BaseBean with an Any payload.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface ConfirmPickUpContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        abstract fun confirmPickUp(guideLoginId: String, pickUpCode: String)
    }


    interface Model : BaseModel {

        fun confirmPickUp(guideLoginId: String, pickUpCode: String): Observable<BaseBean<Any>>
    }


    interface View : BaseView {
        /**
         * onSucceed receives the full BaseBean<Any> as emitted, with no typed payload to read.
         */
        fun onSucceed(data: BaseBean<Any>)
        fun onFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
