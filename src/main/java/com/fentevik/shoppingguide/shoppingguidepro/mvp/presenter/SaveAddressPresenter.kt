/*
 * Saves an address, with name, telephone and district, for a member on behalf of a guide, and
 * reports the result to the address view. The init block binds the view and a SaveAddressModel.
 * saveAddress() passes all six fields to the model unchanged. It hides the dialog in onCompleted,
 * and on the error path it calls onCompleted directly.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SaveAddressContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.SaveAddressModel

class SaveAddressPresenter constructor(view: SaveAddressContract.View) : SaveAddressContract.Presenter() {

    init {
        this.mView = view
        this.mModel = SaveAddressModel()
    }


    override fun saveAddress(guideLoginId: String, address: String, districtId: String, memberId: String, name: String, telephone: String) {
        addSubscribe(mModel.saveAddress(guideLoginId, address, districtId, memberId, name, telephone)
                .subscribe(object : MySubscriber<BaseBean<Any>>() {
                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<Any>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean)
                            else -> mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
