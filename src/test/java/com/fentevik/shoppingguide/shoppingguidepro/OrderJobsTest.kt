/*
 * Covers trade orders with cancel and detail, pickup by code, store delivery and stores, signing
 * in inside each test. The store-delivery test uses a second guide, so setUp stops at the login
 * screen. orderState reads an order's state straight from TestBackend's db to check what each
 * action stored.
 */
package com.fentevik.shoppingguide.shoppingguidepro

import android.net.Uri
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Pickup, trade orders, store delivery and stores, through the phone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class OrderJobsTest {
    private lateinit var phone: Phone
    private val backend get() = TestBackend.backend

    @Before
    fun setUp() {
        // Left on the login screen, because the tests sign in as different guides.
        phone = loginScreen()
    }

    /**
     * Throws if no order has this id.
     */
    private fun orderState(orderId: String) =
            backend.db.getAsJsonArray("orders").first { it.asJsonObject["orderId"].asString == orderId }.asJsonObject["orderState"].asInt

    @Test
    fun tradeOrdersCancelAndDetailWithLogistics() {
        phone.signIn("13800000001", "123456")
        val orders = phone.does("click rl_apply 1")
        assertTrue(orders, orders.contains("[1] 共1件商品 | 儿童保温杯 | 蓝 | ￥59.90 | ×1 | 会员：陈大明 | ID:SO00005002 | 合计：￥59.90 (含运费￥0.00) | 普通订单 | 待付款 | 取消订单 | 收款码 |"))
        // Cancels order row 1 and confirms with button1, the positive dialog button.
        val cancelled = phone.does("click tv_cancel_order 1", "click button1")
        assertTrue(cancelled, cancelled.contains("toast: 订单已取消") && cancelled.contains("ID:SO00005002 | 合计：￥59.90 (含运费￥0.00) | 普通订单 | 已取消 |"))
        // Cancelling stores state 90.
        assertEquals(90, orderState("5002"))
        val detail = phone.does("click refresh_view 4")
        // The detail shows the latest logistics entry and the full delivery address.
        assertTrue(detail, detail.contains("tv_logistics AppCompatTextView \"已签收,杭州市 已签收，签收人：本人\"")
                && detail.contains("收货地址：浙江省杭州市西湖区  文一西路 55 号 3 幢 201"))
        // The company name is sent URL-encoded in the tracking link.
        assertTrue(phone.does("click tv_logistics").contains("number=SF1000000004&company=${Uri.encode("顺丰速运")}"))
    }

    @Test
    fun pickupByCodeHandsTheOrderOver() {
        phone.signIn("13800000001", "123456")
        assertTrue(phone.does("click menu_sao", "click tv_manual_input", "type et_code 000000", "click btn_confirm").contains("toast: 提货码无效"))
        // Types a valid code on the same screen after the invalid one.
        val order = phone.does("type et_code 845201", "click btn_confirm")
        assertTrue(order, order.contains("ID:SO00005003") && order.contains("刘芳"))
        phone.does("click btn_confirm")
        // Handing the order over stores state 50.
        assertEquals(50, orderState("5003"))
    }

    @Test
    fun storeDeliveryIsConfirmedAndNavigated() {
        // A second guide, whose store has the delivery order.
        phone.signIn("13800000003", "111111")
        val delivery = phone.does("click rl_apply 3")
        assertTrue(delivery, delivery.contains("ID:5005 | 合计：￥119.80 (含运费￥0.00) | 配送订单 | 待配送 | 确认送达 | 导航 |"))
        val route = phone.does("click tv_navigation 0")
        assertTrue(route, route.contains("配送位置") && route.contains("杭州市西湖区古墩路 8 号"))
        // Confirming delivery from row 0 stores state 30.
        phone.does("back", "click tv 0", "click btn_dialog_positive")
        assertEquals(30, orderState("5005"))
    }

    @Test
    fun storesAndStoreLocation() {
        phone.signIn("13800000001", "123456")
        val stores = phone.does("click rl_apply 7")
        assertTrue(stores, stores.contains("西湖旗舰店 | 杭州市西湖区文三路 100 号") && stores.contains("滨江店"))
        // Row 1, 滨江店, shows its phone and a driving estimate.
        val location = phone.does("click crv 1")
        assertTrue(location, location.contains("tv_store_tel AppCompatTextView \"门店电话    0571-88880002\"") && location.contains("去这里开车约"))
        assertTrue(phone.does("click tv_store_tel", "click btn_dialog_positive").contains("data=tel:0571-88880002"))
    }
}
