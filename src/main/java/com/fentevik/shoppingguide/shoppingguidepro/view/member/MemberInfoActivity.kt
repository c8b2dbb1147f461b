/*
 * Shows one member's profile to a shopping guide. It loads the member using the memberId extra and
 * the saved token through MemberInfoPresenter. When onSucceed arrives it fills the header,
 * spending figures, avatar and two label groups. The same member is reloaded after a label is
 * deleted or when an EventBus message with what 7 arrives. Label deletion goes through a separate
 * DeleteMemberLabelPresenter that reports to an inner view object, so both presenters drive the
 * same loading indicator. Call and SMS actions go through PermissionGen, which routes each
 * permission result to annotated methods by request code 1 or 2.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.member

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Html
import android.text.TextUtils
import android.view.View

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.WebActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.DeleteMemberLabelContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.MemberInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.DeleteMemberLabelPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.MemberInfoPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.DensityUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.MathUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.StatusBarUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.TimeUtils
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_member_message.*

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MemberInfoActivity : BaseActivity(), View.OnClickListener, MemberInfoContract.View {
    /**
     * Session token read from SP in onCreate and sent with every member and label request.
     */
    private var mToken: String = ""
    /**
     * Member key taken from the launching intent and passed on to every screen this one opens.
     */
    private var mMemberId: String = ""
    private lateinit var mMemberInfoPresent: MemberInfoPresenter
    /**
     * Last loaded member. It stays null until the first onSucceed, so click handlers that need the
     * phone number or WeChat state check it first.
     */
    private var mMemberInfoBean: MemberInfoBean? = null
    /**
     * Created on the first confirmed label deletion and reused after that.
     */
    private var mDeleteMemberLabelPresenter: DeleteMemberLabelPresenter? = null

    /**
     * Delete-confirmation dialog, built once and given a new message and listener on every label
     * tap.
     */
    private var mDialog: CommonDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_message)
        // This registration is undone in onDestroy; without that the bus would keep delivering
        // events to a finished activity.
        EventBus.getDefault().register(this)
        mToken = SP.getToken(this)
        mMemberId = intent.getStringExtra("memberId")
        mMemberInfoPresent = MemberInfoPresenter(this)
        // Results come back to this activity, acting as MemberInfoContract.View, through
        // showDialog, onSucceed or onFail, and hideDialog.
        mMemberInfoPresent.memberInfo(mToken, mMemberId)
        initView()
        initEvent()

    }

    /**
     * Runs on the main thread. A message whose what is 7 reloads the member; other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        if (event.what == 7) {
            mMemberInfoPresent.memberInfo(mToken, mMemberId)
        }
    }

    private fun initEvent() {
        ll_cous_record.setOnClickListener(this)
        tv_add_label.setOnClickListener(this)
        ll_Coupon.setOnClickListener(this)
        tv_distribute_coupon.setOnClickListener(this)
        tv_wechat.setOnClickListener(this)
        tv_call.setOnClickListener(this)
        tv_send_message.setOnClickListener(this)
        tv_add_baby_label.setOnClickListener(this)
        // Tapping a label asks to delete it. The item is cast to LabelVoListBean because onSucceed
        // feeds setLabels those beans, and its mappingId identifies the link to remove.
        labels_member.setOnLabelClickListener { _, data, _ ->
            deleteMemberLabelRequest((data as MemberInfoBean.LabelVoListBean).mappingId)
        }
        labels_baby.setOnLabelClickListener { _, data, _ ->
            deleteMemberLabelRequest((data as MemberInfoBean.LabelVoListBean).mappingId)
        }


        // Fades the toolbar from transparent to opaque black as the content scrolls through the
        // toolbar's height. Example: with a toolbar height of 200 and scrollY of 50, scale is 0.25
        // and alpha is 63; from scrollY 200 onward the toolbar stays fully black.
        scroll_view.setScrollViewListener { _, _, scrollY, _, _ ->
            if (scrollY <= 0)
                toolbar.setBackgroundColor(Color.argb(0, 0, 0, 0))
            else if (scrollY > 0 && scrollY <= toolbar.height) {   //滑动距离不超过toolbar高度时，背景透明度渐变
                val scale = scrollY.toFloat() / toolbar.height
                val alpha = (255 * scale).toInt()
                toolbar.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
            } else {
                toolbar.setBackgroundColor(Color.argb(255, 0, 0, 0))
            }
        }

    }


    private fun initView() {
        toolbar.setNavigationOnClickListener {
            finish()
        }
        //顶部状态栏适配
        StatusBarUtil.zhuangtailan2(this)
        // From Lollipop on, the toolbar is padded down by the status bar height and made that much
        // taller than 44dp, so its content keeps a 44dp area below the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext)  // 2.通知栏高度

            val layoutParams = toolbar.layoutParams
            toolbar.setPadding(0, statusBarHeight, 0, 0)
            // 3.计算状态栏高度
            layoutParams.height = statusBarHeight + (DensityUtil.dip2px(mContext, 44f))   // 4.dp 转 px
            // 5.设置高度
            toolbar.layoutParams = layoutParams
        }
    }

    /**
     * The same dialog instance gets a new listener on each call, so the mappingId captured is
     * always the one just tapped.
     */
    private fun deleteMemberLabelRequest(mappingId: String) {
        if (mDialog == null) {
            mDialog = CommonDialog(mContext, 0)
        }
        mDialog!!.setMessage("确定删除此标签").setTitle("提示")
            .setSingle(false).setPositive("确定").setNegtive("取消").setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    if (mDeleteMemberLabelPresenter == null) {
                        mDeleteMemberLabelPresenter = DeleteMemberLabelPresenter(mDeleteMemberLabelView)
                    }
                    // The dialog closes as soon as the request is issued, without waiting for its
                    // result.
                    mDeleteMemberLabelPresenter!!.deleteMemberLabel(mToken, mappingId)
                    mDialog!!.dismiss()
                }

                override fun onNegtiveClick() {
                    mDialog!!.dismiss()
                }
            }).show()

    }

    /**
     * A separate view is needed for the delete presenter because this activity already implements
     * MemberInfoContract.View with the same method names.
     */
    private val mDeleteMemberLabelView = object : DeleteMemberLabelContract.View {
        override fun showDialog() {
            showLoading()
        }

        override fun onSucceed(data: BaseBean<Any>) {
            // A deletion is shown by reloading the whole member rather than by removing the label
            // locally.
            mMemberInfoPresent.memberInfo(mToken, mMemberId)
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }

    }

    override fun showDialog() {
        showLoading()
    }

    override fun onSucceed(data: MemberInfoBean) {
        mMemberInfoBean = data
        tv_member_name.text = data.nickName
        tv_member_rank.text = "Lv" + data.gradeLevel
        tv_member_phone.text = data.telephone
        if (!TextUtils.isEmpty(data.registerTime)) tv_register_time.text = "注册时间：" + TimeUtils.stampToDateYMDHMS(data.registerTime.toLong())
        tv_unit_price.text = Html.fromHtml("<big>${MathUtil.m2(data.unitPrice.toDouble())}</big>")
        tv_thirty_consume.text = Html.fromHtml("<big>${MathUtil.m2(data.thirtyConsume.toDouble())}</big>")
        tv_consume_total.text = Html.fromHtml("<big>${MathUtil.m2(data.totalConsume.toDouble())}</big>")
        tv_member_conpou.text = data.couponCount.toString() + "张"
        // relative avatar paths are resolved against the image host; a missing avatar stays empty
        var imgUrl = data.smallIcon
        if (imgUrl != null) {
            if (!imgUrl.contains("http")) {
                imgUrl = "http://image.shop.example/" + imgUrl
            }
        } else {
            imgUrl = ""
        }

        // Glide shows the default avatar while loading and when the load fails, and crops the
        // image to a circle.
        Glide.with(mContext).load(imgUrl).placeholder(R.mipmap.ic_avater_default)
            .error(R.mipmap.ic_avater_default).transform(GlideCircleTransform(mContext)).into(img_member_avater)
        val labelVoList = data.labelVoList
        // Each label group shows either its labels or its empty-text view. removeAllViews clears
        // labels left over from an earlier load, for example when the last label was deleted and
        // the reloaded list comes back empty.
        if (labelVoList.isNotEmpty()) {
            tv_no_memeber_label.visibility = View.GONE
            labels_member.visibility = View.VISIBLE
            labels_member.setLabels(data.labelVoList) { _, _, label -> label.name }
        } else {
            tv_no_memeber_label.visibility = View.VISIBLE
            labels_member.visibility = View.GONE
            labels_member.removeAllViews()
        }
        val babyLabelVoList = data.babyLabelVoList
        if (babyLabelVoList.isNotEmpty()) {
            tv_no_baby_label.visibility = View.GONE
            labels_baby.visibility = View.VISIBLE
            labels_baby.setLabels(data.babyLabelVoList) { _, _, label -> label.name }
        } else {
            tv_no_baby_label.visibility = View.VISIBLE
            labels_baby.visibility = View.GONE
            labels_baby.removeAllViews()
        }
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    /**
     * Every screen opened here receives the memberId. AddLabelActivity also receives category 1
     * from the member-label button or 2 from the baby-label button.
     */
    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.ll_cous_record -> startActivity(Intent(mContext, ConsRecordActivity::class.java).putExtra("memberId", mMemberId))
            R.id.tv_add_label -> startActivity(Intent(mContext, AddLabelActivity::class.java).putExtra("memberId", mMemberId).putExtra("category", "1"))
            R.id.tv_add_baby_label -> startActivity(Intent(mContext, AddLabelActivity::class.java).putExtra("memberId", mMemberId).putExtra("category", "2"))
            R.id.ll_Coupon -> startActivity(Intent(mContext, MemberCouponListActivity::class.java).putExtra("memberId", mMemberId))
            R.id.tv_distribute_coupon -> startActivity(Intent(mContext, DistributeCouponActivity::class.java).putExtra("memberId", mMemberId))
            // Does nothing until the member has loaded. A member bound to WeChat opens WebActivity
            // on a page whose query carries the guide avatar saved in SP, the guide token, the
            // member id and the member avatar. An unbound member produces a toast instead.
            R.id.tv_wechat -> {
                if (mMemberInfoBean != null) {
                    if (mMemberInfoBean!!.isBindWechatFlag) {
                        val _userToken = "?guideImg=" + Uri.encode(SP.get(mContext, "smallIcon", "").toString()) + "&guideLoginId=" + Uri.encode(SP.getToken(mContext)) +
                            "&memberId=" + Uri.encode(mMemberInfoBean!!.memberId.toString()) +
                            "&memberImg=" + Uri.encode(mMemberInfoBean!!.smallIcon)
                        startActivity(
                            Intent(mContext, WebActivity::class.java).putExtra(
                                "title", mMemberInfoBean?.nickName
                                    ?: null
                            ).putExtra("url", "https://app.shop.example/#/custom" + _userToken)
                        )
                    } else {
                        showToast("该用户未绑定微信")
                    }
                }

            }
            // Shows the member's number in a dialog. The call permission is requested only after
            // the user confirms, and dialing happens in the request-code-1 success handler.
            R.id.tv_call -> {
                if (mMemberInfoBean != null) {
                    val dialog = CommonDialog(this, 0)
                    dialog.setMessage(mMemberInfoBean!!.telephone).setSingle(false).setPositive("拨打").setNegtive("取消")
                        .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                            override fun onPositiveClick() {
                                getPhonePermission()
                                dialog.dismiss()
                            }

                            override fun onNegtiveClick() {
                                dialog.dismiss()
                            }

                        }).show()
                }
            }

            // Requests SEND_SMS first; the compose screen opens in the request-code-2 success
            // handler.
            R.id.tv_send_message -> getSmsPermission()
        }
    }

    private fun getSmsPermission() {
        PermissionGen.with(this).addRequestCode(2).permissions(Manifest.permission.SEND_SMS).request()
    }

    private fun getPhonePermission() {
        PermissionGen.with(this).addRequestCode(1).permissions(Manifest.permission.CALL_PHONE).request()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
     */
    private fun callPhone(tel: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$tel")
        startActivity(intent)
    }

    private fun sendSms(tel: String) {
        // Numbers that PhoneNumberUtils does not accept as global phone numbers are dropped
        // silently, and no screen opens.
        if (PhoneNumberUtils.isGlobalPhoneNumber(tel)) {
            val smsToUri = Uri.parse("smsto:$tel")
            val mIntent = Intent(Intent.ACTION_SENDTO, smsToUri)
            startActivity(mIntent)
        }
    }

    /**
     * Runs after CALL_PHONE is granted and relies on the member being loaded, which the call
     * dialog already required before it could be shown.
     */
    @PermissionSuccess(requestCode = 1)
    fun onCallPermissionGranted() {
        val telephone = mMemberInfoBean!!.telephone
        callPhone(telephone)
    }

    @PermissionFail(requestCode = 1)
    fun onCallPermissionDenied() {
        showToast("Contact permission is not granted")
    }

    @PermissionSuccess(requestCode = 2)
    fun onSmsPermissionGranted() {
        // The SMS button has no loaded-member check, unlike the call path, so the null check is
        // made here.
        if (mMemberInfoBean != null) {
            val telephone = mMemberInfoBean!!.telephone
            sendSms(telephone)
        }

    }

    @PermissionFail(requestCode = 2)
    fun onSmsPermissionDenied() {
        showToast("Contact permission is not granted")
    }

    /**
     * Stops the member and label-deletion presenters' work and leaves the bus, matching the
     * registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        mMemberInfoPresent.unSubscribe()
        mDeleteMemberLabelPresenter?.unSubscribe()
        EventBus.getDefault().unregister(this)
    }
}
