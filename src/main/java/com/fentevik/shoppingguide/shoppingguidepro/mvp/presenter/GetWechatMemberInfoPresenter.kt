/*
 * Turns an auth code into the WeChat user it names. The login id, code and type go unchanged to
 * the model, and the reply's WechatMemberInfoBean reaches the view. The constructor must run
 * first, because it sets the model and view the call uses. A dialog covers the request. A "200"
 * reply goes to onSucceed; any other code, or an error, goes to onFail with its message.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WechatMemberInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetWechatMemberInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetWechatMemberInfoModel

/**
 * Presenter for the WeChat user that an auth code names.
 */
class GetWechatMemberInfoPresenter(view: GetWechatMemberInfoContract.View) : GetWechatMemberInfoContract.Presenter() {
    init {
        mModel = GetWechatMemberInfoModel()
        mView = view
    }

    override fun getWechatMemberInfo(guideLoginId: String, code: String, type: String) {
        addSubscribe(mModel.getWechatMemberInfo(guideLoginId, code, type)
                .subscribe(object : MySubscriber<BaseBean<WechatMemberInfoBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Runs the completion handler here so the dialog closes on the error path
                        // too.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<WechatMemberInfoBean>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
