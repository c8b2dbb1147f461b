/*
 * Fetches a guide's member sales data for a given type and passes it to the sales-data view. The
 * init block binds the view and a SaleDataModel. No onStart is overridden and onCompleted does
 * nothing, so this call runs without a loading dialog.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.SaleDataBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SaleDataContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.SaleDataModel

class SaleDataPresenter constructor(view:SaleDataContract.View):SaleDataContract.Presenter() {
    init {
        this.mView=view
        this.mModel=SaleDataModel()
    }
    override fun getGuideMemberSalesData(guideLoginId: String, type: Int) {
        addSubscribe(mModel.getGuideMemberSalesData(guideLoginId, type)
                .subscribe(object :MySubscriber<BaseBean<SaleDataBean>>(){
                    override fun onCompleted() = Unit

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        // A stream error goes to onNetWorkFail, while a reply whose code is not
                        // "200" goes to onFail in onNext.
                        mView.onNetWorkFail(s)
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<SaleDataBean>) {
                        // For code "200" only bean.data reaches the view; for any other code, such
                        // as "500", the view gets bean.message.
                        when(bean.code){
                            "200"->mView.onSucceed(bean.data)
                            else->{
                                mView.onFail(bean.message)
                            }
                        }
                    }

                }))
    }
}
