/*
 * Declares the MVP pieces for loading the child districts of one parent district id, so a region
 * picker can go one level deeper per call. The Model returns an Observable of BaseBean wrapping a
 * list of ChildDistrictBean, and the View's onSucceed takes the unwrapped list.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ChildDistrictBean
import rx.Observable

interface ChildDistrictContract {
    interface Model : BaseModel {
        fun childDistrict(guideLoginId: String, parentDistrictId: String): Observable<BaseBean<List<ChildDistrictBean>>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: List<ChildDistrictBean>)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun childDistrict(guideLoginId: String, parentDistrictId: String)
    }
}
