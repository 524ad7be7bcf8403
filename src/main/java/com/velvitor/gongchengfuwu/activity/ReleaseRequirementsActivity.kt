/*
 * Lets the user publish a new enterprise demand, or edit an existing one when a non-empty id
 * arrives in the launch intent. In edit mode onCreate fills the form from the demand detail
 * request, and in both modes it fetches industry types into `data` for the type picker. Submission
 * checks the fields, then calls publish or edit on the DAO, and on success returns RESULT_OK and
 * finishes. `coTypeId` is shared state: the detail load or the picker sets it, and the submission
 * sends it.
 */
package com.velvitor.gongchengfuwu.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.activity.abstract_.JsonDataActivity
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.databinding.ActivityReleaseRequirementsBinding
import com.velvitor.gongchengfuwu.entity.enterprise.DemandDetailEntity
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseTypeEntity
import com.velvitor.gongchengfuwu.helper.PickerHelper
import com.velvitor.gongchengfuwu.http.dao.EnterpriseDemandDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean

class ReleaseRequirementsActivity : JsonDataActivity() {

    companion object {
        /**
         * An empty enterpriseId opens the screen in publish mode; starting for result lets the
         * caller see RESULT_OK after a successful save.
         */
        fun actionStart(activity: Activity, enterpriseId: String = "") {
            val intent = Intent(activity, ReleaseRequirementsActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_ID, enterpriseId)
            activity.startActivityForResult(intent, ExtraKey.KEY_GENERAL_REQUEST_CODE)
        }
    }

    private lateinit var binding: ActivityReleaseRequirementsBinding
    private var id = "" // 存在表明为编辑页面
    val data = ArrayList<EnterpriseTypeEntity>()
    /**
     * Stays empty until the detail load or the picker sets it; doSubmit sends whatever value it
     * holds at that moment.
     */
    var coTypeId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReleaseRequirementsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
        mHandler.sendEmptyMessage(MSG_LOAD_DATA)

        // The `!!` throws if the extra is absent; actionStart always puts a string, even an empty
        // one, so starting through it avoids that.
        id = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID)!!
        if (!TextUtils.isEmpty(id)) {
            showProgressDialog()
            EnterpriseDemandDao.getInstance().getDemandDetail(id, object : RCallBack<DemandDetailEntity.ResultEntity>() {
                override fun onSuccess(t: DemandDetailEntity.ResultEntity) {
                    // The progress dialog closes on both success and failure codes; `result!!`
                    // throws if a success response carries no result.
                    if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        val result = t.result
                        binding.etTitle.setText(result!!.title)
                        binding.tvCityName.setText(result.area)
                        binding.tvType.setText(result.coTypeName)
                        // Keeping the loaded type id lets an edit be saved without reopening the
                        // type picker.
                        coTypeId = result.coTypeId.toString()
                        binding.etPerson.setText(result.person)
                        binding.etPhone.setText(result.phone)
                        binding.etContent.setText(result.content)
                    } else
                        toastMessageShort(t.msg)
                    closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    closeProgressDialog()
                }
            })
        }
    }

    override fun initView() {
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnCity) { showPickerView() }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnType) {
            // `data` is filled asynchronously by initData, so it stays empty until that request
            // succeeds with a non-empty list, or for good if it fails.
            if (data.isEmpty()) {
                toastMessageLong("未找到行业分类")
                return@preventRepeatedClick
            }
            PickerHelper.singlePicker(this, "", data, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
                    // options1 is the selected row index into `data`; choosing the third row, for
                    // example, reads data[2].
                    val entity = data[options1]
                    binding.tvType.text = entity.name
                    coTypeId = entity.id.toString()
                }
            })
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnSubmit) { doSubmit() }
    }

    private fun doSubmit() {
        val title = binding.etTitle.text.toString()
        val cityName = binding.tvCityName.text.toString()
        val typeName = binding.tvType.text.toString()
        val person = binding.etPerson.text.toString()
        val phone = binding.etPhone.text.toString()
        val content = binding.etContent.text.toString()
        // Checks run in form order, and only the first empty field is reported; the type check
        // reads the label text, not coTypeId.
        if (TextUtils.isEmpty(title)) {
            toastMessageShort("请输入需求标题!")
            return
        } else if (TextUtils.isEmpty(cityName)) {
            toastMessageShort("请选择需求所在省市区!")
            return
        } else if (TextUtils.isEmpty(typeName)) {
            toastMessageShort("请选择所属行业!")
            return
        } else if (TextUtils.isEmpty(person)) {
            toastMessageShort("请输入业务联系人!")
            return
        } else if (TextUtils.isEmpty(phone)) {
            toastMessageShort("请输入联系电话!")
            return
        } else if (TextUtils.isEmpty(content)) {
            toastMessageShort("请输入需求详细信息!")
            return
        }
        showProgressDialog()
        // An empty id selects publish and a non-empty id selects edit, matching the mode chosen in
        // initPresenter.
        if (TextUtils.isEmpty(id)) {
            // A new demand has no id yet, so an empty string takes the fifth position, where
            // editDemand passes id.
            EnterpriseDemandDao.getInstance().publishDemand(
                "", cityName, coTypeId, content, "", person, phone, title,
                object : RCallBack<BaseBean>() {
                    override fun onSuccess(t: BaseBean) {
                        if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                            toastMessageShort("发布需求成功!")
                            setResult(RESULT_OK)
                            finish()
                        } else
                            toastMessageShort(t.msg)
                        // The dialog is closed even after finish(), because finish() does not
                        // destroy the activity immediately.
                        closeProgressDialog()
                    }

                    // Network errors are only logged and the dialog is closed, so the user stays
                    // on the form and can submit again.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        closeProgressDialog()
                    }
                })
        } else {
            EnterpriseDemandDao.getInstance().editDemand(
                "", cityName, coTypeId, content,
                id, person, phone, title,
                object : RCallBack<BaseBean>() {
                    override fun onSuccess(t: BaseBean) {
                        if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                            toastMessageShort("修改需求成功!")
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
    }

    /**
     * Receives the city chosen through the inherited picker; the text set here is what doSubmit
     * validates and sends as the area.
     */
    override fun onCitySelected(city: String) {
        binding.tvCityName.text = city
    }

    override fun initData() {
        EnterpriseDemandDao.getInstance().getEnterpriseType(object : RCallBack<EnterpriseTypeEntity.ResultEntity>() {
            override fun onSuccess(t: EnterpriseTypeEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    t.result?.let {
                        // A null or empty list leaves `data` empty, so the type button shows its
                        // "not found" toast instead of a picker.
                        if (!it.isNullOrEmpty()) {
                            data.addAll(it)
                        }
                    }
                } else toastMessageLong(t.msg)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }
}
