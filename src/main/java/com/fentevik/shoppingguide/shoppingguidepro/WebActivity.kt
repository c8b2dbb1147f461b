/*
 * Shows a web page in an X5WebView using the Intent's "title" and "url" extras. When
 * "isNoticeDetail" is true, it also adds a toolbar share menu that passes the page data to
 * ShareUtil and BaseActivity's share dialog. onCreate reads the extras before calling initView and
 * initWebView, because both read those fields. Links open inside the same view, and a progress bar
 * tracks loading. The back key walks the page history before it closes the activity. Share results
 * that come back through onActivityResult are handed to UMShareAPI.
 */
package com.fentevik.shoppingguide.shoppingguidepro

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.AllMaterialBean
import com.fentevik.shoppingguide.shoppingguidepro.util.ShareUtil
import com.fentevik.shoppingguide.shoppingguidepro.widget.X5WebView
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.media.UMImage
import android.util.Log

/**
 * x5 webview界面
 * 去公告详情的界面 需要使用分享功能
 */
class WebActivity : BaseActivity() {
    private var mTitle: String = ""
    private var mUrl: String = ""
    private var mIsNoticeDetail = false
    private var mRecordsBean: AllMaterialBean.RecordsBean? = null
    private var mShareUtil: ShareUtil? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        mTitle = intent.getStringExtra("title") ?: ""
        mUrl = intent.getStringExtra("url") ?: ""
        // The flag defaults to false, so the share menu appears only when the caller sets it
        // explicitly.
        mIsNoticeDetail = intent.getBooleanExtra("isNoticeDetail", false)
        initView()
        initWebView()


    }

    private fun initView() {
        findViewById<TextView>(R.id.toolbar_title).text = mTitle

        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.ic_back)

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        if (mIsNoticeDetail) {
            // The bean is read only in notice mode, so mRecordsBean stays null otherwise. Its
            // citation and coverUrl are read with safe calls, so a missing bean gives null share
            // text and image source.
            mRecordsBean = intent.getParcelableExtra("bean")
            findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.img_share_menu)
            findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem?): Boolean {
                    // ShareUtil is created on the first tap and reused after that. setData runs on
                    // every tap, so the shared title, text, link and image always match the
                    // current fields.
                    if (mShareUtil == null) {
                        mShareUtil = ShareUtil(mContext)
                    }
                    mShareUtil!!.setData(mTitle, mRecordsBean?.citation, mUrl, UMImage(mContext, mRecordsBean?.coverUrl))
                    showShareDialog(mShareUtil!!)
                    // Returning false reports the menu click as not consumed.
                    return false
                }
            })
        }
    }

    //config webview
    private fun initWebView() {
        // With an empty url, no clients are attached and nothing loads, so the progress bar keeps
        // whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(mUrl)) {
            //set webviewclient
            findViewById<X5WebView>(R.id.webview).setWebViewClient(object : WebViewClient() {

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    Log.e("url", url)
                    // Every requested link is loaded in this same view, and returning true stops
                    // the system from handling it elsewhere. Those pages therefore join the
                    // history that onKeyDown steps back through.
                    view!!.loadUrl(url)
                    return true
                }

                override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError?) {
                    // Any certificate error cancels that load rather than proceeding.
                    sslErrorHandler.cancel()
                }
            })
            //set chrome client
            findViewById<X5WebView>(R.id.webview).setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    findViewById<ProgressBar>(R.id.myProgressBar).progress = newProgress
                    findViewById<ProgressBar>(R.id.myProgressBar).postInvalidate()
                    // The bar is hidden only at exactly 100. Each loadUrl call makes it visible
                    // again.
                    if (newProgress == 100) {
                        findViewById<ProgressBar>(R.id.myProgressBar).visibility = View.GONE
                    }
                }
            })

            //load url
            findViewById<X5WebView>(R.id.webview).loadUrl(mUrl)
            findViewById<ProgressBar>(R.id.myProgressBar).visibility = View.VISIBLE
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the share SDK only when a result Intent is present.
        if (null != data) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed while the view has history, for example after following two links. Only
        // once history runs out does the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<X5WebView>(R.id.webview).canGoBack()) {
            findViewById<X5WebView>(R.id.webview).goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
