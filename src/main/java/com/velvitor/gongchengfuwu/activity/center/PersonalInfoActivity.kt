/*
 * Shows and edits the user's profile: nickname, gender, birthday and avatar. On creation it
 * fetches the profile, fills the views and keeps the result in userInfo. The avatar field holds
 * the server-side name that will be sent back. Picking a picture uploads it first, and avatar
 * changes only when the upload reports success; a new name arrives through onActivityResult.
 * Submitting reads the current view state, sends it in one request, and on success shows a notice
 * that cannot be cancelled and whose button closes the screen.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.databinding.ActivityPersonalInfoBinding
import com.velvitor.gongchengfuwu.dialog.AiDialog
import com.velvitor.gongchengfuwu.dialog.PictureDialog
import com.velvitor.gongchengfuwu.entity.personal.UploadFileEntity
import com.velvitor.gongchengfuwu.entity.personal.UserInfoEntity
import com.velvitor.gongchengfuwu.helper.PickerHelper
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean
import java.io.File
import java.text.SimpleDateFormat

class PersonalInfoActivity : PortraitActivity() {

    private lateinit var binding: ActivityPersonalInfoBinding
    private var userInfo: UserInfoEntity? = null
    /**
     * Dates chosen in the picker are formatted as yyyy-MM-dd. The birthday label is read back in
     * that form and submitted as it is.
     */
    var sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Starts empty. getUserInfo overwrites it, possibly with null, and each successful upload
     * replaces it. doSubmit sends whatever it holds at that moment.
     */
    var avatar : String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityPersonalInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {}

    override fun initView() {
        // Male is preselected until the profile loads; getUserInfo then sets the pair from sex.
        binding.btnGenderM.isSelected = true
        // The two gender buttons act as a pair: selecting one clears the other, so one stays
        // selected and doSubmit only needs to read btnGenderM.
        binding.btnGenderM.setOnClickListener {
            binding.btnGenderM.isSelected = true
            binding.btnGenderW.isSelected = false
        }
        binding.btnGenderW.setOnClickListener {
            binding.btnGenderW.isSelected = true
            binding.btnGenderM.isSelected = false
        }

        //修改姓名
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnChangeName) {
            // ChangeNameActivity needs the loaded profile.
            if (userInfo == null) toastMessageShort("个人信息未加载!") else ChangeNameActivity.actionStart(this, userInfo)
        }

        //选择生日
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnBirthday) {
            val birthdayStr : String = binding.tvBirthday.text.toString()
            // An empty birthday label opens the picker at 1990-01-01. Otherwise the displayed
            // text, such as "1985-06-20", is passed as the starting value.
            val birthday : String = if (TextUtils.isEmpty(birthdayStr)) "1990-01-01" else birthdayStr
            PickerHelper.timePicker(birthday, "生日", this
            ) { date, v ->
                val timeStr : String = sdf.format(date)
                // The chosen date only updates the label; doSubmit reads it back from there.
                binding.tvBirthday.text = timeStr
            }
        }

        //上传头像
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnAvatar) {
            showDialog()
        }

        //确定提交
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnSubmit) {
            doSubmit()
        }
    }

    //上传头像提示弹窗
    private fun showDialog() {
        val dialog = PictureDialog.newInstance(PictureDialog.ASPECT_RATIO_1_1)
        dialog.setImageCallBack { imagePath : String ->
            showProgressDialog()
            // The progress dialog opened here is closed by uploadFile in every outcome, whether
            // success, a failure code or an error.
            uploadFile(imagePath)
        }
        dialog.show(supportFragmentManager, "avatar")
    }


    override fun initData() {
        getUserInfo()
    }

    private fun uploadFile(path: String?) {
        val file = File(path)
        PersonalDao.getInstance().fileUpload(file, object : RCallBack<UploadFileEntity.ResultEntity>() {
            override fun onSuccess(t: UploadFileEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    // The upload result's name becomes the avatar to submit. If the code is
                    // nonzero or the request errors, the previous value and image stay.
                    avatar = t.result.name
                    // The local file path is shown instead of a server URL, since this exact file
                    // was just uploaded.
                    GlideLoadUtils.imageIntoImageView(this@PersonalInfoActivity, path, binding.ivAvatar)
                } else {
                    toastMessageShort("头像上传失败!")
                }
                closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                toastMessageShort("头像上传失败!")
                closeProgressDialog()
            }
        })
    }

    override fun onResume() {
        super.onResume()
    }

    private fun getUserInfo() {
        PersonalDao.getInstance().getUserInfo(object : RCallBack<UserInfoEntity.ResultEntity>() {
            override fun onSuccess(t: UserInfoEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    userInfo = t.result
                    binding.tvName.text = userInfo?.nickname
                    binding.tvBirthday.text = userInfo?.birthday
                    // Only "1" selects male. Any other value, including "2" or null, selects
                    // female.
                    if (userInfo?.sex == "1") {
                        binding.btnGenderW.isSelected = false
                        binding.btnGenderM.isSelected = true
                    } else {
                        binding.btnGenderW.isSelected = true
                        binding.btnGenderM.isSelected = false
                    }
                    avatar = userInfo?.avatar
                    // A null or empty avatar shows the bundled placeholder. Otherwise the stored
                    // name is turned into a full URL by UrlOperating.getImageUrl before loading.
                    if (TextUtils.isEmpty(avatar)) {
                        binding.ivAvatar.setImageResource(R.drawable.ic_personal_avatar)
                    } else {
                        GlideLoadUtils.imageIntoImageView(this@PersonalInfoActivity, UrlOperating.getImageUrl(avatar), binding.ivAvatar)
                    }
                } else {
                    toastMessageShort(t.msg)
                }
            }

            // A failed load only logs. userInfo stays null, so the name button and submit both
            // refuse with a toast.
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    //确定提交
    private fun doSubmit() {
        // Without the loaded profile the fields are blank and would overwrite it.
        if (userInfo == null) {
            toastMessageShort("个人信息未加载!")
            return
        }
        val nickname : String = binding.tvName.text.toString()
        // "1" for male and "2" otherwise, matching the sex check in getUserInfo.
        val sex : String = if (binding.btnGenderM.isSelected) "1" else "2"
        val birthday : String = binding.tvBirthday.text.toString()
        showProgressDialog()
        PersonalDao.getInstance().uploadUserInfo(
            avatar,
            birthday,  nickname, sex,
            object : RCallBack<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS){
                    // The progress dialog is closed after the notice is shown, on both success and
                    // failure codes.
                    showReviewPopUp()
                }else{
                    toastMessageShort(t.msg)
                }
                closeProgressDialog()
            }

            // A network error closes the progress dialog without a message. The form keeps its
            // values, so the user can submit again.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }
        })
    }

    private fun showReviewPopUp(){
        val dialog = AiDialog(this)
        dialog.dialogTitle.text = "温馨提示"
        dialog.dialogContent.text = "您的个人资料信息已经提交审核，我们正在进行审核。请您耐心等待审核成功后，您的资料信息将进行展示。感谢您的配合！"
        dialog.dialogConfirm.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        // Back and outside taps are ignored, so the only way out is the confirm button, which also
        // finishes the activity.
        dialog.setCancelable(false)
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with the general request code and RESULT_OK carries a name under
        // KEY_EXTRA_GENERAL_NAME. It only changes the label and is sent on the next submit; a null
        // name clears the label.
        if (requestCode == ExtraKey.KEY_GENERAL_REQUEST_CODE && resultCode == RESULT_OK) {
            val name : String? = data?.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_NAME)
            binding.tvName.text = name
        }
    }
}
