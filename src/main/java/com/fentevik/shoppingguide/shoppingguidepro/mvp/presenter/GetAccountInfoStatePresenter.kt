/*
 * Requests the account info state for a guide login id from GetAccountInfoStateModel. On a "200"
 * reply it hands the unwrapped AccountInfoStateBean to the view. The dialog is shown in onStart
 * and hidden in onCompleted, which onMyError also calls, so it closes whether the request succeeds
 * or fails.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.AccountInfoStateBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetAccountInfoStateContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetAccountInfoStateModel

class GetAccountInfoStatePresenter(view: GetAccountInfoStateContract.View) : GetAccountInfoStateContract.Presenter() {

    init {
        mView = view
        mModel = GetAccountInfoStateModel()
    }

    override fun getAccountInfoState(guideLoginId: String) {
        addSubscribe(mModel.getAccountInfoState(guideLoginId).subscribe(object : MySubscriber<BaseBean<AccountInfoStateBean>>(){
            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(msg: String) {
                super.onMyError(msg)
                mView.onFail(msg)
                onCompleted()
            }

            override fun onNext(bean: BaseBean<AccountInfoStateBean>) {
                // Only the string "200" counts as success, and the cast expects data to be present
                // then. Every other code passes the reply message to onFail.
                when(bean.code){
                    "200" -> mView.onSucceed(bean.data as AccountInfoStateBean)
                    else -> mView.onFail(bean.message)
                }
            }

        }))
    }

}
