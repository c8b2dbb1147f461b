/*
 * Declares the MVP pieces for loading the guide's certification details, keyed only by the login
 * id. The Model returns an Observable of BaseBean<CertificationInfoBean>, while the View's
 * onSucceed takes the unwrapped CertificationInfoBean. Progress is framed by showDialog and
 * hideDialog.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.CertificationInfoBean
import rx.Observable

interface CertificationInfoContract {
    interface Model : BaseModel {
        fun certificationInfo(guideLoginId: String): Observable<BaseBean<CertificationInfoBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: CertificationInfoBean)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun certificationInfo(guideLoginId:String)
    }
}
