/*
 * Loads a guide's info for a login id by delegating to the API service from
 * ApiEngine.getInstance(). The Observable is returned composed with RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideInfoContract
import rx.Observable

class GuideInfoModel : GuideInfoContract.Model {
    /**
     * The login id is passed through without any validation, and the BaseBean comes back
     * unchanged.
     */
    override fun guideInfo(guideLoginId: String): Observable<BaseBean<GuideInfoBean>> {
        return ApiEngine.getInstance().apiService.guideInfo(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
