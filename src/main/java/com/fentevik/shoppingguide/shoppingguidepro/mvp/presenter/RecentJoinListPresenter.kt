/*
 * Loads one page of recently joined members for a guide and passes it to the list view. The init
 * block stores the same view in both its own view field and the inherited mView, and creates a
 * RecentJoinListModel. recenJoinList() passes the paging and sort arguments to the model unchanged
 * and shows a loading dialog around the call.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.RecentJoinListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.RecentJoinListModel

class RecentJoinListPresenter constructor(view:RecentJoinListContract.View):RecentJoinListContract.Presenter(){
    /**
     * Holds the same object as mView, since both are set from the constructor argument.
     */
    var view:RecentJoinListContract.View
    init {
        this.view=view
        this.mModel= RecentJoinListModel()
        this.mView=view
    }
    override fun recenJoinList(gguideLoginId: String, current: Int, size: Int, sort: Int, type: Int) {
        addSubscribe(mModel.recenJoinList(gguideLoginId, current, size, sort, type)
                .subscribe(object : MySubscriber<BaseBean<RecentJoinListBean>>() {
                    override fun onStart() {
                        super.onStart()
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        // Stream errors go to onNetWorkFail rather than onFail, so the view can
                        // tell them apart from a server reply whose code is not "200".
                        mView.onNetWorkFail(s)
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<RecentJoinListBean>) {
                        // For code "200" only bean.data reaches onSucceed, not the wrapping bean.
                        when(bean.code){
                            "200"->mView.onSucceed(bean.data)
                            else->mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
