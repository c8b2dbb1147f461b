/*
 * Declares the contract for a guide's label data. The Presenter and Model both take only the login
 * id, the Model answers with an RxJava Observable of BaseBean wrapping InterLabelBean, and the
 * View gets the bean or an error string.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.InterLabelBean

import rx.Observable

/**
 * 导购标签
 */
interface GetInterLabelContract {

    interface Model : BaseModel {
        fun getInterlabel(guideLoginId: String): Observable<BaseBean<InterLabelBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun onSucceed(data: InterLabelBean)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getInterlabel(guideLoginId: String)
    }
}
