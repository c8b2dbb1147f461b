/*
 * Fetches the withdrawal records of one month for a guide login id and passes the
 * WithdrawalRecordListBean to the view. When the request ends or fails, the presenter hides the
 * view's refresh indicator instead of a dialog. Errors raised through onMyError and replies with a
 * failing code go to different view methods, so the view can tell them apart.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalRecordListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.WithdrawalRecordListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.WithdrawalRecordListModel

class WithdrawalRecordListPresenter(view: WithdrawalRecordListContract.View): WithdrawalRecordListContract.Presenter(){

    init {
        mView = view
        mModel = WithdrawalRecordListModel()
    }


    override fun withdrawalRecordList(guideLoginId: String, month: String) {
        mModel.withdrawalRecordList(guideLoginId, month)
                .subscribe(object :MySubscriber<BaseBean<WithdrawalRecordListBean>>(){
                    override fun onCompleted() {
                        mView.hideRefresh()
                    }
                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        // Subscriber errors go to onNetWorkFail, while a reply with a code other
                        // than "200" goes to onFail with the server message.
                        mView.onNetWorkFail(s)
                        // Calling onCompleted stops the refresh indicator after an error too.
                        onCompleted()
                    }
                    override fun onNext(bean: BaseBean<WithdrawalRecordListBean>) {
                        when (bean.code) {
                            "200" ->mView.onSucceed(bean.data)//获取成功
                            else ->mView.onFail(bean.message)
                        }
                    }
                }).apply {
                    addSubscribe(this)
                }
    }
}
