/*
 * Asks the API service for the districts under a given parent district id and returns an
 * Observable of a BaseBean holding a list of ChildDistrictBean, with RxSchedulers.switchThread
 * composed.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ChildDistrictBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ChildDistrictContract
import rx.Observable

/**
 * PS:获取子级区域列表
 */
class ChildDistrictModel : ChildDistrictContract.Model

{
    // Both strings go through unchanged, and nothing is cached here, so each call invokes
    // apiService.childDistrict again, even for the same parent.
    override fun childDistrict(guideLoginId: String, parentDistrictId: String): Observable<BaseBean<List<ChildDistrictBean>>> {
        return ApiEngine.getInstance().apiService.childDistrict(guideLoginId, parentDistrictId)
                .compose(RxSchedulers.switchThread())
    }
}
