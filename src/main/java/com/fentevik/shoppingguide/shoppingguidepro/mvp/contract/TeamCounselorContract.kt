/*
 * Fetches a team counselor list for a guideLoginId using current, size, sort and type values. The
 * Model emits an rx.Observable of BaseBean<TeamMemberBean>, and the Presenter declares the same
 * call with no return value. The View gets a dialog pair, a success callback and two failure
 * callbacks, one of them for network errors.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.TeamMemberBean
import rx.Observable

interface TeamCounselorContract {

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onSucceed(data: TeamMemberBean)
        fun onFail(err: String)
        fun onNetWorkFail(err: String)
    }

    interface Model : BaseModel {
        /**
         * sort and type are plain Ints with no range given here. The Presenter declares the same
         * five parameters in the same order, so changing one signature means matching the other.
         */
        fun getCounselorListIsGuideDirectly(
            guideLoginId: String,
            current: Int,
            size: Int,
            sort: Int,
            type: Int
        ): Observable<BaseBean<TeamMemberBean>>
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun getCounselorListIsGuideDirectly(
            guideLoginId: String,
            current: Int,
            size: Int,
            sort: Int,
            type: Int
        )
    }
}
