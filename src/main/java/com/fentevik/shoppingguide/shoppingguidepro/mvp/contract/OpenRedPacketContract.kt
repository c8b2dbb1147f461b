/*
 * Declares the MVP contract for opening a red packet. The Model returns an rx Observable of
 * BaseBean<OpenRedPacketBean>, and a Presenter bound to this View and Model hands the View the
 * bare bean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenRedPacketBean

import rx.Observable

interface OpenRedPacketContract {

    interface View: BaseView {

        /**
         * This takes the payload without its BaseBean wrapper, so whatever Presenter is bound here
         * has to unwrap the Model's result first.
         */
        fun onSucceed(data: OpenRedPacketBean)

        fun onFail(err: String)

        fun onNetWorkFail(err: String)

        fun hideRefresh()

    }

    interface Model: BaseModel {

        fun openRedPacket(guideLoginId: String, current: Int, size: Int): Observable<BaseBean<OpenRedPacketBean>>

    }

    abstract class Presenter: BasePresenter<View, Model>() {

        abstract fun openRedPacket(guideLoginId: String, current: Int, size: Int)

    }

}
