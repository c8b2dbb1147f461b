/*
 * Fetches express tracking records for a guide, company and number through GetExpressInfoModel and
 * passes the result to the contract view. The constructor wires view and model, and getExpressInfo
 * subscribes with a MySubscriber that shows a dialog at start, hides it when the request completes
 * or fails, and sorts replies by their code string.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ExpressInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetExpressInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetExpressInfoModel

class GetExpressInfoPresenter(view: GetExpressInfoContract.View) :GetExpressInfoContract.Presenter(){
    init {
        // mView and mModel live in the contract base and must be set here, because getExpressInfo
        // reads both.
        mView = view
        mModel = GetExpressInfoModel()
    }

    override fun getExpressInfo(guideLoginId: String, company: String, number: String) {
        addSubscribe(mModel.getExpressInfo(guideLoginId, company, number).subscribe(object : MySubscriber<BaseBean<List<ExpressInfoBean>>>(){
            override fun onNext(bean: BaseBean<List<ExpressInfoBean>>) {
                // Only the exact string "200" counts as success; a code such as "500" goes to
                // onFail with the server's message.
                when(bean.code){
                    "200" -> {
                        mView.onSucceed(bean.data)
                    }
                    else ->{
                        mView.onFail(bean.message)
                    }
                }
            }

            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                onCompleted()
            }

        }))
    }
}
