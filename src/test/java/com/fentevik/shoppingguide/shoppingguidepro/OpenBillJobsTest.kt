/*
 * Signs in and opens the open-bill screen before each test, then covers the cart, placing an order
 * with member, address and coupon, picking a SKU, adding an address through the district picker,
 * and adding goods by barcode. Cart totals are checked from the screen text and orders, addresses
 * and coupons from TestBackend's db. The command chains depend on their order, since each acts on
 * the screen the previous one left.
 */
package com.fentevik.shoppingguide.shoppingguidepro

import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.GoodsQRCodeActivity
import com.google.gson.JsonObject
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Open a bill for a member, the member's addresses, goods by barcode, through the phone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class OpenBillJobsTest {
    private lateinit var phone: Phone
    private val backend get() = TestBackend.backend

    @Before
    fun setUp() {
        phone = loginScreen()
        phone.signIn("13800000001", "123456")
        // Every test starts on the open-bill screen.
        phone.does("click tv_main_open_bill")
    }

    /**
     * New orders are added at the end, so the last row is the one just placed.
     */
    private fun lastOrder(): JsonObject = backend.db.getAsJsonArray("orders").last().asJsonObject

    @Test
    fun openABillWithAddressAndCouponThenAskItsState() {
        // two of the 900g SKU (238.00) into the cart
        phone.does("click tv_add_goods", "click img_shopping_cart 0", "click labels 0 0", "click btn_increase", "click btn_add_cart", "back")
        // and one 纸尿裤 (99.00): select-all counts both rows at their own counts
        phone.does("click tv_add_goods", "click img_shopping_cart 1", "click labels 0 0", "click btn_add_cart", "back")
        val all = phone.does("click cb_total_choose")
        // Two at 238.00 make 476.00; with 纸尿裤 at 99.00 the total is 575.0.
        assertTrue(all, all.contains("tv_total_amount AppCompatTextView \"￥575.0\""))
        val cart = phone.does("click img_account_type 1")
        // Unticking row 1, 纸尿裤, leaves 575.0 - 99.0 = 476.0.
        assertTrue(cart, cart.contains("tv_total_amount AppCompatTextView \"￥476.0\""))
        // Picks member 0, mail delivery and the first consignee address.
        phone.does("click btn_open_bill", "click ll_select_member", "click btn_confirm 0", "click ll_select_collect_goods", "click tv_mail",
                "click ll_select_consignee", "click rv 0")
        val coupons = phone.does("click ll_select_discount")
        assertTrue(coupons, coupons.contains("[1] 满200减20 |") && coupons.contains("[2] 新客5元券 |"))
        // Coupon 1, 满200减20, takes 476.00 down to 456.00.
        val receipt = phone.does("click rv_coupon 1", "type et_remarks 周末送", "click btn_commit_order")
        assertTrue(receipt, receipt.contains("toast: 订单提交成功") && receipt.contains("tv_real_money AppCompatTextView \"456.00\""))
        val order = lastOrder()
        assertEquals("1001", order["memberId"].asString)
        // A new order is stored with state 10.
        assertEquals(10, order["orderState"].asInt)
        // Everything up to the first space is dropped, leaving the street address.
        assertEquals("文一西路 55 号 3 幢 201", order.getAsJsonObject("address")["address"].asString.substringAfter(" "))
        // The coupon used on the order is marked used.
        assertTrue(backend.db.getAsJsonArray("memberCoupons")[0].asJsonObject["used"].asBoolean)
        assertTrue(phone.does("click btn_order_state").contains("订单编号  ${order["orderId"].asString}"))
        // the state sheet takes the first back; the cart keeps only what was not billed
        val left = phone.does("back", "back")
        assertTrue(left, left.contains("[0] 纸尿裤 M 码") && !left.contains("婴儿配方奶粉"))
        // nothing ticked after the bill: no total, 开单 disabled
        assertTrue(left, left.contains("tv_total_amount AppCompatTextView \"￥0.0\"") && left.contains("btn_open_bill AppCompatButton \"开单\" [disabled]"))
        // select all, add 儿童保温杯 (59.90) unticked, untick all: back to nothing
        phone.does("click cb_total_choose", "click tv_add_goods", "click img_shopping_cart 2", "click labels 0 0", "click btn_add_cart", "back")
        // Select-all had ticked 纸尿裤; the new 儿童保温杯 row came in unticked, so only 99.0 counts.
        assertTrue(phone.screen().contains("tv_total_amount AppCompatTextView \"￥99.0\""))
        assertTrue(phone.does("click cb_total_choose").contains("tv_total_amount AppCompatTextView \"￥0.0\""))
        // a typed count counts whole: 5 × 99.00
        val typed = phone.does("click img_account_type 0", "click menu_text", "type et_amount 5")
        assertTrue(typed, typed.contains("tv_total_amount AppCompatTextView \"￥495.0\""))
        // deleting in edit mode leaves the screen in edit mode
        val deleted = phone.does("click btn_delete", "click button1")
        assertTrue(deleted, deleted.contains("menu_text ActionMenuItemView \"完成\"") && deleted.contains("[0] 儿童保温杯") && deleted.contains("￥0.0"))
    }

    @Test
    fun theCartTakesTheSkuOfThePickedValue() {
        // 纸尿裤 comes in XL (5 in stock), listed before L (100 in stock)
        val skus = backend.db.getAsJsonArray("goods")[1].asJsonObject.getAsJsonArray("skus")
        // The copy is made before sku 0 changes, so the new L sku keeps sku 0's original stock of
        // 100.
        skus.add(skus[0].asJsonObject.deepCopy().apply { addProperty("skuId", "7006"); addProperty("saleValues", "尺码:L") })
        // Sku 0 becomes XL with 5 in stock, placed before L.
        skus[0].asJsonObject.apply { addProperty("saleValues", "尺码:XL"); addProperty("stockNumber", 5) }
        // a size picked and taken back: nothing goes into the cart
        assertTrue(phone.does("click tv_add_goods", "click img_shopping_cart 1", "click labels 0 1", "click labels 0 1", "click btn_add_cart")
                .contains("toast: 请选择商品属性"))
        val picked = phone.does("click labels 0 1")
        // Value 1 is L, so its stock of 100 is shown.
        assertTrue(picked, picked.contains("库存  100件"))
        // a count of 0 goes back to 1
        assertTrue(phone.does("type et_amount 0").contains("et_amount AppCompatEditText \"1\""))
        // The cart row names the size picked, not the first sku.
        assertTrue(phone.does("click btn_add_cart", "back").contains("尺码  L"))
    }

    @Test
    fun addAnAddressThroughTheDistrictPicker() {
        // Buys 儿童保温杯 at once for member 1 and opens the consignee list.
        phone.does("click tv_add_goods", "click img_shopping_cart 2", "click labels 0 0", "click btn_buy", "click ll_select_member",
                "click btn_confirm 1", "click ll_select_collect_goods", "click tv_mail", "click ll_select_consignee")
        // Picks province 0, city 0 and district 1.
        val form = phone.does("click btn_add_receive_address", "click ll_address", "click rv 0", "click rv 0", "click rv 1")
        assertTrue(form, form.contains("tv_address AppCompatTextView \"浙江省 杭州市  滨江区\""))
        val list = phone.does("type et_consignee 陈大明", "type et_telephone 13900000002", "type et_area 江南大道 1 号", "click btn_save")
        assertTrue(list, list.contains("[0] 陈大明 | 13900000002 | 浙江省 杭州市  滨江区 江南大道 1 号 |"))
        assertTrue(phone.does("click rv 0").contains("tv_select_consignee AppCompatTextView \"陈大明   13900000002\""))
        // The stored address keeps the picked district's id.
        assertEquals("330108", backend.db.getAsJsonArray("addresses").last().asJsonObject["districtId"].asString)
    }

    @Test
    fun aBarcodeAddsItsItemToTheBill() {
        // Going back from manual input returns to GoodsQRCodeActivity.
        assertTrue(phone.does("click tv_scan_add", "click tv_manual_input", "click imgBack").contains("== ${GoodsQRCodeActivity::class.java.name}"))
        // 切换 goes back to scanning
        assertTrue(phone.does("click tv_manual_input", "click tv_change").contains("== ${GoodsQRCodeActivity::class.java.name}"))
        phone.does("back")
        // A known barcode adds its item, the 400g one, to the bill.
        val added = phone.does("click tv_scan_add", "click tv_manual_input", "type et_code 6900000000028", "click btn_confirm")
        assertTrue(added, added.contains("OpenBillActivity") && added.contains("400g"))
        assertTrue(phone.does("click tv_scan_add", "click tv_manual_input", "type et_code 123", "click btn_confirm")
                .contains("toast: 未找到该条形码对应的商品"))
    }
}
