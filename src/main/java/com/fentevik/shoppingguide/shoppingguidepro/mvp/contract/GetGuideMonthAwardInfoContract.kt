/*
 * Declares the contract for a guide's monthly award data keyed by one login id. The Model returns
 * an RxJava Observable of BaseBean wrapping GuideMonthAwardBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideMonthAwardBean

import rx.Observable

/**
 * 导购月成绩
 */
interface GetGuideMonthAwardInfoContract {

    interface Model : BaseModel {
        fun getGuideMonthAwardInfo(guideLoginId: String): Observable<BaseBean<GuideMonthAwardBean>>
    }

    interface View : BaseView {
        fun showDialog()
        /**
         * Receives the bean already taken out of its BaseBean, while onFail gets only a message
         * string, so the View never sees the wrapper.
         */
        fun onSucceed(data: GuideMonthAwardBean)
        fun onFail(err: String)
        fun hideDialog()

    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getGuideMonthAwardInfo(guideLoginId: String)
    }
}
