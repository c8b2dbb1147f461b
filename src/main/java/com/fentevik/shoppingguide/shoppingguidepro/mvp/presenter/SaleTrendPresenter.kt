/*
 * Fetches a guide's sales statistics for a given type and passes the trend data to the sales-trend
 * view. The init block binds the view and a SaleTrendModel. getSaleStatistic() subscribes to the
 * model's call with no onStart override and an empty onCompleted, so this presenter drives no
 * loading dialog.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.SaleTrendBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SaleTrendContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.SaleTrendModel

class SaleTrendPresenter constructor(view: SaleTrendContract.View) : SaleTrendContract.Presenter() {

    init {
        this.mView = view
        this.mModel = SaleTrendModel()
    }

    override fun getSaleStatistic(guideLoginId: String, type: Int) {
        addSubscribe(mModel.getSaleStatistic(guideLoginId, type)
                .subscribe(object : MySubscriber<BaseBean<SaleTrendBean>>() {
                    override fun onCompleted() = Unit

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        // Stream errors reach onNetWorkFail, while server replies whose code is
                        // not "200", such as "500", reach onFail in onNext.
                        mView.onNetWorkFail(s)
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<SaleTrendBean>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> {
                                mView.onFail(bean.message)
                            }
                        }
                    }

                }))
    }
}
