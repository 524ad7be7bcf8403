/*
 * Collects complaint text in a bottom dialog and sends it through DocumentDao.feedback together
 * with the first argument string, showing a progress dialog until the callback answers.
 * onViewCreated only runs initView, which wires the close button and the submit button, and makes
 * a tap on the root view dismiss the dialog. doSubmit checks for empty input and calls feedback.
 * The RCallBack then either closes the dialog with a success toast or keeps it open and shows the
 * server or exception message. Window layout matches the other dialogs: screen width at onStart,
 * then transparent, dimmed, full-window settings on each resume.
 */
package com.velvitor.gongchengfuwu.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.velvitor.basic.abstrakt.AbstractDialogFragment
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.FragmentComplaintDialogBinding
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean
import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * 投诉dialog -
 * Use the [ComplaintDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ComplaintDialogFragment : AbstractDialogFragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentComplaintDialogBinding? = null
    /**
     * Reads before onCreateView assigns _binding throw a NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ComplaintDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        setStyle(STYLE_NORMAL, R.style.Mydialog)
    }

    override fun onStart() {
        // Applied before super.onStart shows the dialog; initDialogParams later replaces the width
        // with MATCH_PARENT.
        dialog!!.window?.attributes!!.width = resources.displayMetrics.widthPixels
        dialog!!.window?.setGravity(Gravity.BOTTOM)
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        initDialogParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentComplaintDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun initPresenter() {

    }

    override fun initView() {
        binding.btnClose.setOnClickListener { dismiss() }
        binding.btnSubmit.setOnClickListener { doSubmit() }
        // The root fills the whole window once initDialogParams sets MATCH_PARENT height, so a tap
        // on any part of the root not consumed by a child closes the dialog.
        binding.root.setOnClickListener { dismiss() }
    }

    private fun doSubmit(){
        val content = binding.etContent.text.toString()

        // Only the empty string is rejected; text of just spaces, such as "   ", is sent as it is.
        if (TextUtils.isEmpty(content)){
            toastMessageShort("请输入投诉内容!")
            return
        }

        // Opened before the request; each callback branch closes it.
        showProgressDialog()
        DocumentDao.getInstance().feedback("1",content,param1,"",object :RCallBack<BaseBean>(){
            override fun onSuccess(t: BaseBean) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS){
                    dismiss()
                    toastMessageShort("投诉成功!")
                }else {
                    toastMessageLong(t.msg)
                }
                // Runs after both branches, so the progress dialog closes even after the fragment
                // has dismissed.
                closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // On error the message is shown, and the dialog stays open with the text to send again.
                toastMessageLong(e.message)
                closeProgressDialog()
            }
        })
    }

    override fun initData() {

    }

    private fun initDialogParams() {
        val dialogWindow: Window? = dialog!!.window

        dialogWindow?.let {
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
            val lp = dialogWindow.attributes
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
            // Dims what lies behind the window to half strength.
            lp.dimAmount = 0.5f
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = lp
        }
    }

}
