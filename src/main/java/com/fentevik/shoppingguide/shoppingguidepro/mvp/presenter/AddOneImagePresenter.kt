/*
 * Uploads a single multipart image part for a guide through AddOneImageModel and gives the view
 * the string returned in data. Unlike the sibling presenters, it does not override onStart, so it
 * never calls showDialog, but it still calls hideDialog on completion and on error. Code "200"
 * passes bean.data to onSucceed; other codes and errors go to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddOneImageContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.AddOneImageModel
import okhttp3.MultipartBody

class AddOneImagePresenter : AddOneImageContract.Presenter {

     constructor(view: AddOneImageContract.View) {
        mView = view
        mModel = AddOneImageModel()
    }

    /**
     * body must already be a complete multipart part, because this method forwards it without
     * change.
     */
    override fun addOneImage(guideLoginId: String, body: MultipartBody.Part) {
        addSubscribe(mModel.addOneImage(guideLoginId, body)
                .subscribe(object : MySubscriber<BaseBean<String>>() {
                    override fun onCompleted() {
                        mView!!.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView!!.onFail(s)
                        // Calling onCompleted here runs hideDialog on failure as well.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<String>) {
                        when (bean.code) {
                            "200" -> mView!!.onSucceed(bean.data)
                            else -> mView!!.onFail(bean.message)
                        }
                    }
                }))
    }
}
