/*
 * Base activity for goods screens that loads a paged goods list, shows a bottom dialog for
 * choosing a goods SKU, and shows a shareable mini-program QR code card. A goods-list presenter
 * fills mData through getView(), and subclasses own adapter, the refresh view and the paging
 * fields. The SKU flow runs in this order: shoppingCartRequest fetches SKUs, the SKU view's
 * onSucceed resets mSelectList and opens the dialog, shoppingCartSelect handles each attribute
 * pick, and addCart either merges the choice into the app-wide bill list or opens order
 * confirmation. The QR flow runs from showQRCodeDialog through the QR view's onSucceed to
 * saveImage. EventBus registration and presenter lifetimes are tied to onCreate and onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.base

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsListBean.RecordsBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsSkuListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsSkuListBean.GuideGoodsSkuArrListVosBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsSkuListBean.GuideGoodsSkuVosBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.HotGoodsListBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GoodsListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GoodsSkuListContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.WechatQRCodeContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GoodsListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GoodsSkuListPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.WechatQRCodePresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.SaveImageUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ShareUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.ViewUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.DialogShopCartAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.adapter.GoodsAdapter
import com.fentevik.shoppingguide.shoppingguidepro.view.goods.ConfirmOrderActivity
import com.fentevik.shoppingguide.shoppingguidepro.widget.AmountView
import com.fentevik.shoppingguide.shoppingguidepro.widget.DividerItemDecoration
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideRoundTransform
import com.bumptech.glide.Glide
import com.example.refreshview.CustomRefreshView
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.media.UMImage

import com.xiaweizi.cornerslibrary.CornersProperty
import com.xiaweizi.cornerslibrary.RoundCornersTransformation

import org.greenrobot.eventbus.EventBus

/**
 * 商品
 */
@SuppressLint("Registered")
open class BaseGoodsActivity: BaseActivity() {
    /**
     * Created in onCreate. Subclasses drive paging through it and must set adapter before the
     * first result arrives, because onSucceed notifies it.
     */
    protected lateinit var mPresenter: GoodsListPresenter //获取商品列表Presenter
    /**
     * Current page number, starting at 1. Subclasses advance it when they request more pages.
     */
    protected var mCurrent = 1 //第一页
    /**
     * Page size. onSucceed compares it with the total to decide whether more pages exist.
     */
    protected val mSize = 10 //每页大小
    /**
     * Total record count from the last list response.
     */
    var mTotal = 0
    protected val mData = ArrayList<RecordsBean>()
    protected lateinit var adapter: GoodsAdapter
    /**
     * Read from SharedPreferences in onCreate and sent with every goods, SKU and QR request.
     */
    protected var mQuideLoginId = ""
    /**
     * Value 1 makes onSucceed replace mData instead of appending to it. Any other value appends.
     */
    protected var mLoadStatus = 1

    /**
     * Created lazily on the first shoppingCartRequest, so onDestroy unsubscribes it only if it
     * exists.
     */
    private var mGoodsSkuListPresent: GoodsSkuListPresenter? = null //获取商品属性
    /**
     * Goods whose SKUs were last requested. It supplies the default price, stock and image, and it
     * goes into the OpenBillBean.
     */
    private var mGoodsInfo: RecordsBean? = null//当前商品信息
    protected var mDialog: DialogPlus? = null
    /**
     * Last SKU response. addCart and getMatchingAttribute do nothing useful until it is set.
     */
    var mGoodsSkuListBean : GoodsSkuListBean? = null
    /**
     * Supplied by subclasses via setClick. It is attached only when setDialogView runs, so it must
     * be set before the dialog first opens.
     */
    private var mOnClickListener: View.OnClickListener? = null //dialog点击事件
    private lateinit var mDialogShopCartAdapter: DialogShopCartAdapter //筛选
    /**
     * Attribute groups shown in the dialog. It is refilled from mGoodsSkuListBean each time the
     * dialog opens.
     */
    private val mShopCartData = ArrayList<GuideGoodsSkuArrListVosBean>() //筛选List
    /**
     * Lets setDialogView build the RecyclerView adapter and decoration only once; later opens just
     * notify the adapter.
     */
    private var mIsFirst = true //是否是初次使用，加载adapter使用
    /**
     * Count of non-empty mSelectList entries after the label at index 0, so with two groups and
     * one value picked it is 1.
     */
    private var mGoodsSkuNum = 0 //当前已选中多少个商品属性
    /**
     * Quantity chosen in the AmountView. It is reset to 1 whenever the dialog is rebuilt.
     */
    private var mGoodsNum = 0 //选择数量
    /**
     * Scratch flag for the matching loop in getMatchingAttribute.
     */
    private var mIsMatchingAttribute = true //当前商品属性是否匹配已选规格
    /**
     * Passed to DialogShopCartAdapter when the adapter is first created, so subclasses must set it
     * before the first dialog.
     */
    protected var mEventWhat = 0 //eventbus回调

    private lateinit var wechatQRCodePresenter: WechatQRCodePresenter //生成小程序二维码Persent
    private lateinit var mImgGoods: ImageView //商品图片
    private lateinit var mTvGoodsPrice: TextView //商品价格
    private lateinit var mAmountView: AmountView //数量控件
    private lateinit var mTvStock: TextView //库存
    private lateinit var mTvSelected: TextView //以选商品属性

    private var mShareUtil : ShareUtil? = null //分享工具类
    private var mQRCodeImage: Bitmap? = null //小程序二维码
    /**
     * Built once on the first QR success and reused afterwards. The views below are bound from its
     * holder at that time.
     */
    internal var mQRCodeDialog: DialogPlus? = null //商品小程序二维码dialog
    internal lateinit var mImgQRCode: ImageView
    internal lateinit var mImg: ImageView
    internal lateinit var mTvName: TextView //商品名称
    internal lateinit var mTvPrice: TextView //商品售价
    internal lateinit var mClGoods: ConstraintLayout //小程序二维码Layout

    /**
     * The item fields below are copied from the bundle in showQRCodeDialog and read when the QR
     * result arrives.
     */
    private var itemUrl: String = "" //商品链接
    internal var itemName: String = "" //商品名称
    internal var itemImage: String = "" //商品图片
    internal var itemPrice: String = "" //商品售价
    private var itemId: String = "" //商品Id
    private var invitationCode: String = "" //邀请码

    //选择的规格值
    protected val mSelectList = ArrayList<String>()

    /**
     * Registers for EventBus before the presenters are created. onDestroy unregisters it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        mPresenter = GoodsListPresenter(getView())
        wechatQRCodePresenter = WechatQRCodePresenter(getWechatQRCodeView())
        // Throws if the stored value is not a String.
        mQuideLoginId = SP.get(this, "guideLoginId", "") as String
    }

    /**
     * Goods-list callbacks. They expect a CustomRefreshView with id refresh_view in the subclass
     * layout.
     */
    private fun getView(): GoodsListContract.View {
        return object : GoodsListContract.View {
                override fun onNetWorkFail(err: String) {
                    if (mLoadStatus == 2) mCurrent--
                    showToast(err)
                    findViewById<CustomRefreshView>(R.id.refresh_view).setErrorView()
                }

                override fun hideRefresh() {
                    findViewById<CustomRefreshView>(R.id.refresh_view).complete()
                }

                /**
                 * On a refresh (mLoadStatus 1), old rows are cleared first. A total of 0 shows the
                 * empty view, and a total of 1 to 10 marks the list as having no more pages. New
                 * records are then appended either way, so with a total of 23 and load-more status
                 * a page of 10 is added to the 10 already shown.
                 */
                override fun onSucceed(data: GoodsListBean) {
                    mTotal = data.total
                    if (mLoadStatus == 1) {
                        mData.clear()
                        if (mTotal == 0) ViewUtil.setEmptyView(mContext, "暂无商品", R.mipmap.ic_no_hot_goods, findViewById(R.id.refresh_view))
                        else if (mTotal <= mSize) {
                            findViewById<CustomRefreshView>(R.id.refresh_view).onNoMore()
                        }
                    }
                    mData.addAll(data.records)
                    adapter.notifyDataSetChanged()
                }

                override fun onFail(err: String) {
                    if (mLoadStatus == 2) mCurrent--
                    showToast(err)
                }
            }
    }

    /**
     * SKU callbacks. A successful load opens the dialog straight away.
     */
    private fun getGoodsSkuListView(): GoodsSkuListContract.View {
        return object : GoodsSkuListContract.View {
            override fun showDialog() {
                showLoading()
            }

            /**
             * mSelectList becomes a label at index 0 followed by one empty slot per attribute
             * group. For three groups that is the label plus three blanks, and shoppingCartSelect
             * then writes picks into those slots by position.
             */
            override fun onSucceed(data: GoodsSkuListBean) {
                mGoodsSkuListBean = data
                mSelectList.clear()
                mSelectList.add("已选：")
                data.guideGoodsSkuArrListVos.forEach {
                    mSelectList.add("")
                }
                showShoppingCartDialog()
            }

            override fun onFail(err: String) {
                showToast(err)
            }

            override fun hideDialog() {
                hideLoading()
            }
        }
    }

    /**
     * 商品分享
     */
    protected fun goodsShare(type: Int, event: EventMessage) {
        // Type 1 expects a hot-goods record and type 2 a goods-list record in event.obj. Any other
        // type does nothing, and a mismatched object fails the cast.
        if (type == 1) {
            val bean = event.obj as HotGoodsListBean.RecordsBean
            if (mShareUtil == null) mShareUtil = ShareUtil(mContext)
            val image = UMImage(mContext, "http://images.shop.example/${bean.itemImage}")
            // The share link appends goodsId and invitationCode as query parameters to the item
            // URL. The stored store name serves as the description.
            mShareUtil!!.setData(bean.itemName, SP.get(mContext, "storeName", "").toString(), "${bean.itemUrl}?goodsId=${bean.itemId}&invitationCode=${bean.invitationCode}", image)
            showShareDialog(mShareUtil!!)
        } else if (type == 2) {
            val bean = event.obj as RecordsBean
            if (mShareUtil == null) mShareUtil = ShareUtil(mContext)
            val image = UMImage(mContext, "http://images.shop.example/${bean.itemImage}")
            mShareUtil!!.setData(bean.itemName, SP.get(mContext, "storeName", "").toString(), "${bean.itemUrl}?goodsId=${bean.itemId}&invitationCode=${bean.invitationCode}", image)
            showShareDialog(mShareUtil!!)
        }
    }

    /**
     * 显示商品小程序二维码dialog
     */
    protected fun showQRCodeDialog(bundle: Bundle) {
        // Every key must be present in the bundle, or the !! throws before any request is made.
        // The values are kept in fields for the QR success callback.
        itemUrl = bundle.getString("itemUrl")!!
        itemName = bundle.getString("itemName")!!
        itemImage = bundle.getString("itemImage")!!
        itemPrice = bundle.getString("itemPrice")!!
        itemId = bundle.getString("itemId")!!
        invitationCode = bundle.getString("invitationCode")!!
        // Requests the code for this item and invitation code, with a fixed mini-program page
        // path. The loading and result handling happen in getWechatQRCodeView.
        wechatQRCodePresenter.generateWechatQRCode(mQuideLoginId, 1, 3, true, SP.get(mContext, "merchantId", "") as String, itemId, "mallPkg/pages/goods/detail", invitationCode)
    }

    /**
     * 微信小程序二维码View
     */
    private fun getWechatQRCodeView(): WechatQRCodeContract.View {
        return object : WechatQRCodeContract.View {
            override fun showDialog() {
                showLoading()
            }

            /**
             * data is a relative image path. Item image, name and price are filled again on every
             * success, so the reused dialog always shows the latest item.
             */
            override fun onSucceed(data: String) {
                if (mQRCodeDialog == null) {
                    mQRCodeDialog = DialogPlus.newDialog(mContext)
                        .setContentHolder(ViewHolder(R.layout.dialog_goods_qrcode))
                        .setContentBackgroundResource(R.drawable.transparent)
                        .setGravity(Gravity.CENTER)
                        .setOnClickListener { dialog, view ->
                            when (view.id) {
                                // Close dismisses the card. Save writes the card layout to
                                // storage.
                                R.id.img_cancel -> dialog.dismiss()
                                R.id.tv_save -> saveImage(dialog)
                            }
                        }
                        .setExpanded(false)
                        .setCancelable(true)
                        .create()
                    mQRCodeDialog!!.holderView.let {
                        mImgQRCode = it!!.findViewById(R.id.img_qrcode)
                        mImg = it.findViewById(R.id.img)
                        mTvName = it.findViewById(R.id.tv_name)
                        mTvPrice = it.findViewById(R.id.tv_price)
                        mClGoods = it.findViewById(R.id.cl_goods)
                    }
                }
                Glide.with(mContext).load("http://images.shop.example/$data").into(mImgQRCode)
                // Rounds only the top corners of the item image, with a 2.5dp radius converted to
                // pixels.
                val transformation = RoundCornersTransformation(mContext, CornersProperty()
                    .setCornersRadius(DensityUtil.dip2px(mContext, 2.5f).toFloat())
                    .setCornersType(CornersProperty.CornerType.TOP))
                Glide.with(mContext).load("http://images.shop.example/$itemImage").bitmapTransform(transformation).into(mImg)
                mTvName.setText(itemName)
                mTvPrice.setText(Html.fromHtml("￥<big><big>$itemPrice</big><big>"))
                if (mQRCodeDialog != null) mQRCodeDialog!!.show()
            }

            override fun onFail(err: String) {
                showToast(err)
            }

            override fun hideDialog() {
                hideLoading()
            }
        }
    }

    /**
     * 保存二维码图片
     */
    internal fun saveImage(dialog: DialogPlus) {
        // Without write-storage permission it only requests it (request code 1) and returns. The
        // user has to tap save again after granting it.
        val permission = ContextCompat.checkSelfPermission(mContext,"android.permission.WRITE_EXTERNAL_STORAGE")
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, SaveImageUtil.PERMISSIONS, 1)
        } else {
            // Saves a bitmap of the whole goods card layout, not only the QR image.
            SaveImageUtil.SaveBitmapFromView(mClGoods, mContext)
            showToast("图片已保存至手机")
            dialog.dismiss()
        }
    }

    /**
     * 商品购物车筛选选择
     */
    protected fun shoppingCartSelect(event: EventMessage) {
        // The bundle carries the picked value, whether it was selected or cleared, and the
        // mSelectList slot to update. A cleared pick empties the slot. Requires the dialog to have
        // been opened, because the view fields it writes to are lateinit.
        val bundle = event.bundle
        val value = bundle.getString("value")
        val isSelect = bundle.getBoolean("isSelect")
        val position = bundle.getInt("position")
        if (isSelect) mSelectList[position] = value
        else mSelectList[position] = ""

        var selected = 0
        mSelectList.drop(1).forEach {
            if (!TextUtils.isEmpty(it)) selected++
        }
        mGoodsSkuNum = selected

        // Shows the label followed by each slot, separated by spaces.
        val builder = StringBuilder()
        mSelectList.forEach { builder.append("$it ") }
        mTvSelected.text = builder.toString()
        // Shows SKU price, stock and image once every group reports a choice. Otherwise it falls
        // back to the goods-level defaults.
        if (allChoose()) {
            val matchingAttribute = getMatchingAttribute()
            if (matchingAttribute != null) {
                mTvGoodsPrice.text = Html.fromHtml("￥<big><big>${matchingAttribute.price}</big><big>")
                mTvStock.text = "库存  ${matchingAttribute.stockNumber}件"
                mAmountView.setGoods_storage(matchingAttribute.stockNumber)
                // The image is replaced only when the SKU has its own sale image.
                if (!TextUtils.isEmpty(matchingAttribute.saleImage))
                    Glide.with(mContext).load("http://images.shop.example/${matchingAttribute.saleImage}"
                        ).placeholder(R.mipmap.ic_goods_defult).error(R.mipmap.ic_goods_defult).transform(GlideRoundTransform(mContext, 4)).into(mImgGoods)
            }
        } else{
            setDefultGoodsInfo()
        }
    }

    /**
     * True only when every attribute group's isChoose is set. It is also true for an empty group
     * list.
     */
    private fun allChoose(): Boolean {
        mShopCartData.forEach {
            if (!it.isChoose) return false
        }
        return true
    }

    /**
     * Stores the goods and requests its SKUs. The response arrives in getGoodsSkuListView and
     * opens the dialog from there.
     */
    protected fun shoppingCartRequest(event: EventMessage) {
        mGoodsInfo = event.obj as RecordsBean
        if (mGoodsSkuListPresent == null) mGoodsSkuListPresent = GoodsSkuListPresenter(getGoodsSkuListView())
        if (mGoodsInfo != null && mGoodsSkuListPresent != null) {
            val itemId = mGoodsInfo!!.itemId
            mGoodsSkuListPresent!!.goodsSku(mQuideLoginId, itemId)
        }
    }

    /**
     * 购物车dialog
     */
    protected fun showShoppingCartDialog() {
        // Built once, anchored to the bottom with 200px top padding. Button handling comes from
        // mOnClickListener via setDialogView, not from the dialog itself.
        if (mDialog == null) {
            mDialog = DialogPlus.newDialog(this)
                    .setContentHolder(ViewHolder(R.layout.dialog_add_shopping_cart))
                    .setGravity(Gravity.BOTTOM)
                    .setOnClickListener(null)
                    .setContentBackgroundResource(R.color.colorTransparent)
                    .setPadding(0, 200, 0, 0)
                    .create()
        }
        // If no SKU data has loaded, the dialog is shown without rebinding its views.
        if (mGoodsSkuListBean != null) {
            setDialogView()
        }
        mDialog?.show()
    }

    /**
     * 设置dialog显示属性
     */
    private fun setDialogView() {
        // Rebinds the view fields from the same holder each time. It resets the selection text,
        // the quantity (to 1) and the defaults before reloading the attribute groups.
        val dialogHolderView = mDialog!!.holderView
        mImgGoods = dialogHolderView.findViewById(R.id.img_goods)
        mTvGoodsPrice = dialogHolderView.findViewById(R.id.tv_price)
        mTvStock = dialogHolderView.findViewById(R.id.tv_stock)
        mTvSelected = dialogHolderView.findViewById(R.id.tv_selected)
        val imgClose = dialogHolderView.findViewById<ImageView>(R.id.img_close)
        val rvShoppingCart = dialogHolderView.findViewById<RecyclerView>(R.id.rv_shopping_cart)
        val btnAdd = dialogHolderView.findViewById<Button>(R.id.btn_add_cart)
        val btnBuy = dialogHolderView.findViewById<Button>(R.id.btn_buy)
        val layoutAmount = dialogHolderView.findViewById<FrameLayout>(R.id.layout_amount)
        mAmountView = dialogHolderView.findViewById(R.id.amount)
        // AmountView handles its own increase and decrease clicks. The change listener below
        // mirrors the amount into mGoodsNum.
        mAmountView.btnDecrease.setOnClickListener(mAmountView)
        mAmountView.btnIncrease.setOnClickListener(mAmountView)
        imgClose.setOnClickListener(mOnClickListener)
        btnAdd.setOnClickListener(mOnClickListener)
        btnBuy.setOnClickListener(mOnClickListener)
        layoutAmount.setOnClickListener(mOnClickListener)
        mAmountView.setOnAmountChangeListener { _, amount -> mGoodsNum = amount }
        mTvSelected.text = ""
        mAmountView.etAmount.setText("1")
        mGoodsNum = 1
        setDefultGoodsInfo()

        //初始化筛选列表
        mShopCartData.clear()
        mShopCartData.addAll(mGoodsSkuListBean!!.guideGoodsSkuArrListVos)
        if (mIsFirst) {
            mDialogShopCartAdapter =
                DialogShopCartAdapter(mContext, mShopCartData, mEventWhat)
            rvShoppingCart.layoutManager = LinearLayoutManager(mContext)
            rvShoppingCart.addItemDecoration(
                DividerItemDecoration(mContext,
                    1,
                    mContext.resources.getDimensionPixelOffset(R.dimen.space),
                    mContext.resources.getColor(R.color.colorWhite))
            )
            rvShoppingCart.adapter = mDialogShopCartAdapter
            mIsFirst = false
        } else mDialogShopCartAdapter.notifyDataSetChanged()
    }

    /**
     * Shows goods-level info. The price appears as a min–max range when the two differ, for
     * example 9.9-19.9, and as a single price otherwise. The quantity cap is the total stock.
     */
    private fun setDefultGoodsInfo() {
        if (mGoodsInfo != null) {
            mAmountView.setGoods_storage(mGoodsInfo!!.totalStockNumber)
            if (mGoodsInfo!!.minOptionPrice != mGoodsInfo!!.maxOptionPrice) mTvGoodsPrice.text = Html.fromHtml("￥<big><big>${mGoodsInfo!!.minOptionPrice}</big></big>-<big><big>${mGoodsInfo!!.maxOptionPrice}</big></big>")
            else mTvGoodsPrice.text = Html.fromHtml("￥<big><big>${mGoodsInfo!!.minOptionPrice}</big></big>")
            mTvStock.text = "库存  ${mGoodsInfo!!.totalStockNumber}件"
            if (!TextUtils.isEmpty(mGoodsInfo!!.itemImage)) Glide.with(mContext).load("http://images.shop.example/${mGoodsInfo!!.itemImage}")
                .placeholder(R.mipmap.ic_goods_defult).error(R.mipmap.ic_goods_defult)
                .transform(GlideRoundTransform(mContext, 4)).into(mImgGoods)
        }
    }

    /**
     * Must be called before the first showShoppingCartDialog, because the listener is attached
     * only when the dialog views are bound.
     */
    protected fun setClick(onClickListener: View.OnClickListener) {
        mOnClickListener = onClickListener
    }

    /**
     * 加入购物车或立即购买
     * @param isSave true 加入购物车 false 跳转到确认订单页
     */
    protected fun addCart(isSave: Boolean) {
        // Runs only when attribute groups and SKU data exist. It then needs enough picks, a
        // matching SKU and stock of at least the chosen quantity.
        if (!mShopCartData.isEmpty() && mGoodsSkuListBean != null) {
            if (mGoodsSkuNum < mShopCartData.size) showToast("请选择商品属性")
            else {
                val matchingAttribute = getMatchingAttribute()
                if (matchingAttribute != null) {
                    if (matchingAttribute.stockNumber < mGoodsNum) showToast("当前商品库存不足")
                    else {
                        // Changes the matched SKU object itself, replacing each colon with two
                        // spaces in its saleValues before they are put into the bill.
                        matchingAttribute.saleValues = matchingAttribute.saleValues.replace(":", "  ")
                        val bean = OpenBillBean(mGoodsNum, mGoodsInfo, matchingAttribute)
                        if (isSave) {
                            addGoods(bean)
                            // Posts event code 14 after the list is updated, so listeners see the
                            // new contents.
                            EventBus.getDefault().post(EventMessage(14))
                            showToast("添加购物车成功")
                        }
                        else startActivity(Intent(mContext, ConfirmOrderActivity::class.java).putExtra("bean", bean as Parcelable).putExtra("isOpenBill", true))
                        mDialog?.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Merges by skuId into the app-wide bill list. An existing entry has mGoodsNum added to its
     * quantity, for example 2 plus 3 gives 5. Otherwise the new bean is appended.
     */
    private fun addGoods(openBillBean: OpenBillBean) {
        (0 until App.getContext().openBillList.size).forEach {
            if (App.getContext().openBillList[it].goodsSkuVosBean.skuId == openBillBean.goodsSkuVosBean.skuId) {
                App.getContext().openBillList[it].goodsNum = App.getContext().openBillList[it].goodsNum + mGoodsNum
                return
            }
        }
        App.getContext().openBillList.add(openBillBean)
    }

    /**
     * 获取当前商品属性
     */
    private fun getMatchingAttribute(): GuideGoodsSkuVosBean? {
        // Returns the first SKU whose saleValues, split into single values, contain every
        // mSelectList entry after the label. For example, picks "red" and "L" match "red:L" and
        // "颜色:red;尺码:L".
        // Empty slots match no SKU.
        mGoodsSkuListBean!!.guideGoodsSkuVos.forEachIndexed { index, _ ->
            for (i in 1 until mSelectList.size) {
                mIsMatchingAttribute = true
                if (!mGoodsSkuListBean!!.guideGoodsSkuVos[index].saleValues.split(":", ";", "  ").contains(mSelectList[i])) {
                    mIsMatchingAttribute = false
                    break
                }
            }
            if (mIsMatchingAttribute) {
                return mGoodsSkuListBean!!.guideGoodsSkuVos[index]
            }
        }
        return null
    }

    /**
     * Share results are handed to the share SDK only when an Intent comes back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Unregisters from EventBus and ends each presenter's subscriptions. The SKU presenter may
     * never have been created, hence the safe call.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPresenter.unSubscribe()
        mGoodsSkuListPresent?.unSubscribe()
        wechatQRCodePresenter.unSubscribe()
    }
}
