/*
 * Calls GetCodeModel.getCode with a telephone number and a template code, and the view's dialog is
 * shown while the request runs. On a "200" reply the String data is handed to onSucceed. Otherwise
 * the reply message goes to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetCodeModel

class GetCodePresenter(view: GetCodeContract.View) : GetCodeContract.Presenter(){

    init {
        mModel = GetCodeModel()
        mView = view
    }

    override fun getCode(telephone: String, templateCode: String) {
        addSubscribe((mModel.getCode(telephone,templateCode)).subscribe(object : MySubscriber<BaseBean<String>>(){
            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(msg: String) {
                super.onMyError(msg)
                mView.onFail(msg)
                // Calls onCompleted after reporting the error so the dialog is hidden on failure
                // too.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<String>) {
                // The cast on a "200" reply expects the String data to be present.
                when(bean.code){
                    "200" -> mView.onSucceed(bean.data as String)
                    else -> mView.onFail(bean.message)
                }
            }

        }))
    }

}
