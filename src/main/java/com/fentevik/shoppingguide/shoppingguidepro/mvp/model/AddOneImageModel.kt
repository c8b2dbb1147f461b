/*
 * Hands one OkHttp multipart image part for a guide to the API service and returns an Observable
 * whose BaseBean carries a String, with RxSchedulers.switchThread composed.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddOneImageContract
import okhttp3.MultipartBody
import rx.Observable

/**
 * PS:上传单张图片
 */
class AddOneImageModel : AddOneImageContract.Model {
    /**
     * The caller builds the MultipartBody.Part, including its form field name and file body, and
     * exactly that one part is forwarded.
     */
    override fun addOneImage(guideLoginId: String, body: MultipartBody.Part): Observable<BaseBean<String>> {
        return ApiEngine.getInstance().apiService.addOneImage(guideLoginId, body)
                .compose(RxSchedulers.switchThread())
    }
}
