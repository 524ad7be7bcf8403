/*
 * Purchase records arrive in a paged reply where result, totalCount and list may each be null, so
 * a reader has to check all three before use.
 */
package com.velvitor.gongchengfuwu.entity.doc

/**
 * A paid order; paymentId 1 Alipay, 2 WeChat, other Apple.
 */
class PurchaseHistoryEntity(
    val docId: String? = null,
    val title: String? = null,
    val paymentId: Int? = null,
    val suffix: String? = null,
    val typeName: String? = null,
    val txnNum: String? = null,
    val payTime: String? = null,
    val amount: String? = null,
    val showUrl: String? = null
) {
    class PageEntity(val totalCount: Int? = null, val list: List<PurchaseHistoryEntity>? = null)
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: PageEntity? = null)
}
