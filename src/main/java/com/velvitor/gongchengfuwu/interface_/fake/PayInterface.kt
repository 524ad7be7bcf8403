package com.velvitor.gongchengfuwu.interface_.fake

import com.velvitor.gongchengfuwu.entity.pay.PaymentSupportEntity
import com.velvitor.gongchengfuwu.http.dao.PayDao
import com.velvitor.gongchengfuwu.wxapi.PayEntity
import com.velvitor.netbasic.callback.RCallBack

/**
 * Implementers supply only the two callbacks; getPaymentList is a default method that feeds
 * getPaymentSuccess.
 */
interface PayInterface {

    fun getPaymentSuccess(t: PaymentSupportEntity.ResultEntity)

    fun generateParameterSuccess(t: PayEntity.Response, payType: String)

    fun getPaymentList() {
        PayDao.getInstance()
                .getPaymentList(object : RCallBack<PaymentSupportEntity.ResultEntity>() {
                    override fun onSuccess(t: PaymentSupportEntity.ResultEntity) {
                        this@PayInterface.getPaymentSuccess(t)
                    }

                    // Errors are only printed, so implementers get no callback on failure.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                })

    }

}
