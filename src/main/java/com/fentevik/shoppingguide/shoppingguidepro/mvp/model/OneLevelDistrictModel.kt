/*
 * Fetches the one-level district list for a guide login id, returning an Observable of a BaseBean
 * that wraps a list of OneLevelDistrictBean, after it passes through the switchThread transformer.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OneLevelDistrictBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.OneLevelDistrictContract

import rx.Observable

class OneLevelDistrictModel : OneLevelDistrictContract.Model {

  /**
   * The guide login id is the only argument and is passed on unchanged.
   */
  override fun oneLevelDistrict(guideLoginId: String): Observable<BaseBean<List<OneLevelDistrictBean>>> {
    return ApiEngine.getInstance()
        .apiService
        .oneLevelDistrict(guideLoginId)
        .compose(RxSchedulers.switchThread())
  }
}
