/*
 * Loads the counselor list for a guide, passing current, size, sort and type to the model, and
 * gives the reply's data to the view. Unlike the store lists, it shows a dialog for the request,
 * and its onStart calls super.onStart() before showing it. Errors raised through the subscriber go
 * to onNetWorkFail, while a reply whose code is not "200" goes to onFail with its message.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.TeamMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.TeamCounselorContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.TeamCounselorModel

class  TeamCounselorPresenter(view:TeamCounselorContract.View): TeamCounselorContract.Presenter() {
    var view = view
    init {
       this.mModel= TeamCounselorModel()
        this.mView=view
    }
    override fun  getCounselorListIsGuideDirectly(guideLoginId : String, current : Int, size : Int, sort : Int, type : Int){
        addSubscribe(mModel.getCounselorListIsGuideDirectly(guideLoginId,current,size,sort,type)
                .subscribe(object :MySubscriber<BaseBean<TeamMemberBean>>(){
                    override fun onStart() {
                        super.onStart()
                        mView.showDialog()
                    }
                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onNetWorkFail(s)
                        // Closes the dialog after a failure, since the stream ends at the error
                        // without completing.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<TeamMemberBean>) {
                        when(bean.code){
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
