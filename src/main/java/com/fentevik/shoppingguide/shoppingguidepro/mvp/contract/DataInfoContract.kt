/*
 * Declares a data-info request that needs only a guideLoginId. The Model's Observable carries a
 * BaseBean wrapping a DataInfoNewBean, and View.onSucceed receives the DataInfoNewBean directly.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.DataInfoNewBean

import rx.Observable

interface DataInfoContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        abstract fun dataInfo(guideLoginId: String)
    }


    interface Model : BaseModel {

        fun dataInfo(guideLoginId: String): Observable<BaseBean<DataInfoNewBean>>
    }


    /**
     * Besides the two result callbacks, the View exposes showDialog and hideDialog and has no
     * onNetWorkFail.
     */
    interface View : BaseView {
        fun onSucceed(data: DataInfoNewBean)
        fun onFail(err: String)
        fun showDialog()
        fun hideDialog()
    }


}
