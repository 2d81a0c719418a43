/*
 * Drives the app under Robolectric from its launcher activity to the screen where it stops
 * starting new activities, with the local API server running. It then prints that screen's visible
 * texts and saves a 720x1280 PNG of it. Robolectric only records started intents, so the single
 * test builds each recorded activity itself, in order. On any screen that has the guide start
 * button, it jumps the pager and clicks the button. idle pumps the main looper, and clickShown and
 * printTexts walk the view tree depth-first.
 */
package com.torlelia.licai.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.ApiServer;

/**
 * The start example (README): does the host's part. Starts the local API server, points the app at it, launches
 * the launcher activity, follows the activities it starts to the main screen (a first launch passes the intro pages
 * with their button, as a person would), then prints the texts on screen and saves target/main-screen.png.
 * Run with: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Calling local() here brings the server up before the launcher activity makes its first
        // request.
        System.out.println("API server: " + ApiServer.local().baseUrl());
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().visible().get();
        Intent next;
        // Each pass takes the intent the newest activity started and builds that activity. The
        // loop ends when the newest activity started nothing, and that activity is treated as the
        // main screen.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            Class<?> cls = Class.forName(next.getComponent().getClassName());
            // The intent is passed to the controller so the new activity sees the extras its
            // starter put in it.
            activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), next).setup().visible().get();
            System.out.println("started " + cls.getSimpleName());
            View button = activity.findViewById(R.id.guide_start);
            if (button != null) {
                ((android.support.v4.view.ViewPager) activity.findViewById(R.id.guide_viewpager)).setCurrentItem(2, false);
                // Half a second of looper pumping lets the page switch settle before the click.
                idle(500);
                clickShown(activity.getWindow().getDecorView(), R.id.guide_start);
            }
        }
        // Five wall-clock seconds of pumping in 50 ms steps give the main screen's server replies
        // time to arrive and update its views.
        idle(5000);
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out by hand at exactly 720x1280, so the drawing
        // below fills the bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("main screen: " + activity.getClass().getSimpleName() + ", saved " + png.getAbsolutePath());
    }

    /**
     * Pumps the main looper in 50 ms steps of scheduled time until the wall-clock deadline passes,
     * so work posted from other threads, such as network replies, is run as it arrives. The number
     * of steps depends on how fast each one runs, not on millis alone.
     */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Depth-first search that clicks the first view with the id that is shown and returns
     * performClick's result. A true result stops the search. A hidden view with the id is not
     * clicked, but its children are still searched.
     */
    private static boolean clickShown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickShown(((ViewGroup) view).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Prints the non-empty text of each TextView in depth-first order, and skips whole subtrees
     * that are not shown.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
