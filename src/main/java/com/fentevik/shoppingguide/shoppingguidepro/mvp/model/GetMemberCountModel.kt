/*
 * Reads a guide's member count from the API service and returns the Observable composed with
 * RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetMemberCountBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetMemberCountConstract
import rx.Observable

/**
 * Implements the Model interface of GetMemberCountConstract, so presenters typed against that
 * contract can use this class.
 */
class GetMemberCountModel : GetMemberCountConstract.Model{
    override fun getMemberCount(guideLoginId: String): Observable<BaseBean<GetMemberCountBean>> {
        return ApiEngine.getInstance().apiService.getMemberCount(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
