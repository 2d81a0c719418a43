package com.torlelia.licai.util;

public class HttpClientHolder {

    public static okhttp3.y client = null;

}
