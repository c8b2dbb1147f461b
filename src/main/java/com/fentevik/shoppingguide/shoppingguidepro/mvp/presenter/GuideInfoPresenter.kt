/*
 * Loads a guide's profile information and shows it through the view. The view is also kept as the
 * public property view in addition to being stored in mView; mModel becomes a new GuideInfoModel.
 * The subscriber brackets the request with showDialog and hideDialog, and the subscription is
 * passed to addSubscribe.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GuideInfoModel

class GuideInfoPresenter constructor(var view: GuideInfoContract.View) : GuideInfoContract.Presenter() {

    init {
        mModel = GuideInfoModel()
        mView = view
    }

    override fun guideInfo(guideLoginId: String) {
        addSubscribe(mModel.guideInfo( guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<GuideInfoBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onNext(bean: BaseBean<GuideInfoBean>) {
                        // Exactly "200" means success and delivers bean.data; any other value
                        // falls to onFail with bean.message.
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
                        // Calling onCompleted here lets its hideDialog run after an error as well,
                        // so the dialog does not stay open.
                        onCompleted()
                    }
                }))
    }
}
