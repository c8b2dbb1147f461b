/*
 * Loads a member's address list for a guide and shows it in the view: init wires
 * MemberAddressListModel to the view, memberAddress passes both ids to the model, and the
 * subscriber registered through addSubscribe brackets the request with a dialog and hands the list
 * or an error text to the view.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberAddressListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberAddressListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.MemberAddressListModel

class MemberAddressListPresenter(view: MemberAddressListContract.View) : MemberAddressListContract.Presenter(){

    init {
        this.mModel = MemberAddressListModel()
        this.mView = view
    }

    override fun memberAddress(guideLoginId: String, memberId: String) {
        addSubscribe(mModel.memberAddress(guideLoginId, memberId).subscribe(object : MySubscriber<BaseBean<List<MemberAddressListBean>>>(){
            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Closes the dialog after a request error, a job that onCompleted otherwise does
                // alone.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<List<MemberAddressListBean>>) {
                when(bean.code){
                    "200"->{
                        // bean.data is passed as it is, so an empty list still counts as success.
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
