package app.ui4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseDialog;
import app.ui2.TextFormatter;

import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.SolarMonth;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * 本月建议: the reading of a saved person's chart against this month, next month and the month
 * after (by the month pillar, which changes at each 节). Same window as {@link TodayAdviceDialog}:
 * three month labels, the text, close and share.
 */
public final class MonthAdviceDialog extends BaseDialog implements View.OnClickListener {
    public final ImageView closeButton;
    public final TextView contentText;
    public final ImageView shareButton;
    public final LinearLayout contentLayout;
    public final TextView monthView1;
    public final TextView monthView2;
    public final TextView monthView3;
    /** The month tabs under the names their click listeners use ({@link DayClickListener}: options). */
    public final TextView firstOption, secondOption, thirdOption;
    /** The month tabs as {@link MemberClickListener} names them. */
    public final TextView tab1, tab2, tab3;
    /** The month tabs as {@link MemberClickListener2} names them. */
    public final TextView firstTab, secondTab, thirdTab;
    public EightChar baZi;
    public String gender = "男";

    public MonthAdviceDialog(Activity activity, RespSmRecode.SmRecode recode) {
        super(activity);
        setContentView(R.layout.dialog_today);
        setWindowAnimations(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getDialogWidth(activity));
        closeButton = findViewById(R.id.img_close);
        TextView titleView = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        shareButton = findViewById(R.id.img_share);
        contentLayout = findViewById(R.id.rl_content);
        monthView1 = findViewById(R.id.tvTime1);
        monthView2 = findViewById(R.id.tvTime2);
        monthView3 = findViewById(R.id.tvTime3);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        titleView.setText("本月建议");
        contentText.setVisibility(View.VISIBLE);

        int[] birth = parseBirthday(recode == null ? null : recode.getBirthday());
        if (recode != null && !TextUtils.isEmpty(recode.getSex())) {
            gender = recode.getSex();
        }
        baZi = new Solar(birth[0], birth[1], birth[2], birth[3], birth[4], 0).getLunar().getEightChar();

        firstOption = tab1 = firstTab = monthView1;
        secondOption = tab2 = secondTab = monthView2;
        thirdOption = tab3 = thirdTab = monthView3;

        // This month, next month and the month after. As in the day dialog: this month is open to
        // all, next month to members (isFreeActivation) and the month after to VIP users only.
        Solar now = new Solar();
        SolarMonth thisMonth = SolarMonth.fromYm(now.getYear(), now.getMonth());
        monthView1.setText(lunarOf(thisMonth).getMonthInGanZhiExact() + "月");
        monthView2.setText(lunarOf(thisMonth.next(1)).getMonthInGanZhiExact() + "月");
        monthView3.setText(lunarOf(thisMonth.next(2)).getMonthInGanZhiExact() + "月");
        monthView1.setOnClickListener(new DayClickListener(this, thisMonth));
        monthView2.setOnClickListener(new MemberClickListener(this, thisMonth));
        monthView3.setOnClickListener(new MemberClickListener2(this, thisMonth));
        selectTab(1, lunarOf(thisMonth));
    }

    /** The month pillar of a solar month, taken from its 15th, which always lies inside one pillar. */
    static Lunar lunarOf(SolarMonth month) {
        return Solar.fromYmd(month.getYear(), month.getMonth(), 15).getLunar();
    }

    /** Shows the reading of {@code month} (tab 1; {@link DayClickListener} sets the highlight). */
    public final void showDate(SolarMonth month) {
        showAnalysis(lunarOf(month));
    }

    /** Shows the reading of {@code month} (tab 2; {@link MemberClickListener} sets the highlight). */
    public final void setDay(SolarMonth month) {
        showAnalysis(lunarOf(month));
    }

    /** Shows the reading of {@code month} (tab 3; {@link MemberClickListener2} sets the highlight). */
    public final void selectDate(SolarMonth month) {
        showAnalysis(lunarOf(month));
    }

    /** Highlights month tab {@code tab} (1 to 3) and shows that month's reading. */
    private void selectTab(int tab, Lunar month) {
        monthView1.setBackgroundResource(tab == 1 ? R.drawable.shape_mengchen_redline2 : R.drawable.shape_zysm_edittext_bg);
        monthView2.setBackgroundResource(tab == 2 ? R.drawable.shape_mengchen_redline2 : R.drawable.shape_zysm_edittext_bg);
        monthView3.setBackgroundResource(tab == 3 ? R.drawable.shape_mengchen_redline2 : R.drawable.shape_zysm_edittext_bg);
        showAnalysis(month);
    }

    /** Year, month, day, hour and minute from texts such as 1990年5月3日8时30分 (defaults 2017-10-18 12:18). */
    static int[] parseBirthday(String birthday) {
        int[] out = {2017, 10, 18, 12, 18};
        if (TextUtils.isEmpty(birthday)) {
            return out;
        }
        StringTokenizer st = new StringTokenizer(birthday, "年月日点时分");
        ArrayList<String> parts = new ArrayList<>(5);
        while (st.hasMoreTokens()) {
            parts.add(st.nextToken().trim());
        }
        if (parts.size() < 4) {
            return out;
        }
        try {
            for (int i = 0; i < 4; i++) {
                out[i] = Integer.parseInt(parts.get(i));
            }
            out[4] = parts.size() > 4 ? Integer.parseInt(parts.get(4)) : 0;
        } catch (NumberFormatException e) {
            return new int[]{2017, 10, 18, 12, 18};
        }
        return out;
    }

    /** Rebuilds the text for the month pillar of {@code month}. */
    public final void showAnalysis(Lunar month) {
        String dayGan = baZi.getDayGan();
        String dayZhi = baZi.getDayZhi();
        String monthGan = month.getMonthGanExact();
        String monthZhi = month.getMonthZhiExact();
        String ganGod = tenGod(dayGan, monthGan);
        int monthZhiIndex = ZHI.indexOf(monthZhi);
        String zhiGod = monthZhiIndex < 0 ? "" : tenGod(dayGan, String.valueOf(ZHI_MAIN_GAN.charAt(monthZhiIndex)));
        boolean male = !"女".equals(gender);

        StringBuilder sb = new StringBuilder();
        sb.append("=== 本月运势分析 ===\n");
        sb.append("流月: ").append(monthGan).append(monthZhi).append("月（")
                .append(month.getMonthInChinese()).append("月）\n");
        sb.append("日主: ").append(dayGan).append("（").append(GAN.indexOf(dayGan) < 0 ? "" : String.valueOf(ELEMENTS.charAt(GAN.indexOf(dayGan) / 2))).append("）\n");
        sb.append("流月天干十神: ").append(ganGod).append("\n");
        sb.append("流月地支十神: ").append(zhiGod).append("\n\n");
        int score = 60 + godScore(ganGod) + godScore(zhiGod) / 2;

        sb.append("【本月主题】\n").append(theme(ganGod, male)).append("\n");
        if (!TextUtils.isEmpty(zhiGod) && !zhiGod.equals(ganGod)) {
            sb.append(theme(zhiGod, male)).append("\n");
        }
        // Clash and six-combination of the month branch with the day branch (the spouse palace).
        int dayZhiIndex = ZHI.indexOf(dayZhi);
        if (dayZhiIndex >= 0 && monthZhiIndex == (dayZhiIndex + 6) % 12) {
            score -= 10;
            sb.append("\n【冲合】月支").append(monthZhi).append("冲日支").append(dayZhi)
                    .append("，本月变动较多，感情与家庭易生波折，出行注意安全。\n");
        } else if (dayZhiIndex >= 0 && monthZhiIndex == (13 - dayZhiIndex) % 12) {
            score += 8;
            sb.append("\n【冲合】月支").append(monthZhi).append("合日支").append(dayZhi)
                    .append("，本月人缘和顺，利于合作、感情升温。\n");
        }
        score = Math.max(30, Math.min(98, score));
        sb.append("\n综合评分: ").append(score).append("/100\n");
        sb.append("\n【本月建议】\n").append(advice(ganGod)).append("\n");
        contentText.setText(sb.toString());
    }

    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    /** The main qi (first hidden stem) of each branch, in ZHI order. */
    private static final String ZHI_MAIN_GAN = "癸己甲乙戊丙丁己庚辛戊壬";
    /** Elements in the order of generation; stem i has element i / 2. */
    private static final String ELEMENTS = "木火土金水";

    /** The ten god of stem {@code other} seen from day stem {@code day}. */
    static String tenGod(String day, String other) {
        int d = GAN.indexOf(day);
        int o = GAN.indexOf(other);
        if (d < 0 || o < 0) {
            return "";
        }
        boolean samePolarity = d % 2 == o % 2;
        switch ((o / 2 - d / 2 + 5) % 5) {
            case 0: return samePolarity ? "比肩" : "劫财";
            case 1: return samePolarity ? "食神" : "伤官";
            case 2: return samePolarity ? "偏财" : "正财";
            case 3: return samePolarity ? "七杀" : "正官";
            default: return samePolarity ? "偏印" : "正印";
        }
    }

    private static int godScore(String god) {
        if (god == null) {
            return 0;
        }
        switch (god) {
            case "正财": case "正官": case "正印": case "食神":
                return 15;
            case "偏财": case "偏印":
                return 8;
            case "比肩":
                return 5;
            case "伤官": case "劫财":
                return -5;
            case "七杀":
                return -8;
            default:
                return 0;
        }
    }

    private static String theme(String god, boolean male) {
        if (god == null) {
            return "";
        }
        switch (god) {
            case "比肩": return "比肩当令：朋友同辈助力多，适合合作共事，但也有分财之象。";
            case "劫财": return "劫财当令：竞争加剧，钱财易出难进，避免借贷与冲动消费。";
            case "食神": return "食神当令：心情舒畅，才艺口才得以发挥，利于学习、创作与享受生活。";
            case "伤官": return "伤官当令：思维活跃但锋芒外露，言语易得罪人，工作上宜低调。";
            case "正财": return male ? "正财当令：收入稳定，付出有回报，感情上有正缘或伴侣关系稳固。" : "正财当令：收入稳定，付出有回报，理财有成。";
            case "偏财": return "偏财当令：有意外之财或副业机会，人际应酬增多，投资宜适度。";
            case "正官": return male ? "正官当令：工作有贵人提携，利于考评晋升，做事守规矩。" : "正官当令：工作有贵人提携，感情上利于正缘与婚姻。";
            case "七杀": return "七杀当令：压力与挑战并存，宜迎难而上，注意健康与小人。";
            case "正印": return "正印当令：得长辈贵人照顾，利于学习考证、签约置业，心态平和。";
            case "偏印": return "偏印当令：灵感多但易多思多虑，适合研究与独处，注意饮食作息。";
            default: return "";
        }
    }

    private static String advice(String god) {
        if (god == null) {
            return "  - 保持平常心，按计划行事。";
        }
        switch (god) {
            case "比肩": case "劫财": return "  - 守住钱财，少做担保\n  - 与人合作先明确分工与分配";
            case "食神": case "伤官": return "  - 多表达、多展示才华\n  - 说话留有余地，避免口舌";
            case "正财": case "偏财": return "  - 把握赚钱机会，量入为出\n  - 投资先看风险再看收益";
            case "正官": case "七杀": return "  - 主动承担，争取表现机会\n  - 注意休息，避免过劳";
            case "正印": case "偏印": return "  - 学习充电，考证进修\n  - 多听长辈意见，少钻牛角尖";
            default: return "  - 保持平常心，按计划行事。";
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == shareButton) {
            String shareText = "选好日子就上好运日历，好运日历有智慧更懂你！点击下载：http://www.app-vendor.example/wnl.html";
            new ShareTask(TextFormatter.getActivity(this), shareText, contentLayout).execute(new String[]{""});
        }
    }
}
