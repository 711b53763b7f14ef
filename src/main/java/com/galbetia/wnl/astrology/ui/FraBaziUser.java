/*
 * Shows the logged-in user's own birth-chart header above a list of saved birth-chart records that
 * can be sorted by name or by time. Each time the fragment becomes visible it reads the login id
 * from AppSettings, requests records and ads through WnlApi, and rebuilds the header from the
 * stored birthday. parseBirthday turns a solar or lunar string into solarTime and the birth*
 * strings, and showMyInfo then derives the four pillars, nayin and colors from those values.
 * Views, comparators and the element-color map are created in initView, so the display and sort
 * methods must not run before it. EventBus events either re-run the whole load or refresh only the
 * header, and handleAction routes an action chosen for a record to a screen or dialog.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.h0_2;

import app.almanac.ActionDispatcher;
import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.core.PrefsTaskHandler;
import app.dispatch2.DispatchingCallback;
import app.ui.layout.KeyboardHelper;
import app.ui2.TextFormatter;
import app.ui4.ActionDialog;
import app.ui4.MonthAdviceDialog;
import app.ui4.TodayAdviceDialog;
import app.ui4.TodayFortuneDialog;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.lxj.xpopup.widget.BubbleLayout;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.ClearEditText;
import com.galbetia.wnl.widget.SideBar.SideBar;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import compat.ColorCompat;
import event.LabelHolder;
import event.LoginHolder;
import settings.AppSettings;
import comparator.BirthdayComparator;
import comparator.OperateTimeComparator;
import sorting.PinyinHelper;
import comparator.SortLettersComparator;
import theme.ColorUtil;
import com.lxj.xpopup.util.PopupIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import net.csdn.roundview.RoundLinearLayout;

public class FraBaziUser extends LazyFragment implements OnAdapterPositionListener {

    public SwipeRefreshLayout swipeRefresh;
    public WrapRecyclerView recyclerView;
    public SortedRecordAdapter adapter;
    /**
     * Login id read from AppSettings. refreshMyBazi and onClick treat 0 as not logged in and show
     * the birthday prompt or open AcLogin instead.
     */
    public int userId;


    public ArrayList recordList;//数据源
    public ArrayList sortedRecords;
    public ArrayList allRecords;

    public SideBar sideBar;
    public LinearLayout noDataLayout;

    public TintButton btnAddBazi, btnDangan, btnSearch;

    public TextView tvMore;


    public TextView tvSortDefault, tvSortByName, tvSortByTime;

    /**
     * Created in initView. showSortedByName uses pinyinHelper and nameComparator, and
     * showSortedByTime uses timeComparator.
     */
    public PinyinHelper pinyinHelper;
    public SortLettersComparator nameComparator;
    public BirthdayComparator timeComparator;
    public OperateTimeComparator dateFormatHolder;

    /**
     * Maps each of the five element characters to a color resource id. showMyInfo looks up the 喜用
     * and 命格 texts here and leaves the text color unchanged when a text has no entry.
     */
    public HashMap wuxingColors;



    public ClearEditText etSearch;
    public ImageView imgClose;


    public TintLinearLayout myInfoLayout;
    public TextView tvMyName,tvMingGe;
    public ImageView imgMySex;
    public TextView tvSolarDate, tvMyZodiac, tvNianNayin, tvXiyong;
    public TextView tvYearGan, tvYearZhi,
            tvMonthGan, tvMonthZhi,
            tvDayGan, tvDayZhi,
            tvTimeGan, tvTimeZhi;
    public LinearLayoutManager layoutManager;
    public RespSmRecode smRecodeResp;




    /**
     * Bubble popup that lists the fragment's recordList vertically. As a non-static inner class it
     * reads the fragment's activity and recordList directly.
     */
    public class CustomBubbleAttachPopup extends BubbleAttachPopupView {
        public WrapRecyclerView topRecyclerView;
        public BubbleAdapter topAdapter;

        public CustomBubbleAttachPopup(Context context) {
            super(context);
            // Positioning values for the xpopup base: no vertical offset or translation, maxY set
            // to the full screen height, and overflow set to 10 dp converted to pixels.
            defaultOffsetY = 0;
            translationX = 0.0F;
            translationY = 0.0F;
            maxY = KeyboardHelper.getScreenHeight(getContext());
            overflow = KeyboardHelper.dpToPx(getContext(), 10.0F);
            bubbleContainer = findViewById(PopupIds.bubbleContainer);
        }

        @Override
        public final int getImplLayoutId() {
            return R.layout.popup_hometop;
        }

        @Override
        public final void onCreate() {
            topRecyclerView = findViewById(R.id.wrvTop);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            topRecyclerView.setLayoutManager(layoutManager);
            topAdapter = new BubbleAdapter(this, activity);
            topRecyclerView.setAdapter(topAdapter);
            // Hands over recordList as it stands when the popup is created. Later changes to the
            // field are not pushed to this adapter here.
            topAdapter.setItems(recordList);
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fra_baziuser;
    }

    @Override
    public final void onVisibleChanged(boolean ifVisible) {
        // Work runs only when the fragment turns visible, so every return to it reloads the login
        // id, the record list and the header.
        if (ifVisible) {
            AppSettings prefsTaskHandler = AppSettings.instance;
            userId = prefsTaskHandler.getLoginId();
            loadRecords(userId);

            scheduleMessage("");
            // Ad request for the zysmresult3 slot. The result goes to a DispatchingCallback with
            // code 18, while the record request in loadRecords uses code 18 with an
            // ActionDispatcher.
            WnlApi.getInstance().getAdvertList("zysmresult3", new DispatchingCallback(18, this));
        }
    }

    //刷新我的八字
    public final void refreshMyBazi() {
        // With userId 0 the header shows the prompt and click code 4. A logged-in user with no
        // stored birthday gets the same prompt with code 3, so BaziUserClickListener can tell the
        // two cases apart.
        if (userId != 0) {

            // Parsing can throw NumberFormatException on malformed date parts. Any exception is
            // caught here, and the header views keep whatever was set before the failing step.
            try {
                //读取保存的生辰八字信息
                AppSettings prefsTaskHandler = AppSettings.instance;
                String birdayStr = prefsTaskHandler.getBirthday();
                myName = prefsTaskHandler.getRealName();
                gender = prefsTaskHandler.getSex();

                if (!TextUtils.isEmpty(birdayStr)) {

                    // Must run first, because showMyInfo reads the solarTime and birth* strings
                    // that parseBirthday sets.
                    parseBirthday(birdayStr);
                    showMyInfo();

                } else {
                    tvMyName.setText("请完善个人出生日期");
                    myInfoLayout.setOnClickListener(new BaziUserClickListener(this, 3));
                }

            } catch (Exception e) {
                e.toString();
            }
        } else {
            tvMyName.setText("请完善个人出生日期");
            myInfoLayout.setOnClickListener(new BaziUserClickListener(this, 4));
        }
    }

    //加载记录
    public final void loadRecords(int userId) {
        scheduleMessage("记录加载中...");
        // The records arrive asynchronously. refreshMyBazi runs right after without waiting for
        // them, because the header comes from AppSettings and not from the record list.
        WnlApi.getInstance().getSmRecords(userId, new ActionDispatcher(18, this));
        refreshMyBazi();
    }

    @Override
    public final void onPositionBound(RecyclerView wrapRecyclerView, int i) {
    }

    /**
     * Resets all three sort headers to the hint color and normal weight. Every sort path calls it
     * before highlighting its own header in the theme color and bold, so only one header looks
     * active.
     */
    public final void resetSortTextColors() {
        int color2 = getResources().getColor(R.color.txthintcolor);
        tvSortDefault.setTextColor(color2);
        tvSortByName.setTextColor(color2);
        tvSortByTime.setTextColor(color2);
        tvSortDefault.setTypeface(null, Typeface.NORMAL);
        tvSortByName.setTypeface(null, Typeface.NORMAL);
        tvSortByTime.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Birth date parts as decimal strings, overwritten by parseBirthday from solarTime. showMyInfo
     * passes them to h0_2.J and builds the displayed date from them.
     */
    public String birthYear = "2017";
    public String birthMonth = "10";
    public String birthDay = "18";
    public String birthHour = "12";
    public String birthMinute = "18";
    public Solar solarTime = new Solar();
    public  RespSmRecode.SmRecode myRecord;


    /**
     * 解析出生时间属性
     */
    public final void parseBirthday(String birdayStr) {
        // A string that lacks any of 年, 月 or 日 is ignored entirely, and the earlier solarTime and
        // birth* values are kept.
        if (birdayStr.contains("年") && birdayStr.contains("月") && birdayStr.contains("日")) {

            // The extracted solar text is split on dashes. Five or more parts set the hour and
            // minute, four set the hour only, three set the date at 0:00, and fewer leave
            // solarTime unchanged. Seconds are 0 in every branch.
            if (birdayStr.contains("公历")) {
                String solar = AppUtils.extractSolarParts(birdayStr);
                String[] sps = solar.split("-");
                if (sps.length > 4) {
                    solarTime = new Solar(Integer.parseInt(sps[0]), Integer.parseInt(sps[1]), Integer.parseInt(sps[2]), Integer.parseInt(sps[3]), Integer.parseInt(sps[4]), 0);
                } else if (sps.length > 3) {
                    solarTime = new Solar(Integer.parseInt(sps[0]), Integer.parseInt(sps[1]), Integer.parseInt(sps[2]), Integer.parseInt(sps[3]), 0, 0);
                } else if (sps.length > 2) {
                    solarTime = new Solar(Integer.parseInt(sps[0]), Integer.parseInt(sps[1]), Integer.parseInt(sps[2]), 0, 0, 0);
                }

            } else if (birdayStr.contains("农历")) {

                // A 闰 anywhere in the string marks a leap month, which is passed to Lunar as a
                // negated month: month 4 becomes -4.
                boolean isLeap = birdayStr.contains("闰");

                String lunar = AppUtils.extractLunarParts(birdayStr);
                String[] lps = lunar.split("-");

                // Uses the same part-count rule as the solar branch. getSolar converts the lunar
                // date, so the later steps read a solar time either way.
                if (lps.length > 4) {
                    Lunar lun;
                    if (isLeap)
                        lun = new Lunar(Integer.parseInt(lps[0]), -(Integer.parseInt(lps[1])), Integer.parseInt(lps[2]), Integer.parseInt(lps[3]), Integer.parseInt(lps[4]), 0);
                    else
                        lun = new Lunar(Integer.parseInt(lps[0]), Integer.parseInt(lps[1]), Integer.parseInt(lps[2]), Integer.parseInt(lps[3]), Integer.parseInt(lps[4]), 0);

                    solarTime = lun.getSolar();

                } else if (lps.length > 3) {
                    Lunar lun;
                    if (isLeap)
                        lun = new Lunar(Integer.parseInt(lps[0]), -(Integer.parseInt(lps[1])), Integer.parseInt(lps[2]), Integer.parseInt(lps[3]), 0, 0);
                    else
                        lun = new Lunar(Integer.parseInt(lps[0]), Integer.parseInt(lps[1]), Integer.parseInt(lps[2]), Integer.parseInt(lps[3]), 0, 0);

                    solarTime = lun.getSolar();
                } else if (lps.length > 2) {
                    Lunar lun;
                    if (isLeap)
                        lun = new Lunar(Integer.parseInt(lps[0]), -(Integer.parseInt(lps[1])), Integer.parseInt(lps[2]), 0, 0, 0);
                    else
                        lun = new Lunar(Integer.parseInt(lps[0]), Integer.parseInt(lps[1]), Integer.parseInt(lps[2]), 0, 0, 0);

                    solarTime = lun.getSolar();
                }

            }
            // Also reached when the string contains neither 公历 nor 农历. In that case the strings
            // are refreshed from the previous solarTime.
            birthYear = String.valueOf(solarTime.getYear());
            birthMonth = String.valueOf(solarTime.getMonth());
            birthDay = String.valueOf(solarTime.getDay());
            birthHour = String.valueOf(solarTime.getHour());
            birthMinute = String.valueOf(solarTime.getMinute());
        }
    }

    /**
     * 根据指定的天干和地支TextView设置天干和地支的文字显示及文字颜色，若值为空，则不设置
     *
     * @param ganView   天干显示的TextView
     * @param zhiView   地支显示的TextView
     * @param ganValue  天干值
     * @param zhiValue  地支值
     */
    public final void setGanZhiColors(TextView ganView, TextView zhiView, String ganValue, String zhiValue) {
        // Both values must be non-empty. If either is empty, neither view is touched, and the
        // earlier text and colors remain.
        if (!TextUtils.isEmpty(ganValue) && !TextUtils.isEmpty(zhiValue)) {
            ganView.setText(ganValue);
            zhiView.setText(zhiValue);
            ganView.setTextColor(h0_2.y(getActivity(), ganValue));
            zhiView.setTextColor(h0_2.o(getActivity(), zhiValue));
        }
    }

    /**
     * Defaults used until refreshMyBazi overwrites both from AppSettings. Any gender other than
     * exactly 男 shows the female icon.
     */
    public String myName = "", gender = "男";

    /**
     * Fills the header from solarTime and the birth* strings: 喜用 from the first element returned
     * by h0_2.J, then the solar date, the gender icon, the zodiac, the nayin, 命格 and the four
     * pillars. It needs initView to have run, because it dereferences the views and the color map.
     */
    public final void showMyInfo() {
        //获取喜用神方法
        String[] yongshen = h0_2.J(birthYear, birthMonth, birthDay, birthHour, birthMinute);

        myInfoLayout.setVisibility(View.VISIBLE);

        tvMyName.setText(myName);

        // Builds year年month月day日hour时, then passes it with the minute and 分 to TextFormatter. The
        // same string is handed to the header's click listener at the end of this method.
        String brithStr = TextFormatter.formatWithUnit(new StringBuilder().append(birthYear).append("年").append(birthMonth).append("月").append(birthDay)
                .append("日").append(birthHour).append("时"), birthMinute, "分");
        tvSolarDate.setText("公历:" + brithStr);

        int genderImageId = "男".equals(gender) ? R.drawable.mg_sexman : R.drawable.mg_sexwomen;
        imgMySex.setBackgroundResource(genderImageId);

        String datestr = AppUtils.formatYmd(solarTime.toYmd(), AppUtils.getDateFormat());
        // Shows the date formatted with the app's date format, then ，属, then the zodiac from
        // getYearShengXiaoExact of the lunar date.
        tvMyZodiac.setText(UiHelper.newBuilderPair(datestr, "，属").append(solarTime.getLunar().getYearShengXiaoExact()).toString());

        // The first array element is both shown and used as the color key. For example, 火 maps to
        // R.color.huo.
        String yongshenStr = yongshen[0];
        tvXiyong.setText(yongshenStr);

        Integer color = (Integer) wuxingColors.get(yongshenStr);
        if (color != null) {
            tvXiyong.setTextColor(ColorCompat.getColorById(getContext(), color));

        }

        // 获取生辰八字
        EightChar eightChar = solarTime.getLunar().getEightChar();
        // 纳音
        tvNianNayin.setText(solarTime.getYear() + "年生 " + eightChar.getYearNaYin() + "，");
        // 日柱的天干为命格五行
        String dayGan = eightChar.getDayGan();
        // The text shown is the day stem followed by the result of h0_2.E for it. That result is
        // also the key for the color lookup below.
        String ganElement = h0_2.E(dayGan);
        tvMingGe.setText(dayGan.concat(ganElement));

        Integer color2 = (Integer) wuxingColors.get(ganElement);
        if (color2 != null) {
            tvMingGe.setTextColor(ColorCompat.getColorById(getContext(), color2));

        }

        // 设置四柱(年、月、日、时)的天干和地支
        setGanZhiColors(tvYearGan, tvYearZhi, eightChar.getYearGan(), eightChar.getYearZhi());
        setGanZhiColors(tvMonthGan, tvMonthZhi, eightChar.getMonthGan(), eightChar.getMonthZhi());
        setGanZhiColors(tvDayGan, tvDayZhi, eightChar.getDayGan(), eightChar.getDayZhi());
        setGanZhiColors(tvTimeGan, tvTimeZhi, eightChar.getTimeGan(), eightChar.getTimeZhi());

        //用户操作按钮
        myInfoLayout.setOnClickListener(new MultiActionClickListener(6, this, brithStr));

    }

    /**
     * Routes an action label chosen for a record, compared by exact string match in order. Six
     * known labels open name testing, the 易起名 page, the 专业择日 ad action, or one of three advice
     * dialogs built for the record. Any other label, null included, falls through to
     * ActivityZysmCoreTab.
     */
    public static void handleAction(FraBaziUser user, RespSmRecode.SmRecode recode, String content, String checkedName) {
        if ("姓名测算".equals(content)) {                                         //姓名测算
            Intent intent = new Intent();
            intent.putExtra("flag", "姓名测试");
            // The record travels as an Intent extra, so its type must fit one of putExtra's
            // Serializable or Parcelable overloads. This branch uses the key mBaziUser, while the
            // fallback uses baziUser.
            intent.putExtra("mBaziUser", recode);
            intent.setClass(user.activity, AcNormalFragment.class);
            user.activity.startActivity(intent);
        } else if ("易起名".equals(content)) {
            AdNavigator.openNormalPage(user.activity, "易起名");
        } else if ("专业择日".equals(content)) {
            // AdMsg is created through an outer RespAd instance, as the language requires for a
            // non-static inner class. Only its code is set before AdNavigator handles it.
            RespAd.AdMsg adMsg = new RespAd().new AdMsg();
            adMsg.setCode("专业择日");
            AdNavigator.openAdAction(user.activity, adMsg);
        } else if ("今日建议".equals(content)) {
            TodayAdviceDialog todayAdviceDialog = new TodayAdviceDialog(user.activity, recode);
            todayAdviceDialog.build().show();
        } else if ("今年建议".equals(content)) {
            TodayFortuneDialog todayadviceDialog = new TodayFortuneDialog(user.activity, recode);
            todayadviceDialog.build().show();
        } else if ("本月建议".equals(content)) {
            MonthAdviceDialog monthAdviceDialog = new MonthAdviceDialog(user.activity, recode);
            monthAdviceDialog.build().show();
        } else {
            // Fallback for any other label: cflag is set to record, selectPos carries the label
            // and selectPos2 carries checkedName.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("cflag", "record");
            bundle.putString("selectPos", content);
            bundle.putString("selectPos2", checkedName);
            intent.putExtras(bundle);
            intent.putExtra("baziUser", recode);
            intent.setClass(user.activity, ActivityZysmCoreTab.class);
            user.activity.startActivity(intent);
        }
    }


    /**
     * Sorts the caller's list in place with timeComparator, then shows it from the top. A null or
     * empty list only updates the header styling. The letter side bar is hidden here and shown
     * only by the name sort.
     */
    public final void showSortedByTime(final ArrayList records) {
        sideBar.setVisibility(View.GONE);
        resetSortTextColors();
        tvSortByTime.setTextColor(ColorUtil.getThemeColor(activity, R.color.theme_color_primary));
        tvSortByTime.setTypeface(null, Typeface.BOLD);

        if (records != null && !records.isEmpty()) {
            Collections.sort(records, timeComparator);
            if (adapter != null) {
                adapter.setItems(records);
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * Gives each record a sort letter and sorts a new list with nameComparator. The letter is the
     * first letter of the name's spelling, or # when the name is empty or the first letter is not
     * A-Z. The records are the same objects as in the input list, so their sortLetters change in
     * place.
     */
    public final void showSortedByName(final ArrayList records) {
        sideBar.setVisibility(View.VISIBLE);
        resetSortTextColors();
        tvSortByName.setTextColor(ColorUtil.getThemeColor(activity, R.color.theme_color_primary));
        tvSortByName.setTypeface(null, Typeface.BOLD);
        if (records != null && !records.isEmpty()) {

            ArrayList<RespSmRecode.SmRecode> sorteds = new ArrayList(records.size());
            for (Object record : records) {
                RespSmRecode.SmRecode smRecode = (RespSmRecode.SmRecode) record;
                if (!TextUtils.isEmpty(smRecode.getName())) {
                    PinyinHelper helper = this.pinyinHelper;
                    String name = smRecode.getName();
                    // 逐字转换为拼音，双字节字符按gb2312编码查表
                    helper.buffer = new StringBuilder();
                    // The helper's buffer was just replaced, so after this loop it holds only this
                    // name's spelling. Each iteration takes one UTF-16 char.
                    int next;
                    for (int i = 0; i < name.length(); i = next) {
                        next = i + 1;
                        String ch = name.substring(i, next);
                        // Characters that encode to one byte in the platform default charset are
                        // appended unchanged. Only wider ones go through the gb2312 lookup.
                        if (ch.getBytes().length >= 2) {
                            int ascii = 0;
                            try {
                                byte[] bytes = ch.getBytes("gb2312");
                                if (bytes == null || bytes.length > 2 || bytes.length <= 0) {
                                    throw new RuntimeException("illegal resource string");
                                }
                                if (bytes.length == 1) {
                                    ascii = bytes[0];
                                } else {
                                    ascii = 0;
                                }
                                if (bytes.length == 2) {
                                    // Combines the two signed bytes into one code. For example,
                                    // bytes -80 and -95 give (176*256 + 161) - 65536 = -20319.
                                    ascii = (bytes[0] + 256) * 256 + (bytes[1] + 256) - 65536;
                                }
                            } catch (Exception e) {
                                // Any exception leaves ascii at 0, which sends the character to
                                // the table lookup below.
                                System.out.println("ERROR:ChineseSpelling.class-getChsAscii(String chs)" + e);
                            }
                            // Codes 1 through 159 become a single character again. Zero, negative
                            // codes and codes of 160 or more take the pinyins entry at the highest
                            // index k, searching down from 395, whose asciiCodes value is not
                            // above the code. If no entry qualifies, unknown is used.
                            if (ascii <= 0 || ascii >= 160) {
                                ch = null;
                                for (int k = 395; k >= 0; k--) {
                                    if (PinyinHelper.asciiCodes[k] <= ascii) {
                                        ch = PinyinHelper.pinyins[k];
                                        break;
                                    }
                                }
                            } else {
                                ch = String.valueOf((char) ascii);
                            }
                            if (ch == null) {
                                ch = "unknown";
                            }
                        }
                        helper.buffer.append(ch);
                    }
                    // Only the first character of the joined spelling counts. A spelling starting
                    // with z gives Z, while one starting with a digit or symbol gives #.
                    String firstChar = helper.buffer.toString().substring(0, 1).toUpperCase();
                    if (firstChar.matches("[A-Z]")) {
                        smRecode.setSortLetters(firstChar);
                    } else {
                        smRecode.setSortLetters("#");
                    }
                } else {
                    smRecode.setSortLetters("#");
                }
                sorteds.add(smRecode);
            }
            // The adapter receives this sorted copy, not the caller's list.
            Collections.sort(sorteds, nameComparator);

            if (adapter != null) {
                adapter.setItems(sorteds);
                recyclerView.scrollToPosition(0);
            }

        }
    }

    /**
     * Shows the empty-state layout in place of the list. Its click handling was set in initView
     * with BaziUserClickListener code 7.
     */
    public final void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it updates header views. Only the header is refreshed; the
     * record list is not reloaded.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(LabelHolder checkBaziRecord) {
        userId = AppSettings.instance.getLoginId();
        refreshMyBazi();
    }

    /**
     * After a login change, the default sort header is highlighted again with the side bar hidden,
     * and both the list and the header are reloaded for the new login id.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder login) {
        sideBar.setVisibility(View.GONE);
        resetSortTextColors();
        tvSortDefault.setTextColor(ColorUtil.getThemeColor(activity, R.color.theme_color_primary));
        tvSortDefault.setTypeface(null, Typeface.BOLD);
        userId = AppSettings.instance.getLoginId();
        loadRecords(userId);
    }

    /**
     * Must run before any display or sort method, because it binds every view field and creates
     * the comparators and the element-color map those methods dereference.
     */
    @Override
    public final void initView() {
        imgClose = (ImageView) findViewById2(R.id.imgClose);

        tvMore = (TextView) findViewById2(R.id.tvMore);
        btnDangan = (TintButton) findViewById2(R.id.btnDangan);
        etSearch = (ClearEditText) findViewById2(R.id.etSearch);
        btnSearch = (TintButton) findViewById2(R.id.btnSearch);
        tvSortDefault = (TextView) findViewById2(R.id.tvPaixu01);
        tvSortByName = (TextView) findViewById2(R.id.tvPaixu02);//名字
        tvSortByTime = (TextView) findViewById2(R.id.tvPaixu03);//时间

        myInfoLayout = (TintLinearLayout) findViewById2(R.id.llMy);
        RelativeLayout myInfoLayout2 = (RelativeLayout) findViewById2(R.id.rlItem);
        tvMyName = (TextView) findViewById2(R.id.tvMyName);
        imgMySex = (ImageView) findViewById2(R.id.imgMySex);
        tvMyZodiac = (TextView) findViewById2(R.id.tvMySui);//生肖属相
        tvSolarDate = (TextView) findViewById2(R.id.tvMyBirthday);//生日:公历
        RoundLinearLayout myInfoLayout21 = (RoundLinearLayout) findViewById2(R.id.llMyGanZhi);

        tvYearGan = (TextView) findViewById2(R.id.tvMyYearGan);
        tvYearZhi = (TextView) findViewById2(R.id.tvMyYearZhi);
        tvMonthGan = (TextView) findViewById2(R.id.tvMyMonthGan);
        tvMonthZhi = (TextView) findViewById2(R.id.tvMyMonthZhi);
        tvDayGan = (TextView) findViewById2(R.id.tvMyDayGan);
        tvDayZhi = (TextView) findViewById2(R.id.tvMyDayZhi);
        tvTimeGan = (TextView) findViewById2(R.id.tvMyTimeGan);
        tvTimeZhi = (TextView) findViewById2(R.id.tvMyTimeZhi);

        RoundLinearLayout myInfoLayout23 = (RoundLinearLayout) findViewById2(R.id.llMyItem2);

        tvNianNayin = (TextView) findViewById2(R.id.tvMyNianNayin);
        tvMingGe = (TextView) findViewById2(R.id.tvMyMingge);
        tvXiyong = (TextView) findViewById2(R.id.tvMyXiyong);

        //List
        swipeRefresh = (SwipeRefreshLayout) findViewById2(R.id.swResresh); //下拉刷新
        recyclerView = (WrapRecyclerView) findViewById2(R.id.rvBazi);//列表
        noDataLayout = (LinearLayout) findViewById2(R.id.llNoData);//nodata
        sideBar = (SideBar) findViewById2(R.id.sidebar);//边缘条
        btnAddBazi = (TintButton) findViewById2(R.id.addBazi);//添加按钮


        // The adapter receives this fragment, and item events come back through
        // OnAdapterPositionListener.
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new SortedRecordAdapter(this, activity);
        adapter.setOnItemListener(this);
        recyclerView.setAdapter(adapter);

        btnAddBazi.setOnClickListener(this);
        // The integer passed to BaziUserClickListener picks its action: 0 and 1 for the name and
        // time headers, 2 for btnDangan, 5 for search, 6 for the close icon, 7 for the empty view
        // and 8 for the default header.
        btnSearch.setOnClickListener(new BaziUserClickListener(this, 5));//搜索按钮
        // Clearing the search field and pull-to-refresh both call onReset, each on its own
        // BaziUserCallback.
        etSearch.clearListener = new BaziUserCallback(this)::onReset;

        imgClose.setOnClickListener(new BaziUserClickListener(this,6));
        sideBar.listener = new BaziUserCallback(this );// 字母搜索条
        swipeRefresh.setOnRefreshListener(new BaziUserCallback(this)::onReset);//下拉刷新

        noDataLayout.setOnClickListener(new BaziUserClickListener(this,7));

        // The default sort header starts highlighted, matching the state the LoginHolder handler
        // restores.
        tvSortDefault.setTextColor(ColorUtil.getThemeColor(activity, R.color.theme_color_primary));
        tvSortDefault.setTypeface(null, Typeface.BOLD);
        tvSortDefault.setOnClickListener(new BaziUserClickListener(this ,8));

        tvSortByName.setOnClickListener(new BaziUserClickListener(this, 0));
        tvSortByTime.setOnClickListener(new BaziUserClickListener(this, 1));

        btnDangan.setOnClickListener(new BaziUserClickListener(this, 2));

        pinyinHelper = PinyinHelper.instance;
        nameComparator = new SortLettersComparator();

        dateFormatHolder = new OperateTimeComparator();
        // With the pattern yyyy-MM-dd HH:mm, minutes are the finest unit this formatter reads or
        // writes.
        dateFormatHolder.formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        timeComparator = new BirthdayComparator();

        // Raw map whose values are color ids autoboxed to Integer, which showMyInfo casts back
        // before converting them to colors.
        wuxingColors = new HashMap();
        wuxingColors.put("金", R.color.jin);
        wuxingColors.put("木", R.color.mu);
        wuxingColors.put("水", R.color.shui);
        wuxingColors.put("火", R.color.huo);
        wuxingColors.put("土", R.color.tu);
    }

    @Override
    public final void onClick(View v) {
        // Only the add button is handled here. Other views get their own listeners in initView.
        switch (v.getId()) {

            case R.id.addBazi://我的界面点击添加生辰八字
                userId = AppSettings.instance.getLoginId();

                // A logged-in user gets the add dialog. With userId 0 the login screen opens
                // instead.
                if (userId != 0) {

                    ActionDialog actionDialog2 = new ActionDialog(activity, 0);
                    actionDialog2.setContentLayout(R.layout.dialog_addbazi);
                    actionDialog2.setStyle(R.style.IOSAnimStyle);
                    actionDialog2.setGravity(Gravity.BOTTOM);
                    actionDialog2.closeView = (ImageView) actionDialog2.findView(R.id.imgClose);
                    actionDialog2.inputView = (ImageView) actionDialog2.findView(R.id.imgShare);
                    actionDialog2.listView = (TintButton) actionDialog2.findView(R.id.btnOk);
                    actionDialog2.confirmView = (TintButton) actionDialog2.findView(R.id.btnShare);

                    DisplayMetrics dm = new DisplayMetrics();
                    WindowManager wm = (WindowManager) actionDialog2.context.getSystemService(Context.WINDOW_SERVICE);
                    wm.getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;
                    // The dialog spans the full screen width in pixels.
                    actionDialog2.setWidth(width);
                    // 计算图片的newHeight和newWidth
                    int newHeight = (int) (dm.heightPixels * 0.6);
                    int newWidth = newHeight * 800 / 1306;
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(newWidth, newHeight);
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    ((ImageView) actionDialog2.inputView).setLayoutParams(lp);
                    ((ImageView) actionDialog2.closeView).setOnClickListener(new app.ui4.MultiActionClickListener(actionDialog2, 0));//点击关闭
                    ((TintButton) actionDialog2.listView).setOnClickListener(new app.ui4.MultiActionClickListener(actionDialog2, 1));
                    ((ImageView) actionDialog2.inputView).setVisibility(View.GONE);
                    ((TintButton) actionDialog2.confirmView).setOnClickListener(new app.ui4.MultiActionClickListener(actionDialog2, 2));//分享
                    // The close, OK and share controls each got a MultiActionClickListener on the
                    // dialog with codes 0, 1 and 2, and the image view was set to GONE before
                    // showing.
                    actionDialog2.show();
                } else {
                    openActivity(AcLogin.class);
                }


                break;
        }

    }

}
