/*
 * Fetches the list of online members for a guide through GetOnlineMemberModel and delivers it to
 * the contract view. Each request ends by calling hideRefresh on the view, whether it succeeds or
 * fails. Errors and non-"200" codes both go to the same onFail, so the view cannot tell them
 * apart.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetOnlineMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetOnlineMemberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetOnlineMemberModel

class GetOnlineMemberPresenter(view:GetOnlineMemberContract.View) : GetOnlineMemberContract.Presenter() {
    init {
        mView = view
        mModel = GetOnlineMemberModel()
    }

    override fun getOnlineMember(guideLoginId: String) {
        // The whole list comes in one reply; this request takes no paging arguments.
        addSubscribe(mModel.getOnlineMember(guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<List<GetOnlineMemberBean>>>(){
                    override fun onCompleted() {
                        mView.hideRefresh()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Calling onCompleted after onFail makes sure the refresh indicator is
                        // cleared on errors as well.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<List<GetOnlineMemberBean>>) {
                        when (bean.code) {
                            "200" -> {
                                // The list from bean.data goes to the view as-is, whether it is
                                // empty or not.
                                mView.onSucceed(bean.data)
                            }
                            else -> {
                                mView.onFail(bean.message)
                            }
                        }
                    }
                }))
    }
}
