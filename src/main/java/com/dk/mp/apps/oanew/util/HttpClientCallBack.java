package com.dk.mp.apps.oanew.util;

import org.json.JSONObject;

/**
 * @ClassName: HttpClientCallBack
 * @Description: HttpClient方式请求服务后的回调函数
 */
public interface HttpClientCallBack {

    /**
     * 请求成功后执行的方法
     *
     * @Title: success
     * @param: @param id 请求的标识
     * @param: @param json 返回的结果json
     * @return: void
     */
    void success(int id, JSONObject json);

    /**
     * 请求失败后执行的方法
     *
     * @Title: fail
     * @param: @param id 请求的标识
     * @return: void
     */
    void fail(int id);
}
