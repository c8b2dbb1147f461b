/*
 * Declares the MVP contract for saving a member's address from six String fields. The View
 * receives the whole BaseBean<Any> rather than a typed payload.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface SaveAddressContract {

    interface View: BaseView {

        fun onSucceed(data: BaseBean<Any>)

        fun onFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        /**
         * Every argument is a non-null String, including districtId and telephone, so these types
         * do nothing to parse or check their format.
         */
        fun saveAddress(guideLoginId: String, address: String, districtId: String, memberId: String, name: String, telephone: String): Observable<BaseBean<Any>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun saveAddress(guideLoginId: String, address: String, districtId: String, memberId: String, name: String, telephone: String)

    }

}
