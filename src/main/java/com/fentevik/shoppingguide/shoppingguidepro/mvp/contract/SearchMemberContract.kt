/*
 * Declares the MVP contract for searching a guide's members with one free-form searchCondition
 * string. A SearchMemberBean is delivered to the View.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.SearchMemberBean

import rx.Observable

interface SearchMemberContract {

    interface View: BaseView {

        fun onSucceed(data: SearchMemberBean)

        fun onFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        /**
         * A single String carries the whole search condition, so its content is up to the caller
         * and this contract does not split it into fields.
         */
        fun searchMember(guideLoginId: String, searchCondition: String): Observable<BaseBean<SearchMemberBean>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun searchMember(guideLoginId: String, searchCondition: String)

    }

}
