/*
 * Launch screen that plays a one-shot GIF and then opens LoginActivity or Main2Activity, depending
 * on whether SP holds a token. On a first launch, with no isAgreePrivacy flag, the GIF is halted
 * and a DialogPlus privacy dialog appears 600 ms later. Agreeing stores the flag, restarts the GIF
 * and starts the 3000 ms timer. Disagreeing shows a CommonDialog that either reopens the privacy
 * dialog or finishes the activity. mHandler and mRunnable keep the timer so onDestroy can cancel
 * it, and the GifDrawable is recycled there too.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.login

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.WebActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.LoginBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LoginContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.LoginPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder

import kotlinx.android.synthetic.main.activity_splash.*
import pl.droidsonroids.gif.GifDrawable

class SplashAct :BaseActivity(),LoginContract.View {

    /**
     * Read from SP in onCreate, defaulting to false when the key is absent.
     */
    private var mUserGuide: Boolean = false

    private lateinit var mLoginPresenter: LoginPresenter
    /**
     * Set only by startTimer, so it stays null when the user never agrees to the policy.
     */
    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null
    private var mGifDrawable: GifDrawable? = null
    /**
     * Created on the first refusal and reused for later ones.
     */
    var mDialog:CommonDialog? = null
    var mDialogPlus : DialogPlus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        StatusBarUtil.zhuangtailan2(this)
        mUserGuide = SP.getOther(this, "is_user_guide_showed", false) as Boolean
        mLoginPresenter = LoginPresenter(this)
        init()


    }

    private fun init() {
        // The cast requires gif_splash to hold a GifDrawable; a loop count of 1 plays the
        // animation once.
        mGifDrawable = (gif_splash.drawable as GifDrawable)
        mGifDrawable?.loopCount = 1
        val isAgreePrivacy = SP.get(this, "isAgreePrivacy", false) as Boolean
        if (isAgreePrivacy) {
            startTimer()
        } else {
            // Hold the splash animation until the privacy policy is accepted
            mGifDrawable?.stop()
            // This Handler is not stored in mHandler, so onDestroy does not remove this callback.
            Handler().postDelayed({
                showPrivacyDialog()
            }, 600)

        }
    }

    /**
     * Each call replaces mHandler and mRunnable. Per launch it is reached either straight from
     * init when the flag is already set, or from agreeRightsOfPrivacy.
     */
    private fun startTimer() {
        mHandler = Handler()
        mRunnable = Runnable { jumpNextPage() }
        mHandler!!.postDelayed(mRunnable, 3000)
    }

    private fun jumpNextPage() {
        // An empty or absent token leads to LoginActivity. Any stored token opens Main2Activity
        // without being checked here.
        if (TextUtils.isEmpty(SP.getToken(mContext))) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, Main2Activity::class.java))
            finish()
        }
    }

    override fun showDialog() {

    }

    /**
     * LoginContract.View callbacks: success saves the login data and opens the home screen, while
     * failure shows the error and falls back to LoginActivity.
     */
    override fun onSucceed(data: LoginBean) {
        bindData(data)
    }

    override fun onFail(err: String) {
        showToast(err)
        startActivity(Intent(mContext, LoginActivity::class.java))
        finish()
    }

    override fun hideDialog() {
    }

    private fun bindData(data: LoginBean) {
        SP.saveLoginInfo(mContext, data)
        startActivity(Intent(this, Main2Activity::class.java))
        finish()
    }

    private fun showPrivacyDialog() {
        // Built once, so a refusal followed by "再次查看" shows the same dialog instance again.
        if (null == mDialogPlus) {
            initDialogPlus()
        }

        mDialogPlus!!.show()
    }

    private fun initDialogPlus() {
        // 30 dp converted to pixels, used as the dialog's left and right margin.
        var screenWidth = DensityUtil.dip2px(mContext, 30f)
        // Built as non-cancelable, so back presses and outside taps leave it open; only the two
        // buttons close it.
        mDialogPlus = DialogPlus.newDialog(mContext)
                .setContentHolder(ViewHolder(R.layout.dialog_privacy_rights))
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, view1 ->
                    when (view1.id) {
                        // Both buttons dismiss before acting. Tapping the link text opens the web
                        // page and keeps the dialog showing underneath.
                        R.id.btn_disagree -> {
                            dialog.dismiss()
                            disAgreeRightsOfPrivacy()
                        }
                        R.id.btn_agree -> {
                            dialog.dismiss()
                            agreeRightsOfPrivacy()
                        }
                        R.id.tv_link_detail -> jumpToPrivacyDetail()
                    }
                }
                .setContentBackgroundResource(R.drawable.rect_10_all_white)
                .setMargin(screenWidth, 0, screenWidth, 0)
                .setExpanded(false)
                .setCancelable(false)
                .create()
        // Rendered from HTML so the policy title appears in #1790FF. The whole TextView is the
        // click target handled above.
        val tvContent = mDialogPlus!!.findViewById(R.id.tv_link_detail) as TextView
        tvContent.text = Html.fromHtml("亲，感谢您对母婴助手一直以来的信任！我们依据最新的监管要求更新了母婴助手<font color='#1790FF'>《隐私权政策》</font>，特向您说明如下:")

    }

    private fun disAgreeRightsOfPrivacy() {
        // On the positive button the privacy dialog reappears 350 ms after dismissal. The negative
        // button finishes the activity, so the timer never starts.
        if (null == mDialog) {
            mDialog = CommonDialog(mContext,0)
            mDialog!!.setMessage("您需要本隐私政策才能继续使用母婴助手若您不同意本隐私政策，很遗憾我们将无法为您提供服务")
                    .setTitle("提示")
                    .setSingle(false)
                    .setPositive("再次查看")
                    .setNegtive("退出应用")
                    .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                        override fun onPositiveClick() {
                            mDialog!!.dismiss()
                            Handler().postDelayed({
                                mDialogPlus!!.show()
                            },350)
                        }

                        override fun onNegtiveClick() {
                            mDialog!!.dismiss()
                            finish()
                        }

                    })
        }

        // Posted on a fresh Handler and shown 350 ms after the privacy dialog is dismissed,
        // whether this is the first or a repeated refusal.
        Handler().postDelayed({
            mDialog!!.show()
        },350)

    }

    private fun agreeRightsOfPrivacy() {
        // Saved before the timer starts, so the next launch takes the direct startTimer branch in
        // init.
        SP.put(this, "isAgreePrivacy", true)
        // Resumes the animation that init stopped while the privacy dialog was pending.
        mGifDrawable?.start()
        startTimer()
    }

    private fun jumpToPrivacyDetail() {
        // WebActivity receives the page title and address as the "title" and "url" extras.
        startActivity(Intent(mContext, WebActivity::class.java).putExtra("title","隐私权政策").putExtra("url","https://privacy.example/#/privacyfile_20191204"))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mGifDrawable != null) {
            // The isRecycled check prevents recycling the GifDrawable twice; recycling releases
            // its frame buffers.
            if (!mGifDrawable!!.isRecycled) {
                mGifDrawable!!.recycle()
            }
        }
        if (null != mHandler) {
            // Removes a pending jumpNextPage, so a destroyed splash screen cannot start another
            // activity.
            mHandler!!.removeCallbacks(mRunnable)
        }
    }
}
