package com.velvitor.gongchengfuwu.entity.personal

/**
 * name is the stored file name, later sent back and used in download?name=.
 */
class UploadFileEntity(val name: String = "") {
    class ResultEntity(val code: Int = 0, val result: UploadFileEntity = UploadFileEntity())
}
