/*
 * Shows a fortune-reading result screen for one birth profile. onCreate binds the views and tab
 * listeners, then posts ZysmIntentLoader to run 200 ms later, and loadAndShowResult fills the
 * header, five-element panels, keyword strip, age line and bazi panel from the birth fields stored
 * on the activity. Those birth strings, userName and sexText are shared state: loadAndShowResult,
 * selectTab and onClick all read whatever they hold at that moment, and they start with fixed
 * defaults. Menu grids come from a bundled asset through loadLocalCateData, and applyCateData lays
 * out each section with fillCateGrid. The first three tabs swap panels through selectTab, while
 * the fourth opens a dialog of classic-book references built from the same birth time.
 */
package com.galbetia.wnl.ui.zysm;

import app.almanac.ClickDispatcher;
import app.almanac.ClickHandler;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.h0_2;

import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.LeftCateBean;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.astrology.ui.AcZY_Wuxing;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.wnl.astrology.ui.NongDayKeywordAdapter;
import com.galbetia.wnl.ui.wnl.shengxiao.ActivityShengxiaoHe;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.BaziPanel;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.VerticalTextview;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import com.galbetia.wnl.widget.pullextend.NewNestedScrollView;

import app.almanac3.AdCallback;
import app.almanac3.MultiModeAdapter;
import app.almanac3.RecordSavedCallback;
import app.almanac3.WxTypeMenuCallback;
import app.almanac3.ZysmCoreCallback;
import app.almanac3.ZysmIntentLoader;

import bazi.ConvertActivity;

import java.util.ArrayList;
import java.util.Calendar;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;

import app.ui2.TextFormatter;

import settings.AppSettings;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import theme.PermissionDialog;

import event.LoginHolder;

import app.ads.AdResultFragment;

import app.ui4.BaziDialog;
import app.ui4.ClassicsDialog;
import app.ui4.VipPayDialog;

import app.base.BaseActivity;

import app.api.WnlApi;

import app.net.callback.UserApi;

import app.work.migration.ToastUtil;

import compat.ColorCompat;

import theme.ColorUtil;

import json.JsonParseException;
import json.JsonParser;

import scroll.ScrollListener;

/**
 * Passes itself to many helper callbacks (ZysmCoreCallback, AdCallback, WxTypeMenuCallback,
 * ClickHandler, ClickDispatcher, ScrollListener and others). Its view and state fields are public,
 * so those helpers and the static loadAndShowResult can reach them directly.
 */
@SuppressLint("NewApi")
public class ActivityZysmCore extends BaseActivity {
    public TextView nameText;
    public ImageView headImage,sexImage;
    public TextView ageText,zodiacText,starText,wuxingTopText,wuxingColorText,wuxingNumberText,wuxingDirectionText;
    public TintTextView wuxingFateText,favorableText;
    /**
     * Compared with "record" in onLeftClick and onKeyDown. That value makes back navigation finish
     * at once; any other value, including this empty default, shows a dialog first.
     */
    public String sourceType = "";
    public RecyclerView keywordRecycler;

    public LinearLayout baziLayout;
    public LinearLayout contentMainLayout, contentLayout, wxZeroLayout, wxTwoLayout, xingshenMainLayout, xingshenLayout;
    public LinearLayout content2MainLayout, content2Layout;
    public LinearLayout content3MainLayout, content3Layout;
    public LinearLayout content5MainLayout, content5Layout;
    public LinearLayout content8MainLayout, content8Layout;
    public RoundLinearLayout hotNewsLayout;
    public VerticalTextview hotNewsView;
    public TextView trueTimeText;
    public RoundTextView jbmpTab,fljpTab,mszkTab,sjckTab;
    public LinearLayout jbmpLayout,fljpLayout,mszkLayout,vipLayout;
    @Override
    public final int getLayoutId() {
        return R.layout.ac_core;
    }
    /**
     * Created once in onCreate and reused by fillCateGrid to inflate every grid cell.
     */
    public LayoutInflater layoutInflater;
    /**
     * Birth date and time are kept as strings and parsed with Integer.parseInt in
     * loadAndShowResult and selectTab, so each must hold digits only. Until something replaces
     * them, these defaults are what gets shown.
     */
    public String birthYear="2017";
    public String birthMonth="10";
    public String birthDay="18";
    public String birthHour="12";
    public String birthMinute="18";
    public String userName="";
    /**
     * Only the exact text "男" gives the male icon and sexCode 1. Any other non-empty text gives
     * the female icon and code 0, so this default and sexCode 1 agree.
     */
    public String sexText="男";
    public int sexCode = 1;
    /**
     * Holds the first character of the day pillar's five-element text, set in loadAndShowResult.
     * It selects both the direction text and the keyword set.
     */
    public String dayElement="";
    /**
     * Expected to be one of 金, 木, 水, 火 or 土. Those values pick the colour and number texts; any
     * other value leaves both blank.
     */
    public String favorableElement = "";
    public LeftCateBean leftCateBean;
    /**
     * Filled from LeftCateBean in applyCateData. fillCateGrid appends blank padding entries to
     * these same list objects, so the lists grow in place.
     */
    public ArrayList cateList1,cateList2,cateList3,cateList4,cateList5,cateList6,cateList7,cateList8;
    public static final int zero = 0;
    /**
     * Column counts passed to fillCateGrid. A count of 4 gives square cells, and 2 gives
     * half-width cells with wrap-content height and a remark line.
     */
    public final int wxZeroCount = 4;
    public final int wxTwoCount = 2;
    public NewNestedScrollView scrollContainer;
    /**
     * Screen width minus a 12 dp margin, set in onCreate. fillCateGrid divides it by the column
     * count to size each cell.
     */
    public int columnWidth;
    public String zodiacAnimal;
    public String starSign;
    public String baZiText;
    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;
    /**
     * userId comes from AppSettings, and onEventMainThread treats 0 as no signed-in user. danFu is
     * sent to fetchSmingResult and passed to AcZY_Wuxing as the "danfu" extra.
     */
    public int userId,danFu;
    public RespSmRecode.SmRecode smRecord;
    public TintButton toTopButton;
    @Override
    public final void onTitleBarClick(TitleBar mTitleBar) {
        BaziDialog builder = new BaziDialog(this);
        builder.dialogHelper = new RecordSavedCallback(this);
        builder.create().show();
    }
    public NongDayKeywordAdapter keywordAdapter;
    public String areaText = "";
    public String longitude = "";
    public String latitude = "";
    /**
     * A single Intent is reused by every navigating branch of onClick. Extras put on it by an
     * earlier click therefore remain when it is started again.
     */
    public final Intent intent = new Intent();
    public final Bundle bundle = new Bundle();
    @Override
    public final boolean usesEventBus() {
        return true;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder enVevt) {
        RespLogin.LoginBean dto = enVevt.login;
        if (dto != null) {
           if (TimeAndVipUtil.isVipValid(dto)){
               AppSettings.INSTANCE.setLoginState("0");
           }
        } else {
            userId = AppSettings.INSTANCE.getUserId();
            if (userId!=0) {
                // The loading indicator starts before the request; ZysmCoreCallback receives the
                // response with this activity.
                showLoadingDelayed("");
                WnlApi.getInstance().getUserInfo(userId, userId, new ZysmCoreCallback(ActivityZysmCore.this));
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        TintLinearLayout Llyt = findViewById(R.id.ll_toolbar);
        scrollContainer = findViewById(R.id.sv_container);
        RelativeLayout llleft = findViewById(R.id.ll_left);
        headImage = findViewById(R.id.img_head);
        LinearLayout llTop = findViewById(R.id.ll_top);
        nameText = findViewById(R.id.tv_name);
        sexImage = findViewById(R.id.img_sex);
        ageText = findViewById(R.id.tv_sui);
        zodiacText = findViewById(R.id.tv_shengxiao);
        starText = findViewById(R.id.tv_xingzuo);
        wuxingTopText = findViewById(R.id.tv_wuxing_top);
        wuxingColorText = findViewById(R.id.tv_wuxing_color);
        wuxingNumberText = findViewById(R.id.tv_wuxing_number);
        wuxingDirectionText = findViewById(R.id.tv_wuxing_fangwei);
        keywordRecycler = findViewById(R.id.rcv_keyword);
        baziLayout = findViewById(R.id.ll_bazi);
        contentMainLayout = findViewById(R.id.ll_content_main);
        contentLayout = findViewById(R.id.ll_content);
        wuxingFateText = findViewById(R.id.tv_wx_0);
        wxZeroLayout = findViewById(R.id.ll_wx_0);
        favorableText = findViewById(R.id.tv_wx_2);
        wxTwoLayout = findViewById(R.id.ll_wx_2);
        xingshenMainLayout = findViewById(R.id.ll_xingshenlm_main);
        xingshenLayout = findViewById(R.id.ll_xingshenlm);
        content2MainLayout = findViewById(R.id.ll_content2_main);
        content2Layout = findViewById(R.id.ll_content2);
        content3MainLayout = findViewById(R.id.ll_content3_main);
        content3Layout = findViewById(R.id.ll_content3);
        content5MainLayout = findViewById(R.id.ll_content5_main);
        content5Layout = findViewById(R.id.ll_content5);
        FrameLayout adfragment=findViewById(R.id.adFragment);
        toTopButton = findViewById(R.id.btn_toTop);
        hotNewsLayout = findViewById(R.id.llhotNews);
        hotNewsView = findViewById(R.id.tvhotNews);
        LinearLayout llcenter = findViewById(R.id.llCenter);
        trueTimeText = findViewById(R.id.tvTrueTime);
        jbmpTab = findViewById(R.id.rtJbmp);
        fljpTab = findViewById(R.id.rtFljp);
        mszkTab = findViewById(R.id.rtMszk);
        jbmpLayout = findViewById(R.id.llJbmp);
        fljpLayout = findViewById(R.id.llFljp);
        mszkLayout = findViewById(R.id.llMszk);
        content8MainLayout = findViewById(R.id.ll_content8_main);
        content8Layout = findViewById(R.id.ll_content8);
        sjckTab = findViewById(R.id.rtSjck);
        vipLayout = findViewById(R.id.llIsVip);

        // The activity itself is the click listener for these views, and onClick routes each click
        // by view id.
        zodiacText.setOnClickListener(this);
        wuxingTopText.setOnClickListener(this);
        starText.setOnClickListener(this);
        jbmpTab.setOnClickListener(this);
        fljpTab.setOnClickListener(this);
        mszkTab.setOnClickListener(this);
        sjckTab.setOnClickListener(this);
        vipLayout.setOnClickListener(this);
        // Opens on the first tab with its panel visible. selectTab then applies the highlighted
        // and dimmed colours to all four tabs.
        jbmpLayout.setVisibility(View.VISIBLE);
        fljpLayout.setVisibility(View.GONE);
        mszkLayout.setVisibility(View.GONE);
        selectTab(jbmpTab);
        // For example, if the screen is 1080 px wide and 12 dp comes to 36 px, columnWidth is
        // 1044, so a four-column grid gets 261 px square cells.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int margin = AppUtils.dpToPx(this, 12);
        columnWidth = width - margin;
        scrollContainer.setScrollListener(new ScrollListener(1, this));
        toTopButton.setOnClickListener(this);
        // trueTimeText uses its own ClickDispatcher rather than onClick, so it has no case in the
        // switch below.
        trueTimeText.setOnClickListener(new ClickDispatcher(21, this));
        setTitle("运程精批");
        setTitleBarText("切换档案");
        // The result load runs 200 ms later through ZysmIntentLoader instead of inline, after all
        // views above are bound.
        TextFormatter.postDelayed(this, new ZysmIntentLoader(this), 200L);
    }

    /**
     * Static so callbacks can pass the activity in. It refreshes user info, makes sure menu data
     * exists, then fills every result view from the birth fields. All steps sit in one try block:
     * the first exception, such as a non-numeric birth field, stops the remaining steps and only
     * shows its message as a toast. ImageUrl is passed to BaziPanel unchanged.
     */
    public static void loadAndShowResult(ActivityZysmCore activity,String ImageUrl){
        try {
            activity.userId = AppSettings.INSTANCE.getUserId();
            activity.showLoadingDelayed("");
            WnlApi.getInstance().getUserInfo(activity.userId, activity.userId, new ZysmCoreCallback(activity));

            // Menu grids are built only while leftCateBean is still null, so later calls keep the
            // existing menus. The bundled asset is loaded whether or not the user is logged in.
            if (activity.leftCateBean == null) {
                if (AppUtils.isLoggedIn(activity)) {
                    activity.loadLocalCateData();
                } else {
                    activity.loadLocalCateData();
                }
            }
            activity.nameText.setText("" + activity.userName);
            if (!TextUtils.isEmpty(activity.sexText)) {
                switch (activity.sexText) {
                    case "男":
                        activity.sexImage.setBackgroundResource(R.drawable.mg_sexman);
                        break;
                    default:
                        activity.sexImage.setBackgroundResource(R.drawable.mg_sexwomen);
                        break;
                }
            }
            // sexCode must match sexText here because BaziPanel receives sexCode further down.
            if (activity.sexText.equals("男")) {
                activity.sexCode = 1;
            } else {
                activity.sexCode = 0;
            }

            // Requests the ad list for this screen and puts a fresh AdResultFragment into the ad
            // container. commitAllowingStateLoss lets the commit go through even after the
            // activity's state has been saved.
            WnlApi.getInstance().getAdvertList("zysmresult", new AdCallback(activity));
            AdResultFragment adResultFrag = new AdResultFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.adFragment, adResultFrag);
            transaction.commitAllowingStateLoss();

            // Without a birth year, the method stops after the name, sex, ads and menus.
            // Everything below needs the parsed date; the other birth fields are not checked here
            // and are parsed directly.
            if (TextUtils.isEmpty(activity.birthYear)){
                return;
            }

            int year = Integer.parseInt(activity.birthYear);
            int month = Integer.parseInt(activity.birthMonth);
            int day = Integer.parseInt(activity.birthDay);
            int hour = Integer.parseInt(activity.birthHour);
            int minute = Integer.parseInt(activity.birthMinute);
            String name = activity.userName;
            int danfu = activity.danFu;
            // The server request gets the hour but not the minute. The local calculations below do
            // use the minute.
            UserApi.fetchSmingResult(activity,year,month,day,hour,name,danfu);

            // h0_2.I receives the five date parts as strings, and its result becomes
            // favorableElement. That value feeds the favorable-element text, the top label and
            // both switches below.
            String favoriteElement = h0_2.I(""+year,""+month,""+day,""+hour,""+minute);
            activity.favorableElement = favoriteElement;
            activity.favorableText.setText(AppUtils.formatText("喜用神为："+activity.favorableElement));
            activity.wuxingTopText.setText("五行喜"+activity.favorableElement+" >");

            // Maps the favorable element to its colour text; for example, "水" gives black, blue
            // and grey. Any unmatched value clears the text.
            switch (activity.favorableElement) {
                case "金":
                    activity.wuxingColorText.setText("白色、金色、银色" + "");
                    break;
                case "木":
                    activity.wuxingColorText.setText("绿色、青色、翠色" + "");
                    break;
                case "水":
                    activity.wuxingColorText.setText("黑色、蓝色、灰色" + "");
                    break;
                case "火":
                    activity.wuxingColorText.setText("红色、紫色" + "");
                    break;
                case "土":
                    activity.wuxingColorText.setText("黄色、咖啡色、褐色" + "");
                    break;
                default:
                    activity.wuxingColorText.setText("");
                    break;
            }

            // Maps the same element to a pair of lucky numbers; for example, "金" gives 4 and 9.
            // Any other value clears the text.
            switch (activity.favorableElement) {
                case "金":
                    activity.wuxingNumberText.setText("4、9" + "");
                    break;
                case "木":
                    activity.wuxingNumberText.setText("3、8" + "");
                    break;
                case "水":
                    activity.wuxingNumberText.setText("1、6" + "");
                    break;
                case "火":
                    activity.wuxingNumberText.setText("2、7" + "");
                    break;
                case "土":
                    activity.wuxingNumberText.setText("0、5" + "");
                    break;
                default:
                    activity.wuxingNumberText.setText("");
                    break;
            }

            // Builds the solar moment with seconds set to 0, converts it to the lunar date, and
            // takes its four pillars. The zodiac, keywords and baZiText all derive from this.
            Solar lunarcalendar = new Solar(year, month, day, hour, minute, 0);
            Lunar lunar = lunarcalendar.getLunar();
            EightChar lunarbazi = lunar.getEightChar();

            // The zodiac animal comes from the lunar year, while the star sign comes only from the
            // solar month and day. The head icon is then chosen from the zodiac animal.
            activity.zodiacAnimal = lunar.getYearShengXiaoExact();
            activity.starSign = AppUtils.getStarSign(month, day);
            activity.headImage.setBackgroundResource(com.bumptech.glide.ZodiacLookup.calendarIcon(activity.zodiacAnimal));
            activity.zodiacText.setText("生肖" + activity.zodiacAnimal + " >");
            activity.starText.setText(activity.starSign + " >");

            // Joins the year, month, day and hour pillars, each written as stem plus branch, with
            // two spaces between pillars, in the form "YsYb  MsMb  DsDb  HsHb".
            activity.baZiText = lunarbazi.getYearGan() + lunarbazi.getYearZhi() + "  " + lunarbazi.getMonthGan() + lunarbazi.getMonthZhi() + "  " + lunarbazi.getDayGan() + lunarbazi.getDayZhi() + "  " + lunarbazi.getTimeGan() + lunarbazi.getTimeZhi();
            // The day-element panel is only filled when the day's five-element text is usable
            if (!TextUtils.isEmpty(lunarbazi.getDayWuXing())) {
                // The text must be longer than one character. Otherwise dayElement, the fate text,
                // the direction and the keywords keep whatever an earlier call set.
                if (lunarbazi.getDayWuXing().length() > 1) {
                    activity.dayElement = lunarbazi.getDayWuXing().substring(0, 1);

                    activity.wuxingFateText.setText(AppUtils.formatText("五行命格：" + activity.dayElement + "命人"));

                    // Maps the day element to a direction text. Any other value clears it.
                    switch (activity.dayElement) {
                        case "金":
                            activity.wuxingDirectionText.setText("东方" + "");
                            break;
                        case "木":
                            activity.wuxingDirectionText.setText("出生地" + "");
                            break;
                        case "水":
                            activity.wuxingDirectionText.setText("南方" + "");
                            break;
                        case "火":
                            activity.wuxingDirectionText.setText("西方" + "");
                            break;
                        case "土":
                            activity.wuxingDirectionText.setText("北方" + "");
                            break;
                        default:
                            activity.wuxingDirectionText.setText("");
                            break;
                    }

                    // A new horizontal layout manager and adapter are created on every call, which
                    // replaces the previous keyword list.
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    activity.keywordRecycler.setLayoutManager(manager);
                    activity.keywordAdapter = new NongDayKeywordAdapter(activity);
                    activity.keywordRecycler.setAdapter(activity.keywordAdapter);

                    // Each element has ten keywords joined by "、". When dayElement matches no
                    // case, rawKeywords stays empty and the new adapter gets no keywords.
                    String rawKeywords = "";
                    if (!TextUtils.isEmpty(activity.dayElement)) {
                        switch (activity.dayElement) {
                            case "金":
                                rawKeywords = "会照顾、" + "森女系、" + "占有欲强、" + "有艺术感、" +
                                        "内敛、" + "忠实、" + "唯物主义、" + "多拜金、" + "顽固、" +
                                        "怀旧";
                                break;
                            case "木":
                                rawKeywords = "愤青、" + "缺乏耐心、" + "主动、" + "不果断、" +
                                        "霸道、" + "好斗、" + "浮夸、" + "浮躁、" + "易受骗、" +
                                        "精力充沛";
                                break;
                            case "水":
                                rawKeywords = "性感、" + "高傲、" + "抑制情绪、" + "独立能力强、" +
                                        "多重性格、" + "支配欲强、" + "顾家、" + "任性、" + "言语犀利、" +
                                        "争强好胜";
                                break;
                            case "火":
                                rawKeywords = "外冷内热、" + "心思深沉、" + "适应能力强、" + "脆弱并偏执、" +
                                        "独占欲强、" + "爱吃醋、" + "闷骚、" + "坚定、" + "精力旺盛、" +
                                        "自信";
                                break;
                            case "土":
                                rawKeywords = "乐观、" + "热情、" + "乐观主义、" + "花心、" +
                                        "外热内冷、" + "一根筋、" + "冲动、" + "随和、" + "缺乏自制力、" +
                                        "尊重他人";
                                break;

                        }
                    }

                    if (TextUtils.isEmpty(rawKeywords) == false) {
                        // Splitting on "、" yields ten entries for each known element. Text without
                        // a separator is never assigned to the adapter.
                        if (rawKeywords.contains("、")) {
                            activity.keywordAdapter.keywords = rawKeywords.split("、");
                            activity.keywordAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            //公历出生年月日
            String SolarBirth = year + "-" + month + "-" + day;
            //当前公历时间
            String currentDate = AppUtils.currentDate();
            // getAgeYears gives completed years and getNominalAge the nominal age. When completed
            // years are 0, a single under-one-year text replaces both numbers.
            int age = AppUtils.getAgeYears(SolarBirth, currentDate);
            int appage = AppUtils.getNominalAge(SolarBirth, currentDate);
            if (age != 0) {
                activity.ageText.setText(appage + "虚岁，" + age + "周岁");
            } else {
                activity.ageText.setText("未满1周岁");
            }

            // The old panel is cleared first so repeated calls replace the bazi view instead of
            // stacking a new one under it.
            activity.baziLayout.removeAllViews();
            activity.baziLayout.addView(BaziPanel.getInstance().createView(activity, activity.getLayoutInflater(), activity.userName, year, month, day, hour, minute, activity.sexCode, ImageUrl));


        }catch (Exception ex){
            // Any failure above ends up here and only shows the exception message in a toast.
            // Views already updated keep their new values.
            ToastUtil.showToast(""+ex.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = this.intent;
        switch (v.getId()) {
            case R.id.btn_toTop:
                scrollContainer.scrollTo(0, 0);
                break;
            case R.id.rtJbmp:
                selectTab(jbmpTab);
                scrollContainer.scrollTo(0, 0);
                break;
            case R.id.rtFljp:
                selectTab(fljpTab);
                scrollContainer.scrollTo(0, 0);
                break;
            case R.id.rtMszk:
                selectTab(mszkTab);
                scrollContainer.scrollTo(0, 0);
                break;
            case R.id.rtSjck:
                selectTab(sjckTab);
                break;
            case R.id.llIsVip:
                new VipPayDialog(this).create().show();
                break;
            case R.id.tv_shengxiao:
                // Appending to a StringBuilder turns a null zodiacAnimal into the text "null"
                // rather than failing.
                StringBuilder sb=new StringBuilder();
                sb.append(zodiacAnimal);
                sb.append("");
                String stvalue = sb.toString();
                intent.putExtra("shengxiao",stvalue);
                intent.setClass(this, ActivityShengxiaoHe.class);
                startActivity(intent);
                break;
            case R.id.tv_wuxing_top:
                // Passes the birth strings, name, sex text, longitude and danFu to the
                // five-element screen. Latitude and areaText are not sent.
                Bundle bundle=new Bundle();
                bundle.putString("syear",birthYear);
                bundle.putString("sday",birthDay);
                bundle.putString("smonth",birthMonth);
                bundle.putString("shour",birthHour);
                bundle.putString("sminute",birthMinute);
                bundle.putString("mName",userName);
                bundle.putString("mSex",sexText);
                bundle.putString("lon",longitude);
                bundle.putInt("danfu",danFu);
                intent.putExtras(bundle);
                intent.setClass(this, AcZY_Wuxing.class);
                startActivity(intent);
                break;
            case R.id.tv_xingzuo:
                sb=new StringBuilder();
                sb.append(starSign);
                sb.append("");
                stvalue = sb.toString();
                intent.putExtra("star",stvalue);
                intent.setClass(this, ActivityStarDetail.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Resets all four tabs to the disabled background and bottom-tab text colour, then highlights
     * only the one passed in. The first three tabs each show exactly one of the three panels; sjck
     * leaves the panels unchanged and opens a book-reference dialog instead.
     */
    public final void selectTab(View view){
        jbmpTab.setBackgroundColor(ColorCompat.getColor(this, R.color.colorButtonDisable));
        fljpTab.setBackgroundColor(ColorCompat.getColor(this, R.color.colorButtonDisable));
        mszkTab.setBackgroundColor(ColorCompat.getColor(this, R.color.colorButtonDisable));
        sjckTab.setBackgroundColor(ColorCompat.getColor(this, R.color.colorButtonDisable));
        jbmpTab.setTextColor(ColorCompat.getColor(this, R.color.tabcolor_bottom));
        fljpTab.setTextColor(ColorCompat.getColor(this, R.color.tabcolor_bottom));
        mszkTab.setTextColor(ColorCompat.getColor(this, R.color.tabcolor_bottom));
        sjckTab.setTextColor(ColorCompat.getColor(this, R.color.tabcolor_bottom));
        if(view == jbmpTab){
            jbmpTab.setTextColor(ColorCompat.getColor(this, R.color.white));
            jbmpTab.setBackgroundColor(ColorUtil.getColor(this, R.color.theme_color_primary));
            jbmpLayout.setVisibility(View.VISIBLE);
            fljpLayout.setVisibility(View.GONE);
            mszkLayout.setVisibility(View.GONE);
        }else if(view == fljpTab){
            fljpTab.setTextColor(ColorCompat.getColor(this, R.color.white));
            fljpTab.setBackgroundColor(ColorUtil.getColor(this, R.color.theme_color_primary));
            jbmpLayout.setVisibility(View.GONE);
            fljpLayout.setVisibility(View.VISIBLE);
            mszkLayout.setVisibility(View.GONE);
        }else if(view == mszkTab){
            mszkTab.setTextColor(ColorCompat.getColor(this, R.color.white));
            mszkTab.setBackgroundColor(ColorUtil.getColor(this, R.color.theme_color_primary));
            jbmpLayout.setVisibility(View.GONE);
            fljpLayout.setVisibility(View.GONE);
            mszkLayout.setVisibility(View.VISIBLE);
        }else if(view == sjckTab){
            sjckTab.setTextColor(ColorCompat.getColor(this, R.color.white));
            sjckTab.setBackgroundColor(ColorUtil.getColor(this, R.color.theme_color_primary));
            // The birth fields are parsed again here, so a non-numeric field throws straight out
            // of selectTab. There is no try block like the one in loadAndShowResult.
            int yyear = Integer.parseInt(birthYear);
            int mmmonth = Integer.parseInt(birthMonth);
            int dday = Integer.parseInt(birthDay);
            int hhour = Integer.parseInt(birthHour);
            // The year is zero-padded to four digits and the month, day and hour to two; for
            // example, month 3 becomes 03.
            String nongliInfo = String.format("公历%04d年%02d月%02d日%02d时", yyear, mmmonth, dday, hhour);
            // Bottom dialog listing the classic books for the birth time
            ClassicsDialog siddialog = new ClassicsDialog(this);
            // Minute starts at "0" so that a parse result without a minute still gives a usable
            // value.
            siddialog.memberOnly = true;
            siddialog.minute = "0";
            // setContentView must run before the findViewById calls below, or those lookups would
            // find nothing.
            siddialog.setContentView(R.layout.dialog_bazi_shuji);
            siddialog.setStyle(R.style.BottomAnimStyle);
            siddialog.setGravity(Gravity.BOTTOM);
            siddialog.setWidth(AppUtils.getDialogWidth(this));
            Activity owner = siddialog.activity;
            siddialog.inflater = LayoutInflater.from(owner);
            siddialog.titleView = siddialog.findViewById(R.id.tvTitle);
            siddialog.confirmButton = siddialog.findViewById(R.id.tv_close);
            siddialog.headerLayout = siddialog.findViewById(R.id.llContent);
            siddialog.bookList = siddialog.findViewById(R.id.wrvCate);
            TextView closeText = siddialog.findViewById(R.id.tv_close);
            siddialog.contentLayout = siddialog.findViewById(R.id.llContentRight);
            siddialog.hintView = siddialog.findViewById(R.id.tvTime);
            siddialog.bookBox1 = siddialog.findViewById(R.id.llContentRight2);
            siddialog.bookBox2 = siddialog.findViewById(R.id.llContentRight3);
            siddialog.bookBox3 = siddialog.findViewById(R.id.llContentRight4);
            siddialog.bookBox4 = siddialog.findViewById(R.id.llContentRight5);
            View content = siddialog.headerLayout;
            // The header gets two thirds of the screen height; for example, 2400 px gives 1600 px.
            int contentHeight = AppUtils.getDisplayMetrics(owner).heightPixels * 2 / 3;
            content.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
            siddialog.confirmButton.setOnClickListener(siddialog);
            siddialog.titleView.setText("智能古籍参考");
            // Leaving this labeled block with break skips the date calculation and the book list.
            // The presenter is still assigned and the dialog still shown afterwards.
            parseDate:
            {
                if (!TextUtils.isEmpty(nongliInfo)) {
                    if (nongliInfo.contains("公历")) {
                        String[] parts = AppUtils.solarTextToDate(nongliInfo).split("-");
                        // Five parts supply the hour and minute directly, and four parts supply
                        // the hour with minute "0". With fewer parts, the dialog fields keep their
                        // earlier values.
                        if (parts != null && parts.length > 4) {
                            siddialog.year = parts[0];
                            siddialog.month = parts[1];
                            siddialog.day = parts[2];
                            siddialog.hour = parts[3];
                            siddialog.minute = parts[4];
                        } else if (parts != null && parts.length > 3) {
                            siddialog.year = parts[0];
                            siddialog.month = parts[1];
                            siddialog.day = parts[2];
                            siddialog.hour = parts[3];
                            siddialog.minute = "0";
                        }
                    } else if (nongliInfo.contains("农历")) {
                        // A "闰" marker selects the leap month. If the lunar-to-solar conversion
                        // throws, the break leaves the block early.
                        boolean leap = nongliInfo.contains("闰");
                        String[] parts = AppUtils.lunarTextToDate(nongliInfo).split("-");
                        Calendar calendar;
                        try {
                            calendar = ConvertActivity.lunarToSolar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                                    Integer.parseInt(parts[2]), leap);
                        } catch (Exception e) {
                            break parseDate;
                        }
                        siddialog.year = calendar.get(Calendar.YEAR) + "";
                        // One is added because Calendar.MONTH counts from 0.
                        siddialog.month = (calendar.get(Calendar.MONTH) + 1) + "";
                        siddialog.day = calendar.get(Calendar.DAY_OF_MONTH) + "";
                        if (parts.length > 4) {
                            siddialog.hour = parts[3];
                            siddialog.minute = parts[4];
                        } else if (parts.length > 3) {
                            siddialog.hour = parts[3];
                            siddialog.minute = "0";
                        }
                    }
                }
                // Builds the same solar, lunar and eight-character chain as the main screen from
                // the dialog's fields, and shows all three in the hint text.
                Solar solar = new Solar(Integer.parseInt(siddialog.year), Integer.parseInt(siddialog.month),
                        Integer.parseInt(siddialog.day), Integer.parseInt(siddialog.hour), Integer.parseInt(siddialog.minute), 0);
                Lunar lunar = solar.getLunar();
                siddialog.lunarDate = lunar;
                EightChar eightChar = siddialog.lunarCalendar = lunar.getEightChar();
                siddialog.hintView.setText("公历：  " + solar.toString() + "\n农历：  "
                        + lunar.toString() + "\n八字：  " + eightChar.toString());
                LinearLayoutManager manager = new LinearLayoutManager(TextFormatter.getActivity(siddialog));
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                siddialog.bookList.setLayoutManager(manager);
                Activity dialogActivity = TextFormatter.getActivity(siddialog);
                // The adapter's item listener is the dialog itself. The title list is set with
                // page reset to 0, and then three remote book sources are loaded into the dialog.
                MultiModeAdapter cateAdapter = new MultiModeAdapter(siddialog, dialogActivity, 2);
                siddialog.adapter = cateAdapter;
                cateAdapter.setOnItemListener(siddialog);
                siddialog.bookList.setAdapter(cateAdapter);
                ArrayList list = new ArrayList<>();
                list.add("八字提要");
                list.add("喜神用神");
                list.add("滴天神髓");
                UiHelper.addFour(list, "三命通会", "神峰通考", "天元巫咸", "五行精纪");
                list.add("穷通宝鉴");
                list.add("虚中命书");
                cateAdapter.setItems(list);
                cateAdapter.page = 0;
                cateAdapter.notifyDataSetChanged();
                siddialog.loadBook("http://h5.calendar-app.example:8182/m/zysm/shuji/guji5_1.json");
                siddialog.loadBook("http://h5.calendar-app.example:8182/m/zysm/shuji/guji5_2.json");
                siddialog.loadBook("http://h5.calendar-app.example:8182/m/zysm/shuji/guji5_3.json");
            }
            // Assigned after the block, so it is set even when the date parsing left the block
            // early.
            siddialog.presenter = new JsonParser(6);
            siddialog.show();
        }
    }

    /**
     * Reads the bundled wnl.json asset and parses it into LeftCateBean. The result is stored even
     * when null, but applied only when non-null; a parse error is just printed.
     */
    public final void loadLocalCateData() {
        String jsonWnl = "wnl.json";
        String jsonContent = AppUtils.readAssetText(this, jsonWnl);
        try {
            LeftCateBean news = (LeftCateBean) JsonParser.getInstance().fromJson(jsonContent, LeftCateBean.class);
            leftCateBean = news;
            if (news != null) {
                applyCateData(news);
            }
        } catch (JsonParseException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lists 4 and 6 feed the two five-element grids, both in four columns. An empty or null list
     * leaves its grid as it was.
     */
    public final void refreshWxLists() {
        if (cateList4 != null && cateList4.size() > 0) {
            fillCateGrid(wxZeroLayout, cateList4, wxZeroCount);
        }
        if (cateList6 != null && cateList6.size() > 0) {
            fillCateGrid(wxTwoLayout, cateList6, wxZeroCount);
        }
    }

    /**
     * Shows a toast asking the user to download another app, then opens that app by its package
     * name.
     */
    public final void openPromoApp() {
        ToastUtil.showToast("请下载365小时光APP");
        AppUtils.openApp(getApplicationContext(), "com.hesh.five");
    }

    public final void applyCateData(LeftCateBean item) {
        // Returns early when the activity is finishing, because the grids would be built for views
        // about to go away.
        if (isFinishing()) return;
        cateList1 = item.getCateList1();
        cateList2 = item.getCateList2();
        cateList3 = item.getCateList3();
        cateList4 = item.getCateList4();
        cateList5 = item.getCateList5();
        cateList6 = item.getCateList6();
        cateList7 = item.getCateList7();
        cateList8 = item.getCateList8();
        // Each section shows only when its list is non-empty; otherwise the whole section,
        // including its outer layout, is hidden. Lists 1 and 2 use four columns, while lists 3, 5,
        // 7 and 8 use two.
        if (cateList1 != null && cateList1.size() > 0) {
            contentMainLayout.setVisibility(View.VISIBLE);
            fillCateGrid(contentLayout, cateList1, wxZeroCount);
        } else {
            contentMainLayout.setVisibility(View.GONE);
        }
        if (cateList2 != null && cateList2.size() > 0) {
            content2MainLayout.setVisibility(View.VISIBLE);
            fillCateGrid(content2Layout, cateList2, wxZeroCount);
        } else {
            content2MainLayout.setVisibility(View.GONE);
        }
        if (cateList3 != null && cateList3.size() > 0) {
            content3MainLayout.setVisibility(View.VISIBLE);
            fillCateGrid(content3Layout, cateList3, wxTwoCount);
        } else {
            content3MainLayout.setVisibility(View.GONE);
        }

        if (cateList5 != null && cateList5.size() > 0) {
            content5MainLayout.setVisibility(View.VISIBLE);
            fillCateGrid(content5Layout, cateList5, wxTwoCount);
        } else {
            content5MainLayout.setVisibility(View.GONE);
        }

        if (cateList7 != null && cateList7.size() > 0) {
            xingshenMainLayout.setVisibility(View.VISIBLE);
            fillCateGrid(xingshenLayout, cateList7, wxTwoCount);
        } else {
            xingshenMainLayout.setVisibility(View.GONE);
        }
        if (cateList8 != null && cateList8.size() > 0) {
            content8MainLayout.setVisibility(View.VISIBLE);
            fillCateGrid(content8Layout, cateList8, wxTwoCount);
        } else {
            content8MainLayout.setVisibility(View.GONE);
        }
        // When logged in, the two five-element grids are filled from server menu types "0" and "2"
        // through WxTypeMenuCallback. When logged out, they come from local lists 4 and 6.
        if (AppUtils.isLoggedIn(this)) {
            WnlApi.getInstance().getWnlXsType("0", new WxTypeMenuCallback(this, wxZeroLayout));
            WnlApi.getInstance().getWnlXsType("2", new WxTypeMenuCallback(this, wxTwoLayout));
        } else {
            refreshWxLists();
        }
    }


    /**
     * Adds a full-width 1 px line in the list-line colour as a row separator.
     */
    public final void addDivider(TableLayout tableLayoutGoods) {
        ImageView imageview = new ImageView(this);
        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        imageview.setBackgroundColor(ColorCompat.getColor(this, R.color.list_line));
        tableLayoutGoods.addView(imageview, llp);
    }
    /**
     * Rebuilds a layout as a grid of menu cells, with count cells per row. The padding step
     * appends blank entries to the caller's list itself; once the size is a multiple of count,
     * later calls add nothing more.
     */
    public final void fillCateGrid(LinearLayout layout, ArrayList list, int count) {
        TableLayout tableLayout = new TableLayout(this);
        LinearLayout llChild = null;
        // Pad the list with blank entries so the last row is full
        if (list.size() % count == 1) {
            for (int ii = 0; ii < count - 1; ii++) {
                LeftCateBean lb = new LeftCateBean();
                LeftCateBean.LeftCate lc = lb.new LeftCate();
                lc.setName("");
                list.add(lc);
            }
        }
        // With count 4, remainder 2 adds 2 blanks. With count 2, only the remainder-1 case above
        // can apply, and it adds 1.
        if (list.size() % count == 2) {
            for (int ii = 0; ii < count - 2; ii++) {
                LeftCateBean lb = new LeftCateBean();
                LeftCateBean.LeftCate lc = lb.new LeftCate();
                lc.setName("");
                list.add(lc);
            }
        }
        if (list.size() % count == 3) {
            for (int ii = 0; ii < count - 3; ii++) {
                LeftCateBean lb = new LeftCateBean();
                LeftCateBean.LeftCate lc = lb.new LeftCate();
                lc.setName("");
                list.add(lc);
            }
        }
        if (list.size() % count == 4) {
            for (int ii = 0; ii < count - 4; ii++) {
                LeftCateBean lb = new LeftCateBean();
                LeftCateBean.LeftCate lc = lb.new LeftCate();
                lc.setName("");
                list.add(lc);
            }
        }
        // Starts a new horizontal row every count items and puts a divider before each row except
        // the first. For example, 8 items with count 4 make two rows with one divider between
        // them.
        for (int ii = 0; ii < list.size(); ii++) {
            if (ii % count == 0) {
                if (ii != 0) {
                    addDivider(tableLayout);
                }
                llChild = new LinearLayout(this);
                llChild.setOrientation(LinearLayout.HORIZONTAL);
                ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tableLayout.addView(llChild, llp);
            }
            final LeftCateBean.LeftCate lc = (LeftCateBean.LeftCate) list.get(ii);
            LinearLayout ll2 = new LinearLayout(this);
            // Four columns give square cells of columnWidth / 4. The two-column branch uses
            // half-width cells with wrap-content height and adds a remark line. Any other count
            // falls to the last branch, which uses square cells and the four-column item layout.
            if(count==4){
                LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(columnWidth / count, columnWidth / count);
                ll2.setGravity(Gravity.CENTER_VERTICAL);
                ll2.setLayoutParams(llp1);
                ll2.setOrientation(LinearLayout.VERTICAL);
                ll2.setId(ii);

                View cc = layoutInflater.inflate(R.layout.list_item_menu4, null);
                ImageView cicon = cc.findViewById(R.id.img_icon);
                ImageView ctag = cc.findViewById(R.id.img_tag);
                TextView cname = cc.findViewById(R.id.tv_name);
                cname.setSelected(true);
                if (!TextUtils.isEmpty(lc.getName())) {
                    cname.setVisibility(View.VISIBLE);
                    cname.setText(""+lc.getName());
                } else {
                    cname.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(lc.getName())) {
                    ll2.setBackgroundResource(R.drawable.btn_ok_trans);
                    // Finds the drawable by the entry's icon name. getIdentifier returns 0 when no
                    // drawable has that name. Padding entries have empty names, so they get
                    // neither a background nor an icon.
                    int id = getResources().getIdentifier(lc.getIcon(),"drawable",getPackageName());
                    cicon.setBackgroundResource(id);
                }
                // Only one tag is shown: free is checked first, then hot, then new.
                if (lc.getIsfree()==0){
                    ctag.setBackgroundResource(R.drawable.icon_tag_free);
                }else if(lc.getIshot()==1){
                    ctag.setBackgroundResource(R.drawable.icon_tag_hot);
                }else if(lc.getIsnew()==1){
                    ctag.setBackgroundResource(R.drawable.icon_tag_new);
                }
                ll2.addView(cc);
                llChild.addView(ll2);
            }else if(count==2){
                LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(columnWidth / count, LinearLayout.LayoutParams.WRAP_CONTENT);
                ll2.setGravity(Gravity.CENTER_VERTICAL);
                ll2.setLayoutParams(llp1);
                ll2.setOrientation(LinearLayout.VERTICAL);
                ll2.setId(ii);

                View cc = layoutInflater.inflate(R.layout.list_item_menu2, null);
                ImageView cicon = cc.findViewById(R.id.img_icon);
                ImageView ctag = cc.findViewById(R.id.img_tag);
                TextView cname = cc.findViewById(R.id.tv_name);
                TextView cname2 = cc.findViewById(R.id.tv_remark);
                cname.setSelected(true);
                if (!TextUtils.isEmpty(lc.getName())) {
                    cname.setVisibility(View.VISIBLE);
                    cname.setText(""+lc.getName());
                } else {
                    cname.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(lc.getRemark())) {
                    cname2.setVisibility(View.VISIBLE);
                    cname2.setText(""+lc.getRemark());
                } else {
                    cname2.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(lc.getName())) {
                    ll2.setBackgroundResource(R.drawable.btn_ok_trans);
                    int id = getResources().getIdentifier(lc.getIcon(),"drawable",getPackageName());
                    cicon.setBackgroundResource(id);
                }
                if (lc.getIsfree()==0){
                    ctag.setBackgroundResource(R.drawable.icon_tag_free);
                }else if(lc.getIshot()==1){
                    ctag.setBackgroundResource(R.drawable.icon_tag_hot);
                }else if(lc.getIsnew()==1){
                    ctag.setBackgroundResource(R.drawable.icon_tag_new);
                }
                ll2.addView(cc);
                llChild.addView(ll2);
            }else{
                LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(columnWidth / count, columnWidth / count);
                ll2.setGravity(Gravity.CENTER_VERTICAL);
                ll2.setLayoutParams(llp1);
                ll2.setOrientation(LinearLayout.VERTICAL);
                ll2.setId(ii);

                View cc = layoutInflater.inflate(R.layout.list_item_menu4, null);
                ImageView cicon = cc.findViewById(R.id.img_icon);
                ImageView ctag = cc.findViewById(R.id.img_tag);
                TextView cname = cc.findViewById(R.id.tv_name);
                cname.setSelected(true);
                if (!TextUtils.isEmpty(lc.getName())) {
                    cname.setVisibility(View.VISIBLE);
                    cname.setText(""+lc.getName());
                } else {
                    cname.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(lc.getName())) {
                    ll2.setBackgroundResource(R.drawable.btn_ok_trans);
                    int id = getResources().getIdentifier(lc.getIcon(),"drawable",getPackageName());
                    cicon.setBackgroundResource(id);
                }
                if (lc.getIsfree()==0){
                    ctag.setBackgroundResource(R.drawable.icon_tag_free);
                }else if(lc.getIshot()==1){
                    ctag.setBackgroundResource(R.drawable.icon_tag_hot);
                }else if(lc.getIsnew()==1){
                    ctag.setBackgroundResource(R.drawable.icon_tag_new);
                }
                ll2.addView(cc);
                llChild.addView(ll2);
            }

            // Every cell, padding cells included, gets a ClickHandler carrying its own entry.
            ll2.setOnClickListener(new ClickHandler(6, this, lc));
            // Adds a vertical line after every cell except the last in its row; with count 4, the
            // lines follow cells 0, 1 and 2 of each row.
            if (ii % count != count - 1) {
                //每列后面的分割线
                ImageView imageview = new ImageView(this);
                ViewGroup.LayoutParams llp1 = new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                imageview.setBackgroundColor(ColorCompat.getColor(this, R.color.list_line));
                llChild.addView(imageview, llp1);
                imageview.setVisibility(View.VISIBLE);
            }
            ll2.setVisibility(View.VISIBLE);
        }
        // A closing divider finishes the grid. The old content is then removed, so repeated calls
        // replace the grid instead of adding another.
        addDivider(tableLayout);
        layout.removeAllViews();
        layout.addView(tableLayout);
    }
    @Override public final void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before the view was bound; otherwise the
        // vertical news text stops auto-scrolling.
        if (hotNewsView!=null) hotNewsView.stopAutoScroll();
    }

    @Override
    public final void onLeftClick(TitleBar titleBar) {
        if (sourceType != null && sourceType.equals("record")) {
            finish();
        } else {
            PermissionDialog dialog = new PermissionDialog(this);
            dialog.listener = new LoadMoreListener(4, this);
            dialog.create().show();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            if (sourceType != null && sourceType.equals("record")) {
                finish();
            } else {
                PermissionDialog dialog = new PermissionDialog(this);
                dialog.listener = new LoadMoreListener(4, this);
                dialog.create().show();
            }
            return true; //已处理
        }
        return false;
    }
}
