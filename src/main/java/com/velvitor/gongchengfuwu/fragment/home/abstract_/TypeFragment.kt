/*
 * Base for home fragments that show enterprise types: getEnterpriseType asks EnterpriseDemandDao
 * for them and passes the list to the subclass's getEnterpriseTypeSuccess. typeAdapter is built
 * over the same datas list, so a subclass that fills datas there feeds the adapter.
 */
package com.velvitor.gongchengfuwu.fragment.home.abstract_

import com.velvitor.basic.abstrakt.AbstractFragment
import com.velvitor.gongchengfuwu.adapter.TypeEnterpriseAdapter
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseTypeEntity
import com.velvitor.gongchengfuwu.http.dao.EnterpriseDemandDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

abstract class TypeFragment : AbstractFragment() {

    val datas = ArrayList<EnterpriseTypeEntity>()
    val typeAdapter = TypeEnterpriseAdapter(datas)
    fun getEnterpriseType() {
        EnterpriseDemandDao.getInstance().getEnterpriseType(object : RCallBack<EnterpriseTypeEntity.ResultEntity>() {
            override fun onSuccess(t: EnterpriseTypeEntity.ResultEntity) {
                // Only a response whose code equals HTTP_REQUEST_SUCCESS reaches the subclass; any
                // other code, or a network error that is only printed, ends here with no callback.
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    getEnterpriseTypeSuccess(t.result)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    abstract fun getEnterpriseTypeSuccess(result: List<EnterpriseTypeEntity>?)
}
