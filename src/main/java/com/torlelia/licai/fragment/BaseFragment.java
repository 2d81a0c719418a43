/*
 * Base fragment that the app's screens extend. onAttach stores the host activity as a
 * FragmentActivity, opens an ACache for it and creates an empty subscriber list; onDestroy
 * unsubscribes every listed subscriber that is still active. Subclasses reach these through the
 * protected fields and getters, so they hold null until onAttach has run.
 */
package com.torlelia.licai.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.torlelia.licai.util.ACache;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 抽象的Fragment类  其它子视图Fragment都需要继承此类
 *
 * @Type BaseFragment
 */
public abstract class BaseFragment extends Fragment {

    /**
     * 持有的Activity
     */
    protected FragmentActivity mActivity;

    protected boolean hidden;

    protected ACache mACache;

    protected FragmentActivity getHoldingActivity() {
        return mActivity;
    }

    protected List<Subscriber> getSubscriberList() {
        return mSubscriberList;
    }

    /**
     * 持有的未取消的网络请求观察者队列
     */
    protected List<Subscriber> mSubscriberList;

    /**
     * Fragment关联到Activity时调用
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a FragmentActivity.
        mActivity = (FragmentActivity) activity;
        mACache = ACache.get(mActivity);
        // Created anew on each attach, so a list from an earlier attach is dropped.
        mSubscriberList = new ArrayList<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscriberList.size() > 0) {
            for (Subscriber subscriber : mSubscriberList) {
                // Subscribers that have already finished or been cancelled are skipped.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.unsubscribe();
                }
            }
        }
    }

    /**
     * Fragment隐藏和展示的更改监听
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
