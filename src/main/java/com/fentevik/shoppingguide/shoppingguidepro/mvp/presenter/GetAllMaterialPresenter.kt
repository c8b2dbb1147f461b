/*
 * Loads one page of material from GetAllMaterialModel for a guide login id and a store id, using
 * current and size as paging values. The unwrapped AllMaterialBean goes to the view. No dialog is
 * shown, and completion and errors both end the view's refresh.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.AllMaterialBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetAllMaterialContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetAllMaterialModel

class GetAllMaterialPresenter(view: GetAllMaterialContract.View) : GetAllMaterialContract.Presenter() {

    init {
        mView = view
        mModel = GetAllMaterialModel()
    }

    override fun getAllMaterial(guideLoginId: String,current:Int,storeId:String,size:Int) {
        addSubscribe(mModel.getAllMaterial(guideLoginId,current,storeId,size).subscribe(object : MySubscriber<BaseBean<AllMaterialBean>>(){
            override fun onCompleted() {
                mView.hideRefresh()
            }

            override fun onMyError(msg: String) {
                super.onMyError(msg)
                // Errors reach onNetWorkFail while non-"200" replies reach onFail, so the view can
                // tell the two kinds of failure apart.
                mView.onNetWorkFail(msg)
                onCompleted()
            }

            override fun onNext(bean: BaseBean<AllMaterialBean>) {
                // The cast on a "200" reply expects the reply to carry AllMaterialBean data.
                when(bean.code){
                    "200" -> mView.onSucceed(bean.data as AllMaterialBean)
                    else -> mView.onFail(bean.message)
                }
            }

        }))
    }
}
