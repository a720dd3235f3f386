/*
 * Generic envelope whose type argument fixes what getData returns; a Result whose code was never
 * set reads 0, the value the class comment gives for success.
 */
package com.elnetra.work.data;

/**
 * 接口返回的统一外层：code 为 0 表示成功，data 为业务数据，msg 为提示信息。
 */
public class Result<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
