/*
 * Fetches the child districts under a parent district and hands them to the view. The constructor
 * fills the inherited mView and mModel. childDistrict subscribes to the model's request, shows a
 * dialog at start and hides it when the stream ends either way.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ChildDistrictBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ChildDistrictContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ChildDistrictModel

class ChildDistrictPresenter(view: ChildDistrictContract.View):ChildDistrictContract.Presenter(){
    init {
        mView = view
        mModel = ChildDistrictModel()
    }
    override fun childDistrict(guideLoginId: String, parentDistrictId: String) {
        addSubscribe(mModel.childDistrict(guideLoginId,parentDistrictId)
                .subscribe(object : MySubscriber<BaseBean<List<ChildDistrictBean>>>(){
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted(){
                        mView.hideDialog()
                    }
                    override fun onNext(bean: BaseBean<List<ChildDistrictBean>>) {
                         // The code is compared as a string. "200" passes the list to onSucceed,
                         // and any other value, say "500", passes the server message to onFail.
                         when(bean.code){
                            "200"->mView.onSucceed(bean.data)
                            else->mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Rx sends no onCompleted after an error, so it is called here to hide the
                        // dialog.
                        onCompleted()
                    }
                }))
    }
}
