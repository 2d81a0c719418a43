/*
 * Two small URL string helpers that work on the raw text without decoding escapes.
 */
package com.torlelia.licai.util;

public class UrlUtils {

    public static boolean contains(String url, String containsString) {
        return url.contains(containsString);
    }

    public static String getUrlParam(String url, String paramName){
        String res = null;
        // Reads only the text after the first "?" and before any second one, and takes the first
        // exact name match: "a?x=1&y=2" with "y" gives "2". Values that are empty or contain "="
        // yield null.
        if(url.contains("?")){
            String parts[] = url.split("[?]", -1);
            String urlParam = parts[1];
            String splits[] = urlParam.split("&");
            for(String s : splits){
                if(s.startsWith(paramName + "=") && s.split("=").length == 2){
                    res = s.split("=")[1];
                    break;
                }
            }
        }
        return res;
    }
}
