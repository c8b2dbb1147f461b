/*
 * Shows the settings screen for the signed-in guide and runs its actions. On create it loads the
 * guide's profile through a presenter and fills in the header views. One click handler routes each
 * row to a sub-screen, a web page, the logout confirmation, the invite share sheet or the avatar
 * picker. Changing the avatar is a chain of steps: a bottom sheet records camera or album, a
 * permission request runs, the chosen source returns through onActivityResult, the image goes to a
 * square crop, and the crop is uploaded as multipart. Each presenter reports to its own view
 * object for loading, toasts and results, is created only when first needed, and is unsubscribed
 * in onDestroy.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.fentevik.shoppingguide.shoppingguidepro.App
import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.WebActivity
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.bean.EventMessage
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideInfoBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.GuideInfoContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.InviteUrlContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.LogoutContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.UploadIconContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.GuideInfoPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.InviteUrlPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.LogoutPresent
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.UploadIconPresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.FileUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.fentevik.shoppingguide.shoppingguidepro.util.ShareUtil
import com.fentevik.shoppingguide.shoppingguidepro.view.homepage.Main2Activity
import com.fentevik.shoppingguide.shoppingguidepro.widget.BoldTextView
import com.fentevik.shoppingguide.shoppingguidepro.widget.CommonDialog
import com.fentevik.shoppingguide.shoppingguidepro.widget.GlideCircleTransform
import com.bumptech.glide.Glide
import com.loveplusplus.update.AppUtils
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import com.umeng.socialize.media.UMImage

import java.io.File
import java.net.URLEncoder

import kotlinx.android.synthetic.main.activity_setting.*

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

/**
 * The class itself implements InviteUrlContract.View, so its own showDialog, onSucceed, onFail and
 * hideDialog serve only the invite-link presenter; the other presenters get the anonymous view
 * objects below.
 */
class SettingActivity : BaseActivity(), View.OnClickListener, InviteUrlContract.View {
    private var dialog: CommonDialog? = null
    var mDialog: DialogPlus? = null
    /**
     * 0 means camera and 1 means album. It is set in the bottom sheet before the permission
     * request and read in onPhotoPermissionGranted once permission is granted.
     */
    private var mAvaterType = 0
    /**
     * Assigned only in doTakePhoto and read when the camera result arrives, so that method has to
     * run before a camera result is handled.
     */
    private lateinit var mCameraPath: String   //拍照的图片路径
    private var mLogoutPresent: LogoutPresent? = null
    private var mUploadIconPresenter: UploadIconPresenter? = null
    /**
     * Created in onCreate before the profile request; onDestroy calls unSubscribe on it without a
     * null check, which relies on that.
     */
    private lateinit var mGuideInfoPresent: GuideInfoPresenter
    private var mInviteUrlPresenter: InviteUrlPresenter? = null
    override fun showDialog() {
        showLoading()
    }

    /**
     * Receives the invite link. Empty data does nothing and shows no share sheet. One ShareUtil is
     * reused across calls, and the share title joins realName and storeName from SP, each
     * defaulting to an empty string.
     */
    override fun onSucceed(data: String) {
        if (!TextUtils.isEmpty(data)) {
            if (mShareUtil == null) {
                mShareUtil = ShareUtil(mContext)
            }
            val avater = SP.get(mContext, "smallIcon", "") as String
            var umImage: UMImage? = null
            // With no stored icon the share uses the bundled default drawable. A value already
            // containing "http" is used as is; otherwise it is appended to the image host.
            umImage = if (TextUtils.isEmpty(avater)) {
                UMImage(mContext, R.mipmap.ic_avater_default)
            } else if (avater.contains("http")) {
                UMImage(mContext, avater)
            } else {
                UMImage(mContext, "http://image.guide-shop.example/" + avater)
            }
            umImage.compressFormat = Bitmap.CompressFormat.PNG
            mShareUtil?.setData(
                "${SP.get(mContext, "realName", "")}邀请您加入${SP.get(
                    mContext,
                    "storeName",
                    ""
                )}",
                "已启用母婴助手进行工作协作，请尽快加入！",
                data, umImage
            )
            // The !! holds because mShareUtil is assigned just above when it was null.
            showShareDialog(mShareUtil!!)
        }
    }

    override fun onFail(err: String) {
        showToast(err)
    }

    override fun hideDialog() {
        hideLoading()
    }

    private val mGuideInfoView: GuideInfoContract.View = object : GuideInfoContract.View {
        override fun showDialog() {
            showLoading()
        }

        // Fills the header from the profile requested in onCreate. Views are looked up on every
        // call, which works because setContentView runs before the request.
        override fun onSucceed(data: GuideInfoBean) {
            findViewById<BoldTextView>(R.id.tv_set_guide_name).text = data.realName
            findViewById<TextView>(R.id.tv_real_name).text = data.realName
            findViewById<TextView>(R.id.tv_set_store).text = data.storeName
            // Only "1" and "2" pick the two manager labels; any other value shows the clerk label.
            when(data.type) {
                "1" -> findViewById<TextView>(R.id.tv_set_role_type).text = "门店店长"
                "2" -> findViewById<TextView>(R.id.tv_set_role_type).text = "区域店总"
                else -> findViewById<TextView>(R.id.tv_set_role_type).text = "门店店员"
            }
            // An empty icon leaves the image view showing whatever the layout set. A value already
            // containing "http" is used as is; a relative key such as "a/b.jpg" becomes the image
            // host followed by "a/b.jpg".
            if (!TextUtils.isEmpty(data.smallIcon)){
                var path = data.smallIcon
                if (!path.contains("http")){
                    path = "http://image.guide-shop.example/" + data.smallIcon
                }
                Glide.with(mContext)
                    .load(path)
                    .placeholder(R.mipmap.ic_avater_default)
                    .error(R.mipmap.ic_avater_default)
                    .transform(GlideCircleTransform(mContext))
                    .into(findViewById<ImageView>(R.id.img_set_avater))
            }
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }
    private val mLogoutView: LogoutContract.View = object : LogoutContract.View {
        override fun showDialog() {
            showLoading()
        }

        // Clears every SP entry, the token included, then opens Main2Activity with EXIST set to
        // true. This activity is not finished here.
        override fun onSucceed(data: BaseBean<Any>) {
            SP.clear(this@SettingActivity.mContext)
            this@SettingActivity.startActivity(
                Intent(
                    this@SettingActivity.mContext,
                    Main2Activity::class.java
                ).putExtra(
                    Main2Activity.EXIST, true
                )
            )
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private val mUploadIconView = object : UploadIconContract.View {
        override fun showDialog() {
            showLoading()
        }

        // data is the relative key of the uploaded image. The method posts EventMessage(26) on the
        // default EventBus, then reloads the avatar from the image host with the circle transform.
        override fun onSucceed(data: String) {
            showToast("头像修改成功")
            EventBus.getDefault().post(EventMessage(26))
            Glide.with(mContext)
                .load("http://image.guide-shop.example/" + data)
                .placeholder(R.mipmap.ic_avater_default)
                .error(R.mipmap.ic_avater_default)
                .transform(GlideCircleTransform(mContext))
                .into(findViewById<ImageView>(R.id.img_set_avater))
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private var mShareUtil: ShareUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // This "head" directory is where startPhotoZoom writes the crop output, so it must be set
        // before any crop starts.
        parent = FileUtil.getInstance(mContext).makeDir("head")
        mGuideInfoPresent = GuideInfoPresenter(mGuideInfoView)
        // The token is kept for the later avatar upload. The profile request is sent after
        // setContentView, so its callback's view lookups succeed.
        mToken = SP.getToken(mContext)
        mGuideInfoPresent.guideInfo(mToken)
        initView()
        initEvent()

    }

    private fun initEvent() {
        btn_logout.setOnClickListener(this)
        ll_account_security.setOnClickListener(this)
        ll_online_server.setOnClickListener(this)
        ll_about_us.setOnClickListener(this)
        ll_invite_colleague.setOnClickListener(this)
        ll_right_of_privacy.setOnClickListener(this)
        rl_set_avater.setOnClickListener(this)
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar.setNavigationOnClickListener { this@SettingActivity.finish() }
        toolbar_title.text = "基本设置"
        // The role type is read from SP as an Int; 2 hides the invite row and its spacer, and any
        // other value shows them.
        val type = SP.get(this@SettingActivity, "type", 0) as Int
        if (type == 2) {
            space1.visibility = View.GONE
            ll_invite_colleague.visibility = View.GONE
        } else {
            space1.visibility = View.VISIBLE
            ll_invite_colleague.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_logout -> {
                logout()
            }
            R.id.ll_account_security -> {
                startActivity(Intent(mContext, AccountSecurityActivity::class.java))
            }
            R.id.ll_online_server -> {
                // Builds the customer-service page URL from SP values. The avatar is prefixed the
                // same way as in the profile view and then URL-encoded so its slashes and colon do
                // not break the query. The other values go into the query unencoded.
                val nikeName = SP.get(mContext, "realName", "")
                var avater = SP.get(mContext, "smallIcon", "").toString()
                if (!avater.contains("http")) {
                    avater = "http://image.guide-shop.example/" + avater
                }
                avater = URLEncoder.encode(avater)
                val telephone = SP.get(mContext, "telephone", "")
                val guideId = SP.get(mContext, "guideId", "")
                val url = "https://app.guide-shop.example/#/customer?avatar=$avater&nickName=$nikeName&telephone=$telephone&merchantId=1000&memberId=$guideId"
                startActivity(
                    Intent(
                        mContext,
                        WebActivity::class.java
                    ).putExtra("title", "在线客服").putExtra("url", url)
                )
            }
            R.id.ll_about_us ->
            {
                // The version name gets a "v" prefix in the query, so 1.2.3 is sent as v1.2.3.
                val versionName = AppUtils.getVersionName(this)
                val url = "https://app.guide-shop.example/#/aboutOurs_20190305?versionName=v$versionName"
                startActivity(
                    Intent(
                        mContext,
                        WebActivity::class.java
                    ).putExtra("title", "关于我们").putExtra("url", url)
                )
            }
            R.id.ll_invite_colleague -> {
                inviteColleague()
            }
            R.id.rl_set_avater -> {
                initDialogPlus()
            }
            R.id.ll_right_of_privacy -> {
                var url = "https://app.guide-shop.example/#/privacyfile_20191204"
                startActivity(
                    Intent(
                        mContext,
                        WebActivity::class.java
                    ).putExtra("title", "隐私政策").putExtra("url", url)
                )
            }
        }
    }

    /**
     * Creates the presenter lazily with this activity as its view. The token is read fresh from SP
     * on each invite, and the second argument 1 is passed through unchanged.
     */
    private fun inviteColleague() {
        if (mInviteUrlPresenter == null) {
            mInviteUrlPresenter = InviteUrlPresenter(this)
        }
        val token = SP.getToken(this)
        mInviteUrlPresenter!!.inviteUrl(token, 1)
    }

    /**
     * The dialog is built once and reused, with its text and listener set again on every call. The
     * logout request is sent only on the positive button, and the dialog closes right after
     * sending, before any result comes back.
     */
    private fun logout() {
        if (dialog == null) {
            dialog = CommonDialog(mContext, 0)
        }
        dialog!!.setMessage("确认退出登录?").setTitle("提示").setSingle(false)
            .setPositive("确认")
            .setNegtive("取消")
            .setOnClickBottomListener(object : CommonDialog.OnClickBottomListener {
                override fun onPositiveClick() {
                    if (mLogoutPresent == null) {
                        mLogoutPresent = LogoutPresent(mLogoutView)
                    }
                    mLogoutPresent!!.logout(SP.getToken(App.getContext()))
                    dialog!!.dismiss()
                }

                override fun onNegtiveClick() {
                    dialog!!.dismiss()
                }

            }).show()
    }

    /**
     * The bottom sheet is built once. Either option records the avatar source and starts the
     * permission request, and any click inside the sheet then dismisses it.
     */
    private fun initDialogPlus() {
        if (mDialog == null) {
            mDialog = DialogPlus.newDialog(mContext)
                .setContentHolder(ViewHolder(R.layout.dialogplus_upload_head))
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener { plus, view ->
                    when (view.id) {
                        R.id.txt_take_photo ->
                            //拍照
                        {
                            mAvaterType = 0
                            getPermission()
                        }
                        R.id.txt_photo_album ->
                            //相册
                        {
                            mAvaterType = 1
                            getPermission()
                        }
                    }
                    plus.dismiss()
                }
                .setExpanded(false)
                .setCancelable(true)
                .create()
        }
        mDialog?.show()
    }

    private fun getPermission() {
        PermissionGen.with(this)
            .addRequestCode(100)
            .permissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .request()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passes the system result to PermissionGen, which calls the annotated method that matches
        // the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionSuccess(requestCode = 100)
    fun onPhotoPermissionGranted() {
        when (mAvaterType) {
            0 -> doTakePhoto()
            1 -> fromPhotoAlbum()
        }
    }

    @PermissionFail(requestCode = 100)
    fun onPhotoPermissionDenied() {
        showToast("Contact permission is not granted")
    }

    /**
     * 调用相机展示在imageView
     */
    private fun doTakePhoto() {
        // Each shot gets a new file, carema<millis>.jpg, in the "head" directory. The camera
        // writes the photo there through EXTRA_OUTPUT, so onActivityResult rebuilds the URI from
        // mCameraPath rather than reading the result intent.
        var dir = FileUtil.getInstance(mContext).makeDir("head")
        mCameraPath = dir.path + File.separator + "carema${System.currentTimeMillis()}.jpg"
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)               // "android.media.action.IMAGE_CAPTURE"
        intent.addCategory(Intent.CATEGORY_DEFAULT)                        //"android.intent.category.DEFAULT"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(mCameraPath)))
        startActivityForResult(intent, CODE_CAMERA_REQUEST)
    }

    /**
     * 从相册获取图片
     */
    private fun fromPhotoAlbum() {
        // The picked image comes back as the data URI of the result intent.
        startActivityForResult(
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
            CODE_GALLERY_REQUEST
        )
    }

    private var parent: File? = null
    private lateinit var path1: String
    /**
     * Sends the image to the system crop action for a square 500x500 JPEG with face detection off.
     * The output goes to a fixed headImg.jpg in parent, so each crop overwrites the last, and
     * return-data false means the result is read from that file, not from intent extras.
     */
    private fun startPhotoZoom(uri: Uri) {
        //crop为true是设置在开启的intent中设置显示的view可以剪裁
        val intent = Intent("com.android.camera.action.CROP")    //  "com.android.camera.action.CROP"
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        //aspectX aspectY 是宽高的比例,这里设置的是正方形（长宽比为1:1）
        intent.putExtra("scale", true)
        //输出是X方向的比例
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        //输出X方向的像素
        intent.putExtra("outputX", 500)
        intent.putExtra("outputY", 500)
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true) //取消人脸识别
        // 在MediaStore.Images.Media.EXTERNAL_CONTENT_URI设置MediaStore.EXTRA_OUTPUT的的情况下。
        // intent.putExtra 返回的Intent将是NULL .这样onActivityResult中接受到的data也将是空的。
        path1 = this.parent?.path + File.separator + "headImg.jpg"
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(path1)))
        intent.putExtra("return-data", false)
        startActivityForResult(intent, CODE_RESULT_REQUEST)
    }

    private var mToken: String = ""
    /**
     * Only RESULT_OK is handled, so cancelling at any step drops the avatar flow without a
     * message. Camera and gallery results both lead to the crop, and the crop result leads to the
     * upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CODE_CAMERA_REQUEST) { //照相时的处理
                val uri = Uri.fromFile(File(mCameraPath))
                startPhotoZoom(uri)
            } else if (requestCode == CODE_GALLERY_REQUEST) {//相册获取是的处理
                // A null result intent is ignored; an intent without a data URI would make the !!
                // throw.
                if (data != null) {
                    val uri = data.data
                    startPhotoZoom(uri!!)
                }
            } else if (requestCode == CODE_RESULT_REQUEST) {//得到最终图片路径
                try {
                    // path1 is the file set by the startPhotoZoom call that launched this crop. It
                    // is sent as a multipart part named "image" under its own file name, and any
                    // exception is printed and reported to the user with a toast.
                    val file = File(path1)
                    val requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file)
                    val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
                    if (mUploadIconPresenter == null) {
                        mUploadIconPresenter = UploadIconPresenter(mUploadIconView)
                    }
                    mUploadIconPresenter!!.uploadIcon(mToken, body)
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast("头像上传失败")
                }
            }
        }
    }

    companion object {
        /**
         * The three codes only need to differ from each other so onActivityResult can tell the
         * camera, gallery and crop results apart.
         */
        private const val CODE_GALLERY_REQUEST = 0xa0
        private const val CODE_CAMERA_REQUEST = 0xa1
        private const val CODE_RESULT_REQUEST = 0xa2
    }

    override fun onDestroy() {
        super.onDestroy()
        // The profile presenter is always set in onCreate; the others exist only if their feature
        // was used, which is why they are called with ?.
        mGuideInfoPresent.unSubscribe()
        mLogoutPresent?.unSubscribe()
        mUploadIconPresenter?.unSubscribe()
        mInviteUrlPresenter?.unSubscribe()
    }
}
