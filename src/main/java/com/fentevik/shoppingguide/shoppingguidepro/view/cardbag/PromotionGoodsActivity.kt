/*
 * Shows the goods that one promotion applies to as a paged list, loaded through
 * PromotionItemListPresenter, and answers EventBus messages from list items by sharing a good or
 * showing its mini-program QR code. onCreate reads the token and promotion id, builds both
 * presenters and the views, then starts a refresh, and the presenter answers through onSucceed,
 * onFail, onNetWorkFail and hideRefresh. The paging fields mCurrent, mLoadStatus and mTotal are
 * written by the refresh listener and read back in onSucceed. For a QR code, the item fields are
 * stored first, the code is requested, and the callback object fills and shows a dialog built once
 * and reused.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.cardbag

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionItemListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.PromotionItemListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.WechatQRCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.PromotionItemListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.WechatQRCodePresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.SaveImageUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ShareUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.PromotionGoodsAdapter
import com.fentevik.shoppingguide.shoppingguidepro.widget.CustomRefreshFooterView
import com.bumptech.glide.Glide
import com.example.refreshview.CustomRefreshView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.umeng.socialize.media.UMImage
import com.xiaweizi.cornerslibrary.CornersProperty
import com.xiaweizi.cornerslibrary.RoundCornersTransformation

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PromotionGoodsActivity : BaseActivity(), PromotionItemListContract.View {

    private lateinit var mPromotionItemListPresenter: PromotionItemListPresenter
    /**
     * Page number of the last request, starting at 1; it is reset on refresh and advanced only
     * when load-more finds records left.
     */
    private var mCurrent = 1
    private val mSize = 10
    /**
     * 1 means the next result replaces the list (refresh) and 2 means it is appended (load more);
     * onSucceed branches on it.
     */
    private var mLoadStatus = 1
    private var mToken = ""
    private var mPromotionCouponId = ""
    /**
     * Backing list shared with the adapter, so it is changed in place and the adapter is then
     * notified, never replaced.
     */
    private val mData = ArrayList<PromotionItemListBean.RecordsBean>()
    private lateinit var mPromotionGoodsAdapter: PromotionGoodsAdapter
    private var mShareUtil: ShareUtil? = null
    /**
     * Built on the first successful QR code request and kept, so later requests reuse its views.
     */
    var mQRCodeDialog: DialogPlus? = null
    lateinit var mImgQRCode: ImageView
    lateinit var mImg: ImageView
    lateinit var mTvName: TextView
    lateinit var mTvPrice: TextView
    lateinit var mClGoods: ConstraintLayout
    /**
     * Total record count reported by the last response, used to decide whether another page
     * exists.
     */
    var mTotal: Int = 0
    private var mQRCodeImage: Bitmap? = null

    private lateinit var wechatQRCodePresenter: WechatQRCodePresenter

    /**
     * Copied from the EventBus bundle before the QR code request so the async callback can fill
     * the dialog with them.
     */
    private var itemUrl = ""
    var itemName = ""
    var itemImage = ""
    var itemPrice = ""
    private var itemId = ""
    private var invitationCode = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_promotion_goods)
        // Registered here and unregistered in onDestroy, which pairs with the @Subscribe handler
        // below.
        EventBus.getDefault().register(this)
        mToken = SP.getToken(mContext)
        mPromotionCouponId = intent.getStringExtra("promotionId")
        mPromotionItemListPresenter = PromotionItemListPresenter(this)
        // Its view is an anonymous object, so the QR callbacks do not clash with this class's own
        // list callbacks of the same names.
        wechatQRCodePresenter = WechatQRCodePresenter(getWechatQRCodeView())
        initView()
        initEvent()
    }

    private fun initEvent() {
        findViewById<CustomRefreshView>(R.id.refresh_view).setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                mLoadStatus = 1
                mCurrent = 1
                mPromotionItemListPresenter.promotionItemList(mToken, mCurrent, mSize, mPromotionCouponId)
            }

            // Example with mSize 10 and mTotal 25: at mCurrent 2, 20 < 25 so page 3 is requested;
            // at mCurrent 3, 30 < 25 fails and the footer shows no more.
            override fun onLoadMore() {
                mLoadStatus = 2
                // Request the next page only while more records remain
                if (mCurrent * mSize < mTotal) {
                    mCurrent++
                    mPromotionItemListPresenter.promotionItemList(mToken, mCurrent, mSize, mPromotionCouponId)
                } else {
                    findViewById<CustomRefreshView>(R.id.refresh_view).onNoMore()
                }
            }
        })
        // No other call in this class requests the first page, so the initial load depends on this
        // refreshing state and the listener set above.
        findViewById<CustomRefreshView>(R.id.refresh_view).setRefreshing(true)
    }

    private fun initView() {
        findViewById<TextView>(R.id.toolbar_title).text = "适用商品"
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.mipmap.ic_back)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }
        findViewById<CustomRefreshView>(R.id.refresh_view).setFooterView(CustomRefreshFooterView(this))
        mPromotionGoodsAdapter = PromotionGoodsAdapter(this, mData)
        findViewById<CustomRefreshView>(R.id.refresh_view).setAdapter(mPromotionGoodsAdapter)
    }

    override fun onSucceed(data: PromotionItemListBean) {
        mTotal = data.total
        // Only a refresh result clears the list and checks the end states; load-more results skip
        // straight to appending.
        if (mLoadStatus == 1) {
            mData.clear()
            // A total of 0 shows the empty view, and a total that fits in one page, such as 7 with
            // mSize 10, marks the list as finished at once.
            if (mTotal == 0) {
                ViewUtil.setEmptyView(mContext, "暂无商品信息", R.mipmap.ic_no_hot_goods, findViewById<CustomRefreshView>(R.id.refresh_view))
            } else if (mTotal <= mSize) {
                findViewById<CustomRefreshView>(R.id.refresh_view).onNoMore()
            }
        }
        // Runs for both refresh and load more, so a refresh's records replace the old ones after
        // the clear above.
        mData.addAll(data.records)
        mPromotionGoodsAdapter.notifyDataSetChanged()
    }

    override fun onFail(err: String) {
        showToast(err)
        if (mLoadStatus == 2) {
            mCurrent--
        }
    }

    override fun onNetWorkFail(err: String) {
        showToast(err)
        if (mLoadStatus == 2) {
            mCurrent--
        }
        // A network failure also swaps the list for the error view, while onFail only shows the
        // message.
        findViewById<CustomRefreshView>(R.id.refresh_view).setErrorView()
    }

    override fun hideRefresh() {
        // Ends the refresh or load-more indicator after the presenter finishes a request.
        findViewById<CustomRefreshView>(R.id.refresh_view).complete()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // what 3 carries a RecordsBean in obj for sharing, and what 4 carries a Bundle with the QR
        // code item fields; other values are ignored.
        when (event.what) {
            3 -> goodsShare(event)
            4 -> {
                val bundle = event.bundle
                showQRCodeDialog(bundle)
            }
        }
    }

    private fun showQRCodeDialog(bundle: Bundle) {
        // The !! means a bundle missing any of these keys throws NullPointerException before any
        // request is made.
        itemUrl = bundle.getString("itemUrl")!!
        itemName = bundle.getString("itemName")!!
        itemImage = bundle.getString("itemImage")!!
        itemPrice = bundle.getString("itemPrice")!!
        itemId = bundle.getString("itemId")!!
        invitationCode = bundle.getString("invitationCode")!!
        // The merchant id is read from SP with an empty default and cast to String; the result
        // comes back in onSucceed of the object built by getWechatQRCodeView.
        wechatQRCodePresenter.generateWechatQRCode(mToken, 1, 3, true, SP.get(mContext, "merchantId", "") as String, itemId, "mallPkg/pages/goods/detail", invitationCode)
    }

    private fun getWechatQRCodeView(): WechatQRCodeContract.View {
        return object : WechatQRCodeContract.View {
            override fun showDialog() {
                showLoading()
            }

            override fun onSucceed(data: String) {
                // The dialog and its view fields are built only on first success; the lateinit
                // views are first set here, so they must not be touched before that.
                if (mQRCodeDialog == null) {
                    mQRCodeDialog = DialogPlus.newDialog(mContext)
                            .setContentHolder(ViewHolder(R.layout.dialog_goods_qrcode))
                            .setContentBackgroundResource(R.drawable.transparent)
                            .setGravity(Gravity.CENTER)
                            .setOnClickListener { dialog, view ->
                                when (view.id) {
                                    R.id.img_cancel -> dialog.dismiss()
                                    R.id.tv_save -> saveImage(dialog)
                                }
                            }
                            .setExpanded(false)
                            .setCancelable(true)
                            .create()
                    // The holder view is the inflated dialog_goods_qrcode layout, so the ids below
                    // are looked up in the dialog, not the activity.
                    val holderView: View = mQRCodeDialog!!.holderView
                    mImgQRCode = holderView.findViewById(R.id.img_qrcode)
                    mImg = holderView.findViewById(R.id.img)
                    mTvName = holderView.findViewById(R.id.tv_name)
                    mTvPrice = holderView.findViewById(R.id.tv_price)
                    mClGoods = holderView.findViewById(R.id.cl_goods)
                }
                Glide.with(mContext).load("http://image.shop.example/" + data).into(mImgQRCode)
                // Rounds only the top corners, 12dp converted to pixels, which affects only the
                // goods image.
                val transformation = RoundCornersTransformation(mContext,
                        CornersProperty()
                                .setCornersRadius(DensityUtil.dip2px(mContext, 12f).toFloat()).setCornersType(CornersProperty.CornerType.TOP))
                Glide.with(mContext).load("http://image.shop.example/" + itemImage).bitmapTransform(transformation).into(mImg)
                mTvName.text = itemName
                mTvPrice.setText(Html.fromHtml("￥<big><big>$itemPrice</big><big>"))

                if (mQRCodeDialog != null) {
                    mQRCodeDialog!!.show()
                }
            }

            override fun onFail(err: String) {
                showToast(err)
            }

            override fun hideDialog() {
                hideLoading()
            }

        }
    }

    private fun saveImage(dialog: DialogPlus) {
        // Without write permission it only asks for it and leaves the dialog open, so the user has
        // to press save again once it is granted.
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    SaveImageUtil.PERMISSIONS,
                    1)
        } else {
            // Saves the whole goods layout, with the image, name, price and QR code, as one
            // bitmap, then dismisses the dialog.
            SaveImageUtil.SaveBitmapFromView(mClGoods, mContext)
            showToast("二维码已保存至手机")
            dialog.dismiss()
        }
    }

    private fun goodsShare(event: EventMessage) {
        // The cast throws ClassCastException if a what 3 event carries another type in obj.
        val item = event.obj as PromotionItemListBean.RecordsBean
        if (mShareUtil == null) {
            mShareUtil = ShareUtil(mContext)
        }
        val image = UMImage(mContext, "http://image.shop.example/" + item.itemImage)
        // The title is the item name and the text is the store name from SP; the link adds goodsId
        // and invitationCode as query parameters to itemUrl.
        mShareUtil!!.setData(item.itemName, SP.get(mContext, "storeName", "").toString(), item.itemUrl + "?goodsId=" + item.itemId + "&invitationCode=" + item.invitationCode, image)
        showShareDialog(mShareUtil!!)
    }

    /**
     * Unsubscribes both presenters so their callbacks do not reach this activity after it is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPromotionItemListPresenter.unSubscribe()
        wechatQRCodePresenter.unSubscribe()
    }

}
