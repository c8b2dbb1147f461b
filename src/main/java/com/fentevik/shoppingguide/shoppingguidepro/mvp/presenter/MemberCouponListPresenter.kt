/*
 * Requests a member's coupon list from MemberCouponListModel, passing current and size through
 * unchanged, and reports the result to the view. Request errors go to onNetWorkFail, while server
 * replies with a code other than "200" go to onFail, so the view can tell the two cases apart. No
 * dialog appears here; completion only ends the refresh.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCouponListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberCouponListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.MemberCouponListModel

class MemberCouponListPresenter(view: MemberCouponListContract.View) : MemberCouponListContract.Presenter() {

    init {
        this.mView = view
        this.mModel =
            MemberCouponListModel()
    }

    override fun memberCoupon(guideLoginId: String, memberId: String, current: Int, size: Int) {
        addSubscribe(mModel.memberCoupon(guideLoginId, memberId, current, size)
            .subscribe(object : MySubscriber<BaseBean<MemberCouponListBean>>() {
                // Left empty, so no loading indicator is started for this request.
                override fun onStart() {

                }

                override fun onCompleted() {
                    mView.hideRefresh()
                }

                override fun onMyError(s: String) {
                    super.onMyError(s)
                    mView.onNetWorkFail(s)
                    // Stops the refresh on the error path as well.
                    onCompleted()
                }

                override fun onNext(bean: BaseBean<MemberCouponListBean>) {
                    when(bean.code){
                        "200"->{
                            mView.onSucceed(bean.data)
                        }
                        else->{
                            mView.onFail(bean.message)
                        }
                    }
                }

            }))
    }

}
