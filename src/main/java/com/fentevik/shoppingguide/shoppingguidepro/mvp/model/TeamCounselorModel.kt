/*
 * Supplies TeamCounselorContract.Model with a paged, sorted counselor list for a guide login,
 * taken from apiService via ApiEngine and wrapped by RxSchedulers.switchThread() through compose.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.TeamMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.TeamCounselorContract
import rx.Observable

class TeamCounselorModel : TeamCounselorContract.Model {

    override fun getCounselorListIsGuideDirectly(guideLoginId: String, current: Int, size: Int, sort: Int, type: Int)
            : Observable<BaseBean<TeamMemberBean>> {
        // All five arguments pass through in order; sort and type are Ints that are neither
        // checked nor mapped here.
        return ApiEngine.getInstance().apiService
                .getCounselorListIsGuideDirectly(guideLoginId, current, size, sort, type)
                .compose(RxSchedulers.switchThread())
    }
}
