package com.yzf.accounting.common.base;

import lombok.Data;

/**
 * Stand-in for AjaxResult of the outside common library, which no registry serves: the reply of
 * res-service, a code (200 on success, 500 on error), a message and the data.
 */
@Data
public class AjaxResult<T> {

    private int code;

    private String msg;

    private T data;

    public static <T> AjaxResult<T> success(T data) {
        AjaxResult<T> result = new AjaxResult<>();
        result.setCode(200);
        result.setData(data);
        return result;
    }

    public static <T> AjaxResult<T> error(String msg) {
        AjaxResult<T> result = new AjaxResult<>();
        result.setCode(500);
        result.setMsg(msg);
        return result;
    }
}
