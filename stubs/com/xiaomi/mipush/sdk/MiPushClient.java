// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk): no push service; setting an alias does nothing.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void setAlias(Context context, String alias, String category) {
    }
}
