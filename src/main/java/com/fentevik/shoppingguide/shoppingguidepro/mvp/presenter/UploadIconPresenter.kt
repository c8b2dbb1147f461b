/*
 * Uploads a multipart file part for a guide login id through UploadIconModel and passes the
 * server's string data to the view on success. The init block sets mView and mModel before
 * uploadIcon can use them. Both an error and completion end in hideDialog, and a reply is split
 * into success or failure by its code string.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.UploadIconContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.UploadIconModel

import okhttp3.MultipartBody

class UploadIconPresenter(view: UploadIconContract.View) : UploadIconContract.Presenter(){

    init {
        mView = view
        mModel = UploadIconModel()
    }

    override fun uploadIcon(guideLoginId: String, body: MultipartBody.Part) {
        mModel.uploadIcon(guideLoginId,body)
                .subscribe(object :MySubscriber<BaseBean<String>>(){
                    override fun onCompleted() {
                        mView.hideDialog()
                    }
                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Errors go through onCompleted, so there is one place that hides the
                        // dialog.
                        onCompleted()
                    }
                    override fun onNext(bean: BaseBean<String>) {
                        // On code "200" the view receives only bean.data, not the whole bean. Any
                        // other code passes the server message to onFail.
                        when (bean.code) {
                            "200" ->mView.onSucceed(bean.data)//更新成功
                            else ->mView.onFail(bean.message)
                        }
                    }
                }).apply {
                    addSubscribe(this)
                }
    }
}
