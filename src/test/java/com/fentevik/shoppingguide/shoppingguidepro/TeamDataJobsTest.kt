package com.fentevik.shoppingguide.shoppingguidepro

import device.Phone
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J26-J28: the data center, the team and the clerks, through the phone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class TeamDataJobsTest {
    private lateinit var phone: Phone

    @Before
    fun setUp() {
        phone = Phone(TestBackend.reset())
        phone.launch()
        listOf("wait 1", "click btn_agree", "wait 4").forEach { phone.run(it) }
    }

    private fun signIn(telephone: String, password: String) =
            does("type et_phone $telephone", "type et_pwd $password", "click cb_protocol", "click btn_login")

    private fun does(vararg commands: String): String {
        commands.forEach { phone.run(it) }
        return phone.events() + phone.screen()
    }

    @Test
    fun dataCenterSettlementAndDailyFigures() {
        signIn("13800000001", "123456")
        val data = does("click rl_apply 3")
        assertTrue(data, data.contains("tv_total_member AppCompatTextView \"3\"") && data.contains("tv_total_adviser AppCompatTextView \"0\""))
        // the day, week and month pages each show their paid amount
        assertTrue(data, Regex("tv_pay_money BoldTextView \"[0-9.]+\"").findAll(data).count() == 3)
    }

    @Test
    fun teamMembersAndCounselors() {
        signIn("13800000002", "654321")
        val team = does("click rl_apply 1")
        assertTrue(team, team.contains("[0] 孙丽 | 13900000005") && team.contains("[0] 赵敏 | 13800000003") && team.contains("￥238.00"))
    }

    @Test
    fun clerksAndCashiersByStore() {
        signIn("13800000002", "654321")
        val clerks = does("click rl_apply 2")
        assertTrue(clerks, clerks.contains("王芳 | 近30天交易金额：910.80元") && clerks.contains("收银员小李"))
        val store = does("click tl 1", "click iv_filter", "click list 2", "click tv_finish")
        assertTrue(store, store.contains("收银员小周 | 近30天交易金额：860.00元") && !store.contains("收银员小李"))
    }
}
