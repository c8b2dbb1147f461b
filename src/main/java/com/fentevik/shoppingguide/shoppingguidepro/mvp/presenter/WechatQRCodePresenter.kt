/*
 * Asks WechatQRCodeModel to generate a WeChat QR code and gives the resulting string data to the
 * view. generateWechatQRCode passes its eight arguments straight through in the same order, so the
 * model's parameter order must match. The subscriber shows the dialog on start, hides it on
 * completion or error, and picks success or failure from the reply code. The init block must set
 * mView and mModel before any call.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.WechatQRCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.WechatQRCodeModel

class WechatQRCodePresenter (view: WechatQRCodeContract.View) : WechatQRCodeContract.Presenter(){
    init {
        mView = view
        mModel = WechatQRCodeModel()
    }

    override fun generateWechatQRCode(guideLoginId: String, type: Int,
                                      wechatType: Int, hyaline: Boolean,
                                      merchantId: String, goodsId: String,
                                      page: String, inviteeInvitationCode: String) {
        mModel.generateWechatQRCode(guideLoginId, type, wechatType,
                hyaline, merchantId, goodsId, page, inviteeInvitationCode)
                .subscribe(object : MySubscriber<BaseBean<String>>(){


                    override fun onStart() {
                        super.onStart()
                        mView.showDialog()
                    }


                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // onCompleted is called directly after reporting the error, so the dialog
                        // also closes when the request fails.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<String>) {
                        // A code of "200" sends bean.data to onSucceed. Any other code, including
                        // null, falls to else and sends bean.message to onFail.
                        when (bean.code) {
                            "200" ->mView.onSucceed(bean.data)//生成成功
                            else ->mView.onFail(bean.message)
                        }
                    }

                }).apply {
            // Keeping the subscription through addSubscribe leaves it with the base presenter.
            addSubscribe(this)
                }
    }
}
