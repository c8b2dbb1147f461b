/*
 * Fetches a guide's account information and forwards it to the view. The constructor binds the
 * supplied view and a fresh GuideAccountInfoModel to the inherited mView and mModel, which must
 * both be set before guideAccountInfo runs. The subscriber opens a dialog in onStart and closes it
 * in onCompleted, and the subscription is handed to addSubscribe.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideAccountInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideAccountInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GuideAccountInfoModel

class GuideAccountInfoPresenter constructor(view: GuideAccountInfoContract.View) : GuideAccountInfoContract.Presenter() {

    init {
        mView = view
        mModel = GuideAccountInfoModel()
    }

    override fun guideAccountInfo(guideLoginId: String) {
        addSubscribe(mModel.guideAccountInfo( guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<GuideAccountInfoBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onNext(bean: BaseBean<GuideAccountInfoBean>) {
                        // Only a code equal to "200" counts as success and passes bean.data on;
                        // every other code, null included, reports bean.message through onFail.
                        when (bean.code) {
                            "200" -> {
                                mView.onSucceed(bean.data)
                            }
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Invoking onCompleted reuses its dialog dismissal, so an error does not
                        // leave the dialog on screen.
                        onCompleted()
                    }
                }))
    }
}
