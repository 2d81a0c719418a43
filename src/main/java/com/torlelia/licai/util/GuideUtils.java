package com.torlelia.licai.util;

import android.app.Activity;
import android.content.Context;

import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.model.GuideStep;

import rx.Subscriber;

/**
 * The newbie guide's progress per screen key: kept in ACache as a string (screens read it with
 * getAsString) and recorded on the server for the logged-in user.
 */
public class GuideUtils {

    /**
     * After a login: takes over the user's step from the server when this device has none.
     */
    public static void checkGuide(Activity activity, final String key, final ACache aCache) {
        ApiClient apiClient = ApiClient.getInstance(activity);
        if (apiClient == null || StringUtils.isNotEmpty(aCache.getAsString(key))) {
            return;
        }
        apiClient.getGuideStep(new Subscriber<GuideStep>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(GuideStep guideStep) {
                if (guideStep != null) {
                    aCache.put(key, String.valueOf(guideStep.getStep()));
                }
            }
        }, key);
    }

    public static void saveGuideStep(Context context, String key, int step) {
        ACache.get(context).put(key, String.valueOf(step));
        ApiClient apiClient = ApiClient.getInstance(context);
        if (apiClient != null) {
            apiClient.submitGuideStep(new Subscriber<String>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(String code) {
                }
            }, key, step);
        }
    }
}
