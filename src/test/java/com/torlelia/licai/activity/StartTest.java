/*
 * Robolectric tests that walk the app's launch flow: on a first launch the welcome screen hands
 * off to a three-page guide and then to the main screen, and on a later launch, once the
 * preference is set, it goes straight to the main screen and its four tabs. Each step builds the
 * next activity from the intent the previous one actually started, checked by nextStarted.
 * Main-screen controllers go through open() into a shared list that closeScreens tears down after
 * each test. shownFragment, waitFor and hasText drive the main looper and search the view tree so
 * that asynchronous work is done before each assertion.
 */
package com.torlelia.licai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.torlelia.licai.R;
import com.torlelia.licai.fragment.FinancingFragment;
import com.torlelia.licai.fragment.HomeFragment;
import com.torlelia.licai.fragment.OtherFragment;
import com.torlelia.licai.fragment.TreasureFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs once for the class, so the local server is up before any activity in these tests is
     * created.
     */
    @BeforeClass
    public static void startServer() throws IOException {
        ApiServer.local();
    }

    /**
     * Holds only the controllers passed through open(), in the order they were opened; the welcome
     * and guide activities are built directly and are not added.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left open would still take the events of the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Walks the lifecycle back down in its normal order so a resumed activity ends up
            // destroyed.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Adds the controller before bringing the activity up, so closeScreens still reaches it if
     * setup throws or a later assertion fails.
     */
    private <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().visible().get();
    }

    @Test
    public void firstLaunchGoesThroughTheIntroPagesToTheMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With no preference written, the welcome screen finishes itself during setup, having
        // already started the guide.
        assertTrue(welcome.isFinishing());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class,
                nextStarted(welcome, GuideActivity.class)).setup().get();

        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // The guide must report exactly three pages.
        int pages = pager.getAdapter().getCount();
        assertEquals(3, pages);
        // Starts at 1 because page 0 is already current; each jump skips smooth scrolling, and the
        // looper is idled so the pager's pending layout and callbacks run before the next jump.
        for (int i = 1; i < pages; i++) {
            pager.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The pager keeps several pages attached, so every attached child is searched for the
        // start button. Each one must contain it, and the last one found visible is kept.
        View start = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.guide_start);
            if (button.getVisibility() == View.VISIBLE) {
                start = button;
            }
        }
        assertNotNull(start);
        start.performClick();
        // Tapping start must both launch the main screen and finish the guide.
        assertTrue(guide.isFinishing());

        IndexActivity index = open(Robolectric.buildActivity(IndexActivity.class,
                nextStarted(guide, IndexActivity.class)));
        // The home tab is selected by default on a fresh main screen.
        assertTrue(((RadioButton) index.findViewById(R.id.block_home_btn)).isChecked());
    }

    @Test
    public void laterLaunchOpensTheMainScreenWithServerDataAndItsFourTabs() {
        // commit() writes synchronously, so the welcome screen built on the next line already
        // reads the flag as false and starts the main screen instead of the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("firstLaunch", 0).edit()
                .putBoolean("firstLaunch", false).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        IndexActivity index = open(Robolectric.buildActivity(IndexActivity.class,
                nextStarted(welcome, IndexActivity.class)));

        View home = shownFragment(index, HomeFragment.class).getView();
        ConvenientBanner banner = (ConvenientBanner) home.findViewById(R.id.convenientBanner);
        // The banner's first child is its ViewPager. The loop runs until it has at least one page
        // and the home view shows the expected text, which happens only after the asynchronous
        // load completes.
        waitFor(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null
                && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() > 0
                && hasText(home, "新手专享30天"));

        // Each tab click is followed by a check that its fragment is the only one visible in the
        // container; ending back on home shows that switching back works as well.
        index.findViewById(R.id.block_financing_btn).performClick();
        shownFragment(index, FinancingFragment.class);
        index.findViewById(R.id.block_account_btn).performClick();
        shownFragment(index, TreasureFragment.class);
        index.findViewById(R.id.block_other_btn).performClick();
        shownFragment(index, OtherFragment.class);
        index.findViewById(R.id.block_home_btn).performClick();
        shownFragment(index, HomeFragment.class);
    }

    @Test
    public void mainScreenKeepsItsTabFragmentsWhenRecreated() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class);
        IndexActivity index = open(controller);
        index.findViewById(R.id.block_account_btn).performClick();
        shownFragment(index, TreasureFragment.class);

        // recreate() destroys the activity and builds a new one from the saved state; the account
        // tab chosen above must still be shown instead of the default home tab.
        index = controller.recreate().get();
        shownFragment(index, TreasureFragment.class);
    }

    private static Intent nextStarted(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be consumed only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The one tab fragment of the main screen that is shown. */
    private static Fragment shownFragment(IndexActivity index, Class<? extends Fragment> expected) {
        // Idling runs pending fragment transactions from the tab click or creation, so the
        // fragment list reflects the current state.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : index.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.act_index_main_rl && fragment.isVisible()) {
                // Fails if a second visible fragment sits in the same container.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        assertNotNull(shown);
        assertEquals(expected, shown.getClass());
        return shown;
    }

    private static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time, checked before each step.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idleFor advances the main looper's clock by 50 ms, so delayed and posted tasks run
            // without the test sleeping.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Depth-first search; a match is any TextView whose text contains the string, not one that
     * equals it.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
