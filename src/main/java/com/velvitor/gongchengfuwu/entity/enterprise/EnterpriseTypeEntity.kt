/*
 * An enterprise type that can fill a picker list, which shows its name as the item text.
 */
package com.velvitor.gongchengfuwu.entity.enterprise

import com.contrarywind.interfaces.IPickerViewData

class EnterpriseTypeEntity(val id: Int = 0, val name: String = "", var isSelected: Boolean = false) : IPickerViewData {

    override fun getPickerViewText() = name

    class ResultEntity(val code: Int = 0, val msg: String = "", val result: MutableList<EnterpriseTypeEntity>? = null)
}
