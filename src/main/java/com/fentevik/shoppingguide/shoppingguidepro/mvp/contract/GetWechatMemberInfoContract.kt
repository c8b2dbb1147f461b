/*
 * Declares the contract for fetching WechatMemberInfoBean from a login id, a code and a type. The
 * Model wraps the result in BaseBean inside an RxJava Observable.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WechatMemberInfoBean

import rx.Observable

/**
 * 查询微信会员信息
 */
interface GetWechatMemberInfoContract {

    interface Model : BaseModel {
        /**
         * The Presenter method declares the same three String parameters in the same order. All of
         * them are non-null, so a caller with no value for one must still pass a String.
         */
        fun getWechatMemberInfo(guideLoginId: String, code: String, type: String): Observable<BaseBean<WechatMemberInfoBean>>
    }

    interface View : BaseView {
        fun showDialog()
        fun onSucceed(data: WechatMemberInfoBean)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getWechatMemberInfo(guideLoginId: String, code: String, type: String)
    }
}
