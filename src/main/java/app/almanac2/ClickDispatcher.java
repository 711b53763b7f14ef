/*
 * Routes click events for several calendar, almanac and membership screens through one listener,
 * choosing the behaviour by the integer kind given at construction and casting the stored target
 * to the matching screen, holder or dialog type. Each branch reads and writes that target's public
 * fields directly, such as the selected tab, the selected date or the current page, so the target
 * must be the type its kind expects. Several branches reset calendar grids, post an EventBus event
 * so other screens refresh, or build and show dialogs. The largest branch fills an almanac detail
 * dialog from lunar calendar data for the fragment's chosen day.
 */
package app.almanac2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.transition.h0_2;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcHome;
import com.galbetia.wnl.astrology.ui.AcHomeN;
import com.galbetia.wnl.astrology.ui.AcMyDetail;
import com.galbetia.wnl.astrology.ui.AcZY_Wuxing;
import com.galbetia.wnl.astrology.ui.WnlHomeFragment;
import com.galbetia.wnl.astrology.ui.FindHomeFragment;
import com.galbetia.wnl.astrology.ui.HomeYijiFragment;
import com.galbetia.wnl.astrology.ui.ScrollRunnable;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetailVip;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.ads.AlmanacFragment;
import app.ads.ModuleHomeFragment;
import app.ads.WnlModuleFragment;
import app.api.WnlApi;
import app.calendar.CalendarUtils;
import app.data.HexagramUtils;
import app.dispatch.DispatchCallback;
import app.dream.DreamAdapter;
import app.dream.LoadMoreViewHolder;
import app.main.Dispatcher;
import app.media.player.OrientationCallbacks;
import app.ui2.TextFormatter;
import app.ui4.ActionClickListener;
import app.ui4.AdLoadCallback;
import app.ui4.AlertDg;
import app.ui4.ClickAction;
import app.ui4.ConfirmDialog;
import app.ui4.DetailDialog;
import app.ui4.MenuDialog2;
import app.ui4.ShareDialog3;
import app.ui4.VipPayDialog;
import app.work.migration.ToastUtil;

import callable.FutureCallable;

import event.ConfigEvent;
import event.DateFlagEvent;

import app.camera.CommonHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.csdn.roundview.RoundLinearLayout;

import picker.PickerDialog;

// 按 kind 分发各页面的点击事件
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 12 have their own cases and any other value falls
     * through to the default branch.
     */
    public final int kind;
    /**
     * Screen, holder or dialog that the chosen branch casts and mutates; a mismatch between kind
     * and target type throws ClassCastException on click.
     */
    public final Object target;

    /**
     * Holds no state besides the two final fields, so one instance can be attached to many views
     * of the same target.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The clicked view is only used by kinds 1 and 10, which tell tabs or controls apart by
     * identity or id.
     */
    @Override
    public final void onClick(View view) {
        // Read once so every branch casts the same reference.
        Object host = this.target;
        switch (this.kind) {
            case 0: {
                // Kind 0 hands the whole click to the activity's own static handler.
                ActivityJiriDetailVip.handleClick((ActivityJiriDetailVip) host, view);
                break;
            }
            case 1: {
                AcHome acHome = (AcHome) host;
                // Views missing from the tab map give null here, and the click is then ignored.
                Integer index = (Integer) acHome.tabIndexMap.get(view);
                if (index != null) {
                    int tabIndex = index.intValue();

                    // The home tab behaves differently on a repeat tap, so it is checked before
                    // the generic tab path.
                    if (view == acHome.tabSyLayout) {
                        // The first tap on home switches pages; a tap while home is already
                        // selected scrolls back and opens the menu dialog instead.
                        if (acHome.selectedTab != acHome.tabSyLayout) {
                            // 首次点击首页，切换页面并发送事件
                            acHome.selectedTab = view;
                            acHome.viewPager.setCurrentItem(tabIndex);

                            // 发送配置更新事件
                            org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigEvent());
                            // Only when the fragment reports the back-to-calendar control as shown
                            // is a scroll posted, so a first tap does not move a list that is
                            // already at its start.
                            if (acHome.homeFragment != null && acHome.homeFragment.isBackToCalendarShown()) {
                                HomeYijiFragment fragment = acHome.homeFragment;
                                fragment.scrollContainer.post(new ScrollRunnable(fragment, 1));
                            }
                        } else {
                            // 再次点击首页
                            if (acHome.homeFragment != null) {
                                HomeYijiFragment fragment = acHome.homeFragment;
                                fragment.scrollContainer.post(new ScrollRunnable(fragment, 1));
                            }
                            // 显示菜单对话框
                            new MenuDialog2(acHome).showDialog();
                        }
                        // Runs after both home paths so the tab highlight matches selectedTab,
                        // which the repeat-tap path leaves unchanged.
                        acHome.updateTabSelection(acHome.selectedTab);
                    } else {
                        // 点击其他标签时
                        acHome.selectedTab = view;
                        // Other tabs always switch page, broadcast ConfigEvent and refresh the
                        // highlight, with no repeat-tap check.
                        acHome.viewPager.setCurrentItem(tabIndex);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigEvent());
                        acHome.updateTabSelection(acHome.selectedTab);
                    }
                }
                break;
            }
            case 2: {
                AcHomeN acHomeN = (AcHomeN) host;
                String currentSelectedDate = acHomeN.selectedDate;
                String todayDate = acHomeN.todayDate;
                // Nothing happens when the selected date already equals today, so repeated taps on
                // the today button cost no grid rebuild.
                if (!currentSelectedDate.equals(todayDate)) {
                    acHomeN.tvTime.setText(String.format("%04d年%d月", acHomeN.year, acHomeN.month));
                    String selectedDate = String.format("%02d-%02d", acHomeN.month, acHomeN.day);
                    int currentFirstDayOfMonth = CalendarUtils.firstDayOfWeek;


                    acHomeN.monthOffset = 498;

                    // 隐藏今日按钮
                    acHomeN.tvToday.setVisibility(View.GONE);

                    // 获取三个GridView并刷新中间一个
                    GridView leftGrid = (GridView) acHomeN.threeGroup.getChildAt(0);
                    GridView middleGrid = (GridView) acHomeN.threeGroup.getChildAt(1);
                    GridView rightGrid = (GridView) acHomeN.threeGroup.getChildAt(2);

                    // The visible middle grid is rebuilt synchronously; the two side grids are
                    // filled by the posted task afterwards.
                    acHomeN.fillCalendarGrid(middleGrid, acHomeN.monthOffset, -7);

                    // 投递刷新任务并调整高度
                    Handler handler = new Handler();
                    androidx.work.impl.SideMonthsFill task = new androidx.work.impl.SideMonthsFill(acHomeN, leftGrid, rightGrid, 2);

                    // A Handler made on the click thread queues the side fill on that thread's
                    // looper, so it runs after this click returns and the middle grid is already
                    // bound.
                    handler.post(task);

                    acHomeN.adjustGridHeight();
                    // 更新日期并发送事件
                    acHomeN.selectedDate = todayDate;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DateFlagEvent(acHomeN.selectedDate, false));
                }
                break;
            }
            case 3: {
                int i = 0;
                AcMyDetail activity = (AcMyDetail) host;
                // The dialog's views are looked up and wired to the dialog itself before it is
                // sized and shown.
                AlertDg dialog = new AlertDg(activity, 2);
                dialog.setLayout(R.layout.dialog_alert);
                dialog.setAnimStyle(R.style.IOSAnimStyle);
                dialog.setGravity(Gravity.CENTER);  // 居中弹出

                // 几个文本控件
                TextView tvTitle = (TextView) dialog.findView(R.id.tv_title);
                dialog.titleView = tvTitle;
                TextView tvClose = (TextView) dialog.findView(R.id.tv_close);
                dialog.closeView = tvClose;
                // The close and content views both use the dialog as their listener, so taps on
                // either go to its own click handling.
                tvClose.setOnClickListener(dialog);

                TextView tvContent = (TextView) dialog.findView(R.id.content);
                dialog.contentView = tvContent;
                tvContent.setOnClickListener(dialog);

                // 设置对话框宽度
                DisplayMetrics dm = new DisplayMetrics();
                ((WindowManager) dialog.activity.getSystemService(Context.WINDOW_SERVICE))
                        .getDefaultDisplay().getMetrics(dm);
                // The width is 90 percent of the screen in integer pixels; for example, 1080 * 9 /
                // 10 gives 972.
                dialog.setWidth(dm.widthPixels * 9 / 10);

                // 填充内容
                tvTitle.setText("平台认证");
                tvContent.setText(AppUtils.fromHtml("认证平台师傅请联系客服<br>微信：13800000000<br>邮箱：service@support.example"));

                // 按 alert4 加载数据
                WnlApi.getInstance().getAdvertList("alert4",
                        new AdLoadCallback(dialog));

                // Shown before the ad callback may have answered, so AdLoadCallback acts on a
                // dialog that is already visible.
                dialog.showDialog();
                break;
            }
            case 4: {
                String dayStem = AcZY_Wuxing.dayStem;
                AcZY_Wuxing activity = (AcZY_Wuxing) host;
                // Kind 4 only closes the activity.
                activity.finish(); // 关闭当前页面
                break;
            }
            case 5: {
                // Kind 5 returns the home almanac fragment to today's date.
                HomeYijiFragment homeYijiFragment = (HomeYijiFragment) host;
                // 恢复到今日
                homeYijiFragment.resetToToday();
                break;
            }
            case 6: {
                FindHomeFragment findHomeFragment = (FindHomeFragment) host;
                long currentTime = System.currentTimeMillis();
                // Debounces search: a tap within 500 ms of the last accepted one is dropped, and
                // lastSearchTime only moves when a search runs.
                if (currentTime - findHomeFragment.lastSearchTime > 500) {
                    findHomeFragment.search(findHomeFragment.searchInput.getText().toString().trim(), false);
                    findHomeFragment.lastSearchTime = currentTime;
                }
                break;
            }
            case 7: {
                WnlHomeFragment baziFragment = (WnlHomeFragment) host;
                String currentDate = baziFragment.currentDate;
                String todayTime = baziFragment.todayString;
                // Like kind 2, this rebuilds the fragment's calendar for today only when the
                // current date differs from today's string.
                if (!currentDate.equals(todayTime)) {
                    baziFragment.timeText.setText(String.format(baziFragment.formatYearMonth, baziFragment.baseYear, baziFragment.baseMonth));
                    String todayDate = String.format(baziFragment.formatMonthDay, baziFragment.baseMonth, baziFragment.selectedMinute);
                    int firstDayOfMonth = CalendarUtils.firstDayOfWeek;

                    baziFragment.maxYear = 498;

                    // 隐藏今日按钮
                    baziFragment.todayImage.setVisibility(View.GONE);

                    // 获取三个GridView并刷新中间一个
                    GridView leftGrid = (GridView) baziFragment.calendarGroup.getChildAt(0);
                    GridView middleGrid = (GridView) baziFragment.calendarGroup.getChildAt(1);
                    GridView rightGrid = (GridView) baziFragment.calendarGroup.getChildAt(2);

                    // The middle grid is bound at once, and the side grids are filled through
                    // postRunnable after the group is resized.
                    baziFragment.bindCalendarGrid(middleGrid, baziFragment.maxYear, -7);

                    // 更新日期并发送事件
                    baziFragment.currentDate = todayTime;
                    baziFragment.resizeCalendarGroup();
                    baziFragment.postRunnable(new androidx.work.impl.SideMonthsFill(baziFragment, leftGrid, rightGrid, 6));
                    baziFragment.showDate(AppUtils.todayDate());
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DateFlagEvent(baziFragment.currentDate, false));
                }
                break;
            }
            case 8: {
                OrientationCallbacks orientationCallbacks = (OrientationCallbacks) host;
                // 索引递增，超过 35 时回到 33
                if (++orientationCallbacks.index > 35) {
                    // The counter cycles through 33, 34 and 35: at 35 a click makes 36, which is
                    // reset to 33, and a lower start value climbs one step per click until it
                    // joins the cycle.
                    orientationCallbacks.index = 33;
                }
                orientationCallbacks.update();
                break;
            }
            case 9: {
                LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) host;
                DreamAdapter adapter = loadMoreViewHolder.adapter;
                // Without more data the tap does nothing; otherwise the page counter is
                // incremented first and the new value is requested.
                if (adapter.hasMore) {
                    adapter.fragment.loadPage(++adapter.fragment.currentPage);
                }
                break;
            }
            case 10: {
                AlmanacFragment almanacFragment = (AlmanacFragment) host;
                // Kind 10 picks its action from the clicked control's id, and unlisted ids do
                // nothing.
                if (view.getId() == R.id.llTime) {
                    Solar solar = new Solar(almanacFragment.year, almanacFragment.month, almanacFragment.day);
                    Lunar lunar = solar.getLunar();
                    List<LunarTime> times = lunar.getTimes();
                    List<String> array = new ArrayList<>();
                    int selections = 0;
                    // Each two-hour period of the day becomes one picker row, such as its
                    // stem-branch name followed by its start and end time in brackets.
                    for (int i = 0; i < times.size(); i++) {
                        LunarTime time = times.get(i);
                        array.add(time.getGanZhi() + "(" + time.getMinHm() + "-" + time.getMaxHm() + ")");
                        String current = almanacFragment.timeGanView.getText().toString() + almanacFragment.timeZhiView.getText().toString();
                        // The stem and branch now shown are compared with each period, so the last
                        // match becomes the preselected row; with no match row 0 is used.
                        if (current.equals(time.getGanZhi())) {
                            selections = i;
                        }
                    }
                    PickerDialog dialog = almanacFragment.buildWheelPicker("请选择时辰", array);
                    // 选中已有时辰
                    dialog.defaultPosition = selections;
                    // defaultPosition is stored in every case, but the wheel itself is only
                    // updated when the dialog's binding already exists.
                    if (dialog.initialized) {
                        dialog.binding.wheelView.setDefaultPosition(selections);
                    }
                    // The listener gets the period list so the picked row index can be mapped back
                    // to a LunarTime.
                    dialog.listener = new androidx.camera.lifecycle.d_2(9, almanacFragment, times);
                    dialog.show();
                } else if (view.getId() == R.id.llGanZhiTop) {
                    // The gender picker opens only when shouldShowWarning returns true; otherwise
                    // the click is dropped.
                    if (!TimeAndVipUtil.shouldShowWarning()) {
                        return;
                    }
                    List<String> dlist = Arrays.asList("男","女");
                    PickerDialog dialog = almanacFragment.buildWheelPicker("请选择性别",dlist);
                    dialog.listener = new FutureCallable(4, almanacFragment);
                    dialog.show();
                } else if (view.getId() == R.id.tvChuanyi) {
                    // The date is zero-padded as year-month-day, for example 2024-03-05, before
                    // being passed to the share dialog.
                    String dateStr = String.format("%04d-%02d-%02d", almanacFragment.year, almanacFragment.month, almanacFragment.day);
                    new ShareDialog3(almanacFragment.activity,dateStr).showDialog();
                } else if (view.getId() == R.id.tvYunshi) {
                    String selectDate = String.format("%04d-%02d-%02d", almanacFragment.year, almanacFragment.month, almanacFragment.day);
                    DetailDialog dialog = new DetailDialog(almanacFragment.activity);
                    dialog.setWindowStyle(R.style.TransparentWindowBackground);
                    dialog.setLayout(R.layout.dg_huangli);
                    dialog.setAnimStyle(R.style.ScaleAnimStyle);
                    dialog.setGravity(Gravity.CENTER);
                    dialog.tvTitle = (TextView) dialog.findView(R.id.tvTitle);
                    dialog.tvGong = (TextView) dialog.findView(R.id.tvGong);
                    dialog.tvGanZhi = (TextView) dialog.findView(R.id.tvGanZhi);
                    dialog.tvNong = (TextView) dialog.findView(R.id.tvNong);
                    dialog.tvGua = (TextView) dialog.findView(R.id.tvGua);
                    dialog.tvGuaDes = (TextView) dialog.findView(R.id.tvGuaDes);
                    dialog.tvCai = (TextView) dialog.findView(R.id.tvCai);
                    dialog.tvXi = (TextView) dialog.findView(R.id.tvXi);
                    dialog.tvFu = (TextView) dialog.findView(R.id.tvFu);
                    dialog.tvYangGui = (TextView) dialog.findView(R.id.tvYangGui);
                    dialog.tvZhiXing = (TextView) dialog.findView(R.id.tvZhiXing);
                    dialog.tvXiu = (TextView) dialog.findView(R.id.tvXiu);
                    dialog.tvYi = (TextView) dialog.findView(R.id.tvYi);
                    dialog.tvJi = (TextView) dialog.findView(R.id.tvJi);
                    dialog.tvDayShengXiao = (TextView) dialog.findView(R.id.tvDayShengXiao);
                    dialog.tvHe = (TextView) dialog.findView(R.id.tvHe);
                    dialog.tvXiong = (TextView) dialog.findView(R.id.tvXiong);
                    dialog.tvChong = (TextView) dialog.findView(R.id.tvChong);
                    dialog.tvShare = (TextView) dialog.findView(R.id.tvShare);
                    dialog.tvOld = (TextView) dialog.findView(R.id.tvOld);
                    dialog.imgDayShengXiao = (ImageView) dialog.findView(R.id.imgDayShengXiao);
                    dialog.cardLayout = dialog.llContent = (RoundLinearLayout) dialog.findView(R.id.llContent);
                    View ex = dialog.findView(R.id.exit);
                    if(ex!=null){
                        ex.setOnClickListener(dialog);
                    }
                    dialog.tvShare.setOnClickListener(new ActionClickListener(dialog,0));
                    dialog.tvOld.setOnClickListener(new ActionClickListener(dialog,1));
                    Activity dialogActivity = dialog.activity;
                    int w = AppUtils.screenWidth(dialogActivity);
                    int h = AppUtils.displayMetrics(dialogActivity).heightPixels;
                    // Sizes come from the screen; with a 1080 by 2400 display the dialog is 1080 *
                    // 18 / 20 = 972 wide and 2400 * 4 / 5 = 1920 high.
                    dialog.setWidth(w * 18 / 20);
                    dialog.setHeight(h * 4 / 5);
                    // 日期为空时使用今天
                    String[] dates = (TextUtils.isEmpty(selectDate) ? AppUtils.todayDate() : selectDate).split("-");
                    // Fewer than three dash-separated parts skips all filling, and the dialog is
                    // still shown with its layout defaults.
                    if (dates.length >= 3) {
                        // The time is fixed at noon, so the lunar day is worked out from the
                        // middle of the chosen solar day.
                        Solar calen = new Solar(Integer.parseInt(dates[0]),
                                Integer.parseInt(dates[1]), Integer.parseInt(dates[2]), 12, 0, 0);
                        Lunar lunar = calen.getLunar();
                        dialog.tvTitle.setText(calen.toYmd() + "日 老黄历");
                        dialog.tvGong.setText(String.format("%d年%d月%d日", calen.getYear(),
                                calen.getMonth(), calen.getDay()));
                        TextView ganZhiView = dialog.tvGanZhi;
                        String yearInGanZhi = lunar.getYearInGanZhi();
                        String monthInGanZhi = lunar.getMonthInGanZhi();
                        String dayInGanZhi = lunar.getDayInGanZhi();
                        // The year, month and day stem-branch pairs are joined with their units,
                        // ending with the day suffix passed separately.
                        CommonHelpers.appendAndSetText(new StringBuilder().append(yearInGanZhi).append("年 ").append(monthInGanZhi)
                                .append("月 ").append(dayInGanZhi), "日", ganZhiView);
                        dialog.tvNong.setText(CommonHelpers.concatFive(lunar.getMonthInChinese(), "月", lunar.getDayInChinese(),
                                " 星期", calen.getWeekInChinese()));
                        dialog.tvCai.setText("财神位：" + lunar.getDayPositionCaiDesc());
                        dialog.tvXi.setText("喜神位：" + lunar.getDayPositionXiDesc());
                        dialog.tvFu.setText("福神位：" + lunar.getDayPositionFuDesc());
                        dialog.tvYangGui.setText("阳贵位：" + lunar.getDayPositionYangGui()
                                + lunar.getDayPositionYangGuiDesc());
                        dialog.tvZhiXing.setText("建除十二神：" + lunar.getZhiXing() + "日");
                        dialog.tvXiu.setText("十二神星宿：" + lunar.getDayTianShen()
                                + lunar.getDayTianShenLuck());
                        dialog.tvYi.setText(DetailDialog.joinOrDefault("诸事不宜", lunar.getDayYi()));
                        String ji = DetailDialog.joinOrDefault("诸事有忌", lunar.getDayJi());
                        // When the Buddhist calendar marks the day as a Yang Gong day, an extra
                        // marker is appended to the avoid text.
                        String jiText = lunar.getFoto().isDayYangGong() ? CommonHelpers.concat(ji, " 杨公忌") : ji;
                        dialog.tvJi.setText(jiText);
                        String shengxiao = lunar.getDayShengXiao();
                        dialog.tvDayShengXiao.setText(shengxiao);
                        // 当日生肖的合、刑冲破害
                        String[] relations;
                        // The day's zodiac animal picks a pair of texts: index 0 lists the
                        // harmonious animals and index 1 the clashing ones; an unknown animal
                        // gives two empty strings.
                        switch (shengxiao) {
                            case "兔":
                                relations = new String[]{"吉:合狗、猪、羊", "凶:刑鼠、冲鸡、破马、害龙"};
                                break;
                            case "牛":
                                relations = new String[]{"吉:合鼠、蛇、鸡", "凶:刑羊狗、冲羊、破龙、害马"};
                                break;
                            case "狗":
                                relations = new String[]{"吉:合兔、马、虎", "凶:刑牛羊、冲龙、破羊、害鸡"};
                                break;
                            case "猪":
                                relations = new String[]{"吉:合虎、兔、羊", "凶:刑猪、冲蛇、破虎、害猴"};
                                break;
                            case "猴":
                                relations = new String[]{"吉:合蛇、鼠、龙", "凶:刑虎蛇、冲虎、破蛇、害猪"};
                                break;
                            case "羊":
                                relations = new String[]{"吉:合马、猪、兔", "凶:刑牛狗、冲牛、破狗、害鼠"};
                                break;
                            case "虎":
                                relations = new String[]{"吉:合猪、马、狗", "凶:刑蛇猴、冲猴、破猪、害蛇"};
                                break;
                            case "蛇":
                                relations = new String[]{"吉:合猴、鸡、牛", "凶:刑虎猴、冲猪、破猴、害虎"};
                                break;
                            case "马":
                                relations = new String[]{"吉:合羊、虎、狗", "凶:刑马、冲鼠、破兔、害牛"};
                                break;
                            case "鸡":
                                relations = new String[]{"吉:合龙、蛇、牛", "凶:刑鸡、冲兔、破鼠、害狗"};
                                break;
                            case "鼠":
                                relations = new String[]{"吉:合牛、猴、龙", "凶:刑兔、冲马、破鸡、害羊"};
                                break;
                            case "龙":
                                relations = new String[]{"吉:合鸡、猴、鼠", "凶:刑龙、冲狗、破牛、害兔"};
                                break;
                            default:
                                relations = new String[]{"", ""};
                                break;
                        }
                        dialog.tvHe.setText(relations[0]);
                        dialog.tvXiong.setText(relations[1]);
                        dialog.tvChong.setText("属" + lunar.getDayChongShengXiao()
                                + "人士相冲，运程波动较大，凡事警惕。");
                        // The same animal string selects the icon resource.
                        dialog.imgDayShengXiao.setBackgroundResource(com.bumptech.glide.ZodiacLookup.icon(shengxiao));
                        String gz = lunar.getDayInGanZhi();
                        String[] hongxiu;
                        // The hexagram table is keyed by the day's stem-branch; a hit gives three
                        // entries (name, image text, third field), and a miss or a null key gives
                        // the fixed unknown fallback.
                        if (gz != null) {
                            HashMap table = HexagramUtils.hexagramTable;
                            if (table.containsKey(gz)) {
                                hongxiu = new String[3];
                                String[] entry = (String[]) table.get(gz);
                                hongxiu[0] = entry[0];
                                hongxiu[1] = "象曰：" + entry[1];
                                hongxiu[2] = entry[2];
                            } else {
                                hongxiu = new String[]{"未知卦", "象曰：运转之象", "#"};
                            }
                        } else {
                            HashMap table = HexagramUtils.hexagramTable;
                            hongxiu = new String[]{"未知卦", "象曰：运转之象", "#"};
                        }
                        dialog.tvGua.setText(hongxiu[0]);
                        dialog.tvGuaDes.setText(hongxiu[1]);
                        // The click action receives the whole three-part array, including the
                        // third field that the dialog does not display.
                        dialog.tvGuaDes.setOnClickListener(new ClickAction(0, dialog, hongxiu));
                        // The element picked from the day's earthly branch decides both the
                        // clothing texts and the colours below.
                        String wuxing = h0_2.C(lunar.getDayZhi());
                        String[] colors;
                        // Each element has five texts ordered from best to worst wear; an
                        // unmatched element leaves all five empty.
                        switch (wuxing) {
                            case "土":
                                colors = new String[]{"穿白色、银白色、杏色、乳白色系。办事易成，开心轻松。",
                                        "穿黄色、咖啡、棕色、卡其、褐色系。与人合作共分利益。",
                                        "穿绿色、青色、翠色、浅绿系。做事较累，但能得到收获。",
                                        "穿红色、粉色、橙色、紫色、花色系。万事较累。",
                                        "穿黑色、蓝色、灰色系。万事成效差。"};
                                break;
                            case "木":
                                colors = new String[]{"穿红色、粉色、橙色、紫色、花色系。办事易成，开心轻松。",
                                        "穿绿色、青色、翠色、浅绿系。与人合作共分利益。",
                                        "穿白色、银白色、杏色、乳白色系。做事较累，但能得到收获。",
                                        "穿黑色、蓝色、灰色系。万事较累。",
                                        "穿黄色、咖啡、棕色、卡其、褐色系。万事成效差。"};
                                break;
                            case "水":
                                colors = new String[]{"穿绿色、青色、翠色、浅绿系。办事易成，开心轻松。",
                                        "穿黑色、蓝色、灰色系。与人合作共分利益。",
                                        "穿黄色、咖啡、棕色、卡其、褐色系。做事较累，但能得到收获。",
                                        "穿白色、银白色、杏色、乳白色系。万事较累。",
                                        "穿红色、粉色、橙色、紫色、花色系。万事成效差。"};
                                break;
                            case "火":
                                colors = new String[]{"穿黄色、咖啡、棕色、卡其、褐色系。办事易成，开心轻松。",
                                        "穿红色、粉色、橙色、紫色、花色系。与人合作共分利益。",
                                        "穿黑色、蓝色、灰色系。做事较累，但能得到收获。",
                                        "穿绿色、青色、翠色、浅绿系。万事较累。",
                                        "穿白色、银白色、杏色、乳白色系。万事成效差。"};
                                break;
                            case "金":
                                colors = new String[]{"穿黑色、蓝色、灰色。办事易成，开心轻松。",
                                        "穿白色、银白色、杏色、乳白色。与人合作共分利益。",
                                        "穿红色、粉色、橙色、紫色、花色。做事较累，但能得到收获。",
                                        "穿黄色、咖啡、棕色、卡其、褐色。万事较累。",
                                        "穿绿色、青色、翠色、浅绿。万事成效差。"};
                                break;
                            default:
                                colors = new String[]{"", "", "", "", ""};
                                break;
                        }
                        // 各行对应的色块颜色
                        int[] colorValues;
                        // This array runs parallel to the texts by index, so row n pairs colour n
                        // with text n; an unmatched element uses one value for all five.
                        switch (wuxing) {
                            case "土":
                                colorValues = new int[]{-657931, -2968436, -13710272, -48842, -13421773};
                                break;
                            case "木":
                                colorValues = new int[]{-48842, -13710272, -657931, -13421773, -2968436};
                                break;
                            case "水":
                                colorValues = new int[]{-13710272, -13421773, -2968436, -657931, -48842};
                                break;
                            case "火":
                                colorValues = new int[]{-2968436, -48842, -13421773, -13710272, -657931};
                                break;
                            case "金":
                                colorValues = new int[]{-13421773, -657931, -48842, -2968436, -13710272};
                                break;
                            default:
                                colorValues = new int[]{-7829368, -7829368, -7829368, -7829368, -7829368};
                                break;
                        }
                        // Rows are filled in the same best-to-worst order as both arrays, from
                        // index 0 to index 4.
                        dialog.bindColorRow(R.id.rowGood, colorValues[0], "吉穿", colors[0]);
                        dialog.bindColorRow(R.id.rowSecondary, colorValues[1], "次穿", colors[1]);
                        dialog.bindColorRow(R.id.rowAverage, colorValues[2], "一般", colors[2]);
                        dialog.bindColorRow(R.id.rowBad, colorValues[3], "较差", colors[3]);
                        dialog.bindColorRow(R.id.rowAvoid, colorValues[4], "不宜", colors[4]);
                    }

                    dialog.showDialog();

                }
                break;
            }
            case 11: {
                ModuleHomeFragment fragment = (ModuleHomeFragment) host;
                // Users without free activation get a toast and are sent to the membership page
                // instead of the confirm dialog.
                if(!TimeAndVipUtil.isFreeActivation()){
                    ToastUtil.showToast("会员专享");
                    AdNavigator.openNormalPage(fragment.getActivity(),"我的会员");
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(fragment.activity,"请确认新的排序规则，重启后生效","");
                // The confirm listener is a Dispatcher with kind 8 on this fragment, so confirming
                // runs that dispatcher's handling for the fragment.
                dialog.listener = new Dispatcher(8, fragment);
                dialog.build().show();
                break;
            }
            case 12: {
                WnlModuleFragment fragment = (WnlModuleFragment) host;

                if(!TimeAndVipUtil.isFreeActivation()){
                    ToastUtil.showToast("会员专享");
                    AdNavigator.openNormalPage(fragment.getActivity(),"我的会员");
                    return;
                }
                ConfirmDialog dialog = new ConfirmDialog(fragment.activity,"请确认新的排序规则，重启后生效","");
                // Same gate and dialog as kind 11, but confirmation goes through DispatchCallback
                // with kind 13 for this fragment type.
                dialog.listener = new DispatchCallback(13, fragment);
                dialog.build().show();
                break;
            }
            default: {
                // Any kind not listed above expects a VipPayDialog and opens the contact page on
                // the activity that hosts it.
                AdNavigator.openNormalPage(TextFormatter.getHostActivity((VipPayDialog) host),"联系我们");
                break;
            }
        }
    }
}
