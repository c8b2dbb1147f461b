/*
 * Declares the store-list request for a guide login. The Presenter mirrors the Model's single
 * guideLoginId argument. The Model's Observable carries a BaseBean holding a list of
 * StoreBean.RecordsBean, which is the same list type View.onSucceed takes.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreBean

import rx.Observable

class ClerkStoreContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        abstract fun getStoreQueryList(guideLoginId: String)
    }


    interface Model : BaseModel {

        fun getStoreQueryList(guideLoginId: String): Observable<BaseBean<List<StoreBean.RecordsBean>>>
    }


    /**
     * Unlike ClerkContract's View, this one has hideRefresh in place of dialog callbacks, and
     * keeps onFail and onNetWorkFail apart.
     */
    interface View : BaseView {
        fun onSucceed(data: List<StoreBean.RecordsBean>)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
        fun hideRefresh()
    }


}
