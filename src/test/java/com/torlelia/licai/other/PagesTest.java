/*
 * Drives the about screen and the shared web page screen under Robolectric against the local
 * server. On the about screen the tests cover the summary from the server, the contact rows and
 * the handoffs to other apps. On the web page screen they cover the reminders shown at start, how
 * the token is added to URLs, link routing, history, titles and sharing. Screens.page builds the
 * web screen from an intent carrying the URL and need_token extras. Tests then call the shadow
 * WebView's WebViewClient and WebChromeClient callbacks by hand, as a real load would, and read
 * back the last loaded URL. Links also arrive as EventMessage posts on EventBus, and the Events
 * class records what the screens post.
 */
package com.torlelia.licai.other;

import static org.junit.Assert.assertEquals;
import com.torlelia.licai.ServerCalls;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.AboutUsActivity;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.HomeProductDetail;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.activity.LoginActivity;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.CustomSimpleItemViewus;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.customview.CustomWebViewDialog;
import com.torlelia.licai.model.UserReminderModel;
import com.torlelia.licai.util.ACache;
import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Issue 10: about us, the reminders at start, the web pages and sharing. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest extends Screens {
    /**
     * The app's own pages live under this prefix; the web screen routes links under it.
     */
    private static final String APP_PAGE = "https://m.fundly.example/mobile/";

    @Test
    public void aboutUsShowsTheServerSummaryAndContactsAndItsRowsAct() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView summary = (TextView) about.findViewById(R.id.aboutus_jianjie);
        // waitFor runs the looper until the summary from the server is set.
        waitFor(() -> summary.getText().toString().equals("　　一家为个人提供出借撮合服务的平台。"));
        assertEquals("800000000", row(about, R.id.aboutus_qq));
        assertEquals("400-000-0000", row(about, R.id.aboutus_weibo));
        ImageView arrow = (ImageView) about.findViewById(R.id.aboutus_extend);
        // Each tap on the arrow toggles the summary: rotation 180 with unlimited lines, then back
        // to rotation 0 with six lines.
        click(arrow);
        assertEquals(180f, arrow.getRotation(), 0f);
        assertEquals(Integer.MAX_VALUE, summary.getMaxLines());
        click(arrow);
        assertEquals(0f, arrow.getRotation(), 0f);
        assertEquals(6, summary.getMaxLines());

        // The phone row dials the number shown on it, so the dial URI is tel: plus that text.
        click(about.findViewById(R.id.aboutus_weibo));
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        click(about.findViewById(R.id.aboutus_guli));
        // The rating intent is started from the application rather than the activity, so it is
        // queued on the application's shadow.
        assertEquals("market://details?id=com.torlelia.licai", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        click(about.findViewById(R.id.aboutus_guangwang));
        assertEquals("http://www.finance.example?device=android&app_token=" + AppConfig.LOGIN_TOKEN,
                loaded(page(next(about, CommWebviewActivity.class))));
    }

    @Test
    public void aboutUsQqAndWechatRowsOpenTheAppsWhenPresentElseSaySo() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The row copies this account name later, so the test waits for it to arrive from the
        // server before tapping.
        waitFor(() -> row(about, R.id.aboutus_weixin).equals("licai_app"));
        click(about.findViewById(R.id.aboutus_qq));
        assertEquals("你还未安装qq客户端！", toast());
        click(about.findViewById(R.id.aboutus_weixin));
        assertEquals("你还未安装微信客户端！", toast());
        // While neither app is installed, both taps only show a toast and start nothing.
        assertNull(shadowOf(about).getNextStartedActivity());

        // Bare package entries in the shadow package manager are enough for the screen to find the
        // two apps.
        for (String pkg : new String[]{"com.tencent.mobileqq", "com.tencent.mm"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app().getPackageManager()).installPackage(info);
        }
        click(about.findViewById(R.id.aboutus_qq));
        // The chat URI carries the number shown on the QQ row as uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000000&version=1", shadowOf(about).getNextStartedActivity().getDataString());
        click(about.findViewById(R.id.aboutus_weixin));
        assertEquals("复制微信公众号成功", toast());
        assertEquals("licai_app", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // The account name is copied to the clipboard first, and then the app's launcher class is
        // started.
        assertEquals("com.tencent.mm.ui.LauncherUI", shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remindersShowAtStartOncePerPeriodAndConfirmingTheNewbieOneMarksItRead() {
        // Caching a fresh user's token and clearing the flag that freshProcess sets makes this
        // start-up fetch reminders.
        ACache.get(app()).put("USER_TOKEN", signUp("13400000003"));
        AppConfig.IS_REMINDER_REQUESTED = false;
        index(null);
        // On the first start only the newbie reminder is shown.
        waitFor(() -> reminders().size() == 1);
        CustomWebViewDialog newbie = reminders().get(0);
        assertTrue(content(newbie).contains("新手加息券"));
        newbie.findViewById(R.id.close_reminder).performClick();
        assertFalse(newbie.isShowing());
        // Closing it marks it read on the server, and the test polls the newbie list through the
        // API until it is empty.
        waitFor(() -> ServerCalls.<List<UserReminderModel>>call(s -> api().getReminders("newbie", s)).isEmpty());

        ShadowDialog.reset();
        // On a second start as the same user, the two other reminders show.
        index("13400000003");
        waitFor(() -> reminders().size() == 2);
        List<String> shown = new ArrayList<>();
        List<CustomWebViewDialog> open = reminders();
        for (CustomWebViewDialog dialog : open) {
            shown.add(content(dialog));
            dialog.findViewById(R.id.close_reminder).performClick();
            // a tap closes its own reminder only
            assertEquals(open.size() - shown.size(), reminders().size());
        }
        // The two reminders may come in any order, so the test checks contents rather than
        // positions.
        assertTrue(shown.contains("<p>出借存管标的前请先开通银行存管账户。</p>"));
        assertTrue(shown.contains("<p>资金由银行存管，开通存管账户后即可出借。</p>"));

        ShadowDialog.reset();
        index("13400000003");
        // With no condition to wait on, the looper runs for two seconds, and no reminder may show
        // in that time.
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertTrue(reminders().isEmpty());
    }

    @Test
    public void pageLoadsItsUrlWithTheTokenOnAppHostsAndAsksForLoginWithoutOne() {
        String coupons = "https://m.wealth.example/mobile/my_financing/coupon.html";
        // A page that needs the token, opened while no one is logged in, starts the login screen
        // and finishes itself.
        CommWebviewActivity page = page(coupons, true);
        next(page, LoginActivity.class);
        assertTrue(page.isFinishing());

        AppConfig.LOGIN_TOKEN = "t10";
        assertEquals(coupons + "?device=android&app_token=t10", loaded(page(coupons, true)));
        // The token query is joined with ? when the URL has no query and with & when it has one.
        assertEquals(coupons + "?type=common&device=android&app_token=t10", loaded(page(coupons + "?type=common", true)));
        String elsewhere = server.baseUrl() + "pages/about.html";
        // A page on another host loads unchanged even though a token is set.
        assertEquals(elsewhere, loaded(page(elsewhere, false)));

        // the page's reload() gives the token to the app's own pages only
        CommWebviewActivity linked = page(coupons, true);
        WebView web = web(linked);
        WebViewClient client = shadowOf(web).getWebViewClient();
        CommWebviewActivity.JavaScriptInterface bridge =
                (CommWebviewActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("JSInterface");
        // The shadow fires no client callbacks on load, so onPageStarted is called by hand with
        // the URL just loaded.
        client.onPageStarted(web, loaded(linked), null);
        assertEquals(coupons + "?device=android&app_token=t10", bridge.reload());
        // The link to the other host loads unchanged, and afterwards reload() returns the app page
        // without the token.
        client.shouldOverrideUrlLoading(web, elsewhere);
        client.onPageStarted(web, loaded(linked), null);
        assertEquals(elsewhere, loaded(linked));
        assertEquals(coupons, bridge.reload());
    }

    @Test
    public void pageOfHtmlOnlyTakesJumpLinksAndGoesBack() {
        // The page gets HTML content instead of a URL.
        Intent html = new Intent(app(), CommWebviewActivity.class).putExtra("extra_html_content", "<p>公告</p>");
        CommWebviewActivity page = page(html);
        EventMessage jump = new EventMessage("跳转url");
        jump.setLabel(APP_PAGE + "notice.html");
        EventBus.getDefault().post(jump);
        EventBus.getDefault().post(jump);
        // Although the page was opened from HTML, the jump event makes it load the linked app page
        // with a query added.
        assertTrue(loaded(page).startsWith(APP_PAGE + "notice.html?"));

        CommWebviewActivity back = page(html);
        // Pressing back with no history finishes the page.
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }

    @Test
    public void linksAreRoutedAsTheCodeSays() {
        Events events = new Events();
        // The recorder is unregistered in the finally so that it collects nothing from later
        // tests.
        EventBus.getDefault().register(events);
        try {
            CommWebviewActivity page = page(APP_PAGE + "index.html", false);
            WebView web = web(page);
            WebViewClient client = shadowOf(web).getWebViewClient();
            client.shouldOverrideUrlLoading(web, APP_PAGE + "login.jsp");
            next(page, LoginActivity.class);
            client.shouldOverrideUrlLoading(web, APP_PAGE + "financing_details.html?id=p-fixed-90");
            // The detail screen starts only after the looper runs, so the test waits for it before
            // taking it.
            waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
            // The product id is passed on from the link's id parameter.
            assertEquals("p-fixed-90", next(page, HomeProductDetail.class).getStringExtra("id"));
            client.shouldOverrideUrlLoading(web, APP_PAGE + "news.html");
            // An app page with no special route loads in the web view with the token added.
            assertEquals(APP_PAGE + "news.html?device=android&app_token=" + AppConfig.LOGIN_TOKEN, loaded(page));
            EventMessage jump = new EventMessage("跳转url");
            jump.setLabel(APP_PAGE + "notice.html");
            EventBus.getDefault().post(jump);
            assertTrue(loaded(page).startsWith(APP_PAGE + "notice.html?"));
            // The account link goes back to the main screen, posts TAB_ON4 and finishes the page;
            // the financing link below posts TAB_ON2.
            client.shouldOverrideUrlLoading(web, APP_PAGE + "my_account.htm");
            next(page, IndexActivity.class);
            assertTrue(page.isFinishing());
            assertTrue(events.messages.contains("TAB_ON4"));

            CommWebviewActivity financing = page(APP_PAGE + "index.html", false);
            shadowOf(web(financing)).getWebViewClient().shouldOverrideUrlLoading(web(financing), APP_PAGE + "financial_zone.html");
            next(financing, IndexActivity.class);
            assertTrue(events.messages.contains("TAB_ON2"));

            // Detail links on the other host open the product screen with and without from=list,
            // and each time close the list page.
            for (String id : new String[] {"p-fixed-90", "p-newbie"}) {
                CommWebviewActivity list = page(APP_PAGE + "index.html", false);
                shadowOf(web(list)).getWebViewClient().shouldOverrideUrlLoading(web(list),
                        "https://m.wealth.example/mobile/financial_detail.html?id=" + id + (id.equals("p-newbie") ? "" : "&from=list"));
                assertEquals(id, next(list, HomeProductDetail.class).getStringExtra("id"));
                assertTrue(list.isFinishing());
            }

            CommWebviewActivity closing = page(APP_PAGE + "index.html", false);
            // A link carrying the BACK_NATIVE marker closes the page.
            shadowOf(web(closing)).getWebViewClient().shouldOverrideUrlLoading(web(closing), APP_PAGE + "done.html?BACK_NATIVE");
            assertTrue(closing.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void backWalksThePageHistoryAndTheTitleComesFromThePage() {
        CommWebviewActivity page = page(APP_PAGE + "index.html", false);
        WebView web = web(page);
        String first = loaded(page);
        // The shadow keeps no history on load, so each loaded URL is pushed by hand to give back
        // somewhere to go.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, APP_PAGE + "news.html");
        shadowOf(web).pushEntryToHistory(loaded(page));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "平台新闻");
        assertEquals("平台新闻", title(page));
        // The first back returns to the first URL and keeps the page open; the second, at the
        // start of history, finishes it.
        page.onBackPressed();
        assertEquals(first, web.getUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        CommWebviewActivity profile = page(APP_PAGE + "info_disclosure/info_company_profile.html", false);
        // Under info_disclosure the title shown stays fixed whatever title the page reports.
        shadowOf(web(profile)).getWebChromeClient().onReceivedTitle(web(profile), "公司简介");
        assertEquals("信息披露", title(profile));
    }

    @Test
    public void shareButtonOpensTheSharePopupAndShowsTheShareAnswer() {
        // The share=true query gives the title bar its right-hand share button.
        CommWebviewActivity page = page(APP_PAGE + "invite.html?share=true", false);
        WebView web = web(page);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "邀请好友");
        click(((CustomTitle) page.findViewById(R.id.customwebview_title)).mLinRight);
        click(popup(R.id.umeng_weixin));
        // The share answer arrives as a failure toast naming the platform.
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        click(popup(R.id.btn_share_cancel));
        // Cancel closes the popup, so looking up its view then returns null.
        assertNull(popup(R.id.umeng_weixin));

        // A link with h5share=true opens the share popup directly, without the button.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, APP_PAGE + "gift.html?h5share=true");
        click(popup(R.id.umeng_qq));
        assertEquals("QQ 分享失败啦", ShadowToast.getTextOfLatestToast());
    }

    /** Records the posted event messages. */
    public static class Events {
        final List<String> messages = new ArrayList<>();

        public void onEventMainThread(EventMessage event) {
            messages.add(event.getMessage());
        }
    }

    private static String row(AboutUsActivity about, int id) {
        // On the about screen the item's title view holds the contact value.
        return ((CustomSimpleItemViewus) about.findViewById(id)).getmTxtTitle().getText().toString();
    }

    private static String title(CommWebviewActivity page) {
        return ((CustomTitle) page.findViewById(R.id.customwebview_title)).mTxtTitle.getText().toString();
    }

    private static List<CustomWebViewDialog> reminders() {
        // Only dialogs still showing are kept, so closed reminders drop out of the list.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CustomWebViewDialog && d.isShowing())
                .map(d -> (CustomWebViewDialog) d).collect(Collectors.toList());
    }

    private static String content(Dialog dialog) {
        // The reminder's HTML is what was last passed to its web view through loadDataWithBaseURL.
        return shadowOf((WebView) dialog.findViewById(R.id.reminder_webview)).getLastLoadDataWithBaseURL().data;
    }
}
