package com.fentevik.shoppingguide.shoppingguidepro

import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet.MyWalletActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.mywallet.WithdrawalDetailActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.AccountSecurityActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.RealNameAuthActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.SetPayPassword1Activity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The wallet and the guide's security, from the launcher through the phone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class WalletJobsTest {
    private lateinit var phone: Phone
    private val backend get() = TestBackend.backend

    @Before
    fun setUp() {
        phone = loginScreen()
    }

    private fun guide(index: Int): JsonObject = backend.db.getAsJsonArray("guides")[index].asJsonObject

    /** The wallet is the 6th shortcut of guide 2001 and the 3rd of guide 2003. */
    private fun openWallet(row: Int) = phone.does("click rl_apply $row")

    @Test
    fun theWalletGatesLeadThroughVerificationAndPayPassword() {
        phone.signIn("13800000001", "123456")
        assertTrue(openWallet(5).contains("tv_balance AppCompatTextView \"500.00\""))
        assertTrue(phone.does("click tv_balance_withdrawal").contains("您尚未实名认证"))
        phone.does("click btn_dialog_negtive")
        assertEquals(RealNameAuthActivity::class.java, phone.top()!!.javaClass)
        // both sides of the ID card from the gallery, then the name and number
        // the uploaded sides load back from the picture host
        val sides = phone.does("click img_card_front", "click img_card_back")
        assertTrue(sides, !sides.contains("图片加载失败"))
        phone.does("type et_real_name 王芳", "type et_certificates_number 33010619900101123X", "click btn_auth")
        assertEquals(MyWalletActivity::class.java, phone.top()!!.javaClass)
        assertEquals("1", guide(0).getAsJsonObject("certification")["state"].asString)
        assertEquals("0", guide(0).getAsJsonObject("certification")["cerType"].asString)
        // the gate now asks for a pay password
        assertTrue(phone.does("click tv_balance_withdrawal").contains("您尚未设置支付密码"))
        phone.does("click btn_dialog_negtive", "type et_card_no 33010619900101123X", "click btn_next")
        assertTrue(phone.screen().contains("验证码发送至13800000001"))
        val set = phone.does("type ppet_input ${backend.sms["13800000001"]}",
                "type et_new_pwd 135790", "type et_confirm_pwd 135790", "click btn_confirm")
        assertTrue(set, guide(0).has("payPassword"))
        // the gate: no account yet
        while (phone.top() !is MyWalletActivity) phone.run("back")
        val gate = phone.does("click tv_balance_withdrawal")
        assertTrue(gate, gate.contains("您尚未添加收款账号"))
    }

    @Test
    fun addAlipayAndWechatWithdrawalAccounts() {
        phone.signIn("13800000003", "111111")
        phone.does("click ll_user_data", "click ll_account_security", "click tr_withdrawal_account_manage")
        val alipay = phone.does("click iv_add", "click tv_add_alipay", "type et_alipay_account zm2@alipay.example", "click btn_bind")
        assertTrue(alipay, alipay.contains("zm2@alipay.example"))
        val wechat = phone.does("click iv_add", "click tv_add_wechat_pay", "click ll_wechat_auth")
        assertTrue(wechat, wechat.contains("tv_wechat_account AppCompatTextView \"微信用户"))
        phone.does("click btn_save")
        val accounts = guide(2).getAsJsonArray("withdrawAccounts")
        assertEquals(3, accounts.size())
        assertEquals(1, accounts[2].asJsonObject["accountType"].asInt)
        assertTrue(phone.screen().contains("微信用户"))
    }

    @Test
    fun withdrawTheBalanceWithThePayPassword() {
        phone.signIn("13800000003", "111111")
        openWallet(2)
        val screen = phone.does("click tv_balance_withdrawal")
        assertTrue(screen, screen.contains("zhaomin@alipay.example"))
        // the amount typed, and a wrong pay password refused before the right one
        val refused = phone.does("type et_withdrawal_money 100", "click btn_confirm", "type ppet_input 000000")
        assertTrue(refused, refused.contains("输入支付密码错误") && refused.contains("btn_dialog_positive AppCompatButton \"找回密码\""))
        phone.does("click btn_dialog_positive")
        assertEquals(AccountSecurityActivity::class.java, phone.top()!!.javaClass)
        phone.does("back", "click btn_dialog_negtive", "wait 1", "click btn_confirm", "type ppet_input 246810")
        assertEquals(WithdrawalDetailActivity::class.java, phone.top()!!.javaClass)
        assertTrue(phone.screen().contains("tv_withdrawal_amount AppCompatTextView \"100.00\""))
        assertEquals("220.50", guide(2).getAsJsonObject("wallet")["availableAward"].asString)
    }

    @Test
    fun withdrawalAndRewardHistoryByMonth() {
        phone.signIn("13800000003", "111111")
        openWallet(2)
        // this month's income counts the referral reward too
        guide(2).getAsJsonArray("flows")[1].asJsonObject.addProperty("createdMillis", System.currentTimeMillis())
        val flows = phone.does("click tv_pipeline_record")
        assertTrue(flows, flows.contains("+8.80") && flows.contains("推荐奖励 | +100.00") && flows.contains("收入￥108.80"))
        phone.does("back")
        val thisMonth = phone.does("click tv_balance_racord")
        assertTrue(thisMonth, thisMonth.contains("暂无提现记录"))
        // 66.00 paid out, then 12.00 failed (both at the month's start, so in this month at any hour):
        // the sum leaves the failed one out, the newest row first
        val monthStart = java.time.LocalDate.now().withDayOfMonth(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
        for ((amount, status, at) in listOf(Triple("66.00", "3", monthStart), Triple("12.00", "2", monthStart + 60_000))) {
            guide(2).getAsJsonArray("withdrawals").add(JsonParser.parseString(
                    """{"withdrawalAmount":"$amount","withdrawalStatus":"$status","accountType":"2","applyMillis":$at,"applyTime":"","dealTime":""}"""))
        }
        val two = phone.does("back", "click tv_balance_racord")
        assertTrue(two, two.contains("提现￥66.00") && two.indexOf("提现失败") in 0 until two.indexOf("已到账"))
        // the month before last holds the earlier withdrawal of 100.00 (40 days ago)
        val picker = phone.does("click img_choose_time")
        val earlier = phone.does("click list 1", "click tv_finish")
        val month = earlier.contains("提现￥100.00") || phone.does("click img_choose_time", "click list 2", "click tv_finish").contains("提现￥100.00")
        assertTrue(picker + earlier, month)
        // the data file's withdrawal shows when it was asked for
        assertTrue(Regex("tv_withdrawal_create_time AppCompatTextView \"\\d{4}-\\d\\d-\\d\\d ").containsMatchIn(phone.does("click refresh_view 0")))
    }

    @Test
    fun changeTheLoginPassword() {
        phone.signIn("13800000001", "123456")
        // an unverified guide's account security offers the verification
        val security = phone.does("click ll_user_data", "click ll_account_security")
        assertTrue(security, security.contains("tv_real_name_auth_status AppCompatTextView \"去认证\"") && !security.contains("toast:"))
        phone.does("click tr_set_login_password")
        assertTrue(phone.does("type et_new_pwd 12345", "type et_confirm_pwd 12345", "click btn_confirm").contains("toast: 请输入6-20位密码"))
        assertTrue(phone.does("type et_new_pwd 654321", "type et_confirm_pwd 654320", "click btn_confirm").contains("toast: 新密码输入不一致"))
        assertTrue(phone.does("type et_confirm_pwd 654321", "click btn_confirm").contains("toast: 密码修改成功"))
        assertEquals("654321", guide(0)["password"].asString)
    }
}
