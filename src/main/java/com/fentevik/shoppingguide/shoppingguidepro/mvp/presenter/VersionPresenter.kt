/*
 * Requests version information of a given type through VersionModel and hands a VersionInfoBean to
 * the view when the reply code is "200". The init block sets mView and mModel, which version then
 * uses. Both errors and completion end with hideDialog, and a reply with any other code sends the
 * server message to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.VersionInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.VersionContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.VersionModel

/**
 * @desc     :版本那块的验证
 */
class VersionPresenter(view: VersionContract.View) : VersionContract.Presenter(){
    init {
        mView = view
        mModel = VersionModel()
    }

    override fun version(type: String) {
        mModel.version(type).subscribe(object : MySubscriber<BaseBean<VersionInfoBean>>(){
            override fun onCompleted() {
                mView.hideDialog()
            }
            override fun onMyError(s: String) {
                super.onMyError(s)
                mView.onFail(s)
                // Reusing onCompleted hides the dialog on failure as well.
                onCompleted()
            }
            override fun onNext(bean: BaseBean<VersionInfoBean>) {
                when (bean.code) {
                    "200" ->mView.onSucceed(bean.data)
                    else ->mView.onFail(bean.message)
                }
            }
        }).apply {
            addSubscribe(this)
        }
    }
}
