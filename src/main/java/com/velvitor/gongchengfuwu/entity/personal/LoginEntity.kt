/*
 * Login reply whose result holds the user token, which defaults to "".
 */
package com.velvitor.gongchengfuwu.entity.personal

class LoginEntity(val userToken: String = "") {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: LoginEntity = LoginEntity())
}
