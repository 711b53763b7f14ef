/*
 * Bottom sheet that turns one saved birth record into a daily fortune report. The constructor
 * splits the record's birthday into year, month, day, hour and minute, converts that solar time to
 * a lunar date to get the eight characters, and labels the coming days. It then calls showAnalysis
 * for today. showAnalysis compares the birth chart with one day's pillars and writes a formatted
 * report into contentView. The day-label listeners each hold today's Lunar, close dismisses the
 * sheet, and share sends a promotional text together with the content layout.
 */
package app.ui4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.transition.h0_2;

import app.base.BaseDialog;
import app.ui2.TextFormatter;

import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;

import bazi.AnalysisResult;
import bazi.BaziInput;
import bazi.ShareTextBuilder;

import java.util.ArrayList;
import java.util.Map;
import java.util.StringTokenizer;

public final class TodayAdviceDialog extends BaseDialog
        implements View.OnClickListener {

    public final ImageView closeButton;
    public final TextView contentView;
    public final ImageView shareButton;
    public final LinearLayout contentLayout;
    public final TextView dateView1;
    public final TextView dateView2;
    public final TextView dateView3;
    public EightChar baZi;
    /**
     * These defaults stay in place when the birthday is empty or splits into fewer than four
     * parts.
     */
    public String birthYear = "2017";
    public String birthMonth = "10";
    public String birthDay = "18";
    public String birthHour = "12";
    public String birthMinute = "18";
    public String element = "金";
    public boolean isStrong = false;

    public TodayAdviceDialog(Activity activity, RespSmRecode.SmRecode mmRecode) {
        super(activity);
        setContentView(R.layout.dialog_today);
        setWindowAnimations(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getDialogWidth(activity));

        this.closeButton = findViewById(R.id.img_close);
        TextView titleView = findViewById(R.id.tv_title);
        this.contentView = findViewById(R.id.tv_content);
        this.shareButton = findViewById(R.id.img_share);
        this.contentLayout = findViewById(R.id.rl_content);
        this.dateView1 = findViewById(R.id.tvTime1);
        this.dateView2 = findViewById(R.id.tvTime2);
        this.dateView3 = findViewById(R.id.tvTime3);

        this.closeButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        titleView.setText("今日建议");
        this.contentView.setVisibility(View.VISIBLE);

        String bazi = mmRecode.getBirthday();
        if (!TextUtils.isEmpty(bazi)) {
            // Each character in the delimiter set separates tokens, so "2017年10月18日12点18分" yields
            // 2017, 10, 18, 12, 18. With exactly four tokens the minute becomes "0", and with
            // three or fewer all the defaults stay.
            StringTokenizer st = new StringTokenizer(bazi, "年月日点时分");
            ArrayList<String> arrayList = new ArrayList<String>(5);
            while (st.hasMoreTokens()) {
                arrayList.add(st.nextToken());
            }
            if (arrayList.size() > 4) {
                birthYear = arrayList.get(0);
                birthMonth = arrayList.get(1);
                birthDay = arrayList.get(2);
                birthHour = arrayList.get(3);
                birthMinute = arrayList.get(4);
            } else if (arrayList.size() > 3) {
                birthYear = arrayList.get(0);
                birthMonth = arrayList.get(1);
                birthDay = arrayList.get(2);
                birthHour = arrayList.get(3);
                birthMinute = "0";
            }
            String name = mmRecode.getName();
            String sex = mmRecode.getSex();
            // parseInt throws if the record's isf is not a decimal number, which aborts
            // construction.
            int isf = Integer.parseInt(mmRecode.getIsf());
        }
        // An empty year ends setup here, before any parsing, and leaves the day labels and content
        // unfilled.
        if (TextUtils.isEmpty(this.birthYear)) {
            return;
        }

        // Each parseInt throws on a token that is not a plain number.
        int year = Integer.parseInt(birthYear);
        int month = Integer.parseInt(birthMonth);
        int day = Integer.parseInt(birthDay);
        int hour = Integer.parseInt(birthHour);
        int minute = Integer.parseInt(birthMinute);
        // 转为农历
        Lunar lunar = new Solar(year, month, day, hour, minute, 0).getLunar();
        baZi = lunar.getEightChar();

        // The no-argument Lunar is the current date, and next(1) and next(2) are the two following
        // days.
        Lunar today = new Lunar();
        dateView1.setText(today.getMonthInChinese() + "月" + today.getDayInChinese());
        dateView2.setText(today.next(1).getMonthInChinese() + "月" + today.next(1).getDayInChinese());
        dateView3.setText(today.next(2).getMonthInChinese() + "月" + today.next(2).getDayInChinese());
        // The third label is hidden, but its listener is still attached below.
        dateView3.setVisibility(View.GONE);
        showAnalysis(today);

        dateView1.setOnClickListener(new DayClickListener2(this, today));
        dateView2.setOnClickListener(new DateNavClickListener(this, today));
        dateView3.setOnClickListener(new MemberClickListener3(this, today));
    }

    public final void showAnalysis(Lunar lunar) {
        // 调用分析方法
        String[] things = h0_2.G(birthYear, birthMonth, birthDay, birthHour, birthMinute);

        element = things[0];
        // An empty index 6, or one without 强, counts as not strong.
        if (!TextUtils.isEmpty(things[6]) && things[6].contains("强")) {
            isStrong = true;
        } else {
            isStrong = false;
        }

        // The first BaziInput is the birth chart: all eight characters converted to codes, plus
        // isStrong and element. The second holds only the given day's year, month and day pillars,
        // with a null hour pillar, false and an empty element.
        AnalysisResult result = ShareTextBuilder.analyze(
                new BaziInput(
                        ShareTextBuilder.toGanCode(baZi.getYearGan()),
                        ShareTextBuilder.toZhiCode(baZi.getYearZhi()),
                        ShareTextBuilder.toGanCode(baZi.getMonthGan()),
                        ShareTextBuilder.toZhiCode(baZi.getMonthZhi()),
                        ShareTextBuilder.toGanCode(baZi.getDayGan()),
                        ShareTextBuilder.toZhiCode(baZi.getDayZhi()),
                        ShareTextBuilder.toGanCode(baZi.getTimeGan()),
                        ShareTextBuilder.toZhiCode(baZi.getTimeZhi()),
                        isStrong,
                        element
                ),
                new BaziInput(
                        ShareTextBuilder.toGanCode(lunar.getYearGan()),
                        ShareTextBuilder.toZhiCode(lunar.getYearZhi()),
                        ShareTextBuilder.toGanCode(lunar.getMonthGan()),
                        ShareTextBuilder.toZhiCode(lunar.getMonthZhi()),
                        ShareTextBuilder.toGanCode(lunar.getDayGan()),
                        ShareTextBuilder.toZhiCode(lunar.getDayZhi()),
                        null, null,
                        false,
                        ""
                )
        );

        // 格式化输出
        StringBuffer sb = new StringBuffer();
        // The report has these sections in order: score out of 100, summary, ten-god counts,
        // strengths, weaknesses and suggestions.
        sb.append("=== 今日运势分析 ===\n");
        sb.append("综合评分: " + result.score + "/100\n");
        sb.append("总体描述: " + result.summary + "\n");
        sb.append("\n各项运势:\n");
        // The cast requires tenGodCounts to map names to Integer counts. A count of 2 produces a
        // line such as "  name: 今日见2处".
        for (Map.Entry<String, Integer> entry : ((Map<String, Integer>) result.tenGodCounts).entrySet()) {
            String category = entry.getKey();
            String desc = "今日见" + entry.getValue() + "处";
            // Each entry is a ten-god group that the day brings and how often it appears.
            int elementScore = entry.getValue();
            sb.append("  " + category + ": " + desc + "\n");
        }

        sb.append("\n今日优势:\n");
        // Empty strength or weakness lists get a placeholder line so that neither section is left
        // blank.
        if (result.strengths.isEmpty()) {
            sb.append("  - 暂无明显优势\n");
        } else {
            for (String adv : (ArrayList<String>) result.strengths) {
                sb.append("  - " + adv + "\n");
            }
        }

        sb.append("\n今日挑战:\n");
        if (result.weaknesses.isEmpty()) {
            sb.append("  - 暂无明显挑战\n");
        } else {
            for (String chal : (ArrayList<String>) result.weaknesses) {
                sb.append("  - " + chal + "\n");
            }
        }

        sb.append("\n今日建议:\n");
        // Suggestions have no placeholder, so an empty list leaves the heading with nothing under
        // it.
        for (String adv : (ArrayList<String>) result.suggestions) {
            sb.append("  - " + adv + "\n");
        }

        // 显示在 TextView
        contentView.setText(sb.toString());
    }

    @Override
    public final void onClick(View v) {
        // Views are matched by identity against the two buttons; any other view is ignored.
        if (v == closeButton) {
            dismiss();
        } else if (v == shareButton) {
            String shareText = "选好日子就上好运日历，好运日历有智慧更懂你！点击下载：http://www.app-vendor.example/wnl.html";
            // ShareTask gets the activity, the fixed promotional text and contentLayout, and runs
            // with one empty string argument.
            new ShareTask(TextFormatter.getActivity(this), shareText, contentLayout).execute(new String[]{""});
        }
    }
}
