/*
 * Fetches the first-level district list for a guide login and gives it to the view as a list of
 * OneLevelDistrictBean. Control runs from oneLevelDistrict through the model's observable into the
 * anonymous subscriber. The subscriber opens a dialog in onStart, reports the result in onNext or
 * onMyError, and closes the dialog in onCompleted.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OneLevelDistrictBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OneLevelDistrictContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.OneLevelDistrictModel

class OneLevelDistrictPresenter(view: OneLevelDistrictContract.View) : OneLevelDistrictContract.Presenter(){

    init {
        mView = view
        mModel = OneLevelDistrictModel()
    }

    override fun oneLevelDistrict(guideLoginId: String) {
        addSubscribe(mModel.oneLevelDistrict(guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<List<OneLevelDistrictBean>>>() {

                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onNext(bean: BaseBean<List<OneLevelDistrictBean>>) {
                        // A "200" code forwards bean.data. Any other code forwards bean.message to
                        // onFail, so the view sees server rejections through the same callback as
                        // request errors.
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // The error path ends by calling onCompleted, so the dialog from onStart
                        // does not stay open after a failure.
                        onCompleted()
                    }
                })
        )
    }
}
