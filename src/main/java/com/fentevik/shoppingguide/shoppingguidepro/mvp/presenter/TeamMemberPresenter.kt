/*
 * Loads a guide's member list the same way the counselor list is loaded: current, size, sort and
 * type are forwarded unchanged to the model, and the reply is typed as a TeamMemberBean for the
 * view. The dialog opens after super.onStart() and closes on completion or error. A "200" code
 * passes data to onSucceed; other codes pass the message to onFail, and subscriber errors go to
 * onNetWorkFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.TeamMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.TeamMemberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.TeamMemberModel

class  TeamMemberPresenter(view:TeamMemberContract.View): TeamMemberContract.Presenter() {
    var view = view
    init {
       this.mModel= TeamMemberModel()
        this.mView=view
    }
    override fun  getMemberListIsGuideDirectly(guideLoginId : String, current : Int, size : Int, sort : Int, type : Int){
        addSubscribe(mModel.getMemberListIsGuideDirectly(guideLoginId,current,size,sort,type)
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
                        // Routes the error path through onCompleted so the dialog does not stay
                        // open after a failed call.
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
