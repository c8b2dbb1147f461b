/*
 * Shows a paged list of promotion records fetched through a presenter, and reacts to events posted
 * on the default EventBus by sharing an item or showing its QR code in a dialog. onCreate
 * registers for events, reads the token and builds the presenter around the view callback object.
 * It then calls initView, which creates the list and adapter, before initEvent, which attaches
 * listeners to them. Refresh and load-more both request page mCurrent of size mSize. mLoadStatus
 * is set just before each request and tells onSucceed whether to replace or append to mData, the
 * list the adapter shares. onDestroy undoes the event registration and calls the presenter's
 * unSubscribe.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.interaction

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.OnItemClickListener
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.StorePromotionListBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.StorePromListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.StorePromListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.SaveImageUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ShareUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.SecKillAdapter
import com.bumptech.glide.Glide
import com.example.refreshview.CustomRefreshView
import com.github.yoojia.qrcode.qrcode.QRCodeEncoder
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.umeng.socialize.media.UMImage
import com.xiaweizi.cornerslibrary.CornersProperty
import com.xiaweizi.cornerslibrary.RoundCornersTransformation

import kotlinx.android.synthetic.main.activity_sec_kill.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SecKillActivity : BaseActivity() {

    /**
     * 当前页码
     * */
    private var mCurrent = 1

    /**
     * 总数目
     * */
    var mTotal: Int = 0

    /**
     * 每页显示数目
     * */
    private val mSize = 10

    /**
     * 秒杀适配器
     * */
    private lateinit var mSecKillAdapter: SecKillAdapter

    /**
     * 联网状态 1-刷新 2-加载更多
     * */
    private var mLoadStatus = 1

    /**
     * 秒杀数据
     * */
    private lateinit var mData: ArrayList<StorePromotionListBean.RecordsBean>

    /**
     * Built in onCreate with mStorePromListView, so every result of storePromList comes back
     * through that object's callbacks.
     */
    private lateinit var mStorePromListPresenter: StorePromListPresenter

    /**
     * 请求秒杀列表的TOKEN
     * */
    private var mToken = ""

    /**
     * Created on the first share event and reused for later shares.
     */
    private var mShareUtil: ShareUtil? = null

    /**
     * This and the other dialog views below are looked up once, when the QR dialog is first built;
     * being lateinit, reading them before showQRCodeDialog has run would throw.
     */
    private lateinit var mTvName: TextView

    private lateinit var mTvPrice: TextView

    private lateinit var mImg: ImageView

    private lateinit var mImgQRCode: ImageView

    private lateinit var mClGoods: ConstraintLayout

    /**
     * 二维码图片
     * */
    private lateinit var mQRCodeImage: Bitmap

    /**
     * Stays null until the first QR event; later events reuse the same dialog and only refill its
     * content.
     */
    private var mQRCodeDialog: DialogPlus? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sec_kill)
        EventBus.getDefault().register(this)
        // The token is read once here, so every request from this screen uses this value.
        mToken = SP.getToken(mContext)
        mStorePromListPresenter = StorePromListPresenter(mStorePromListView)
        // initView must run before initEvent, because initEvent reads the lateinit
        // mSecKillAdapter.
        initView()
        initEvent()
        // Pull-to-refresh is off, so the first page is asked for here.
        refresh_view.setRefreshing(true)
    }

    private fun initEvent() {
        // The clicked position indexes mData, so its order must match the adapter's; the ids of
        // that record are passed on with type "1".
        mSecKillAdapter.setOnItemClickLitener(object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                startActivity(
                    Intent(mContext, InteractionFilterActivity::class.java)
                        .putExtra("promotionId", mData[position].promotionId)
                        .putExtra("skuId", mData[position].skuId)
                        .putExtra("itemId", mData[position].itemId)
                        .putExtra("type", "1")
                )
            }
        })
        refresh_view.setOnLoadListener(object : CustomRefreshView.OnLoadListener {
            override fun onRefresh() {
                mLoadStatus = 1
                mCurrent = 1
                // A refresh always restarts at page 1; the last argument is the same fixed 3 in
                // every request.
                mStorePromListPresenter.storePromList(mToken, mCurrent, mSize, 3)
            }

            override fun onLoadMore() {
                mLoadStatus = 2
                // With mCurrent 2 and mSize 10, 20 records are loaded; if mTotal is 25 page 3 is
                // fetched, and if it is 20 the view is told there is no more.
                if (mCurrent * mSize < mTotal) {
                    mCurrent += 1
                    mStorePromListPresenter.storePromList(mToken, mCurrent, mSize, 3)
                } else {
                    refresh_view.onNoMore()
                }
            }
        })
    }

    private fun initView() {
        toolbar_title.text=("限时秒杀")
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        ViewUtil.setEmptyView(mContext, "暂无秒杀", R.mipmap.ic_no_seckill_goods, refresh_view)
        // Pull-to-refresh is switched off, while the load-more listener stays attached.
        refresh_view.setRefreshEnable(false)
        // The same list instance goes to the adapter, so later clear and addAll calls are what the
        // adapter shows; assigning a new list here later would cut that link.
        mData = ArrayList()
        mSecKillAdapter = SecKillAdapter(mContext, mData)
        refresh_view.setAdapter(mSecKillAdapter)
    }

    private val mStorePromListView: StorePromListContract.View = object : StorePromListContract.View {
        override fun onSucceed(data: StorePromotionListBean) {
            // The total is refreshed on every success and drives the load-more check.
            mTotal = data.total
            if (mLoadStatus == 1) {
                //加载成功之后清空数据刷新列表
                mData.clear()
                // An empty total shows the empty view; a total that fits in one page, such as 8
                // with mSize 10, means nothing more can be loaded.
                if (mTotal == 0) {
                    ViewUtil.setEmptyView(mContext, "暂无秒杀", R.mipmap.ic_no_seckill_goods, refresh_view)
                } else if (mTotal <= mSize) {
                    refresh_view.onNoMore()
                }
            }
            // Records are appended in both modes; on refresh the list was cleared first, so it
            // then holds only page 1.
            mData.addAll(data.records)
            mSecKillAdapter.notifyDataSetChanged()
        }

        override fun onFail(err: String) {
            if (mLoadStatus == 2) mCurrent--
            showToast(err)
        }

        override fun onNetWorkFail(err: String) {
            if (mLoadStatus == 2) mCurrent--
            showToast(err)
            // Only a network failure swaps in the error view; an ordinary failure just shows the
            // message.
            refresh_view.setErrorView()//网络请求失败
        }

        override fun hideRefresh() {
            refresh_view.complete()
        }
    }

    /**
     * Delivered on the main thread, which the handlers need because they touch views; what 3
     * shares, 4 shows the QR dialog, and any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)  //线程切换
    fun onMessageEvent(event: EventMessage) {
        when (event.what) {
            3 -> goodsShare(event)
            4 -> {
                showQRCodeDialog(event.bundle)
            }
        }
    }

    /**
     * 显示二维码
     * */
    private fun showQRCodeDialog(bundle: Bundle) {
        if (mQRCodeDialog == null) {
            mQRCodeDialog = DialogPlus.newDialog(this)
                .setContentHolder(ViewHolder(R.layout.dialog_goods_qrcode))
                .setContentBackgroundResource(R.drawable.transparent)
                .setGravity(Gravity.CENTER)
                .setOnClickListener { dialog, v ->
                    when (v.id) {
                        R.id.img_cancel -> {
                            dialog.dismiss()
                        }

                        R.id.tv_save -> {
                            saveImage(dialog)
                        }
                    }
                }
                .setExpanded(false)
                .setCancelable(true)
                .create()
            // The holder view exists once the dialog is created, so the views are looked up right
            // after.
            val view = mQRCodeDialog!!.holderView
            mImgQRCode = view.findViewById(R.id.img_qrcode)
            mImg = view.findViewById(R.id.img)
            mTvName = view.findViewById(R.id.tv_name)
            mTvPrice = view.findViewById(R.id.tv_price)
            mClGoods = view.findViewById(R.id.cl_goods)
        }
        val itemUrl = bundle.getString("itemUrl")
        val itemName = bundle.getString("itemName")
        val itemImage = bundle.getString("itemImage")
        val itemPrice = bundle.getString("itemPrice")
        // A new 280dp-square QR bitmap is encoded from itemUrl on every call, so a reused dialog
        // shows the current item.
        mQRCodeImage = QRCodeEncoder.Builder()
            .width(DensityUtil.dip2px(this, 280f))
            .height(DensityUtil.dip2px(this, 280f))
            .paddingPx(0)
            .marginPt(3)
            .build()
            .encode(itemUrl)
        mImgQRCode.setImageBitmap(mQRCodeImage)
        // Only the top corners of the item image are rounded, by 12dp.
        var transformation = RoundCornersTransformation(
            mContext,
            CornersProperty().setCornersRadius(DensityUtil.dip2px(mContext, 12f))
                .setCornersType(CornersProperty.CornerType.TOP)
        )
        // itemImage is a path appended to a fixed image host prefix.
        Glide.with(mContext).load("http://image.shop.example/" + itemImage).bitmapTransform(transformation).into(mImg)
        mTvName.text = itemName
        // The price is shown after a currency sign and enlarged with big tags through
        // Html.fromHtml.
        mTvPrice.text = Html.fromHtml("￥<big><big>$itemPrice</big><big>")
        mQRCodeDialog?.show()
    }

    /**
     * Without write permission, the permissions in SaveImageUtil.PERMISSIONS are requested with
     * code 1 and nothing is saved. The dialog stays open, so the user has to tap save again once
     * permission is granted.
     */
    private fun saveImage(dialog: DialogPlus) {
        //判断是否有存储读写权限
        if (ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, SaveImageUtil.PERMISSIONS, 1)
        } else {
            // The mClGoods layout is turned into an image by SaveImageUtil, and the dialog closes
            // only after this path.
            SaveImageUtil.SaveBitmapFromView(mClGoods, mContext)
            showToast("二维码已保存至手机")
            dialog.dismiss()
        }
    }

    /**
     * 分享
     * */
    private fun goodsShare(event: EventMessage) {
        // event.obj must be a RecordsBean; any other type makes this cast throw.
        val bean = event.obj as StorePromotionListBean.RecordsBean
        if (mShareUtil == null) {
            mShareUtil = ShareUtil(mContext)
        }
        val image = UMImage(mContext, "http://image.shop.example/" + bean.itemImage)
        // The share uses the item name as title and the stored store name as text, defaulting to
        // empty. The link is itemUrl with the goods id added, so itemUrl ending in /item with
        // itemId 42 gives /item?goodsId=42.
        mShareUtil!!.setData(
            bean.itemName,
            SP.get(mContext, "storeName", "")!!.toString(),
            bean.itemUrl + "?goodsId=" + bean.itemId,
            image
        )
        showShareDialog(mShareUtil!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onCreate, so events stop reaching this finished
        // screen.
        EventBus.getDefault().unregister(this)
        mStorePromListPresenter.unSubscribe()
    }

}
