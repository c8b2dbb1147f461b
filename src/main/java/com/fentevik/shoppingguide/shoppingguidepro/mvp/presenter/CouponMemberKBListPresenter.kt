/*
 * Loads a page of coupon member data for a guide from the model and routes it to the view: success
 * data goes to onSucceed, a non-200 server reply goes to onFail, and a transport error goes to
 * onNetWorkFail. The refresh indicator is cleared in every case.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.CouponMemberKBListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.CouponMemberKBListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.CouponMemberKBListModel

class CouponMemberKBListPresenter(view: CouponMemberKBListContract.View) : CouponMemberKBListContract.Presenter() {
    init {
        mView = view
        mModel = CouponMemberKBListModel()
    }

     override fun couponMemberKBList(guideLoginId:String,current:Int,size:Int,promotionCouponId:String) {
         addSubscribe(mModel.couponMemberKBList(guideLoginId,current,size,promotionCouponId)
                .subscribe(object : MySubscriber<BaseBean<CouponMemberKBListBean>>() {
                  override fun onCompleted() {
                      mView.hideRefresh()

                  }
                  override fun onMyError(s: String) {
                      super.onMyError(s)
                      mView.onNetWorkFail(s)
                      // Called by hand so the refresh indicator is also cleared after an error.
                      onCompleted()
                  }
                  override fun onNext(bean: BaseBean<CouponMemberKBListBean>) {
                      // Only the exact string "200" counts as success, and the !! assertion throws
                      // if such a reply has null data.
                      if (bean.code == "200") {
                          mView.onSucceed(bean.data!!)
                      } else {
                          mView.onFail(bean.message)
                      }
                  }
              }))
    }
}
