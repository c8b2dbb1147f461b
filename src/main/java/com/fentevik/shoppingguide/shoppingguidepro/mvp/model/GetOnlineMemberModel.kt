/*
 * Fetches a list of GetOnlineMemberBean for a guide login id from the API service and returns the
 * Observable after applying RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetOnlineMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetOnlineMemberContract
import rx.Observable

class GetOnlineMemberModel : GetOnlineMemberContract.Model {
    /**
     * guideLoginId is the only input, and the class keeps no state, so the method can be called
     * repeatedly.
     */
    override fun getOnlineMember(guideLoginId: String): Observable<BaseBean<List<GetOnlineMemberBean>>> {
        return ApiEngine.getInstance().apiService.getOnlineMember(guideLoginId).compose(RxSchedulers.switchThread())
    }
}
