/*
 * Searches a guide's members by one search-condition string and gives the result to the search
 * view. The init block binds the view and a SearchMemberModel. searchMember() subscribes to the
 * model's call and hides the dialog in onCompleted. On the error path it reports the message with
 * onFail and then calls onCompleted itself.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter

import com.fentevik.shoppingguide.shoppingguidepro.base.rx.MySubscriber
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.SearchMemberBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SearchMemberContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.model.SearchMemberModel

class SearchMemberPresenter constructor(view: SearchMemberContract.View) : SearchMemberContract.Presenter() {

    init {
        this.mView = view
        this.mModel = SearchMemberModel()
    }

    override fun searchMember(guideLoginId: String, searchCondition: String) {
        addSubscribe(mModel.searchMember(guideLoginId, searchCondition)
                .subscribe(object : MySubscriber<BaseBean<SearchMemberBean>>() {
                    override fun onCompleted() {
                        mView.hideDialog()
                    }

                    override fun onMyError(s: String) {
                        super.onMyError(s)
                        mView.onFail(s)
                        onCompleted()
                    }

                    override fun onNext(bean: BaseBean<SearchMemberBean>) {
                        // Code "200" delivers bean.data; any other code, such as "400", delivers
                        // bean.message through the same onFail that stream errors use.
                        when (bean.code) {
                            "200" -> mView.onSucceed(bean.data)
                            else -> mView.onFail(bean.message)
                        }
                    }
                }))
    }
}
