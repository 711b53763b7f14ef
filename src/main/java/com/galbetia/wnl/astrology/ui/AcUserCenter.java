/*
 * Shows a user's profile page. The viewed uid comes from the "uid" extra, defaulting to 1, and the
 * viewer's uid comes from AppSettings. onCreate creates a UserDetailFragment for the viewed user
 * and requests that user's info, with UserCenterLoginCallback handling the reply. Pager and tab
 * setup lives in the static setupTabs, which takes the activity as a parameter.
 */
package com.galbetia.wnl.astrology.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;

import app.almanac2.TabPagerAdapter;
import app.api.WnlApi;
import app.base.BaseActivity;
import settings.AppSettings;

@SuppressLint("NewApi")
public class AcUserCenter extends BaseActivity {
    public static final String[] tabTitles = { "个人风采" };
    public UserDetailFragment profileFragment;
    int uid, myUid;
    RespLogin loginResp;
    TabLayout tabLayout;
    ViewPager pager;
    
    @Override
    public int getLayoutId() {
        return R.layout.ac_user;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myUid= AppSettings.instance.getUid();
        uid=getIntent().getIntExtra("uid", 1);
        new UserDynamicFragment();
        UserDetailFragment detailFragment = new UserDetailFragment();
        detailFragment.userId = uid;
        profileFragment = detailFragment;
        // myUid 0 means nobody is logged in, so -1 is sent as the viewer id instead.
        if(myUid!=0){
            WnlApi.getInstance().getUserInfo(uid, myUid, new UserCenterLoginCallback(this));
        }else {
            WnlApi.getInstance().getUserInfo(uid, -1, new UserCenterLoginCallback(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.normal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Back finishes the screen and consumes the key. Any other key returns false without calling
     * super, so the default key handling never sees it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()){
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onClick(View v) {
    }

    /**
     * tabTitles has one entry, so exactly one tab is added. The page-change and tab-selected
     * listeners keep the pager and tabs in step in both directions. The tab strip is then set to
     * GONE, so only the pager stays visible.
     */
    public static void setupTabs(AcUserCenter tv_btn) {
        TabPagerAdapter adapter = new TabPagerAdapter(tv_btn, tv_btn.getSupportFragmentManager(), 3);
        tv_btn.pager=tv_btn.findViewById(R.id.pager);
        int idx=0;
        TabLayout tabLayout = tv_btn.findViewById(R.id.tabs);
        tv_btn.tabLayout = tabLayout;
        for (idx = 0; idx < tabTitles.length; idx++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tv_btn.createTabView(tabTitles[idx]));
            tabLayout.addTab(tab);
        }
        tv_btn.pager.setOffscreenPageLimit(1);
        tv_btn.pager.setAdapter(adapter);
        //ViewPager加载的时候切换Tab状态
        tv_btn.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        //为tab中子布局Item绑定监听器
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(tv_btn.pager));
        tv_btn.pager.setVisibility(View.VISIBLE);
        tv_btn.tabLayout.setVisibility(View.GONE);
        tv_btn.tabLayout.setTabMode(TabLayout.MODE_AUTO);
    }

}
