package com.fentevik.shoppingguide.shoppingguidepro

import device.Phone
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The data center, the team and the clerks, through the phone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class TeamDataJobsTest {
    private lateinit var phone: Phone

    @Before
    fun setUp() {
        phone = loginScreen()
    }

    @Test
    fun dataCenterSettlementAndDailyFigures() {
        phone.signIn("13800000001", "123456")
        // a store manager (type 1) sees her store's members and orders, 赵敏's included
        val data = phone.does("click rl_apply 3")
        assertTrue(data, data.contains("tv_total_member AppCompatTextView \"5\"") && data.contains("tv_total_adviser AppCompatTextView \"0\""))
        // the day, week and month pages each show their paid amount
        val pages = listOf(data, phone.does("click vp 1"), phone.does("click vp 2"))
        assertTrue(pages.toString(), pages.all { Regex("tv_pay_money BoldTextView \"\\d+\\.\\d\\d\"").containsMatchIn(it) })
        assertTrue(pages[2], pages[2].contains("tv_pay_money BoldTextView \"1148.80\""))
    }

    @Test
    fun teamMembersAndCounselors() {
        // a store manager's home counts the merchant's stores and guides
        val home = phone.signIn("13800000002", "654321")
        assertTrue(home, home.contains("李强 | 滨江店 | 2 | 3 |"))
        val team = phone.does("click rl_apply 1")
        assertTrue(team, team.contains("[0] 孙丽 | 13900000005") && team.contains("￥0.00"))
        val counselors = phone.does("click tl 1")
        assertTrue(counselors, counselors.contains("[0] 赵敏 | 13800000003") && counselors.contains("￥238.00"))
    }

    @Test
    fun clerksAndCashiersByStore() {
        phone.signIn("13800000002", "654321")
        // 王芳's order of 436.00 placed 40 days ago leaves her last 30 days
        TestBackend.backend.db.getAsJsonArray("orders")[0].asJsonObject.addProperty("orderTime", System.currentTimeMillis() - 40 * 86_400_000L)
        val clerks = phone.does("click rl_apply 2")
        assertTrue(clerks, clerks.contains("王芳 | 近30天交易金额：474.80元") && clerks.contains("李强 | 近30天交易金额：0.00元"))
        assertTrue(phone.does("click tl 1").contains("收银员小李"))
        val store = phone.does("click iv_filter", "click list 2", "click tv_finish")
        assertTrue(store, store.contains("收银员小周 | 近30天交易金额：860.00元") && !store.contains("收银员小李"))
    }

    @Test
    fun aStoreManagersClerksAreThoseOfHerStore() {
        // 李强 as a store manager (type 1): no store picker, her own store's clerks
        TestBackend.backend.db.getAsJsonArray("guides")[1].asJsonObject.addProperty("type", 1)
        phone.signIn("13800000002", "654321")
        val clerks = phone.does("click rl_apply 2")
        assertTrue(clerks, clerks.contains("李强 | 近30天交易金额：0.00元") && !clerks.contains("王芳"))
    }
}
