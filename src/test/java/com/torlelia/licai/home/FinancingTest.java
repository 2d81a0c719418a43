/*
 * Robolectric screen tests for the financing tab of the main screen and the sold-out and repaid
 * lists behind it, run against the local server that Screens starts. The first test opens the tab
 * and waits for the groups, the new-investor block and the banner. It then checks the
 * bottom-scroll event and follows the footer to the more-lists screen. The second test pages both
 * lists by simulated pulls, with the server told to fail one page so the error toast and the retry
 * are both seen. Toasts are read in order through a counter kept between calls.
 */
package com.torlelia.licai.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torlelia.licai.R;
import com.torlelia.licai.activity.FinancingMoreActivity;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinancingTest extends Screens {

    @Test
    public void financingTabShowsTheGroupsTheNewInvestorBlockTheBannerAndOpensTheMoreLists() {
        IndexActivity index = index();
        index.findViewById(R.id.block_financing_btn).performClick();
        // The tab's content is only looked up after the click has been processed, so the list is
        // polled for until it is attached.
        waitFor(() -> index.findViewById(R.id.financing_target_list) != null);
        RecyclerView list = (RecyclerView) index.findViewById(R.id.financing_target_list);
        View newInvestor = index.findViewById(R.id.new_investor_financing_lin);
        ViewGroup banner = (ViewGroup) index.findViewById(R.id.financing_convenientBanner);
        // 活期 (1 project) and 定期 (2) groups, then the footer
        waitFor(() -> list.getAdapter().getItemCount() == 4 && hasText(list, "活期宝"));
        waitFor(() -> hasText(newInvestor, "30") && banner.getVisibility() == View.VISIBLE
                && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 1);

        // "to the bottom" scrolls the list inside, never the pull-to-refresh frame around it
        EventBus.getDefault().post(new EventMessage("滑动到底部"));
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) index.findViewById(R.id.finaning_scrollview);
        assertEquals(0, scroll.getScrollY());
        // Only the inner scroll view moves: a list 1200 px tall expects 700, and one under 500 px
        // tall expects 0 because of the clamp.
        assertEquals(Math.max(0, list.getHeight() - 500), scroll.getRefreshableView().getScrollY());

        // Drops intents started while the tab loaded, so started() below sees only the footer's.
        clearStarted();
        // Position 3 is the fourth and last item, the footer; scrolling to it makes the list bind
        // it so its view can be found.
        list.scrollToPosition(3);
        waitFor(() -> list.findViewById(R.id.financing_more) != null);
        list.findViewById(R.id.financing_more).performClick();
        started(FinancingMoreActivity.class);
    }

    @Test
    public void soldOutAndRepaidListsPageWithPullsAndSayWhenThereIsNoMore() {
        FinancingMoreActivity more = open(FinancingMoreActivity.class, new Intent()).get();
        ViewPager pager = (ViewPager) more.findViewById(R.id.financing_more_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView soldOut = (RecyclerView) more.findViewById(R.id.sold_out_fragment_list);
        PullToRefreshScrollView soldOutScroll = (PullToRefreshScrollView) more.findViewById(R.id.sold_out_scrollview);
        waitFor(() -> soldOut.getAdapter().getItemCount() == 10);
        // a page that fails is told, and the next pull asks for it again
        failingPullIsTold(soldOutScroll, "out/page/2");
        // The failed page 2 is asked for again and adds 2 rows to the first 10.
        pull(soldOutScroll, false);
        waitFor(() -> soldOut.getAdapter().getItemCount() == 12);
        pull(soldOutScroll, false);
        // A pull past the last page shows the no-more toast and leaves the rows as they were.
        assertEquals("没有更多数据", nextToast());
        assertEquals(12, soldOut.getAdapter().getItemCount());
        // A pull down starts again from the first page, so the count falls back to 10 rather than
        // growing.
        pull(soldOutScroll, true);
        waitFor(() -> soldOut.getAdapter().getItemCount() == 10);

        more.findViewById(R.id.tv_has_been_payment).performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView repaid = (RecyclerView) more.findViewById(R.id.repayment_fragment_list);
        waitFor(() -> repaid.getAdapter().getItemCount() == 10 && hasText(repaid, "稳盈"));
        PullToRefreshScrollView repaidScroll = (PullToRefreshScrollView) more.findViewById(R.id.repayment_scrollview);
        failingPullIsTold(repaidScroll, "repay/page/2");
        pull(repaidScroll, false);
        waitFor(() -> repaid.getAdapter().getItemCount() == 11);
    }

    /** Pulls up while the server fails the page: the user is told. */
    private void failingPullIsTold(PullToRefreshScrollView scroll, String page) {
        // server is shared by the whole class; the finally puts it back even when the toast
        // assertion fails, so later pulls are served.
        server.failing = page;
        try {
            pull(scroll, false);
            assertEquals("您的网络出现问题，请稍后重试", nextToast());
        } finally {
            server.failing = null;
        }
    }

    /**
     * Toasts already returned by nextToast(); 0 at the start of each test.
     */
    private int toasts;

    /** The text of the next toast shown. */
    private String nextToast() {
        // If two toasts appear between calls, only the latest is returned and both are counted as
        // read.
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        toasts = ShadowToast.shownToastCount();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_tv_content)).getText().toString();
    }
}
