/*
 * Loads the store list for a guide and passes it to the view. This presenter only ends a refresh:
 * no start hook is overridden, and hideRefresh runs both on completion and on error.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ClerkStoreContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ClerkStoreModel

class ClerkStorePresenter(var view:ClerkStoreContract.View):ClerkStoreContract.Presenter(){
   init {
       mModel = ClerkStoreModel()
       mView = view
   }
    override fun getStoreQueryList(guideLoginId: String) {
        addSubscribe(mModel.getStoreQueryList(guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<List<StoreBean.RecordsBean>>>(){
                    override fun onCompleted() {
                        mView.hideRefresh()
                    }

                    // The error message goes to onNetWorkFail. onCompleted is then invoked
                    // directly, so the refresh indicator stops even though Rx skips onCompleted
                    // after an error.
                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onNetWorkFail(s)
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<List<StoreBean.RecordsBean>>) {
                        // A "200" code sends bean.data, the record list, to onSucceed. Any other
                        // code sends bean.message to onFail.
                        when(bean.code){
                            "200"->mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                }))
    }
}
