/*
 * Handles clicks for many unrelated screens in one View.OnClickListener, where kind picks the
 * branch and target is cast to that branch's own type. A handler built with a target of the wrong
 * type fails with ClassCastException on click. Branches check form fields and show a toast on the
 * first empty one, start result activities with the choices packed into extras, dismiss dialogs
 * and popups, open pages through AdNavigator, or build a ShareTask from a captured view. Kinds 1,
 * 2 and 20 pass this handler itself to MultiCallback2, LoadMoreListener, UiTaskRunner and
 * UiTimerTask.
 */
package popup.task;

import app.almanac.ItemViewHolder2;
import app.almanac2.JiriAdapter;
import app.almanac3.UiTaskRunner;
import app.api.WnlApi;
import app.dispatch3.ActionDispatcher;
import app.naming.GoodNameSetupTask;
import app.naming.NameFormTask;
import app.star.StarYearFragment;
import app.star.StarYearFragment2;
import app.ui2.TextFormatter;
import app.ui4.AlarmViewHolder;
import app.ui4.AreaQueryCallback;
import app.ui4.CitySelectDialog;
import app.ui4.ConfirmDialog;
import app.ui4.DivinationDialog;
import app.ui4.InfoDialog;
import app.ui4.LifuFragment;
import app.ui4.PrivacyDialog;
import app.ui4.ShareDialog;
import app.ui4.ShareDialog3;
import app.ui4.SimpleDialog;
import app.ui4.UiTimerTask;
import app.work.migration.ToastUtil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.PopupInfo;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.wnl.astrology.ui.FamilyTreeFragment;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.wnl.core.family.FamilyTreeView;
import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.ui.zysm.nameTx.AcNameDetail;
import com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiao;
import com.galbetia.wnl.ui.zyxz.lorletro.shengxiao.ActivityShengxiaoResult;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletro;
import com.galbetia.wnl.ui.zyxz.lorletro.star.ActivityLorletroResult;
import com.galbetia.wnl.ui.zyxz.lorletro.xuexing.ActivityXuexing;
import com.galbetia.wnl.ui.zyxz.lorletro.xuexing.ActivityXuexingResult;
import com.galbetia.wnl.widget.VerticalTextview;

import theme.PermissionDialog;

import common.NineStarResources;

import java.util.Timer;

public final class PopupClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PopupClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Any kind outside 0 to 21 falls to the default branch, which expects an ItemViewHolder2
        // target.
        switch (kind) {
            case 0:
                BottomPopupView popupView = (BottomPopupView) target;
                PopupInfo popupInfo = popupView.popupInfo;
                // With no popupInfo the click does nothing, so a popup whose info has been cleared
                // cannot be dismissed from here.
                if (popupInfo == null) break;
                popupInfo.getClass();
                // dismiss() runs only when isDismissOnTouchOutside is set to true.
                Boolean isClickThrough = popupView.popupInfo.isDismissOnTouchOutside;
                if (Boolean.TRUE.equals(isClickThrough)) {
                    popupView.dismiss();
                }
                break;
            case 1:
                NameFormTask nameFormTask = (NameFormTask) target;
                String sName = nameFormTask.fragment.nameEdit.getText().toString();
                String sXing = nameFormTask.fragment.surnameEdit.getText().toString();
                // Checks run in order: surname first, then given name, then membership. Only the
                // first failing check gives a toast, and no activity starts.
                if (TextUtils.isEmpty(sXing)) {
                    nameFormTask.fragment.getClass();
                    ToastUtil.show("请输入姓氏");
                } else if (TextUtils.isEmpty(sName)) {
                    nameFormTask.fragment.getClass();
                    ToastUtil.show("请输入名字");
                } else if (TimeAndVipUtil.isFreeActivation()) {
                    // The checked state of boyRadio is stored in calendarType as "1" or "2", and
                    // that value is sent as the mSex extra.
                    if (nameFormTask.fragment.boyRadio.isChecked()) {
                        nameFormTask.fragment.calendarType = "1";
                    } else {
                        nameFormTask.fragment.calendarType = "2";
                    }
                    Intent intent = new Intent();
                    intent.putExtra("surname", sXing);
                    intent.putExtra("name", sName);
                    intent.putExtra("syear", nameFormTask.fragment.year);
                    intent.putExtra("sday", nameFormTask.fragment.day);
                    intent.putExtra("smonth", nameFormTask.fragment.month);
                    intent.putExtra("shour", nameFormTask.fragment.hour);
                    // The sminute extra carries fragment.age, not a minute field.
                    intent.putExtra("sminute", nameFormTask.fragment.age);
                    intent.putExtra("mSex", nameFormTask.fragment.calendarType);
                    intent.setClass(nameFormTask.fragment.getActivity(), AcNameDetail.class);
                    nameFormTask.fragment.startActivity(intent);
                } else {
                    // Non-members get a confirm dialog instead of the detail screen. Its sure
                    // button is relabelled to an unlock prompt only when the dialog has one.
                    ConfirmDialog confirmDialog = new ConfirmDialog(nameFormTask.fragment.activity, "您好，该模块为会员专享模块，解锁会员可进行无限制解名！", "");
                    if (confirmDialog.sureButton != null) {
                        confirmDialog.sureButton.setText("立即解锁");
                    }
                    confirmDialog.listener = new MultiCallback2(17, this);
                    confirmDialog.build().show();
                }
                break;
            case 2:
                GoodNameSetupTask goodNameSetupTask = (GoodNameSetupTask) target;
                // The text is written into fragment.name before the empty check, so the field is
                // updated even when the click stops at the toast.
                goodNameSetupTask.fragment.name = goodNameSetupTask.fragment.nameEdit.getText().toString();
                if (TextUtils.isEmpty(goodNameSetupTask.fragment.name)) {
                    goodNameSetupTask.fragment.getClass();
                    ToastUtil.show("请输入姓氏");
                } else if (TimeAndVipUtil.isFreeActivation()) {
                    // For members, a progress message is scheduled, and the analysis runs in
                    // UiTaskRunner on a new Thread, off the UI thread.
                    goodNameSetupTask.fragment.scheduleMessage("大师分析中...");
                    UiTaskRunner uiTaskRunner5 = new UiTaskRunner(16, this);
                    new Thread(uiTaskRunner5).start();
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(goodNameSetupTask.fragment.activity, "该功能为会员专享功能，开通会员即可使用该功能！", "");
                    // Non-members get a confirm dialog wired to a LoadMoreListener that holds this
                    // handler.
                    confirmDialog.listener = new LoadMoreListener(16, this);
                    confirmDialog.build().show();
                }
                break;
            case 3:
                // Closes the picker without submitting a choice.
                j6.PickerDialog pickerDialog = (j6.PickerDialog) target;
                pickerDialog.options.getClass();
                pickerDialog.dismiss();
                break;
            case 4:
                k6.DateField dateField = (k6.DateField) target;
                MultiCallback listener = dateField.listener;
                // No listener means no submit; the isFastClick check then drops repeated taps
                // before the picker's submit() runs.
                if (listener == null) break;
                listener.getClass();
                // 防止重复点击
                if (NineStarResources.isFastClick()) break;
                ((j6.PickerDialog) listener.target).submit();
                break;
            case 5:
                ((BottomListPopupView) target).dismiss();
                break;
            case 6:
                FamilyTreeView familyTreeView = (FamilyTreeView) target;
                // The clicked view is recorded as firstView even when no layoutHelper is set.
                familyTreeView.firstView = view;
                if (familyTreeView.layoutHelper != null) {
                    // Each node view must carry its FamilyBean as the view tag.
                    FamilyBean firstFamily = (FamilyBean) view.getTag();
                    // The offsets are the node's position relative to the current scroll. For
                    // example, left 300 with scrollX 120 gives an X offset of 180.
                    familyTreeView.scrollOffsetX = view.getLeft() - familyTreeView.getScrollX();
                    familyTreeView.scrollOffsetY = view.getTop() - familyTreeView.getScrollY();
                    ActionDispatcher layoutHelper = familyTreeView.layoutHelper;
                    layoutHelper.getClass();
                    // The member in focus opens its form (an empty add type: edit or delete it). Any
                    // other node becomes the focus, rendered with false.
                    if (firstFamily.isPlaceholder()) {
                        FamilyTreeFragment.launchAddActivity((FamilyTreeFragment) layoutHelper.target, "");
                    } else {
                        ((FamilyTreeFragment) layoutHelper.target).renderFamily(firstFamily, false);
                    }
                }
                break;
            case 7:
                l6.ClickProxy selectCalendar = (l6.ClickProxy) target;
                // Forwards the click to another view, so that view's own click listener does the
                // work.
                selectCalendar.view.performClick();
                break;
            case 8:
                ((StarYearFragment) target).scrollView.scrollTo(0, 0);
                break;
            case 9:
                StarYearFragment2 yearFragment = (StarYearFragment2) target;
                FragmentActivity activity = yearFragment.activity;
                // Captures topLayout as a bitmap and adds a title bar that reads this year's
                // fortune for the fragment's constellation. The result is shared through
                // ShareTask, which runs with a single empty-string argument.
                Bitmap bitmap = ShareImageUtil.captureView(yearFragment.topLayout, true);
                Bitmap all = ShareImageUtil.addTitleBar(yearFragment.getContext(), bitmap, "今年" + yearFragment.constellation + "运势");
                ShareTask shareTask = new ShareTask(activity, all, "选好日子就上吉祥日历，吉祥日历有智慧更懂你！点击下载：http://download.example/calendar.html");
                shareTask.execute(new String[]{""});
                break;
            case 10:
                ActivityShengxiao shengxiao = (ActivityShengxiao) target;
                // The first and second signs are checked in that order. Once both are set, they
                // are joined with a hyphen into the result extra, so "A" and "B" give "A-B".
                if (TextUtils.isEmpty(shengxiao.firstSign)) {
                    shengxiao.getClass();
                    ToastUtil.show("请选择男方生肖");
                } else if (TextUtils.isEmpty(shengxiao.secondSign)) {
                    shengxiao.getClass();
                    ToastUtil.show("请选择女方生肖");
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("result", shengxiao.firstSign + "-" + shengxiao.secondSign);
                    intent.putExtras(bundle);
                    intent.setClass(shengxiao, ActivityShengxiaoResult.class);
                    shengxiao.startActivity(intent);
                }
                break;
            case 11:
                ActivityLorletro lorletro = (ActivityLorletro) target;
                // The same two-step check as the zodiac case, for star signs; the result activity
                // gets "first-second" in the result extra.
                if (TextUtils.isEmpty(lorletro.firstSign)) {
                    lorletro.getClass();
                    ToastUtil.show("请选择男方星座");
                } else if (TextUtils.isEmpty(lorletro.secondSign)) {
                    lorletro.getClass();
                    ToastUtil.show("请选择女方星座");
                } else {
                    Intent intent = new Intent(lorletro, ActivityLorletroResult.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("result", lorletro.firstSign + "-" + lorletro.secondSign);
                    intent.putExtras(bundle);
                    lorletro.startActivity(intent);
                }
                break;
            case 12:
                ActivityXuexing xuexing = (ActivityXuexing) target;
                // The same check for blood types: the boy's type first, then the girl's. The
                // result extra is "boy-girl".
                if (TextUtils.isEmpty(xuexing.boyType)) {
                    xuexing.getClass();
                    ToastUtil.show("请选择男方血型");
                } else if (TextUtils.isEmpty(xuexing.girlType)) {
                    xuexing.getClass();
                    ToastUtil.show("请选择女方血型");
                } else {
                    Intent intent = new Intent(xuexing, ActivityXuexingResult.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("result", xuexing.boyType + "-" + xuexing.girlType);
                    intent.putExtras(bundle);
                    xuexing.startActivity(intent);
                }
                break;
            case 13:
                VerticalTextview verticalTextview = (VerticalTextview) target;
                // The click is reported only when a listener is set, the list is not empty and
                // currentIndex is not -1.
                if (verticalTextview.textListener != null && verticalTextview.texts.size() > 0) {
                    int currentId = verticalTextview.currentIndex;
                    if (currentId != -1) {
                        // The index wraps by the list size, so currentIndex 7 with 3 texts reports
                        // item 1.
                        verticalTextview.textListener.onItemClick(currentId % verticalTextview.texts.size());
                    }
                }
                break;
            case 14:
                ((InfoDialog) target).dismiss();
                break;
            case 15:
                LifuFragment lifuFragment = (LifuFragment) target;
                lifuFragment.getClass();
                // Opens a fixed page by title, using the fragment's activity as context.
                AdNavigator.openNormalPage(TextFormatter.getActivity(lifuFragment), "周易算命");
                break;
            case 16:
                PermissionDialog permissionDialog = (PermissionDialog) target;
                permissionDialog.getClass();
                Activity context9 = TextFormatter.getActivity(permissionDialog);
                // Opens the membership page by title, using the activity that TextFormatter
                // resolves from the dialog.
                AdNavigator.openNormalPage(context9, "我的会员");
                break;
            case 17:
                CitySelectDialog citySelectDialog = (CitySelectDialog) target;
                String sCity = citySelectDialog.searchInput.getText().toString();
                // An empty search box gives a toast. Otherwise the typed text is sent as-is to
                // WnlApi.getArea, and AreaQueryCallback receives the result for this dialog.
                if (sCity == null || sCity.equals("")) {
                    ToastUtil.show("请输入城市");
                } else {
                    WnlApi api = WnlApi.getInstance();
                    AreaQueryCallback areaQueryCallback = new AreaQueryCallback(citySelectDialog);
                    api.getClass();
                    WnlApi.getArea(sCity, areaQueryCallback);
                }
                break;
            case 18:
                ((ShareDialog) target).dismiss();
                break;
            case 19:
                ((ShareDialog3) target).dismiss();
                break;
            case 20:
                DivinationDialog divinationDialog = (DivinationDialog) target;
                // Each click toggles a timer. The first click starts a daemon Timer that runs
                // UiTimerTask after 100 ms and then every 200 ms. The next click cancels the timer
                // and its task and nulls both, so a later click starts a fresh pair.
                if (divinationDialog.timer == null) {
                    divinationDialog.timer = new Timer(true);
                    divinationDialog.timerTask = new UiTimerTask(this);
                    divinationDialog.timer.scheduleAtFixedRate(divinationDialog.timerTask, 100L, 200L);
                } else {
                    divinationDialog.timer.cancel();
                    divinationDialog.timer = null;
                    if (divinationDialog.timerTask != null) {
                        divinationDialog.timerTask.cancel();
                        divinationDialog.timerTask = null;
                    }
                }
                break;
            case 21:
                AlarmViewHolder alarmHolder = (AlarmViewHolder) target;
                // The share context comes from the SimpleDialog that owns the alarm adapter. The
                // holder's content layout is the view that gets shared.
                SimpleDialog simpleDialog = alarmHolder.alarmAdapter.owner;
                simpleDialog.getClass();
                Activity context = TextFormatter.getActivity(simpleDialog);
                LinearLayout contentView = alarmHolder.contentLayout;
                ShareTask alarmShareTask = new ShareTask(context, "选好日子就上吉祥日历，吉祥日历有智慧更懂你！点击下载：http://download.example/calendar.html", contentView);
                alarmShareTask.execute(new String[]{""});
                break;
            default:
                // The adapter behind the holder must be a JiriAdapter whose source is a
                // PrivacyDialog; the holder's contentView must be a LinearLayout.
                ItemViewHolder2 holder = (ItemViewHolder2) target;
                JiriAdapter adapter = (JiriAdapter) holder.adapter;
                PrivacyDialog dialog = (PrivacyDialog) adapter.source;
                dialog.getClass();
                Activity dialogActivity = TextFormatter.getActivity(dialog);
                LinearLayout holderContentView = (LinearLayout) holder.contentView;
                ShareTask privacyShareTask = new ShareTask(dialogActivity, "选好日子就上吉祥日历，吉祥日历有智慧更懂你！点击下载：http://download.example/calendar.html", holderContentView);
                privacyShareTask.execute(new String[]{""});
                break;
        }
    }
}
