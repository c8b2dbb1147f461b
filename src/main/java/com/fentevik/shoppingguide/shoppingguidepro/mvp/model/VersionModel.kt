/*
 * Queries version info by a type string through apiService via ApiEngine, returning an Observable
 * of BaseBean<VersionInfoBean> with RxSchedulers.switchThread() composed in.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.VersionInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.VersionContract
import rx.Observable

class VersionModel : VersionContract.Model {

    override fun version(type: String): Observable<BaseBean<VersionInfoBean>> {
        // Unlike the other models in this package shown here, no guideLoginId is sent; only type
        // is passed.
        return ApiEngine.getInstance().apiService.version(type)
                .compose(RxSchedulers.switchThread())
    }
}
