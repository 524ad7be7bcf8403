/*
 * Shows an advertisement described by an AdBean as a bottom-anchored dialog. The bean arrives
 * through the argument bundle built by newInstance, onCreate reads it back, and initView loads its
 * image and wires the clicks. Tapping the image may open WebSinkingActivity and then closes the
 * dialog, while the close icon only closes it. Window sizing happens twice: in onStart before the
 * dialog is shown, and again in initDialogParams on every onResume, so the later full-window
 * settings are the ones that last.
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
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.activity.center.WebSinkingActivity
import com.velvitor.gongchengfuwu.databinding.FragmentAdDialogBinding
import com.velvitor.gongchengfuwu.entity.center.AdBean
import com.velvitor.gongchengfuwu.http.UrlOperating
import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * 广告  -
 * Use the [AdDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AdDialogFragment : AbstractDialogFragment() {
    private var param1: AdBean? = null
    private var param2: String? = null

    private var _binding: FragmentAdDialogBinding? = null
    /**
     * Valid only after onCreateView assigns _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(param1: AdBean, param2: String) =
            AdDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getParcelable(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }

        // Must run in onCreate because the style is only applied when the dialog is created
        // afterwards.
        setStyle(STYLE_NORMAL, R.style.Mydialog)
    }

    override fun onStart() {
        // Set before super.onStart, which shows the dialog, so it first appears at full screen
        // width.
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
        _binding = FragmentAdDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {

    }

    override fun initView() {
        binding.ivClose.setOnClickListener { dismiss() }

        GlideLoadUtils.imageIntoImageView(requireContext(),UrlOperating.getImageUrl(param1?.image),binding.ivAdImage)

        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.ivAdImage) {
            // TextUtils.equals handles null, so a missing bean or module skips the web page and
            // the dialog only dismisses.
            if (TextUtils.equals(param1?.module,"3")){
                // The JSON is built by string interpolation with unquoted values, so operateId 12
                // and actType 2 give {"id":12,"activityType":2}.
                WebSinkingActivity.actionStart(requireActivity(),WebSinkingActivity.TYPE_ORDINARY_ACTIVITIES,"{\"id\":${param1?.operateId},\"activityType\":${param1?.actType}}")
            }
            dismiss()
        }
    }

    override fun initData() {

    }

    private fun initDialogParams() {
        val dialogWindow: Window? = dialog!!.window

        dialogWindow?.let {
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
            val lp = dialogWindow.attributes
            // A color of 0 is fully transparent, so only the layout's own background is drawn.
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
            lp.dimAmount = 0.5f
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning the attributes back makes the window apply the edited values.
            dialogWindow.attributes = lp
        }
    }
}
