/*
 * Loads one page of a guide's orders for the home page through the API service. It returns the
 * Observable with RxSchedulers.switchThread() applied.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HomeOrderContract
import rx.Observable

class HomeOrderModel : HomeOrderContract.Model {
    /**
     * current and size are forwarded as they are. This model does not check that current is
     * positive or that size is nonzero, so any paging limits are left to the caller and the
     * server.
     */
    override fun getGuideOrderListForHomePage(guideLoginId: String, current: Int, size: Int): Observable<BaseBean<OrderListBean>> {
        return ApiEngine.getInstance().apiService.getGuideOrderListForHomePage(guideLoginId, current, size).compose(RxSchedulers.switchThread())
    }
}
