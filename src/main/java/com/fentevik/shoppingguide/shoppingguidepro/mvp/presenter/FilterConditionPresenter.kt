/*
 * Fetches the filter conditions for a guide login id from FilterConditionModel and passes the
 * unwrapped FilterConditionBean to the view. The view's dialog is shown around the request. Both
 * subscription errors and the messages of non-"200" replies end up in the view's onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.FilterConditionBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.FilterConditionContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.FilterConditionModel

class FilterConditionPresenter(view: FilterConditionContract.View) : FilterConditionContract.Presenter() {

    init {
        mView = view
        mModel = FilterConditionModel()
    }

    override fun filterCondition(guideLoginId: String) {
        addSubscribe(mModel.filterCondition(guideLoginId).subscribe(object : MySubscriber<BaseBean<FilterConditionBean>>(){
            override fun onStart() {
                mView.showDialog()
            }

            override fun onCompleted() {
                mView.hideDialog()
            }

            override fun onMyError(msg: String) {
                super.onMyError(msg)
                mView.onFail(msg)
                // Reuses onCompleted so the dialog is also hidden after a failure.
                onCompleted()
            }

            override fun onNext(bean: BaseBean<FilterConditionBean>) {
                // On a "200" reply the data is cast to FilterConditionBean, so such a reply must
                // carry data. Any other code sends the server message to onFail instead.
                when(bean.code){
                    "200" -> mView.onSucceed(bean.data as FilterConditionBean)
                    else -> mView.onFail(bean.message)
                }
            }

        }))
    }
}
