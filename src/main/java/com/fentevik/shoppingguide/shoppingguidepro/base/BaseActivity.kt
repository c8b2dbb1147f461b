/*
 * Serves as the base for the app's activities. On Android M and later it gives the status bar a
 * white background with dark icons, and it stores the activity as mContext. It offers shared UI
 * helpers: a bottom share sheet, a reusable alert, a blocking progress dialog, toasts that turn
 * one message into a re-login dialog, and a throttled click stream. Each dialog field is created
 * on first use and reused afterwards. Because the helpers use mContext, they must be called only
 * after onCreate has run.
 */
package com.fentevik.shoppingguide.shoppingguidepro.base

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ShareUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.jakewharton.rxbinding.view.RxView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnClickListener
import com.orhanobut.dialogplus.ViewHolder
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import java.util.concurrent.TimeUnit
import rx.Observable

/**
 * 基类
 */
@SuppressLint("Registered")
open class BaseActivity : RxAppCompatActivity() {
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     * Only subclasses can reassign it.
     */
    lateinit var mContext: Context
        protected set
    private var mShareDialog: DialogPlus? = null
    private var mShareUtil: ShareUtil? = null
    private var mMyDialog: AlertDialog.Builder? = null
    private var loadingDialog: ProgressDialog? = null
    private var mDialog: CommonDialog? = null
    private var mToast: Toast? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light status bar flag draws dark icons so they stay visible on the white color
            // set on the next line.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(R.color.colorWhite)
        }
        mContext = this
    }

    fun showShareDialog(shareUtil: ShareUtil) {
        // The sheet is built on the first call and rebuilt whenever a different ShareUtil is
        // passed. Otherwise later calls reuse it, including its click listener.
        if (mShareDialog == null || mShareUtil !== shareUtil) {
            mShareUtil = shareUtil
            mShareDialog = DialogPlus.newDialog(mContext)
                    .setContentHolder(ViewHolder(R.layout.dialog_share))
                    .setGravity(Gravity.BOTTOM)
                    .setOnClickListener(object : OnClickListener {
                        override fun onClick(dialog: DialogPlus?, view: View?) {
                            // Maps each button id to one share method. Every click, including
                            // cancel and views with no matching id, ends in the dismiss below.
                            when (view!!.id) {
                                R.id.rb_qqzone -> {
                                    shareUtil.qqZoneShare()
                                }
                                R.id.rb_wechat -> {
                                    shareUtil.wechatShare()
                                }
                                R.id.rb_wechat_circle -> {
                                    shareUtil.friendShare()
                                }
                                R.id.rb_sina -> {
                                    shareUtil.sinaShare()
                                }
                                R.id.rb_cancle -> {
                                    dialog!!.dismiss()
                                }

                            }
                            dialog!!.dismiss()
                        }
                    })
                    .setExpanded(false)
                    .setCancelable(true)
                    .create()
        }
        mShareDialog?.show()
    }

    /**
     * One builder is reused across calls. The title and message are overwritten each time, but a
     * button is set only when its label is non-null, so a null label leaves any button set on an
     * earlier call in place.
     */
    fun showBaseDialog(message: String, positiveStr: String?, positive: DialogInterface.OnClickListener, negativeStr: String?, negative: DialogInterface.OnClickListener?) {
        if (mMyDialog == null) {
            mMyDialog = AlertDialog.Builder(this)
        }
        mMyDialog!!.setTitle("提示")
        mMyDialog!!.setMessage(message)
        if (positiveStr != null) {
            mMyDialog!!.setPositiveButton(positiveStr, positive)
        }
        if (negativeStr != null) {
            mMyDialog!!.setNegativeButton(negativeStr, negative)
        }
        // The alert cannot be cancelled, so the user must press one of its buttons to close it.
        mMyDialog!!.setCancelable(false)
        mMyDialog!!.show()
    }


    /**
     * A single ProgressDialog that back presses and outside touches cannot dismiss. Only
     * hideLoading closes it, and hideLoading does nothing if showLoading was never called.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(this)
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.setCanceledOnTouchOutside(false)
            loadingDialog!!.setMessage("请稍等...")
        }
        loadingDialog!!.show()
    }

    fun hideLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * 显示toast
     */
    @SuppressLint("ShowToast")
    fun showToast(text: String) {

        // Text containing this fixed phrase opens a dialog instead of a toast. All other text goes
        // to ToastUtil.
        if (text.contains("请登录")) {

            if (mDialog == null) {
                mDialog = CommonDialog(this, 0)
            }
            mDialog!!.setMessage("您的登录信息已过期，请重新登录")
                    .setTitle("提示")
                    .setSingle(true).setNegtive("确定").setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                }

                // Confirming clears the stored SP data and starts Main2Activity with its EXIST
                // extra set to true.
                override fun onNegtiveClick() {
                    mDialog!!.dismiss()
                    SP.clear(mContext)
                    startActivity(Intent(mContext, Main2Activity::class.java).putExtra(Main2Activity.EXIST, true))
                }
            }).show()
        } else
            ToastUtil.show(mContext, text)


    }

    /**
     * throttleFirst lets through only the first click in each 1000 ms window. For example, taps at
     * 0, 400 and 1200 ms emit at 0 and 1200.
     */
    fun click(view: View): Observable<*> {
        return RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
    }

    @JvmName("clickOf")
    fun View.click(): Observable<*> = click(this)

}
