/*
 * Requests the common module data for a guide login id through the API service and returns an
 * Observable of a wrapped ModuleBean, after it passes through the switchThread transformer.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ModuleBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ModuleContract

import rx.Observable

class ModuleModel : ModuleContract.Model {

  /**
   * The only input is the guide login id, which goes to getCommonModule unchanged.
   */
  override fun getCommonModule(guideLoginId: String): Observable<BaseBean<ModuleBean>> {
    return ApiEngine.getInstance()
        .apiService
        .getCommonModule(guideLoginId)
        .compose(RxSchedulers.switchThread())
  }
}
