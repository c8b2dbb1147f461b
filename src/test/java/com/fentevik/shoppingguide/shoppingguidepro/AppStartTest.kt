/*
 * Drives the app from launch under Robolectric through a Phone built on the data returned by
 * TestBackend.reset(), then checks the screen dump, the activity on top and what SP holds. The
 * tests cover the privacy prompt on first launch, refusing it, signing in, reopening with a stored
 * token, an expired session and the login form's own checks. phone.run sends one command such as
 * "wait 1", "click <id>" or "type <id> <text>". phone.screen() returns the text the assertions
 * search, and phone.top() returns the front activity.
 */
package com.fentevik.shoppingguide.shoppingguidepro

import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.view.login.LoginActivity
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app from its launcher, through the phone stand-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class AppStartTest {
    /**
     * Set fresh in setUp for every test; some tests replace it with loginScreen() or with a second
     * Phone on the same backend.
     */
    private lateinit var phone: Phone
    /**
     * Read on each use, so SP calls always go to the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // TestBackend.reset() runs before every test, so data changed by one test does not leak
        // into the next.
        phone = Phone(TestBackend.reset())
    }

    @Test
    fun firstLaunchAsksForPrivacyConsentThenOpensLogin() {
        phone.launch()
        // Waits one step before the screen is read for the consent buttons.
        phone.run("wait 1")
        assertTrue(phone.screen().contains("btn_agree"))
        phone.run("click btn_agree")
        // Four wait steps after agreeing give the launch flow time to reach LoginActivity before
        // top() is checked.
        phone.run("wait 4")
        assertEquals(LoginActivity::class.java, phone.top()!!.javaClass)
        // SP's indexed read returns Any, so the default false is cast back to Boolean; agreeing
        // must have stored true.
        assertTrue(SP[app, "isAgreePrivacy", false] as Boolean)
    }

    @Test
    fun refusingPrivacyOffersToReadAgainOrQuit() {
        phone.launch()
        phone.run("wait 1")
        phone.run("click btn_disagree")
        val screen = phone.screen()
        // The dump is passed as the assertion message, so a failure prints the whole screen.
        assertTrue(screen, screen.contains("== dialog") && screen.contains("\"再次查看\"") && screen.contains("\"退出应用\""))
        phone.run("click btn_dialog_negtive")
        // After the quit choice the phone must report the app as closed.
        assertTrue(phone.closed())
    }

    @Test
    fun signingInStoresTheGuideAndShowsTheirDashboard() {
        phone = loginScreen()
        // Signs in with the seeded guide's number and password.
        phone.signIn("13800000001", "123456")
        assertEquals(Main2Activity::class.java, phone.top()!!.javaClass)
        assertEquals("王芳", SP[app, "realName", ""])
        // the account is kept for the next sign-in, the password is not
        assertEquals("13800000001", SP.getOther(app, "account", ""))
        assertEquals("", SP.getOther(app, "pwd", ""))
        // The token kept on the device must be one of the backend's live sessions.
        assertTrue(SP.getToken(app) in TestBackend.backend.sessions)
        val home = phone.screen()
        // guide info and member counts, shortcuts, hot goods ranked by sales, this month's sales
        assertTrue(home, home.contains("上午好,王芳") || home.contains("下午好,王芳") || home.contains("晚上好,王芳") || home.contains("王芳"))
        assertTrue(home, home.contains("西湖旗舰店") && home.contains("商品 | 交易订单 | 卡券包"))
        assertTrue(home, home.contains("婴儿配方奶粉 1段 | 规格 900g | 销量 4件"))
        assertTrue(home, home.contains("910.80"))
        // the sales card's 本日 tab shows today's figures (436.00 paid an hour ago, if that was today)
        val paidToday = java.time.LocalDateTime.now().minusHours(1).toLocalDate() == java.time.LocalDate.now()
        val today = phone.does("click tb_sale_data 2 0")
        assertTrue(today, today.contains("[2] page 1 of 3 | " + (if (paidToday) "436.00元" else "0.00元")))
    }

    @Test
    fun aStoredTokenOpensTheHomeDirectly() {
        phone = loginScreen()
        phone.signIn("13800000001", "123456")
        val token = SP.getToken(app)
        // A second Phone on the same backend, with no reset, relaunches the app while SP still
        // holds the token from the sign-in.
        phone = Phone(TestBackend.backend)
        phone.launch()
        phone.run("wait 4")
        assertEquals(Main2Activity::class.java, phone.top()!!.javaClass)
        // Reaching the home must not replace the stored token.
        assertEquals(token, SP.getToken(app))
    }

    @Test
    fun anExpiredSessionLeadsThroughTheDialogBackToLogin() {
        SP.put(app, "isAgreePrivacy", true)
        // The privacy flag is set so the launch skips the prompt, and the login id "expired" makes
        // the session check fail.
        SP.put(app, "guideLoginId", "expired")
        phone.launch()
        phone.run("wait 4")
        assertTrue(phone.screen().contains("您的登录信息已过期，请重新登录"))
        phone.run("click btn_dialog_negtive")
        assertEquals(LoginActivity::class.java, phone.top()!!.javaClass)
        // Leaving through the expiry dialog must also clear the stored token.
        assertEquals("", SP.getToken(app))
    }

    @Test
    fun loginChecksItsInputBeforeAsking() {
        phone = loginScreen()
        // Each case is phone, password and the toast expected for that input alone.
        val cases = listOf(
                Triple("", "123456", "请输入手机号"),
                Triple("13800000001", "", "请输入密码"),
                Triple("13800000001", "123", "请输入6-12位密码"),
                Triple("1380000", "123456", "输入手机号少于11位"),
                Triple("23800000001", "123456", "请输入正确的手机号"))
        for ((telephone, password, message) in cases) {
            // Both fields are typed again on every pass, so no case keeps the previous case's
            // input.
            phone.run("type et_phone $telephone")
            phone.run("type et_pwd $password")
            phone.run("click btn_login")
            assertTrue(message, phone.screen().contains("toast: $message"))
        }
        phone.run("type et_phone 13800000001")
        phone.run("type et_pwd 123456")
        phone.run("click btn_login")
        // Valid input is still blocked until the agreement box cb_protocol is ticked.
        assertTrue(phone.screen().contains("toast: 请阅读并同意许可协议"))
        phone.run("click cb_protocol")
        // The phone number typed earlier stays in place; only the password changes, to one the
        // backend rejects.
        phone.run("type et_pwd 000000")
        phone.run("click btn_login")
        assertTrue(phone.screen().contains("toast: 账号或密码错误"))
        // A failed sign-in must leave the login screen on top.
        assertEquals(LoginActivity::class.java, phone.top()!!.javaClass)
    }
}
