/*
 * Declares a paged material-list request for a store. The Presenter mirrors the Model's
 * parameters. The Model's Observable wraps an AllMaterialBean, which View.onSucceed takes.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.AllMaterialBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean

import rx.Observable

interface GetAllMaterialContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * The order is current, storeId, size, so storeId sits between the two paging Ints.
         * ClerkContract, by contrast, puts storeId last.
         */
        abstract fun getAllMaterial(guideLoginId: String, current: Int, storeId: String, size: Int)
    }


    interface Model : BaseModel {

        fun getAllMaterial(guideLoginId: String, current: Int, storeId: String, size: Int): Observable<BaseBean<AllMaterialBean>>
    }


    /**
     * Network failures use onNetWorkFail apart from onFail, and hideRefresh replaces dialog
     * callbacks.
     */
    interface View : BaseView {
        fun onSucceed(data: AllMaterialBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
        fun hideRefresh()
    }


}
