/*
 * Loads the labels of a member in a category for a guide through LabelListModel and gives the list
 * to the view. The constructor sets mView and mModel. labelList forwards guideLoginId, memberId
 * and category to the model and registers the subscription with addSubscribe. A dialog is shown
 * for the life of the request.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.LabelListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LabelListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.LabelListModel

class LabelListPresenter( view: LabelListContract.View) : LabelListContract.Presenter(){
    init {
        mView = view
        mModel = LabelListModel()
    }

    override fun labelList(guideLoginId: String, memberId: String, category:String) {
        addSubscribe(mModel.labelList(guideLoginId,memberId,category)
            .subscribe(object : MySubscriber<BaseBean<List<LabelListBean>>>(){
                override fun onStart() {
                    mView.showDialog()
                }

                override fun onCompleted() {
                    mView.hideDialog()
                }
                override fun onMyError(s: String) {
                    super.onMyError(s)
                    mView.onFail(s)
                    // Called by hand so the dialog also closes after an error, which reaches
                    // onFail just like a rejected response.
                    onCompleted()
                }

                override fun onNext(bean: BaseBean<List<LabelListBean>>) {
                    when (bean.code){
                        "200" ->
                            mView.onSucceed(bean.data as List<LabelListBean>)
                        else -> {
                            mView.onFail(bean.message)
                        }
                    }
                }


            }))
    }



}
