package com.velvitor.gongchengfuwu.entity.ai

class HomeModuleEntity(var moduleId: Int? = null, var module: String? = null, var icon: String? = null) {

    /**
     * The same module as the chat screen takes it.
     */
    fun convertModule() = AiModuleEntity(moduleId, module, icon)

    class ResultEntity(val code: Int = 0, val msg: String = "", val result: MutableList<HomeModuleEntity>? = null)
}
