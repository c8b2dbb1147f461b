/*
 * Passes a caller-built OkHttp RequestBody of selected labels for a guide to the API service and
 * returns the Observable with RxSchedulers.switchThread applied.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddLabelSelectionContract
import okhttp3.RequestBody
import rx.Observable

/**
 * PS:添加选中的标签
 */
class AddLabelSelectionModel : AddLabelSelectionContract.Model {
    /**
     * The body's content and media type are set entirely by the caller, and this method neither
     * reads nor alters it.
     */
    override fun addLabelSelection(guideLoginId: String, body: RequestBody): Observable<BaseBean<Any>> {
        return ApiEngine.getInstance().apiService.addLabelSelection(guideLoginId, body)
                .compose(RxSchedulers.switchThread())
    }
}
