/*
 * Signs in and then works through the member list: sorting, searching, a member's profile, calls
 * and messages, deleting and adding labels, purchase records, coupons and giving a coupon. The
 * helpers read members straight from TestBackend's db, so the tests can check what the screens
 * changed. The phone.does chains depend on their order, because each command acts on the screen
 * left by the one before.
 */
package com.fentevik.shoppingguide.shoppingguidepro

import com.google.gson.JsonObject
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Members, a member's profile, labels, purchases and coupons, through the phone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class MemberJobsTest {
    private lateinit var phone: Phone
    private val backend get() = TestBackend.backend

    @Before
    fun setUp() {
        phone = loginScreen()
        phone.signIn("13800000001", "123456")
    }

    /**
     * Returns the stored member with this id; first throws if there is none.
     */
    private fun member(id: String): JsonObject =
            backend.db.getAsJsonArray("members").first { it.asJsonObject["memberId"].asString == id }.asJsonObject

    /**
     * Label ids in stored order, so the order of additions can be checked.
     */
    private fun labelsOf(id: String) = member(id).getAsJsonArray("labels").map { it.asJsonObject["labelId"].asString }

    @Test
    fun membersSortedAndSearched() {
        // Shortcut 4 opens the members, counted as 3 and listed 张小花, 刘芳, 陈大明 by default.
        val members = phone.does("click rl_apply 4")
        assertTrue(members, members.contains("tv_member_num AppCompatTextView \"3\"") && members.indexOf("张小花") < members.indexOf("刘芳")
                && members.indexOf("刘芳") < members.indexOf("陈大明"))
        val byFollow = phone.does("click rb_follow_time")
        // Sorting by follow time reverses that order.
        assertTrue(byFollow, byFollow.indexOf("陈大明") < byFollow.indexOf("刘芳") && byFollow.indexOf("刘芳") < byFollow.indexOf("张小花"))
        val found = phone.does("click menu_search", "type et_search 刘", "enter et_search")
        assertTrue(found, found.contains("刘芳") && !found.contains("张小花"))
        // The first search result opens that member's profile.
        assertTrue(phone.does("click crv 0").contains("tv_member_phone AppCompatTextView \"13900000003\""))
    }

    @Test
    fun profileLabelsAreDeletedAndAdded() {
        // Row 0 is member 1001, whose labels and coupons the rest of the test checks.
        val profile = phone.does("click rl_apply 4", "click refresh_view 0")
        assertTrue(profile, profile.contains("tv_consume_total AppCompatTextView \"692.00\"") && profile.contains("tv_member_conpou AppCompatTextView \"2张\""))
        // Calling goes through a confirm dialog before the tel intent leaves the app.
        val call = phone.does("click tv_call", "click btn_dialog_positive")
        assertTrue(call, call.contains("-> outside the app") && call.contains("data=tel:13900000001"))
        val sms = phone.does("click tv_send_message")
        assertTrue(sms, sms.contains("-> outside the app") && sms.contains("13900000001"))
        assertTrue(phone.does("click tv_wechat").contains("memberId=1001"))
        phone.does("back", "click labels_member 0", "click btn_dialog_positive")
        // Deleting label 0 leaves only l4 stored.
        assertEquals(listOf("l4"), labelsOf("1001"))
        val labels = phone.does("click tv_add_label")
        assertTrue(labels, labels.contains("[0] 兴趣偏好 | 进口奶粉 | 有机辅食 | 户外出行 |"))
        // Picks item 2 of label group 0 and saves with menu_text. The new id is added after the
        // existing one, giving l4 then l3.
        val back = phone.does("click labels 0 2", "click menu_text", "click btn_dialog_positive")
        assertTrue(back, back.contains("MemberInfoActivity"))
        assertEquals(listOf("l4", "l3"), labelsOf("1001"))
    }

    @Test
    fun purchasesCouponsAndGivingCoupons() {
        phone.does("click rl_apply 4", "click refresh_view 0")
        val records = phone.does("click ll_cous_record")
        // newest first, with their times; no paid upgrades
        assertTrue(records, Regex("\\[0] ￥436.00 \\| 3件 \\| ID：5001 \\| \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\|\n.*\\[1] ￥256.00").containsMatchIn(records))
        // Tab 1 lists paid upgrades, and there are none.
        assertTrue(phone.does("click tl 1").contains("(暂无付费记录 |)"))
        val coupons = phone.does("back", "click ll_Coupon")
        assertTrue(coupons, coupons.contains("| 1张 | 满200减20 |") && coupons.contains("新客5元券"))
        // Gives coupon 0 to the member from the distribute screen.
        val give = phone.does("back", "click tv_distribute_coupon", "click img_account_type 0", "click btn_distribute_coupon")
        assertTrue(give, give.contains("toast: 优惠券派送成功") && give.contains("MemberInfoActivity"))
        // Each giving adds a row, so member 1001 now holds coupon 8001 twice.
        assertEquals(2, backend.db.getAsJsonArray("memberCoupons").count {
            it.asJsonObject["memberId"].asString == "1001" && it.asJsonObject["promotionCouponId"].asString == "8001" })
        assertTrue(phone.does("click ll_Coupon").contains("| 2张 | 满200减20 |"))
    }
}
