/*
 * Sends a caller-built okhttp RequestBody, together with a guide login id, through
 * OpenBillCouponModel. It hands the returned OpenBillCouponBean list to the view. A dialog covers
 * the request from onStart until onCompleted, and onCompleted is reached on both the success path
 * and the error path.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillCouponBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OpenBillCouponContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.OpenBillCouponModel
import okhttp3.RequestBody

class OpenBillCouponPresenter(view: OpenBillCouponContract.View) : OpenBillCouponContract.Presenter() {
    init {
        mView = view
        mModel = OpenBillCouponModel()
    }

    /**
     * The body is passed to the model unchanged, so building it and setting its content type are
     * left to the caller.
     */
    override fun openBillCoupon(guideLoginId: String, body: RequestBody) {
        addSubscribe(mModel.openBillCoupon(guideLoginId, body)
                .subscribe(object : MySubscriber<BaseBean<List<OpenBillCouponBean>>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onNext(bean: BaseBean<List<OpenBillCouponBean>>) {
                        // Only "200" delivers bean.data. Other codes send bean.message to onFail
                        // instead.
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Calling onCompleted here hides the dialog when the request fails, the
                        // same way as after a normal finish.
                        onCompleted()
                    }
                })
        )
    }
}
