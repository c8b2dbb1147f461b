/*
 * Loads a page of messages for a guide through GetMessageListModel and hands it to the contract
 * view. The request ends with hideRefresh, not with a dialog, which fits a pull-to-refresh list.
 * Transport errors go to onNetWorkFail, and server codes other than "200" go to onFail with the
 * server's message.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MessageListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetMessageListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetMessageListModel

class GetMessageListPresenter(view:GetMessageListContract.View) : GetMessageListContract.Presenter() {
    init {
        mView=view
        mModel=GetMessageListModel()
    }
    /**
     * 获取消息列表
     */
    override fun getMessageList(guideLoginId:String, current:Int, size:Int) {
        // The guide id, current and size are forwarded unchanged; this class neither tracks nor
        // advances the page.
        addSubscribe(mModel.getMessageList(guideLoginId, current,size).subscribe(object :MySubscriber<BaseBean<MessageListBean>>(){
            override fun onCompleted() {
                // hideRefresh runs on both success and error, because onMyError calls onCompleted
                // too.
                mView.hideRefresh()
            }
            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onNetWorkFail(s)
                onCompleted()
            }
            override fun onNext(bean: BaseBean<MessageListBean>) {

                // A "200" code hands the MessageListBean data to onSucceed; any other code hands
                // bean.message to onFail.
                when(bean.code){
                    "200"->{
                        mView.onSucceed(bean.data)
                    }
                    else->{
                        mView.onFail(bean.message)
                    }
                }

            }

        }))

    }
}
