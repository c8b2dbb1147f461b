/*
 * Requests a guide's labels through GetInterLabelModel and reports the outcome to the contract
 * view. Requests show a dialog for their duration. Failures reach the view through onFail from two
 * sources: a transport error message, or a server reply whose code is not "200".
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.InterLabelBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetInterLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetInterLabelModel

/**
 * 获取导购标签
 */
class GetInterlabelPresenter constructor(view: GetInterLabelContract.View) : GetInterLabelContract.Presenter() {
    init {
        this.mView = view
        this.mModel = GetInterLabelModel()
    }

    override fun getInterlabel(guideLoginId: String) {
        // The subscription goes to the base presenter's addSubscribe rather than being kept in
        // this class.
        addSubscribe(mModel.getInterlabel(guideLoginId).subscribe(object : MySubscriber<BaseBean<InterLabelBean>>(){
            override fun onStart() {
                // The base onStart runs first, and the dialog is shown after it.
                super.onStart()
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // onCompleted is called after onFail so the dialog is hidden on the error path as
                // well.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<InterLabelBean>) {
                when(bean.code){
                    "200" -> {
                        mView.onSucceed(bean.data)
                    }
                    else ->{
                        mView.onFail(bean.message)
                    }
                }
            }

        }))
    }
}
