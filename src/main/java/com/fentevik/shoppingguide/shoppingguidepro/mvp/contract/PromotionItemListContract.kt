/*
 * Declares the MVP contract for paging through the items of a promotion coupon, chosen by
 * promotionCouponId with current and size. The View gets a PromotionItemListBean page or one of
 * two failure callbacks.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionItemListBean

import rx.Observable

interface PromotionItemListContract {

    interface View: BaseView {

        fun onSucceed(data: PromotionItemListBean)

        fun onFail(err: String)

        /**
         * Both failure callbacks take just a message string, so any error detail beyond text has
         * to be folded into that string.
         */
        fun onNetWorkFail(err: String)

        fun hideRefresh()

    }

    interface Model: BaseModel {

        fun promotionItemList(guideLoginId: String, current: Int, size: Int, promotionCouponId: String): Observable<BaseBean<PromotionItemListBean>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun promotionItemList(guideLoginId: String, current: Int, size: Int, promotionCouponId: String)

    }

}
