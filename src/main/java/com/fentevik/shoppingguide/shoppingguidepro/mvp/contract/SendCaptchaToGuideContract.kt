/*
 * Declares the MVP contract for sending a captcha to a guide using an idCard string. Success
 * carries an untyped payload.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface SendCaptchaToGuideContract {

    interface View: BaseView {

        /**
         * Because this is declared as Any, it accepts either the unwrapped content or the BaseBean
         * itself, and the type does not say which one arrives.
         */
        fun onSucceed(data: Any)

        fun onFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        fun sendCaptchaToGuide(guideLoginId: String, idCard: String): Observable<BaseBean<Any>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun sendCaptchaToGuide(guideLoginId: String, idCard: String)

    }

}
