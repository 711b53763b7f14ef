/*
 * One click listener serves the chart panel, and the action code fixed at construction picks one
 * of eleven numbered behaviours or a default in onClick. Each behaviour reads or changes views and
 * data held by the owning BaziPanel. Codes 0 and 3 expand or collapse star text fields, and 1 and
 * 6 start a share of the main layout. Codes 4, 8 and 9 handle the header and three tabs against an
 * activation check, and 5 opens a theme picker. Code 7 fills the info tab and creates listeners
 * with codes 2 and 10 itself, so instances are also built inside onClick.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui4.ActionDialog;
import app.ui4.VipPayDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.h0_2;
import app.model.Gender;
import bazi.ChenguLookup;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.chengu.ChenguBean;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;
import theme.ThemePickerDialog;
import app.ui2.TextFormatter;
import app.camera.CommonHelpers;

import java.util.Map;

// Handles the panel's clicks; the action code selects which one.
public final class DetailClickListener implements View.OnClickListener {
    /**
     * Fixed per instance. Values 0 to 10 have their own case, and every other value reaches the
     * default dialog.
     */
    public final int action;
    public final BaziPanel owner;

    /**
     * The argument order is owner then code, the reverse of BaziCopyClickListener, which takes the
     * code first.
     */
    public DetailClickListener(BaziPanel owner, int code) {
        action = code;
        this.owner = owner;

    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so no case falls through into the next.
        switch (action) {
            // Toggles the label between its two arrow states and resizes the four pillar fields.
            // Expanding uses match parent width and wrap content height. Collapsing uses
            // dayMasterIndex as a fixed height in pixels. Fields that are missing or have empty
            // text keep their current size.
            case 0: {
                String arrowText = owner.arrowView.getText().toString();
                TextView leftStars = owner.llLeft.findViewById(R.id.tvShengsha);
                TextView rightStars = owner.llRight.findViewById(R.id.tvShengsha);
                TextView dayStars = owner.dayPillar.findViewById(R.id.tvShengsha);
                TextView hourStars = owner.hourPillar.findViewById(R.id.tvShengsha);
                // The current label text picks the direction. A label containing the one marker
                // string checked here is swapped for the other text and the fields expand. Any
                // other label, including one never set, leads to collapsing.
                if (arrowText.contains("\u795e\u715e\u2193")) {
                    owner.arrowView.setText("\u795e\u715e\u2191");
                    // leftStars gates both itself and arrowView, so the label's own size changes
                    // only when the left field has text.
                    if (leftStars != null && !TextUtils.isEmpty(leftStars.getText())) {
                        owner.arrowView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        leftStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    if (rightStars != null && !TextUtils.isEmpty(rightStars.getText())) {
                        // Expanding sets the other fields through UiHelper.setLinearLayoutParams,
                        // but collapsing builds new LinearLayout.LayoutParams directly, so editing
                        // one path leaves the other unchanged.
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, rightStars);
                    }
                    if (dayStars != null && !TextUtils.isEmpty(dayStars.getText())) {
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dayStars);
                    }
                    if (hourStars != null && !TextUtils.isEmpty(hourStars.getText())) {
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, hourStars);
                    }
                } else {
                    owner.arrowView.setText("\u795e\u715e\u2193");
                    if (leftStars != null && !TextUtils.isEmpty(leftStars.getText())) {
                        // The collapsed height is read from owner.dayMasterIndex at click time, so
                        // a change to that field takes effect on the next collapse.
                        owner.arrowView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                        leftStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (rightStars != null && !TextUtils.isEmpty(rightStars.getText())) {
                        rightStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (dayStars != null && !TextUtils.isEmpty(dayStars.getText())) {
                        dayStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (hourStars != null && !TextUtils.isEmpty(hourStars.getText())) {
                        hourStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                }
                return;
            }
            case 1: {
                Activity activity = owner.activity;
                // A missing or finishing activity stops the share task from being started.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Shares owner.baziMainLayout with a fixed message, and the empty string passed to
                // execute is the task's only argument.
                new ShareTask(
                        owner.activity,
                        "\u9009\u597d\u65e5\u5b50\u5c31\u4e0a\u5409\u7965\u65e5\u5386\uff0c\u5409\u7965\u65e5\u5386\u6709\u667a\u6167\u66f4\u61c2\u4f60\uff01\u70b9\u51fb\u4e0b\u8f7d\uff1ahttp://www.lucky-calendar.example/download.html",
                        owner.baziMainLayout).execute("");
                return;
            }
            case 2: {
                // Reached from the sign text view that case 7 wires up. It passes owner.shengXiao
                // with a fixed page title.
                AdNavigator.openNormalPageWithParam(owner.activity, "\u751f\u8096\u8be6\u89e3", owner.shengXiao);
                return;
            }
            // Same toggle as case 0, extended to the star fields inside daYunLayout, daYunLayout2,
            // liuYueDetail, liuRiDetail and liuShiDetail. All nine lookups run before anything
            // changes.
            case 3: {
                String arrowText = owner.arrowView.getText().toString();
                TextView leftStars = owner.llLeft.findViewById(R.id.tvShengsha);
                TextView rightStars = owner.llRight.findViewById(R.id.tvShengsha);
                TextView dayStars = owner.dayPillar.findViewById(R.id.tvShengsha);
                TextView hourStars = owner.hourPillar.findViewById(R.id.tvShengsha);
                // Each of the nine containers must be non-null or findViewById throws. Only the
                // returned text views are null-checked.
                TextView daYunStars = owner.daYunLayout.findViewById(R.id.tvShengsha);
                TextView daYun2Stars = owner.daYunLayout2.findViewById(R.id.tvShengsha);
                TextView liuYueStars = owner.liuYueDetail.findViewById(R.id.tvShengsha);
                TextView liuRiStars = owner.liuRiDetail.findViewById(R.id.tvShengsha);
                TextView liuShiStars = owner.liuShiDetail.findViewById(R.id.tvShengsha);
                // Cases 0 and 3 read and flip the same arrowView text, so clicks on either code
                // move both in step.
                if (arrowText.contains("\u795e\u715e\u2193")) {
                    owner.arrowView.setText("\u795e\u715e\u2191");
                    if (leftStars != null && !TextUtils.isEmpty(leftStars.getText())) {
                        owner.arrowView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        leftStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    if (rightStars != null && !TextUtils.isEmpty(rightStars.getText())) {
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, rightStars);
                    }
                    if (dayStars != null && !TextUtils.isEmpty(dayStars.getText())) {
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, dayStars);
                    }
                    if (hourStars != null && !TextUtils.isEmpty(hourStars.getText())) {
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, hourStars);
                    }
                    if (daYunStars != null && !TextUtils.isEmpty(daYunStars.getText())) {
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, daYunStars);
                    }
                    if (daYun2Stars != null && !TextUtils.isEmpty(daYun2Stars.getText())) {
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, daYun2Stars);
                    }
                    if (liuYueStars != null && !TextUtils.isEmpty(liuYueStars.getText())) {
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, liuYueStars);
                    }
                    if (liuRiStars != null && !TextUtils.isEmpty(liuRiStars.getText())) {
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, liuRiStars);
                    }
                    if (liuShiStars != null && !TextUtils.isEmpty(liuShiStars.getText())) {
                        UiHelper.setLinearLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, liuShiStars);
                    }
                } else {
                    owner.arrowView.setText("\u795e\u715e\u2193");
                    if (leftStars != null && !TextUtils.isEmpty(leftStars.getText())) {
                        owner.arrowView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                        leftStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (rightStars != null && !TextUtils.isEmpty(rightStars.getText())) {
                        rightStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (dayStars != null && !TextUtils.isEmpty(dayStars.getText())) {
                        dayStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (hourStars != null && !TextUtils.isEmpty(hourStars.getText())) {
                        hourStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (daYunStars != null && !TextUtils.isEmpty(daYunStars.getText())) {
                        daYunStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (daYun2Stars != null && !TextUtils.isEmpty(daYun2Stars.getText())) {
                        daYun2Stars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (liuYueStars != null && !TextUtils.isEmpty(liuYueStars.getText())) {
                        liuYueStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (liuRiStars != null && !TextUtils.isEmpty(liuRiStars.getText())) {
                        liuRiStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                    if (liuShiStars != null && !TextUtils.isEmpty(liuShiStars.getText())) {
                        liuShiStars.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, owner.dayMasterIndex));
                    }
                }
                return;
            }
            case 4:
                // With free activation the header is hidden instead of opening payment. No
                // activity check is made here because only a view changes.
                if (TimeAndVipUtil.isFreeActivation()) {
                    owner.frameHead.setVisibility(View.GONE);
                    return;
                }
                BaziPanel baziPanel5 = owner;
                Activity activity2 = baziPanel5.activity;
                if (activity2 == null || activity2.isFinishing()) {
                    return;
                }
                // The cast requires owner.activity to be a FragmentActivity, and any other
                // Activity throws ClassCastException.
                new VipPayDialog((FragmentActivity) baziPanel5.activity).build().show();
                return;
            case 5: {
                Activity activity = owner.activity;
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Guarded and cast the same way as the payment dialog in case 4.
                new ThemePickerDialog((FragmentActivity) owner.activity).show();
                return;
            }
            case 6: {
                Activity activity = owner.activity;
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Identical to case 1.
                new ShareTask(
                        owner.activity,
                        "\u9009\u597d\u65e5\u5b50\u5c31\u4e0a\u5409\u7965\u65e5\u5386\uff0c\u5409\u7965\u65e5\u5386\u6709\u667a\u6167\u66f4\u61c2\u4f60\uff01\u70b9\u51fb\u4e0b\u8f7d\uff1ahttp://www.lucky-calendar.example/download.html",
                        owner.baziMainLayout).execute("");
                return;
            }
            case 7: {
                // Shows the info tab and hides the other two content areas. infoLayout is emptied
                // before one newly inflated item is added, so repeated clicks do not stack items.
                owner.infoLayout.setVisibility(View.VISIBLE);
                owner.llCell1.setVisibility(View.GONE);
                owner.llCell3.setVisibility(View.GONE);
                owner.infoLayout.removeAllViews();
                ViewGroup infoLayout = owner.infoLayout;
                // Inflated with a null parent, so the XML root's layout attributes are not
                // applied, and addView later gives it default params.
                View infoView = owner.inflater.inflate(R.layout.view_pan2_xinxi_item, null);
                final ImageView imgChengu = infoView.findViewById(R.id.imgChengu);
                final TextView tvTotalw = infoView.findViewById(R.id.tvTotalw);
                final TextView tvTotaldetail = infoView.findViewById(R.id.tvTotaldetail);
                final TextView tvJieqi = infoView.findViewById(R.id.tvJieqi);
                final TextView tvShengxiao = infoView.findViewById(R.id.tvShengxiao);
                final TextView tvStar = infoView.findViewById(R.id.tvStar);
                final TextView tvXingsu = infoView.findViewById(R.id.tvXingsu);
                final TextView tvMinggua = infoView.findViewById(R.id.tvMinggua);
                final TextView tvMinggong = infoView.findViewById(R.id.tvMinggong);
                final TextView tvShenggong = infoView.findViewById(R.id.tvShenggong);
                final TextView tvTaiyuan = infoView.findViewById(R.id.tvTaiyuan);
                final TextView tvRikong = infoView.findViewById(R.id.tvRikong);
                Activity activity = owner.activity;
                // Sizes the image to the screen width less 32dp, keeping a 1041:265 ratio.
                // Example: a 1048 px width gives 1048 * 265 / 1041 = 266 px tall, because integer
                // division truncates. Multiplying before dividing keeps the precision.
                // With no activity, the layout's own size stays.
                if (activity != null) {
                    int result = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(owner.activity, 32);
                    int height = result * 265;
                    height = height / 1041;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(result, height);
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    imgChengu.setLayoutParams(params);
                }
                // Looks up the entry from the year stem and branch joined into one string, plus
                // the lunar month, day and hour. A null result leaves both weight views as
                // inflated.
                ChenguBean.ChenguResult data = ChenguLookup.findChengu(owner.activity, owner.eightChar.getYearGan() + owner.eightChar.getYearZhi(), owner.lunar.getMonth(), owner.lunar.getDay(), owner.lunar.getHour());
                if (data != null) {
                    // An empty weight skips the weight line, but the detail text is still set
                    // below. For example, "3.5" splits into "3" and "5", which
                    // TextFormatter.concat joins with two suffix characters. "3" gets one suffix
                    // appended.
                    if (!TextUtils.isEmpty(data.getTotalweight())) {
                        String liang = "";
                        String value = data.getTotalweight();
                        if (value.contains(".")) {
                            // split takes a regex, so the dot is escaped. Trailing empty parts are
                            // dropped, so "3." gives one part and liang stays empty, showing only
                            // the label and the description line.
                            String[] dd = value.split("\\.");
                            if (dd == null || dd.length <= 1) {
                                liang = "";
                            } else {
                                liang = TextFormatter.concat(new StringBuilder().append(dd[0]).append("\u4e24"), dd[1], "\u94b1");
                            }
                        } else {
                            liang = value + "\u4e24";
                        }
                        // The label, the formatted weight and a line break come first, then the
                        // lookup's second text on the next line.
                        tvTotalw.setText(CommonHelpers.builderOf("\u91cd\u91cf\uff1a", liang, " \n").append(data.getChengguzhongliang()).toString());
                    }
                    // Replaces each occurrence of one separator character with a newline, so each
                    // clause shows on its own line.
                    tvTotaldetail.setText(data.getChenggushige().replace("\uff1b", "\n"));
                }
                // tvJieqi through tvRikong are filled only when solarParts has at least two
                // entries. Otherwise those views keep their inflated text, while the weight
                // section above still shows.
                if (owner.solarParts != null && owner.solarParts.length > 1) {
                    Map jq_table = owner.lunar.getJieQiTable();
                    JieQi prevJq = owner.lunar.getPrevJieQi();
                    JieQi nextJq = owner.lunar.getNextJieQi();
                    // The 24 names in fixed order, which the index arithmetic below relies on.
                    // Pairing steps by two, and index 22 and index 0 are treated as neighbours
                    // across the wrap.
                    String jieqis_to_search[] = {"\u7acb\u6625", "\u96e8\u6c34", "\u60ca\u86f0", "\u6625\u5206", "\u6e05\u660e",
                            "\u8c37\u96e8", "\u7acb\u590f", "\u5c0f\u6ee1", "\u8292\u79cd", "\u590f\u81f3",
                            "\u5c0f\u6691", "\u5927\u6691", "\u7acb\u79cb", "\u5904\u6691", "\u767d\u9732",
                            "\u79cb\u5206", "\u5bd2\u9732", "\u971c\u964d", "\u7acb\u51ac", "\u5c0f\u96ea",
                            "\u5927\u96ea", "\u51ac\u81f3", "\u5c0f\u5bd2", "\u5927\u5bd2"};
                    // Counts up to the first match, so prev_idx ends as the index of the previous
                    // term's name, or 24 when none matches.
                    int prev_idx = 0;
                    for (int i = 0; i < 24 && !jieqis_to_search[i].equals(prevJq.getName()); i++) {
                        prev_idx++;
                    }
                    int next_idx = 0;
                    for (int i = 0; i < 24 && !jieqis_to_search[i].equals(nextJq.getName()); i++) {
                        next_idx++;
                    }
                    StringBuffer jieqibuffer = new StringBuffer();
                    // An even previous index prints that term, then the entry two places later, so
                    // index 4 pairs with index 6 and index 20 with 22. Index 22 wraps to index 0,
                    // and an odd index adds nothing in this block.
                    if (prev_idx % 2 == 0) {
                        if (prev_idx < 22) {
                            jieqibuffer.append(prevJq.getSolar().toYmdHms() + "\u3000\u3000" + prevJq.toString() + "\n");
                            jieqibuffer.append(((Solar) jq_table.get(jieqis_to_search[prev_idx + 2])).toYmdHms() + "\u3000\u3000" + jieqis_to_search[prev_idx + 2]);
                        } else {
                            jieqibuffer.append(prevJq.getSolar().toYmdHms() + "\u3000\u3000" + prevJq.toString() + "\n");
                            jieqibuffer.append(((Solar) jq_table.get(jieqis_to_search[0])).toYmdHms() + "\u3000\u3000" + jieqis_to_search[0]);
                        }
                    }
                    // An even next index prints the entry two places earlier, then the next term,
                    // so next_idx 6 pairs with 4 and next_idx 0 reaches back to 22. An odd index
                    // adds nothing here.
                    if (next_idx % 2 == 0) {
                        if (next_idx < 2) {
                            jieqibuffer.append(((Solar) jq_table.get(jieqis_to_search[22])).toYmdHms() + "\u3000\u3000" + jieqis_to_search[22] + "\n");
                            jieqibuffer.append(nextJq.getSolar().toYmdHms() + "\u3000\u3000" + nextJq.toString());
                        } else {
                            jieqibuffer.append(((Solar) jq_table.get(jieqis_to_search[next_idx - 2])).toYmdHms() + "\u3000\u3000" + jieqis_to_search[next_idx - 2] + "\n");
                            jieqibuffer.append(nextJq.getSolar().toYmdHms() + "\u3000\u3000" + nextJq.toString());
                        }
                    }
                    String shou = owner.lunar.getShou();
                    if (shou.equals("\u9752\u9f99") || shou.equals("\u6731\u96c0") || shou.equals("\u767d\u864e") || shou.equals("\u7384\u6b66")) {
                    }
                    tvJieqi.setText(jieqibuffer.toString());
                    // Sets the info texts and wires the sign and star views to new listeners with
                    // codes 2 and 10, which open their detail pages.
                    tvShengxiao.setText(owner.lunar.getYearShengXiaoExact());
                    tvShengxiao.setOnClickListener(new DetailClickListener(owner, 2));
                    tvStar.setText(owner.solar.getXingZuo() + "\u5ea7");
                    tvStar.setOnClickListener(new DetailClickListener(owner, 10));
                    tvXingsu.setText(owner.lunar.getXiu() + "\u5bbf");
                    tvMinggua.setText("");
                    // The palace, body palace and origin values are each followed by their NaYin
                    // between two bracket characters.
                    tvMinggong.setText(owner.eightChar.getMingGong() + "\u3010" + owner.eightChar.getMingGongNaYin() + "\u3011");
                    tvShenggong.setText(owner.eightChar.getShenGong() + "\u3010" + owner.eightChar.getShenGongNaYin() + "\u3011");
                    tvTaiyuan.setText(owner.eightChar.getTaiYuan() + "\u3010" + owner.eightChar.getTaiYuanNaYin() + "\u3011");
                    tvRikong.setText(owner.eightChar.getDayXunKong());
                    // Maps owner.gender as the copy listener does: 0 gives woman, while 1 and any
                    // other value give man.
                    Gender gender = null;
                    if (owner.gender == 1) {
                        gender = Gender.man;
                    } else if (owner.gender == 0) {
                        gender = Gender.woman;
                    } else {
                        gender = Gender.man;
                    }
                    // Passes the lunar year as a string together with the gender. The returned
                    // name is shown and also passed to the second call for the text in
                    // parentheses.
                    String guaName = h0_2.M(owner.lunar.getYear() + "", gender);
                    tvMinggua.setText(guaName + "\u5366\uff08" + h0_2.N(guaName) + "\uff09");
                }
                // Added whether or not the solarParts block ran, so the tab always gets its item.
                infoLayout.addView(infoView);
                // Only the first tab is marked selected.
                owner.tabFirst.setSelected(true);
                owner.tabSecond.setSelected(false);
                owner.tabThird.setSelected(false);
                return;
            }
            case 8: {
                BaziPanel baziPanel9 = owner;
                // With free activation this switches to the second tab and rebuilds its content
                // through owner.buildView on every click. Otherwise the payment dialog opens and
                // the tabs stay as they were.
                if (TimeAndVipUtil.isFreeActivation()) {
                    baziPanel9.llCell3.setVisibility(View.VISIBLE);
                    baziPanel9.llCell1.setVisibility(View.GONE);
                    baziPanel9.infoLayout.setVisibility(View.GONE);
                    baziPanel9.llCell3.removeAllViews();
                    baziPanel9.llCell3.addView(baziPanel9.buildView());
                    baziPanel9.tabFirst.setSelected(false);
                    baziPanel9.tabSecond.setSelected(true);
                    baziPanel9.tabThird.setSelected(false);
                    return;
                }
                Activity activity5 = baziPanel9.activity;
                if (activity5 == null || activity5.isFinishing()) {
                    return;
                }
                new VipPayDialog((FragmentActivity) baziPanel9.activity).build().show();
                return;
            }
            case 9: {
                BaziPanel baziPanel10 = owner;
                // Showing this tab needs no activation, and only the header's visibility depends
                // on it. The third tab's content lives in llCell1, the area that case 7 and case 8
                // hide.
                if (TimeAndVipUtil.isFreeActivation()) {
                    baziPanel10.frameHead.setVisibility(View.GONE);
                } else {
                    baziPanel10.frameHead.setVisibility(View.VISIBLE);
                }
                baziPanel10.llCell1.setVisibility(View.VISIBLE);
                baziPanel10.llCell3.setVisibility(View.GONE);
                baziPanel10.infoLayout.setVisibility(View.GONE);
                baziPanel10.tabThird.setSelected(true);
                baziPanel10.tabFirst.setSelected(false);
                baziPanel10.tabSecond.setSelected(false);
                return;
            }
            case 10: {
                Intent intent = new Intent();
                // Passes the star-sign name plus a suffix character under the extra key "star". No
                // guard checks owner.activity here, so it must be non-null.
                intent.putExtra("star", owner.solar.getXingZuo() + "\u5ea7");
                intent.setClass(owner.activity, ActivityStarDetail.class);
                owner.activity.startActivity(intent);
                return;
            }
            // Any unmatched code, negatives included, lands here. It opens an action dialog with
            // the same string passed twice and an empty third argument, with the same activity
            // guard and FragmentActivity cast as the other dialogs.
            default:
                Activity activity = owner.activity;
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                new ActionDialog((FragmentActivity) owner.activity, "\u65e5\u4e3b", "\u65e5\u4e3b", "").build().show();
                return;
        }
    }
}
