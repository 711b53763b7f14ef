/*
 * Shows the star-sign home screen: a header whose background and button labels follow the current
 * sign, a tab strip bound to a pager of five fortune pages, and a popup built from a separately
 * inflated layout. onCreateView inflates the popup content into rootView, and initView reads
 * rootView, so it relies on onCreateView having run first. The static str_choise_mXX carries the
 * sign between this screen and StarMonthFragment. updateSign recomputes that sign from calendar
 * and repaints the header. loadTabs feeds setupTabs a fixed list of five entries.
 */
package app.star;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.nlf.calendar.Solar;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.AcMyDetail2;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespSmRecode;
import app.base.LazyFragment;
import app.base.TabPagerAdapter;
import app.camera.CommonHelpers;
import app.dialog.BackKeyListener;
import app.dream.MultiItemAdapter;
import app.ui2.TextFormatter;
import settings.AppSettings;
import app.almanac3.UiTaskRunner;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class StarHomeFragment extends LazyFragment {
    public RelativeLayout mRl;
    public ImageView mImgChange;
    public TextView imgDangan;
    public final String titleText;
    public final String subtitle;
    //西历日期
    public Solar calendar = new Solar();
    //星座名
    public static String str_choise_mXX = "";
    /**
     * Default birth fields kept as strings; of this group only extraText is read in this class, by
     * updateSign.
     */
    public String birthYear = "2017";
    public String birthMonth = "10";
    public String birthDay = "18";
    public String birthHour = "12";
    public String birthMinute = "18";
    public String extraText = "";
    public String gender = "男";
    /**
     * Holds the starchoise layout inflated in onCreateView; it is the popup's content and the
     * parent of starGrid, a different tree from the fragment's main view.
     */
    public View rootView;
    public PopupWindow popup;
    public TintButton btn1_fortune;
    public TintButton btn2_detail;
    public TabLayout tabs;
    public TintButton btn3_share;
    public ViewPager pager;
    public String[] titles;
    public Fragment[] fragments;
    public GridView starGrid;
    public MultiItemAdapter gridAdapter;
    public RespSmRecode.SmRecode smRecord;
    public int tabIndex;

    /**
     * Starts titles as an empty array so it is never null before setupTabs fills it; titleText and
     * subtitle stay empty for this instance.
     */
    public StarHomeFragment() {
        this.titleText = "";
        this.subtitle = "";
        this.titles = new String[0];
    }

    /**
     * Maps a full sign name, including the trailing 座, to its header drawable. The match is exact,
     * so a name without the suffix, an empty string or 双鱼座 all fall through to the default
     * xx_top12.
     */
    public final int getSignIcon(final String sign) {
        switch (sign) {
            case "白羊座": {
                return R.drawable.xz_top1;
            }
            case "金牛座": {
                return R.drawable.xz_top2;
            }
            case "双子座": {
                return R.drawable.xz_top3;
            }
            case "巨蟹座": {
                return R.drawable.xz_top4;
            }
            case "狮子座": {
                return R.drawable.xz_top5;
            }
            case "处女座": {
                return R.drawable.xx_top6;
            }
            case "天秤座": {
                return R.drawable.xx_top7;
            }
            case "天蝎座": {
                return R.drawable.xx_top8;
            }
            case "射手座": {
                return R.drawable.xx_top9;
            }
            case "摩羯座": {
                return R.drawable.xx_top10;
            }
            case "水瓶座": {
                return R.drawable.xx_top11;
            }
            default:
                return R.drawable.xx_top12;
        }
    }

    @Override
    public final void onVisibleChanged(boolean b) {
        // Only the change to visible does work, and it does so each time, not just the first: a
        // UiTaskRunner with code 26 is posted after a 50 ms delay instead of running inline.
        if (b) {
            UiTaskRunner iUiTaskRunner = new UiTaskRunner(26, this);
            TextFormatter.runDelayed(this, iUiTaskRunner, 50L);
        }
    }

    public final void openDetail() {
        // A zero login id routes to AcLogin through the fragment's own startActivityForResult with
        // request code 1000, so the result returns to this fragment. Any other id opens
        // AcMyDetail2 with no result expected.
        final int loginId = AppSettings.instance.getLoginId();
        if (loginId != 0) {
            final Intent intent = new Intent();
            intent.setClass(this.activity, AcMyDetail2.class);
            this.activity.startActivity(intent);
        } else {
            final Intent intent = new Intent();
            intent.setClass(this.activity, AcLogin.class);
            this.startActivityForResult(intent, 1000);
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        // rootView gets a separate layout meant for the popup; the view handed back to the
        // framework is the one the base class builds.
        this.rootView = inflater.inflate(R.layout.starchoise, null);
        return super.onCreateView(inflater, viewGroup, bundle);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.staractivity;
    }

    @Override
    public final void initView() {
        final CoordinatorLayout main = (CoordinatorLayout) this.findViewById2(R.id.main_content);
        final AppBarLayout app = (AppBarLayout) this.findViewById2(R.id.appbar);
        this.mRl = (RelativeLayout) this.findViewById2(R.id.rl_starBg);
        this.mImgChange = (ImageView) this.findViewById2(R.id.img_change);
        this.imgDangan = (TextView) this.findViewById2(R.id.imgDangan);//档案提示语
        final TintLinearLayout mLl = (TintLinearLayout) this.findViewById2(R.id.ll_center);
        this.btn1_fortune = (TintButton) this.findViewById2(R.id.btn1);
        this.btn2_detail = (TintButton) this.findViewById2(R.id.btn2);
        this.tabs = (TabLayout) this.findViewById2(R.id.tabs);
        this.pager = (ViewPager) this.findViewById2(R.id.pager);
        this.btn3_share = (TintButton) this.findViewById2(R.id.btn3);

        // The hint text and the share button are shown or hidden together, and the share listener
        // is attached only when they are visible.
        if (TimeAndVipUtil.shouldShowWarning()) {
            this.imgDangan.setVisibility(View.VISIBLE);
            this.btn3_share.setVisibility(View.VISIBLE);
            this.btn3_share.setOnClickListener(new ClickListener(this, 0));
        } else {
            this.imgDangan.setVisibility(View.GONE);
            this.btn3_share.setVisibility(View.GONE);
        }

        this.btn1_fortune.setSelected(true);
        this.btn2_detail.setSelected(false);
        // Header height scales with the screen width (470 of 1080)
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 470 * AppUtil.getScreenWidth(this.activity) / 1080);
        this.mRl.setLayoutParams(layoutParams);
        this.mRl.setBackgroundResource(this.getSignIcon(str_choise_mXX));

        // starGrid is looked up in rootView, not in the main layout, because it belongs to the
        // popup content.
        this.starGrid = this.rootView.findViewById(R.id.starGridView);
        this.gridAdapter = new MultiItemAdapter(this, this.getActivity());
        // All clickable views here share the ClickListener type and are told apart only by the
        // mode number passed in (0 to 5).
        mImgChange.setOnClickListener(new ClickListener(this, 1));
        this.mRl.setOnClickListener(new ClickListener(this, 2));
        // -2 is WRAP_CONTENT for both width and height; the false focus argument is overridden by
        // setFocusable(true) on the next line.
        this.popup = new PopupWindow(this.rootView, -2, -2, false);
        this.popup.setFocusable(true);
        this.popup.setOutsideTouchable(true);
        this.popup.setBackgroundDrawable(new PaintDrawable(16777215));
        // rootView must be focusable in touch mode to receive the key events that BackKeyListener
        // handles.
        this.rootView.setFocusable(true);
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.setOnKeyListener(new BackKeyListener(2, this));
        this.btn1_fortune.setOnClickListener(new ClickListener(this, 3));
        this.btn2_detail.setOnClickListener(new ClickListener(this, 4));
        this.imgDangan.setOnClickListener(new ClickListener(this, 5));
    }

    public final void setupTabs(final ArrayList<RespAd.AdMsg> list) {
        // Rebuilds the tabs from list: titles[i] and fragments[i] stay index-aligned with list,
        // and each tab gets a custom view showing its title. An empty list leaves zero tabs and an
        // empty pager.
        final TabPagerAdapter viewPagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());
        this.tabs.removeAllTabs();
        this.titles = new String[list.size()];
        this.fragments = new Fragment[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            this.titles[i] = "" + list.get(i).getTitle();
            this.fragments[i] = AdNavigator.createAdFragment(list.get(i));
        }
        for (int j = 0; j < this.titles.length; ++j) {
            final TabLayout.Tab tab = this.tabs.newTab();
            final String text = this.titles[j];
            final View inflate = this.inflater.inflate(R.layout.view_tablayout_writer_line, (ViewGroup) null, false);
            ((TextView) inflate.findViewById(R.id.tv_tab_item)).setText(text);
            tab.setCustomView(inflate);
            this.tabs.addTab(tab);
        }
        // These two listeners keep pager and tab strip in step both ways: swiping selects the
        // matching tab, and tapping a tab moves the pager.
        this.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabs));
        this.tabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(this.pager));
        // The offscreen limit equals the tab count, so every page fragment is kept once created;
        // with the five tabs from loadTabs the limit is 5.
        this.pager.setOffscreenPageLimit(this.titles.length);
        this.pager.setAdapter(viewPagerAdapter);
        viewPagerAdapter.setFragments(this.fragments);
    }

    public static void loadTabs(final StarHomeFragment starHomeFragment) {
        // Builds five fixed entries with ids 1 to 5, each given a short and a long label by
        // UiHelper.fillAdMsg, in the order the tabs will appear.
        final ArrayList<RespAd.AdMsg> list = new ArrayList<RespAd.AdMsg>();
        list.clear();
        final RespAd.AdMsg adMsg = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg, 1, "今日", "今日运势");
        list.add(adMsg);
        final RespAd.AdMsg adMsg2 = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg2, 2, "明日", "明日运势");
        list.add(adMsg2);
        final RespAd.AdMsg adMsg3 = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg3, 3, "本周", "本周运势");
        list.add(adMsg3);
        final RespAd.AdMsg adMsg4 = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg4, 4, "本月", "本月运势");
        list.add(adMsg4);
        final RespAd.AdMsg adMsg5 = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg5, 5, "本年", "本年运势");
        list.add(adMsg5);
        starHomeFragment.setupTabs(list);
    }

    /**
     * Recomputes the sign from calendar, then applies it to the shared static, the header background and
     * both button labels. getXingZuo() plus the 座 suffix gives names in the form getSignIcon
     * matches. The selection is reset to the fortune button. extraText is appended to imgDangan only
     * when it is non-empty.
     */
    public final void updateSign() {
        String animalName = calendar.getLunar().getYearShengXiaoExact();
        if (TextUtils.isEmpty(str_choise_mXX = calendar.getXingZuo() + "座")) {
            str_choise_mXX = "天蝎座";
        }

        this.mRl.setBackgroundResource(this.getSignIcon(str_choise_mXX));

        this.btn1_fortune.setSelected(true);
        this.btn2_detail.setSelected(false);
        // Both labels come from the same sign string, e.g. 天蝎座 gives 天蝎座运势 and 天蝎座详解.
        final String text = str_choise_mXX + "运势";
        final String text2 = str_choise_mXX + "详解";
        this.btn1_fortune.setText(text);
        this.btn2_detail.setText(text2);
        if (!TextUtils.isEmpty(extraText)) {
            CommonHelpers.appendTwoAndShow(new StringBuilder(), extraText, "", this.imgDangan);
        }
    }
}
