/*
 * Declares the contract for a single item's SKU list, keyed by login id and itemId. The Model's
 * RxJava Observable emits a BaseBean wrapping GoodsSkuListBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsSkuListBean

import rx.Observable

/**
 * 商品sku列表
 */
interface GoodsSkuListContract {

    interface Model : BaseModel {
        fun
                /**
                 * itemId is a String, not a number. The Presenter method repeats both parameters
                 * in the same order.
                 */
                goodsSku(
            guideLoginId: String,
            itemId: String
        ): Observable<BaseBean<GoodsSkuListBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun onSucceed(data: GoodsSkuListBean)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun goodsSku(
            guideLoginId: String,
            itemId: String
        )
    }
}
