/*
 * Asks the API service for a guide's certification details by login id and returns an Observable
 * of a BaseBean of CertificationInfoBean, after composing RxSchedulers.switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.CertificationInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CertificationInfoContract
import rx.Observable

/**
 * PS:获取认证信息
 */
class CertificationInfoModel : CertificationInfoContract.Model {
    /**
     * Only the login id is needed, and the method builds no request body and does not subscribe,
     * so the result reaches whoever subscribes.
     */
    override fun certificationInfo(guideLoginId: String): Observable<BaseBean<CertificationInfoBean>> {
        return ApiEngine.getInstance().apiService.certificationInfo(guideLoginId)
                .compose(RxSchedulers.switchThread())
    }
}
