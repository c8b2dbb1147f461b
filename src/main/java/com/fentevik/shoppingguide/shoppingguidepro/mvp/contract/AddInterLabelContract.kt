/*
 * Declares the MVP pieces for adding an interest label of a given type and type id. The Model
 * returns an Observable of BaseBean wrapping a list of AddInterlabelBean, but the View's onSucceed
 * takes only the unwrapped list. The Presenter is typed on this View and Model, and showDialog and
 * hideDialog frame the request.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.AddInterlabelBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import rx.Observable

interface AddInterLabelContract {
    interface Model : BaseModel {
        fun addInterLabel(guideLoginId: String, labelType: String, typeId: String): Observable<BaseBean<List<AddInterlabelBean>>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: List<AddInterlabelBean>)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun addInterLabel(guideLoginId: String, labelType: String, typeId: String)
    }
}
