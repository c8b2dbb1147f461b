/*
 * Fetches member counts for a guide through GetMemberCountModel and reports them to the contract
 * view. The view gets GetMemberCountBean data on a "200" code, and gets a message through onFail
 * for any other code or for an error. The dialog is hidden once the request completes or fails.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetMemberCountBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetMemberCountConstract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetMemberCountModel

class GetMemberCountPresent(view:GetMemberCountConstract.View) : GetMemberCountConstract.Presenter() {
    init {
        mView = view
        mModel = GetMemberCountModel()
    }
    override fun getMemberCount(guideLoginId: String) {
        // This subscriber overrides no onStart, so no showDialog call is made here, but hideDialog
        // still runs at the end.
        addSubscribe(mModel.getMemberCount(guideLoginId).subscribe(
                object : MySubscriber<BaseBean<GetMemberCountBean>>(){
                    override fun onCompleted() {
                        mView.hideDialog()
                    }
                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Calling onCompleted here makes the error path end with hideDialog as
                        // well.
                        onCompleted()
                    }
                    override fun onNext(bean: BaseBean<GetMemberCountBean>) {
                        // For example, code "200" passes bean.data to onSucceed; code "401" passes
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
                }
        ))
    }


}
