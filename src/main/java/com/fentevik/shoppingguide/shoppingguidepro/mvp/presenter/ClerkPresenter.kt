/*
 * Requests one page of clerks for a guide and store and reports the result to the view. The
 * constructor sets mModel and mView, which clerkPageList needs. Its subscriber shows a dialog when
 * the subscription starts and hides it on completion or error.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ClerkBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ClerkContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ClerkModel

class ClerkPresenter(var view:ClerkContract.View):ClerkContract.Presenter(){
     init {
         mModel = ClerkModel()
         mView = view
     }


    override fun clerkPageList(
        guideLoginId: String, current: Int, size: Int, type: Int, storeId: String) {
        // The paging values current and size and the type filter go to the model unchanged, in the
        // model's parameter order.
        addSubscribe(mModel.clerkPageList(
            guideLoginId,
            current,
            size,
            type,
            storeId
        )
                .subscribe(object : MySubscriber<BaseBean<ClerkBean>>(){
                    override fun onStart() {
                        super.onStart()
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        // Transport errors go to onNetWorkFail, kept apart from onFail, which gets
                        // a non-"200" code's message. onCompleted is then called by hand because
                        // Rx does not deliver it after an error.
                        mView.onNetWorkFail(s)
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<ClerkBean>) {
                         when(bean.code){
                             "200"->mView.onSucceed(bean.data)
                             else -> mView.onFail(bean.message)
                         }
                    }
                }))
    }
}
