/*
 * Requests a page of recommended goods for a guide within a date range through HotGoodsListModel
 * and hands the result to the view. The constructor sets mView and mModel. getGuideRecommendGoods
 * passes dateRange, current and size straight to the model and registers the subscription with
 * addSubscribe. The subscriber shows a dialog on start and hides it on completion or error.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HotGoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.HotGoodsListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.HotGoodsListModel

class HotGoodsListPresenter(view: HotGoodsListContract.View) : HotGoodsListContract.Presenter() {

    /**
     * 初始化Model 为了避免空指针
     */
    init {
        mView = view
        mModel = HotGoodsListModel()
    }

    override fun getGuideRecommendGoods(guideLoginId: String, dateRange: String, current: Int, size: Int) {
        addSubscribe(mModel.getGuideRecommendGoods(guideLoginId, dateRange, current, size)
                .subscribe(object : MySubscriber<BaseBean<HotGoodsListBean>>() {
                    override fun onStart() {
                        // The base onStart runs first, then the dialog is shown.
                        super.onStart()
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        // Errors reach onNetWorkFail, while a response with a code other than
                        // "200" reaches onFail with the server message. The explicit onCompleted
                        // call then hides the dialog.
                        mView.onNetWorkFail(s)
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<HotGoodsListBean>) {
                        when (bean.code) {
                            "200" ->
                                mView.onSucceed(bean.data as HotGoodsListBean)
                            else -> {
                                mView.onFail(bean.message)
                            }
                        }
                    }

                }))

    }


}
