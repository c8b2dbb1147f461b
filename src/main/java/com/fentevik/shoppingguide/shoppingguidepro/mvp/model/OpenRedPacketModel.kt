/*
 * Requests the open red packet list for a guide login id with the current and size values,
 * returning an Observable of one wrapped OpenRedPacketBean.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenRedPacketBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OpenRedPacketContract

import rx.Observable

class OpenRedPacketModel : OpenRedPacketContract.Model {

  /**
   * current and size go to the service as given, so out-of-range values are not caught here.
   */
  override fun openRedPacket(
    guideLoginId: String,
    current: Int,
    size: Int
  ): Observable<BaseBean<OpenRedPacketBean>> {
    return ApiEngine.getInstance()
        .apiService
        .openRedPacketList(guideLoginId, current, size)
        .compose(RxSchedulers.switchThread())
  }
}
