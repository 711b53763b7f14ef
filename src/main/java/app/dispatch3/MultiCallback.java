/*
 * Routes callbacks from many screens through one object: the constructor stores an integer kind
 * and a target, and each interface method switches on kind (or assumes one fixed case) and casts
 * target to the screen or holder that case expects. The cases cover network results for recharge
 * records, point exchanges, home events and ad tabs; paging a three-grid month calendar; date
 * pickers; registration form checks; permission results; ContentInfo builder calls; and a network
 * cache file writer. Call order matters only within a screen: onSelectionChanged must store the
 * swipe direction before onRefresh reads it. Pairing a kind with a target of another type makes
 * the cast throw ClassCastException.
 */
package app.dispatch3;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.v_2;
import androidx.camera.camera2.internal.compat.w_2;
import androidx.camera.camera2.internal.compat.x_2;
import androidx.viewpager2.widget.ViewPager2;

import app.almanac2.ClickHandler;
import app.almanac2.VipDayViewHolder;
import app.anim.AnimConfig;
import app.base.LoadingDialog;
import app.calendar.CalendarDay;
import app.calendar.CalendarUtils;
import app.calendar.DaoCalendarAdapter;
import app.calendar.FoCalendarAdapter;
import app.calendar.OnCalendarListener;
import callback.ResultCallback;
import app.camera.CommonHelpers;
import app.cameracompat.CameraDeviceBaseImpl;
import compat.ColorCompat;
import app.compat.ViewCommand;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import app.dispatch.DispatchCallback;
import app.main.Dispatcher;
import error.ErrorInfo;
import app.pager.PagerAccessibility;
import app.picker.PickerCallback;
import prefs.PreferenceStore;
import settings.AppSettings;
import app.ui2.TextFormatter;
import app.ui4.ActionCallback;
import app.ui4.CancelableCallback;
import app.ui4.DataCallback;
import app.ui4.DateTimeListener;
import app.ui4.OnDateTimeSetListener;
import app.view.ContentInfoBuilder;
import app.view.ContentInfoHelper;
import app.view.ContentInfoHolder;
import app.work.migration.ToastUtil;

import bazi.ShareTextBuilder;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespEventBean;
import com.galbetia.wnl.model.resp.RespPointConvert;
import com.galbetia.wnl.model.resp.RespRechargeList;
import com.galbetia.wnl.astrology.ui.AcAbout2;
import com.galbetia.wnl.astrology.ui.AcEventAdd;
import com.galbetia.wnl.astrology.ui.AcFamilyAdd;
import com.galbetia.wnl.astrology.ui.AcHomeN;
import com.galbetia.wnl.astrology.ui.AcLuoPan;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.astrology.ui.AcRechargeRecord;
import com.galbetia.wnl.astrology.ui.AcRegister2;
import com.galbetia.wnl.astrology.ui.AddFriendClickListener;
import com.galbetia.wnl.astrology.ui.AdSearchFragment;
import com.galbetia.wnl.astrology.ui.AdTabFragment;
import com.galbetia.wnl.astrology.ui.ComplexColorHolder;
import com.galbetia.wnl.astrology.ui.EventAddRunnable;
import com.galbetia.wnl.astrology.ui.EventDetailClickListener;
import com.galbetia.wnl.astrology.ui.FraEventList;
import com.galbetia.wnl.astrology.ui.HabitEditClickListener;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment;
import com.galbetia.wnl.astrology.ui.HomeCalendarFragment2;
import com.galbetia.wnl.astrology.ui.HomeEventFragment;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.IntegralFragment;
import com.galbetia.wnl.astrology.ui.SignCallback3;
import com.galbetia.wnl.astrology.ui.ArchiveClickListener;
import com.galbetia.wnl.astrology.ui.ToolMenuClickListener;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.CameraHelper;
import com.galbetia.almanac.util.CameraSurfaceListener;
import com.galbetia.almanac.util.DateUtils;
import com.galbetia.almanac.util.OnChangedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One instance serves a single purpose, chosen by kind. A method that ignores kind, such as
 * onCancel, perform or onDateTimeSet, still needs target to be the type it casts to. Every method
 * that touches target therefore relies on the constructor call that created this instance.
 */
public final class MultiCallback implements ViewCommand,
        ContentInfoBuilder,
        ActionCallback,
        OnPermissionCallback,
        CancelableCallback,
        DataCallback,
        OnDateTimeSetListener,
        ResultCallback,
        DateTimeListener,
        OnChangedListener,
        PickerCallback,
        OnCalendarListener, app.ui4.TimeSelectListener, app.tabs.FirstDayListener {

    /**
     * Fixed at construction. The switches test for 6, 8, 9, 11, 12, 15, 16, 18, 21, 24 and 28, and
     * the constructors set 2 and 4. Any other value falls into the default branch of each switch,
     * so that branch's target type applies to all unlisted kinds.
     */
    public final int kind;
    /**
     * Left mutable because getAnimConfig fills it lazily. Every other method only reads it and
     * casts it to the type its case expects.
     */
    public Object target;

    /**
     * Leaves target null. Methods that dereference target fail until it is set, except
     * getAnimConfig, which creates and stores its own value when target is null.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The general form used by most cases. target is the screen, fragment, listener or holder that
     * the matching switch branch casts to and mutates.
     */
    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Chooses a camera device wrapper by platform level: 28 and up, 24 to 27, exactly 23, and
     * below 23. Only the first branch rejects a null device, through requireNonNull, and it passes
     * null where the others pass the handler wrapped in an ActionDispatcher of kind 2.
     */
    public MultiCallback(CameraDevice device, Handler handler) {
        kind = 2;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            target = new x_2(Objects.requireNonNull(device), null);
        } else if (sdk >= 24) {
            target = new w_2(device, new ActionDispatcher(2, handler));
        } else if (sdk >= 23) {
            target = new v_2(device, new ActionDispatcher(2, handler));
        } else {
            target = new CameraDeviceBaseImpl(device, new ActionDispatcher(2, handler));
        }
    }

    /**
     * Kind 4 instances hold the builder made by ContentInfoHelper. setFlags, setExtras, setLinkUri
     * and buildContentInfo all cast target to ContentInfo.Builder, so those calls only work on
     * objects built here.
     */
    public MultiCallback(ClipData data, int source) {
        kind = 4;
        target = ContentInfoHelper.newBuilder(data, source);
    }

    /**
     * Handles a successful network reply. The runtime type of result must match the case:
     * RespRechargeList for 15, RespPointConvert for 28, RespEventBean for 21 and RespAd for the
     * default branch.
     */
    @Override
    public void onSuccess(Object result) {
        switch (kind) {

            case 15:
                // The null and isFinishing check comes first so that no view of a closing activity
                // is touched. After it, the loading indicator and pull-to-refresh spinner are
                // stopped on every outcome.
                AcRechargeRecord self = (AcRechargeRecord) target;
                if (self == null || self.isFinishing()) {
                    return;
                }
                self.hideLoading();
                self.refreshLayout.setRefreshing(false);
                self.rechargeList = (RespRechargeList) result;
                // Three outcomes: a non-empty record list is shown; an empty or null list shows
                // the "no recharge records yet" text; a null reply or a false isResult shows the
                // "service error, try again later" text. In the two failure outcomes the list view
                // is hidden and the error layout shown.
                if (self.rechargeList != null) {
                    if (self.rechargeList.isResult()) {
                        self.records = self.rechargeList.getDataList();
                        if (self.records != null && self.records.size() > 0) {
                            self.netErrorLayout.setVisibility(View.GONE);
                            self.listView.setVisibility(View.VISIBLE);
                            // The adapter's list field is replaced directly rather than copied, so
                            // the adapter and the activity share the same list object after this
                            // line.
                            self.adapter.list = self.records;
                            self.adapter.notifyDataSetChanged();
                        } else {
                            self.netErrorLayout.setVisibility(View.VISIBLE);
                            self.listView.setVisibility(View.GONE);
                            self.loadingView.setText("暂没有充值记录");
                        }
                    } else {
                        self.netErrorLayout.setVisibility(View.VISIBLE);
                        self.listView.setVisibility(View.GONE);
                        self.loadingView.setText("服务出错,请稍后重试");
                    }
                } else {
                    self.netErrorLayout.setVisibility(View.VISIBLE);
                    self.listView.setVisibility(View.GONE);
                    self.loadingView.setText("服务出错,请稍后重试");
                }
                break;
            case 28:
                androidx.emoji2.text.ValueTask holder = (androidx.emoji2.text.ValueTask) target;
                // Kind 28 reaches the fragment through the holder's owner field. It returns early
                // when the fragment is detached (getActivity is null) or its activity is
                // finishing, before any view is touched.
                if (((IntegralFragment)holder.owner).getActivity() == null || ((IntegralFragment)holder.owner).getActivity().isFinishing()) {
                    return;
                }
                ((IntegralFragment)holder.owner).endRequest();
                ((IntegralFragment)holder.owner).swipeRefresh.setRefreshing(false);
                ((IntegralFragment)holder.owner).pointConvert = (RespPointConvert) result;
                // Only a successful reply with at least one entry fills the adapter. A null reply,
                // a false isResult and an empty list all end in the same visible error layout with
                // the "no exchange records" text.
                if (((IntegralFragment)holder.owner).pointConvert != null) {
                    if (((IntegralFragment)holder.owner).pointConvert.isResult()) {
                        if( ((IntegralFragment)holder.owner).pointConvert.getDataList() != null && ((IntegralFragment)holder.owner).pointConvert.getDataList().size() > 0) {
                            ((IntegralFragment)holder.owner).adapter.setItems(((IntegralFragment)holder.owner).pointConvert.getDataList());
                            ((IntegralFragment)holder.owner).netErrorLayout.setVisibility(View.GONE);
                        } else{
                            ((IntegralFragment)holder.owner).netErrorLayout.setVisibility(View.VISIBLE);
                            ((IntegralFragment)holder.owner).loadingText.setText("暂无兑换记录");
                        }
                    } else {
                        ((IntegralFragment)holder.owner).netErrorLayout.setVisibility(View.VISIBLE);
                        ((IntegralFragment)holder.owner).loadingText.setText("暂无兑换记录");
                    }
                } else {
                    ((IntegralFragment)holder.owner).netErrorLayout.setVisibility(View.VISIBLE);
                    ((IntegralFragment)holder.owner).loadingText.setText("暂无兑换记录");
                }
                break;

            case 21:
                // Kind 21 checks only the fragment's activity field. The target itself is assumed
                // non-null.
                HomeEventFragment self21 = (HomeEventFragment) target;

                if (self21.activity == null || self21.activity.isFinishing()) {
                    return;
                }
                // Pipeline: every bean is copied through DateUtils.getNewEventBean into hotList;
                // the copies are bucketed by notetype 1 to 4 (other notetypes are dropped); each
                // bucket is sorted and cut to two entries; bucket 4 is drawn as rows here, and
                // buckets 1 to 3 go to fillEvents.
                self21.respEvent = (RespEventBean) result;
                if (self21.respEvent != null) {
                    if (self21.respEvent.isResult()) {
                        self21.birthList = self21.respEvent.getDataList();
                        if (self21.birthList != null && self21.birthList.size() > 0) {
                            // The four buckets are replaced with fresh lists on every reply, so
                            // entries from an earlier reply never carry over.
                            self21.jishiList = new ArrayList<>();
                            self21.restDayList = new ArrayList<>();
                            self21.jieqiList = new ArrayList<>();
                            self21.jiejiariList = new ArrayList<>();
                            self21.hotList = new ArrayList<>();
                            for (EventBean bean : (ArrayList<EventBean>) self21.birthList) {
                                EventBean eventBean = DateUtils.getNewEventBean(bean);
                                self21.hotList.add(eventBean);
                            }
                            // Bucketing reads the converted copies in hotList, not the raw reply
                            // beans, so the notetype checked is the one after getNewEventBean.
                            for (EventBean bean : (ArrayList<EventBean>) self21.hotList) {
                                if (bean.getNotetype() == 1) {
                                    self21.jishiList.add(bean);
                                } else if (bean.getNotetype() == 2) {
                                    self21.restDayList.add(bean);
                                } else if (bean.getNotetype() == 3) {
                                    self21.jieqiList.add(bean);
                                } else if (bean.getNotetype() == 4) {
                                    self21.jiejiariList.add(bean);
                                }
                            }
                            // Buckets 1 to 3 go through getCountSort with argument 0. Bucket 4
                            // goes through getEdateSort with argument 1. The order each produces
                            // decides which two entries survive the cut below.
                            self21.jishiList = DateUtils.getCountSort(self21.jishiList, 0);
                            self21.restDayList = DateUtils.getCountSort(self21.restDayList, 0);
                            self21.jieqiList = DateUtils.getCountSort(self21.jieqiList, 0);
                            self21.jiejiariList = DateUtils.getEdateSort(self21.jiejiariList, 1);

                            // Keeps the first two entries after sorting. For example, five sorted
                            // entries become entries 0 and 1. Copying the subList view into a new
                            // ArrayList leaves a standalone list that does not depend on the
                            // longer list behind it.
                            if (self21.jishiList != null && self21.jishiList.size() > 2) {
                                List<EventBean> sublist = self21.jishiList.subList(0, 2);
                                self21.jishiList = new ArrayList<>(sublist);
                            }
                            if (self21.restDayList != null && self21.restDayList.size() > 2) {
                                List<EventBean> sublist = self21.restDayList.subList(0, 2);
                                self21.restDayList = new ArrayList<>(sublist);
                            }
                            if (self21.jieqiList != null && self21.jieqiList.size() > 2) {
                                List<EventBean> sublist = self21.jieqiList.subList(0, 2);
                                self21.jieqiList = new ArrayList(sublist);
                            }


                            if (self21.jiejiariList != null && self21.jiejiariList.size() > 2) {
                                List<EventBean> sublist =  self21.jiejiariList.subList(0, 2);
                                self21.jiejiariList = new ArrayList(sublist);
                            }
                            ArrayList<EventBean> event = self21.jiejiariList;
                            // 显示界面
                            self21.jishiLayout.removeAllViews();
                            if (event != null && event.size() > 0) {
                                self21.jishiText.setVisibility(View.GONE);
                                for (EventBean eventBean : event) {
                                    // Each bucket-4 entry gets its own inflated row with the
                                    // delete button hidden. The row is inflated without a parent
                                    // and attached at the end of the loop body.
                                    View view = self21.getLayoutInflater().inflate(R.layout.list_item_jishi, null);
                                    LinearLayout llItem = view.findViewById(R.id.llItem);
                                    llItem.setBackgroundColor(ColorCompat.getColor(self21.getContext(), R.color.white));
                                    TextView tvNian = view.findViewById(R.id.tvNian);
                                    TextView tvDay = view.findViewById(R.id.tvDay);
                                    TextView tvWeek = view.findViewById(R.id.tvWeek);
                                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                                    TextView tvContent = view.findViewById(R.id.tvContent);
                                    ImageView btnDelete = view.findViewById(R.id.btnDelete);
                                    btnDelete.setVisibility(View.GONE);
                                    tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                                    // Tapping the row opens the event detail through
                                    // EventDetailClickListener, given this fragment, the bean and
                                    // the constant 1.
                                    llItem.setOnClickListener(new EventDetailClickListener(self21, eventBean,1));
                                    String edate = eventBean.getEdate();
                                    if (!TextUtils.isEmpty(edate)) {
                                        // edate must hold at least three dash-separated numbers
                                        // for year, month and day. With fewer parts the three date
                                        // views keep their layout text. A non-numeric part makes
                                        // Integer.parseInt throw NumberFormatException.
                                        String[] times = edate.split("-");
                                        if (times != null && times.length > 2) {
                                            com.nlf.calendar.Solar lundar = new com.nlf.calendar.Solar(Integer.parseInt(times[0]), Integer.parseInt(times[1]), Integer.parseInt(times[2]));
                                            int month = lundar.getMonth();
                                            // The header shows the year and month joined by a dot
                                            // without zero padding, the day number alone, and "星期"
                                            // followed by the weekday in Chinese, all read back
                                            // from the Solar object.
                                            tvNian.setText(lundar.getYear() + "." + month);
                                            tvDay.setText(lundar.getDay() + "");
                                            tvWeek.setText("星期" + lundar.getWeekInChinese());
                                        }
                                    }
                                    tvTitle.setText(eventBean.getNoteinfo());
                                    // The remark line appears only when the remark is non-empty.
                                    // Otherwise it is hidden, so rows without a remark lose that
                                    // line.
                                    if (!TextUtils.isEmpty(eventBean.getRemark())) {
                                        tvContent.setVisibility(View.VISIBLE);
                                        tvContent.setText(eventBean.getRemark());
                                    } else {
                                        tvContent.setVisibility(View.GONE);
                                    }
                                    self21.jishiLayout.addView(view);
                                }
                            } else {
                                // With no bucket-4 entries, a placeholder text is shown instead,
                                // and tapping it is wired to ToolMenuClickListener with the
                                // constant 6.
                                self21.jishiText.setVisibility(View.VISIBLE);
                                self21.jishiText.setOnClickListener(new ToolMenuClickListener(self21, 6));
                            }
                            // Merges buckets 1, 2 and 3 in that order, at most two each, so at
                            // most six entries reach fillEvents. When all three are empty,
                            // fillEvents is not called on this path.
                            ArrayList<EventBean> eventBeans = new ArrayList<>();
                            eventBeans.addAll(self21.jishiList);
                            eventBeans.addAll(self21.restDayList);
                            eventBeans.addAll(self21.jieqiList);
                            if (eventBeans.size() > 0) {
                                HomeEventFragment.fillEvents(self21, eventBeans);
                            }
                        } else {
                            // An empty event list, a false isResult and a null reply all call
                            // fillEvents with null.
                            HomeEventFragment.fillEvents(self21, null);
                        }
                    } else {
                        HomeEventFragment.fillEvents(self21, null);
                    }
                } else {
                    HomeEventFragment.fillEvents(self21, null);
                }
                break;
            default:
                // The default case is the ad-tab fragment. Nothing happens unless isReady is true,
                // and loaded is set only inside that check.
                AdTabFragment self22 = (AdTabFragment) target;
                if (self22.isReady()) {
                    RespAd adResult = (RespAd) result;
                    // On a null or failed reply, a single tab is built with createAdMsg(1, "黄历",
                    // "黄历"), so the tab strip always has at least one entry. On success, a null
                    // data list becomes an empty list.
                    if (adResult == null || !adResult.isResult()) {
                        ArrayList emptyAds = new ArrayList<>(1);
                        emptyAds.add(AdTabFragment.createAdMsg(1, "黄历", "黄历"));
                        self22.setupTabs(emptyAds);
                    } else {
                        self22.setupTabs(
                            adResult.getDataList() != null ? adResult.getDataList() : new ArrayList<>()
                        );
                    }
                    self22.loaded = true;
                }
                break;
        }

    }

    /**
     * Failure paths mirror the failure branches of onSuccess for the same kinds. The error layouts
     * and texts match, so a transport error and an unsuccessful reply look the same on screen.
     */
    @Override
    public void onError(ErrorInfo errorInfo) {

        switch (kind) {
            case 15:
                AcRechargeRecord self15 = (AcRechargeRecord) target;
                self15.hideLoading();
                self15.refreshLayout.setRefreshing(false);
                self15.netErrorLayout.setVisibility(View.VISIBLE);
                self15.listView.setVisibility(View.GONE);
                self15.loadingView.setText("服务出错,请稍后重试");
                break;
            case 21:
                HomeEventFragment self21 = (HomeEventFragment) target;
                // Kind 21 ends its request state and clears the event area through fillEvents with
                // null.
                self21.endRequest();
                HomeEventFragment.fillEvents(self21, null);
                break;
            case 28:
                androidx.emoji2.text.ValueTask holder = (androidx.emoji2.text.ValueTask) target;
                ((IntegralFragment)holder.owner).endRequest();
                ((IntegralFragment)holder.owner).netErrorLayout.setVisibility(View.VISIBLE);
                ((IntegralFragment)holder.owner).loadingText.setText("暂无兑换记录");
                // swipeRefresh is null-checked here before the spinner is stopped.
                if (((IntegralFragment)holder.owner).swipeRefresh != null) {
                    ((IntegralFragment)holder.owner).swipeRefresh.setRefreshing(false);
                }
                break;

            default:
                AdTabFragment self22 = (AdTabFragment) target;
                // Builds the same single fallback tab as a failed reply in onSuccess, and sets
                // loaded only when the fragment is ready.
                if (self22.isReady()) {
                    ArrayList emptyAds = new ArrayList<>(1);
                    emptyAds.add(AdTabFragment.createAdMsg(1, "黄历", "黄历"));
                    self22.setupTabs(emptyAds);
                    self22.loaded = true;
                }
                break;
        }

    }

    @Override
    public void setFlags(int flags) {
        // Forwards the flags to ContentInfoHelper for the builder held since construction. Kind 4
        // instances only.
        ContentInfoHelper.setFlags((ContentInfo.Builder) target, flags);
    }

    @Override
    public void setLifeTotalAge(Number number) {
        // Target is an ArchiveClickListener, and the age goes to its fragment. Number.intValue
        // drops any fraction, so a Double of 80.9 is stored as 80.
        ArchiveClickListener self = (ArchiveClickListener) target;
        self.fragment.ageYears = number.intValue();
        PreferenceStore settings = AppSettings.instance;
        // The fragment field is set first, and that same value is stored under the "LifeTotalAge"
        // preference key. updateLifeStats then runs with the new age already in place.
        Integer val = self.fragment.ageYears;
        Dispatcher dispatcher = settings.target;
        dispatcher.putPreference(val, "LifeTotalAge");
        self.fragment.updateLifeStats();
    }

    @Override
    public void setExtras(Bundle extras) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) target, extras);
    }

    @Override
    public void onConfirm(){
        // Kind 11 reloads habits on the listener's activity, kind 16 runs the registration form,
        // and any other kind treats target as an AddFriendClickListener and reloads through its
        // fragment.
        if(kind == 11){
            ((HabitEditClickListener) target).activity.loadHabits();
        }
        else if(kind == 16){
            AcRegister2 self16 = (AcRegister2) target;

            // The button is made focusable and restyled before validation, so it looks active even
            // when a check below fails.
            self16.loginButton.setFocusable(true);
            self16.loginButton.setBackgroundResource(R.drawable.setbtn01);
            self16.loginButton.setTintColor(R.color.theme_color_primary);

            // All three inputs are trimmed, so input made only of spaces counts as empty.
            String user =  self16.usernameEdit.getText().toString().trim();
            String password =  self16.passwordEdit.getText().toString().trim();
            String email =  self16.emailEdit.getText().toString().trim();
            // Checks run in order and stop at the first failure, which shows one toast: username
            // empty, password empty, password not purely ASCII letters or digits, email empty,
            // email malformed. register is called only when every check passes. A password "ab 12"
            // fails the letter-or-digit check because of the inner space.
            if(user.equals("")){
                ToastUtil.show("请输入用户名");
            }
            else if(password.equals("")){
                ToastUtil.show("请输入密码");
            }
            else if(!password.matches("^[A-Za-z0-9]+$")){
                ToastUtil.show("密码为数字或者字母");
            }
            else if(email.equals("")){
                ToastUtil.show("请输入邮箱");
            }
            else if(!email.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")){
                ToastUtil.show("请输入正确的邮箱");
            }
            else{
                self16.register(user, password, email);
            }
        }
        else {
            ((AddFriendClickListener) target).fragment.loadHabits();
        }


    }

    @Override
    public void onCancel(){

        // Casts to AcRegister2 whatever the kind, then switches the button back to not focusable
        // with the plain background.
        AcRegister2 self16 = (AcRegister2) target;
        self16.loginButton.setFocusable(false);
        self16.loginButton.setBackgroundResource(R.drawable.setbtn);
    }

    @Override
    public ContentInfoHolder buildContentInfo() {
        // Builds the ContentInfo from the stored builder and wraps it in an ActionDispatcher
        // inside a ContentInfoHolder. Each call builds a new ContentInfo from the builder's
        // current state.
        return new ContentInfoHolder(new ActionDispatcher(((ContentInfo.Builder) target).build()));
    }

    @Override
    public void onSelectionChanged(boolean forward) {
        // Stores the swipe direction that onRefresh reads next: true pages forward and false pages
        // back. Kind 24 writes HomeCalendarFragment2.dataLoaded, and any other kind writes
        // HomeCalendarFragment.isRefreshing.
        switch (kind) {
            case 24:
                ((HomeCalendarFragment2) target).dataLoaded = forward;
                break;
            default:
                ((HomeCalendarFragment) target).isRefreshing = forward;
                break;
        }
    }

    @Override
    public void onRefresh() {
        // counting starts at -1 so the selected position lands on the chosen day
        int i = -1;
        // The calendar group holds three GridViews with the shown month in the middle. Paging
        // forward moves the left grid to the right end and refills it with the month after the new
        // offset. Paging back moves the right grid to the front and refills it with the month
        // before. The three grids are reused, never inflated again.
        switch (kind) {
            case 24:
                HomeCalendarFragment2 self = (HomeCalendarFragment2) target;
                // pendingRefresh means a day was already chosen. Its date is read from dayList at
                // index lastYear and carried to the new page, and the middle grid's highlight is
                // recomputed. Without it, the new page selects day 1.
                if (self.pendingRefresh) {
                    if (self.dataLoaded) {
                        self.monthOffset++;
                        // shiftByCycle is asked for the year part and then the month part of the
                        // page at monthOffset, counted from the stored year and month. Both values
                        // feed the header and the selected date.
                        int yearIdx = CalendarUtils.shiftByCycle(self.monthOffset, self.year, self.month, "year");
                        int monthIdx = CalendarUtils.shiftByCycle(self.monthOffset, self.year, self.month, "month");
                        self.timeText.setText(String.format(self.yearMonthFormat, yearIdx, monthIdx));
                        String monthKey = String.format(self.monthDayFormat, monthIdx, 1);
                        int firstDay = 1;
                        if (self.dayList != null) {
                            firstDay = ((CalendarDay)self.dayList.get(self.lastYear)).getDate();
                        }
                        // The today marker is hidden only when monthOffset equals 498 and the
                        // carried day equals AppUtils.getTodayDay(). Any other combination shows
                        // it.
                        if (self.monthOffset != 498 || firstDay != Integer.parseInt(AppUtils.getTodayDay())) {
                            self.todayMark.setVisibility(View.VISIBLE);
                        } else {
                            self.todayMark.setVisibility(View.GONE);
                        }
                        self.selectedDate = String.format(self.dateFormat, yearIdx, monthIdx, firstDay).toString();
                        self.updateDate(self.selectedDate);
                        GridView currentMonth = (GridView)self.threeGroup.getChildAt(0);
                        // Removing index 0 and adding it at 2 makes the old middle grid index 0
                        // and the old right grid index 1, so the month just paged to sits in the
                        // middle.
                        self.threeGroup.removeViewAt(0);
                        self.threeGroup.addView(currentMonth, 2);
                        self.fillMonthGrid(currentMonth, self.monthOffset + 1, 1);
                        GridView weekGrid = (GridView)self.threeGroup.getChildAt(1);
                        DaoCalendarAdapter adapter = (DaoCalendarAdapter)weekGrid.getAdapter();
                        // i ends as the count of leading days outside this month, minus one. For
                        // example, with three leading days i is 2, day 1 is at index 3, and a
                        // carried day 5 gives selectedPosition 7, which is that day's cell.
                        Iterator<CalendarDay> it = adapter.days.iterator();
                        while (it.hasNext()) {
                            CalendarDay day = it.next();
                            if (!day.isThisMonth()) {
                                i++;
                            } else {
                                break;
                            }
                        }
                        adapter.selectedPosition = i + firstDay;
                        adapter.notifyDataSetChanged();
                    } else {
                        self.monthOffset--;
                        int yearIdx = CalendarUtils.shiftByCycle(self.monthOffset, self.year, self.month, "year");
                        int monthIdx = CalendarUtils.shiftByCycle(self.monthOffset, self.year, self.month, "month");
                        self.timeText.setText(String.format(self.yearMonthFormat, yearIdx, monthIdx));
                        String monthKey = String.format(self.monthDayFormat, monthIdx, 1);
                        int firstDay = 1;
                        if (self.dayList != null) {
                            firstDay = ((CalendarDay)self.dayList.get(self.lastYear)).getDate();
                        }
                        if (self.monthOffset != 498 || firstDay != Integer.parseInt(AppUtils.getTodayDay())) {
                            self.todayMark.setVisibility(View.VISIBLE);
                        } else {
                            self.todayMark.setVisibility(View.GONE);
                        }
                        self.selectedDate = String.format(self.dateFormat, yearIdx, monthIdx, firstDay).toString();
                        self.updateDate(self.selectedDate);
                        GridView nextMonth = (GridView)self.threeGroup.getChildAt(2);
                        // Mirror of the forward case: the right grid moves to the front and is
                        // refilled one month before the new offset, and the old left grid becomes
                        // the middle.
                        self.threeGroup.removeViewAt(2);
                        self.threeGroup.addView(nextMonth, 0);
                        self.fillMonthGrid(nextMonth, self.monthOffset - 1, 1);
                        GridView weekGrid = (GridView)self.threeGroup.getChildAt(1);
                        DaoCalendarAdapter adapter = (DaoCalendarAdapter)weekGrid.getAdapter();
                        Iterator<CalendarDay> it = adapter.days.iterator();
                        while (it.hasNext()) {
                            CalendarDay day = it.next();
                            if (!day.isThisMonth()) {
                                i++;
                            } else {
                                break;
                            }
                        }
                        adapter.selectedPosition = i + firstDay;
                        adapter.notifyDataSetChanged();
                    }
                } else if (self.dataLoaded) {
                    self.monthOffset++;
                    int yearIdx = CalendarUtils.shiftByCycle(self.monthOffset, self.year, self.month, "year");
                    int monthIdx = CalendarUtils.shiftByCycle(self.monthOffset, self.year, self.month, "month");
                    self.timeText.setText(String.format(self.yearMonthFormat, yearIdx, monthIdx));
                    String monthKey = String.format(self.monthDayFormat, monthIdx, 1);
                    int firstDay = 1;
                    // firstDay is always 1 in this branch, so the marker is hidden only when
                    // monthOffset is 498 and today is the 1st. In that case todayDate is used as
                    // the selection instead of the formatted string.
                    if (self.monthOffset == 498 && firstDay == Integer.parseInt(AppUtils.getTodayDay())) {
                        self.todayMark.setVisibility(View.GONE);
                        self.selectedDate = self.todayDate;
                        self.updateDate(self.selectedDate);
                    } else {
                        self.todayMark.setVisibility(View.VISIBLE);
                        self.selectedDate = String.format(self.dateFormat, yearIdx, monthIdx, firstDay).toString();
                        self.updateDate(self.selectedDate);
                    }
                    GridView currentMonth = (GridView)self.threeGroup.getChildAt(0);
                    self.threeGroup.removeViewAt(0);
                    self.threeGroup.addView(currentMonth, 2);
                    self.fillMonthGrid(currentMonth, self.monthOffset + 1, 1);
                } else {
                    self.monthOffset--;
                    int yearIdx = CalendarUtils.shiftByCycle(self.monthOffset, self.year, self.month, "year");
                    int monthIdx = CalendarUtils.shiftByCycle(self.monthOffset, self.year, self.month, "month");
                    self.timeText.setText(String.format(self.yearMonthFormat, yearIdx, monthIdx));
                    String monthKey = String.format(self.monthDayFormat, monthIdx, 1);
                    int firstDay = 1;
                    if (self.monthOffset == 498 && firstDay == Integer.parseInt(AppUtils.getTodayDay())) {
                        self.todayMark.setVisibility(View.GONE);
                        self.selectedDate = self.todayDate;
                        self.updateDate(self.selectedDate);
                    } else {
                        self.todayMark.setVisibility(View.VISIBLE);
                        self.selectedDate = String.format(self.dateFormat, yearIdx, monthIdx, firstDay).toString();
                        self.updateDate(self.selectedDate);
                    }
                    GridView nextMonth = (GridView)self.threeGroup.getChildAt(2);
                    self.threeGroup.removeViewAt(2);
                    self.threeGroup.addView(nextMonth, 0);
                    self.fillMonthGrid(nextMonth, self.monthOffset - 1, 1);
                }
                // After any branch, the height is resized to the new middle grid. pendingRefresh
                // is cleared and lastYear reset to 0, so the next swipe without a fresh choice
                // lands on day 1.
                self.resizeCalendarGrid();
                self.pendingRefresh = false;
                self.lastYear = 0;
                break;

            default:
                // Same paging algorithm for HomeCalendarFragment under its own field names:
                // unusedH is the pending flag, unusedZ the index into unusedList, displayIndex the
                // page offset, isRefreshing the direction, and defaultDate the today selection.
                HomeCalendarFragment self0 = (HomeCalendarFragment) target;
                if (self0.unusedH) {
                    if (self0.isRefreshing) {
                        self0.displayIndex++;
                        int yearIdx = CalendarUtils.shiftByCycle(self0.displayIndex, self0.currentYear, self0.currentMonth, "year");
                        int monthIdx = CalendarUtils.shiftByCycle(self0.displayIndex, self0.currentYear, self0.currentMonth, "month");
                        self0.tvTime.setText(String.format(self0.yearMonthFormat, yearIdx, monthIdx));
                        String monthKey = String.format(self0.monthDayFormat, monthIdx, 1);
                        int firstDay = 1;
                        if (self0.unusedList != null) {
                            firstDay = ((CalendarDay)self0.unusedList.get(self0.unusedZ)).getDate();
                        }
                        // The marker is hidden only when displayIndex equals 498 and the carried
                        // day equals today's day number.
                        if (self0.displayIndex != 498 || firstDay != Integer.parseInt(AppUtils.getTodayDay())) {
                            self0.todayImage.setVisibility(View.VISIBLE);
                        } else {
                            self0.todayImage.setVisibility(View.GONE);
                        }
                        self0.selectedDate = String.format(self0.ymdFormat, yearIdx, monthIdx, firstDay).toString();
                        self0.fetchDayInfo(self0.selectedDate);
                        GridView currentMonth = (GridView)self0.calendarGroup.getChildAt(0);
                        self0.calendarGroup.removeViewAt(0);
                        self0.calendarGroup.addView(currentMonth, 2);
                        self0.bindMonthGrid(currentMonth, self0.displayIndex + 1, 1);
                        GridView weekGrid = (GridView)self0.calendarGroup.getChildAt(1);
                        FoCalendarAdapter adapter = (FoCalendarAdapter)weekGrid.getAdapter();
                        Iterator<CalendarDay> it = adapter.days.iterator();
                        while (it.hasNext()) {
                            CalendarDay day = it.next();
                            if (!day.isThisMonth()) {
                                i++;
                            } else {
                                break;
                            }
                        }
                        adapter.selectedPosition = i + firstDay;
                        adapter.notifyDataSetChanged();
                    } else {
                        self0.displayIndex--;
                        int yearIdx = CalendarUtils.shiftByCycle(self0.displayIndex, self0.currentYear, self0.currentMonth, "year");
                        int monthIdx = CalendarUtils.shiftByCycle(self0.displayIndex, self0.currentYear, self0.currentMonth, "month");
                        self0.tvTime.setText(String.format(self0.yearMonthFormat, yearIdx, monthIdx));
                        String monthKey = String.format(self0.monthDayFormat, monthIdx, 1);
                        int firstDay = 1;
                        if (self0.unusedList != null) {
                            firstDay = ((CalendarDay)self0.unusedList.get(self0.unusedZ)).getDate();
                        }
                        if (self0.displayIndex != 498 || firstDay != Integer.parseInt(AppUtils.getTodayDay())) {
                            self0.todayImage.setVisibility(View.VISIBLE);
                        } else {
                            self0.todayImage.setVisibility(View.GONE);
                        }
                        self0.selectedDate = String.format(self0.ymdFormat, yearIdx, monthIdx, firstDay).toString();
                        self0.fetchDayInfo(self0.selectedDate);
                        GridView nextMonth = (GridView)self0.calendarGroup.getChildAt(2);
                        self0.calendarGroup.removeViewAt(2);
                        self0.calendarGroup.addView(nextMonth, 0);
                        // The front grid is refilled one month before the new displayIndex, so it
                        // holds the month shown after paging back again.
                        self0.bindMonthGrid(nextMonth, self0.displayIndex - 1, 1);
                        GridView weekGrid = (GridView)self0.calendarGroup.getChildAt(1);
                        FoCalendarAdapter adapter = (FoCalendarAdapter)weekGrid.getAdapter();
                        Iterator<CalendarDay> it = adapter.days.iterator();
                        while (it.hasNext()) {
                            CalendarDay day = it.next();
                            if (!day.isThisMonth()) {
                                i++;
                            } else {
                                break;
                            }
                        }
                        adapter.selectedPosition = i + firstDay;
                        adapter.notifyDataSetChanged();
                    }
                } else if (self0.isRefreshing) {
                    self0.displayIndex++;
                    int yearIdx = CalendarUtils.shiftByCycle(self0.displayIndex, self0.currentYear, self0.currentMonth, "year");
                    int monthIdx = CalendarUtils.shiftByCycle(self0.displayIndex, self0.currentYear, self0.currentMonth, "month");
                    self0.tvTime.setText(String.format(self0.yearMonthFormat, yearIdx, monthIdx));
                    String monthKey = String.format(self0.monthDayFormat, monthIdx, 1);
                    int firstDay = 1;
                    if (self0.displayIndex == 498 && firstDay == Integer.parseInt(AppUtils.getTodayDay())) {
                        self0.todayImage.setVisibility(View.GONE);
                        self0.selectedDate = self0.defaultDate;
                        self0.fetchDayInfo(self0.selectedDate);
                    } else {
                        self0.todayImage.setVisibility(View.VISIBLE);
                        self0.selectedDate = String.format(self0.ymdFormat, yearIdx, monthIdx, firstDay).toString();
                        self0.fetchDayInfo(self0.selectedDate);
                    }
                    GridView currentMonth = (GridView)self0.calendarGroup.getChildAt(0);
                    self0.calendarGroup.removeViewAt(0);
                    self0.calendarGroup.addView(currentMonth, 2);
                    self0.bindMonthGrid(currentMonth, self0.displayIndex + 1, 1);
                } else {
                    self0.displayIndex--;
                    int yearIdx = CalendarUtils.shiftByCycle(self0.displayIndex, self0.currentYear, self0.currentMonth, "year");
                    int monthIdx = CalendarUtils.shiftByCycle(self0.displayIndex, self0.currentYear, self0.currentMonth, "month");
                    self0.tvTime.setText(String.format(self0.yearMonthFormat, yearIdx, monthIdx));
                    String monthKey = String.format(self0.monthDayFormat, monthIdx, 1);
                    int firstDay = 1;
                    if (self0.displayIndex == 498 && firstDay == Integer.parseInt(AppUtils.getTodayDay())) {
                        self0.todayImage.setVisibility(View.GONE);
                        self0.selectedDate = self0.defaultDate;
                        self0.fetchDayInfo(self0.selectedDate);
                    } else {
                        self0.todayImage.setVisibility(View.VISIBLE);
                        self0.selectedDate = String.format(self0.ymdFormat, yearIdx, monthIdx, firstDay).toString();
                        self0.fetchDayInfo(self0.selectedDate);
                    }
                    GridView nextMonth = (GridView)self0.calendarGroup.getChildAt(2);
                    self0.calendarGroup.removeViewAt(2);
                    self0.calendarGroup.addView(nextMonth, 0);
                    self0.bindMonthGrid(nextMonth, self0.displayIndex - 1, 1);
                }
                // The same reset as the kind 24 branch: the height follows the new middle grid,
                // and the pending flag and index are cleared for the next swipe.
                self0.resizeGroupHeight();
                self0.unusedH = false;
                self0.unusedZ = 0;
                break;
        }
    }

    public AnimConfig getAnimConfig() {
        // Lazy: the first call on a null target builds a config that uses the picture library's
        // enter and exit animations for both the open and the back transitions, and keeps it in
        // target. Later calls return that same instance. A non-null target of another type makes
        // the cast throw.
        if ((AnimConfig) target == null) {
            int enterAnim = com.luck.picture.lib.R.anim.ps_anim_enter;
            int exitAnim = com.luck.picture.lib.R.anim.ps_anim_exit;
            AnimConfig config = new AnimConfig();
            config.enterAnim = enterAnim;
            config.exitAnim = exitAnim;
            config.popEnterAnim = enterAnim;
            config.popExitAnim = exitAnim;
            target = config;
        }
        return (AnimConfig) target;
    }

    @Override
    public void onDateSelected(LoadingDialog dialog,  String s) {
        switch (kind) {
            case 12:
                // The dialog is dismissed before the date is parsed, so a parse failure below
                // still leaves it closed.
                dialog.dismiss();
                AcHomeN acHomeN = (AcHomeN) target;
                acHomeN.selectedDate = s;
                // 解析选择的日期
                String[] parts = acHomeN.selectedDate.split("-");
                 acHomeN.pickedYear = Integer.parseInt(parts[0]);
                acHomeN.pickedMonth = Integer.parseInt(parts[1]);
                acHomeN.pickedDay = Integer.parseInt(parts[2]);

                int baseYear = CalendarUtils.shiftByCycle(
                    acHomeN.monthOffset,
                    acHomeN.year,
                    acHomeN.month,
                    "year"
                );
                int baseMonth = CalendarUtils.shiftByCycle(
                    acHomeN.monthOffset,
                    acHomeN.year,
                    acHomeN.month,
                    "month"
                );
                // The page offset moves by the month distance between the picked month and the
                // page now shown. For example, a picked year one above the base with picked month
                // 2 and base month 11 gives 12 plus 2 minus 11, so the offset moves three pages
                // forward.
                int diffMonths = (acHomeN.pickedYear - baseYear) * 12;
                int diffPages = acHomeN.pickedMonth - baseMonth + diffMonths;
                acHomeN.monthOffset += diffPages;

                // 更新头部日期显示
                int yearIdx = CalendarUtils.shiftByCycle(
                    acHomeN.monthOffset,
                    acHomeN.year,
                    acHomeN.month,
                    "year"
                );
                int monthIdx = CalendarUtils.shiftByCycle(
                    acHomeN.monthOffset,
                    acHomeN.year,
                    acHomeN.month,
                    "month"
                );
                // The header is re-derived from the new offset rather than from the picked fields,
                // so it shows whatever month shiftByCycle maps the offset to.
                acHomeN.tvTime.setText(String.format("%04d年%d月", yearIdx, monthIdx));
                String weekLabel = String.format("%02d-%02d", monthIdx, acHomeN.pickedDay);
                // On offset 498 the today label is hidden only when the picked day equals the
                // stored day. On any other offset it is shown.
                if (acHomeN.monthOffset == 498) {
                    if (acHomeN.day != acHomeN.pickedDay) {
                        acHomeN.tvToday.setVisibility(View.VISIBLE);
                    } else {
                        acHomeN.tvToday.setVisibility(View.GONE);
                    }
                } else {
                    acHomeN.tvToday.setVisibility(View.VISIBLE);
                }

                // 三段式日历更新
                GridView currentLeft = (GridView) acHomeN.threeGroup.getChildAt(0);
                GridView currentMid = (GridView) acHomeN.threeGroup.getChildAt(1);
                GridView currentRight = (GridView) acHomeN.threeGroup.getChildAt(2);
                // The middle grid is filled at once with the picked day highlighted. The side
                // grids are filled by SideMonthsFill with mode 3, posted to a new Handler on the
                // current thread's looper, so they update after this call returns.
                acHomeN.fillCalendarGrid(currentMid, acHomeN.monthOffset, acHomeN.pickedDay);
                new Handler().post(new androidx.work.impl.SideMonthsFill(this, currentLeft, currentRight, 3));
                acHomeN.adjustGridHeight();
                acHomeN.updateDate(acHomeN.selectedDate);
                break;
            default:
                // The default branch repeats the offset computation for HomeYijiFragment on
                // currentMonthIndex, and also shows a toast with the picked year and month.
                dialog.dismiss();
                 HomeYijiFragment homeYijiFragment = (HomeYijiFragment) target;
                homeYijiFragment.currentDate = s;
                String[] parts2 = homeYijiFragment.currentDate.split("-");
                homeYijiFragment.pickedYear = Integer.parseInt(parts2[0]);
                homeYijiFragment.pickedMonth = Integer.parseInt(parts2[1]);
                homeYijiFragment.pickedDay = Integer.parseInt(parts2[2]);
                ToastUtil.show("已选择：" + homeYijiFragment.pickedYear + "年" + homeYijiFragment.pickedMonth + "月");
                int baseYear2 = CalendarUtils.shiftByCycle(
                    homeYijiFragment.currentMonthIndex,
                    homeYijiFragment.currentYear,
                    homeYijiFragment.currentMonth,
                    "year"
                );
                int baseMonth2 = CalendarUtils.shiftByCycle(
                    homeYijiFragment.currentMonthIndex,
                    homeYijiFragment.currentYear,
                    homeYijiFragment.currentMonth,
                    "month"
                );
                int diffMonths2 = (homeYijiFragment.pickedYear - baseYear2) * 12;
                int diffPages2 = homeYijiFragment.pickedMonth - baseMonth2 + diffMonths2;
                homeYijiFragment.currentMonthIndex += diffPages2;

                // 更新头部日期显示
                int yearIdx2 = CalendarUtils.shiftByCycle(
                    homeYijiFragment.currentMonthIndex,
                    homeYijiFragment.currentYear,
                    homeYijiFragment.currentMonth,
                    "year"
                );
                int monthIdx2 = CalendarUtils.shiftByCycle(
                    homeYijiFragment.currentMonthIndex,
                    homeYijiFragment.currentYear,
                    homeYijiFragment.currentMonth,
                    "month"
                );
                homeYijiFragment.timeText.setText(String.format(homeYijiFragment.yearMonthFormat, yearIdx2, monthIdx2));
                // The month and picked day are kept in monthDayText through the fragment's own
                // format.
                homeYijiFragment.monthDayText = String.format(homeYijiFragment.monthDayFormat, monthIdx2, homeYijiFragment.pickedDay);
                if (homeYijiFragment.currentMonthIndex == 498) {
                    if (homeYijiFragment.todayDay != homeYijiFragment.pickedDay) {
                        homeYijiFragment.todayImage.setVisibility(View.VISIBLE);
                    } else {
                        homeYijiFragment.todayImage.setVisibility(View.GONE);
                    }
                } else {
                    homeYijiFragment.todayImage.setVisibility(View.VISIBLE);
                }

                // 三段式日历更新
                GridView currentLeft2 = (GridView) homeYijiFragment.calendarGroup.getChildAt(0);
                GridView currentMid2 = (GridView) homeYijiFragment.calendarGroup.getChildAt(1);
                GridView currentRight2 = (GridView) homeYijiFragment.calendarGroup.getChildAt(2);
                // Unlike kind 12, the height is adjusted before the side months are queued. The
                // fill is posted through the fragment's postRunnable with mode 4.
                homeYijiFragment.bindMonthGrid(currentMid2, homeYijiFragment.currentMonthIndex, homeYijiFragment.pickedDay);
                homeYijiFragment.adjustCalendarHeight();
                homeYijiFragment.postRunnable(new androidx.work.impl.SideMonthsFill(this, currentLeft2, currentRight2, 4));
                homeYijiFragment.updateDate(homeYijiFragment.currentDate);
                break;
        }

    }

    @Override
    public void setLinkUri(Uri linkUri) {
        // Passes the link URI to ContentInfoHelper for the stored builder. Only valid on kind 4
        // instances.
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) target, linkUri);
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Reads the current page from the view it was given, but moves the pager held in target's
        // viewPager one page forward with smooth scrolling. When user input is disabled nothing
        // moves, yet true is still returned, so the action is reported as handled.
        ViewPager2 viewPager2 = (ViewPager2) view;
        int currentItem = viewPager2.getCurrentItem();
        ViewPager2 nextPager = ((PagerAccessibility)target).viewPager;
        if (nextPager.isUserInputEnabled()) {
            nextPager.setCurrentItem(currentItem + 1, true);
        }
        return true;
    }

    @Override
    public void onChanged() {
        // Kind 18 reruns the search with the fragment's stored keyword. Any other kind reloads the
        // event list for the logged-in user id and the list's noteType.
        switch (kind) {
            case 18:
                AdSearchFragment self18 = (AdSearchFragment) target;
                self18.search(self18.keyword);
                break;
            default:
                int userId = AppSettings.instance.getLoginId();
                FraEventList eventList = (FraEventList) target;
                eventList.loadEvents(userId, eventList.noteType);
                break;
        }

    }

    @Override
    public void onSuccess(LoadingDialog loadingDialog) {

        // The dialog argument is not used. Kind 6 walks from the click handler's owner to its
        // adapter's source activity to open the page titled "我的会员". Kind 8 starts a deep-link
        // intent. The default branch opens the same page from SignCallback3's activity.
        switch (kind) {
            case 6:
                ActivityJiriDetailVip highObject = (ActivityJiriDetailVip) ((VipDayViewHolder) ((ClickHandler) target).owner).adapter.source;
                AdNavigator.openNormalPage(highObject, "我的会员");
                break;
            case 8:
                AcAbout2 self8 = (AcAbout2) target;
                Intent intent =  new Intent();
                intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DYOUR_QQ_GROUP_KEY"));

                // Any exception from startActivity, such as no app that handles the URI, is caught
                // and ignored, so the tap simply does nothing.
                try{ self8.startActivity(intent);}catch (Exception e){}
                break;
            default:
                SignCallback3 self17 = (SignCallback3) target;
                AdNavigator.openNormalPage(self17.activity, "我的会员");
                break;
        }

    }

    @Override
    public void onPaySelected(LoadingDialog loadingDialog) {
        int i = kind;
    }

    private final void onDialogShown(LoadingDialog loadingDialog) {
    }

    private final void onDialogHidden(LoadingDialog loadingDialog) {
    }

    private final void onDialogDismissed(LoadingDialog loadingDialog) {
    }

    @Override
    public void onDateTimeSet(int type, int year, int month, int day, int hour, boolean isLeapMonth) {
        // Picked values are stored as strings before any conversion. type 0 shows them as entered.
        // Any other type converts lunar to solar and shows the solar date, while the birth hour is
        // kept as entered.
        AcFamilyAdd self = (AcFamilyAdd) target;
        self.isLunarPending = isLeapMonth;
        self.lunarFlag = type;
        self.birthYear = CommonHelpers.concatIntString(year, "");
        self.birthMonth = CommonHelpers.concatIntString(month, "");
        self.birthDay = CommonHelpers.concatIntString(day, "");
        self.birthHour = CommonHelpers.concatIntString(hour, "");
        String text;
        if (type == 0) {
            text = TextFormatter.appendTwo(new StringBuilder().append(self.birthYear).append("年").append(self.birthMonth).append("月").append(self.birthDay).append("日"), self.birthHour, "时");
        } else {
            Calendar calendar;
            // If conversion throws, the method returns after the fields are updated but before the
            // input text changes, so the fields and the visible text can disagree.
            try {
                calendar = ShareTextBuilder.lunarToSolar(Integer.parseInt(self.birthYear), Integer.parseInt(self.birthMonth), Integer.parseInt(self.birthDay), self.isLunarPending);
            } catch (Exception e) {
                return;
            }
            // Constants 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0,
            // which is why it goes through the offset helper with 1.
            String year0 = CommonHelpers.appendCalendarField(calendar, 1, new StringBuilder(), "");
            String month0 = CommonHelpers.appendCalendarFieldOffset(calendar, 2, 1, new StringBuilder(), "");
            String day0 = CommonHelpers.appendCalendarField(calendar, 5, new StringBuilder(), "");
            text = TextFormatter.appendTwo(new StringBuilder().append(year0).append("年").append(month0).append("月").append(day0).append("日"), self.birthHour, "时");
        }
        self.birthdayInput.setText(text);
    }

    @Override
    public void onDateTimeChanged(int type, int year, int month, int day, int hour, int minute, boolean isLunarMonth) {
        // Stores the picked parts in the lunarBirth fields for both calendar types. The display
        // prefix is "公历" for type 0 and "农历" otherwise, with "闰月" replacing "月" for a leap month.
        AcMyDetail self17 = (AcMyDetail) target;

        self17.isLeapMonth = isLunarMonth;
        self17.calendarType = type; // 0公历 1农历
        self17.lunarBirthYear = CommonHelpers.concatIntString(year, "");
        self17.lunarBirthMonth = CommonHelpers.concatIntString(month, "");
        self17.lunarBirthDay = CommonHelpers.concatIntString(day, "");
        self17.lunarBirthHour = CommonHelpers.concatIntString(hour, "");
        self17.lunarBirthMinute =  CommonHelpers.concatIntString(minute, "");
        if(type == 0){
            CommonHelpers.appendTwoAndShow(new StringBuilder("公历").append(self17.lunarBirthYear).append("年").append(self17.lunarBirthMonth).append("月").append(self17.lunarBirthDay).append("日").append(self17.lunarBirthHour).append("时"), self17.lunarBirthMinute, "分" , self17.birthText);
            // For type 0 the month-day text and solarBirthDay come straight from the picked
            // values. For a lunar pick they come from the converted solar date further down.
            self17.pendingText = AppUtils.getMonthDayText(Integer.parseInt(self17.lunarBirthMonth),Integer.parseInt(self17.lunarBirthDay));
            self17.solarBirthDay = TextFormatter.appendTwo(new StringBuilder().append(self17.lunarBirthYear).append("年").append(self17.lunarBirthMonth).append("月").append(self17.lunarBirthDay).append("日").append(self17.lunarBirthHour).append("时"), self17.lunarBirthMinute, "分" );
        }
        else{
            if(self17.isLeapMonth) {
                CommonHelpers.appendTwoAndShow(new StringBuilder("农历").append(self17.lunarBirthYear).append("年").append(self17.lunarBirthMonth).append("闰月").append(self17.lunarBirthDay).append("日").append(self17.lunarBirthHour).append("时"), self17.lunarBirthMinute, "分" , self17.birthText);
            }
            else {
                CommonHelpers.appendTwoAndShow(new StringBuilder("农历").append(self17.lunarBirthYear).append("年").append(self17.lunarBirthMonth).append("月").append(self17.lunarBirthDay).append("日").append(self17.lunarBirthHour).append("时"), self17.lunarBirthMinute, "分" , self17.birthText);
            }
            Calendar calendar1;
            try {
                // A failed conversion returns before updateUserInfo, so birthText already shows
                // the lunar text but nothing is sent.
                calendar1 = ShareTextBuilder.lunarToSolar(Integer.parseInt(self17.lunarBirthYear), Integer.parseInt(self17.lunarBirthMonth), Integer.parseInt(self17.lunarBirthDay), self17.isLeapMonth);
            } catch (Exception e) {
                return;
            }
            Calendar calendar2 = calendar1;
            String year0 = CommonHelpers.appendCalendarField(calendar2, 1, new StringBuilder(), "");
            String month0 = CommonHelpers.appendCalendarFieldOffset(calendar2, 2,1,new StringBuilder(), "");
            String day0 = CommonHelpers.appendCalendarField(calendar2, 5, new StringBuilder(),"");

            self17.pendingText = AppUtils.getMonthDayText(Integer.parseInt(month0),Integer.parseInt(day0));
            self17.solarBirthDay = TextFormatter.appendTwo(new StringBuilder().append(year0).append("年").append(month0).append("月").append(day0).append("日").append(self17.lunarBirthHour).append("时"), self17.lunarBirthMinute, "分" );
        }
        // Sends the visible birth text, including its calendar prefix, with an empty first
        // argument. This runs only when no conversion failure returned earlier.
        AcMyDetail.updateUserInfo(self17, "",self17.birthText.getText().toString());

    }

    public File getNetworkCacheDir() {
        // target must be a DispatchCallback whose own target is a Context. Its cache directory is
        // the parent of the cache folder.
        DispatchCallback packDetailCallback = (DispatchCallback) target;
        File cacheDir = new File(((Context)packDetailCallback.target).getCacheDir(), "lottie_network_cache");
        // A plain file occupying the folder's path is deleted first, so mkdirs can create a
        // directory with that name.
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    public static String buildCacheFileName(String cacheKey, CacheFormat cacheFormat, boolean temp) {
        // \W+ removes every character other than letters, digits and underscore, so a key like
        // "a/b-c.json" becomes "abcjson". The temp flag picks the format's temporary extension
        // instead of its final one. A null key throws NullPointerException.
        return "lottie_cache_" + cacheKey.replaceAll("\\W+", "") + (temp ? cacheFormat.tempExtension() : cacheFormat.extension);
    }

    public File writeCacheFile(String cacheKey, InputStream inputStream, CacheFormat cacheFormat) throws IOException {
        // Always writes under the temporary name. The file returned carries that name.
        String fileName = buildCacheFileName(cacheKey, cacheFormat, true);
        File outputFile = new File(getNetworkCacheDir(), fileName);

        try {
            FileOutputStream outputStream = new FileOutputStream(outputFile);

            // Copies in 1024-byte chunks until read returns -1. The nested finally blocks close
            // the output and then the input even when a read or write fails, so the caller's
            // stream is closed by this method. A failure can leave a partial temporary file
            // behind.
            try {
                byte[] bytes = new byte[1024];

                int count;
                while ((count = inputStream.read(bytes)) != -1) {
                    outputStream.write(bytes, 0, count);
                }

                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }

        return outputFile;
    }

    @Override
    public void onResult(List granted, List denied) {

        // Any denied permission stops the flow. Only permanently denied ones send the user to the
        // settings page. All granted lets the case continue.
        switch (kind) {
            case 9:
                if (!denied.isEmpty()) {
                    if (XXPermissions.isDoNotAskAgainPermissions((AcEventAdd) ((ComplexColorHolder) target).owner, denied)) {
                        XXPermissions.startPermissionActivity((AcEventAdd) ((ComplexColorHolder) target).owner, denied);
                    }
                    return;
                }
                // For kind 9, the storage flag is set to false and the add-event step for the
                // holder's index runs 500 ms later on the main looper.
                AppSettings.instance.setPermissionStorage(false);
                Handler handler =  new Handler(Looper.getMainLooper());
                handler.postDelayed(new EventAddRunnable(this, ((ComplexColorHolder) target).index ), 500);
                break;
            default:
                if (!denied.isEmpty()) {
                    // The default case reaches AcLuoPan through the ActionDispatcher's target. The
                    // settings page is opened for the camera permission only, not for the whole
                    // denied list.
                    if (XXPermissions.isDoNotAskAgainPermissions((AcLuoPan) ((ActionDispatcher) target).target, denied)) {
                        IPermission permission = PermissionLists.getCameraPermission();
                        IPermission[] permissions = {permission};
                        XXPermissions.startPermissionActivity((AcLuoPan) ((ActionDispatcher) target).target, permissions);
                    }
                    return;
                }
                PreferenceStore settings = AppSettings.instance;
                Boolean falseVal = false;
                Dispatcher dispatcher = settings.target;
                // After the "PermissionCamera" flag is stored as false, a camera view is inflated
                // and its TextureView is shared by the activity and the new CameraHelper.
                dispatcher.putPreference(falseVal, "PermissionCamera");
                LayoutInflater inflater = LayoutInflater.from((AcLuoPan) ((ActionDispatcher) target).target);
                View cameraView = inflater.inflate(R.layout.view_camera, null, false);
                TextureView textureView = cameraView.findViewById(R.id.textureView);
                AcLuoPan luoPan = (AcLuoPan) ((ActionDispatcher) target).target;
                luoPan.surfaceView = textureView;
                CameraHelper cameraHelper = new CameraHelper(luoPan);
                cameraHelper.previewView = luoPan.surfaceView;
                // The surface listener is set before the view is attached to surfaceContainer, so
                // it is in place when the TextureView gets its surface after attachment.
                cameraHelper.previewView.setSurfaceTextureListener(new CameraSurfaceListener(0, cameraHelper));
                luoPan.surfaceContainer.addView(cameraView);
                break;
        }

    }

    /** Kind 20: the life-expectancy picker of ArchiveClickListener; the picked number is the age. */
    @Override
    public void onItemSelected(int position, Object item) {
        // item must be a Number: another type throws ClassCastException, and null throws
        // NullPointerException in intValue.
        setLifeTotalAge((Number) item);
    }
}
