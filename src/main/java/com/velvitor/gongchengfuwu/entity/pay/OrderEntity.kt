/*
 * An order's id and amount, returned as one non-null result.
 */
package com.velvitor.gongchengfuwu.entity.pay

class OrderEntity(val id: String? = null, val amount: String? = null) {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: OrderEntity = OrderEntity())
}
