/*
 * Runs an enterprise application form that either starts empty or, when the intent carries a
 * non-empty id, is pre-filled from that saved record and resubmitted under it. onCreate calls
 * initPresenter, initView and initData in that order: initPresenter loads the saved detail,
 * initView wires the buttons, and initData fetches the industry list that the type picker reads
 * from. Each of the four image slots goes through a permission request, a picture dialog, a local
 * preview and an upload. The name returned by the upload is stored in image0 to image3. doSubmit
 * validates the text fields and those stored names, posts everything in one call and returns
 * RESULT_OK to the caller on success.
 */
package com.velvitor.gongchengfuwu.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.activity.abstract_.JsonDataActivity
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.databinding.ActivityApply4OccupancyBinding
import com.velvitor.gongchengfuwu.dialog.PictureDialog
import com.velvitor.gongchengfuwu.entity.ResultEntity
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseTypeEntity
import com.velvitor.gongchengfuwu.entity.enterprise.MyEnterpriseEntity
import com.velvitor.gongchengfuwu.entity.personal.UploadFileEntity
import com.velvitor.gongchengfuwu.helper.PickerHelper
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.dao.EnterpriseDemandDao
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean
import java.io.File

/**
 * Edit mode depends only on id: an empty id means a new application, and any other value means the
 * form was filled from that record and is sent back with it.
 */
class Apply4OccupancyActivity : JsonDataActivity() {
    companion object {
        /**
         * The extra is always put, defaulting to an empty string, so initPresenter's non-null read
         * holds for every launch made through this method.
         */
        fun actionStart(activity: Activity, enterpriseId: String = "") {
            val intent = Intent(activity, Apply4OccupancyActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_ID, enterpriseId)
            activity.startActivityForResult(intent, ExtraKey.KEY_GENERAL_REQUEST_CODE)
        }
    }

    internal lateinit var binding: ActivityApply4OccupancyBinding
    /**
     * Set once in initPresenter, then passed to corporateOccupancy, where it also picks which
     * success toast is shown.
     */
    private var id = ""
    /**
     * Industry types in server order; the type picker's option index points straight into this
     * list, so it must not be reordered between showing the picker and the selection.
     */
    val data = ArrayList<EnterpriseTypeEntity>()
    /**
     * Stays empty until a type is picked or the detail load sets it; doSubmit checks the visible
     * type text, not this field.
     */
    var coTypeId = ""
    /**
     * In edit mode these hold the record's logo, image, license and authBookStamp names; slots 0
     * to 3 in getPermission and uploadFile follow the same order.
     */
    var image0 = ""
    var image1 = ""
    var image2 = ""
    var image3 = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApply4OccupancyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initPresenter must run after setContentView, because its detail callback writes into
        // binding views.
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
        mHandler.sendEmptyMessage(MSG_LOAD_DATA)
        id = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID)!!
        // New applications stop here, so the form stays empty and no progress dialog is opened.
        if (TextUtils.isEmpty(id))
            return
        showProgressDialog()
        EnterpriseDemandDao.getInstance().getMyEnterpriseDetail(id, object : RCallBack<MyEnterpriseEntity.DetailEntity>() {
            override fun onSuccess(t: MyEnterpriseEntity.DetailEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val result = t.result
                    binding.etName.setText(result.name)

                    binding.tvCityName.setText(result.area)
                    binding.etAddress.setText(result.address)
                    binding.tvType.setText(result.coTypeName)
                    // Taking the stored type id lets a resubmission keep its industry without
                    // reopening the picker.
                    coTypeId = result.coTypeId.toString()
                    binding.etBusiness.setText(result.business)
                    binding.etPerson.setText(result.person)
                    binding.etPhone.setText(result.phone)
                    binding.etContent.setText(result.brief)
                    GlideLoadUtils.imageIntoImageView(this@Apply4OccupancyActivity, UrlOperating.getImageUrl(result.logo), binding.ivImage0)
                    // The raw stored name is kept, not the URL built by getImageUrl, so an
                    // unchanged slot is submitted with the same value it was loaded with.
                    image0 = result.logo
                    binding.point0.visibility = View.VISIBLE
                    GlideLoadUtils.imageIntoImageView(this@Apply4OccupancyActivity, UrlOperating.getImageUrl(result.image), binding.ivImage1)
                    image1 = result.image
                    binding.point1.visibility = View.VISIBLE
                    GlideLoadUtils.imageIntoImageView(this@Apply4OccupancyActivity, UrlOperating.getImageUrl(result.license), binding.ivImage2)
                    image2 = result.license
                    binding.point2.visibility = View.VISIBLE
                    GlideLoadUtils.imageIntoImageView(this@Apply4OccupancyActivity, UrlOperating.getImageUrl(result.authBookStamp), binding.ivImage3)
                    image3 = result.authBookStamp
                    binding.point3.visibility = View.VISIBLE

                } else {
                    toastMessageLong(t.msg)
                }
                // The dialog is closed on both the success and the error-code path; onError also
                // closes it but shows no message.
                closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }
        })
    }

    override fun initView() {
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnSubmit) { doSubmit() }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnDownload) {
            getDownloadFileName()
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnCity) {
            showPickerView()
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnType) {
            // The list is still empty if initData has not returned yet, if it failed, or if it
            // returned no items.
            if (data.isEmpty()) {
                toastMessageLong("未找到行业分类")
                return@preventRepeatedClick
            }
            PickerHelper.singlePicker(this, "", data, OnOptionsSelectListener { options1, _, _, _ ->
                val entity = data[options1]
                binding.tvType.setText(entity.name)
                coTypeId = entity.id.toString()
            })
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.ivImage0) { getPermission(0) }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.ivImage1) { getPermission(1) }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.ivImage2) { getPermission(2) }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.ivImage3) { getPermission(3) }
    }

    private fun getDownloadFileName() {
        showProgressDialog()
        EnterpriseDemandDao.getInstance().downloadAuthorizationTemplates(object : RCallBack<ResultEntity>() {
            override fun onSuccess(t: ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    // The same value serves as the server path for getImageUrl and as the suffix
                    // of the saved file name.
                    UrlOperating.downloadFile(this@Apply4OccupancyActivity, UrlOperating.getImageUrl(t.result), "授权模板-" + t.result)
                    toastMessageLong("下载任务已经启动!")
                } else
                    toastMessageShort(t.msg)
                closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }
        })
    }

    private fun doSubmit() {
        val name = binding.etName.text.toString()
        val cityStr = binding.tvCityName.text.toString()
        val address = binding.etAddress.text.toString()
        val type = binding.tvType.text.toString()
        val business = binding.etBusiness.text.toString()
        val person = binding.etPerson.text.toString()
        val phone = binding.etPhone.text.toString()
        val content = binding.etContent.text.toString()

        // The checks run in on-screen order and stop at the first empty field; phone is read above
        // but not checked, so an empty phone is sent as it is.
        if (TextUtils.isEmpty(name)) {
            toastMessageShort("请输入公司名称!")
            return
        }
        if (TextUtils.isEmpty(cityStr)) {
            toastMessageShort("请选择需求所在省市区!")
            return
        }
        if (TextUtils.isEmpty(address)) {
            toastMessageShort("请输入详细地址(如**街**号**)!")
            return
        }
        if (TextUtils.isEmpty(type)) {
            toastMessageShort("请选择所属行业!")
            return
        }
        if (TextUtils.isEmpty(business)) {
            toastMessageShort("请输入主营业务!")
            return
        }
        if (TextUtils.isEmpty(person)) {
            toastMessageShort("请输入业务联系人!")
            return
        }
        if (TextUtils.isEmpty(content)) {
            toastMessageShort("请输入公司简介!")
            return
        }
        // These checks test the uploaded names, not the previews. A preview appears before its
        // upload ends, and a failed upload or a non-zero code shows its message and leaves the
        // field at its previous value, either empty or the loaded one.
        if (TextUtils.isEmpty(image0)) {
            toastMessageShort("请上传企业LOGO!")
            return
        }
        if (TextUtils.isEmpty(image1)) {
            toastMessageShort("请上传企业形象图或宣传图!")
            return
        }
        if (TextUtils.isEmpty(image2)) {
            toastMessageShort("请上传营业执照!")
            return
        }
        if (TextUtils.isEmpty(image3)) {
            toastMessageShort("请上传加盖公章的委托授权书!")
            return
        }
        // This dialog is closed only inside the callbacks below, on success, error code or thrown
        // error.
        showProgressDialog()
        // Arguments are positional, so the order of the image names, the fixed empty strings and
        // the text fields must match corporateOccupancy's parameter list exactly.
        EnterpriseDemandDao.getInstance().corporateOccupancy(address
                , cityStr
                , "",
                image3,
                id,
                content,
                business,
                coTypeId,
                image1,
                "",
                image2,
                "",
                image0,
                name,
                person,
                phone,
                object : RCallBack<BaseBean>() {
                    override fun onSuccess(t: BaseBean) {
                        if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                            // The id is still the one read at launch, so an empty id means this
                            // was a new application.
                            if (TextUtils.isEmpty(id))
                                toastMessageShort("申请入住提交成功!")
                            else
                                toastMessageShort("重新提交成功!")
                            // SuccessActivity is started before finish, and RESULT_OK is set
                            // before finish so the launching activity receives it.
                            startActivity(Intent(this@Apply4OccupancyActivity, SuccessActivity::class.java))
                            setResult(RESULT_OK)
                            finish()
                        } else
                            toastMessageShort(t.msg)
                        closeProgressDialog()
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        closeProgressDialog()
                    }
                })
    }

    private fun getPermission(index: Int) {
        // Camera and image-read permissions are requested together, and the picture dialog for
        // this slot is built only inside onGranted.
        XXPermissions.with(this)
                .permission("android.permission.CAMERA")
                .permission("android.permission.READ_MEDIA_IMAGES")
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        val dialog = PictureDialog.newInstance()
                        // Slot 0 gets ratio 2 and slot 1 gets ratio 1; slots 2 and 3 both fall
                        // through to 0.
                        when (index) {
                            0 -> dialog.setAspectRatio(2)
                            1 -> dialog.setAspectRatio(1)
                            else -> dialog.setAspectRatio(0)
                        }

                        // The preview and the visible point are set before the upload starts, so a
                        // slot can show a new picture while its stored name is still the old one.
                        dialog.setImageCallBack { imageUrl ->
                            when (index) {
                                0 -> {
                                    GlideLoadUtils.imageIntoImageView(this@Apply4OccupancyActivity, imageUrl, binding.ivImage0)
                                    binding.point0.visibility = View.VISIBLE
                                }

                                1 -> {
                                    GlideLoadUtils.imageIntoImageView(this@Apply4OccupancyActivity, imageUrl, binding.ivImage1)
                                    binding.point1.visibility = View.VISIBLE
                                }

                                2 -> {
                                    GlideLoadUtils.imageIntoImageView(this@Apply4OccupancyActivity, imageUrl, binding.ivImage2)
                                    binding.point2.visibility = View.VISIBLE
                                }

                                3 -> {
                                    GlideLoadUtils.imageIntoImageView(this@Apply4OccupancyActivity, imageUrl, binding.ivImage3)
                                    binding.point3.visibility = View.VISIBLE
                                }

                            }
                            // Opened here and closed by uploadFile's callbacks, so the dialog
                            // covers exactly one upload.
                            showProgressDialog()
                            uploadFile(imageUrl, index)
                        }
                        // Using the slot index as the fragment tag gives each slot its own tag,
                        // from 0 to 3.
                        dialog.show(supportFragmentManager, index.toString())
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        // On a plain denial nothing happens; only a permanent denial sends the
                        // user to the permission settings page through XXPermissions.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(this@Apply4OccupancyActivity, permissions)
                        }
                    }
                })
    }

    // 上传文件
    internal fun uploadFile(path: String, index: Int) {
        // The dialog's returned string is treated as a local file path here, while the same string
        // was used as an image source for the preview.
        PersonalDao.getInstance().fileUpload(File(path), object : RCallBack<UploadFileEntity.ResultEntity>() {
            override fun onSuccess(t: UploadFileEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val uploaded = t.result
                    // The server's returned name, not the local path, is what ends up in the
                    // matching image field; an index outside 0 to 3 changes nothing.
                    when (index) {
                        0 ->
                            image0 = uploaded.name
                        1 ->
                            image1 = uploaded.name
                        2 ->
                            image2 = uploaded.name
                        3 ->
                            image3 = uploaded.name
                    }
                } else
                    toastMessageShort("图片上传失败，请重新选择!")
                closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                toastMessageShort("图片上传失败，请重新选择!")
                closeProgressDialog()
            }
        })
    }

    override fun initData() {
        EnterpriseDemandDao.getInstance().getEnterpriseType(object : RCallBack<EnterpriseTypeEntity.ResultEntity>() {
            override fun onSuccess(t: EnterpriseTypeEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val list = t.result
                    // A null or empty result leaves data empty, and the type button then keeps
                    // showing its not-found toast.
                    if (!list.isNullOrEmpty()) {
                        data.addAll(list)
                    }
                } else
                    toastMessageLong(t.msg)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Besides the detail load, this override is the only place in this class that writes the city
     * text, which doSubmit sends as cityStr.
     */
    override fun onCitySelected(city: String) {
        binding.tvCityName.text = city
    }
}
