/*
 * Declares the Model, View and Presenter for a paged HotGoodsListBean filtered by a dateRange
 * string. The Presenter mirrors the Model's four parameters in order and returns nothing.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HotGoodsListBean
import rx.Observable

interface HotGoodsListContract {
    interface Model : BaseModel {
        fun getGuideRecommendGoods(guideLoginId: String, dateRange: String, current: Int, size: Int): Observable<BaseBean<HotGoodsListBean>>
    }

    /**
     * Combines the dialog pair with two failure callbacks. onSucceed takes the unwrapped
     * HotGoodsListBean, not the BaseBean the Model emits.
     */
    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onSucceed(data: HotGoodsListBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getGuideRecommendGoods(guideLoginId: String, dateRange: String, current: Int, size: Int)
    }
}
