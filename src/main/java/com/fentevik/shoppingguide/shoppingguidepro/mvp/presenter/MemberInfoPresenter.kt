/*
 * Loads one member's details for a guide from MemberInfoModel and shows them in the view, opening
 * a dialog when the subscription starts and closing it when the stream completes or fails. Both a
 * request's error text and the message from a reply whose code is not "200" reach the view through
 * onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.MemberInfoModel

class MemberInfoPresenter(view: MemberInfoContract.View) : MemberInfoContract.Presenter() {

    init {
        this.mView = view
        this.mModel =
            MemberInfoModel()
    }

    override fun memberInfo(guideLoginId: String, memberId: String) {
        addSubscribe(mModel.memberInfo(guideLoginId, memberId).subscribe(object : MySubscriber<BaseBean<MemberInfoBean>>(){
            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Called directly so the dialog is closed even though the request failed.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<MemberInfoBean>) {
                // Only the exact string "200" counts as success; the when branch compares the code
                // by value.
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
