/*
 * Declares a paged consumption-records request for one member. The Presenter and the Model share
 * the parameter list guideLoginId, memberId, current, size and type. The Model's Observable wraps
 * a ConsRecordsBean, which View.onSucceed receives.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ConsRecordsBean

import rx.Observable

interface ConsRecordsContract {


    abstract class Presenter : BasePresenter<View, Model>() {

        /**
         * Here type is a String, whereas ClerkContract passes its type as an Int.
         */
        abstract fun consRecords(guideLoginId: String, memberId: String,current:Int,size:Int,type:String)
    }


    interface Model : BaseModel {

        fun consRecords(guideLoginId: String, memberId: String,current:Int,size:Int,type:String): Observable<BaseBean<ConsRecordsBean>>
    }


    /**
     * This View has hideDialog without a matching showDialog, and it has no onNetWorkFail.
     */
    interface View : BaseView {
        fun onSucceed(data: ConsRecordsBean)
        fun onFail(err: String)
        fun hideDialog()
    }


}
