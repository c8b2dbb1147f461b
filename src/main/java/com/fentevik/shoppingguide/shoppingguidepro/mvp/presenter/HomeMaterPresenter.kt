/*
 * Fetches home material for a guide login id and store id through HomeMaterialModel and passes the
 * outcome to the view. The constructor sets mView and mModel. homeMaterial then subscribes to the
 * model's call and registers the subscription with addSubscribe. The subscriber drives the view:
 * showDialog at start, onSucceed or onFail for each response, and hideDialog at the end.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeMaterialBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HomeMaterialContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.HomeMaterialModel

/**
 * Presenter for the home material request.
 */
class HomeMaterPresenter( view: HomeMaterialContract.View) : HomeMaterialContract.Presenter() {

    /**
     * 初始化Model 为了避免空指针
     */
    init {
        mView = view
        mModel = HomeMaterialModel()
    }


    override fun homeMaterial(guideLoginId: String, storeId: String) {
        addSubscribe(mModel.homeMaterial(guideLoginId,storeId)
                .subscribe(object : MySubscriber<BaseBean<HomeMaterialBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Calling onCompleted by hand after an error is what closes the dialog
                        // opened in onStart. The error text has already gone to onFail by then.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<HomeMaterialBean>) {
                        // Only the exact string "200" counts as success. Any other code, such as
                        // "500", sends the server's message to onFail instead of the data.
                        when (bean.code) {
                            "200" ->
                                mView.onSucceed(bean.data as HomeMaterialBean)
                            else -> {
                                mView.onFail(bean.message)
                            }
                        }
                    }


                }))
    }
}
