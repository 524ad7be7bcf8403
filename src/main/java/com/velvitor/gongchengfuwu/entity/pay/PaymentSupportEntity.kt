package com.velvitor.gongchengfuwu.entity.pay

/**
 * A payment channel; paymentType 1 Alipay, 2 WeChat.
 */
class PaymentSupportEntity(val id: String? = null, val paymentType: Int? = null) {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: List<PaymentSupportEntity> = emptyList())
}
