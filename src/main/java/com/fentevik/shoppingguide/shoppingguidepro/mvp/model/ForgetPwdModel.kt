/*
 * Sends the password-reset form values to the API service and returns its Observable, composed
 * with RxSchedulers.switchThread(), for the caller to subscribe to.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ForgetPwdContract
import rx.Observable

class ForgetPwdModel : ForgetPwdContract.Model {
    /**
     * Nothing is validated here: password and rePassword are not compared, and empty values are
     * forwarded in the order received.
     */
    override fun forgetPwd(captcha: String, password: String, telephone: String,rePassword :String): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.forgetPwd(captcha, password, telephone,rePassword).compose(RxSchedulers.switchThread())
    }
}
