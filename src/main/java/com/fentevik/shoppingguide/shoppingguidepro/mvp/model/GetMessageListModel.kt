/*
 * Fetches a page of messages for a guide login id from the API service and returns its Observable
 * composed with RxSchedulers.switchThread().
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.MessageListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GetMessageListContract
import rx.Observable

class GetMessageListModel : GetMessageListContract.Model{
    /**
     * The paging values current and size pass straight through and are not checked here.
     */
    override fun getMessageList(guideLoginId: String, current: Int, size: Int): Observable<BaseBean<MessageListBean>> {
        return ApiEngine.getInstance().apiService.getMessageList(guideLoginId,current,size).compose(RxSchedulers.switchThread())
    }
}
