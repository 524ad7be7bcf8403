/*
 * Shows a title and a description in a bottom, screen-filling dialog fragment. newInstance stores
 * both strings as arguments, onCreate reads them back and sets the dialog style, and onCreateView
 * inflates the binding. onViewCreated then wires the close clicks and fills the texts. Window
 * size, gravity and dimming are set in onResume, once the dialog window exists. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.velvitor.gongchengfuwu.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.velvitor.basic.abstrakt.AbstractDialogFragment
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.FragmentIntroductionDialogBinding
import kotlin.jvm.JvmStatic

/**
 * Bundle keys shared by newInstance and onCreate; a mismatch would leave both texts null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * 资料简介dialog -
 * Use the [IntroductionDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class IntroductionDialogFragment : AbstractDialogFragment() {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentIntroductionDialogBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * param1 is the document title, param2 its description.
         */
        @JvmStatic
        fun newInstance(param1: String?, param2: String?) =
            IntroductionDialogFragment().apply {
                // Values are stored as arguments so they come back in onCreate when the fragment
                // is recreated.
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
        // Called in onCreate because a DialogFragment's style must be set before its dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.Mydialog)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume; before the dialog exists, dialog is null and nothing is changed.
        initDialogParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIntroductionDialogBinding.inflate(inflater, container, false)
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
        binding.btnClose.setOnClickListener { dismiss() }
        // As in the other bottom dialogs, a tap on the root outside the card closes it.
        binding.root.setOnClickListener { dismiss() }
    }

    override fun initData() {
        // A null argument leaves the view empty, because TextView shows null text as nothing.
        binding.tvTitle.text = param1
        binding.tvContent.text = param2
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds no destroyed views.
        _binding = null
    }

    private fun initDialogParams() {
        val dialogWindow: Window? = dialog?.window
        dialogWindow?.let {
            val lp = it.attributes
            // ColorDrawable(0) is fully transparent, leaving the layout to draw its own
            // background.
            it.setBackgroundDrawable(ColorDrawable(0))
            // Dims what lies behind to half; the window is bottom-aligned and MATCH_PARENT both
            // ways, so it covers the screen and the layout places its content.
            lp.dimAmount = 0.5f
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = lp
        }
    }
}
