/*
 * Declares the paged contract for the recently joined member list. The Presenter and Model both
 * take a login id, a page position current, a page size and a search string, and the Model's
 * RxJava Observable emits a BaseBean wrapping RecentJoinListBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean

import rx.Observable

/**
 * 最近加入会员列表
 */
interface GetMemberListContract {

    interface Model : BaseModel {
        fun getMemberList(
            guideLoginId: String,
            current: Int,
            size: Int,
            searchCondition: String
        ): Observable<BaseBean<RecentJoinListBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun onSucceed(data: RecentJoinListBean)
        fun onFail(err: String)
        /**
         * A second error callback beside onFail, and the Presenter implementation decides which
         * failures go to which.
         */
        fun onNetWorkFail(err: String)

        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        /**
         * The first parameter is spelled gguideLoginId here but guideLoginId in the Model, so
         * callers that use Kotlin named arguments on Presenter must use this spelling.
         */
        abstract fun getMemberList(
            gguideLoginId: String,
            current: Int,
            size: Int,
            searchCondition: String
        )
    }
}
