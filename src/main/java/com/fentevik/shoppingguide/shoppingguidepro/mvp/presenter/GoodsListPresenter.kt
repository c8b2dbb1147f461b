/*
 * Requests one page of goods and hands it to the view. goodsList passes all eight arguments,
 * current and size included, to the model in the same order without checking them. No dialog is
 * shown: completion calls hideRefresh. A "200" reply reaches onSucceed, another code reaches
 * onFail, and an error reaches onNetWorkFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GoodsListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GoodsListModel

/**
 * Presenter for one page of the goods list, filtered and sorted as the arguments say.
 */
class GoodsListPresenter(view: GoodsListContract.View) : GoodsListContract.Presenter() {
    init {
        mModel = GoodsListModel()
        mView = view
    }

    /**
     * The price bounds are text and pass through unparsed, so an empty or odd value is left to the
     * backend to judge.
     */
    override fun goodsList(guideLoginId: String, current: Int, size: Int, itemName: String, filterType: String, priceLowerLimit: String, priceCap: String, goodsType: String) {
        addSubscribe(mModel.goodsList(guideLoginId, current, size, itemName, filterType, priceLowerLimit, priceCap, goodsType)
                .subscribe(object : MySubscriber<BaseBean<GoodsListBean>>() {
                    override fun onCompleted() {
                        mView.hideRefresh()
                    }

                    override fun onNext(bean: BaseBean<GoodsListBean>) {
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        // A network failure goes to onNetWorkFail, apart from a refused request.
                        mView.onNetWorkFail(s)
                        // Stops the refresh on the error path as well.
                        onCompleted()
                    }
                }))
    }
}
