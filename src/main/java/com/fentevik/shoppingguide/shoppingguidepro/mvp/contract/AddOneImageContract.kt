/*
 * Declares the MVP pieces for uploading a single image as one MultipartBody.Part. The Model
 * returns an Observable of BaseBean<String>, and the View's onSucceed takes only that String, not
 * the wrapper. The View also has showDialog and hideDialog around the upload and onFail for
 * errors.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.contract

import com.fentevik.shoppingguide.shoppingguidepro.base.BaseModel
import com.fentevik.shoppingguide.shoppingguidepro.base.BasePresenter
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseView
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import okhttp3.MultipartBody
import rx.Observable

interface AddOneImageContract {
    interface Model : BaseModel {
        fun addOneImage(guideLoginId: String, body: MultipartBody.Part): Observable<BaseBean<String>>
    }

    interface View : BaseView {
        fun showDialog()
        fun hideDialog()
        fun onFail(err: String)
        fun onSucceed(data: String)
    }

    abstract class Presenter : BasePresenter<View, Model>() {
        abstract fun addOneImage(guideLoginId: String, body: MultipartBody.Part)
    }
}
