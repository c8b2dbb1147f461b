/*
 * Lets the user set a new login password through two fields. Text watchers on the fields toggle
 * their labels and the confirm button's background. On confirm, the input is validated locally and
 * then sent to ModifyPasswordPresenter, which reports back through this activity's contract
 * methods. Those methods show or hide loading, toast a failure, or toast success and close the
 * screen. The presenter is created only on the first valid submit and is unsubscribed in
 * onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.ModifyPasswordContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.ModifyPasswordPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import kotlinx.android.synthetic.main.activity_modify_password.*

class ModifyPasswordActivity : BaseActivity(), ModifyPasswordContract.View {

    private var mDialog: CommonDialog? = null

    // Stays null until the first valid submit, then is reused for retries.
    private var mModifyPasswordPresenter: ModifyPasswordPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_password)
        initView()
        initEvent()
    }

    private fun initEvent() {
        btn_confirm.setOnClickListener {
            modify()
        }

        // When the field is empty, tv_pwd1 is hidden and the button gets shape1. When it has text,
        // tv_pwd1 shows, but shape2 is set only if the confirm field has non-blank text. For
        // example, new "abc" with confirm "  " shows the label and leaves the background as it
        // was.
        et_new_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isEmpty()) {
                    tv_pwd1.visibility = View.INVISIBLE
                    btn_confirm.setBackgroundResource(R.drawable.btn_login_shape1)
                } else {
                    tv_pwd1.visibility = View.VISIBLE
                    if (et_confirm_pwd.text.trim().isNotEmpty())
                        btn_confirm.setBackgroundResource(R.drawable.btn_login_shape2)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // Mirrors the new-password watcher. An empty field here hides tv_pwd2 and sets shape1, and
        // shape2 needs non-blank text in the new-password field.
        et_confirm_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isEmpty()) {
                    tv_pwd2.visibility = View.INVISIBLE
                    btn_confirm.setBackgroundResource(R.drawable.btn_login_shape1)
                } else {
                    tv_pwd2.visibility = View.VISIBLE
                    if (et_new_pwd.text.trim().isNotEmpty())
                        btn_confirm.setBackgroundResource(R.drawable.btn_login_shape2)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    private fun modify() {
        val pwd1 = et_new_pwd.text.toString().trim()
        val pwd2 = et_confirm_pwd.text.toString().trim()
        // The checks run in order and stop at the first failure, all on trimmed text. The order
        // is: empty new password, then length outside 6..20, then empty confirmation, then
        // mismatch. For example, "12345" fails the length check, while "123456" with "123457"
        // fails the mismatch check.
        if (TextUtils.isEmpty(pwd1)) showToast("请输入新密码")
        else if (pwd1.length < 6 || pwd1.length > 20) showToast("请输入6-20位密码")
        else if (TextUtils.isEmpty(pwd2)) showToast("请再次输入新密码")
        else if (pwd1 != pwd2) showToast("新密码输入不一致")
        else {
            if (mModifyPasswordPresenter == null) mModifyPasswordPresenter = ModifyPasswordPresenter(this)
            // The second argument is always passed as an empty string, and both new values are
            // passed even though they are already equal.
            mModifyPasswordPresenter!!.modifyPassword(SP.getToken(mContext), "", pwd1, pwd2)

        }

    }


    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar_title.text = "设置登录密码"
    }

    override fun showDialog() {
        showLoading()
    }

    override fun onSucceed(data: BaseBean<Any>) {
        // On success the screen shows a toast and finishes, returning to the screen that opened
        // it.
        ToastUtil.show(this, "密码修改成功")
        finish()
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips unsubscribing when no valid submit ever created a presenter.
        mModifyPasswordPresenter?.unSubscribe()
    }

}
