/*
 * Declares the callbacks a payment screen implements, plus a default getPaymentList that requests
 * supported payment methods through PayDao and routes the result back to the implementer.
 */
package com.velvitor.gongchengfuwu.interface_.fake

import com.velvitor.gongchengfuwu.entity.pay.PaymentSupportEntity
import com.velvitor.gongchengfuwu.http.dao.PayDao
import com.velvitor.gongchengfuwu.wxapi.PayEntity
import com.velvitor.netbasic.callback.RCallBack

/**
 * Implementers supply only the callbacks; getPaymentList is a default method that feeds
 * getPaymentSuccess, or getPaymentError when the request fails.
 */
interface PayInterface {

    fun getPaymentSuccess(t: PaymentSupportEntity.ResultEntity)

    fun getPaymentError(e: Throwable)

    fun generateParameterSuccess(t: PayEntity.Response, payType: String)

    fun getPaymentList() {
        PayDao.getInstance()
                .getPaymentList(object : RCallBack<PaymentSupportEntity.ResultEntity>() {
                    override fun onSuccess(t: PaymentSupportEntity.ResultEntity) {
                        // this@PayInterface is needed because a plain this inside the anonymous
                        // object refers to the RCallBack.
                        this@PayInterface.getPaymentSuccess(t)
                    }

                    // The stack trace is printed before the error is forwarded, so failures are
                    // logged even if getPaymentError ignores them.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        this@PayInterface.getPaymentError(e)
                    }

                })

    }

}
