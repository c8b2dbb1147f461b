/*
 * Fetches one page of a guide's member list, together with a search condition, from the API
 * service and returns the composed Observable.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetMemberListContract
import rx.Observable

class GetMemberListModel : GetMemberListContract.Model{
    /**
     * current and size are forwarded as given, with no range check, and an empty searchCondition
     * is passed on unchanged.
     */
    override fun getMemberList(guideLoginId: String, current: Int, size: Int, searchCondition: String): Observable<BaseBean<RecentJoinListBean>> {
        return ApiEngine.getInstance().apiService.getMemberList(guideLoginId, current, size, searchCondition).compose(RxSchedulers.switchThread())
    }
}
