// Stand-in for com.velvitor.netbasic.entity.BaseBean (the maker's network library).
package com.velvitor.netbasic.entity;

public class BaseBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
