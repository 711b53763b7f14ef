/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: the constructor
 * fixes an integer type and a target object, and onClick switches on type, casts target to the
 * class that case expects and runs that screen's action, such as opening a page, refreshing a web
 * view, showing a dialog or toggling a menu. If the type and target do not match, the cast throws
 * ClassCastException at click time. Any type outside 0–28 falls into the default branch, which
 * treats the target as an AcMakeNameResult. Several cases pass this same dispatcher to a callback
 * or runnable (DispatchingCallback, AreaSelectListener, DelayedStep, TaskRunnable, UiTaskRunner,
 * MultiCallback, DispatchCallback), which gives those objects its public type and target.
 */
package app.almanac;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcEventAdd;
import com.galbetia.wnl.astrology.ui.AcEventDetail;
import com.galbetia.wnl.astrology.ui.AcHabitDetail;
import com.galbetia.wnl.astrology.ui.AcImageBrower;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.AcWeb2;
import com.galbetia.wnl.astrology.ui.AcWeb2Native;
import com.galbetia.wnl.astrology.ui.AcZiwei;
import com.galbetia.wnl.astrology.ui.AcZiwei2;
import com.galbetia.wnl.astrology.ui.WnlHomeFragment;
import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.galbetia.wnl.astrology.ui.EventListFragment;
import com.galbetia.wnl.astrology.ui.FamilyTreeFragment;
import com.galbetia.wnl.astrology.ui.FeedbackFragment;
import com.galbetia.wnl.astrology.ui.FraEventList;
import com.galbetia.wnl.astrology.ui.HabitNewsCallback;
import com.galbetia.wnl.astrology.ui.HomeTopAd2Callback;
import com.galbetia.wnl.astrology.ui.AdLoadCallback12;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.ImageBrowserFragment;
import com.galbetia.wnl.astrology.ui.ImageDialog;
import com.galbetia.wnl.astrology.ui.LunarDayFragment;
import com.galbetia.wnl.astrology.ui.LunarDayFragment2;
import com.galbetia.wnl.astrology.ui.MessageListCallback;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.wnl.astrology.ui.MyMessageFragment;
import com.galbetia.wnl.astrology.ui.TaskRunnable;
import com.galbetia.wnl.astrology.ui.WebFragment;
import com.galbetia.wnl.astrology.ui.WnljsCallback;
import com.galbetia.wnl.ui.zysm.ActivityZysmCore;
import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeName;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeNameResult;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.almanac3.AreaSelectListener;
import app.almanac3.ResultCateFragment;
import app.almanac3.UiTaskRunner;
import app.api.WnlApi;
import app.dispatch2.DispatchingCallback;
import app.download.TaskHandler;
import app.dalroza.LifuFragment;
import app.media.player.OrientationCallbacks;
import app.ui4.CitySelectDialog;
import app.ui4.ConfirmDialog;
import app.ui4.TimePickerDialog;
import app.ui4.VipPayDialog;
import app.work.migration.ToastUtil;

import actionbar.ToolbarHost;

import settings.AppSettings;

import theme.ThemePickerDialog;

import util.future.DispatchTask;

import java.util.Calendar;

/**
 * Click listener shared by many screens; {@code type} selects which handler runs for {@code target}.
 */
public final class ClickDispatcher implements android.view.View.OnClickListener {

    /**
     * Selects the branch in onClick; it is final, so one instance always performs the same action.
     */
    public final int type;
    /**
     * The screen or helper that the chosen branch acts on; its runtime class must match the cast
     * in that branch, and for type 14 it may be either of two wrapper classes.
     */
    public final Object target;

    public ClickDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * The clicked view is read only by types 11 and 25, to tell which child was tapped; every
     * other type ignores it.
     */
    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: { // ShichenHealthFragment → openWebUrl(H5 URL, title)
                ShichenHealthFragment f = (ShichenHealthFragment) target;
                AdNavigator.openWebUrl(f.activity, "https://h5.calendar.example/wnl/#/pages/other/hourhealth", "时辰健康");
                break;
            }
            case 1: { // AcEventDetail → openNormalPage(title)
                AcEventDetail f = (AcEventDetail) target;
                AdNavigator.openNormalPage(f, "节日祝福语");
                break;
            }
            case 2: { // AcHabitDetail → getDayNews
                AcHabitDetail f = (AcHabitDetail) target;
                // Requests day news for the activity's userId with the fixed argument 21; the
                // reply goes to a HabitNewsCallback bound to the same activity.
                WnlApi.getInstance().getDayNews(
                    f.userId, 21, new HabitNewsCallback(f));
                break;
            }
            case 3: { // AcImageBrower → finish
                ((AcImageBrower) target).finish();
                break;
            }
            case 4: { // ImageDialog → dismiss
                ((ImageDialog) target).dismiss();
                break;
            }
            case 5: { // AcWeb2 → 清除缓存并重新加载
                AcWeb2 acWeb2 = (AcWeb2) target;
                if (acWeb2.agentWeb != null) {
                    // The URL is read before stopLoading, so it still names the page that was
                    // showing when the user tapped.
                    String currentUrl = acWeb2.agentWeb.getWebCreator().getWebView().getUrl();
                    // 停止当前加载
                    acWeb2.agentWeb.getUrlLoader().stopLoading();
                    // 清除缓存
                    com.just.agentweb.AgentWebConfig.removeAllCookies();
                    com.just.agentweb.AgentWebConfig.clearDiskCache(acWeb2);
                    // 重新加载页面
                    if (acWeb2.mainHandler != null) {
                        // The stored url is passed through ServerConfig.rewrite before the
                        // comparison because loadUrl below also loads the rewritten form. If
                        // mainHandler is null, cookies and disk cache are still cleared, but the
                        // page is neither reloaded nor requested again.
                        if (currentUrl != null && currentUrl.equals(net.jalvovia.ServerConfig.rewrite(acWeb2.url))) {
                            // 如果是同一页面，使用 reload 方法刷新
                            acWeb2.agentWeb.getWebCreator().getWebView().reload();
                        } else {
                            acWeb2.agentWeb.getUrlLoader().loadUrl(net.jalvovia.ServerConfig.rewrite(acWeb2.url));
                            // After a different URL has been loaded, a DelayedStep built with code
                            // 23 and this dispatcher is posted on the main handler 150 ms later.
                            acWeb2.mainHandler.postDelayed(new androidx.activity.DelayedStep(23, this), 150);
                        }
                    }
                }
                break;
            }
            case 6: { // AcWeb2Native → finish
                ((AcWeb2Native) target).finish();
                break;
            }
            case 7: { // AcZiwei → dismiss popupWindow
                ((AcZiwei) target).popupWindow.dismiss();
                break;
            }
            case 8: { // AcZiwei2 → dismiss popupWindow
                ((AcZiwei2) target).popupWindow.dismiss();
                break;
            }
            case 9: { // LunarDayFragment2 → openNormalPageWithParam(title, selectedDate)
                LunarDayFragment2 f = (LunarDayFragment2) target;
                AdNavigator.openNormalPageWithParam(
                    f.activity, "道历", f.selectedDate);
                break;
            }
            case 10: { // EventListFragment → 已登录打开添加事件，否则打开登录
                EventListFragment f = (EventListFragment) target;
                // The current login id is copied into the fragment's userId before the check, so
                // the fragment keeps the latest login state. A zero id opens the login screen
                // instead of the add-event screen.
                int loginUserId = AppSettings.instance.getUserId();
                f.userId = loginUserId;
                if (f.userId != 0) {
                    f.openActivity(AcEventAdd.class);
                } else {
                    f.openActivity(AcLogin.class);
                }
                break;
            }
            case 11: { // FamilyTreeFragment → 添加亲属菜单与位置按钮
                // The clicked view's id chooses the action. btnAdd and tvLocation are toggles and
                // return early, so the switch below only sees the remaining ids.
                int id = v.getId();
                FamilyTreeFragment f = (FamilyTreeFragment) target;
                if (id == R.id.btnAdd) {
                    // btnAdd toggles on locationExpanded, while tvLocation toggles on
                    // menuExpanded; the background tap below also uses menuExpanded to decide
                    // which panel to close.
                    if (!f.locationExpanded) {
                        // 展开添加亲属菜单
                        f.locationExpanded = true;
                        // All six shared Animation objects are cancelled first, so the open
                        // sequence starts from its beginning even if a close animation was still
                        // running.
                        f.rotateOpenAnimation.cancel();
                        f.rotateCloseAnimation.cancel();
                        f.scaleInAnimation.cancel();
                        f.scaleOutAnimation.cancel();
                        f.fadeInAnimation.cancel();
                        f.fadeOutAnimation.cancel();
                        // The background and the button container are made visible before their
                        // fade starts; both run the same fadeInAnimation instance.
                        f.background.setVisibility(View.VISIBLE);
                        f.buttons.setVisibility(View.VISIBLE);
                        f.addButton.startAnimation(f.rotateOpenAnimation);
                        f.background.startAnimation(f.fadeInAnimation);
                        f.buttons.startAnimation(f.fadeInAnimation);
                        f.addSpouseButton.startAnimation(f.scaleInAnimation);
                        f.addParentButton.startAnimation(f.scaleInAnimation);
                        f.addChildButton.startAnimation(f.scaleInAnimation);
                        f.addBrothersButton.startAnimation(f.scaleInAnimation);
                    } else {
                        // 收起添加亲属菜单
                        f.hideMenu();
                    }
                    return;
                }
                if (id == R.id.tvLocation) {
                    if (!f.menuExpanded) {
                        // 展开位置按钮
                        f.menuExpanded = true;
                        // Only the scale and fade animations are cancelled here, because this
                        // panel does not use the rotation pair.
                        f.scaleInAnimation.cancel();
                        f.fadeInAnimation.cancel();
                        f.scaleOutAnimation.cancel();
                        f.fadeOutAnimation.cancel();
                        f.locationButtons.setVisibility(View.VISIBLE);
                        f.locationButtons.startAnimation(f.fadeInAnimation);
                        f.background.setVisibility(View.VISIBLE);
                        f.background.startAnimation(f.fadeInAnimation);
                        f.location1Button.startAnimation(f.scaleInAnimation);
                        f.location2Button.startAnimation(f.scaleInAnimation);
                    } else {
                        // 收起位置按钮
                        FamilyTreeFragment.hideLocationButtons(f);
                    }
                    return;
                }
                // 处理背景点击、添加亲属按钮、亲戚计算器和位置按钮
                switch (id) {
                    case R.id.mBackground:
                        // A background tap closes the location panel while menuExpanded is set,
                        // and closes the add menu otherwise.
                        if (f.menuExpanded) {
                            FamilyTreeFragment.hideLocationButtons(f);
                        } else {
                            f.hideMenu();
                        }
                        break;
                    // A parent may be added while at least one of the father id and mother id is
                    // empty. For example, father set and mother empty launches type_add_parent,
                    // and both set shows a Snackbar instead.
                    case R.id.mAddParent:
                        //判定父母，已有父亲和母亲时不再添加
                        if ((TextUtils.isEmpty(f.familyBean.getFatherId()) || TextUtils.isEmpty(f.familyBean.getMotherId())))
                            FamilyTreeFragment.launchAddActivity(f, "type_add_parent");
                        else
                            Snackbar.make(f.background, "已有父亲和母亲", Snackbar.LENGTH_LONG).show();
                        break;
                    // Only one spouse is allowed: any non-empty spouse id blocks the launch.
                    case R.id.mAddSpouse:
                        //判定另一半，只允许一个
                        String husband = f.familyBean.getSpouseId();
                        if (TextUtils.isEmpty(husband))
                            FamilyTreeFragment.launchAddActivity(f, "type_add_spouse");
                        else
                            Snackbar.make(f.background, "已有配偶", Snackbar.LENGTH_LONG).show();
                        break;
                    case R.id.mAddChild:
                        FamilyTreeFragment.launchAddActivity(f, "type_add_child");
                        break;
                    // fatherName and motherName actually hold the ids. Siblings need at least one
                    // parent, and the warning quotes this member's name.
                    case R.id.mAddBrothers:
                        String fatherName = f.familyBean.getFatherId();
                        String motherName = f.familyBean.getMotherId();
                        String childName = f.familyBean.getName();
                        //至少添加父亲或者母亲
                        if (TextUtils.isEmpty(fatherName) && TextUtils.isEmpty(motherName))
                            Snackbar.make(f.background, "请先添加“" + childName + "”的父母", Snackbar.LENGTH_LONG).show();
                        else
                            FamilyTreeFragment.launchAddActivity(f, "type_add_brothers_and_sisters");
                        break;
                    case R.id.tvQinqi:
                        AdNavigator.openWebUrl(f.activity, "https://h5.calendar.example/wnl/#/pagesOther/other/qinqi", "亲戚计算器");
                        break;
                    case R.id.mLocation1:
                        // The current member id is compared with the literal "601". If they are
                        // equal, the tree is only recentred; otherwise presenter2 switches to
                        // member "601" with the flag true. Both paths then close the location
                        // panel.
                        String currentLocation = f.familyBean.getMemberId();
                        if ("601".equals(currentLocation)) {
                            f.treeView.centerOnFocusView();
                        } else {
                            f.presenter2.switchMember("601", true);
                        }
                        FamilyTreeFragment.hideLocationButtons(f);
                        break;
                    case R.id.mLocation2:
                        // Recentres on the focused view without changing the member.
                        f.treeView.centerOnFocusView();
                        FamilyTreeFragment.hideLocationButtons(f);
                        break;
                }
                break;
            }
            case 12: { // FeedbackFragment → 确认后打开微信客服
                FeedbackFragment f = (FeedbackFragment) target;
                // The dialog's listener is a DispatchingCallback built with code 21 and this
                // dispatcher, so the confirmed action is handled there, not in this method.
                ConfirmDialog dialog = new ConfirmDialog(f.getActivity(), "请确认是否跳转到微信，打开微信在线客服？", "");
                dialog.listener = new DispatchingCallback(21, this);
                dialog.create().show();
                break;
            }
            case 13: { // LunarDayFragment → openNormalPageWithParam(title, selectedDate)
                LunarDayFragment f = (LunarDayFragment) target;
                AdNavigator.openNormalPageWithParam(
                    f.activity, "佛历", f.selectedDate);
                break;
            }
            case 14: { // HomeYijiFragment → 分享顶部区域
                // Either wrapper class can carry the HomeYijiFragment; any other target type
                // throws ClassCastException. The fragment's topFrame is then shared through
                // ShareTask with the flag true.
                HomeYijiFragment f = target instanceof AdLoadCallback12 ? ((AdLoadCallback12) target).fragment : ((HomeTopAd2Callback) target).adHost;
                new ShareTask(f.activity, f.topFrame, true).execute("");
                break;
            }
            case 15: { // WnlHomeFragment → 已激活则隐藏，否则显示 VipPayDialog
                // The target is a DispatchTask whose own target is the WnlHomeFragment. When free
                // activation is on, the fragment's frameLayout is hidden; otherwise a VipPayDialog
                // opens on its activity.
                boolean freeActivation = TimeAndVipUtil.isFreeActivation();

                DispatchTask mTask = (DispatchTask) target;
                if (freeActivation) {
                    ((WnlHomeFragment) mTask.target).frameLayout.setVisibility(View.GONE);
                } else {
                    new VipPayDialog(((WnlHomeFragment) mTask.target).activity).create().show();
                }
                break;
            }
            case 16: { // WnlHomeFragment → 分享
                // The fragment is reached in two steps, the WnljsCallback's fragment field and
                // then its target, before being cast to WnlHomeFragment. ShareTask receives the
                // fixed share text and bazi2Layout.
                WnlHomeFragment f = (WnlHomeFragment) (((WnljsCallback) target).fragment.target);
                new ShareTask(f.activity, "选好日子就上吉日万年历，吉日万年历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html", f.bazi2Layout).execute("");
                break;
            }
            case 17: { // ImageBrowserFragment → finish()
                ((ImageBrowserFragment) target).getActivity().finish();
                break;
            }
            case 18: { // FraEventList → 已登录打开添加事件，否则打开登录
                FraEventList f = (FraEventList) target;
                // Uses the same login check as type 10, but the add-event screen is started from
                // the fragment's context with the extra noteType set to 4 instead of going through
                // openActivity.
                int loginUserId = AppSettings.instance.getUserId();
                f.userId = loginUserId;
                if (f.userId != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("noteType", 4);
                    intent.setClass(f.getContext(), AcEventAdd.class);
                    f.getContext().startActivity(intent);

                } else {
                    f.openActivity(AcLogin.class);
                }
                break;
            }
            case 19: { // MyMessageFragment → 加载第一页
                MyMessageFragment f = ((MessageListCallback) target).fragment;
                // page is reset to 1 before it is passed to loadMessages, so this tap restarts
                // paging from the first page.
                f.page = 1;
                f.loadMessages(f.page);
                break;
            }
            case 20: { // WebFragment → 清除缓存并重新加载
                WebFragment webFragment = (WebFragment) target;
                if (webFragment.agentWeb != null) {
                    String currentUrl = webFragment.agentWeb.getWebCreator().getWebView().getUrl();
                    // 停止当前加载
                    webFragment.agentWeb.getUrlLoader().stopLoading();
                    // 清除缓存
                    com.just.agentweb.AgentWebConfig.removeAllCookies();
                    // Clears the disk cache through the fragment's context, because a fragment is
                    // not itself a Context as the activity in type 5 is.
                    com.just.agentweb.AgentWebConfig.clearDiskCache(webFragment.getContext());
                    // 重新加载页面
                    if (webFragment.mainHandler != null) {
                        if (currentUrl != null && currentUrl.equals(net.jalvovia.ServerConfig.rewrite(webFragment.url))) {
                            // 如果是同一页面，使用 reload 方法刷新
                            webFragment.agentWeb.getWebCreator().getWebView().reload();
                        } else {
                            webFragment.agentWeb.getUrlLoader().loadUrl(net.jalvovia.ServerConfig.rewrite(webFragment.url));
                            // Apart from the context, the only difference from type 5 is this
                            // step: it posts a TaskRunnable with code 14 and this dispatcher.
                            webFragment.mainHandler.postDelayed(new TaskRunnable(14, this), 150);
                        }
                    }
                }
                break;
            }
            case 21: { // ActivityZysmCore → CitySelectDialog
                CitySelectDialog dialog = new CitySelectDialog((ActivityZysmCore) target);
                // The chosen area is reported to an AreaSelectListener that holds this dispatcher.
                dialog.listener = new AreaSelectListener(this);
                dialog.create().show();
                break;
            }
            case 22: { // ResultCateFragment → VipPayDialog
                ResultCateFragment f = (ResultCateFragment) target;
                // Opens the payment dialog without any prior check.
                VipPayDialog vipPayDialog = new VipPayDialog(f.activity);
                vipPayDialog.create().show();
                break;
            }
            case 23: { // FragmentActivity → ThemePickerDialog
                androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) target;
                // Any FragmentActivity can be the target; the theme picker opens on it.
                new ThemePickerDialog(activity).show();
                break;
            }
            case 24: { // OrientationCallbacks → 切换 mode
                OrientationCallbacks f = (OrientationCallbacks) target;
                // Flips between 0 and 1: 0 becomes 1, 1 becomes 0, and any other value becomes 0.
                // applyMode then acts on the new value.
                f.mode = f.mode == 0 ? 1 : 0;
                f.applyMode();
                break;
            }
            case 25: { // ToolbarHost → 发送被点击按钮的消息
                ToolbarHost f = (ToolbarHost) target;

                final Message outMsg;

                // A button produces a message only if it is the clicked view and has a stored
                // message. Message.obtain(Message) sends a copy, so the stored template can be
                // reused on later clicks.
                if (v == f.firstButton && f.firstButtonMessage != null) {
                    outMsg = Message.obtain(f.firstButtonMessage);
                } else if (v == f.secondButton && f.secondButtonMessage != null) {
                    outMsg = Message.obtain(f.secondButtonMessage);
                } else if (v == f.thirdButton && f.thirdButtonMessage != null) {
                    outMsg = Message.obtain(f.thirdButtonMessage);
                } else {
                    outMsg = null;
                }

                if (outMsg != null) {
                    outMsg.sendToTarget();
                }

                // Whichever button was hit, message 1 carrying f.dialog goes to f.handler, after
                // the button's own message.
                f.handler.obtainMessage(1, f.dialog).sendToTarget();
                break;
            }
            case 26: { // AcMagicDetail → 显示 handImage
                AcMagicDetail f = (AcMagicDetail) target;
                // The view is made visible before the fade starts, so the animation is seen from
                // its first frame.
                f.handImage.setVisibility(View.VISIBLE);
                f.handImage.startAnimation(f.fadeInAnimation);
                break;
            }
            case 27: { // TaskHandler → LifuFragment.loadData
                TaskHandler taskHandler = (TaskHandler) target;
                ((LifuFragment) taskHandler.target).loadData(taskHandler.count);
                break;
            }
            case 28: { // AcMakeName → 校验输入后开始分析
                AcMakeName f = (AcMakeName) target;
                // The surname is checked first, then birthYear. Only when both are non-empty does
                // the loading text appear and the work move to a new thread running a UiTaskRunner
                // with code 10 and this dispatcher, off the UI thread.
                f.nameText = f.nameEdit.getText().toString();
                if(TextUtils.isEmpty(f.nameText)) {
                    ToastUtil.showToast("请输入姓氏");
                }else if(TextUtils.isEmpty(f.birthYear)) {
                    ToastUtil.showToast("请输入出生日期");
                }else{
                    f.showLoadingDelayed("大师分析中...");
                    new Thread(new UiTaskRunner(10, this)).start();
                }
                break;
            }
            default: { // AcMakeNameResult → TimePickerDialog
                AcMakeNameResult f = (AcMakeNameResult) target;
                // Only year is checked for empty. Month, day and hour must then hold decimal
                // integers, or parseInt throws NumberFormatException. It reopens at the stored
                // (solar) values; a lunar birth is turned back to lunar by the picker's own 农历
                // switch, leap month included.
                if(!android.text.TextUtils.isEmpty(f.year)) {
                    // This path reports results to a MultiCallback with code 14, while the
                    // fallback below uses a DispatchCallback with code 15, so the two paths reach
                    // different handlers.
                    TimePickerDialog timeCardDialog = new TimePickerDialog(f, Integer.parseInt(f.year), Integer.parseInt(f.month), Integer.parseInt(f.day), Integer.parseInt(f.hour), 0);
                    timeCardDialog.listener = new MultiCallback(14, this);
                    if (f.pageIndex != 0) timeCardDialog.onClick(timeCardDialog.lunarButton);
                    timeCardDialog.create().show();
                }else{
                    // 如果没有选择时间，使用当前时间
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so 1 is added: March gives 2, which becomes 3.
                    // Here pageIndex goes straight into the dialog instead of triggering a
                    // lunarButton click.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    TimePickerDialog timeCardDialog = new TimePickerDialog(f, year, month, day, hour, f.pageIndex);
                    timeCardDialog.listener = new DispatchCallback(15, this);
                    timeCardDialog.create().show();
                }
                break;
            }
        }
    }
}
