/*
 * Shows analysis of one name as six titled tabs in a ViewPager. onCreate builds the pager adapter
 * and the TabLayout, gives every tab a custom view and schedules a UI task 200 ms later. The title
 * bar action shares a promotional message through ShareTask. onDestroy cancels WnlApi requests and
 * swaps in an empty layout.
 */
package com.galbetia.wnl.ui.zysm.nameTx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.MultiPageAdapter;
import com.galbetia.almanac.util.ShareTask;

import app.almanac3.UiTaskRunner;
import app.api.WnlApi;

import naming.TabSelectListener;

import app.naming.NameAdFragment;
import app.naming.NameDetailFragment;
import app.naming.NameDetailFragment2;
import app.naming.NamingAdFragment;
import app.naming.ShengxiaoFragment;
import app.naming.WuXingFragment;

import app.ui2.TextFormatter;

import app.base.BaseActivity;

/**
 *  [姓名解析详情页面]
 */

public class AcNameDetail extends BaseActivity {


    public ViewPager pager;

    public String[] tabTitles = new String[]{"姓名详解", "三才五格", "生辰五行", "生肖喜忌", "专家起名", "专家解名"};

    /**
     * Sized to match the six titles in tabTitles.
     */
    public final Fragment[] fragments = new Fragment[6];

    public NameDetailFragment2 tabsAdapter;

    public NameDetailFragment fragmentA;
    public WuXingFragment fragmentB;
    public ShengxiaoFragment fragmentC;
    public NamingAdFragment fragmentD;
    public NameAdFragment fragmentE;


    @Override
    public final int getLayoutId() {
        return R.layout.namedetailactivity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("syear"))) {
            tabTitles = new String[]{"姓名详解", "三才五格", "生辰五行", "生肖喜忌", "专家起名", "专家解名"};
        } else {
            tabTitles = new String[]{"姓名详解", "三才五格", "生辰五行", "生肖喜忌", "专家起名", "专家解名"};
        }

        setTitle("姓名解析");
        setTitleBarBackground(R.drawable.mg_share);

        pager = findViewById(R.id.pager);
        MultiPageAdapter adapter = new MultiPageAdapter(this, getSupportFragmentManager(), 5);
        pager.setSaveEnabled(false); // its pages are built anew on a turn, so is its place (BaseActivity.onCreate)
        pager.setAdapter(adapter);
        // The limit equals the tab count, so all pages stay alive and switching tabs does not
        // rebuild them.
        pager.setOffscreenPageLimit(tabTitles.length);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // 设置每个tab的customView
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = createTabView(tabTitles[i]);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
        // setupWithViewPager removes the tabs added above and creates new ones from the adapter,
        // which drops their custom views. The loop below therefore sets them again.
        tabLayout.setupWithViewPager(pager);

        // 关联 ViewPager 后重新设置每个tab的customView
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // tabTitles[i] requires the adapter's page count to be no larger than
            // tabTitles.length. Otherwise this loop runs past the array.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (null != tab) {
                View view = createTabView(tabTitles[i]);
                tab.setCustomView(view);
            }
        }

        // 监听tab选择
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        // 延迟 200 毫秒执行
        TextFormatter.postDelayed(this, new UiTaskRunner(11, this), 200L);
    }


    @Override
    public final void onTitleBarClick(TitleBar titleBar) {
        String share = "选好日子就上星河日历，星河日历有智慧更懂你！点击下载：http://www.calendar.example/download.html";

        // The share text contains the download link and is sent when the title bar action, drawn
        // with the share icon set in onCreate, is tapped.
        new ShareTask(this, share).execute("");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels requests made through WnlApi so their replies are not delivered after the
        // activity is gone.
        WnlApi.cancelAll();
        setContentView(R.layout.view_null);
    }

    @Override
    public void onClick(View view) {

    }


}
