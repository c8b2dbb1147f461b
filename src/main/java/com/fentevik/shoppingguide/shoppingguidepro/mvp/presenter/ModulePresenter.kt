/*
 * Loads the common module data for a guide login and hands the ModuleBean inside the reply to the
 * view. A progress dialog stays up while the request is pending. The same view object is held both
 * in the view property and in mView, and the callbacks use mView.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ModuleBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ModuleContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ModuleModel

class ModulePresenter(var view: ModuleContract.View) : ModuleContract.Presenter() {
    init {
        // Both fields are set in init, so getCommonModule can be called right after construction.
        mModel = ModuleModel()
        mView = view
    }

    override fun getCommonModule(guideLoginId: String) {
        addSubscribe(mModel.getCommonModule(guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<ModuleBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onNext(bean: BaseBean<ModuleBean>) {
                        // A "200" code passes bean.data to onSucceed. Any other code passes
                        // bean.message to onFail.
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // This hides the dialog after the failure is reported, because this
                        // override of onCompleted is the only place the dialog is hidden.
                        onCompleted()
                    }
                })
        )
    }

}
