/*
 * Loads one page of members matching a search condition through GetMemberListModel and sends the
 * page to the contract view. Unlike most of these presenters, it splits failures into two kinds.
 * Transport errors go to onNetWorkFail, while server replies with a code other than "200" go to
 * onFail. A dialog is shown for the duration of each request.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetMemberListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetMemberListModel

/**
 * view is also kept as a public var property, besides being stored in mView.
 */
class GetMemberListPresenter(var view: GetMemberListContract.View):GetMemberListContract.Presenter(){
    init {
        mModel=GetMemberListModel()
        mView=view
    }
    override fun getMemberList(gguideLoginId: String, current: Int, size: Int, searchCondition: String) {
        // current, size and searchCondition pass straight to the model, so paging and filtering
        // are decided there and by the server.
        addSubscribe(mModel.getMemberList(gguideLoginId,current,size,searchCondition).subscribe(object :MySubscriber<BaseBean<RecentJoinListBean>>(){
            override fun onStart() {
                super.onStart()
                mView.showDialog()
            }
            override fun onCompleted() {
                mView.hideDialog()
            }
            override fun onMyError(s: String) {
                super.onMyError(s)
                // onNetWorkFail lets the view treat connection errors apart from server-side
                // rejections.
                mView.onNetWorkFail(s)
                onCompleted()
            }
            override fun onNext(bean: BaseBean<RecentJoinListBean>) {
               when(bean.code){
                   "200"->{
                       mView.onSucceed(bean.data)
                   }
                   else -> {
                       mView.onFail(bean.message)
                    }
                }

            }

        }))
    }

}
