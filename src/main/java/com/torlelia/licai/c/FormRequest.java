/*
 * Sends params to url as a form POST through OkHttpUtils; execute runs the request asynchronously
 * and reports the outcome to callback.
 */
package com.torlelia.licai.c;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

/**
 * 旧页面的请求：把参数以表单 POST 到 url，结果在主线程交给回调。
 */
public class FormRequest {

	public static void post(String url, Map<String, String> params, StringCallback callback) {
		OkHttpUtils.post().url(url).params(params).build().execute(callback);
	}
}
