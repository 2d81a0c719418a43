/*
 * Drives the main screen's Other tab under Robolectric against the local server that Screens
 * starts. The tests check that the rows open their web pages with the login token appended and
 * that the risk row shows the grade held on the server. They also cover the update flow, which
 * downloads the apk and hands it to the installer through a content URI, and the cache and logout
 * rows. Each test opens screens through the Screens helpers, then runs the main looper with
 * waitFor or idle until the server's answer has been applied. The before-hook clears
 * FileProvider's static path cache, and the update tests reset ShadowDialog so that
 * getLatestDialog sees only this test's dialogs.
 */
package com.torlelia.licai.other;

import static org.junit.Assert.assertEquals;
import com.torlelia.licai.ServerCalls;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.AboutUsActivity;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.GuideActivity;
import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.constant.AppConfig;
import com.torlelia.licai.customview.AppUpdataDialog;
import com.torlelia.licai.customview.CustomDialogUtils;
import com.torlelia.licai.model.VerAppData;
import com.torlelia.licai.util.ACache;
import com.torlelia.licai.util.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.Map;

/** Issue 10: the Other tab's rows, the app update, clearing the cache and logging out. */
@RunWith(RobolectricTestRunner.class)
public class OtherTabTest extends Screens {
    /**
     * Every expected row URL is this base plus the page name plus the device and token query; the
     * token is empty unless a test logs in.
     */
    private static final String SITE = "https://m.yinghe.example/mobile/discovery/";

    /** FileProvider keeps the folders of the first test that used it, and each test has new ones. */
    @Before
    public void forgetProviderFolders() throws ReflectiveOperationException {
        // The cache is a private static map, so reflection is the only way to reach and clear it
        // between tests.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void rowsOpenTheirPagesAndTheVersionLineShowsTheVersion() {
        IndexActivity index = index(null);
        otherTab(index);
        assertEquals("版本1.0", text(index.getWindow().getDecorView(), R.id.aboutus_versionName));
        // The rows and the pages are paired by index, so both arrays must keep the same order and
        // length.
        int[] rows = {R.id.item_activity_center, R.id.item_bank_card_limit, R.id.investment_calculator, R.id.item_assets_instruction};
        String[] pages = {"activity_core.html", "depsupport_bank.html", "investment_calculator.html", "assets_instruction.html"};
        for (int i = 0; i < rows.length; i++) {
            click(index.findViewById(rows[i]));
            // next takes the started intent off the queue, so each pass checks only the page that
            // its own click opened.
            assertEquals(SITE + pages[i] + "?device=android&app_token=" + AppConfig.LOGIN_TOKEN, loaded(page(next(index, CommWebviewActivity.class))));
        }
        click(index.findViewById(R.id.item_about_us));
        next(index, AboutUsActivity.class);
    }

    @Test
    public void riskRowShowsTheGradeFromTheServerAndOpensTheAssessmentWithTheToken() {
        signUp("13400000001");
        // The grade is stored on the server for the session signUp left behind, before the main
        // screen opens, so the row's text can only come from the server's answer.
        ServerCalls.<String>call(s -> api().setRiskType(s, "STEADY"));
        IndexActivity index = index("13400000001");
        otherTab(index);
        View row = index.findViewById(R.id.item_risk_grade);
        // waitFor runs the looper until the row's text turns into the grade.
        waitFor(() -> hasText(row, "稳健型"));
        click(row);
        Intent intent = next(index, CommWebviewActivity.class);
        assertTrue(intent.getBooleanExtra("need_token", false));
        assertEquals(SITE + "risk_assessment.html?device=android&app_token=" + AppConfig.LOGIN_TOKEN, loaded(page(intent)));
    }

    @Test
    public void updateAtStartDownloadsTheApkFromTheServerThenAsksToInstallIt() {
        // Without the reset, updateDialog could return an update dialog left over from an earlier
        // test.
        ShadowDialog.reset();
        IndexActivity index = index(null);
        Dialog dialog = updateDialog();
        assertEquals("安盈1.1.0", text(dialog.getWindow().getDecorView(), R.id.custom_dialog_title));
        // On this dialog the negative button starts the download, which then shows a progress
        // dialog as the latest dialog.
        dialog.findViewById(R.id.custom_dialog_negativeButton).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertInstalls(index, StorageUtils.getStoragePath() + "Download/anying.apk");
        assertFalse(progress.isShowing());
    }

    @Test
    public void failedDownloadClosesTheProgressDialog() throws Exception {
        new File(StorageUtils.getStoragePath()).mkdirs();
        // A plain file named Download sits where the download folder belongs, so the download
        // fails; createNewFile returning true shows that the file is new.
        assertTrue(new File(StorageUtils.getStoragePath() + "Download").createNewFile());
        ShadowDialog.reset();
        index(null);
        updateDialog().findViewById(R.id.custom_dialog_negativeButton).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void forcedUpdateOffersNoCancelAndCancelRemembersTheVersion() {
        // Version 2 is published as forced, and the finally republishes it unforced so that later
        // tests see the normal update even if the assertion fails.
        publish(2, true);
        try {
            ShadowDialog.reset();
            index(null);
            assertEquals(View.GONE, updateDialog().findViewById(R.id.custom_dialog_positiveButton).getVisibility());
        } finally {
            publish(2, false);
        }
        ShadowDialog.reset();
        index(null);
        Dialog dialog = updateDialog();
        // In the unforced dialog the positive button dismisses it and stores the offered code 2 in
        // the version preferences.
        dialog.findViewById(R.id.custom_dialog_positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, app().getSharedPreferences("version", 0).getInt("versionCode", 0));
    }

    @Test
    public void updateRowOpensTheUpdateDialogWhenANewerVersionIsCachedElseTheIntroPages() {
        IndexActivity index = index(null);
        // The row reads the version that the start-up check cached under NewAppVersion, so the tab
        // opens only once that cache is filled.
        waitFor(() -> ACache.get(app()).getAsObject("NewAppVersion") != null);
        otherTab(index);
        View row = index.findViewById(R.id.item_app_update);
        assertTrue(hasText(row, "发现新版本"));
        click(row);
        AppUpdataDialog dialog = (AppUpdataDialog) ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        assertEquals("1.1.0", text(content, R.id.app_updata_version_code));
        assertEquals("修复已知问题", text(content, R.id.updated_instructions2));
        dialog.findViewById(R.id.app_updata_negativeButton).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // This dialog saves to the root path, not the storage path used by the start-up dialog.
        assertInstalls(index, StorageUtils.getRootPath() + "Download/yinghe.apk");

        // With version code 1 published, the same row opens GuideActivity instead; publish waits
        // out the response cache so the new start-up sees the change.
        publish(1, false);
        try {
            IndexActivity current = index(null);
            waitFor(() -> ((VerAppData) ACache.get(app()).getAsObject("NewAppVersion")).getVersionCode() == 1);
            otherTab(current);
            click(current.findViewById(R.id.item_app_update));
            assertFalse(next(current, GuideActivity.class).getBooleanExtra("other", true));
        } finally {
            publish(2, false);
        }
    }

    @Test
    public void cacheRowShowsTheCacheSizeAndClearingEmptiesIt() throws Exception {
        File junk = new File(app().getCacheDir(), "pages/page.bin");
        assertTrue(junk.getParentFile().mkdirs());
        try (RandomAccessFile file = new RandomAccessFile(junk, "rw")) {
            // 3 << 20 is 3 × 1,048,576 = 3,145,728 bytes, which the row shows as 3.00MB; setLength
            // sets the size without writing any data.
            file.setLength(3 << 20);
        }
        IndexActivity index = index(null);
        otherTab(index);
        View row = index.findViewById(R.id.item_clean_cache);
        assertTrue(hasText(row, "3.00MB"));
        click(row);
        assertEquals("清除缓存成功", toast());
        // The row's text refreshes only after the looper runs.
        idle();
        assertTrue(hasText(row, "0.0B"));
        assertFalse(junk.exists());
    }

    @Test
    public void confirmingTheExitPopupLogsOut() {
        signUp("13400000002");
        IndexActivity index = index("13400000002");
        otherTab(index);
        assertEquals("退出登录", text(index.getWindow().getDecorView(), R.id.exit));
        click(index.findViewById(R.id.account_exit));
        // The popup's confirm button uses the btn_album id.
        click(popup(R.id.btn_album));
        // The token is emptied at once on confirming, while the toast has to be waited for.
        assertEquals("", AppConfig.LOGIN_TOKEN);
        waitFor(() -> "成功退出！".equals(toast()));
        assertTrue(index.isFinishing());
    }

    private static Dialog updateDialog() {
        // The start-up update dialog is a CustomDialogUtils.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialogUtils);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Waits for the request to install the apk, downloaded from the server to the path in the
     * app's own folder, which the installer may read through the app's provider.
     */
    private static void assertInstalls(IndexActivity index, String path) {
        // peek leaves the intent queued, so getNextStartedActivity takes that same intent next.
        waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);
        Intent install = shadowOf(index).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The path is also the assertion message, so a failure shows where the file went.
        assertTrue(path, path.startsWith(index.getExternalFilesDir(null).getPath()));
        assertTrue(new File(path).length() > 0);
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream apk = index.getContentResolver().openInputStream(install.getData())) {
            // Reading the whole stream through the resolver shows that the intent's URI leads to
            // the downloaded file, by matching its length.
            assertEquals(new File(path).length(), apk.readAllBytes().length);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
