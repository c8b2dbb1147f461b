/*
 * Uploads an icon for a guideLoginId as a single okhttp3 MultipartBody.Part. The Model returns an
 * rx.Observable of BaseBean<String>, and the Presenter mirrors the call without a return value.
 * The View shows and hides a dialog and receives either the String result or an error message.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import okhttp3.MultipartBody
import rx.Observable

interface UploadIconContract {

    interface Model : BaseModel {
        /**
         * The caller builds the part, including its form field name and media type; this signature
         * takes it as given.
         */
        fun uploadIcon(guideLoginId: String, body: MultipartBody.Part): Observable<BaseBean<String>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onSucceed(data: String)
        fun onFail(err: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun uploadIcon(guideLoginId: String, body: MultipartBody.Part)
    }
}
