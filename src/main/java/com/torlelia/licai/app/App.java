package com.torlelia.licai.app;

import android.app.Application;
import android.content.Context;

/**
 * The application; it keeps its context for code that has no other one at hand (ApiClient).
 */
public class App extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
