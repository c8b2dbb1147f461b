/*
 * Searches members with a single condition string on behalf of a guide. The API service's typed
 * search result stream is returned after switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.SearchMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SearchMemberContract
import rx.Observable

class SearchMemberModel : SearchMemberContract.Model {

    override fun searchMember(
        guideLoginId: String,
        searchCondition: String
    ): Observable<BaseBean<SearchMemberBean>> {
        // The condition is forwarded exactly as received. Any trimming, empty-input handling or
        // minimum length must happen before this call.
        return ApiEngine.getInstance().apiService.searchMember(guideLoginId, searchCondition)
            .compose(RxSchedulers.switchThread<BaseBean<SearchMemberBean>>())
    }
}
