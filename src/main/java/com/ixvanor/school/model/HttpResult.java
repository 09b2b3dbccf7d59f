package com.ixvanor.school.model;

/**
 * 接口返回的统一格式: {"code": 1, "msg": "...", "data": ...}
 * code == 1 表示成功, 其他为失败, msg 为提示信息。
 */
public class HttpResult<T> {
    /**
     * code : 状态码 (1 成功)
     * msg : 提示信息
     * data : 数据
     */

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 1;
    }
}
