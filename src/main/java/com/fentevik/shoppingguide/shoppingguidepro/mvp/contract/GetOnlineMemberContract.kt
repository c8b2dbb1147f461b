/*
 * Declares the contract for the online member list keyed by login id. The Model's RxJava
 * Observable emits a BaseBean holding a list of GetOnlineMemberBean, and the View gets that list
 * or an error string.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetOnlineMemberBean

import rx.Observable

/**
 * 在线会员列表
 */
interface GetOnlineMemberContract {

    interface Model : BaseModel {
        fun getOnlineMember(
            guideLoginId: String

        ): Observable<BaseBean<List<GetOnlineMemberBean>>>
    }

    /**
     * This View has no onNetWorkFail, so onFail is its only error callback, and hideRefresh is its
     * only progress hook.
     */
    interface View : BaseView {
        fun onSucceed(data: List<GetOnlineMemberBean>)
        fun onFail(err: String)
        fun hideRefresh()
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getOnlineMember(
            guideLoginId: String

        )
    }
}
