/*
 * Submits a pay password for a guide by passing the login id and a ready-made request body through
 * the model, then reports the result to the view. The request runs between showDialog and
 * hideDialog. The body is forwarded unchanged, so the caller builds its contents.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SetPayPasswordContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.SetPayPasswordModel
import okhttp3.RequestBody

class SetPayPasswordPresenter(view: SetPayPasswordContract.View) : SetPayPasswordContract.Presenter(){
    init {
       this.mView = view
       this.mModel = SetPayPasswordModel()
    }

    override fun setPayPassword(guideLoginId: String, body: RequestBody) {
        addSubscribe(mModel.setPayPassword(guideLoginId, body)
                .subscribe(object : MySubscriber<BaseBean<Any>>(){
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Calling onCompleted from the error handler closes the dialog on failure,
                        // since a stream that errors skips completion.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<Any>) {
                        // Only the exact string "200" succeeds and passes the whole bean on; any
                        // other code, such as "201", sends the bean's message to onFail.
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean)
                            else -> mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
