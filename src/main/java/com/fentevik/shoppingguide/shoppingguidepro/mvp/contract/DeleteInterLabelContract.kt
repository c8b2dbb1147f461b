/*
 * Declares a request that deletes labels for a guide login. It takes a list of label ids rather
 * than a single one. The Model's Observable yields a BaseBean<Any>, which View.onSucceed receives
 * whole.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface DeleteInterLabelContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * labelId is a List<String>, so one call can carry several ids. Nothing in the signature
         * rules out an empty list.
         */
        abstract fun deleteInterLabel(guideLoginId: String, labelId: List<String>)
    }


    interface Model : BaseModel {

        fun deleteInterLabel(guideLoginId: String, labelId: List<String>): Observable<BaseBean<Any>>
    }


    interface View : BaseView {
        fun onSucceed(data: BaseBean<Any>)
        fun onFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
