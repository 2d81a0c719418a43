// Stand-in for JPush (cn.jpush.android.api): no push service; an alias is reported as set.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Answers the callback, if any, with code 0 (done). */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }
}
