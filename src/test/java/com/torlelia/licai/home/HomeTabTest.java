/*
 * Robolectric tests of the home tab of the main screen, run against the local server. The first
 * test waits for every server-filled block and taps the banner pages, the announcement, help and
 * product links, checking the page each one starts. It then closes the announcement and reloads by
 * pull-down as a returning investor. The other two follow the invest button: logged out, it starts
 * the login screen; logged in as the seeded assessed user, it shows the risk reminder before the
 * bid page, unless the risk grade is raised on the server first. Each test starts from the
 * logged-out state Screens sets.
 */
package com.torlelia.licai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torlelia.licai.R;
import com.torlelia.licai.ServerCalls;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.HomeProductDetail;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.activity.LoginActivity;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.InvestRiskRemindWindow;
import com.torlelia.licai.util.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends Screens {

    @Test
    public void homeTabShowsTheServerBlocksOpensTheirPagesAndReloadsOnPullDown() {
        IndexActivity index = index();
        // The root view of the window, so the lookups below search the whole screen, not only the
        // scroll view.
        View home = index.findViewById(R.id.homepage_scrollview).getRootView();
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        RecyclerView news = (RecyclerView) home.findViewById(R.id.home_news_rec_view);
        RecyclerView brands = (RecyclerView) home.findViewById(R.id.home_rec_view);
        RecyclerView recommends = (RecyclerView) home.findViewById(R.id.home_project_rec_view);
        // The banner's adapter stays null until the server data arrives, hence the null check
        // inside the poll.
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        waitFor(() -> hasText(home.findViewById(R.id.home_announcement), "本周六凌晨系统升级"));
        // The new-investor product fills the top slot because loggedOut() sets IS_NEW_INVESTOR.
        waitFor(() -> text(home, R.id.home_product_name).equals("新手专享30天"));
        waitFor(() -> hasText(home.findViewById(R.id.investor_text), "出借"));
        waitFor(() -> news.getAdapter().getItemCount() == 3);
        waitFor(() -> brands.getAdapter().getItemCount() == 1);
        waitFor(() -> recommends.getAdapter().getItemCount() == 4);
        waitFor(() -> text(home, R.id.platform_data).length() > 0);
        assertTrue(text(home, R.id.home_annualized_rate).contains("9"));
        assertEquals("额外加息2.0%", text(home, R.id.home_plus));
        assertEquals("100元起投", text(home, R.id.home_minbuy));
        assertEquals("30天定期", text(home, R.id.home_period));
        assertTrue(hasText(recommends, "稳盈180天"));
        assertTrue(hasText(home, "累计注册"));

        clearStarted();
        Set<String> bannerTargets = new HashSet<>();
        // Each banner page is tapped; started() then takes one web page and one product detail
        // from the intents collected, and the set must hold both targets.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
        }
        bannerTargets.add(startedUrl(CommWebviewActivity.class));
        bannerTargets.add(started(HomeProductDetail.class).getStringExtra("id"));
        assertTrue(bannerTargets.toString(), bannerTargets.contains("p-newbie")
                && bannerTargets.stream().anyMatch(u -> u != null && u.endsWith("/pages/about.html")));
        home.findViewById(R.id.home_announcement).performClick();
        assertTrue(startedUrl(CommWebviewActivity.class).endsWith("noticedetail.html?id=n-3"));
        home.findViewById(R.id.helpfeedback).performClick();
        assertTrue(startedUrl(CommWebviewActivity.class).endsWith("faq_list.html"));
        home.findViewById(R.id.financal_more).performClick();
        assertEquals("p-newbie", started(HomeProductDetail.class).getStringExtra("id"));
        ((ViewGroup) recommends.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(started(HomeProductDetail.class).hasExtra("id"));

        home.findViewById(R.id.home_announcement_close).performClick();
        waitFor(() -> home.findViewById(R.id.home_announcement).getVisibility() == View.GONE);
        // the reload flag has run out; the user is no new investor any more
        ACache.get(RuntimeEnvironment.getApplication()).put("HOMEREFRESH", false);
        AppConfig.IS_NEW_INVESTOR = false;
        // With the cache flag false and the user no longer new, the pull-down reload shows the
        // regular 90-day product in the top slot.
        pull((PullToRefreshScrollView) home.findViewById(R.id.homepage_scrollview), true);
        waitFor(() -> text(home, R.id.home_product_name).equals("稳盈90天"));
        assertEquals("本息保障", text(home, R.id.home_plus));
        // settle() lets every reload request return, so the check shows the closed announcement
        // stays hidden after the reload, not just before it arrives.
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.home_announcement).getVisibility());
    }

    @Test
    public void investButtonAsksForLoginThenWarnsAtTheRiskLimitThenOpensTheBidPage() {
        IndexActivity index = index();
        View home = index.findViewById(R.id.homepage_scrollview).getRootView();
        waitFor(() -> text(home, R.id.home_product_name).equals("新手专享30天"));
        clearStarted();
        // Logged out, the invest button goes to the login screen instead of a product.
        home.findViewById(R.id.home_touzi).performClick();
        started(LoginActivity.class);

        login(ASSESSED, ASSESSED_PWD);
        // The top product changing and the message count showing both mark that the screen has
        // reloaded for the logged-in user.
        waitFor(() -> text(home, R.id.home_product_name).equals("稳盈90天")
                && home.findViewById(R.id.message_count).getVisibility() == View.VISIBLE);
        // Lets the remaining logged-in requests return, so no late reply lands after the tap.
        settle();
        home.findViewById(R.id.home_touzi).performClick();
        // The amount held is over this user's limit, so a reminder popup comes before any page.
        assertTrue(popup() instanceof InvestRiskRemindWindow);
        popup().getContentView().findViewById(R.id.risk_reminder_buy).performClick();
        assertTrue(started(CommWebviewActivity.class).getStringExtra("extra_url").endsWith("bid_buy.html?id=p-fixed-90"));
    }

    @Test
    public void investButtonTakesTheLimitOfARiskGradeChangedOnTheRiskPage() {
        IndexActivity index = index();
        View home = index.findViewById(R.id.homepage_scrollview).getRootView();
        login(ASSESSED, ASSESSED_PWD);
        waitFor(() -> text(home, R.id.home_product_name).equals("稳盈90天")
                && home.findViewById(R.id.message_count).getVisibility() == View.VISIBLE);
        settle();
        // the user assesses again on the risk page: 激进型, limit 500000, above the 20000 held
        assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().setRiskType(s, "RADICAL")));
        // The server outlives this test, so the finally sets the grade back to CONSERVATION for
        // the tests that rely on the seeded limit.
        try {
            ACache.get(RuntimeEnvironment.getApplication()).put("HOMEREFRESH", false);
            // The pull reloads the screen's data after the grade changed on the server.
            pull((PullToRefreshScrollView) home.findViewById(R.id.homepage_scrollview), true);
            settle();
            clearStarted();
            home.findViewById(R.id.home_touzi).performClick();
            // No reminder: the tap goes straight to the bid page.
            assertFalse(popupShowing());
            assertTrue(started(CommWebviewActivity.class).getStringExtra("extra_url").endsWith("bid_buy.html?id=p-fixed-90"));
        } finally {
            assertEquals("SUCCESS", ServerCalls.<String>call(s -> api().setRiskType(s, "CONSERVATION")));
        }
    }
}
