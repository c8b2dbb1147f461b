/*
 * Uploads an icon as one multipart part for a guide login through apiService and returns the
 * Observable of BaseBean<String> after the RxSchedulers.switchThread() transformer.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.UploadIconContract
import okhttp3.MultipartBody
import rx.Observable

class UploadIconModel : UploadIconContract.Model {

    override fun uploadIcon(guideLoginId: String, body: MultipartBody.Part): Observable<BaseBean<String>> {
        // The part is built by the caller and passed through unchanged.
        return ApiEngine.getInstance().apiService.uploadIcon(guideLoginId, body)
                .compose(RxSchedulers.switchThread())
    }
}
