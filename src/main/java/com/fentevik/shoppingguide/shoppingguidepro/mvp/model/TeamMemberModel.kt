/*
 * Implements TeamMemberContract.Model by delegating to apiService.getMemberListIsGuideDirectly and
 * composing RxSchedulers.switchThread() onto the result; it yields the same TeamMemberBean type as
 * TeamCounselorModel.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.TeamMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.TeamMemberContract
import rx.Observable

class TeamMemberModel : TeamMemberContract.Model {

    override fun getMemberListIsGuideDirectly(guideLoginId: String, current: Int, size: Int, sort: Int, type: Int)
            : Observable<BaseBean<TeamMemberBean>> {
        // current, size, sort and type go through in declared order, unchecked.
        return ApiEngine.getInstance().apiService
                .getMemberListIsGuideDirectly(guideLoginId, current, size, sort, type)
                .compose(RxSchedulers.switchThread())
    }
}
