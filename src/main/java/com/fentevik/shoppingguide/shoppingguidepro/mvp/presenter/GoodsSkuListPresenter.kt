/*
 * Loads the SKU list of one item for a guide and passes the result to the view. The init block
 * stores the view and a new GoodsSkuListModel in the inherited mView and mModel, which goodsSku
 * then uses. goodsSku subscribes to the model's stream, shows a dialog when the subscriber starts
 * and hides it when the stream ends.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsSkuListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GoodsSkuListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.GoodsSkuListModel

class GoodsSkuListPresenter constructor(view: GoodsSkuListContract.View) : GoodsSkuListContract.Presenter() {

    init {
        mView = view
        mModel = GoodsSkuListModel()
    }

    override fun goodsSku(guideLoginId: String, itemId: String) {
        addSubscribe(mModel.goodsSku( guideLoginId , itemId)
                .subscribe(object : MySubscriber<BaseBean<GoodsSkuListBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onNext(bean: BaseBean<GoodsSkuListBean>) {
                        // Success is the exact string "200", and only then is bean.data delivered;
                        // any other code, such as "500", sends bean.message to onFail.
                        when (bean.code) {
                            "200" -> {
                                mView.onSucceed(bean.data)
                            }
                            else -> mView.onFail(bean.message)
                        }
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        // onCompleted is called directly so its hideDialog also closes the loading
                        // dialog on this error path.
                        onCompleted()
                    }
                }))
    }
}
