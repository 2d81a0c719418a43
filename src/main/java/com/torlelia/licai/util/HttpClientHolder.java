/*
 * Holds one OkHttp client in a public static field, which is null until assigned.
 */
package com.torlelia.licai.util;

public class HttpClientHolder {

    public static okhttp3.OkHttpClient client = null;

}
