package com.fentevik.shoppingguide.shoppingguidepro

import device.Phone
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J10 and J16: goods and hot goods, from the launcher through the phone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class GoodsJobsTest {
    private lateinit var phone: Phone

    @Before
    fun setUp() {
        phone = Phone(TestBackend.reset())
        phone.launch()
        listOf("wait 1", "click btn_agree", "wait 4", "type et_phone 13800000001", "type et_pwd 123456",
                "click cb_protocol", "click btn_login").forEach { phone.run(it) }
    }

    private fun does(vararg commands: String): String {
        commands.forEach { phone.run(it) }
        return phone.events() + phone.screen()
    }

    @Test
    fun browseGoodsSortedByPrice() {
        val goods = does("click rl_apply 0")
        assertTrue(goods, goods.contains("[0] 婴儿配方奶粉 1段 | ￥128.00"))
        val ascending = does("click tv_comprehensive", "click rbtn_pop_price_ascending")
        assertTrue(ascending, ascending.contains("[0] 儿童保温杯 | ￥59.90") && ascending.contains("[2] 婴儿配方奶粉 1段 | ￥128.00"))
        val descending = does("click tv_comprehensive", "click rbtn_pop_price_descending")
        assertTrue(descending, descending.contains("[2] 儿童保温杯 | ￥59.90"))
    }

    @Test
    fun hotGoodsRankedBySales() {
        val hot = does("click tv_all_goods")
        assertTrue(hot, hot.contains("[0] ") && hot.indexOf("婴儿配方奶粉 1段") < hot.indexOf("纸尿裤 M 码"))
        assertTrue(hot, hot.contains("￥<big><big>128.00") || hot.contains("￥128.00"))
    }
}
