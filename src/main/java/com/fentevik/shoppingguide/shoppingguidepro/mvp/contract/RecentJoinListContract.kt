/*
 * Declares the MVP contract for paging recently joined entries, with sort and type as Int options.
 * It is the one contract here whose View has both the dialog callbacks and onNetWorkFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean

import rx.Observable

interface RecentJoinListContract {

    interface View: BaseView {

        fun onSucceed(data: RecentJoinListBean)

        fun onFail(err: String)

        fun onNetWorkFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        fun recenJoinList(guideLoginId: String, current: Int, size: Int, sort: Int, type: Int): Observable<BaseBean<RecentJoinListBean>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        /**
         * The first parameter is named gguideLoginId here but guideLoginId on the Model. Kotlin
         * calls that use named arguments must match each declaration's own name.
         */
        abstract fun recenJoinList(gguideLoginId: String, current: Int, size: Int, sort: Int, type: Int)

    }

}
