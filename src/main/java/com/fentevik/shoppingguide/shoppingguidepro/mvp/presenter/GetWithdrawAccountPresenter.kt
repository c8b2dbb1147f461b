/*
 * Loads the guide's withdrawal accounts for a login id and passes the list to the view. Unlike the
 * dialog presenters, it shows nothing on start and ends by calling hideRefresh on the view. A
 * "200" reply goes to onSucceed and any other code to onFail, while an error goes to onNetWorkFail
 * instead.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawAccountListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetWithdrawAccountContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GetWithdrawAccountModel

/**
 * Presenter for the guide's withdrawal accounts.
 */
class GetWithdrawAccountPresenter(view: GetWithdrawAccountContract.View) : GetWithdrawAccountContract.Presenter() {
    init {
        mModel = GetWithdrawAccountModel()
        mView = view
    }

    override fun getWithdrawAccount(guideLoginId: String) {
        addSubscribe(mModel.getWithdrawAccount(guideLoginId)
                .subscribe(object : MySubscriber<BaseBean<List<WithdrawAccountListBean>>>() {
                    override fun onCompleted() {
                        mView.hideRefresh()
                    }

                    override fun onNext(bean: BaseBean<List<WithdrawAccountListBean>>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        // A network failure goes to onNetWorkFail, apart from a refused request.
                        mView.onNetWorkFail(s)
                        // Calling onCompleted here stops the refresh on errors as well, so the
                        // view isn't left refreshing.
                        onCompleted()
                    }
                }))
    }
}
