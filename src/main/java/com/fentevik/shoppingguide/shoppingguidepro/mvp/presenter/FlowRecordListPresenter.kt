/*
 * Loads one page of flow records from FlowRecordListModel for a guide login id and a month. The
 * current and size values are passed straight through as paging values. No progress dialog is
 * shown, and the view's refresh state is ended on completion and on error alike.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.FlowRecordListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.FlowRecordListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.FlowRecordListModel

class FlowRecordListPresenter(view: FlowRecordListContract.View) : FlowRecordListContract.Presenter() {

    init {
        mView = view
        mModel = FlowRecordListModel()
    }

    override fun flowRecordList(guideLoginId: String,current:Int,size:Int,month:String) {
        addSubscribe(mModel.flowRecordList(guideLoginId, current, size, month).subscribe(object : MySubscriber<BaseBean<FlowRecordListBean>>(){
            override fun onCompleted() {
                mView.hideRefresh()

            }

            override fun onMyError(msg: String) {
                super.onMyError(msg)
                // Subscription errors go to onNetWorkFail. This keeps them apart from onFail,
                // which receives only the messages of non-"200" replies, so the view can handle
                // the two cases differently.
                mView.onNetWorkFail(msg)
                onCompleted()
            }

            override fun onNext(bean: BaseBean<FlowRecordListBean>) {
                when(bean.code){
                    "200" -> mView.onSucceed(bean.data as FlowRecordListBean)
                    else -> mView.onFail(bean.message)
                }
            }

        }))
    }
}
