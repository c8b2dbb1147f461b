/*
 * Fetches a member's address list for a guide login id and member id through the API service,
 * returning an Observable of a BaseBean that wraps a list of address beans.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberAddressListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberAddressListContract

import rx.Observable

class MemberAddressListModel : MemberAddressListContract.Model {

  /**
   * Both ids are forwarded unchanged, guide id first, then member id; no check for empty strings
   * happens here.
   */
  override fun memberAddress(
    guideLoginId: String,
    memberId: String
  ): Observable<BaseBean<List<MemberAddressListBean>>> {
    // compose applies the RxSchedulers.switchThread() transformer before the Observable is handed
    // back to the caller.
    return ApiEngine.getInstance()
        .apiService
        .memberAddressList(guideLoginId, memberId)
        .compose(RxSchedulers.switchThread())
  }
}
