/*
 * Signs a user in with a password and telephone number through LoginModel and reports the result
 * to the view. The constructor sets mModel and then mView, both before login can run. login passes
 * the values to the model and registers the subscription with addSubscribe, and the subscriber
 * wraps the request in a dialog.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.LoginBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LoginContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.LoginModel

class LoginPresenter(view: LoginContract.View) : LoginContract.Presenter(){
    /**
     * 初始化Model 为了避免空指针
     */
    init {
        mModel = LoginModel()
        mView = view
    }
    override fun login(password :String,telephone: String) {
        // The arguments keep the model's order, password before telephone. Swapping them would
        // send each value in the other's place.
        addSubscribe(mModel.login(password,telephone)
                .subscribe(object : MySubscriber<BaseBean<LoginBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Error text goes to onFail, then onCompleted closes the dialog shown in
                        // onStart.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<LoginBean>) {
                        // Only code "200" passes a LoginBean to onSucceed. Every other code
                        // reports bean.message through onFail.
                        when (bean.code) {
                            "200" ->
                                mView.onSucceed(bean.data as LoginBean)
                            else -> {
                                mView.onFail(bean.message)
                            }
                        }
                    }

                }))
    }

}
