/*
 * Requests OpenRedPacketBean data for a guide login, using the paging values current and size. It
 * feeds the result to a view that uses a refresh indicator instead of a dialog. There is no
 * onStart override, so nothing is shown by this presenter when the request begins.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenRedPacketBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OpenRedPacketContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.OpenRedPacketModel

class OpenRedPacketPresenter(view: OpenRedPacketContract.View) : OpenRedPacketContract.Presenter() {

    init {
        mView = view
        mModel = OpenRedPacketModel()
    }

    /**
     * current and size go straight to the model, and no range check is made here.
     */
    override fun openRedPacket(guideLoginId: String, current: Int, size: Int) {
        addSubscribe(mModel.openRedPacket(guideLoginId, current, size)
                .subscribe(object : MySubscriber<BaseBean<OpenRedPacketBean>>() {
                    override fun onNext(bean: BaseBean<OpenRedPacketBean>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                    // This ends the refresh on normal completion. onMyError calls it as well, so
                    // the refresh also stops after a failure.
                    override fun onCompleted() {
                        mView.hideRefresh()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        // Request errors go to onNetWorkFail, which is kept apart from onFail.
                        // onFail only receives replies whose code is not "200", so the view can
                        // tell the two cases apart.
                        mView.onNetWorkFail(s)
                        onCompleted()
                    }
                })
        )
    }
}
