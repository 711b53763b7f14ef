/*
 * Runs the setup and timing work of three kinds of owner on a Handler, choosing by the kind field.
 * Kind 0 serves ActivityZysmCoreTab. Message 1001 reads the birth data, builds eleven result
 * fragments from it, wires the tab bar to the pager and requests ads. If the record is to be
 * saved, 1001 then queues message 1002, which reports the record from the fields that 1001 filled
 * in, so 1001 must run first. Kind 1 forwards dialog button messages to a click listener or
 * dismisses the dialog. Any other kind moves an AutoScrollViewPager one page and queues its own
 * next tick.
 */
package app.almanac3;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.base.TabPagerAdapter;
import app.api.WnlApi;
import app.work.migration.PeriodCountMigration;
import app.ui2.TextFormatter;
import app.almanac.ui.PaipanFragment;
import settings.AppSettings;

import com.github.demono.AutoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.astrology.ui.FindTabFragment;
import com.galbetia.wnl.ui.CalendarFragment;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import com.galbetia.almanac.util.TimeAndVipUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public final class ActivityMessageHandler extends Handler {
    /**
     * Selects the branch in handleMessage: 0 means the core tab activity, 1 means dialog messages,
     * and any other value means pager auto-scroll.
     */
    public final int kind;
    /**
     * Held weakly so a queued message does not keep its owner alive. The object behind it is an
     * activity, a dialog or a pager, depending on kind. It is public because the int constructor
     * leaves it unset, so it must be assigned before a kind 1 or pager message arrives.
     */
    public WeakReference target;

    /**
     * Binds to the main looper so that setup for the activity touches its views on the UI thread,
     * whichever thread posts the message.
     */
    public ActivityMessageHandler(ActivityZysmCoreTab zysmCoreTab) {
        super(Looper.getMainLooper());
        this.kind = 0;
        this.target = new WeakReference(zysmCoreTab);
    }

    /**
     * Uses the no-argument Handler constructor, so it runs on the calling thread's looper; the
     * caller also has to assign target.
     */
    public ActivityMessageHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch(this.kind) {
            case 0:
                ActivityZysmCoreTab zysmCoreTab = (ActivityZysmCoreTab)this.target.get();
                // A message can still be delivered after the activity starts finishing or is
                // destroyed; in that case it is dropped instead of building fragments on a dead
                // activity.
                if (zysmCoreTab != null && !zysmCoreTab.isFinishing()) {
                    if (!zysmCoreTab.isDestroyed()) {
                        // Message 1001 does the full first-time setup: it loads the birth data,
                        // builds the fragments and tabs, sets the start page, requests ads and may
                        // schedule the save report.
                        if (msg.what == 1001) {
                            String[] tabTitles = ActivityZysmCoreTab.TAB_TITLES;
                            Intent intent = zysmCoreTab.getIntent();
                            Bundle extras = intent.getExtras();
                            String sorceFrom = zysmCoreTab.cflag;
                            // There are two sources of birth data. When cflag is set and extras
                            // exist, the data comes from the serialized "baziUser" record.
                            // Otherwise each field is read from its own extra. With no extras at
                            // all, the fields keep their earlier values.
                            if (!TextUtils.isEmpty(sorceFrom) && extras != null) {
                                zysmCoreTab.smRecord = (RespSmRecode.SmRecode)intent.getSerializableExtra("baziUser");
                                if (zysmCoreTab.smRecord != null) {
                                    String birthday = zysmCoreTab.smRecord.getBirthday();
                                    if (!TextUtils.isEmpty(birthday)) {
                                        // Each character in the delimiter string splits the text
                                        // by itself, and empty tokens are skipped. For example,
                                        // "1990年5月3日8时30分" yields "1990", "5", "3", "8", "30".
                                        StringTokenizer tokenizer = new StringTokenizer(birthday, "年月日点时分");
                                        // The list starts with room for five parts (year, month,
                                        // day, hour, minute) and grows if the text has more
                                        // tokens.
                                        ArrayList birthParts = new ArrayList(5);

                                        while(tokenizer.hasMoreTokens()) {
                                            birthParts.add(tokenizer.nextToken());
                                        }

                                        zysmCoreTab.parseBirthInfo(birthParts);
                                        zysmCoreTab.personName = zysmCoreTab.smRecord.getName();
                                        zysmCoreTab.gender = zysmCoreTab.smRecord.getSex();
                                        // Integer.parseInt throws NumberFormatException when
                                        // getIsf is not a plain integer. The exception is not
                                        // caught here.
                                        zysmCoreTab.currentTab = Integer.parseInt(zysmCoreTab.smRecord.getIsf());
                                    }
                                }
                            } else if (extras != null) {
                                zysmCoreTab.year = extras.getString("syear");
                                zysmCoreTab.day = extras.getString("sday");
                                zysmCoreTab.month = extras.getString("smonth");
                                zysmCoreTab.hour = extras.getString("shour");
                                zysmCoreTab.minute = extras.getString("sminute");
                                zysmCoreTab.personName = extras.getString("mName");
                                zysmCoreTab.gender = extras.getString("mSex");
                                zysmCoreTab.currentTab = extras.getInt("danfu");
                            }

                            // Longitude is cleared before any bundle is built, so every fragment
                            // below receives an empty "lon". Latitude keeps whatever value the
                            // activity already held.
                            zysmCoreTab.longitude = "";
                            // The login state is kept on the activity because message 1002 reads
                            // it later for its report.
                            int loginStatus = AppSettings.instance.getLoginState();
                            zysmCoreTab.loginState = loginStatus;
                            zysmCoreTab.showLoadingDelayed("");
                            // Starts the user info request with the loading view showing. Fragment
                            // setup continues without waiting for the LoginCallback2 result.
                            WnlApi.getInstance().getUserInfo(loginStatus, loginStatus, new LoginCallback2(zysmCoreTab));

                            // These locals copy the current field values. Each bundle holds the
                            // values from this moment, so later changes to the activity's fields
                            // do not reach the fragments.
                            String searchQuery = zysmCoreTab.selectPos2;
                            String name = zysmCoreTab.year;
                            String isRotated = zysmCoreTab.month;
                            String hupackRefreshTab = zysmCoreTab.day;
                            String ziContext = zysmCoreTab.hour;
                            String finishRefreshHexagram = zysmCoreTab.minute;
                            String mName = zysmCoreTab.personName;
                            String mSex = zysmCoreTab.gender;
                            String lon = zysmCoreTab.longitude;
                            String lat = zysmCoreTab.latitude;

                            // This is the only bundle that carries "selectPos2". Its other keys
                            // use the shared scheme of plural time keys plus "mName", "mSex",
                            // "lon", "lat" and the int "danfu".
                            BaziResultFragment2 bazi2 = new BaziResultFragment2();
                            Bundle args = new Bundle();
                            args.putSerializable("selectPos2", searchQuery);
                            args.putSerializable("years", name);
                            args.putSerializable("months", isRotated);
                            args.putSerializable("days", hupackRefreshTab);
                            args.putSerializable("hours", ziContext);
                            args.putSerializable("minutes", finishRefreshHexagram);
                            args.putSerializable("mName", mName);
                            args.putInt("danfu", zysmCoreTab.currentTab);
                            args.putSerializable("mSex", mSex);
                            args.putSerializable("lon", lon);
                            args.putSerializable("lat", lat);
                            bazi2.setArguments(args);
                            zysmCoreTab.baziResultFragment2 = bazi2;

                            String mtmp_name = zysmCoreTab.year;
                            String mtmp_name2 = zysmCoreTab.month;
                            String mtmp_name3 = zysmCoreTab.day;
                            String mtmp_name4 = zysmCoreTab.hour;
                            String mtmp_name5 = zysmCoreTab.minute;
                            int isFree = zysmCoreTab.currentTab;
                            String mtmp_name6 = zysmCoreTab.personName;
                            String mtmp_name7 = zysmCoreTab.gender;
                            String mtmp_name8 = zysmCoreTab.longitude;

                            // Differs from the first bazi fragment by the extra flag "isALL" =
                            // true and by having no "selectPos2". "lat" comes from the local
                            // captured at the start of the block.
                            BaziResultFragment bazi = new BaziResultFragment();
                            Bundle args2 = new Bundle();
                            args2.putSerializable("isALL", true);
                            args2.putSerializable("years", mtmp_name);
                            args2.putSerializable("months", mtmp_name2);
                            args2.putSerializable("days", mtmp_name3);
                            args2.putSerializable("hours", mtmp_name4);
                            args2.putSerializable("minutes", mtmp_name5);
                            args2.putInt("danfu", isFree);
                            args2.putSerializable("mName", mtmp_name6);
                            args2.putSerializable("mSex", mtmp_name7);
                            args2.putSerializable("lon", mtmp_name8);
                            args2.putSerializable("lat", lat);
                            bazi.setArguments(args2);
                            zysmCoreTab.baziResultFragment = bazi;


                            String mtmp_name10 = zysmCoreTab.year;
                            String mtmp_name20 = zysmCoreTab.month;
                            String mtmp_name30 = zysmCoreTab.day;
                            String mtmp_name40 = zysmCoreTab.hour;
                            String mtmp_name50 = zysmCoreTab.minute;
                            String mtmp_name60 = zysmCoreTab.personName;
                            String mtmp_name70 = zysmCoreTab.gender;
                            String mtmp_name80 = zysmCoreTab.longitude;

                            // Unlike most pages, this bundle has no "danfu" entry.
                            ResultCateFragment viewModelC = new ResultCateFragment();
                            Bundle mtmp_args1 = new Bundle();
                            mtmp_args1.putSerializable("years", mtmp_name10);
                            mtmp_args1.putSerializable("months", mtmp_name20);
                            mtmp_args1.putSerializable("days", mtmp_name30);
                            mtmp_args1.putSerializable("hours", mtmp_name40);
                            mtmp_args1.putSerializable("minutes", mtmp_name50);
                            mtmp_args1.putSerializable("mName", mtmp_name60);
                            mtmp_args1.putSerializable("mSex", mtmp_name70);
                            mtmp_args1.putSerializable("lon", mtmp_name80);
                            mtmp_args1.putSerializable("lat", lat);
                            viewModelC.setArguments(mtmp_args1);
                            zysmCoreTab.resultCateFragment = viewModelC;

                            // The find tab is built without arguments, so it does not depend on
                            // the birth data.
                            zysmCoreTab.findTabFragment = new FindTabFragment();

                            String mtmp_year_05_06 = zysmCoreTab.year;
                            String mtmp_month_06_06 = zysmCoreTab.month;
                            String mtmp_day_07_06 = zysmCoreTab.day;
                            String mtmp_hour_08_06 = zysmCoreTab.hour;
                            String mtmp_minute_09_06 = zysmCoreTab.minute;
                            String mtmp_mName_11_06 = zysmCoreTab.personName;
                            String mtmp_mSex_12_06 = zysmCoreTab.gender;
                            String mtmp_lon_13_06 = zysmCoreTab.longitude;
                            String mtmp_lat_14_06 = zysmCoreTab.latitude;

                            FortuneResultFragment fortuneResult = new FortuneResultFragment();
                            Bundle fortuneArgs = new Bundle();
                            fortuneArgs.putSerializable("years", mtmp_year_05_06);
                            fortuneArgs.putSerializable("months", mtmp_month_06_06);
                            fortuneArgs.putSerializable("days", mtmp_day_07_06);
                            fortuneArgs.putSerializable("hours", mtmp_hour_08_06);
                            fortuneArgs.putSerializable("minutes", mtmp_minute_09_06);
                            fortuneArgs.putSerializable("mName", mtmp_mName_11_06);
                            fortuneArgs.putInt("danfu", zysmCoreTab.currentTab);
                            fortuneArgs.putSerializable("mSex", mtmp_mSex_12_06);
                            fortuneArgs.putSerializable("lon", mtmp_lon_13_06);
                            fortuneArgs.putSerializable("lat", mtmp_lat_14_06);
                            fortuneResult.setArguments(fortuneArgs);
                            zysmCoreTab.fortuneResultFragment = fortuneResult;

                            // The classics bundle reuses the month-to-latitude locals read for the
                            // fortune result fragment. Only the year is read again, and it has the
                            // same value.
                            String mtmp_year_14_06 = zysmCoreTab.year;

                            ClassicsResultFragment classicsResult = new ClassicsResultFragment();
                            Bundle classicsArgs = new Bundle();
                            classicsArgs.putSerializable("years", mtmp_year_14_06);
                            classicsArgs.putSerializable("months", mtmp_month_06_06);
                            classicsArgs.putSerializable("days", mtmp_day_07_06);
                            classicsArgs.putSerializable("hours", mtmp_hour_08_06);
                            classicsArgs.putSerializable("minutes", mtmp_minute_09_06);
                            classicsArgs.putInt("danfu", zysmCoreTab.currentTab);
                            classicsArgs.putSerializable("mName", mtmp_mName_11_06);
                            classicsArgs.putSerializable("mSex", mtmp_mSex_12_06);
                            classicsArgs.putSerializable("lon", mtmp_lon_13_06);
                            classicsArgs.putSerializable("lat", mtmp_lat_14_06);
                            classicsResult.setArguments(classicsArgs);
                            zysmCoreTab.classicsResultFragment = classicsResult;

                            String yearStringMine = zysmCoreTab.year;
                            String monthStringMine = zysmCoreTab.month;
                            String dayStringMine = zysmCoreTab.day;
                            String hourStringMine = zysmCoreTab.hour;
                            String minuteStringMine = zysmCoreTab.minute;
                            int danfuIntMine = zysmCoreTab.currentTab;
                            String personNameMine = zysmCoreTab.personName;
                            String latStringMine = zysmCoreTab.latitude;

                            // The gender and longitude values for this page and the next two are
                            // read directly from the activity fields instead of through locals.
                            LiuyaoFragment liuyao = new LiuyaoFragment();
                            Bundle liuyaoArgs = new Bundle();
                            liuyaoArgs.putSerializable("years", yearStringMine);
                            liuyaoArgs.putSerializable("months", monthStringMine);
                            liuyaoArgs.putSerializable("days", dayStringMine);
                            liuyaoArgs.putSerializable("hours", hourStringMine);
                            liuyaoArgs.putSerializable("minutes", minuteStringMine);
                            liuyaoArgs.putSerializable("mName", personNameMine);
                            liuyaoArgs.putInt("danfu", danfuIntMine);
                            liuyaoArgs.putSerializable("mSex", zysmCoreTab.gender);
                            liuyaoArgs.putSerializable("lon", zysmCoreTab.longitude);
                            liuyaoArgs.putSerializable("lat", latStringMine);
                            liuyao.setArguments(liuyaoArgs);
                            zysmCoreTab.liuyaoFragment = liuyao;

                            String yearStringMine2 = zysmCoreTab.year;
                            String monthStringMine2 = zysmCoreTab.month;
                            String dayStringMine2 = zysmCoreTab.day;
                            String hourStringMine2 = zysmCoreTab.hour;
                            String minuteStringMine2 = zysmCoreTab.minute;
                            int danfuIntMine2 = zysmCoreTab.currentTab;
                            String personNameMine2 = zysmCoreTab.personName;
                            String latStringMine2 = zysmCoreTab.latitude;

                            MeihuaResultFragment meihua = new MeihuaResultFragment();
                            Bundle meihuaArgs = new Bundle();
                            meihuaArgs.putSerializable("years", yearStringMine2);
                            meihuaArgs.putSerializable("months", monthStringMine2);
                            meihuaArgs.putSerializable("days", dayStringMine2);
                            meihuaArgs.putSerializable("hours", hourStringMine2);
                            meihuaArgs.putSerializable("minutes", minuteStringMine2);
                            meihuaArgs.putSerializable("mName", personNameMine2);
                            meihuaArgs.putInt("danfu", danfuIntMine2);
                            meihuaArgs.putSerializable("mSex", zysmCoreTab.gender);
                            meihuaArgs.putSerializable("lon", zysmCoreTab.longitude);
                            meihuaArgs.putSerializable("lat", latStringMine2);
                            meihua.setArguments(meihuaArgs);
                            zysmCoreTab.meihuaResultFragment = meihua;

                            String yearStringMine3 = zysmCoreTab.year;
                            String monthStringMine3 = zysmCoreTab.month;
                            String dayStringMine3 = zysmCoreTab.day;
                            String hourStringMine3 = zysmCoreTab.hour;
                            String minuteStringMine3 = zysmCoreTab.minute;
                            int danfuIntMine3 = zysmCoreTab.currentTab;
                            String personNameMine3 = zysmCoreTab.personName;
                            String latStringMine3 = zysmCoreTab.latitude;

                            PaipanFragment paipan = new PaipanFragment();
                            Bundle paipanArgs = new Bundle();
                            paipanArgs.putSerializable("years", yearStringMine3);
                            paipanArgs.putSerializable("months", monthStringMine3);
                            paipanArgs.putSerializable("days", dayStringMine3);
                            paipanArgs.putSerializable("hours", hourStringMine3);
                            paipanArgs.putSerializable("minutes", minuteStringMine3);
                            paipanArgs.putSerializable("mName", personNameMine3);
                            paipanArgs.putInt("danfu", danfuIntMine3);
                            paipanArgs.putSerializable("mSex", zysmCoreTab.gender);
                            paipanArgs.putSerializable("lon", zysmCoreTab.longitude);
                            paipanArgs.putSerializable("lat", latStringMine3);
                            paipan.setArguments(paipanArgs);
                            zysmCoreTab.paipanFragment = paipan;

                            String mtmp_year_33_1 = zysmCoreTab.year;
                            String mtmp_month_34_1 = zysmCoreTab.month;
                            String mtmp_day_35_1 = zysmCoreTab.day;
                            String mtmp_hour_36_1 = zysmCoreTab.hour;
                            String mtmp_minute_37_1 = zysmCoreTab.minute;
                            String mtmp_mName_39_1 = zysmCoreTab.personName;
                            String mtmp_mSex_40_1 = zysmCoreTab.gender;
                            String mtmp_lon_41_1 = zysmCoreTab.longitude;
                            String ziweiLat = zysmCoreTab.latitude;

                            // This page is built as a CalendarFragment, and its bundle has no
                            // "danfu" entry.
                            com.galbetia.wnl.ui.CalendarFragment ziwei = new com.galbetia.wnl.ui.CalendarFragment();
                            Bundle ziweiArgs = new Bundle();
                            ziweiArgs.putSerializable("years", mtmp_year_33_1);
                            ziweiArgs.putSerializable("months", mtmp_month_34_1);
                            ziweiArgs.putSerializable("days", mtmp_day_35_1);
                            ziweiArgs.putSerializable("hours", mtmp_hour_36_1);
                            ziweiArgs.putSerializable("minutes", mtmp_minute_37_1);
                            ziweiArgs.putSerializable("mName", mtmp_mName_39_1);
                            ziweiArgs.putSerializable("mSex", mtmp_mSex_40_1);
                            ziweiArgs.putSerializable("lon", mtmp_lon_41_1);
                            ziweiArgs.putSerializable("lat", ziweiLat);
                            ziwei.setArguments(ziweiArgs);
                            zysmCoreTab.calendarFragment = ziwei;

                            String mtmp_year_15_2 = zysmCoreTab.year;
                            String mtmp_month_16_2 = zysmCoreTab.month;
                            String mtmp_day_17_2 = zysmCoreTab.day;
                            String mtmp_hour_18_2 = zysmCoreTab.hour;
                            String mtmp_minute_19_2 = zysmCoreTab.minute;
                            int mtmp_danfu_20_2 = zysmCoreTab.currentTab;
                            String mtmp_mName_21_2 = zysmCoreTab.personName;
                            String mtmp_mSex_22_2 = zysmCoreTab.gender;
                            String mtmp_lon_23_2 = zysmCoreTab.longitude;
                            String mtmp_lat_24_2 = zysmCoreTab.latitude;

                            // This fragment reads singular and full-word keys ("year", "name",
                            // "gender", "longitude", "latitude") stored with putString. A change
                            // to the shared key scheme has to be made here separately.
                            FortuneFragment fortuneFragment = new FortuneFragment();
                            Bundle fortuneArgs2 = new Bundle();
                            fortuneArgs2.putString("year", mtmp_year_15_2);
                            fortuneArgs2.putString("month", mtmp_month_16_2);
                            fortuneArgs2.putString("day", mtmp_day_17_2);
                            fortuneArgs2.putString("hour", mtmp_hour_18_2);
                            fortuneArgs2.putString("minute", mtmp_minute_19_2);
                            fortuneArgs2.putString("name", mtmp_mName_21_2);
                            fortuneArgs2.putInt("danfu", mtmp_danfu_20_2);
                            fortuneArgs2.putString("gender", mtmp_mSex_22_2);
                            fortuneArgs2.putString("longitude", mtmp_lon_23_2);
                            fortuneArgs2.putString("latitude", mtmp_lat_24_2);
                            fortuneFragment.setArguments(fortuneArgs2);
                            zysmCoreTab.fortuneFragment = fortuneFragment;

                            // Existing tabs are cleared first so that a repeated 1001 message does
                            // not append a second set of eleven.
                            zysmCoreTab.tabLayout.removeAllTabs();

                            // The titles at indexes 0 to 10 are read, so TAB_TITLES needs at least
                            // eleven entries or this loop throws ArrayIndexOutOfBoundsException.
                            for(byte tabPosition = 0; tabPosition < 11; ++tabPosition) {
                                TabLayout.Tab tab = zysmCoreTab.tabLayout.newTab();
                                tab.setCustomView(zysmCoreTab.createTabView(tabTitles[tabPosition]));
                                zysmCoreTab.tabLayout.addTab(tab);
                            }
                            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(zysmCoreTab.getSupportFragmentManager());

                            zysmCoreTab.viewPager.setAdapter(tabPagerAdapter);
                            // The pager position is matched to the tab position, so this fragment
                            // order must line up with the title order in TAB_TITLES.
                            tabPagerAdapter.setFragments(zysmCoreTab.baziResultFragment2, zysmCoreTab.baziResultFragment, zysmCoreTab.classicsResultFragment, zysmCoreTab.fortuneFragment, zysmCoreTab.resultCateFragment, zysmCoreTab.findTabFragment, zysmCoreTab.calendarFragment, zysmCoreTab.liuyaoFragment, zysmCoreTab.meihuaResultFragment, zysmCoreTab.paipanFragment, zysmCoreTab.fortuneResultFragment);
                            // A limit of 11 keeps all eleven pages alive once created, so
                            // switching tabs does not recreate them or reload their data.
                            zysmCoreTab.viewPager.setOffscreenPageLimit(11);
                            // These two listeners sync both ways: a swipe selects the matching
                            // tab, and a tab tap moves the pager.
                            zysmCoreTab.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(zysmCoreTab.tabLayout));
                            zysmCoreTab.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(zysmCoreTab.viewPager));
                            zysmCoreTab.tabLayout.addOnTabSelectedListener(new TabTextSizeListener());

                            // open the requested tab, or the second one when it is not found
                            int selectIndex = (new ArrayList(Arrays.asList(tabTitles))).indexOf(zysmCoreTab.selectPos);
                            byte pos = 1;
                            if (selectIndex != -1) {
                                // selectIndex is an index into the title array, which has eleven
                                // entries in use here, so the byte cast keeps its value.
                                pos = (byte)selectIndex;
                            }

                            // For example, if selectPos matches the title at index 4, the pager
                            // opens on page 4; if it matches no title, the pager opens on page 1.
                            zysmCoreTab.viewPager.setCurrentItem(pos);
                            // Two ad slots are requested with different callbacks. Both results
                            // arrive on their own after the tabs are already in place.
                            WnlApi.getInstance().getAdvertList("zysmttad", new AdCallback2(zysmCoreTab));
                            WnlApi.getInstance().getAdvertList("zysmttad2", new ChargeCallback(zysmCoreTab));
                            // The save report is sent only when isSave is exactly "是". The
                            // one-second delay lets setup and the login request start before
                            // message 1002 reads loginState.
                            if (!TextUtils.isEmpty(zysmCoreTab.isSave) && zysmCoreTab.isSave.equals("是")) {
                                zysmCoreTab.messageHandler.sendEmptyMessageDelayed(1002, 1000L);
                            }
                        } else if(msg.what == 1002) {
                            // Message 1002 turns the stored fields back into one birth time string
                            // with unit characters between the parts. TextFormatter.appendAndBuild
                            // receives the minute and its suffix to complete the string.
                            StringBuilder birthText = new StringBuilder().append(zysmCoreTab.year).append("年").append(zysmCoreTab.month)
                                    .append("月").append(zysmCoreTab.day).append("日").append(zysmCoreTab.hour).append("时");
                            String birthTime = TextFormatter.appendAndBuild(birthText, zysmCoreTab.minute, "分");
                            // Sent as 1 when free activation is off and as 0 when it is on.
                            int notVip = !TimeAndVipUtil.isFreeActivation() ? 1 : 0;
                            int loginState = zysmCoreTab.loginState;
                            String personName = zysmCoreTab.personName;
                            int danfu = zysmCoreTab.currentTab;
                            String gender = zysmCoreTab.gender;
                            String longitude = zysmCoreTab.longitude;
                            String latitude = zysmCoreTab.latitude;
                            String calendarType = zysmCoreTab.areaName;
                            // The areaName field goes in the calendar-type position.
                            // PeriodCountMigration(7) serves as the result callback.
                            WnlApi.getInstance().reportSmRecord(loginState, personName, danfu, gender, birthTime, notVip, calendarType, longitude, latitude, new PeriodCountMigration(7));
                        }
                    }
                    break;
                } else {
                    break;
                }
            case 1:
                // The values -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE
                // and BUTTON_NEUTRAL. For these, msg.obj holds the click listener. For what == 1,
                // msg.obj is the dialog to dismiss. Any other value is ignored.
                if (msg.what != -3 && msg.what != -2 && msg.what != -1) {
                    if (msg.what == 1) {
                        ((DialogInterface)msg.obj).dismiss();
                    }

                    return;
                }

                ((DialogInterface.OnClickListener)msg.obj).onClick((DialogInterface)this.target.get(), msg.what);
                return;
            default:
                // move the auto-scroll pager one page on and schedule the next move
                AutoScrollViewPager ad = (AutoScrollViewPager)this.target.get();
                // Once the pager has been collected, nothing is rescheduled, so the scroll loop
                // ends by itself.
                if(ad != null) {
                    androidx.viewpager.widget.PagerAdapter adapter = ad.getAdapter();
                    int currentItem = ad.getCurrentItem();
                    if(adapter != null) {
                        int count = adapter.getCount();
                        // With zero or one page there is nowhere to move. The next tick is still
                        // scheduled below, so scrolling resumes if pages are added later.
                        if(count > 1) {
                            byte step = 1;
                            // A direction equal to 1 moves forward, and any other value moves
                            // backward.
                            if (ad.getDirection() != step) {
                                step = -1;
                            }

                            int next = currentItem + step;
                            // In cycle mode the position wraps at both ends. With count 5, forward
                            // from 4 gives next 5 == count, which goes to 0. Backward from 0 gives
                            // -1, which goes to 4. Without cycle mode, next is passed on unchanged
                            // even at either end.
                            if(ad.isCycle()) {
                                if(next < 0) {
                                    ad.setCurrentItem(count - 1, true);
                                } else if(next == count) {
                                    ad.setCurrentItem(0, true);
                                } else {
                                    ad.setCurrentItem(next, true);
                                }
                            } else {
                                ad.setCurrentItem(next, true);
                            }
                        }
                    }

                    long time = ad.getInterval();
                    // Pending ticks are removed first so that only one tick is ever queued.
                    // Otherwise each pass would add another loop and scrolling would speed up.
                    ad.getScrollHandler().removeMessages(1);
                    ad.getScrollHandler().sendEmptyMessageDelayed(1, time);
                }
                return;
        }
    }
}
