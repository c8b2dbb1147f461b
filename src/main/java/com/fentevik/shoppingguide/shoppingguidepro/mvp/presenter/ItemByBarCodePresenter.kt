/*
 * Looks up an item by bar code for a guide through ItemByBarCodeModel and shows the result in the
 * view. The constructor sets mView and mModel. itemByBarCode forwards both strings to the model
 * and registers the subscription with addSubscribe. The subscriber wraps the request in showDialog
 * and hideDialog.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.ItemByBarCodeBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ItemByBarCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.ItemByBarCodeModel

class ItemByBarCodePresenter(view: ItemByBarCodeContract.View) : ItemByBarCodeContract.Presenter() {

    /**
     * 初始化Model 为了避免空指针
     */
    init {
        mView = view
        mModel = ItemByBarCodeModel()
    }

    override fun itemByBarCode(guideLoginId: String, barCode: String) {
        addSubscribe(mModel.itemByBarCode(guideLoginId, barCode)
                .subscribe(object : MySubscriber<BaseBean<ItemByBarCodeBean>>() {
                    override fun onStart() {
                        mView.showDialog()
                    }

                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    // Receives the error as a message string and passes it to onFail. onCompleted
                    // is then called so the dialog opened in onStart closes.
                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<ItemByBarCodeBean>) {
                        // Success needs the exact string "200". Any other code, even a
                        // success-looking one like "201", is a failure reported with the server
                        // message.
                        when (bean.code) {
                            "200" ->
                                mView.onSucceed(bean.data as ItemByBarCodeBean)
                            else -> {
                                mView.onFail(bean.message)
                            }
                        }
                    }

                }))

    }
}
