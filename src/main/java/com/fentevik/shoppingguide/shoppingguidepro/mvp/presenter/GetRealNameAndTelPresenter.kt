/*
 * Fetches the guide's verified name and phone for a login id and hands the result to the view. The
 * constructor puts a fresh model and the given view into the inherited fields, and
 * getRealNameAndTel subscribes to the model's call and registers the subscription through
 * addSubscribe. A loading dialog shows on start and hides on completion. A reply with code "200"
 * goes to onSucceed; any other code, and any error, goes to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.RealNameAndTelBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetRealNameAndTelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetRealNameAndTelModel

/**
 * Presenter for the guide's verified name and phone.
 */
class GetRealNameAndTelPresenter(view: GetRealNameAndTelContract.View) : GetRealNameAndTelContract.Presenter() {
    init {
        mModel = GetRealNameAndTelModel()
        mView = view
    }

    override fun getRealNameAndTel(guideLoginId: String) {
        addSubscribe(mModel.getRealNameAndTel(guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<RealNameAndTelBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Calls onCompleted by hand so the dialog also hides when the call ends in
                        // an error.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<RealNameAndTelBean>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
