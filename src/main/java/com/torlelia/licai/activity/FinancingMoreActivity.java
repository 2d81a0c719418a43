/*
 * Shows two swipeable pages, one listing sold-out products and one listing repaid ones, with two
 * tab labels above them that can be tapped to switch pages. The tab labels are driven by two
 * TablayoutModel objects bound into the layout. Tapping a label moves the ViewPager to that page.
 * A page change flips the visibility flags on both models, so the bound layout restyles the tabs.
 * The previously shown page index is kept in currIndex so that each change knows which page it is
 * leaving.
 */
package com.torlelia.licai.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.adapter.FragmentListAdapter;
import com.torlelia.licai.app.MyActivityManager;
import com.torlelia.licai.binding.FinancingMoreActivityBinding;
import com.torlelia.licai.fragment.Repayment_Fragment;
import com.torlelia.licai.fragment.Sold_Out_Fragment;
import com.torlelia.licai.model.TablayoutModel;

import java.util.ArrayList;
import java.util.List;

/*
 * 资金更多
 * */

public class FinancingMoreActivity extends FragmentActivity {

    /**
     * Generated binding for financing_more_activity; the two tab models are handed to it through
     * setFirstTab and setSecondTab.
     */
    private FinancingMoreActivityBinding mBinding;
    private ImageView mImageView;
    /**
     * Bound tab models whose visibility flags are flipped in onPageSelected; soleOut belongs to
     * page 0 and rePay to page 1.
     */
    private TablayoutModel soleOut;
    private TablayoutModel rePay;

    private TextView tv_sold_out;
    private TextView tv_has_been_payment;
    private ViewPager financing_more_viewpager;

    /**
     * Page order matters: index 0 is the sold-out fragment and index 1 the repayment fragment,
     * which matches the indexes given to MyOnClickListener and handled in onPageSelected.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();
    private Sold_Out_Fragment sold_Out_Fragment;
    private Repayment_Fragment repayment_Fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        MyActivityManager myActivityManager = MyActivityManager.getInstance();
        // A status of -1 starts WelcomeActivity, but this activity still goes on to inflate its
        // layout and register itself.
        if (myActivityManager.getAppStatus() == -1) {
            Intent intent = new Intent(FinancingMoreActivity.this, WelcomeActivity.class);
            startActivity(intent);
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.financing_more_activity);

        myActivityManager.pushOneActivity(this);

        // The click listeners set up here read financing_more_viewpager only when a label is
        // tapped, and by then initViewPager has assigned it.
        initView();
        initViewPager();
    }

    private void initView() {

        tv_sold_out = (TextView) findViewById(R.id.tv_sold_out);
        tv_has_been_payment = (TextView) findViewById(R.id.tv_has_been_payment);

        mImageView = (ImageView) findViewById(R.id.financing_more_fanhui);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first tab starts flagged true and the second false, which matches page 0 being shown
        // first.
        soleOut = new TablayoutModel("已售罄", true);
        rePay = new TablayoutModel("已还款", false);
        mBinding.setFirstTab(soleOut);
        mBinding.setSecondTab(rePay);
        tv_sold_out.setOnClickListener(new MyOnClickListener(0));
        tv_has_been_payment.setOnClickListener(new MyOnClickListener(1));
    }

    private void initViewPager() {

        financing_more_viewpager = (ViewPager) findViewById(R.id.financing_more_viewpager);
        sold_Out_Fragment = new Sold_Out_Fragment();
        repayment_Fragment = new Repayment_Fragment();
        mFragmentList.add(sold_Out_Fragment);
        mFragmentList.add(repayment_Fragment);
        financing_more_viewpager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(),
                mFragmentList));
        financing_more_viewpager.setCurrentItem(0);
        financing_more_viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * Index of the page shown before the latest selection; it starts at 0 to match
     * setCurrentItem(0).
     */
    private int currIndex = 0;

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // The flags set here depend only on currIndex, the page being left, and not on arg0.
            // Leaving page 0 gives soleOut false and rePay true; leaving page 1 gives the reverse.
            switch (arg0) {
                case 0:
                    if (currIndex == 0) {
                        soleOut.setVisibility(false);
                        rePay.setVisibility(true);
                    } else if (currIndex == 1) {
                        soleOut.setVisibility(true);
                        rePay.setVisibility(false);
                    }
                    break;
                case 1:
                    if (currIndex == 0) {
                        soleOut.setVisibility(false);
                        rePay.setVisibility(true);
                    } else if (currIndex == 1) {
                        soleOut.setVisibility(true);
                        rePay.setVisibility(false);
                    }
                    break;
            }
            // This runs after the switch so the next selection compares against the page that was
            // just selected.
            currIndex = arg0;
        }
    }

    public class MyOnClickListener implements View.OnClickListener {

        private int index = 0;

        /**
         * i is the ViewPager page this label opens (0 or 1).
         */
        public MyOnClickListener(int i) {
            this.index = i;
        }

        @Override
        public void onClick(View v) {
            financing_more_viewpager.setCurrentItem(index);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

}
