/*
 * Starts each test on the login screen, then walks the guide through resetting a password by SMS,
 * adding a home shortcut, reading and deleting messages, opening a notice, inviting members and
 * colleagues, editing the profile and logging out. Each test checks what it sees against
 * TestBackend's records: its sms codes, db, files and sessions. The tests sign in themselves, so
 * the reset test can start signed out.
 */
package com.fentevik.shoppingguide.shoppingguidepro

import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.ApplyEditActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting.SettingActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.login.LoginActivity
import com.fentevik.shoppingguide.shoppingguidepro.view.login.SetPwdActivity
import device.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Password reset, home shortcuts, messages, notices, invitations, profile and logout, from the launcher through the phone stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h5000dp")
class GuideJobsTest {
    private lateinit var phone: Phone
    /**
     * Read on each use, so it always gives the backend that setUp reset.
     */
    private val backend get() = TestBackend.backend
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Each test begins on the login screen and signs in itself where it needs to.
        phone = loginScreen()
    }

    @Test
    fun resetAForgottenPasswordBySms() {
        // Asking for a code makes the backend keep one for this number in backend.sms.
        phone.does("click tv_forget_pwd", "type et_phone 13800000001", "click tv_get_code")
        // A wrong code must be refused on the same screen.
        assertTrue(phone.does("type et_sms_code 000000", "click btn_complete").contains("toast: 验证码错误"))
        // Types the code the backend recorded for this number, then completes.
        phone.does("type et_sms_code ${backend.sms["13800000001"]}", "wait 1", "click btn_complete")
        assertEquals(SetPwdActivity::class.java, phone.top()!!.javaClass)
        // Both password fields must match; completing returns to LoginActivity.
        phone.does("type et_pwd_one 888888", "type et_pwd_two 888888", "click btn_complete")
        assertEquals(LoginActivity::class.java, phone.top()!!.javaClass)
        // After the reset the old password must fail.
        assertTrue(phone.signIn("13800000001", "123456").contains("toast: 账号或密码错误"))
        phone.does("wait 1")
        phone.signIn("13800000001", "888888")
        assertEquals(Main2Activity::class.java, phone.top()!!.javaClass)
    }

    @Test
    fun addAShortcutToTheHome() {
        phone.signIn("13800000001", "123456")
        // The edit icon opens ApplyEditActivity.
        phone.does("click iv_edit")
        assertEquals(ApplyEditActivity::class.java, phone.top()!!.javaClass)
        // row 8 of all modules is 互动营销 (10009)
        val home = phone.does("click btn 8", "click tv_finish")
        assertEquals(Main2Activity::class.java, phone.top()!!.javaClass)
        // nine shortcuts: the 9th on the grid's second page
        assertTrue(home, home.contains("page 1 of 2 | 商品 |"))
        // Swipes the shortcut pager to its second page.
        val second = phone.does("click main_home_entrance_vp 1")
        assertTrue(second, second.contains("page 2 of 2 | 互动营销 |"))
        // The new module id must also be stored in the guide's commonModules in the backend.
        assertTrue(backend.db.getAsJsonArray("guides")[0].asJsonObject.getAsJsonArray("commonModules").toString().contains("10009"))
    }

    @Test
    fun readAndDeleteMessages() {
        phone.signIn("13800000001", "123456")
        // The home shows the unread dot while unread messages exist.
        assertTrue(phone.screen().contains("view_unread_dot"))
        val list = phone.does("click menu_message")
        assertTrue(list, list.contains("交易订单通知") && list.contains("您获得销售奖励 12.00 元"))
        // Deletes message 0 after confirming in the dialog.
        val after = phone.does("click tv_delete_item 0", "click btn_dialog_positive")
        assertFalse(after, after.contains("SO00005001"))
        // The deletion must reach the backend, leaving two stored messages.
        assertEquals(2, backend.db.getAsJsonArray("messages").size())
        // Going back, the home must no longer show the unread dot.
        assertFalse(phone.does("back").contains("view_unread_dot"))
    }

    @Test
    fun openANoticeFromTheList() {
        phone.signIn("13800000001", "123456")
        val notices = phone.does("click iv_more")
        // The list must leave out 滨江店开业.
        assertTrue(notices, notices.contains("[0] 西湖店会员日") && notices.contains("新品上市：有机米粉") && !notices.contains("滨江店开业"))
        val page = phone.does("click crv 0")
        // The notice page carries the notice id and the guide's store id in its address.
        assertTrue(page, page.contains("toolbar_title AppCompatTextView \"西湖店会员日\"") && page.contains("id=8002&storeId=3001"))
        assertTrue(phone.does("click menu_share").contains("rb_wechat"))
        // Sharing to WeChat goes out of the app through a chooser intent.
        assertTrue(phone.does("click rb_wechat").contains("-> outside the app: Intent { act=android.intent.action.CHOOSER"))
    }

    @Test
    fun inviteMembersWithTheQrCodeAndShareSheet() {
        phone.signIn("13800000001", "123456")
        // The invite screen shows the guide's store name.
        val screen = phone.does("click tv_invite_code")
        assertTrue(screen, screen.contains("tv_store_name AppCompatTextView \"西湖旗舰店\""))
        assertTrue(phone.does("click tv_invite").contains("rb_wechat"))
        val shared = phone.does("click rb_wechat")
        // The shared link must carry the guide's invitation code.
        assertTrue(shared, shared.contains("member/invite?invitationCode=WF2001"))
    }

    @Test
    fun inviteColleaguesFromTheSettings() {
        phone.signIn("13800000001", "123456")
        // Opens settings from the home's user panel, then the colleague invite.
        phone.does("click ll_user_data", "click ll_invite_colleague")
        val shared = phone.does("click rb_wechat")
        assertTrue(shared, shared.contains("colleague/invite?invitationCode=WF2001"))
    }

    @Test
    fun profileAndLogout() {
        phone.signIn("13800000001", "123456")
        // Kept so the logout can be checked against the backend's sessions.
        val token = SP.getToken(app)
        val settings = phone.does("click ll_user_data")
        assertEquals(SettingActivity::class.java, phone.top()!!.javaClass)
        // The role is shown as text taken from the guide's role.
        assertTrue(settings, settings.contains("tv_set_role_type AppCompatTextView \"门店店长\""))
        assertTrue(phone.does("click ll_about_us").contains("WebActivity"))
        // Account security must offer the login-password row.
        assertTrue(phone.does("back", "click ll_account_security").contains("tr_set_login_password"))
        val avatar = phone.does("back", "click rl_set_avater", "click txt_photo_album")
        assertTrue(avatar, avatar.contains("toast: 头像修改成功"))
        // The new avatar's key is read from the guide record and must point to a non-empty file in
        // the backend.
        val icon = backend.db.getAsJsonArray("guides")[0].asJsonObject["smallIcon"].asString
        assertTrue(icon, backend.files[icon]!!.isNotEmpty())
        phone.does("click btn_logout", "click btn_dialog_positive")
        assertEquals(LoginActivity::class.java, phone.top()!!.javaClass)
        // Logging out clears the stored token on the device.
        assertEquals("", SP.getToken(app))
        // The logout must also end the session on the backend.
        assertFalse(token in backend.sessions)
    }
}
