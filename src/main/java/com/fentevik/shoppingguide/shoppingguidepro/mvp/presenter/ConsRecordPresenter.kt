/*
 * Fetches a page of consumption records for one member and hands them to the view. The constructor
 * sets mView and mModel. consRecords forwards the member id, the paging values current and size,
 * and the type string to the model, then subscribes and hides the dialog when the stream ends.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ConsRecordsBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ConsRecordsContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ConsRecordModel

class ConsRecordPresenter(view: ConsRecordsContract.View):ConsRecordsContract.Presenter(){
    init {
        mView = view
        mModel = ConsRecordModel()
    }
    override fun consRecords(guideLoginId: String, memberId: String, current: Int, size: Int, type: String) {
        addSubscribe(mModel.consRecords(guideLoginId, memberId, current, size, type)
                .subscribe(object : MySubscriber<BaseBean<ConsRecordsBean>>(){

                    override fun onCompleted(){
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Called by hand because Rx delivers no onCompleted after an error, so the
                        // dialog is hidden on this path as well.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<ConsRecordsBean>) {
                        // Only the string "200" counts as success and sends bean.data to
                        // onSucceed. Any other code, like transport errors in onMyError, ends in
                        // onFail.
                        when(bean.code){
                            "200"->mView.onSucceed(bean.data)
                            else->mView.onFail(bean.message)
                        }
                    }

                }))
    }
}
