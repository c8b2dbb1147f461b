/*
 * Loads a guide's monthly award info through GetGuideMonthAwardInfoModel and hands it to the
 * contract view. Each call shows a dialog when the subscription starts and hides it when the
 * request completes or fails. A reply whose code is "200" sends its data to onSucceed, and any
 * other reply sends its message to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideMonthAwardBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetGuideMonthAwardInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetGuideMonthAwardInfoModel

class GetGuideMonthAwardInfoPresenter(view: GetGuideMonthAwardInfoContract.View) : GetGuideMonthAwardInfoContract.Presenter() {
    init {
        mView = view
        mModel = GetGuideMonthAwardInfoModel()
    }

    override fun getGuideMonthAwardInfo(guideLoginId: String) {
        addSubscribe(mModel.getGuideMonthAwardInfo(guideLoginId).subscribe(object : MySubscriber<BaseBean<GuideMonthAwardBean>>() {
            override fun onNext(bean: BaseBean<GuideMonthAwardBean>) {
                when (bean.code) {
                    "200" -> {
                        // bean.data goes to the view unchecked, so the view has to cope with
                        // whatever the server put there.
                        mView.onSucceed(bean.data)
                    }
                    else -> {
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
                // Calling onCompleted by hand hides the dialog on the error path too, after the
                // view has been told about the failure.
                onCompleted()
            }

        }))
    }
}
