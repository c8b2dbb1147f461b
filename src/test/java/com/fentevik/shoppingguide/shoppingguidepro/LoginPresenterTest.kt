/*
 * Calls LoginPresenter and LogoutPresent directly, with anonymous views that only record which
 * callback fired. Each test resets TestBackend, starts one request, then waits with
 * TestBackend.await until a callback has set a field. The tests check the guide data passed to
 * onSucceed and the message passed to onFail.
 */
package com.fentevik.shoppingguide.shoppingguidepro

import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.LoginBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LoginContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LogoutContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.LoginPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.LogoutPresent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest {
    /**
     * Set by onSucceed; stays null until the request succeeds.
     */
    private var bean: LoginBean? = null
    /**
     * Set by onFail; at most one of the two fields is expected to be set.
     */
    private var error: String? = null

    private val view = object : LoginContract.View {
        override fun showDialog() {}
        override fun hideDialog() {}
        override fun onSucceed(data: LoginBean) { bean = data }
        override fun onFail(err: String) { error = err }
    }

    @Before
    fun setUp() {
        // Each test starts from the backend's reset data.
        TestBackend.reset()
    }

    @Test
    fun loginHandsTheGuideToTheView() {
        // login takes the password first and the phone number second.
        LoginPresenter(view).login("123456", "13800000001")
        // Waits until either callback fires, so a failure is caught instead of hanging on success
        // alone.
        TestBackend.await { bean != null || error != null }
        assertEquals(null, error)
        assertEquals("王芳", bean!!.realName)
        assertEquals("3001", bean!!.storeId)
        // Only checked as present, since its value is generated by the backend.
        assertNotNull(bean!!.guideLoginId)
    }

    @Test
    fun wrongPasswordHandsTheMessageToOnFail() {
        LoginPresenter(view).login("000000", "13800000001")
        TestBackend.await { bean != null || error != null }
        // The backend's message reaches the view unchanged.
        assertEquals("账号或密码错误", error)
    }

    @Test
    fun unknownLoginIdAsksToSignInAgain() {
        // Captured and set by the anonymous view's callbacks.
        var message: String? = null
        LogoutPresent(object : LogoutContract.View {
            override fun showDialog() {}
            override fun hideDialog() {}
            override fun onSucceed(data: BaseBean<Any>) { message = "ok" }
            override fun onFail(err: String) { message = err }
        }).logout("not-signed-in")
        TestBackend.await { message != null }
        assertTrue(message, message!!.contains("请登录"))
    }
}
