/*
 * Checks that data-binding layouts and the risk popup show their models' values, with Robolectric
 * and a plain Activity supplying the context. Each test inflates or builds a view, sets a model,
 * forces pending bindings to run with executePendingBindings, and reads the result through
 * generated binding fields or by child index. The risk popup is tested twice: once with its five
 * levels already in ACache, and once with an empty cache, where it loads the levels from the local
 * server while the test polls.
 */
package com.torlelia.licai.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torlelia.licai.R;
import com.torlelia.licai.customview.RiskEvaluatingWindow;
import com.torlelia.licai.model.CustomItemBean;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.model.RiskRemindAmount;
import com.torlelia.licai.util.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    /**
     * JUnit builds a new test instance for each method, so every test gets a fresh activity for
     * inflation, cache and starting activities.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void projectRowShowsNameRateAndPeriod() {
        FinancingProjectModel project = new FinancingProjectModel();
        project.setName("月月盈 1期");
        project.setAnnualizedRates(8.5);
        project.setPeriod(30);
        FinancingItemBinding row = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_list_financial, null, false);
        row.setModel(project);
        // Bindings otherwise apply on a later frame; this runs them now so the text is set before
        // the asserts.
        row.executePendingBindings();
        assertEquals("月月盈 1期", row.nameText.getText().toString());
        // The rate 8.5 is shown with two decimals.
        assertEquals("8.50", row.annualizedRateText.getText().toString());
        assertEquals("30", row.periodText.getText().toString());
    }

    @Test
    public void riskPopupShowsTheFiveLevelsInOrder() {
        ACache cache = ACache.get(activity);
        // Each level is cached under its type name with a grade and limit taken from its position;
        // for example i = 2 stores BALANCE with grade G3 and limit 30万.
        String[] types = {"CONSERVATION", "STEADY", "BALANCE", "ENTERPRISE", "RADICAL"};
        for (int i = 0; i < types.length; i++) {
            cache.put(types[i], new Gson().fromJson("{\"type\":\"" + types[i] + "\",\"grade\":\"G" + (i + 1)
                    + "\",\"amountLimitStr\":\"" + (i + 1) + "0万\"}", RiskRemindAmount.class));
        }
        View popup = new RiskEvaluatingWindow(cache, activity, "p1", false).getContentView();
        // The popup's content view carries its binding, which is fetched to apply the values read
        // from the cache.
        DataBindingUtil.getBinding(popup).executePendingBindings();
        int[] rows = {R.id.conservation, R.id.steady, R.id.balance, R.id.enterprise, R.id.radical};
        for (int i = 0; i < rows.length; i++) {
            // Each level's container wraps one row: the grade at child 0 and the limit at child 1.
            ViewGroup row = (ViewGroup) ((ViewGroup) popup.findViewById(rows[i])).getChildAt(0);
            assertEquals("G" + (i + 1), ((TextView) row.getChildAt(0)).getText().toString());
            assertEquals((i + 1) + "0万", ((TextView) row.getChildAt(1)).getText().toString());
        }
    }

    @Test
    public void headProjectRowShowsTheProjectImageAndItsDescription() throws IOException {
        // Writes a real 20×20 PNG into the cache directory so the row can load an image from a
        // local path.
        File image = new File(activity.getCacheDir(), "project.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FinancingProjectModel project = new FinancingProjectModel();
        project.setName("月月盈 1期");
        project.setHeadView(true);
        project.setTargetImgUrl(image.getPath());
        HomeTargetListBinding row = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.home_target_list, null, false);
        row.setProjectModel(project);
        row.executePendingBindings();
        // The icon gets a drawable from the file path set on the model.
        assertNotNull(row.iconImage.getDrawable());
        // The description is not set by the test; the fourth child of the row's root must show
        // this fixed text.
        assertEquals("收益稳定，风险较低", ((TextView) ((ViewGroup) row.getRoot()).getChildAt(3)).getText().toString());
    }

    @Test
    public void riskPopupWithNothingCachedOpensNoPageForAnEarlyTapAndShowsTheFetchedLevels() throws IOException {
        // Started because the popup, with an empty cache, has to load its levels from the server.
        ApiServer.local();
        View popup = new RiskEvaluatingWindow(ACache.get(activity), activity, "p1", false).getContentView();
        // A tap before the levels arrive must start no activity.
        popup.findViewById(R.id.steady).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ViewDataBinding binding = DataBindingUtil.getBinding(popup);
        ViewGroup radical = (ViewGroup) ((ViewGroup) popup.findViewById(R.id.radical)).getChildAt(0);
        // Each pass runs queued main-thread work, waits 10 ms of real time for the request running
        // off the main thread, then re-applies bindings, until the last row shows its level name
        // or ten seconds pass.
        for (long end = System.currentTimeMillis() + 10000; !((TextView) radical.getChildAt(0)).getText().toString().equals("激进型"); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
            binding.executePendingBindings();
        }
        // Once loaded, the last level's limit comes from the server data.
        assertEquals("50万", ((TextView) radical.getChildAt(1)).getText().toString());
    }

    @Test
    public void simpleItemRowShowsItsBean() {
        FragmentOtherBinding other = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_other, null, false);
        // The exact drawable instance is later compared with what the row's icon shows.
        ColorDrawable icon = new ColorDrawable(0xff00a2ff);
        // OtherFragment puts the activity-centre row under this setter name
        other.setBankCardLimitItem(new CustomItemBean(icon, "活动中心", true));
        other.executePendingBindings();
        // The row's first child holds the icon at 0, the title at 1 and the arrow at 3; the child
        // at 2 is not checked.
        ViewGroup item = (ViewGroup) ((ViewGroup) other.getRoot().findViewById(R.id.item_activity_center)).getChildAt(0);
        ImageView left = (ImageView) item.getChildAt(0);
        assertEquals(icon, left.getDrawable());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals("活动中心", ((TextView) item.getChildAt(1)).getText().toString());
        ImageView arrow = (ImageView) item.getChildAt(3);
        // With the bean built using true, the arrow is visible and has an image.
        assertEquals(View.VISIBLE, arrow.getVisibility());
        assertNotNull(arrow.getDrawable());
    }
}
