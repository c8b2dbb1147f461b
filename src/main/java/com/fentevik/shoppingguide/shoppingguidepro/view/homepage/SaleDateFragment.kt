/*
 * Shows a guide's sales summary for one type: the fragment reads the "type" argument and the
 * stored guideLoginId, asks SaleDataPresenter for the figures and, as the presenter's view, fills
 * four text views or shows a toast on error. The request starts in onViewCreated, so the synthetic
 * views exist when the result arrives. The presenter is unsubscribed in onDestroyView.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseFragment
import com.fentevik.shoppingguide.shoppingguidepro.bean.SaleDataBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.SaleDataContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.SaleDataPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import kotlinx.android.synthetic.main.fragment_home_sale_data.*

class SaleDateFragment:
        BaseFragment(),
        SaleDataContract.View{
    private var mType = 0
    private lateinit var saleDataPresenter: SaleDataPresenter
    private var mQuideLoginId:String = ""
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_sale_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without arguments; a missing "type" key reads as 0.
        mType = arguments!!.getInt("type")
        // Falls back to an empty id when nothing is stored.
        mQuideLoginId = SP.get(mContext,"guideLoginId","") as String
        saleDataPresenter = SaleDataPresenter(this)
        saleDataPresenter.getGuideMemberSalesData(mQuideLoginId, mType)
    }

    override fun onSucceed(data: SaleDataBean) {
        // An amount of "120" becomes "<big>120</big><small>元</small>", so the number shows larger
        // than its unit.
        tv_sales_money.setText(Html.fromHtml("<big>"+data.salesAmount +"</big>"+"<small>元</small>"))
        tv_member_num.text = data.newMembers
        tv_order_num.text = data.tradeOrder
        tv_rank.text = data.performanceRanking
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun onNetWorkFail(err: String) {
        showToast(err)
    }

    override fun onDestroyView() {
        saleDataPresenter.unSubscribe()
        super.onDestroyView()
    }
}
