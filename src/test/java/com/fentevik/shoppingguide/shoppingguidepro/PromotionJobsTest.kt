/*
 * Robolectric tests that play a guide's taps through Phone's text commands, starting each test
 * from the login screen with a freshly reset backend. Each step returns the events and screen dump
 * as text. The tests assert on substrings of that text and pass the dump as the failure message.
 * They also read the backend's JSON tables to prove that a change was stored.
 */
package com.fentevik.shoppingguide.shoppingguidepro

import com.fentevik.shoppingguide.shoppingguidepro.view.member.MemberInfoActivity
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The coupon wallet, label targeting and pushes, the promotions hub, through the phone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class PromotionJobsTest {
    private lateinit var phone: Phone
    /**
     * A getter rather than a stored value, so each read goes to TestBackend.backend, whose db is
     * replaced by reset for every test.
     */
    private val backend get() = TestBackend.backend

    @Before
    fun setUp() {
        phone = loginScreen()
    }

    @Test
    fun couponWalletGoodsSendingAndDeletingExpired() {
        phone.signIn("13800000001", "123456")
        val wallet = phone.does("click rl_apply 2")
        assertTrue(wallet, wallet.contains("满200减20 |") && wallet.contains("100张"))
        val goods = phone.does("click tv_lable 0")
        assertTrue(goods, goods.contains("[1] 纸尿裤 M 码 | ￥99.00 | 销量3件 |") && !goods.contains("儿童保温杯"))
        val sent = phone.does("back", "click tv_distribute 0", "click img_account_type 1", "click btn_open_distribute")
        // Sending one coupon drops the wallet count from 100张 to 99张 and returns to
        // CardBagActivity.
        assertTrue(sent, sent.contains("toast: 派送成功~") && sent.contains("CardBagActivity") && sent.contains("99张"))
        // The send must also be stored: some memberCoupons row must carry memberId 1002.
        assertTrue(backend.db.getAsJsonArray("memberCoupons").any { it.asJsonObject["memberId"].asString == "1002" })
        val expired = phone.does("click tl 1")
        assertTrue(expired, expired.contains("[0] ￥10.00 | 满100.00可用"))
        val deleted = phone.does("longclick ll_layout 0", "click btn_dialog_positive")
        assertTrue(deleted, deleted.contains("toast: 删除成功~") && deleted.contains("(暂无失效卡券 |)"))
    }

    @Test
    fun labelTargetingFindsMembers() {
        phone.signIn("13800000003", "111111")
        val labels = phone.does("click rl_apply 4")
        assertTrue(labels, labels.contains("[0] 兴趣偏好 | 进口奶粉 1 |") && labels.contains("[4] 其他 | 已绑定微信 2 | 已绑定手机 2 | 已实名认证 2 |"))
        val added = phone.does("click img_interaction_add 1", "click cb 0", "click btn_dialog_complete")
        assertTrue(added, added.contains("[0] 兴趣偏好 | 进口奶粉 1 | 有机辅食 0 |"))
        // edit mode: mark the new label, then delete it
        val deleted = phone.does("click menu_text", "click cb_interaction_label 1", "click menu_text")
        assertTrue(deleted, !deleted.contains("有机辅食"))
        // Deleting the new label in edit mode leaves only l1 in the third guide's saved
        // labelSelection.
        assertEquals("[\"l1\"]", backend.db.getAsJsonArray("guides")[2].asJsonObject["labelSelection"].toString())
        val members = phone.does("click cb_label_name 0", "click btn_next")
        assertTrue(members, members.contains("[0] 吴静 | Lv3 |") && !members.contains("周杰"))
        phone.does("click refresh_view 0")
        // The !! makes the test throw if no screen is on top; the tapped member row must open
        // MemberInfoActivity.
        assertEquals(MemberInfoActivity::class.java, phone.top()!!.javaClass)
    }

    @Test
    fun promotionsHubAndPushingANewProduct() {
        phone.signIn("13800000003", "111111")
        phone.does("click tv_main_interaction")
        assertTrue(phone.does("click tv_seckill").contains("[0] ￥99.00 | ￥128.00 | 婴儿配方奶粉 1段 | 库存20件 |"))
        assertTrue(phone.does("back", "click tv_coupon").contains("新客5元券"))
        assertTrue(phone.does("back", "click tv_open_red_packet").contains("[0] 拆红包赢10元 |"))
        phone.does("back", "click tv_new_product", "click img_search", "type et_search 奶粉", "enter et_search", "click img_Push 0",
                "click cb_label_name 0", "click btn_next")
        val ticked = phone.does("click img_account_type 0")
        // With one member available and that one ticked, the counter reads one of one.
        assertTrue(ticked, ticked.contains("可选1人  已选1人"))
        phone.does("click btn_push")
        // single() fails when no push or more than one was recorded, so the push button must send
        // exactly one.
        val push = backend.db.getAsJsonArray("pushes").single().asJsonObject
        assertEquals("oWX1006", push["openId"].asString)
        assertEquals("6001", push["itemId"].asString)
    }
}
