// Stand-in for the com.ypy.eventbus EventBus library: hands posted events to onEventMainThread on the main thread.
package com.ypy.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {

    private static final EventBus defaultInstance = new EventBus();

    private final List<Object> subscribers = new ArrayList<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return defaultInstance;
    }

    public synchronized void register(Object subscriber) {
        // A second register of the same object is ignored here, while the library's register
        // throws for an object that is already registered.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    /**
     * Hands the event to each registered object's public onEventMainThread method that takes it:
     * at once when posted on the main thread, else through the main looper.
     */
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(event);
            }
        });
    }

    private void deliver(Object event) {
        List<Object> targets;
        synchronized (this) {
            targets = new ArrayList<>(subscribers);
        }
        for (Object subscriber : targets) {
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                // Only onEventMainThread is looked for, so handlers named onEvent,
                // onEventBackgroundThread or onEventAsync get nothing here, unlike in the library.
                if (method.getName().equals("onEventMainThread") && types.length == 1
                        && types[0].isInstance(event)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
