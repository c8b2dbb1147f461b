/*
 * Fetches a paged list from the service's recentJoinList endpoint. The page position, page size,
 * sort and type integers go through unchanged, and the switchThread-composed stream is returned.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.RecentJoinListContract
import rx.Observable

class RecentJoinListModel : RecentJoinListContract.Model {

    /**
     * The override keeps the contract's spelling recenJoinList, which differs from the service
     * method it calls. Renaming it would require changing the contract too, since Kotlin overrides
     * must match by name.
     */
    override fun recenJoinList(
        guideLoginId: String,
        current: Int,
        size: Int,
        sort: Int,
        type: Int
    ): Observable<BaseBean<RecentJoinListBean>> {
        return ApiEngine.getInstance().apiService.recentJoinList(
            guideLoginId,
            current,
            size,
            sort,
            type
        )
            .compose(RxSchedulers.switchThread<BaseBean<RecentJoinListBean>>())
    }
}
