/*
 * Declares the MVP contract for looking up a pick-up code for a guide. The Model's Observable
 * carries BaseBean<PickUpCodeBean>, while the View's onSucceed takes the bare PickUpCodeBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PickUpCodeBean

import rx.Observable

interface PickUpCodeContract {

    interface View: BaseView {

        fun onSucceed(data: PickUpCodeBean)

        fun onFail(err: String)

        /**
         * This View has no onNetWorkFail, so it offers only onFail for reporting errors.
         */
        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        fun pickUpCode(guideLoginId: String, pickUpCode: String): Observable<BaseBean<PickUpCodeBean>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun pickUpCode(guideLoginId: String, pickUpCode: String)

    }

}
