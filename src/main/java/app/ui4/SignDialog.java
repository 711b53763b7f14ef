/*
 * Builds the sign-in success dialog, a centered card sized from the screen. It shows today's solar
 * and lunar date, the gods' directions, the day's suitable and avoided activities, zodiac groups,
 * three ganzhi pillars and a clash panel. All values are computed locally from the lunar calendar
 * library for noon of the current date. The yes button shares a captured image of the content
 * area, and the rank button opens AcSignRank; each then dismisses the dialog. The element line and
 * the zodiac title open details through ExpandClickListener.
 */
package app.ui4;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.ZodiacLookup;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcSignRank;
import com.galbetia.wnl.astrology.ui.UiHelper;

import androidx.fragment.app.FragmentActivity;
import app.base.BaseDialog;
import app.camera.CommonHelpers;
import settings.AppSettings;
import app.ui2.TextFormatter;

import java.util.ArrayList;
import java.util.List;

import net.csdn.roundview.CircleImageView;

/**
 * 签到成功对话框
 */
public final class SignDialog extends BaseDialog implements android.view.View.OnClickListener {

    /**
     * Every view is looked up and filled inside the constructor, so the card shows the day as it
     * was when the dialog was created.
     */
    public SignDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        // Set once to true, so onClick closes the dialog after either of the two buttons it
        // handles.
        autoDismiss = true;

        setContentLayout(R.layout.dialog_signsucess);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.CENTER);

        this.contentLayout = (LinearLayout) findView(R.id.ll_content);
        TintLinearLayout llUserLayout = (TintLinearLayout) findView(R.id.llUser);
        this.avatarView = (CircleImageView) findView(R.id.imgHead);
        this.nickNameView = (TextView) findView(R.id.tvNickName);
        TextView curdaysDescView = (TextView) findView(R.id.tvCurdaysDes);
        this.signCountView = (TextView) findView(R.id.tvSignCount);
        FrameLayout titleView = (FrameLayout) findView(com.alipay.sdk.R.id.title);

        this.dateView = (TextView) findView(R.id.tv_gongli_day);
        this.luckZodiacView = (TextView) findView(R.id.tvLuckShengxiao);
        LinearLayout llLuckZodiac2 = (LinearLayout) findView(R.id.llLuckShengxiao2);
        this.luckZodiac2View = (TextView) findView(R.id.tvLuckShengxiao2);
        LinearLayout llNoLuckZodiac = (LinearLayout) findView(R.id.llNoLuckShengxiao);
        this.noLuckZodiacView = (TextView) findView(R.id.tvNoLuckShengxiao);

        this.caiView = (TextView) findView(R.id.tvCai);
        this.fuView = (TextView) findView(R.id.tvFu);
        this.xiView = (TextView) findView(R.id.tvXi);
        LinearLayout ll41 = (LinearLayout) findView(R.id.ll41);
        this.yiView = (TextView) findView(R.id.tv_yi);
        LinearLayout ll43 = (LinearLayout) findView(R.id.ll43);
        this.jiView = (TextView) findView(R.id.tv_ji);
        this.zodiacLayout = (LinearLayout) findView(R.id.llShengxiao);
        this.shaView = (TextView) findView(R.id.tvSha);
        this.chongView = (TintTextView) findView(R.id.tvChong);
        this.keView = (TintTextView) findView(R.id.tvKe);
        this.zodiacLuckView = (TextView) findView(R.id.tvShengxiaoLuck);
        yesButton = (TintButton) findView(R.id.btn_yes);
        phbButton = (TintButton) findView(R.id.btnPhb);
        baziYearView = (TextView) findView(R.id.tvBaziNian);
        baziMonthView = (TextView) findView(R.id.tvBaziYue);
        baziDayView = (TextView) findView(R.id.tvBaziRi);
        // The zodiac layout and the three bazi pillar views appear only when
        // TimeAndVipUtil.shouldShowWarning returns true. Otherwise they are GONE and take no
        // space.
        if (TimeAndVipUtil.shouldShowWarning()) {
            zodiacLayout.setVisibility(View.VISIBLE);
            baziYearView.setVisibility(View.VISIBLE);
            baziMonthView.setVisibility(View.VISIBLE);
            baziDayView.setVisibility(View.VISIBLE);
        } else {
            zodiacLayout.setVisibility(View.GONE);
            baziYearView.setVisibility(View.GONE);
            baziMonthView.setVisibility(View.GONE);
            baziDayView.setVisibility(View.GONE);
        }
        zodiacRelativeLayout = (RelativeLayout) findView(R.id.rlShengxiao);
        zodiacView = (TextView) findView(R.id.tvShengxiao);
        // Width is 90% and height 80% of the screen in pixels, using integer division. For
        // example, 1080×2340 gives 972×1872.
        DisplayMetrics dm2 = new DisplayMetrics();
        WindowManager wm2 = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        wm2.getDefaultDisplay().getMetrics(dm2);
        setWidth(dm2.widthPixels * 9 / 10);
        setHeight(dm2.heightPixels * 4 / 5);
        String sDate = "";
        if (TextUtils.isEmpty(sDate)) {
            sDate = AppUtils.getTodayDate();
        }

        if (!TextUtils.isEmpty(sDate)) {
            String preText = "";
            String suffText = "";
            String[] mArr = sDate.split("-");
            if (mArr != null && mArr.length > 2) {
                preText = mArr[0];
                suffText = mArr[1];
            }
        }

        // The date must be year-month-day with numeric parts. It is split on "-" and the first
        // three parts are parsed as integers, so a shorter or non-numeric value throws.
        String[] dateSplit = sDate.split("-");
        // The time is fixed at 12:00:00, so every lunar value below is the one for midday of that
        // date.
        Solar calendar = new Solar(Integer.parseInt(dateSplit[0]), Integer.parseInt(dateSplit[1]), Integer.parseInt(dateSplit[2]), 12, 0, 0);
        Lunar lunar = calendar.getLunar();

        // Directions of the wealth, joy and fortune gods for the day, shown as Lunar returns them.
        caiView.setText(lunar.getDayPositionCaiDesc() + "");//今天路财神方位
        xiView.setText(lunar.getDayPositionXiDesc() + "");
        fuView.setText(lunar.getDayPositionFuDesc() + "");
        // Each suitable activity is appended with " " through UiHelper.appendConcatToBuffer. An
        // empty list shows "诸事不宜" instead.
        StringBuffer yi = new StringBuffer();
        List<String> dayyi = lunar.getDayYi();
        for (String s : dayyi) {
            UiHelper.appendConcatToBuffer(s, " ", yi);
        }
        yiView.setText(TextUtils.isEmpty(yi.toString()) ? "诸事不宜" : yi.toString());

        // Avoided activities are built the same way, with "诸事有忌" as the fallback. On a Yang Gong
        // taboo day, reported by the Foto view, " 杨公忌" is appended after whichever text was
        // chosen.
        StringBuffer ji = new StringBuffer();
        List<String> dayji = lunar.getDayJi();
        for (String s : dayji) {
            UiHelper.appendConcatToBuffer(s, " ", ji);
        }
        String jitext = TextUtils.isEmpty(ji.toString()) ? "诸事有忌" : ji.toString();
        if (lunar.getFoto().isDayYangGong()) {
            jitext = CommonHelpers.concat(jitext, " 杨公忌");
        }
        jiView.setText(jitext);

        // The day's zodiac goes to ZodiacLookup.getZodiacGroups. Entries 0 and 1 fill the two
        // lucky-zodiac views, and entry 2 fills the unlucky one.
        ArrayList zodiacGroups = ZodiacLookup.getZodiacGroups(lunar.getDayShengXiao());
        if (zodiacGroups.size() > 1) {
            luckZodiacView.setText((CharSequence) zodiacGroups.get(0));
            luckZodiac2View.setText((CharSequence) zodiacGroups.get(1));
            noLuckZodiacView.setText((CharSequence) zodiacGroups.get(2));
        }
        // Renders two lines: "公元 {year}年{month}月{day}日 星期{weekday}" and then "农历 {lunar
        // month}月{lunar day}".
        dateView.setText("公元 " + calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay()
                + "日 星期" + calendar.getWeekInChinese() + "\n农历 "
                + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        // The year pillar uses the LiChun-based year ganzhi, while month and day use the library's
        // plain ganzhi.
        baziYearView.setText(lunar.getYearInGanZhiByLiChun() + "年");
        baziMonthView.setText(lunar.getMonthInGanZhi() + "月");
        baziDayView.setText(lunar.getDayInGanZhi() + "日");
        // The first three omen lines are split on the full-width colon "：" into label and text.
        // Each is shown as HTML, with the label bold, coloured and wrapped in 【】. For example,
        // "煞方：煞X" becomes a bold "【煞方】：" followed by "煞X". The third line also gets an underlined
        // prompt to view the user's bazi. Lines from index 3 onward are joined with "<br>" into
        // zodiacLuckView. trim() removes only whitespace, so the last "<br>" stays.
        ArrayList jxs = dayOmens(lunar);
        if (jxs.size() > 3) {
            String[] sha = ((String) jxs.get(0)).split("：");
            String[] chong = ((String) jxs.get(1)).split("：");
            String[] ke = ((String) jxs.get(2)).split("：");
            if (sha != null && sha.length > 1) {
                shaView.setText(AppUtils.fromHtml("<b><font  color=#c46040>【" + sha[0] + "】：</font></b>" + sha[1]));
            }
            if (chong != null && chong.length > 1) {
                chongView.setText(AppUtils.fromHtml("<b><font  color=#c46040>【" + chong[0] + "】：</font></b>" + chong[1]));
            }
            if (ke != null && ke.length > 1) {
                keView.setText(AppUtils.fromHtml("<b><font  color=#c46040>【" + ke[0] + "】：</font></b>" + ke[1] + "<u><font  color=#4276c5>点击查看您的八字!</font></u>"));
            }
            StringBuffer sb = new StringBuffer();

            for (int i = 3; i < jxs.size(); i++) {
                String item = (String) jxs.get(i) + "<br>";
                sb.append(item);
            }
            zodiacLuckView.setText(AppUtils.fromHtml(sb.toString().trim()));
        }
        // The element line (keView) uses ExpandClickListener mode 0 and the zodiac title uses mode
        // 1. Neither goes through onClick, so autoDismiss does not apply to them.
        keView.setOnClickListener(new ExpandClickListener(this, 0));
        zodiacView.setOnClickListener(new ExpandClickListener(this, 1));
        yesButton.setOnClickListener(this);
        phbButton.setOnClickListener(this);
        AppSettings.instance.getUserId();
        {
            nickNameView.setVisibility(View.GONE);
            avatarView.setVisibility(View.GONE);
            signCountView.setText("晴天日历APP等您体验");
        }
    }

    /**
     * Handles only the two buttons registered in the constructor. Yes captures contentLayout as an
     * image and runs a ShareTask with it and a promotional text. Rank starts AcSignRank from the
     * dialog's activity. The capture is taken before the dismiss call at the end.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_yes) {
            new ShareTask(TextFormatter.getActivity(this), ShareImageUtil.captureView(this.contentLayout, false), "选好日子就上晴天日历，晴天日历有智慧更懂你！点击下载：http://www.calendar-app.example/app.html").execute(new String[]{""});
        } else if (id == R.id.btnPhb) {
            Intent intent = new Intent();
            intent.setClass(this.context, AcSignRank.class);
            TextFormatter.getActivity(this).startActivity(intent);
        }
        if (this.autoDismiss) {
            dismissDialog();
        }
    }


    /**
     * Read only in onClick; true here, so handled button clicks always end by dismissing the
     * dialog.
     */
    public final boolean autoDismiss;
    public final LinearLayout contentLayout;
    public final CircleImageView avatarView;
    public final TextView nickNameView;
    public final TextView signCountView;


    //公历 农历
    public final TextView dateView;
    public final TextView luckZodiacView;
    public final TextView luckZodiac2View;
    public final TextView noLuckZodiacView;
    public final TextView caiView;
    public final TextView fuView;
    public final TextView xiView;
    public final TextView yiView;
    public final TextView jiView;
    //生肖冲煞布局
    public final LinearLayout zodiacLayout;
    public final TextView shaView;
    public final TintTextView chongView;
    public final TintTextView keView;
    public final TextView zodiacLuckView;
    public final TintButton yesButton;
    public final TintButton phbButton;

    public final TextView baziYearView;
    public final TextView baziMonthView;
    public final TextView baziDayView;

    public final RelativeLayout zodiacRelativeLayout;
    public final TextView zodiacView;

    /**
     * The day's lines for the 冲煞 panel, each "label：text": the sha direction, the clash, the
     * day's element (the line that links to the bazi page), then the 彭祖 taboo and the lucky and
     * unlucky spirits of the day.
     */
    private static ArrayList dayOmens(com.nlf.calendar.Lunar lunar) {
        // Order matters: the constructor reads entries 0–2 by position as sha, clash and element.
        // It shows every entry from index 3 onward as the zodiac luck text.
        ArrayList list = new ArrayList();
        list.add("煞方：煞" + lunar.getDaySha());
        list.add("冲煞：冲" + lunar.getDayChongDesc());
        list.add("五行：" + lunar.getDayNaYin());
        list.add("彭祖百忌：" + lunar.getPengZuGan() + " " + lunar.getPengZuZhi());
        list.add("吉神宜趋：" + String.join(" ", lunar.getDayJiShen()));
        list.add("凶神宜忌：" + String.join(" ", lunar.getDayXiongSha()));
        return list;
    }
}
