/*
 * Declares a paged clerk-list request. The Presenter's clerkPageList takes the same five arguments
 * as the Model's. The Model's Observable carries a BaseBean wrapping a ClerkBean, and that
 * ClerkBean is the type View.onSucceed accepts.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ClerkBean

import rx.Observable

class ClerkContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * Both current and size and the later storeId appear in the same order as in the Model
         * method, so the arguments can pass through unchanged.
         */
        abstract fun clerkPageList(guideLoginId: String, current: Int, size: Int, type: Int, storeId: String)
    }


    interface Model : BaseModel {

        fun clerkPageList(guideLoginId: String, current: Int, size: Int, type: Int, storeId: String): Observable<BaseBean<ClerkBean>>
    }


    /**
     * Failures are split between onFail and onNetWorkFail, and showDialog and hideDialog sit
     * beside them.
     */
    interface View : BaseView {
        fun onSucceed(data: ClerkBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
