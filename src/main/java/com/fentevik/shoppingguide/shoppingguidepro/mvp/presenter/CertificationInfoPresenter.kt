/*
 * Loads a guide's certification details by login id and passes the CertificationInfoBean to the
 * view. The constructor binds the view and the model. certificationInfo subscribes to the model's
 * stream through addSubscribe. The view gets showDialog, then onSucceed with the data or onFail
 * with a message, then hideDialog.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.CertificationInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CertificationInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.CertificationInfoModel

class CertificationInfoPresenter(view: CertificationInfoContract.View): CertificationInfoContract.Presenter() {

    init {
        mView = view
        mModel = CertificationInfoModel()
    }


    override fun certificationInfo(guideLoginId: String) {
        addSubscribe(mModel.certificationInfo(guideLoginId).subscribe(object : MySubscriber<BaseBean<CertificationInfoBean>>() {
            override fun onStart() {
                mView.showDialog()
            }

            override fun onNext(bean: BaseBean<CertificationInfoBean>) {
                // Only the exact string "200" counts as success. Any other code, such as "500",
                // sends bean.message to onFail.
                when(bean.code){
                    "200" -> mView.onSucceed(bean.data)
                    else ->mView.onFail(bean.message)
                }
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Calling onCompleted here gives the error path the same hideDialog step, so the
                // dialog opened in onStart is always closed.
                onCompleted()
            }
        }))
    }
}
