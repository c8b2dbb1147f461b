/*
 * Declares the MVP contract for listing members for a promotion coupon filtered by label ids. The
 * result is a List of PromMemberHDListBean, both inside BaseBean and at the View.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromMemberHDListBean

import rx.Observable

interface PromMemberHDListContract {

    interface View: BaseView {

        fun onSucceed(data: List<PromMemberHDListBean>)

        fun onFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        /**
         * Here labelIds is a non-null List, unlike in PromotionMemberListContract where it may be
         * null. An empty list still satisfies the type.
         */
        fun promMemberHDList(guideLoginId: String, labelIds: List<String>, promotionCouponId: String): Observable<BaseBean<List<PromMemberHDListBean>>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun promMemberHDList(guideLoginId: String, labelIds: List<String>, promotionCouponId: String)

    }

}
