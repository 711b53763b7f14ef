/*
 * Handles clicks for many screens through one class: action picks a branch, target is cast to the
 * host type that branch expects, and payload is cast to the data that branch needs. Most branches
 * open an ad or a page through AdNavigator. Others save a chosen city, start an area lookup, build
 * a birth record and show a menu, or fill a bottom-sheet dialog with a list. The caller must pair
 * each action with a target and payload of the matching types, or the casts throw
 * ClassCastException.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.almanac2.JiriAdapter;
import app.api.WnlApi;
import bazi.DayItem;
import org.greenrobot.eventbus.EventBus;
import com.lxj.xpopup.widget.BubbleLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespArea;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.core.PrefsTaskHandler;
import app.ui4.PrivacyDialog;
import app.ui4.SimpleDialog;
import app.ui4.UserMenuDialog;
import app.ui4.VipPayDialog2;
import app.ui4.WeatherAlarmAdapter;
import event.AreaHolder;
import keyword.KeywordListener;
import settings.AppSettings;
import app.ui2.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 action 分派的点击监听器，target 为宿主对象，payload 为点击携带的数据。
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;   // 宿主 Fragment / Adapter / Dialog
    public final Object payload;  // 点击携带的数据

    public MultiActionClickListener(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        // Any action outside 0 to 17 falls to the default branch, which expects a ToolGridAdapter
        // target.
        switch (action) {
            case 0: {
                FraBaziUser host = (FraBaziUser) target;
                // When the host holds exactly one record, the payload must be a RespAd.AdMsg and
                // its link opens directly. In every other case the payload is unused and a bubble
                // popup is shown instead.
                if (host.recordList.size() == 1) {
                    RespAd.AdMsg msg = (RespAd.AdMsg) payload;
                    AdNavigator.openWebUrl(host.activity, msg.getUrl(), msg.getTitle());
                    return;
                }
                FraBaziUser.CustomBubbleAttachPopup popup = host.new CustomBubbleAttachPopup(host.getContext());
                BubbleLayout bubbleLayout = popup.bubbleContainer;
                // The bubble color is set on the layout and then invalidated, so the new color is
                // drawn before the popup appears.
                bubbleLayout.bubbleColor = Color.parseColor("#ffffffff");
                bubbleLayout.invalidate();
                popup.setElevation(0.5f);
                com.lxj.xpopup.core.PopupInfo options = new com.lxj.xpopup.core.PopupInfo();
                options.isDismissOnBackPressed = Boolean.TRUE;
                options.isDismissOnTouchOutside = Boolean.TRUE;
                options.touchPoint = null;
                options.isCenterHorizontal = true;
                // The popup is anchored to the host's tvMore view and centered horizontally on it,
                // with touchPoint cleared so the anchor view alone sets the position.
                options.atView = host.tvMore;
                options.autoDismiss = Boolean.TRUE;
                popup.popupInfo = options;
                popup.show();
                return;
            }
            case 1: {
                app.ui4.AdViewHolder host = (app.ui4.AdViewHolder) target;
                AdNavigator.openAdAction(TextFormatter.activityOf(host.owner.owner), (RespAd.AdMsg) payload);
                return;
            }
            case 2: {
                EventAdViewHolder host = (EventAdViewHolder) target;
                AdNavigator.openAdAction(host.adapter.detail, (RespAd.AdMsg) payload);
                return;
            }
            case 3: {
                HomeAdCallback host = (HomeAdCallback) target;
                AdNavigator.openAdAction(host.activity, (RespAd.AdMsg) payload);
                return;
            }
            case 4: {
                CityListAdapter host = (CityListAdapter) target;
                RespArea.ZyArea area = (RespArea.ZyArea) payload;
                // The chosen area is written to AppSettings before the event is posted, so a
                // subscriber that reads AppSettings on the AreaHolder event sees the new province,
                // city, district and coordinates.
                AppSettings prefs = AppSettings.instance;
                prefs.setProvince(area.getProvince());
                prefs.setCityName(area.getCity());
                prefs.setDistrict(area.getCounty());
                prefs.setLon(area.getLon());
                prefs.setLat(area.getLat());
                EventBus.getDefault().post(new AreaHolder(area));
                // A follow-up step with code 20 for this adapter runs after the host activity's
                // delayMs.
                TextFormatter.postDelayed(host.activity, new androidx.activity.DelayedStep(20, host), host.activity.delayMs);
                return;
            }
            case 5: {
                ModeListAdapter host = (ModeListAdapter) target;
                AcSelectCity act = (AcSelectCity) host.host;
                // The loading indicator is shown before the request, and the payload must be the
                // String key that getArea looks up. The result goes to SelectCityCallback for the
                // same activity.
                act.showLoadingDelayed("");
                WnlApi.getInstance().getArea((String) payload, new SelectCityCallback(act));
                return;
            }
            case 6: {
                FraBaziUser host = (FraBaziUser) target;
                RespSmRecode recode = new RespSmRecode();
                RespSmRecode.SmRecode rec = recode.new SmRecode();
                // The new record is stored on the host before the menu appears, so
                // BaziUserCallback2, which receives only the host, can reach the birthday, name,
                // sex and flag set here.
                host.myRecord = rec;
                rec.setBirthday((String) payload);
                host.myRecord.setName(host.myName);
                host.myRecord.setSex(host.gender);
                host.myRecord.setIsf("0");
                UserMenuDialog dialog = new UserMenuDialog(host.activity, host.myName + "：请选择解析模块");
                dialog.listener = new BaziUserCallback2(host);
                dialog.create().show();
                return;
            }
            case 7: {
                CountTimeFragment host = (CountTimeFragment) target;
                // The payload must be a Solar date, passed on as its year-month-day string.
                AdNavigator.openNormalPageWithParam(host.activity, "黄历", ((com.nlf.calendar.Solar) payload).toYmd());
                return;
            }
            case 8: {
                AdListAdapter host = (AdListAdapter) target;
                AdNavigator.openAdAction(host.host.activity, (RespAd.AdMsg) payload);
                return;
            }
            case 9: {
                HuangliAdapter host = (HuangliAdapter) target;
                HomeYijiFragment outer = host.host;
                Activity activity = outer.activity;
                String sDate = outer.currentDate;
                String tvDateText = outer.monthDayText;
                RespAd.AdMsg adMsg = (RespAd.AdMsg) payload;
                String url = adMsg.getUrl();
                String remark = adMsg.getRemark();
                // The ad is routed by URL and remark. With a URL and a remark containing the daily
                // marker, a web page opens at the URL with monthDayText appended. With the marker
                // but no date text, nothing happens. With a URL and no marker, the ad opens
                // normally. With no URL, a remark containing the almanac marker opens the almanac
                // page for currentDate, and any other remark opens the ad normally.
                if (!TextUtils.isEmpty(url)) {
                    if (!TextUtils.isEmpty(remark) && remark.contains("每日百科")) {
                        if (!TextUtils.isEmpty(tvDateText)) {
                            Intent intent = new Intent();
                            // Example: a URL of "u" and monthDayText "X" open the page at "uX".
                            intent.putExtra("url", url + tvDateText);
                            intent.putExtra("title", "每日百科");
                            intent.setClass(activity, AcWeb2.class);
                            activity.startActivity(intent);
                            return;
                        }
                    } else {
                        AdNavigator.openAdAction(activity, adMsg);
                        return;
                    }
                    return;
                }
                if (TextUtils.isEmpty(remark) || !remark.contains("黄历")) {
                    AdNavigator.openAdAction(activity, adMsg);
                    return;
                } else {
                    AdNavigator.openNormalPageWithParam(activity, "黄历", sDate);
                    return;
                }
            }
            case 10: {
                AdTitleCallback host = (AdTitleCallback) target;
                RespAd.AdMsg adMsg = (RespAd.AdMsg) payload;
                // Opening is left to the callback's fragment, which decides how this ad is shown.
                host.fragment.openAdMsg(adMsg);
                return;
            }
            case 11: {
                HomeCalendarFragment host = (HomeCalendarFragment) target;
                com.nlf.calendar.Holiday festival = (com.nlf.calendar.Holiday) payload;
                // The holiday name is appended unchanged to the search URL and also used as the
                // page title.
                AdNavigator.openWebUrl(host.getActivity(), "https://m.baidu.com/s?word=" + festival.getName(), festival.getName());
                return;
            }
            case 12: {
                NongDayKeywordAdapter host = (NongDayKeywordAdapter) target;
                // This cast runs before the null check, so a keywords object of another type
                // throws even when the branch would do nothing.
                KeywordListener kwList = (KeywordListener) host.keywords;
                if (kwList != null) {
                    DayItem dayItem = (DayItem) payload;
                    String item = dayItem.text;
                    if (item != null && !item.isEmpty()) {
                        // 选中的关键字不再做其他处理
                    }
                }
                return;
            }
            case 13: {
                ProfileInfoCallback host = (ProfileInfoCallback) target;
                Intent intent = new Intent();
                intent.setClass(host.fragment.getActivity(), ActivityStarDetail.class);
                RespLogin.LoginBean info = (RespLogin.LoginBean) payload;
                // Only the star value from the login info is passed to the detail page, under the
                // "star" extra.
                intent.putExtra("star", info.getStar());
                host.fragment.startActivity(intent);
                return;
            }
            case 14: {
                WeatherFragment4 host = (WeatherFragment4) target;
                Activity mactivity = host.activity;
                SimpleDialog dialog = new SimpleDialog(mactivity);
                dialog.setContentLayout(R.layout.dialog_weather_alert);
                dialog.setAnimation(R.style.BottomAnimStyle);
                dialog.setGravity(Gravity.BOTTOM);
                // With full screen width, the alert list shows as a
                // bottom sheet, and the payload must be the List of alerts.
                dialog.setWidth(AppUtils.getScreenWidth(mactivity));
                TextView closeView = (TextView) dialog.findView(R.id.tv_close);
                dialog.closeButton = closeView;
                // The dialog itself handles clicks on the close view.
                closeView.setOnClickListener(dialog);
                RecyclerView recyclerView = (RecyclerView) dialog.findView(R.id.rcvAlert);
                // The dialog is set up before the list's layout manager and adapter are attached.
                TextFormatter.setupDialog(dialog);
                LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                Activity dlgActivity = dialog.activity;
                // The adapter receives the dialog and the dialog's activity before its items are
                // set.
                WeatherAlarmAdapter rcvAdapter = new WeatherAlarmAdapter(dialog, dlgActivity);
                recyclerView.setAdapter(rcvAdapter);
                rcvAdapter.setItems((List) payload);
                dialog.create().show();
                return;
            }
            case 15: {
                WeatherAdViewHolder2 holder = (WeatherAdViewHolder2) target;
                // A login id of 0 counts as not logged in and sends the user to the login page. A
                // logged-in user opens the ad when free activation is on, and otherwise sees the
                // VIP payment dialog.
                int userid = AppSettings.instance.getLoginId();
                ContextListAdapter outerAdapter = holder.parent;
                if (userid != 0) {
                    if (TimeAndVipUtil.isFreeActivation()) {
                        AdNavigator.openAdAction(outerAdapter.host.activity, (RespAd.AdMsg) payload);
                        return;
                    } else {
                        Activity mactivity = outerAdapter.host.activity;
                        // The host activity must be a FragmentActivity, or this cast throws.
                        VipPayDialog2 dialog = new VipPayDialog2((androidx.fragment.app.FragmentActivity) mactivity, 0);
                        dialog.create().show();
                        return;
                    }
                }
                outerAdapter.host.startActivity(new Intent(outerAdapter.host.activity, AcLogin.class));
                return;
            }
            case 16: {
                WeatherFragment2 host = (WeatherFragment2) target;
                Activity mactivity = host.activity;
                PrivacyDialog dialog = new PrivacyDialog(mactivity, 1);
                dialog.setContentLayout(R.layout.dialog_weather_alert);
                dialog.setAnimation(R.style.BottomAnimStyle);
                dialog.setGravity(Gravity.BOTTOM);
                dialog.setWidth(AppUtils.getScreenWidth(mactivity));
                View closeView = (TextView) dialog.findView(R.id.tv_close);
                // The close view is stored in the dialog's target field, and the dialog handles
                // its clicks.
                dialog.target = closeView;
                closeView.setOnClickListener(dialog);
                RecyclerView recyclerView = (RecyclerView) dialog.findView(R.id.rcvAlert);
                TextFormatter.setupDialog(dialog);
                LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                Activity dlgActivity = dialog.activity;
                // Same bottom-sheet setup as action 14, but with a PrivacyDialog and a JiriAdapter
                // created with type 13, and the payload must be an ArrayList.
                JiriAdapter rcvAdapter = new JiriAdapter(dialog, dlgActivity, 13);
                recyclerView.setAdapter(rcvAdapter);
                ArrayList alt = (ArrayList) payload;
                rcvAdapter.setItems(alt);
                dialog.create().show();
                return;
            }
            case 17: {
                WeatherAdViewHolder holder = (WeatherAdViewHolder) target;
                // Same login and VIP gate as action 15, with the activity reached through the
                // adapter's owner.
                int userid = AppSettings.instance.getLoginId();
                WeatherAdAdapter adapterhome = holder.adapter;
                if (userid != 0) {
                    if (TimeAndVipUtil.isFreeActivation()) {
                        AdNavigator.openAdAction(adapterhome.owner.activity, (RespAd.AdMsg) payload);
                        return;
                    } else {
                        Activity mactivity = adapterhome.owner.activity;
                        VipPayDialog2 dialog = new VipPayDialog2((androidx.fragment.app.FragmentActivity) mactivity, 0);
                        dialog.create().show();
                        return;
                    }
                }
                adapterhome.owner.startActivity(new Intent(adapterhome.owner.activity, AcLogin.class));
                return;
            }
            default: {
                ToolGridAdapter host = (ToolGridAdapter) target;
                AdNavigator.openAdAction(host.holder.activity, (RespAd.AdMsg) payload);
                return;
            }
        }
    }

    /**
     * Always sets action 12 so the keyword adapter and DayItem match the casts in that branch. The
     * int argument is not stored.
     */
    public MultiActionClickListener(NongDayKeywordAdapter target, DayItem payload, int i) {
        this.action = 12;
        this.target = target;
        this.payload = payload;
    }
}
