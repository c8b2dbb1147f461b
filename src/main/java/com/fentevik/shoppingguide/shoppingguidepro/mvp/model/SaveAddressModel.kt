/*
 * Saves an address record for a member. The address text, district id, member id, contact name and
 * telephone go to the API service, and the stream comes back composed with switchThread.
 */
package com.fentevik.shoppingguide.shoppingguidepro.mvp.model

import com.fentevik.shoppingguide.shoppingguidepro.api.ApiEngine
import com.fentevik.shoppingguide.shoppingguidepro.base.rx.RxSchedulers
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SaveAddressContract
import rx.Observable

class SaveAddressModel : SaveAddressContract.Model {

    override fun saveAddress(
        guideLoginId: String,
        address: String,
        districtId: String,
        memberId: String,
        name: String,
        telephone: String
    ): Observable<BaseBean<Any>> {
        // All six arguments are Strings in the same order as the parameters. Because they share
        // one type, a reorder in either signature would compile yet put fields in the wrong slots.
        return ApiEngine.getInstance().apiService.saveAddress(
            guideLoginId,
            address,
            districtId,
            memberId,
            name,
            telephone
        )
            .compose(RxSchedulers.switchThread<BaseBean<Any>>())
    }
}
