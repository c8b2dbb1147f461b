/*
 * Sends a promotion to members for a guide login id using a prepared request body, and reports the
 * result to the view. The constructor binds the view and creates the model. The subscriber shows a
 * dialog until completion or error.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PromotionToMemberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.PromotionToMemberModel
import okhttp3.RequestBody

class PromotionToMemberPresenter : PromotionToMemberContract.Presenter {

    constructor(view: PromotionToMemberContract.View) {
        mView = view
        mModel = PromotionToMemberModel()
    }

    override fun promotionToMember(guideLoginId: String, body: RequestBody) {
        addSubscribe(mModel
            .promotionToMember(guideLoginId, body).subscribe(object : MySubscriber<BaseBean<Any>>() {
                override fun onStart() {
                    mView.showDialog()
                }

                override fun onCompleted() {
                    mView.hideDialog()
                }

                override fun onMyError(s: String) {
                    super.onMyError(s)
                    mView.onFail(s)
                    // Calling onCompleted after onFail closes the dialog on the error path as
                    // well.
                    onCompleted()
                }

                override fun onNext(bean: BaseBean<Any>) {
                    when (bean.code) {
                        "200" -> {
                            // On a "200" code the whole BaseBean is given to onSucceed, not just
                            // its data, whose type here is only Any.
                            mView.onSucceed(bean)
                        }
                        else -> {
                            mView.onFail(bean.message)
                        }
                    }
                }
            }))
    }

}
