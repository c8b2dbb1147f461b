/*
 * Shows one set of daily sales figures for the guide stored under guideLoginId, for the period
 * picked by the integer "type" argument. Once the view exists, the fragment builds a
 * DailyDataPresenter and asks it for data. The presenter answers through onSucceed, which fills
 * six text views, or through onFail, which shows a toast. The presenter's subscription is released
 * in onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseFragment
import com.fentevik.shoppingguide.shoppingguidepro.bean.DailyDataBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DailyDataContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.DailyDataPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.MathUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView

class DayDataFragment : BaseFragment(), DailyDataContract.View {
    private var mType = 0
    private var mQuideLoginId = ""
    /**
     * Left empty, so no loading indicator appears while the request runs.
     */
    override fun hideDialog() {
    }

    override fun showDialog() {
    }

    private var dailyDataPresent: DailyDataPresenter? = null

    /**
     * Relies on the view already existing, since view!! throws otherwise. The two ratio fields are
     * multiplied by 100 with MathUtil.multiply and given a percent sign, so a backRatio of "0.25"
     * is shown as that product followed by %.
     */
    override fun onSucceed(data: DailyDataBean) {
        view!!.findViewById<BoldTextView>(R.id.tv_visitor).text = data.visitorNum
        view!!.findViewById<BoldTextView>(R.id.tv_transaction_user).text = data.dealNum
        view!!.findViewById<BoldTextView>(R.id.tv_return_rate).text = MathUtil.multiply(data.backRatio, "100") + "%"
        view!!.findViewById<BoldTextView>(R.id.tv_pay_order).text = data.paymentOrder
        view!!.findViewById<BoldTextView>(R.id.tv_pay_money).text = data.paymentAmount
        view!!.findViewById<BoldTextView>(R.id.tv_conversion_rate).text = MathUtil.multiply(data.transformRatio, "100") + "%"
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_day_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be created with arguments or this line throws; if the "type" key is
        // missing, getInt yields 0.
        mType = arguments!!.getInt("type")
        mQuideLoginId = SP.get(mContext, "guideLoginId", "") as String
        dailyDataPresent = DailyDataPresenter(this)

        request()

    }

    fun request() {
        dailyDataPresent?.dailyData(mQuideLoginId, mType)
    }


    override fun onDestroy() {
        super.onDestroy()
        dailyDataPresent?.unSubscribe()
    }
}
