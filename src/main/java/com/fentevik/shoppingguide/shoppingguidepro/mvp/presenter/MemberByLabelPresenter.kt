/*
 * Fetches members that match a label for a guide by sending a prebuilt RequestBody to
 * MemberByLabelModel, then passes bean.data or an error text to the view. Unlike the dialog-based
 * presenters it has no onStart, so nothing is shown when the request begins, and completion only
 * ends the view's refresh state.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberByLabelBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberByLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.MemberByLabelModel

import okhttp3.RequestBody

class MemberByLabelPresenter(view: MemberByLabelContract.View) : MemberByLabelContract.Presenter() {

    init {
        this.mView = view
        this.mModel = MemberByLabelModel()
    }

    override fun memberByLabel(guideLoginId: String, body: RequestBody) {
        addSubscribe(mModel.memberByLabel(guideLoginId, body).subscribe(object : MySubscriber<BaseBean<MemberByLabelBean>>(){
            override fun onCompleted() {
                mView.hideRefresh()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Stops the refresh after an error as well, so it ends on both the success and the
                // failure path.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<MemberByLabelBean>) {
                when(bean.code){
                    "200"->{
                        mView.onSucceed(bean.data)
                    }
                    else->{
                        // Any code other than "200" reports the server's message instead of the
                        // data.
                        mView.onFail(bean.message)
                    }
                }
            }

        }))
    }

}
