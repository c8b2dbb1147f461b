/*
 * Declares the paged, filtered contract for the goods list. The Presenter and Model both take
 * eight parameters in the same order, and the Model's RxJava Observable emits a BaseBean wrapping
 * GoodsListBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsListBean

import rx.Observable

/**
 * 商品列表
 */
interface GoodsListContract {

    interface Model : BaseModel {
        /**
         * The price bounds, filter type, goods type and item name are all Strings, so
         * priceLowerLimit and priceCap reach the Model as text, not numbers. Only current and size
         * are Int.
         */
        fun
                goodsList(
            guideLoginId: String,
            current: Int,
            size: Int,
            itemName: String,
            filterType: String,
            priceLowerLimit: String,
            priceCap: String,
            goodsType: String
        ): Observable<BaseBean<GoodsListBean>>
    }

    interface View : BaseView {
        /**
         * This View has no dialog calls. hideRefresh is its progress hook, and errors are split
         * between onFail and onNetWorkFail.
         */
        fun hideRefresh()
        fun onSucceed(data: GoodsListBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun goodsList(
            guideLoginId: String,
            current: Int,
            size: Int,
            itemName: String,
            filterType: String,
            priceLowerLimit: String,
            priceCap: String,
            goodsType: String
        )
    }
}
