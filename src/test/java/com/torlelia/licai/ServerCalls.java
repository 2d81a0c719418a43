/*
 * Runs one request with a subscriber that stores either the value or the error. It then pumps the
 * main looper until something is stored or ten seconds have passed.
 */
package com.torlelia.licai;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import rx.Subscriber;

/** One request made by a test outside the screens, its answer waited for on the main looper, where ApiClient delivers. */
public final class ServerCalls {
    private ServerCalls() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T call(Consumer<Subscriber<T>> request) {
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                result.set(e);
            }

            @Override
            public void onNext(T t) {
                result.set(t);
            }
        });
        // Idling the main looper runs the delivery the request has queued there. The 5 ms sleep
        // gives the request's own thread time between passes.
        for (long end = System.currentTimeMillis() + 10000; result.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            android.os.SystemClock.sleep(5);
        }
        if (result.get() instanceof Throwable) {
            // An error fails the test, carrying the request's throwable as its cause.
            throw new AssertionError((Throwable) result.get());
        }
        // A null value from onNext is treated like no answer, because both leave the reference
        // empty.
        assertNotNull("no answer from the server", result.get());
        return (T) result.get();
    }
}
