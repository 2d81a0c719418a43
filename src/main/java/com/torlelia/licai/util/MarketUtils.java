package com.torlelia.licai.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.torlelia.licai.app.App;

public class MarketUtils {

    /**
     * Opens the app's page in a market app; marketPkg picks one market, "" lets the user choose.
     */
    public static void openMarket(String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (StringUtils.isNotEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.getAppContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
