package com.fentevik.shoppingguide.shoppingguidepro.view.homepage

import android.content.Intent
import android.os.Bundle
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import kotlinx.android.synthetic.main.activity_goods_qrcode.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The scanner screen, with the "type" extra: 1 for a pick-up code, 2 for a goods barcode. There is
 * no camera here, so the viewfinder is a plain stand-in that decodes nothing; the manual entry
 * opens ManualInputActivity with the same type. A finished pick-up lookup (event 18) or an item
 * added to the bill by its barcode (event 14) closes it.
 */
class GoodsQRCodeActivity : BaseActivity() {
    private var mType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_qrcode)
        mType = intent.getIntExtra("type", 1)
        EventBus.getDefault().register(this)
        toolbar_title.text = if (mType == 1) "扫描取货码" else "扫描商品条形码"
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        tv_manual_input.setOnClickListener {
            startActivity(Intent(mContext, ManualInputActivity::class.java).putExtra("type", mType))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        if (event.what == 18 || event.what == 14) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
