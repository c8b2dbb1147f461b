/*
 * Declares the MVP contract for fetching members by promotionId, skuId, memberName and optional
 * labelIds. The View receives a List of PromotionMemberListBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionMemberListBean

import rx.Observable

interface PromotionMemberListContract {

    interface View: BaseView {

        fun onSucceed(data: List<PromotionMemberListBean>)

        fun onFail(err: String)

        fun showDialog()

        fun hideDialog()

    }

    interface Model: BaseModel {

        /**
         * Because labelIds is nullable here, implementations must accept null as well as an empty
         * list. The parameters memberName, promotionId and skuId stay non-null Strings.
         */
        fun promotionMemberList(guideLoginId: String, labelIds: List<String>?, memberName: String, promotionId: String, skuId: String): Observable<BaseBean<List<PromotionMemberListBean>>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun promotionMemberList(guideLoginId: String, labelIds: List<String>?, memberName: String, promotionId: String, skuId: String)

    }

}
