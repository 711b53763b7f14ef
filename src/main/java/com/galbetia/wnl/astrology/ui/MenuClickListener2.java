/*
 * Routes clicks on a calendar fragment's palace chart by an action code fixed at construction.
 * Most codes highlight one palace. Code 3 builds a readings dialog from the twelve palace views
 * and the fragment's loaded reading data, and code 4 opens a time picker set to the current
 * moment. Codes 3 and 4 are gated by TimeAndVipUtil.isFreeActivation; when the check fails they
 * show a toast and open the membership page instead. Code 5 opens a page, and code 6 shares a
 * titled screenshot of the fragment's content layout.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ZiweiGongBean;
import com.galbetia.wnl.model.ZiweiNew;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.TimeAndVipUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import app.dream.MultiItemAdapter;
import almanac.ActionHandler;
import app.ui4.PrivacyDialog;
import app.ui4.TimeSelectDialog;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

public final class MenuClickListener2 implements View.OnClickListener {
    public final int action;
    public final com.galbetia.wnl.ui.CalendarFragment fragment;

    @Override
    public final void onClick(View view) {
        // Codes map to palaces out of order: 0, 1 and 2 give 10, 11 and 12, while 7 through 15
        // give 1 through 9. E.g. code 9 highlights palace 3.
        switch (action) {
            case 0:
                fragment.highlightPalace(10);
                break;
            case 1:
                fragment.highlightPalace(11);
                break;
            case 2:
                fragment.highlightPalace(12);
                break;
            case 3:
                if (TimeAndVipUtil.isFreeActivation()) {
                    com.galbetia.wnl.ui.CalendarFragment ziweiFragment = fragment;

                    // Collects one entry for each palace whose star text has at least two
                    // characters and which has a matching reading.
                    ArrayList ziweiNewList = new ArrayList<>();

                    // Indexes the fragment's palaceItems array from 0 to 11, so it must hold at
                    // least 12 views; of the looked-up text views only tvname and tvmajorStars are
                    // read.
                    for (int i = 0; i < 12; i++) {
                        ZiweiNew ziweiNew = new ZiweiNew();
                        View itemView = ziweiFragment.palaceItems[i];

                        // 获取TextView引用
                        TextView tvname = itemView.findViewById(R.id.tvname);
                        TextView tvmajorStars = itemView.findViewById(R.id.tvmajorStars);
                        TextView tvXian = itemView.findViewById(R.id.tvXian);
                        TextView tvNian = itemView.findViewById(R.id.tvNian);
                        TextView tvYue = itemView.findViewById(R.id.tvYue);
                        TextView tvRi = itemView.findViewById(R.id.tvRi);

                        // 获取宫名和主星
                        String palaceName = tvname.getText().toString();
                        // Only the first two characters of the star text are compared. A palace
                        // with no major star (empty text) has no reading and is skipped.
                        if (tvmajorStars.length() < 2) {
                            continue;
                        }
                        // E.g. a four-character star text keeps only its first two characters for
                        // the match.
                        String majorStar = tvmajorStars.getText().toString().substring(0, 2);

                        // 按宫名和主星查找解析内容
                        ZiweiGongBean gongBean = ziweiFragment.gongBean;
                        // With no reading data loaded, every palace is skipped and the dialog
                        // opens with an empty list.
                        if (gongBean != null) {
                            boolean found = false;
                            for (ZiweiGongBean.ZiweiGong gong : gongBean.getData()) {
                                // The first gong whose title contains the palace name is used, and
                                // the star name must match exactly. The readings name iztro's 仆役
                                // and 官禄 as 交友 and 事业.
                                if (gong.getTitle().contains(palaceName.replace("仆役", "交友").replace("官禄", "事业"))) {
                                    // When a title matches but no star name equals majorStar,
                                    // found stays false, and later gongs whose titles also contain
                                    // the name are still tried.
                                    for (ZiweiGongBean.ZiweiGong.ZiweiXing xing : gong.getXings()) {
                                        if (!xing.getName().equals(majorStar)) {
                                            continue;
                                        }
                                        // The entry keeps the palace name as displayed, not the
                                        // renamed form used for the title search.
                                        ziweiNew.setGong(palaceName);
                                        ziweiNew.setXing(majorStar);
                                        ziweiNew.setDetail(xing.getDetail());
                                        ziweiNewList.add(ziweiNew);
                                        found = true;
                                        break;
                                    }
                                    if (found) {
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    FragmentActivity hostActivity = ziweiFragment.getActivity();

                    // 查找命宫和夫妻宫
                    ZiweiNew mingGong = null;
                    ZiweiNew fuqiGong = null;
                    // The scan stops once both a 命宫 and a 夫妻 entry are found, in any order.
                    // For each, the first one wins.
                    Iterator<ZiweiNew> iterator = ziweiNewList.iterator();
                    while (iterator.hasNext()) {
                        ZiweiNew ziweiNew = iterator.next();
                        if (ziweiNew.getGong().contains("命宫") && mingGong == null) {
                            mingGong = ziweiNew;
                        } else if (ziweiNew.getGong().contains("夫妻") && fuqiGong == null) {
                            fuqiGong = ziweiNew;
                        }
                        if (mingGong != null && fuqiGong != null) {
                            break;
                        }
                    }

                    // 重新排序列表，将命宫和夫妻宫放在前面
                    ArrayList reorderedList = new ArrayList<>();
                    if (mingGong != null) {
                        reorderedList.add(mingGong);
                    }
                    if (fuqiGong != null) {
                        reorderedList.add(fuqiGong);
                    }

                    // 添加其他宫位
                    for (ZiweiNew item : (ArrayList<ZiweiNew>) ziweiNewList) {
                        // The example above becomes 命宫, 夫妻, 财帛, 兄弟; the remaining entries keep
                        // their scan order.
                        if (!item.equals(mingGong) && !item.equals(fuqiGong)) {
                            reorderedList.add(item);
                        }
                    }

                    // The adapter receives its own copy of the reordered list.
                    ArrayList multiItems = new ArrayList<>(reorderedList);
                    PrivacyDialog dialog = new PrivacyDialog(hostActivity, 2);
                    dialog.setContentLayout(R.layout.dialog_baihua);
                    dialog.setThemeStyle(R.style.BottomAnimStyle);
                    // The bottom gravity matches the bottom slide animation. The width
                    // spans the full screen.
                    dialog.setGravity(Gravity.BOTTOM);
                    dialog.setWidth(AppUtils.getScreenWidth(hostActivity));

                    // 查找对话框视图
                    View imgClose = dialog.findViewById(R.id.img_close);
                    // The close icon is stored on the dialog as target and takes the dialog itself
                    // as its click listener.
                    dialog.target = imgClose;

                    ListView lvBh = dialog.findViewById(R.id.lv_bh);
                    TextView tvTitle = dialog.findViewById(R.id.tv_title);
                    TextView tvContent = dialog.findViewById(R.id.tv_content);

                    // 设置点击监听
                    imgClose.setOnClickListener(dialog);

                    // 设置标题
                    tvTitle.setText("先天命盘解析");

                    // 设置内容的可见性
                    int visibility;
                    // The checked text is the null literal, so isEmpty is true and tvContent is
                    // always GONE; only the list shows.
                    if (!TextUtils.isEmpty(null)) {
                        visibility = 0;
                    } else {
                        visibility = 8;
                    }
                    tvContent.setVisibility(visibility);

                    // 设置ListView高度
                    android.util.DisplayMetrics metrics = AppUtils.getDisplayMetrics(dialog.context);
                    // The list takes two thirds of the screen height, multiplied before dividing
                    // in integer math: 2400 pixels gives 1600.
                    int height = metrics.heightPixels * 2 / 3;
                    LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    lvBh.setLayoutParams(params);

                    // 设置适配器
                    Activity activity = TextFormatter.getActivity(dialog);
                    // The inflater is set before the adapter is attached; data is assigned
                    // afterwards, and notifyDataSetChanged makes the list redraw with the entries.
                    MultiItemAdapter adapter = new MultiItemAdapter(2);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    adapter.inflater = inflater;
                    lvBh.setAdapter(adapter);

                    // 刷新数据
                    adapter.data = multiItems;
                    adapter.notifyDataSetChanged();

                    dialog.create().show();
                } else {
                    com.galbetia.wnl.ui.CalendarFragment ziweiFragment = fragment;
                    ToastUtil.showToast("会员专享模块");
                    AdNavigator.openNormalPage(ziweiFragment.activity, "我的会员");
                }
                break;
            case 4:
                if (TimeAndVipUtil.isFreeActivation()) {
                    Calendar cal = Calendar.getInstance();
                    int mYear = cal.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so 1 is added to hand the picker a 1 to 12
                    // month; e.g. March becomes 3.
                    int mMonth = cal.get(Calendar.MONTH) + 1;
                    int mDay = cal.get(Calendar.DAY_OF_MONTH);
                    int mHour = cal.get(Calendar.HOUR_OF_DAY);
                    int mMinute = cal.get(Calendar.MINUTE);
                    TimeSelectDialog dialog = new TimeSelectDialog(fragment.activity, mYear, mMonth, mDay, mHour, mMinute, 0);
                    // The chosen time goes back to the fragment through ActionHandler(25, ...).
                    dialog.listener = new ActionHandler(25, fragment);
                    dialog.create().show();
                } else {
                    // Without the gate passing, the toast says the birth date is the default and
                    // only members can choose another time.
                    ToastUtil.showToast("默认是出生日期，会员可以选择其他时间");
                    AdNavigator.openNormalPage(fragment.activity, "我的会员");
                }
                break;
            case 5:
                AdNavigator.openNormalPage(fragment.activity, "让中智万年历更好");
                break;
            case 6:
                com.galbetia.wnl.ui.CalendarFragment ziweiFragment2 = fragment;
                FragmentActivity activity2 = ziweiFragment2.activity;
                Context context = ziweiFragment2.getContext();
                // The fragment's content layout is captured, a title bar with the chart title is
                // added, and the result is shared with a fixed message.
                Bitmap captured = ShareImageUtil.captureView(ziweiFragment2.contentLayout, false);
                android.graphics.Bitmap bitmap = ShareImageUtil.addTitleBar(context, captured, "紫薇命盘");
                ShareTask shareTask = new ShareTask(activity2, bitmap, "选好日子就上晴天日历，晴天日历有智慧更懂你！点击下载：http://www.calendar.example/download.html");
                shareTask.execute(new String[]{""});
                break;
            case 7:
                fragment.highlightPalace(1);
                break;
            case 8:
                fragment.highlightPalace(2);
                break;
            case 9:
                fragment.highlightPalace(3);
                break;
            case 10:
                fragment.highlightPalace(4);
                break;
            case 11:
                fragment.highlightPalace(5);
                break;
            case 12:
                fragment.highlightPalace(6);
                break;
            case 13:
                fragment.highlightPalace(7);
                break;
            case 14:
                fragment.highlightPalace(8);
                break;
            case 15:
            // Code 15 and any code not listed above both highlight palace 9.
            default:
                fragment.highlightPalace(9);
                break;
        }
    }

    /**
     * action is not range-checked here; any value outside 0 to 14 behaves like 15 in onClick.
     */
    public MenuClickListener2(com.galbetia.wnl.ui.CalendarFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
