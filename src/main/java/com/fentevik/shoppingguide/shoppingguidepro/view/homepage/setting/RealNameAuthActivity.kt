/*
 * Collects a real name, a certificate number and front and back ID-card photos, then submits them
 * through the certification presenter. Tapping a card image records the side in mIsFront and
 * requests camera and storage permissions. Once granted, a single-image picker opens; the chosen
 * file is compressed and uploaded, and the returned name is stored as the front or back URL
 * according to that flag. The text fields and uploads toggle the submit button, while auth()
 * re-checks all four values before sending. Both presenters are created on first use and report
 * back through anonymous contract views that show toasts, control the loading indicator or close
 * the screen.
 */
package com.fentevik.shoppingguide.shoppingguidepro.view.homepage.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.ImageView

import com.fentevik.shoppingguide.shoppingguidepro.R
import com.fentevik.shoppingguide.shoppingguidepro.base.BaseActivity
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddCertificationContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.contract.AddOneImageContract
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.AddCertificationPresenter
import com.fentevik.shoppingguide.shoppingguidepro.mvp.presenter.AddOneImagePresenter
import com.fentevik.shoppingguide.shoppingguidepro.util.FileUtil
import com.fentevik.shoppingguide.shoppingguidepro.util.SP
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.nanchen.compresshelper.CompressHelper

import io.valuesfeng.picker.Picker
import io.valuesfeng.picker.engine.GlideEngine
import io.valuesfeng.picker.utils.PicturePickerUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_real_name_auth.*

import kr.co.namee.permissiongen.PermissionFail
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class RealNameAuthActivity : BaseActivity() {

    private var mAddCertificationPresenter: AddCertificationPresenter? = null
    /**
     * Set by the card-image click before the permission request and read only when an upload
     * succeeds, so it decides which side the returned image is stored as.
     */
    private var mIsFront = false
    /**
     * Passed to the picker and matched in onActivityResult to recognise its result.
     */
    private var REQUEST_CODE_CHOOSE = 2
    private var mToken = ""
    private var mAddOneImagePresenter: AddOneImagePresenter? = null
    /**
     * Stays empty until an upload for that side succeeds; auth() refuses to submit while either
     * URL is empty.
     */
    private var mFrontImageUrl = ""
    private var mBackImageUrl = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_name_auth)
        // initData runs before initEvent, so mToken is already loaded when any listener can start
        // a request.
        initData()
        initView()
        initEvent()
    }

    private fun initData() {
        mToken = SP.getToken(mContext)
    }

    private fun initEvent() {
        et_real_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each watcher looks only at its own field, so the field edited last sets the
                // button state. For example, clearing the name disables the button even when the
                // number is filled.
                if (s != null && s.length == 0) {
                    tv_name.visibility = View.INVISIBLE
                    setButtonEnable(false, R.drawable.btn_login_shape1)
                } else {
                    tv_name.visibility = View.VISIBLE
                    setButtonEnable(true, R.drawable.btn_login_shape2)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        et_certificates_number.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 0) {
                    tv_certify.visibility = View.INVISIBLE
                    setButtonEnable(false, R.drawable.btn_login_shape1)
                } else {
                    tv_certify.visibility = View.VISIBLE
                    setButtonEnable(true, R.drawable.btn_login_shape2)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Each click runs auth(), which validates everything again before anything is sent.
        btn_auth.click().subscribe({ auth() })

        img_card_front.setOnClickListener {
            // The side must be recorded here because the upload callback reads it much later,
            // after the permission, picker and network round trips.
            mIsFront = true
            getPermission()
        }

        img_card_back.setOnClickListener {
            mIsFront = false
            getPermission()
        }
    }

    /**
     * Both values are trimmed, so whitespace-only input counts as empty. The checks run in the
     * order name, number, front image, back image, and the first one missing shows its toast and
     * stops.
     */
    private fun auth() {
        val name = et_real_name.text.toString().trim()
        val number = et_certificates_number.text.toString().trim()

        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实姓名")
            return
        }

        if (TextUtils.isEmpty(number)) {
            showToast("请输入证件号")
            return
        }

        if (TextUtils.isEmpty(mFrontImageUrl)) {
            showToast("请上传身份证正面照")
            return
        }

        if (TextUtils.isEmpty(mBackImageUrl)) {
            showToast("请上传身份证反面照")
            return
        }

        if (mAddCertificationPresenter == null) {
            mAddCertificationPresenter = AddCertificationPresenter(mAddCertification)
        }
        // The back image URL is passed before the front one in this call.
        mAddCertificationPresenter!!.addCertification(mToken, mBackImageUrl, mFrontImageUrl, number, name)
    }

    //实名认证
    private val mAddCertification = object : AddCertificationContract.View {

        override fun showDialog() {
            showLoading()
        }

        // A successful submission closes the screen, so no further state needs resetting.
        override fun onSucceed(data: BaseBean<Any>) {
            showToast("认证信息已提交成功")
            finish()
        }

        override fun onFail(err: String) {
            showToast(err)
        }

        override fun hideDialog() {
            hideLoading()
        }
    }

    private fun initView() {
        toolbar.setNavigationIcon(R.mipmap.ic_back)
        toolbar_title.text = "实名认证"
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun setButtonEnable(enable: Boolean, resId: Int) {
        btn_auth.isEnabled = enable
        btn_auth.isClickable = enable
        btn_auth.setBackgroundResource(resId)
    }

    private fun getPermission() {
        PermissionGen.with(this)
                .addRequestCode(101)
                .permissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Hands the system result to PermissionGen, which calls whichever annotated method matches
        // request code 101 and the grant outcome.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    @PermissionSuccess(requestCode = 101)
    fun onPhotoPermissionGranted() {
        Picker.from(this)
                .count(1)//最大图片选择数量
                .enableCamera(true)//是否展示相机
                .setEngine(GlideEngine())// 图片加载引擎
                .forResult(REQUEST_CODE_CHOOSE)
    }

    @PermissionFail(requestCode = 101)
    fun onPhotoPermissionDenied() {
        showToast("Contact permission is not granted")
    }

    /**
     * Cancelled picks and other request codes fall through without any upload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val uriList = PicturePickerUtils.obtainResult(data)
            // Because the picker was limited to count(1), this loop uploads at most one image per
            // pick.
            for (i in uriList.indices) {
                // The content URI is resolved to a file path because the compressor and the upload
                // both work on a File.
                val fileFullName = FileUtil.getRealPathFromURI(mContext, uriList[i])//文件名
                Log.i("picture", fileFullName)
                val compressedImage = CompressHelper.getDefault(this).compressToFile(File(fileFullName))//压缩图片

                uploadIcon(compressedImage)
            }
        }
    }

    /**
     * The file goes up as a multipart part named "image". The loading indicator shown here is
     * hidden by setImage's Glide listener or by onFail, since this contract view's showDialog and
     * hideDialog are empty.
     */
    private fun uploadIcon(file: File) {
        val requestFile = RequestBody.create(MediaType.parse("application/otcet-stream"), file)
        val filePart = MultipartBody.Part.createFormData("image", file.name, requestFile)

        if (mAddOneImagePresenter == null) {
            mAddOneImagePresenter = AddOneImagePresenter(mAddOneImageView)
        }
        showLoading()
        mAddOneImagePresenter!!.addOneImage(mToken, filePart)
    }


    //上传图片
    private val mAddOneImageView = object : AddOneImageContract.View {
        override fun showDialog() {

        }

        // Prefixes the returned name with the image host, stores it for the side chosen at tap
        // time, shows it in that card and hides the side's reselect icon.
        override fun onSucceed(data: String) {
            setButtonEnable(true, R.drawable.btn_primary_right_angle_sel)
            if (mIsFront) {
                mFrontImageUrl = "http://image.photos.example/$data"
                setImage(mFrontImageUrl, img_card_front)
                iv_front_reselect.visibility = View.GONE
            } else {
                mBackImageUrl = "http://image.photos.example/$data"
                setImage(mBackImageUrl, img_card_back)
                iv_back_reselect.visibility = View.GONE
            }
        }

        // On failure the message is shown and loading ends, and the stored URL for that side keeps
        // its earlier value, so auth() still blocks if nothing was uploaded.
        override fun onFail(err: String) {
            showToast(err)
            hideLoading()
        }

        override fun hideDialog() {

        }
    }

    /**
     * Displays the uploaded image, with the upload placeholder used both while loading and on
     * error; either listener callback ends the loading started in uploadIcon.
     */
    private fun setImage(imageUrl: String, imageView: ImageView) {
        Glide.with(mContext).load(imageUrl).placeholder(R.mipmap.ic_upload_positive)
                .error(R.mipmap.ic_upload_positive)
                .listener(object : RequestListener<String, GlideDrawable> {
                    override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
                        // A timeout is recognised only by the word "timeout" in the exception
                        // text; any other error gets the generic failure toast.
                        if (e.toString().contains("timeout")) {
                            showToast("图片加载超时,换个网络试试~")
                        } else {
                            showToast("图片加载失败~")
                        }
                        hideLoading()
                        // Returning false lets Glide carry on with its default handling, so the
                        // error drawable is still shown.
                        return false
                    }

                    override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        hideLoading()
                        // Returning false lets Glide put the loaded drawable into the view itself.
                        return false
                    }
                }).into(imageView)
    }
}
