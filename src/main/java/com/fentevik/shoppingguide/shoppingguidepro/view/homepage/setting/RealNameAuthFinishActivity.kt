/*
 * Displays an already submitted real-name certification taken from the launching Intent, with no
 * editing and a back arrow that closes the screen.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting

import android.os.Bundle
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.CertificationInfoBean

import kotlinx.android.synthetic.main.activity_real_name_auth_finish.*

class RealNameAuthFinishActivity : BaseActivity() {
    private var mCertificationInfoBean: CertificationInfoBean? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_auth_finish)
        initData()
        initView()
    }

    private fun initData() {
        // Null when the "bean" extra is missing; initView then leaves every text view as the
        // layout defines it.
        mCertificationInfoBean = intent.getParcelableExtra("bean")
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "实名认证"
        toolbar.setNavigationOnClickListener{ finish() }

        if (mCertificationInfoBean != null) {
            tv_real_name.text = mCertificationInfoBean!!.realName
            // Only cerType "0" sets a type label, and only state "0" reveals the examine notice;
            // other values keep the layout's defaults.
            if (mCertificationInfoBean!!.cerType == "0") {
                tv_certificates_type.text = "身份证"
            }
            tv_certificates_code.text = mCertificationInfoBean!!.cardNo
            if (mCertificationInfoBean!!.state == "0") {
                tv_real_name_examine.visibility = View.VISIBLE
            }
        }
    }
}
