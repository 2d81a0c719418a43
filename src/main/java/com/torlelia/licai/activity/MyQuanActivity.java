/*
 * Hosts a ViewPager with three radio buttons for red packets, trial funds and interest coupons;
 * onCreate only sets myquan_activity as the content view. The other methods look up the pager and
 * buttons, attach listeners and fill the fragment list of pages when they are called.
 */
package com.torlelia.licai.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.torlelia.licai.R;
import com.torlelia.licai.adapter.FragmentListAdapter;
import com.torlelia.licai.fragment.RedPacket_Fragment;

import java.util.ArrayList;
import java.util.List;

public class MyQuanActivity extends BaseActivity {
    private RadioButton redpacket;
    private RadioButton tiyanjin;
    private RadioButton jiaxiquan;
    private RadioGroup radioGroup;
    private ViewPager viewPager;
    private RedPacket_Fragment redpacketfragment;
    private RedPacket_Fragment tiyanjinfragment;
    private RedPacket_Fragment jiaxiquanfragment;
    /**
     * Pages for the pager, all RedPacket_Fragment instances; init adds a single one.
     */
    private List<RedPacket_Fragment> fragmentlists = new ArrayList<RedPacket_Fragment>();
    private FragmentListAdapter adapter;
    private int currentIndex;
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myquan_activity);
    }

    /**
     * Creates the red-packet page and appends it to fragmentlists.
     */
    private void init() {
        redpacketfragment = new RedPacket_Fragment();
        fragmentlists.add(redpacketfragment);
    }

    private void initRadioGroup() {
        // This method and initViewPager both look up the same myquan_viewpager view.
        viewPager = (ViewPager) findViewById(R.id.myquan_viewpager);
        redpacket = (RadioButton) findViewById(R.id.myquan_hongbao);
        tiyanjin = (RadioButton) findViewById(R.id.myquan_tiyanjin);
        jiaxiquan = (RadioButton) findViewById(R.id.myquan_jiaxiquan);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
            }
        });

    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.myquan_viewpager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // 当滚动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            // 当前页面被滑动时调用
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            // 当新的页面被选中时调用
            @Override
            public void onPageSelected(int arg0) {

            }
        });
    }

    private void initDate() {

    }
}
