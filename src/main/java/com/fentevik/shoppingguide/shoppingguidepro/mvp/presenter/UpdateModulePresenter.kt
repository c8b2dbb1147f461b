/*
 * Sends a common-module update for a guide login id through UpdateModuleModel and reports the
 * outcome to the view. The init block stores the view and model in the base presenter's mView and
 * mModel, and updateCommonModule relies on that having run. Each call shows the dialog on start,
 * hides it on completion or error, and decides success or failure from the reply's code string.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.UpdateModuleContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.UpdateModuleModel

import okhttp3.RequestBody

class UpdateModulePresenter(view: UpdateModuleContract.View) : UpdateModuleContract.Presenter(){

    init {
        mView = view
        mModel = UpdateModuleModel()
    }

    override fun updateCommonModule(guideLoginId: String, body: RequestBody) {
        mModel.updateCommonModule(guideLoginId,body)
                .subscribe(object :MySubscriber<BaseBean<Any>>(){
                    override fun onStart() {
                        mView.showDialog()
                    }
                    override fun onCompleted() {
                        mView.hideDialog()
                    }
                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Calling onCompleted directly after onFail means an error closes the
                        // dialog the same way a normal finish does.
                        onCompleted()
                    }
                    override fun onNext(bean: BaseBean<Any>) {
                        // Only the exact string "200" counts as success, and the view then gets
                        // the whole bean. Any other code sends bean.message to onFail.
                        when (bean.code) {
                            "200" ->mView.onSucceed(bean)//更新成功
                            else ->mView.onFail(bean.message)
                        }
                    }
                }).apply {
                    // The subscription is handed to addSubscribe from the base presenter instead
                    // of being dropped.
                    addSubscribe(this)
                }
    }
}
