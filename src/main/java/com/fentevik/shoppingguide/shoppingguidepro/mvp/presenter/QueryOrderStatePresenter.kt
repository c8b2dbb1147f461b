/*
 * Queries the state of a total order for a guide and hands the resulting string to the order-state
 * view. The init block binds the view and a new QueryOrderStateModel. queryOrderState() subscribes
 * to the model's call; it opens a dialog in onStart, after the base onStart has run, and closes it
 * in onCompleted.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.QueryOrderStateContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.QueryOrderStateModel

class QueryOrderStatePresenter constructor(view: QueryOrderStateContract.View) : QueryOrderStateContract.Presenter() {

    init {
        this.mView = view
        this.mModel = QueryOrderStateModel()
    }

    override fun queryOrderState(guideLoginId: String, totalOrderId: String) {
        addSubscribe(mModel.queryOrderState(guideLoginId, totalOrderId)
                .subscribe(object : MySubscriber<BaseBean<String>>() {
                    override fun onStart() {
                        super.onStart()
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // Closes the dialog on the error path too, after onFail has passed the
                        // message to the view.
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<String>) {
                        // A "200" code gives only bean.data to onSucceed; any other code, such as
                        // "404", gives bean.message to onFail.
                        when(bean.code){
                            "200"->mView.onSucceed(bean.data)
                            else->mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
