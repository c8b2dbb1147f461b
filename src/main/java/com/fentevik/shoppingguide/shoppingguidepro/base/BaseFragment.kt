/*
 * Gives fragments shared UI helpers: a reusable confirmation AlertDialog, one lazily created
 * loading ProgressDialog, toasts that turn a login-required message into a re-login dialog, and
 * throttled click streams. It extends RxFragment, so subclasses can bind Rx subscriptions to the
 * fragment lifecycle. mContext is set from the host activity in onCreate, so the dialog and toast
 * helpers expect to run after onCreate. showLoading and hideLoading share one dialog instance and
 * are meant to be paired around a request.
 */
package com.fentevik.shoppingguide.shoppingguidepro.base

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Toast
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ToastUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.jakewharton.rxbinding.view.RxView
import com.trello.rxlifecycle.components.support.RxFragment
import java.util.concurrent.TimeUnit
import rx.Observable

open class BaseFragment : RxFragment() {
    /**
     * Built once and reused, so each showBaseDialog call overwrites the title and message. A
     * button set by an earlier call stays on the builder when a later call passes null for that
     * label.
     */
    private var mMyDialog: AlertDialog.Builder? = null
    /**
     * Null until onCreate runs; showBaseDialog dereferences it with !! and throws if called
     * earlier.
     */
    protected var mContext: Context? = null
    private var mToast: Toast? = null
    private var mDialog: CommonDialog? = null
    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
    }

    fun showBaseDialog(message: String, positiveStr: String?, positive: DialogInterface.OnClickListener, negativeStr: String?, negative: DialogInterface.OnClickListener?) {
        if (mMyDialog == null) mMyDialog = AlertDialog.Builder(mContext!!)
        mMyDialog!!.setTitle("提示")
        mMyDialog!!.setMessage(message)
        if (positiveStr != null) {
            mMyDialog!!.setPositiveButton(positiveStr, positive)
        }
        if (negativeStr != null) {
            mMyDialog!!.setNegativeButton(negativeStr, negative)
        }
        // Not cancelable, so back or an outside tap does not close it; the user must press one of
        // the buttons that were set.
        mMyDialog!!.setCancelable(false)
        mMyDialog!!.show()

    }

    /**
     * Only the first call creates the dialog, with the activity as context; later calls show the
     * same instance again.
     */
    fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(activity)
            loadingDialog!!.setCancelable(false)
            loadingDialog!!.setMessage("请稍等...")
        }
        loadingDialog!!.show()
    }

    fun hideLoading() {
        // Does nothing if showLoading was never called.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    fun showToast(text: String) {
        // Any message containing the login-required text is treated as an expired session. A
        // single-button dialog replaces the toast, and the CommonDialog is created once and
        // reused.
        if (text.contains("请登录")) {
            if (mDialog == null) {
                mDialog = CommonDialog(mContext, 0)
            }
            mDialog!!.setMessage("您的登录信息已过期，请重新登录")
                    .setTitle("提示")
                    .setSingle(true).setNegtive("确定").setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                        // Left empty; only the negative button acts here.
                        override fun onPositiveClick() {

                        }

                        // Dismisses the dialog, clears stored values through SP.clear, and starts
                        // Main2Activity with the EXIST extra set to true.
                        override fun onNegtiveClick() {
                            mDialog!!.dismiss()
                            SP.clear(mContext)
                            startActivity(Intent(mContext, Main2Activity::class.java).putExtra(Main2Activity.EXIST, true))
                        }
                    }).show()
        } else {
            ToastUtil.show(mContext, text)
        }
    }

    /** The fragment's view once onCreateView has returned it. */
    fun requireView(): View = view!!

    /**
     * After a click gets through, later clicks on the view are dropped for 1000 ms. For example,
     * clicks at 0, 400 and 1200 ms emit only at 0 and 1200.
     */
    fun <T> click(view: View): Observable<*> {
        return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS)
    }
}
