/*
 * Robolectric tests of the project detail screen, its interest calculator and its buy button, run
 * against the local server. Details are opened the way the main screen opens them: an event is
 * posted while the main screen is open, and the intent it starts is then opened. The tests check
 * the project figures, the web page loaded for each tab, and the calculator's input rules and
 * result. They also follow the buy path: login first, then the risk assessment popup, then the
 * open-account dialog, and for an assessed user over the limit, a reminder that the server
 * remembers per project.
 */
package com.torlelia.licai.home;

import static org.junit.Assert.assertEquals;
import com.torlelia.licai.ServerCalls;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.Calcultor;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.HomeProductDetail;
import com.torlelia.licai.activity.LoginActivity;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomWebViewDialog;
import com.torlelia.licai.customview.InvestRiskRemindWindow;
import com.torlelia.licai.customview.RiskEvaluatingWindow;
import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailTest extends Screens {

    /** The main screen turns the "标的详情" event into a request and opens the detail. */
    private static ActivityController<HomeProductDetail> detail(String uuid) {
        index();
        clearStarted();
        EventMessage event = new EventMessage("标的详情");
        event.setData(uuid);
        EventBus.getDefault().post(event);
        Intent intent = started(HomeProductDetail.class);
        ActivityController<HomeProductDetail> controller = open(HomeProductDetail.class, intent);
        settle();
        return controller;
    }

    private static String webUrl(HomeProductDetail detail) {
        // Robolectric records the last URL handed to the web view, which is how tab switches are
        // seen.
        return shadowOf((WebView) detail.findViewById(R.id.product_webView)).getLastLoadedUrl();
    }

    @Test
    public void detailShowsTheProjectItsTabPagesAndOpensTheCalculator() {
        HomeProductDetail detail = detail("p-newbie").get();
        View root = detail.getWindow().getDecorView();
        SeekBar progress = (SeekBar) detail.findViewById(R.id.project_seekbar);
        // A progress of 260 reads 26.0%, so the bar counts tenths of a percent.
        waitFor(() -> progress.getProgress() == 260 && text(root, R.id.project_seekbar_text).equals("26.0%")
                && hasText(root, "新手加息2%"));
        assertTrue(hasText(root, "新手专享30天"));
        assertEquals("T(到期日)+0", text(root, R.id.settleInterestOffsetText));
        // The investment record page is the one loaded first.
        assertTrue(webUrl(detail).contains("investmentRecord.html?id=p-newbie"));
        // the https pages take no plain-http parts
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                ((WebView) detail.findViewById(R.id.product_webView)).getSettings().getMixedContentMode());
        // no buy-history guide was shown, so its closing event has nothing to close
        EventBus.getDefault().post(new EventMessage("GUIDE_BUY_HISTORY"));

        // Clicked in this order, each tab must load its page; the last entry returns to the first
        // tab to show it loads again after the others.
        int[] tabs = {R.id.home_product_introduction, R.id.home_product_relative_explanation, R.id.home_product_insurance,
                R.id.product_detail_touzijilu, R.id.home_product_introduction};
        String[] pages = {"financial_description.html", "repayment_source.html", "security.html", "investmentRecord.html",
                "financial_description.html"};
        for (int i = 0; i < tabs.length; i++) {
            detail.findViewById(tabs[i]).performClick();
            assertTrue(webUrl(detail), webUrl(detail).contains(pages[i]));
        }
        // scrolling the page keeps the tab the user chose
        detail.onScrollChanged(null, 0, 40, 0, 0);
        assertTrue(webUrl(detail).contains("financial_description.html"));

        detail.findViewById(R.id.calculator).performClick();
        Intent intent = started(Calcultor.class);
        assertEquals(11.0, intent.getDoubleExtra("lilv", 0), 1e-9);
        assertEquals(30, intent.getIntExtra("time", 0));
        Calcultor calculator = Robolectric.buildActivity(Calcultor.class, intent).setup().get();
        ((EditText) calculator.findViewById(R.id.touzijine)).setText("10000");
        // 10000 at 11% for 30 days: 10000 × 0.11 × 30 / 365 = 90.41.
        assertEquals("90.41", text(calculator.getWindow().getDecorView(), R.id.yuqishouyi));
    }

    @Test
    public void detailOfAProjectNotCachedClosesAtOnce() {
        // An id the app holds no project for leaves the screen nothing to show, so it finishes
        // during setup.
        HomeProductDetail detail = open(HomeProductDetail.class, new Intent().putExtra("id", "p-not-cached")).get();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void calculatorTakesAtMostTwoDecimalsAndNoLeadingZero() {
        Intent intent = new Intent().putExtra("lilv", 10.0).putExtra("time", 365);
        Calcultor calculator = Robolectric.buildActivity(Calcultor.class, intent).setup().get();
        View root = calculator.getWindow().getDecorView();
        EditText amount = (EditText) calculator.findViewById(R.id.touzijine);
        assertEquals("365", text(root, R.id.touzhitianshu));
        // A third decimal is cut, not rounded: 12.345 becomes 12.34, and 12.34 × 10% over 365 days
        // gives 1.23.
        amount.setText("12.345");
        assertEquals("12.34", amount.getText().toString());
        assertEquals("1.23", text(root, R.id.yuqishouyi));
        // A digit typed after a leading zero is refused, leaving 0.
        amount.setText("05");
        assertEquals("0", amount.getText().toString());
        // A lone point gets a 0 in front, and the profit reads 0.00.
        amount.setText(".");
        assertEquals("0.", amount.getText().toString());
        assertEquals("0.00", text(root, R.id.yuqishouyi));
    }

    @Test
    public void buyAsksForLoginThenForTheRiskAssessmentWhichTheServerKeeps() {
        HomeProductDetail detail = detail("p-newbie").get();
        // Logged out, buy starts the login screen.
        detail.findViewById(R.id.product_detail_buy).performClick();
        started(LoginActivity.class);

        registerAndLogin("13600000001");
        // Reopened so the screen is built for the newly logged-in user.
        detail = detail("p-newbie").get();
        detail.findViewById(R.id.product_detail_buy).performClick();
        assertTrue(popup() instanceof RiskEvaluatingWindow);
        // Choosing 稳健型 opens the risk page with that grade and its 50000 quota; the grade is then
        // stored both on the server and in AppConfig.
        popup().getContentView().findViewById(R.id.steady).performClick();
        String page = startedUrl(CommWebviewActivity.class);
        assertTrue(page, page.contains("risk_preference.html?powername=稳健型") && page.endsWith("quota=50000"));
        waitFor(() -> AppConfig.IS_RISK_ASSESSED);
        assertEquals("稳健型", ServerCalls.<String>call(s -> api().getRiskLevel(s)));

        // assessed now, but without a depository account: the open-account reminder instead of the bid page
        popup().dismiss();
        clearStarted();
        // The dialog takes the place of the bid page; settle() waits out any late start, and none
        // may follow.
        detail.findViewById(R.id.product_detail_buy).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomWebViewDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        settle();
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void buyAtTheRiskLimitWarnsOncePerProjectThenOpensTheBidPageWithTheToken() {
        login(ASSESSED, ASSESSED_PWD);
        ActivityController<HomeProductDetail> controller = detail("p-fixed-180");
        HomeProductDetail detail = controller.get();
        // The seeded user holds more than the limit, so buy shows the reminder first.
        detail.findViewById(R.id.product_detail_buy).performClick();
        assertTrue(popup() instanceof InvestRiskRemindWindow);
        popup().getContentView().findViewById(R.id.risk_reminder_buy).performClick();
        assertTrue(startedUrl(CommWebviewActivity.class).endsWith("bid_buy.html?id=p-fixed-180"));

        // the user comes back from the bid page after the server has kept "don't remind again"
        waitFor(() -> ServerCalls.<Boolean>call(s -> api().getInvestAmountRiskRemind(s, "p-fixed-180")));
        // Pausing and resuming acts as the return from the bid page; the resumed screen must not
        // pop the reminder again.
        controller.pause().resume();
        settle();
        assertFalse(popupShowing());
        clearStarted();
        detail.findViewById(R.id.product_detail_buy).performClick();
        // startedOnce() waits two more seconds and fails if a second bid page was started;
        // need_token must be set on the intent.
        Intent bid = startedOnce(CommWebviewActivity.class);
        assertTrue(bid.getStringExtra("extra_url").endsWith("bid_buy.html?id=p-fixed-180"));
        assertTrue(bid.getBooleanExtra("need_token", false));
        assertFalse(popupShowing());
    }
}
