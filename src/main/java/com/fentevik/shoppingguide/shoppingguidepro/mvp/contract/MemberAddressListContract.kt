/*
 * Declares the Model, View and Presenter for listing MemberAddressListBean entries for one member
 * of a guide. The Presenter mirrors the Model's two arguments and returns nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberAddressListBean
import rx.Observable

interface MemberAddressListContract {
    interface Model : BaseModel {
        fun memberAddress(guideLoginId: String, memberId: String): Observable<BaseBean<List<MemberAddressListBean>>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        /**
         * Takes the list already unwrapped from the Model's BaseBean. onFail is this View's only
         * failure callback.
         */
        fun onSucceed(data: List<MemberAddressListBean>)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun memberAddress(guideLoginId: String, memberId: String)
    }
}
