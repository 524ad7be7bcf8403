/*
 * Offers payment choices in a bottom dialog and hands the chosen PaymentSupportEntity to a
 * listener registered with setPaySelectedListener. After the view is set up, initData calls
 * getPaymentList. getPaymentSuccess then turns the returned entries into visible buttons and
 * stores each entry in its button's tag. A button click reads that tag back, passes it to the
 * listener and dismisses. Errors and non-zero result codes are shown as short toasts and leave the
 * buttons untouched.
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
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.databinding.FragmentPayDialogBinding
import com.velvitor.gongchengfuwu.entity.pay.PaymentSupportEntity
import com.velvitor.gongchengfuwu.interface_.fake.PayInterface
import com.velvitor.gongchengfuwu.wxapi.PayEntity
import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * 选择支付方式  -
 * Use the [PayDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PayDialogFragment : AbstractDialogFragment(), PayInterface {
    private var param1: String? = null
    private var param2: String? = null

    private var _binding: FragmentPayDialogBinding? = null
    /**
     * Every use of binding, including in getPaymentSuccess, needs _binding set by onCreateView;
     * otherwise it throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Stays null until setPaySelectedListener is called; with no listener, a valid click still
     * dismisses without reporting a choice.
     */
    private var paySelectedListener: ((PaymentSupportEntity) -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PayDialogFragment().apply {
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
        _binding = FragmentPayDialogBinding.inflate(inflater, container, false)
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
        binding.btnCancel.setOnClickListener { dismiss() }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnAliPay) {
            // The tag is only set by getPaymentSuccess, so a click before a successful result, or
            // on a method absent from the result, is ignored.
            if (it.tag != null) {
                val payment = it.tag as PaymentSupportEntity
                paySelectedListener?.invoke(payment)
                dismiss()
            }
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnWechatPay) {
            if (it.tag != null) {
                val payment = it.tag as PaymentSupportEntity
                paySelectedListener?.invoke(payment)
                dismiss()
            }
        }
    }

    override fun initData() {
        // Called from onViewCreated after initView, so the buttons and their click handlers exist
        // before any result is applied.
        this.getPaymentList()
    }

    /**
     * Register before the user can click; the latest body replaces any earlier one.
     */
    fun setPaySelectedListener(body: (PaymentSupportEntity) -> Unit) {
        paySelectedListener = body
    }

    private fun initDialogParams() {
        val dialogWindow: Window? = dialog!!.window

        dialogWindow?.let {
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)
            val lp = dialogWindow.attributes
            dialogWindow.setBackgroundDrawable(ColorDrawable(0))
            lp.dimAmount = 0.5f
            lp.gravity = Gravity.BOTTOM
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = lp
        }
    }

    override fun getPaymentSuccess(t: PaymentSupportEntity.ResultEntity) {
        // Zero marks success; for example, code 0 with entries of types 1 and 2 reveals both
        // buttons.
        if (t.code == 0) {
            t.result.forEach {
                // paymentType 1 fills btnAliPay and 2 fills btnWechatPay, and other types are
                // skipped. A repeated type overwrites the tag, so a click reports the last entry
                // of that type.
                if (it.paymentType == 1) {
                    binding.btnAliPay.visibility = View.VISIBLE
                    binding.btnAliPay.tag = it
                } else if (it.paymentType == 2) {
                    binding.btnWechatPay.visibility = View.VISIBLE
                    binding.btnWechatPay.tag = it
                }
            }
        } else {
            toastMessageShort(t.msg)
        }
    }

    override fun getPaymentError(e: Throwable) {
        // Only a toast is shown; the dialog stays open with whatever buttons it already has.
        toastMessageShort(e.message)
    }

    override fun generateParameterSuccess(t: PayEntity.Response, payType: String) {

    }

}
