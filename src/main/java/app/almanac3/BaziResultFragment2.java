/*
 * Builds a multi-section birth-chart report for one person and switches between six panels through
 * a chip group: basic info, the bone-weight reading, the palace-degree reading, health, work and
 * love. Birth data arrives from the fragment arguments in initView or later from a BaziArgsEvent,
 * and the update methods read the shared eightChar, lunar and solar fields. updateBasicInfo fills
 * pillarTexts and wuxingWeights, which updateTongleiWuxing and updateHealth read, so the health
 * panel stays blank until basic info has run once. Computed text is cached in jieQiText,
 * lunarWuxingStat and baziWuxingStat, and each new BaziArgsEvent clears all three.
 */
package app.almanac3;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.transition.h0_2;

import app.bazi.BaziAnalyzer;
import app.api.WnlApi;
import app.base.LazyFragment;
import bazi.BaziTables;
import bazi.ChenguLookup;
import bazi.Compatibility;
import bazi.ElementTable;
import bazi.FiveElement;
import bazi.Pair2;
import bazi.WuxingScores;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.camera.CommonHelpers;
import app.ui4.VipPayDialog;
import event.BaziArgsEvent;
import notice.UserInfoEvent;
import app.ui2.TextFormatter;
import json.JsonParser;
import app.model.Gender;
import settings.AppSettings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.JieQi;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.GongduBean;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.chengu.ChenguBean;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.csdn.roundview.RoundLinearLayout;

/**
 * All state is kept in public fields because helper objects such as DetailClickListener,
 * ResultRefreshTask, UiTaskRunner and MultiCallback2 are handed this fragment when they are built.
 * Each update method rebuilds one panel's text from those fields and does not return a value.
 */
public class BaziResultFragment2 extends LazyFragment {
    /**
     * Maps each single element character to a display colour for setColoredText. The map is empty
     * until initView fills it, so a label colored before that falls back to black.
     */
    public final HashMap<String, Integer> wuxingColors = new HashMap<>();
    public EightChar eightChar;
    public Lunar lunar;
    public Solar solar;
    /**
     * Text pieces for the strength-score panel, produced in updateBasicInfo. updateTongleiWuxing
     * reads indexes 0 through 6, so the array needs at least seven entries. The field stays null
     * until basic info has run.
     */
    public String[] pillarTexts;
    /**
     * Five element weights in the index order wood, fire, earth, metal, water, which is how
     * updateHealth unpacks them. They are set only by updateBasicInfo, and updateHealth does
     * nothing while this field is null.
     */
    public BigDecimal[] wuxingWeights;
    public RespLogin loginUser;
    /**
     * Cached two-line solar-term text for tvJieqi. updateBasicInfo builds it only while the field
     * is null, and the BaziArgsEvent handler sets it back to null so the next refresh recomputes
     * it for the new date.
     */
    public String jieQiText;
    /**
     * Usable width in pixels for the two banner images: screen width minus 36dp, worked out once
     * in initView.
     */
    public int contentWidth;
    /**
     * Default tab key, replaced by the "selectPos2" argument when arguments are present.
     */
    public String selectPos = "信息";
    public String personName = "";
    /**
     * Birth date and time are kept as strings. These defaults hold only until initView reads the
     * arguments or a BaziArgsEvent arrives.
     */
    public String birthYear = "2017";
    public String birthMonth = "10";
    public String birthDay = "18";
    public String birthHour = "12";
    public String birthMinute = "18";
    /**
     * Compared literally with "男" and "女" in the work and love reports. A value equal to neither
     * follows the non-"男" paths and matches no "女"-only check.
     */
    public String sex = "男";
    public String longitude = "";
    public String latitude = "";
    /**
     * Parsed from the event string, or read with getInt from the arguments, where a missing key
     * gives 0.
     */
    public int danFu;
    /**
     * Picks the gender that updateBasicInfo passes to h0_2.M: 1 selects Gender.man, and any other
     * value selects Gender.woman.
     */
    public int genderIndex = 1;
    public TintLinearLayout contentLayout;
    public LinearLayout llBaziHead;
    public TextView tvTrueTime;
    public TextView tvNameDetail;
    public TextView tvShengxiao;
    public TextView tvStar;
    public TextView tvXingsu;
    public TextView tvMinggua;
    public TextView tvMinggong;
    public TextView tvShenggong;
    public TextView tvTaiyuan;
    public TextView tvRikong;
    public TextView tvJieqi;
    public TextView tvJiji;
    public TintTextView btnWuxing1;
    public TintTextView btnWuxing2;
    public TintTextView btnWuxing3;
    public FrameLayout flWuxingNl;
    public TextView tvTongleiWuxing;
    public TextView tvYileiWuxing;
    public TextView tvTongleiFen;
    public TextView tvYileiFen;
    public TextView tvZhongheFen;
    public TextView tvXiyongshen;
    public FrameLayout flVipWuxing;
    public LinearLayout llWuxing;
    /**
     * The first bar group, pbStat1 to pbStat5 with tvStat1 to tvStat5, shows element counts in the
     * order metal, wood, water, fire, earth, as written by updateWuxingBars.
     */
    public ProgressBar pbStat1;
    public TextView tvStat1;
    public ProgressBar pbStat2;
    public TextView tvStat2;
    public ProgressBar pbStat3;
    public TextView tvStat3;
    public ProgressBar pbStat4;
    public TextView tvStat4;
    public ProgressBar pbStat5;
    public TextView tvStat5;
    /**
     * Lazily built tallies for the second and third element tabs. selectWuxingTab creates each one
     * on first use and reuses it afterwards, and a BaziArgsEvent resets both to null.
     */
    public WuxingStat lunarWuxingStat;
    public WuxingStat baziWuxingStat;
    public TextView tvWuxingLabel1;
    public TextView tvWuxingLabel2;
    public TextView tvWuxingLabel3;
    public TextView tvWuxingLabel4;
    public TextView tvWuxingLabel5;
    public ImageView imgChengu;
    public TextView tvTotalw;
    public TextView tvTotaldetail;
    public Button btnShare;
    /**
     * The second bar group, pbStat11 to pbStat55, shows ten-god shares. Given how updateHealth
     * unpacks wuxingWeights, it follows the same element order as the first group: metal, wood,
     * water, fire, earth.
     */
    public ProgressBar pbStat11;
    public TextView tvStat11;
    public ProgressBar pbStat22;
    public TextView tvStat22;
    public ProgressBar pbStat33;
    public TextView tvStat33;
    public ProgressBar pbStat44;
    public TextView tvStat44;
    public ProgressBar pbStat55;
    public TextView tvStat55;
    public TextView tvShishengIntro;
    public ChipGroup chipGroup;
    public LinearLayout llXinxi;
    public RoundLinearLayout llChenggu;
    public RoundLinearLayout llGongdu;
    public TextView tvTotalwGd;
    public TextView tvTotaldetailGd;
    public ImageView imgGongdu;
    public TextView tvHealth;
    public TextView tvWork;
    public RoundLinearLayout llHealth;
    public RoundLinearLayout llWork;
    public FrameLayout flVipHealth;
    public FrameLayout flVipWork;
    public RoundLinearLayout llLove;
    public TextView tvLove;
    public FrameLayout flVipLove;

    /**
     * Tallies the element of every character in s into wuxingStat and adds to the counts already
     * there, so several pillars can be fed in turn. Each character goes through h0_2.E, and only a
     * returned string equal to one of the five element characters is counted; any other result
     * adds nothing.
     */
    public static void countWuxing(String s, WuxingStat wuxingStat) {
        for (char c : s.toCharArray()) {
            // A switch on a String throws NullPointerException when the value is null, so h0_2.E
            // must return a non-null string for every character it is given.
            String element = h0_2.E(String.valueOf(c));
            switch (element) {
                case "金":
                    wuxingStat.metalCount++;
                    continue;
                case "木":
                    wuxingStat.woodCount++;
                    continue;
                case "水":
                    wuxingStat.waterCount++;
                    continue;
                case "火":
                    wuxingStat.fireCount++;
                    continue;
                case "土":
                    wuxingStat.earthCount++;
                    continue;
            }
        }
    }

    /**
     * Writes the percentage followed directly by the label, with no space; for example 25 and
     * "正官,七杀" give "25%正官,七杀".
     */
    public static void setPercentText(TextView textView, int percent, String suffix) {
        String text = percent + "%" + suffix;
        textView.setText(text);
    }

    @Override
    public final int getLayoutId() {
        // A single layout holds all six report panels; selectTab only toggles their visibility.
        return R.layout.fra_result_xinxi_item;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    /**
     * Replaces all birth inputs with the event's values and clears the three caches before
     * anything is redrawn. The five panel updates then run straight away against the fields as
     * they stand at this point, and the refresh task is posted for later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent event) {
        this.birthYear = event.years;
        this.birthMonth = event.months;
        this.birthDay = event.days;
        this.birthHour = event.hours;
        this.birthMinute = event.minutes;
        this.personName = event.personName;
        // A null or empty string gives 0. Any other non-numeric text makes Integer.parseInt throw
        // NumberFormatException, and then none of the remaining fields are updated.
        this.danFu = event.danFu == null || event.danFu.isEmpty() ? 0 : Integer.parseInt(event.danFu);
        this.sex = event.sex;
        this.longitude = event.longitude;
        this.latitude = event.latitude;
        // Clearing these forces updateBasicInfo and selectWuxingTab to recompute the solar-term
        // text and both element tallies for the new birth data, instead of showing the previous
        // person's values.
        this.jieQiText = null;
        this.lunarWuxingStat = null;
        this.baziWuxingStat = null;
        // The refresh task is posted before the direct updates run. Those updates each return
        // early or show nothing while eightChar, lunar or wuxingWeights are still unset.
        this.postRunnable(new ResultRefreshTask(this, 1));
        this.updateChenggu();
        this.updateGongdu();
        this.updateWork();
        this.updateHealth();
        this.updateLove();
    }

    /**
     * Fetches the user profile again only when a user id is stored; id 0 means there is no login
     * to refresh. The same id is passed for both id parameters, and the result goes to a
     * MultiCallback2 built with code 5.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        int userId = AppSettings.instance.getUserId();
        if (userId != 0) {
            WnlApi.getInstance().getUserInfo(userId, userId, new MultiCallback2(5, this));
        }
    }

    /**
     * Each time the fragment becomes visible, a refresh task is posted so the report is redrawn.
     * Becoming hidden triggers nothing.
     */
    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            this.postRunnable(new ResultRefreshTask(this, 1));
        }

    }

    @Override
    public final void initView() {
        // Fills the element colour map before anything can call setColoredText. The map is a
        // HashMap, so a second initView just overwrites the same five keys.
        HashMap<String, Integer> map = wuxingColors;
        map.put("金", Color.parseColor("#FFD700"));
        map.put("木", Color.parseColor("#32CD32"));
        map.put("水", Color.parseColor("#1E90FF"));
        map.put("火", Color.parseColor("#FF4500"));
        map.put("土", Color.parseColor("#CD853F"));
        // Arguments override the field defaults. Bundle.getString returns null for a missing key,
        // so an absent key leaves that field null rather than keeping its default.
        Bundle arg = this.getArguments();
        if (arg != null) {
            this.selectPos = arg.getString("selectPos2");
            this.birthYear = arg.getString("years");
            this.birthMonth = arg.getString("months");
            this.birthDay = arg.getString("days");
            this.birthHour = arg.getString("hours");
            this.birthMinute = arg.getString("minutes");
            this.personName = arg.getString("mName");
            this.danFu = arg.getInt("danfu");
            this.sex = arg.getString("mSex");
            this.longitude = arg.getString("lon");
            this.latitude = arg.getString("lat");
        }

        this.contentLayout = (TintLinearLayout) this.findViewById2(R.id.llContent);
        this.llBaziHead = (LinearLayout) this.findViewById2(R.id.llBaziHead);
        this.tvTrueTime = (TextView) this.findViewById2(R.id.tvTrueTime);
        this.tvNameDetail = (TextView) this.findViewById2(R.id.tvNameDetail);
        this.tvShengxiao = (TextView) this.findViewById2(R.id.tvShengxiao);
        this.tvStar = (TextView) this.findViewById2(R.id.tvStar);
        this.tvXingsu = (TextView) this.findViewById2(R.id.tvXingsu);
        this.tvMinggua = (TextView) this.findViewById2(R.id.tvMinggua);
        this.tvMinggong = (TextView) this.findViewById2(R.id.tvMinggong);
        this.tvShenggong = (TextView) this.findViewById2(R.id.tvShenggong);
        this.tvTaiyuan = (TextView) this.findViewById2(R.id.tvTaiyuan);
        this.tvRikong = (TextView) this.findViewById2(R.id.tvRikong);
        this.tvJieqi = (TextView) this.findViewById2(R.id.tvJieqi);
        this.tvJiji = (TextView) this.findViewById2(R.id.tvJiji);
        this.btnWuxing1 = (TintTextView) this.findViewById2(R.id.btnWuxing1);
        this.btnWuxing2 = (TintTextView) this.findViewById2(R.id.btnWuxing2);
        this.btnWuxing3 = (TintTextView) this.findViewById2(R.id.btnWuxing3);
        this.flWuxingNl = (FrameLayout) this.findViewById2(R.id.flWuxingNl);
        this.tvTongleiWuxing = (TextView) this.findViewById2(R.id.tv_tongleiwuxing);
        this.tvYileiWuxing = (TextView) this.findViewById2(R.id.tv_yileiwuxing);
        this.tvTongleiFen = (TextView) this.findViewById2(R.id.tv_tongleifen);
        this.tvYileiFen = (TextView) this.findViewById2(R.id.tv_yileifen);
        this.tvZhongheFen = (TextView) this.findViewById2(R.id.tv_zhonghefen);
        this.tvXiyongshen = (TextView) this.findViewById2(R.id.tv_xiyongshen2);
        this.flVipWuxing = (FrameLayout) this.findViewById2(R.id.flIsAllVip2);
        this.llWuxing = (LinearLayout) this.findViewById2(R.id.llWuxing);
        this.pbStat1 = (ProgressBar) this.findViewById2(R.id.pb_1);
        this.tvStat1 = (TextView) this.findViewById2(R.id.tv_1);
        this.pbStat2 = (ProgressBar) this.findViewById2(R.id.pb_2);
        this.tvStat2 = (TextView) this.findViewById2(R.id.tv_2);
        this.pbStat3 = (ProgressBar) this.findViewById2(R.id.pb_3);
        this.tvStat3 = (TextView) this.findViewById2(R.id.tv_3);
        this.pbStat4 = (ProgressBar) this.findViewById2(R.id.pb_4);
        this.tvStat4 = (TextView) this.findViewById2(R.id.tv_4);
        this.pbStat5 = (ProgressBar) this.findViewById2(R.id.pb_5);
        this.tvStat5 = (TextView) this.findViewById2(R.id.tv_5);
        this.tvWuxingLabel1 = (TextView) this.findViewById2(R.id.tvWuxing1);
        this.tvWuxingLabel2 = (TextView) this.findViewById2(R.id.tvWuxing2);
        this.tvWuxingLabel3 = (TextView) this.findViewById2(R.id.tvWuxing3);
        this.tvWuxingLabel4 = (TextView) this.findViewById2(R.id.tvWuxing4);
        this.tvWuxingLabel5 = (TextView) this.findViewById2(R.id.tvWuxing5);
        this.imgChengu = (ImageView) this.findViewById2(R.id.imgChengu);
        this.tvTotalw = (TextView) this.findViewById2(R.id.tvTotalw);
        this.tvTotaldetail = (TextView) this.findViewById2(R.id.tvTotaldetail);
        this.btnShare = (Button) this.findViewById2(R.id.btnShare);
        this.pbStat11 = (ProgressBar) this.findViewById2(R.id.pb_11);
        this.tvStat11 = (TextView) this.findViewById2(R.id.tv_11);
        this.pbStat22 = (ProgressBar) this.findViewById2(R.id.pb_22);
        this.tvStat22 = (TextView) this.findViewById2(R.id.tv_22);
        this.pbStat33 = (ProgressBar) this.findViewById2(R.id.pb_33);
        this.tvStat33 = (TextView) this.findViewById2(R.id.tv_33);
        this.pbStat44 = (ProgressBar) this.findViewById2(R.id.pb_44);
        this.tvStat44 = (TextView) this.findViewById2(R.id.tv_44);
        this.pbStat55 = (ProgressBar) this.findViewById2(R.id.pb_55);
        this.tvStat55 = (TextView) this.findViewById2(R.id.tv_55);
        this.tvShishengIntro = (TextView) this.findViewById2(R.id.tvShishengJianjie);
        this.chipGroup = (ChipGroup) this.findViewById2(R.id.cgXinxi);
        Chip chipGroupXinxi01 = (Chip) this.findViewById2(R.id.cpXinxi01);
        Chip chipGroupXinxi02 = (Chip) this.findViewById2(R.id.cpXinxi02);
        Chip chipGroupXinxi03 = (Chip) this.findViewById2(R.id.cpXinxi03);
        this.llXinxi = (LinearLayout) this.findViewById2(R.id.llXinxi);
        this.llChenggu = (RoundLinearLayout) this.findViewById2(R.id.llChenggu);
        this.llGongdu = (RoundLinearLayout) this.findViewById2(R.id.llGongdu);
        this.tvTotalwGd = (TextView) this.findViewById2(R.id.tvTotalwGd);
        this.tvTotaldetailGd = (TextView) this.findViewById2(R.id.tvTotaldetailGd);
        this.imgGongdu = (ImageView) this.findViewById2(R.id.imgGongdu);
        this.tvHealth = (TextView) this.findViewById2(R.id.tvHealth);
        this.tvWork = (TextView) this.findViewById2(R.id.tvWork);
        Chip chipGroupXinxi04 = (Chip) this.findViewById2(R.id.cpXinxi04);
        Chip chipGroupXinxi05 = (Chip) this.findViewById2(R.id.cpXinxi05);
        this.llHealth = (RoundLinearLayout) this.findViewById2(R.id.llHealth);
        this.llWork = (RoundLinearLayout) this.findViewById2(R.id.llWork);
        this.flVipHealth = (FrameLayout) this.findViewById2(R.id.flIsAllVipHealth);
        this.flVipWork = (FrameLayout) this.findViewById2(R.id.flIsAllVipWork);
        this.llLove = (RoundLinearLayout) this.findViewById2(R.id.llLove);
        this.tvLove = (TextView) this.findViewById2(R.id.tvLove);
        this.flVipLove = (FrameLayout) this.findViewById2(R.id.flIsAllVipLove);
        Chip chipGroupXinxi06 = (Chip) this.findViewById2(R.id.cpXinxi06);
        // Leaves an 18dp margin on each side: the screen width minus 36dp gives the width later
        // used to size both banner images.
        this.contentWidth = AppUtils.getScreenWidth(this.getContext()) - AppUtils.dpToPx(this.getContext(), 36);
        // Every click target gets a DetailClickListener whose integer code selects the action.
        // Codes 0 to 12 are spread over the true-time text, the four VIP overlays, the three
        // element tab buttons, the share button, the zodiac, star sign and name texts, and the
        // ten-god labels.
        this.tvTrueTime.setOnClickListener(new DetailClickListener(this, 0));
        this.flVipWuxing.setOnClickListener(new DetailClickListener(this, 7));
        this.flVipHealth.setOnClickListener(new DetailClickListener(this, 8));
        this.flVipWork.setOnClickListener(new DetailClickListener(this, 9));
        this.flVipLove.setOnClickListener(new DetailClickListener(this, 10));
        this.btnWuxing1.setOnClickListener(new DetailClickListener(this, 11));
        this.btnWuxing2.setOnClickListener(new DetailClickListener(this, 12));
        this.btnWuxing3.setOnClickListener(new DetailClickListener(this, 1));
        this.btnShare.setOnClickListener(new DetailClickListener(this, 2));
        // Chip selection is routed through a listener built with code 15 and this fragment.
        // selectTab takes the matching cpXinxi chip ids.
        this.chipGroup.setOnCheckedChangeListener(new androidx.camera.core.impl.PageTag(15, this));
        this.tvShengxiao.setOnClickListener(new DetailClickListener(this, 4));
        this.tvStar.setOnClickListener(new DetailClickListener(this, 5));
        this.tvNameDetail.setOnClickListener(new DetailClickListener(this, 6));
        // One listener object is shared by all five ten-god labels, so tapping any of them starts
        // the same action, code 3.
        DetailClickListener c = new DetailClickListener(this, 3);
        this.tvStat11.setOnClickListener(c);
        this.tvStat22.setOnClickListener(c);
        this.tvStat33.setOnClickListener(c);
        this.tvStat44.setOnClickListener(c);
        this.tvStat55.setOnClickListener(c);
        // Opens on the strength-score tab, matching what selectWuxingTab(1) sets up, but without
        // redrawing the score text, since pillarTexts does not exist yet.
        this.flWuxingNl.setVisibility(View.VISIBLE);
        this.llWuxing.setVisibility(View.GONE);
        this.btnWuxing1.setSelected(true);
        this.btnWuxing2.setSelected(false);
        this.btnWuxing3.setSelected(false);
        // After a 200 ms delay, a UiTaskRunner built with code 2 is run against this fragment,
        // which gives the layout time to settle first.
        TextFormatter.postDelayed(this, new UiTaskRunner(2, this), 200L);
    }

    public final void updateBasicInfo() {
        // Needs the activity and all three calendar objects; if any is null the whole panel is
        // left as it was.
        if (this.activity != null && this.eightChar != null && this.lunar != null && this.solar != null) {
            // Image height keeps the 1041:265 aspect ratio
            int imgWidth = this.contentWidth;
            // Integer math rounds down. For example, a width of 1044 gives 1044 * 265 / 1041 =
            // 276660 / 1041 = 265 pixels.
            int imgHeight = imgWidth * 265 / 1041;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            this.imgChengu.setLayoutParams(layoutParams);
            this.imgGongdu.setLayoutParams(layoutParams);

            // The text for the lunar month is split on the full-width comma. Only when it has at
            // least five pieces are the five seasonal-strength labels rewritten and colored by
            // their first character; otherwise they keep their old text.
            String wangxiangText = h0_2.F(this.lunar.getMonth());
            String[] wangxiangItems = wangxiangText.split("，");

            if (wangxiangItems != null && wangxiangItems.length > 4) {
                this.setColoredText(this.tvWuxingLabel1, wangxiangItems[0]);
                this.setColoredText(this.tvWuxingLabel2, wangxiangItems[1]);
                this.setColoredText(this.tvWuxingLabel3, wangxiangItems[2]);
                this.setColoredText(this.tvWuxingLabel4, wangxiangItems[3]);
                this.setColoredText(this.tvWuxingLabel5, wangxiangItems[4]);
            }
            this.tvJiji.setText(lunar.getSeason());

            // Builds the solar-term text once per birth date and reuses the cached string on every
            // later redraw.
            if (this.jieQiText == null) {
                Map<String, Solar> table = this.lunar.getJieQiTable();
                JieQi prevJieQi = this.lunar.getPrevJieQi();
                JieQi nextJieQi = this.lunar.getNextJieQi();
                // The 24 terms in yearly order. The major terms that open each solar month sit at
                // the even indexes 0, 2, …, 22, and the odd indexes hold the mid-month terms.
                String[] jieQiNames = new String[]{"立春", "雨水", "惊蛰", "春分", "清明", "谷雨", "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降", "立冬", "小雪", "大雪", "冬至", "小寒", "大寒"};
                String prevJieQiName = prevJieQi.getName();
                // An index stays -1 when a name is not in the list. In Java -1 % 2 is -1, not 0,
                // so such a name adds no lines below.
                int prevJieQiIndex = -1;

                int nextJieQiIndex;
                for (nextJieQiIndex = 0; nextJieQiIndex < 24; ++nextJieQiIndex) {
                    if (jieQiNames[nextJieQiIndex].equals(prevJieQiName)) {
                        prevJieQiIndex = nextJieQiIndex;
                        break;
                    }
                }

                String nextJieQiName = nextJieQi.getName();
                nextJieQiIndex = -1;

                int i;
                for (i = 0; i < 24; ++i) {
                    if (jieQiNames[i].equals(nextJieQiName)) {
                        nextJieQiIndex = i;
                        break;
                    }
                }

                StringBuilder sb = new StringBuilder();
                // When the previous term is a major one, the text shows it and the next major term
                // two places later. For example, 立春 at index 0 pairs with 惊蛰 at index 2.
                if (prevJieQiIndex % 2 == 0) {
                    // Index 22 is the last major term of the list, so adding 2 would go past the
                    // end; the following major term wraps round to 立春.
                    if (prevJieQiIndex < 22) {
                        sb.append(prevJieQi.getSolar().toYmdHms()).append("　　").append(prevJieQi.toString()).append("\n").append(table.get(jieQiNames[prevJieQiIndex + 2]).toYmdHms()).append("　　").append(jieQiNames[prevJieQiIndex + 2]);
                    } else {
                        sb.append(prevJieQi.getSolar().toYmdHms()).append("　　").append(prevJieQi.toString()).append("\n").append(table.get("立春").toYmdHms()).append("　　立春");
                    }
                }

                // When the next term is a major one, the text shows the major term two places
                // before it and then the next term. Index 0 has nothing before it, so 小寒 is used.
                // Adjacent terms always differ in parity, so normally exactly one of the two
                // blocks adds text.
                if (nextJieQiIndex % 2 == 0) {
                    if (nextJieQiIndex < 2) {
                        sb.append(table.get("小寒").toYmdHms()).append("　　小寒\n").append(nextJieQi.getSolar().toYmdHms()).append("　　").append(nextJieQi.toString());
                    } else {
                        sb.append(table.get(jieQiNames[nextJieQiIndex - 2]).toYmdHms()).append("　　").append(jieQiNames[nextJieQiIndex - 2]).append("\n").append(nextJieQi.getSolar().toYmdHms()).append("　　").append(nextJieQi.toString());
                    }
                }

                this.jieQiText = sb.toString();
            }

            this.tvJieqi.setText(this.jieQiText);
            this.tvShengxiao.setText(this.lunar.getYearShengXiaoExact());
            this.tvStar.setText(this.solar.getXingZuo() + "座");
            this.tvXingsu.setText(this.lunar.getXiu() + "宿");
            // genderIndex 1 selects Gender.man and any other value selects Gender.woman. The
            // result and the lunar year are passed to h0_2.M, and its string is then passed to
            // h0_2.N for the text in brackets.
            Gender gender = this.genderIndex == 1 ? Gender.man : Gender.woman;
            String guaByBirthYear = h0_2.M(String.valueOf(this.lunar.getYear()), gender);
            String eastWestGroup = h0_2.N(guaByBirthYear);
            this.tvMinggua.setText(guaByBirthYear + "卦（" + eastWestGroup + "）");
            this.tvMinggong.setText(this.eightChar.getMingGong() + "【" + this.eightChar.getMingGongNaYin() + "】");
            this.tvShenggong.setText(this.eightChar.getShenGong() + "【" + this.eightChar.getShenGongNaYin() + "】");
            this.tvTaiyuan.setText(this.eightChar.getTaiYuan() + "【" + this.eightChar.getTaiYuanNaYin() + "】");
            this.tvRikong.setText(this.eightChar.getDayXunKong());
            // Solar year, month, day, hour and minute are passed as strings. The returned array
            // feeds the strength-score views, so updateTongleiWuxing has to run after this
            // assignment.
            this.pillarTexts = h0_2.G(String.valueOf(this.solar.getYear()), String.valueOf(this.solar.getMonth()), String.valueOf(this.solar.getDay()), String.valueOf(this.solar.getHour()), String.valueOf(this.solar.getMinute()));
            this.updateTongleiWuxing();
            // An empty name is replaced by a placeholder, and because the field itself is
            // overwritten, the placeholder stays until new arguments or an event supply a name.
            if (TextUtils.isEmpty(this.personName)) {
                this.personName = "姓名";
            }

            CommonHelpers.appendTwoAndShow(new StringBuilder("查看["), this.personName, "]的姓名详解", this.tvNameDetail);
            EightChar eightChar = this.eightChar;
            // Five floats come from h0_2.n over consecutive index pairs of the chart: (0,1),
            // (2,3), (4,5), (6,7), (8,9). Their order, wood, fire, earth, metal, water, is fixed
            // by how updateHealth reads wuxingWeights.
            float a = h0_2.n(eightChar, 0, 1);
            float b = h0_2.n(eightChar, 2, 3);
            float c = h0_2.n(eightChar, 4, 5);
            float d = h0_2.n(eightChar, 6, 7);
            float e = h0_2.n(eightChar, 8, 9);

            // Going through Float.toString keeps the short decimal form of each float. For example
            // 1.2f becomes exactly 1.2 instead of the longer binary expansion that new
            // BigDecimal(double) would give.
            BigDecimal bigDecimalA = new BigDecimal(Float.toString(a));
            BigDecimal bigDecimalB = new BigDecimal(Float.toString(b));
            BigDecimal bigDecimalC = new BigDecimal(Float.toString(c));
            BigDecimal bigDecimalD = new BigDecimal(Float.toString(d));
            BigDecimal bigDecimalE = new BigDecimal(Float.toString(e));


            this.wuxingWeights = new BigDecimal[]{
                    bigDecimalA,
                    bigDecimalB,
                    bigDecimalC,
                    bigDecimalD,
                    bigDecimalE};
            // The sum is taken in BigDecimal so adding the five decimal weights brings in no extra
            // rounding. Only the final total is turned back into a float.
            float total = this.wuxingWeights[0]
                    .add(this.wuxingWeights[1])
                    .add(this.wuxingWeights[2])
                    .add(this.wuxingWeights[3])
                    .add(this.wuxingWeights[4]).floatValue();

            // Shares are truncated, not rounded, so they can add up to less than 100. For example,
            // weights 2, 3, 1, 4, 0 give 20, 30, 10, 40, 0. If total is 0, the float division
            // gives NaN and the cast turns it into 0.
            int progressA = (int) (this.wuxingWeights[0].floatValue() / total * 100.0F);
            int progressB = (int) (this.wuxingWeights[1].floatValue() / total * 100.0F);
            int progressC = (int) (this.wuxingWeights[2].floatValue() / total * 100.0F);
            int progressD = (int) (this.wuxingWeights[3].floatValue() / total * 100.0F);
            int progressE = (int) (this.wuxingWeights[4].floatValue() / total * 100.0F);

            // Bars are filled in the order metal, wood, water, fire, earth, using weight indexes
            // 3, 0, 4, 1, 2.
            this.pbStat11.setProgress(progressD);
            this.pbStat22.setProgress(progressA);
            this.pbStat33.setProgress(progressE);
            this.pbStat44.setProgress(progressB);
            this.pbStat55.setProgress(progressC);
            // The day stem picks the ten-god label for each element bar. Each pair of stems shares
            // one element, so there are five branches; a stem outside them leaves the labels and
            // the intro text unchanged.
            String dayStem = this.eightChar.getDayGan();
            if (dayStem.equals("甲") || dayStem.equals("乙")) {
                // For a wood day master, metal is shown as 正官 and 七杀, wood as 比肩 and 劫财, and so
                // on. The five setPercentText calls below keep to the same element order as the
                // bars.
                this.tvShishengIntro.setText("日主为：" + dayStem + "木\n金为：正官、七杀\n木为：比肩、劫财\n水为：正印、偏印\n火为：食神、伤官\n土为：正财、偏财。");
                setPercentText(this.tvStat11, progressD, "正官,七杀");
                setPercentText(this.tvStat22, progressA, "比肩,劫财");
                setPercentText(this.tvStat33, progressE, "正印,偏印");
                setPercentText(this.tvStat44, progressB, "食神,伤官");
                setPercentText(this.tvStat55, progressC, "正财,偏财");
            } else if (dayStem.equals("丙") || dayStem.equals("丁")) {
                this.tvShishengIntro.setText("日主为：" + dayStem + "火\n金为：正财、偏财\n木为：正印、偏印\n水为：七杀、正官\n土为：食神、伤官\n火为：比肩、劫财");
                setPercentText(this.tvStat11, progressD, "正财,偏财");
                setPercentText(this.tvStat22, progressA, "正印,偏印");
                setPercentText(this.tvStat33, progressE, "七杀,正官");
                setPercentText(this.tvStat44, progressB, "比肩,劫财");
                setPercentText(this.tvStat55, progressC, "食神,伤官");
            } else if (dayStem.equals("戊") || dayStem.equals("己")) {
                this.tvShishengIntro.setText("日主为：" + dayStem + "土\n水：正财、偏财\n金：食神、伤官\n木：正官、七杀\n火：正印、偏印\n土：比肩、劫财");
                setPercentText(this.tvStat11, progressD, "食神,伤官");
                setPercentText(this.tvStat22, progressA, "正官,七杀");
                setPercentText(this.tvStat33, progressE, "正财,偏财");
                setPercentText(this.tvStat44, progressB, "正印,偏印");
                setPercentText(this.tvStat55, progressC, "比肩,劫财");
            } else if (dayStem.equals("庚") || dayStem.equals("辛")) {
                this.tvShishengIntro.setText("日主为：" + dayStem + "金\n火：正官、七杀\n土：正印、偏印\n金：比肩、劫财\n水：食神、伤官\n木：正财、偏财");
                setPercentText(this.tvStat11, progressD, "比肩,劫财");
                setPercentText(this.tvStat22, progressA, "正财,偏财");
                setPercentText(this.tvStat33, progressE, "食神,伤官");
                setPercentText(this.tvStat44, progressB, "正官,七杀");
                setPercentText(this.tvStat55, progressC, "正印,偏印");
            } else if (dayStem.equals("壬") || dayStem.equals("癸")) {
                // The water day master branch follows the same pattern: an intro text, then one
                // label pair per element bar in the same bar order.
                this.tvShishengIntro.setText("\u65e5\u4e3b\u4e3a\uff1a" + dayStem
                        + "\u6c34\n\u571f\uff1a\u6b63\u5b98\u3001\u4e03\u6740\n\u91d1\uff1a\u6b63\u5370\u3001\u504f\u5370\n\u6c34\uff1a\u6bd4\u80a9\u3001\u52ab\u8d22\n\u6728\uff1a\u98df\u795e\u3001\u4f24\u5b98\n\u706b\uff1a\u6b63\u8d22\u3001\u504f\u8d22");
                setPercentText(this.tvStat11, progressD, "\u6b63\u5370,\u504f\u5370");
                setPercentText(this.tvStat22, progressA, "\u98df\u795e,\u4f24\u5b98");
                setPercentText(this.tvStat33, progressE, "\u6bd4\u80a9,\u52ab\u8d22");
                setPercentText(this.tvStat44, progressB, "\u6b63\u8d22,\u504f\u8d22");
                setPercentText(this.tvStat55, progressC, "\u6b63\u5b98,\u4e03\u6740");
            }

        }
    }

    public final void updateTongleiWuxing() {
        // Copies the cached pieces into the strength-score views. Nothing happens while
        // pillarTexts is null, so the tab stays blank until updateBasicInfo has run.
        String[] texts = this.pillarTexts;
        if (texts != null) {
            this.tvTongleiWuxing.setText(texts[1]);
            this.tvYileiWuxing.setText(this.pillarTexts[2]);
            this.tvTongleiFen.setText(this.pillarTexts[3]);
            this.tvYileiFen.setText(this.pillarTexts[4]);
            this.tvZhongheFen.setText(this.pillarTexts[5]);
            // Index 6 is rendered as HTML and followed by a label. CommonHelpers.appendAndShow
            // then receives that builder, index 0 and tvXiyongshen.
            CommonHelpers.appendAndShow(new StringBuilder().append((Object) AppUtils.toHtml(this.pillarTexts[6]))
                    .append("喜用五行为："), this.pillarTexts[0], this.tvXiyongshen);
        }
    }

    public final void updateChenggu() {
        // Needs both eightChar and lunar; otherwise both bone-weight views keep their previous
        // text.
        if (this.eightChar != null && this.lunar != null) {
            String bazi = this.eightChar.getYearGan() + this.eightChar.getYearZhi();
            // The table is searched with the year stem and branch joined, plus the lunar month,
            // day and hour. A null result leaves both views as they were.
            ChenguBean.ChenguResult chenguResult = ChenguLookup.findChengu(this.activity, bazi, this.lunar.getMonth(), this.lunar.getDay(), this.lunar.getHour());
            if (chenguResult != null) {
                if (!TextUtils.isEmpty(chenguResult.getTotalweight())) {
                    String totalweight = chenguResult.getTotalweight();
                    String totalweightText;
                    // A weight with a decimal point shows its integer part with the 两 unit and its
                    // fraction part with the 钱 unit, so "4.2" is split into "4" and "2" for
                    // TextFormatter.formatWeight. A weight with no point, or one like "4." that
                    // splits into a single piece, just gets 两 appended to the whole string.
                    if (totalweight.contains(".")) {
                        String[] strings = totalweight.split("\\.");
                        if (strings != null && strings.length > 1) {
                            totalweightText = TextFormatter.formatWeight(new StringBuilder().append(strings[0]).append("两"), strings[1], "钱");
                        } else {
                            totalweightText = totalweight.concat("两");
                        }
                    } else {
                        totalweightText = totalweight.concat("两");
                    }

                    CharSequence textMsg = AppUtils.toHtml(CommonHelpers.concatThree("<font color=\"#FF0000\">称骨重量：</font><br>", totalweightText, " <br>").append(chenguResult.getChengguzhongliang()).toString());
                    this.tvTotalw.setText(textMsg);
                }

                // The verse, analysis and comment are shown whenever a result exists, even if the
                // weight text is empty. Semicolons in the verse become HTML line breaks so each
                // clause gets its own line.
                CharSequence textMsg = AppUtils.toHtml("<font color=\"#FF0000\">称骨歌诀：</font><br>" + chenguResult.getChenggushige().replace("；", "<br>") + "<br><br><font color=\"#FF0000\">称骨解析：</font><br>" + chenguResult.getMinyunjieshi() + "<br><br><font color=\"#FF0000\">称骨点评：</font><br>" + chenguResult.getChenggushiyi());
                this.tvTotaldetail.setText(textMsg);
            }

        }
    }

    /**
     * Joins the hidden stems of one pillar branch into a single string. The first three entries of
     * BaziAnalyzer.getHiddenStems are read, and null or empty ones are skipped, so a branch with
     * one hidden stem gives a one-character string.
     */
    public static String joinPillar(String pillar) {
        String[] hiddenStems = BaziAnalyzer.getHiddenStems(pillar);
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < 3; ++i) {
            String hiddenStem = hiddenStems[i];
            if (!TextUtils.isEmpty(hiddenStem)) {
                stringBuilder.append(hiddenStem);
            }
        }

        return stringBuilder.toString();
    }

    public final void updateGongdu() {
        // Only lunar is needed; without it both palace-degree views keep their previous text.
        Lunar lunar = this.lunar;
        if (lunar == null) {
            return;
        }
        androidx.fragment.app.FragmentActivity activity = this.activity;
        String shengxiao = lunar.getYearShengXiao();
        int month = Math.abs(this.lunar.getMonth()); // a leap month (negative) weighs as its month
        int day = this.lunar.getDay();
        int hour = this.lunar.getHour();
        // Starts at 2.0 because hours 4 and 5 keep this value in the hour switch below.
        double factorD = 2.0;

        // Weight of the zodiac animal of the year
        double factorA;
        // Each zodiac animal adds a fixed amount. An animal string not in the table adds 0.0,
        // which moves the total away from any value in the table.
        switch (shengxiao) {
            case "兔":
                factorA = 2.6;
                break;
            case "牛":
            case "蛇":
            case "龙":
                factorA = 1.6;
                break;
            case "狗":
                factorA = 3.0;
                break;
            case "猪":
                factorA = 3.4;
                break;
            case "猴":
                factorA = 1.2;
                break;
            case "羊":
                factorA = 2.4;
                break;
            case "虎":
                factorA = 2.0;
                break;
            case "马":
                factorA = 3.2;
                break;
            case "鸡":
                factorA = 2.8;
                break;
            case "鼠":
                factorA = 3.8;
                break;
            default:
                factorA = 0.0;
                break;
        }

        // Weight of the lunar month
        double factorB;
        // Months 1 to 12 each carry a weight, and several months share one value. The month has
        // already been made positive, so a leap month weighs the same as its normal month.
        switch (month) {
            case 1:
                factorB = 1.2;
                break;
            case 2:
                factorB = 1.4;
                break;
            case 3:
            case 9:
                factorB = 3.6;
                break;
            case 4:
            case 7:
            case 11:
                factorB = 1.8;
                break;
            case 5:
            case 12:
                factorB = 1.0;
                break;
            case 6:
                factorB = 3.2;
                break;
            case 8:
                factorB = 3.0;
                break;
            case 10:
                factorB = 1.6;
                break;
            default:
                factorB = 0.0;
                break;
        }

        // Weight of the lunar day
        double factorC;
        // Lunar days 1 to 30 each map to one of ten weights. A value outside that range adds 0.0.
        switch (day) {
            case 1:
            case 19:
                factorC = 1.0;
                break;
            case 2:
            case 15:
            case 21:
            case 25:
                factorC = 2.0;
                break;
            case 3:
            case 7:
            case 9:
            case 13:
            case 16:
            case 23:
            case 28:
                factorC = 1.6;
                break;
            case 4:
            case 6:
            case 20:
                factorC = 3.0;
                break;
            case 5:
            case 8:
            case 10:
            case 29:
                factorC = 3.2;
                break;
            case 11:
            case 17:
            case 22:
            case 24:
                factorC = 1.8;
                break;
            case 12:
            case 14:
            case 26:
                factorC = 3.4;
                break;
            case 18:
                factorC = 3.6;
                break;
            case 27:
                factorC = 1.4;
                break;
            case 30:
                factorC = 1.2;
                break;
            default:
                factorC = 0.0;
                break;
        }

        // Weight of the birth hour; 4 and 5 keep the initial 2.0
        switch (hour) {
            case 0:
            case 1:
            case 14:
            case 15:
            case 20:
            case 21:
                factorD = 1.2;
                break;
            case 2:
            case 3:
                factorD = 1.4;
                break;
            case 4:
            case 5:
                break;
            case 6:
            case 7:
            case 10:
            case 11:
            case 16:
            case 17:
                factorD = 1.8;
                break;
            case 8:
            case 9:
            case 22:
            case 23:
                factorD = 3.2;
                break;
            case 12:
            case 13:
            case 18:
            case 19:
                factorD = 1.6;
                break;
            // Any hour outside 0 to 23 adds nothing.
            default:
                factorD = 0.0;
                break;
        }

        // The sum is rounded to one decimal, and mode 4 is BigDecimal.ROUND_HALF_UP. For example,
        // 2.6 + 1.4 + 3.4 + 1.2 in double arithmetic can come out as 8.600000000000001, and
        // rounding brings it back to 8.6 so the equality test below can match.
        double totalWeight = new BigDecimal(factorA + factorB + factorC + factorD).setScale(1, 4).doubleValue();
        Double.doubleToLongBits(totalWeight);

        // The lookup table is read from a bundled asset on every call. Nothing is cached between
        // calls.
        String json = AppUtils.readAssetFile(activity, "wnldb/wnlgd/wnl_gd.json");
        GongduBean.GongduResult result = null;

        // Any parse failure is caught and printed. result then stays null and the views keep their
        // previous text.
        try {
            GongduBean bean = (GongduBean) JsonParser.getInstance().fromJson(json, GongduBean.class);

            if (bean != null && bean.getData() != null) {
                for (GongduBean.GongduResult data : bean.getData()) {
                    // Values are compared with exact double equality, and the loop does not break,
                    // so when several entries share the total, the last one wins.
                    if (data.getValue() == totalWeight) {
                        result = data;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a matching entry, neither view is touched, so a previous person's reading can
        // remain on screen.
        if (result != null) {
            CharSequence textMsg = AppUtils.toHtml("<font color=\"#FF0000\">宫度论命：</font><br>" + result.getValue2() + result.getName() + " <br>" + result.getShiyue());
            this.tvTotalwGd.setText(textMsg);
            CharSequence textMsg2 = AppUtils.toHtml("<font color=\"#FF0000\">【妻宫】：</font><br>" + result.getQigong() + "<br><br><font color=\"#FF0000\">【财运】：</font><br>" + result.getCaiyun() + "<br><br><font color=\"#FF0000\">【子息】：</font><br>" + result.getZixi() + "<br><br><font color=\"#FF0000\">【禄位】：</font><br>" + result.getLuwei());
            this.tvTotaldetailGd.setText(textMsg2);
        }
    }

    public final void updateHealth() {
        BigDecimal[] weights = wuxingWeights;
        // Runs only after updateBasicInfo has stored the five weights. eightChar is then read
        // without a null check, since updateBasicInfo required it when it set wuxingWeights.
        if (weights != null && weights.length > 4) {
            // Unpacks the weights by index: 0 is wood, 1 is fire, 2 is earth, 3 is metal, 4 is
            // water, the same order updateBasicInfo used to build them.
            double metal = weights[3].doubleValue();
            double wood = wuxingWeights[0].doubleValue();
            double water = wuxingWeights[4].doubleValue();
            double fire = wuxingWeights[1].doubleValue();
            double earth = wuxingWeights[2].doubleValue();

            String yearPillar = eightChar.getYearGan() + eightChar.getYearZhi();
            String monthPillar = eightChar.getMonthGan() + eightChar.getMonthZhi();
            String dayPillar = eightChar.getDayGan() + eightChar.getDayZhi();
            String timePillar = TextFormatter.formatTimePillar(eightChar, new StringBuilder().append(eightChar.getTimeGan()));
            String genderStr = sex;

            // A total of zero or below sends the code to the else branch further down, which
            // stores a fixed message instead of the analysis.
            double total = metal + wood + water + fire + earth;
            double maxPercentage = 0.0;
            Pair2 analysisResult;
            if (!(total <= 0.0)) {
                double minPercentage = 100.0;
                WuxingScores percentages;
                if (total <= 0.0) {
                    percentages = new WuxingScores(0.0, 0.0, 0.0, 0.0, 0.0);
                } else {
                    // Scales the weights to percentages that add up to 100. For example, metal 2,
                    // wood 3, water 1, fire 4, earth 0 give a total of 10 and a factor of 10, so
                    // the percentages are 20, 30, 10, 40 and 0.
                    double normalizer = 100.0 / total;
                    percentages = new WuxingScores(
                        metal * normalizer,
                        wood * normalizer,
                        water * normalizer,
                        fire * normalizer,
                        earth * normalizer
                    );
                }
                double earthPercent = percentages.earth;
                double firePercent = percentages.fire;
                double waterPercent = percentages.water;
                double woodPercent = percentages.wood;
                double metalPercent = percentages.metal;
                // The result holder carries two texts: second is the analysis and third is the
                // advice. The panel text is built from both at the end.
                analysisResult = new Pair2(0);

                // Finds the strongest and weakest element in one pass. With the example above,
                // fire at 40 is the strongest and earth at 0 the weakest.
                HashMap<FiveElement, Double> elementPercentages = new HashMap<>();
                elementPercentages.put(FiveElement.METAL, metalPercent);
                elementPercentages.put(FiveElement.WOOD, woodPercent);
                elementPercentages.put(FiveElement.WATER, waterPercent);
                elementPercentages.put(FiveElement.FIRE, firePercent);
                elementPercentages.put(FiveElement.EARTH, earthPercent);

                // Strongest and weakest of the five elements
                FiveElement predominantElement = null;
                FiveElement deficientElement = null;
                for (Map.Entry<FiveElement, Double> entry : elementPercentages.entrySet()) {
                    FiveElement element = entry.getKey();
                    double percent = entry.getValue();
                    // The comparisons are strict, so on a tie the element met first in HashMap
                    // iteration order is kept. With non-negative weights and a positive total,
                    // both elements are always found, because the largest share is above 0 and the
                    // smallest is below 100.
                    if (percent > maxPercentage) {
                        predominantElement = element;
                        maxPercentage = percent;
                    }
                    if (percent < minPercentage) {
                        deficientElement = element;
                        minPercentage = percent;
                    }
                }

                StringBuilder report = new StringBuilder("\u57fa\u672c\u4fe1\u606f\uff1a\n");
                // The first character of the day pillar is the day stem. Its table entry is read
                // as an array with yin-yang at index 0 and the element at index 1.
                char dayMasterChar = dayPillar.charAt(0);
                String[] dayMasterInfo = (String[]) ElementTable.stemElements.get(dayMasterChar);
                String dayMasterYinYang = dayMasterInfo[0];
                String dayMasterElement = dayMasterInfo[1];
                // The header lists the four pillars, the day stem with its yin-yang and element,
                // and the sex field. It is kept apart from details and joined to it only when
                // second is set.
                StringBuilder header = report.append(CommonHelpers.appendFourAndBuild(TextFormatter.concatFiveToBuilder("\u516b\u5b57\uff1a", yearPillar, " ", monthPillar, " "), dayPillar,
                        " ", timePillar, "\n")).append("\u65e5\u4e3b\uff1a" + dayMasterChar + " (" + dayMasterYinYang + dayMasterElement + ")\n")
                        .append("\u6027\u522b\uff1a" + genderStr + "\n\n");

                // Each element share is printed with one decimal, in the order metal, wood, water,
                // fire, earth, followed by a fixed line per element.
                StringBuilder details = new StringBuilder("\u4e94\u884c\u6bd4\u4f8b\u5206\u5e03\uff08\u57fa\u4e8e\u56db\u67f1\u516b\u5b57\u63a8\u7b97\uff09\uff1a\n");
                details.append(String.format("\u91d1: %.1f%% - \u80ba\u3001\u5927\u80a0\u3001\u547c\u5438\u7cfb\u7edf\u3001\u76ae\u80a4\n", metalPercent));
                details.append(String.format("\u6728: %.1f%% - \u809d\u3001\u80c6\u3001\u795e\u7ecf\u7cfb\u7edf\u3001\u7b4b\u9aa8\n", woodPercent));
                details.append(String.format("\u6c34: %.1f%% - \u80be\u3001\u8180\u80f1\u3001\u751f\u6b96\u7cfb\u7edf\u3001\u9aa8\u9abc\n", waterPercent));
                details.append(String.format("\u706b: %.1f%% - \u5fc3\u3001\u5c0f\u80a0\u3001\u8840\u6db2\u5faa\u73af\u3001\u795e\u5fd7\n", firePercent));
                details.append(String.format("\u571f: %.1f%% - \u813e\u3001\u80c3\u3001\u6d88\u5316\u7cfb\u7edf\u3001\u808c\u8089\n\n", earthPercent));
                details.append("\u4e94\u884c\u5bf9\u5e94\u4eba\u4f53\u5668\u5b98\uff08\u636e\u300a\u9ec4\u5e1d\u5185\u7ecf\u300b\uff09\uff1a\n");
                // Lists every element in the enum's declared order with its organs and traits,
                // whatever this chart's numbers are.
                FiveElement[] elements = FiveElement.values();
                for (FiveElement element : elements) {
                    details.append(element.getName() + ": \u4e3b" + element.getOrgansString() + "\uff0c\u7279\u6027\uff1a"
                            + element.getTraits() + "\n");
                }
                details.append("\n\u4e94\u884c\u65fa\u5f31\u5206\u6790\uff08\u57fa\u4e8e\u516b\u5b57\u547d\u7406\uff09\uff1a\n");
                details.append("*\u6700\u5f3a\u4e94\u884c\uff1a" + predominantElement.getName()
                        + " - \u6b64\u5143\u7d20\u8fc7\u65fa\uff0c\u6613\u751f\u4ea2\u76db\u4e4b\u75be\n");
                details.append("*\u6700\u5f31\u4e94\u884c\uff1a" + deficientElement.getName()
                        + " - \u6b64\u5143\u7d20\u8fc7\u5f31\uff0c\u6613\u73b0\u865a\u635f\u4e4b\u75c7\n\n");
                details.append("\u5065\u5eb7\u6001\u52bf\u5206\u6790\uff1a\n");
                // Adds the passage for the strongest element. Each of the five cases adds exactly
                // one fixed paragraph.
                switch (predominantElement) {
                    case METAL:
                        details.append("*\u91d1\u65fa\uff1a\u300e\u91d1\u7389\u8d4b\u300f\u4e91\uff1a\u300e\u592a\u767d\u575a\u5229\u5408\u5151\u5764\uff0c\u5175\u7bad\u843d\u9b44\u300f\u3002\u91d1\u6c14\u8fc7\u65fa\uff0c\u80ba\u91d1\u514b\u809d\u6728\uff0c\u6613\u60a3\u547c\u5438\u7cfb\u7edf\u75be\u75c5\u3001\u76ae\u80a4\u5e72\u71e5\u3001\u54b3\u55fd\u6c14\u5598\uff0c\u4e14\u6613\u60b2\u4f24\u80ba\u6c14\u3002\n");
                        break;
                    case WOOD:
                        details.append("*\u6728\u65fa\uff1a\u300e\u91d1\u7389\u8d4b\u300f\u66f0\uff1a\u300e\u6728\u9022\u91d1\u514b\uff0c\u5b9a\u4e3b\u8170\u808b\u4e4b\u707e\u300f\u3002\u7136\u6728\u6c14\u8fc7\u65fa\u53cd\u514b\u813e\u571f\uff0c\u6613\u51fa\u73b0\u809d\u80c6\u706b\u65fa\u3001\u5934\u75db\u76ee\u8d64\u3001\u60c5\u7eea\u6025\u8e81\u3001\u7b4b\u9aa8\u9178\u75db\u3002\n");
                        break;
                    case WATER:
                        details.append("*\u6c34\u65fa\uff1a\u300e\u6ef4\u5929\u9ad3\u300f\u8a00\uff1a\u300e\u6c34\u6cdb\u6728\u6d6e\uff0c\u80be\u865a\u813e\u6e7f\u300f\u3002\u6c34\u6c14\u8fc7\u65fa\u6613\u81f4\u80be\u6c34\u6cdb\u6ea2\uff0c\u51fa\u73b0\u6c34\u80bf\u3001\u8170\u819d\u9178\u8f6f\u3001\u754f\u5bd2\u80a2\u51b7\uff0c\u4e14\u6c34\u65fa\u706d\u706b\u6613\u81f4\u5fc3\u9633\u4e0d\u8db3\u3002\n");
                        break;
                    case FIRE:
                        details.append("*\u706b\u65fa\uff1a\u300e\u91d1\u7389\u8d4b\u300f\u4e91\uff1a\u300e\u706b\u88ab\u6c34\u4f24\uff0c\u5fc5\u662f\u773c\u76ee\u4e4b\u75be\u300f\u3002\u7136\u706b\u6c14\u8fc7\u65fa\u6613\u81f4\u5fc3\u706b\u4ea2\u76db\uff0c\u51fa\u73b0\u5931\u7720\u591a\u68a6\u3001\u53e3\u820c\u751f\u75ae\u3001\u5fc3\u60b8\u5fc3\u70e6\uff0c\u4e14\u706b\u65fa\u514b\u91d1\u6613\u4f24\u80ba\u3002\n");
                        break;
                    case EARTH:
                        details.append("*\u571f\u65fa\uff1a\u300e\u5185\u7ecf\u300f\u66f0\uff1a\u300e\u571f\u4e0d\u53ca\uff0c\u5176\u4e43\u59d4\u548c\u300f\u3002\u571f\u6c14\u8fc7\u65fa\u53cd\u81f4\u58c5\u6ede\uff0c\u6613\u51fa\u73b0\u813e\u80c3\u6e7f\u70ed\u3001\u8179\u80c0\u7eb3\u5446\u3001\u75f0\u591a\u4f53\u5026\uff0c\u4e14\u571f\u65fa\u514b\u6c34\u6613\u4f24\u80be\u3002\n");
                        break;
                    default:
                        break;
                }
                // Adds the passage for the weakest element in the same way.
                switch (deficientElement) {
                    case METAL:
                        details.append("*\u91d1\u5f31\uff1a\u80ba\u91d1\u4e0d\u8db3\uff0c\u536b\u5916\u4e0d\u56fa\uff0c\u6613\u611f\u5192\u54b3\u55fd\u3002\u91d1\u4e0d\u751f\u6c34\uff0c\u8fde\u5e26\u80be\u865a\uff0c\u51fa\u73b0\u76ae\u80a4\u5e72\u71e5\u3001\u9f3b\u585e\u6d41\u6d95\u3002\u300e\u5185\u7ecf\u300f\u4e91\uff1a\u300e\u91d1\u4e0d\u53ca\uff0c\u5176\u4e43\u6298\u6536\u300f\u3002\n");
                        break;
                    case WOOD:
                        details.append("*\u6728\u5f31\uff1a\u809d\u8840\u4e0d\u8db3\uff0c\u7b4b\u5931\u6240\u517b\uff0c\u6613\u75b2\u52b3\u773c\u82b1\u3002\u6728\u4e0d\u751f\u706b\uff0c\u8fde\u5e26\u5fc3\u865a\uff0c\u51fa\u73b0\u60c5\u7eea\u6291\u90c1\u3001\u80c1\u75db\u76ee\u6da9\u3002\u300e\u5185\u7ecf\u300f\u4e91\uff1a\u300e\u6728\u4e0d\u53ca\uff0c\u5176\u4e43\u59d4\u548c\u300f\u3002\n");
                        break;
                    case WATER:
                        details.append("*\u6c34\u5f31\uff1a\u80be\u7cbe\u4e8f\u865a\uff0c\u9ad3\u6d77\u4e0d\u8db3\uff0c\u6613\u8170\u9178\u8033\u9e23\u3002\u6c34\u4e0d\u6db5\u6728\uff0c\u8fde\u5e26\u809d\u65fa\uff0c\u51fa\u73b0\u53e3\u5e72\u54bd\u71e5\u3001\u8bb0\u5fc6\u529b\u51cf\u3002\u300e\u5185\u7ecf\u300f\u4e91\uff1a\u300e\u6c34\u4e0d\u53ca\uff0c\u5176\u4e43\u6db8\u6d41\u300f\u3002\n");
                        break;
                    case FIRE:
                        details.append("*\u706b\u5f31\uff1a\u5fc3\u9633\u4e0d\u632f\uff0c\u8840\u884c\u4e0d\u7545\uff0c\u6613\u754f\u5bd2\u80a2\u51b7\u3002\u706b\u4e0d\u751f\u571f\uff0c\u8fde\u5e26\u813e\u865a\uff0c\u51fa\u73b0\u9762\u8272\u82cd\u767d\u3001\u7cbe\u795e\u4e0d\u632f\u3002\u300e\u5185\u7ecf\u300f\u4e91\uff1a\u300e\u706b\u4e0d\u53ca\uff0c\u5176\u4e43\u4f0f\u660e\u300f\u3002\n");
                        break;
                    case EARTH:
                        details.append("*\u571f\u5f31\uff1a\u813e\u5931\u5065\u8fd0\uff0c\u5316\u6e90\u4e0d\u8db3\uff0c\u6613\u98df\u5c11\u4fbf\u6e8f\u3002\u571f\u4e0d\u5236\u6c34\uff0c\u8fde\u5e26\u80be\u6cdb\uff0c\u51fa\u73b0\u808c\u8089\u6d88\u7626\u3001\u6c14\u77ed\u4e4f\u529b\u3002\u300e\u5185\u7ecf\u300f\u4e91\uff1a\u300e\u571f\u4e0d\u53ca\uff0c\u5176\u4e43\u5351\u76d1\u300f\u3002\n");
                        break;
                    default:
                        break;
                }
                details.append("\n\u4e94\u884c\u751f\u514b\u5173\u7cfb\uff1a\n");
                // Searches ElementTable.elementControls for the first key whose value is the
                // strongest element. If no entry matches, the result is null and the related
                // sentence below is skipped.
                Iterator iterator = ElementTable.elementControls.entrySet().iterator();
                FiveElement elementThatProducesPredominant;
                while (true) {
                    if (!iterator.hasNext()) {
                        elementThatProducesPredominant = null;
                        break;
                    }
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (entry.getValue() == predominantElement) {
                        elementThatProducesPredominant = (FiveElement) entry.getKey();
                        break;
                    }
                }
                // Searches ElementTable.elementGenerates for the first key whose value is the
                // weakest element. The same lookup is repeated further down for the advice text.
                HashMap elementGenerates = ElementTable.elementGenerates;
                Iterator iterator1 = elementGenerates.entrySet().iterator();
                FiveElement elementProducedByDeficient;
                while (true) {
                    if (!iterator1.hasNext()) {
                        elementProducedByDeficient = null;
                        break;
                    }
                    Map.Entry entry = (Map.Entry) iterator1.next();
                    if (entry.getValue() == deficientElement) {
                        elementProducedByDeficient = (FiveElement) entry.getKey();
                        break;
                    }
                }
                // Each relation sentence is added only when its lookup found an element, so a
                // table without a matching entry just shortens the text.
                if (elementThatProducesPredominant != null) {
                    details.append(TextFormatter.concatFiveToBuilder("*", predominantElement.getName(), "\u8fc7\u65fa\uff0c\u4f1a\u8fc7\u5ea6\u514b\u5236", elementThatProducesPredominant.getName(),
                            "\uff0c\u5bfc\u81f4").append(elementThatProducesPredominant.getName()).append("\u76f8\u5173\u529f\u80fd\u53d7\u635f\u3002\n")
                            .toString());
                }
                if (elementProducedByDeficient != null) {
                    details.append(CommonHelpers.appendFourAndBuild(TextFormatter.concatFiveToBuilder("*", deficientElement.getName(), "\u8fc7\u5f31\uff0c\u5176\u6bcd", elementProducedByDeficient.getName(),
                            "\u751f\u52a9\u4e0d\u8db3\uff0c\u9700\u8865\u76ca"), elementProducedByDeficient.getName(), "\u4ee5\u517b", deficientElement.getName(),
                            "\u3002\n"));
                }
                // Closes the details with fixed text. The header and details are then joined into
                // second.
                String detailText = details.append("\n\u7ecf\u5178\u8bba\u8ff0\uff1a\n\u300a\u6ef4\u5929\u9ad3\u300b\u4e91\uff1a\u300e\u4e94\u884c\u548c\u8005\uff0c\u4e00\u4e16\u65e0\u707e\u3002\u8840\u6c14\u4e71\u8005\uff0c\u751f\u5e73\u591a\u75be\u3002\u300f\n\u300a\u5185\u7ecf\u300b\u66f0\uff1a\u300e\u4ea2\u5219\u5bb3\uff0c\u627f\u4e43\u5236\uff0c\u5236\u5219\u751f\u5316\u3002\u300f\u5f53\u524d\u4e94\u884c\u5931\u8861\uff0c\u9700\u8c03\u548c\u4ee5\u8fbe\u5e73\u8861\u3002\n")
                        .toString();
                analysisResult.second = header + detailText;

                // The advice text is built in sections: the strongest element's warnings, the
                // weakest element's remedies, the generating and controlling strategy, the
                // seasons, the meridian clock, acupoints, music and a general closing.
                StringBuilder advice = new StringBuilder("\u4e2a\u6027\u5316\u5065\u5eb7\u5efa\u8bae\uff08\u57fa\u4e8e\u4e94\u884c\u8c03\u548c\u539f\u7406\uff09\uff1a\n\n\u3010\u7531\u4e8e");
                advice.append(predominantElement.getName());
                advice.append("\u592a\u65fa\uff0c\u9700\u8981\u6ce8\u610f\u3011\n");
                switch (predominantElement) {
                    case METAL:
                        advice.append("*\u75be\u75c5\u9884\u9632\uff1a\u547c\u5438\u7cfb\u7edf\u654f\u611f\u3001\u54b3\u55fd\u54ee\u5598\u3001\u76ae\u80a4\u95ee\u9898\u3001\u5927\u80a0\u529f\u80fd\u7d0a\u4e71\n*\u996e\u98df\u8c03\u7406\uff1a\u5c11\u8f9b\u591a\u9178\uff0c\u5c11\u5403\u8f9b\u8fa3\u98df\u7269\uff0c\u591a\u5403\u68a8\u3001\u94f6\u8033\u3001\u767e\u5408\u7b49\u767d\u8272\u6da6\u80ba\u98df\u7269\n*\u60c5\u5fd7\u8c03\u517b\uff1a\u907f\u514d\u8fc7\u5ea6\u60b2\u4f24\uff0c\u591a\u53c2\u4e0e\u6109\u60a6\u6d3b\u52a8\uff0c\u91d1\u65fa\u591a\u60b2\u9700\u8c03\u559c\u80dc\u5fe7\n*\u751f\u6d3b\u5efa\u8bae\uff1a\u907f\u514d\u5438\u70df\u548c\u7a7a\u6c14\u6c61\u67d3\uff0c\u4fdd\u6301\u5ba4\u5185\u7a7a\u6c14\u6e7f\u6da6\n*\u7ecf\u5178\u53c2\u8003\uff1a\u300a\u5185\u7ecf\u300b\u4e91\uff1a\u300e\u80ba\u4e3b\u76ae\u6bdb\uff0c\u5728\u5fd7\u4e3a\u5fe7\u300f\uff0c\u5fe7\u60b2\u4f24\u80ba\uff0c\u5b9c\u559c\u80dc\u5fe7\n");
                        break;
                    case WOOD:
                        advice.append("*\u75be\u75c5\u9884\u9632\uff1a\u809d\u80c6\u706b\u65fa\u3001\u5934\u75db\u773c\u75be\u3001\u60c5\u7eea\u6ce2\u52a8\u3001\u7b4b\u9aa8\u9178\u75db\n*\u996e\u98df\u8c03\u7406\uff1a\u5c11\u9178\u591a\u7518\uff0c\u5c11\u5403\u9178\u5473\u98df\u7269\uff0c\u591a\u5403\u83e0\u83dc\u3001\u82b9\u83dc\u3001\u858f\u7c73\u7b49\u7eff\u8272\u5065\u813e\u98df\u7269\n*\u60c5\u5fd7\u8c03\u517b\uff1a\u907f\u514d\u8fc7\u5ea6\u6124\u6012\uff0c\u7ec3\u4e60\u51a5\u60f3\u9759\u5fc3\uff0c\u6728\u65fa\u591a\u6012\u9700\u8c03\u60b2\u80dc\u6012\n*\u751f\u6d3b\u5efa\u8bae\uff1a\u907f\u514d\u71ac\u591c\u548c\u8fc7\u5ea6\u52b3\u7d2f\uff0c\u4fdd\u6301\u89c4\u5f8b\u4f5c\u606f\n*\u7ecf\u5178\u53c2\u8003\uff1a\u300a\u5185\u7ecf\u300b\u4e91\uff1a\u300e\u809d\u4e3b\u7b4b\uff0c\u5728\u5fd7\u4e3a\u6012\u300f\uff0c\u6012\u4f24\u809d\uff0c\u5b9c\u60b2\u80dc\u6012\n");
                        break;
                    case WATER:
                        advice.append("*\u75be\u75c5\u9884\u9632\uff1a\u80be\u865a\u6e7f\u91cd\u3001\u6c34\u80bf\u5c3f\u9891\u3001\u8170\u819d\u9178\u8f6f\u3001\u751f\u6b96\u7cfb\u7edf\u95ee\u9898\n*\u996e\u98df\u8c03\u7406\uff1a\u5c11\u54b8\u591a\u82e6\uff0c\u5c11\u5403\u54b8\u5473\u98df\u7269\uff0c\u591a\u5403\u9ed1\u8c46\u3001\u9ed1\u829d\u9ebb\u3001\u5c71\u836f\u7b49\u9ed1\u8272\u6e29\u80be\u98df\u7269\n*\u60c5\u5fd7\u8c03\u517b\uff1a\u907f\u514d\u8fc7\u5ea6\u6050\u60e7\uff0c\u5efa\u7acb\u5b89\u5168\u611f\uff0c\u6c34\u65fa\u591a\u6050\u9700\u8c03\u601d\u80dc\u6050\n*\u751f\u6d3b\u5efa\u8bae\uff1a\u4fdd\u6301\u5145\u8db3\u7761\u7720\uff0c\u907f\u514d\u8fc7\u5ea6\u52b3\u7d2f\u548c\u71ac\u591c\n*\u7ecf\u5178\u53c2\u8003\uff1a\u300a\u5185\u7ecf\u300b\u4e91\uff1a\u300e\u80be\u4e3b\u9aa8\uff0c\u5728\u5fd7\u4e3a\u6050\u300f\uff0c\u6050\u4f24\u80be\uff0c\u5b9c\u601d\u80dc\u6050\n");
                        break;
                    case FIRE:
                        advice.append("*\u75be\u75c5\u9884\u9632\uff1a\u5fc3\u706b\u4ea2\u76db\u3001\u5931\u7720\u591a\u68a6\u3001\u53e3\u820c\u751f\u75ae\u3001\u5fc3\u8840\u7ba1\u95ee\u9898\n*\u996e\u98df\u8c03\u7406\uff1a\u5c11\u82e6\u591a\u8f9b\uff0c\u5c11\u5403\u82e6\u5473\u98df\u7269\uff0c\u591a\u5403\u7ea2\u67a3\u3001\u7ea2\u8c46\u3001\u756a\u8304\u7b49\u7ea2\u8272\u6e05\u5fc3\u98df\u7269\n*\u60c5\u5fd7\u8c03\u517b\uff1a\u907f\u514d\u8fc7\u5ea6\u559c\u4e50\uff0c\u4fdd\u6301\u5fc3\u5883\u5e73\u548c\uff0c\u706b\u65fa\u591a\u559c\u9700\u8c03\u6050\u80dc\u559c\n*\u751f\u6d3b\u5efa\u8bae\uff1a\u907f\u514d\u8fc7\u5ea6\u5174\u594b\u548c\u71ac\u591c\uff0c\u4fdd\u6301\u73af\u5883\u51c9\u723d\n*\u7ecf\u5178\u53c2\u8003\uff1a\u300a\u5185\u7ecf\u300b\u4e91\uff1a\u300e\u5fc3\u4e3b\u8109\uff0c\u5728\u5fd7\u4e3a\u559c\u300f\uff0c\u559c\u4f24\u5fc3\uff0c\u5b9c\u6050\u80dc\u559c\n");
                        break;
                    case EARTH:
                        advice.append("*\u75be\u75c5\u9884\u9632\uff1a\u813e\u80c3\u5931\u8c03\u3001\u6d88\u5316\u4e0d\u826f\u3001\u8179\u80c0\u7eb3\u5446\u3001\u75f0\u6e7f\u4f53\u5026\n*\u996e\u98df\u8c03\u7406\uff1a\u5c11\u7518\u591a\u54b8\uff0c\u5c11\u5403\u751c\u817b\u98df\u7269\uff0c\u591a\u5403\u5357\u74dc\u3001\u7389\u7c73\u3001\u5c0f\u7c73\u7b49\u9ec4\u8272\u5065\u813e\u98df\u7269\n*\u60c5\u5fd7\u8c03\u517b\uff1a\u907f\u514d\u8fc7\u5ea6\u601d\u8651\uff0c\u591a\u4e0e\u4eba\u4ea4\u6d41\uff0c\u571f\u65fa\u591a\u601d\u9700\u8c03\u6012\u80dc\u601d\n*\u751f\u6d3b\u5efa\u8bae\uff1a\u907f\u514d\u66b4\u996e\u66b4\u98df\u548c\u751f\u51b7\u98df\u7269\uff0c\u4fdd\u6301\u996e\u98df\u89c4\u5f8b\n*\u7ecf\u5178\u53c2\u8003\uff1a\u300a\u5185\u7ecf\u300b\u4e91\uff1a\u300e\u813e\u4e3b\u8089\uff0c\u5728\u5fd7\u4e3a\u601d\u300f\uff0c\u601d\u4f24\u813e\uff0c\u5b9c\u6012\u80dc\u601d\n");
                        break;
                    default:
                        break;
                }
                advice.append("\n\u3010\u7531\u4e8e");
                advice.append(deficientElement.getName());
                advice.append("\u592a\u5f31\uff0c\u9700\u8981\u52a0\u5f3a\u3011\n");
                switch (deficientElement) {
                    case METAL:
                        advice.append("*\u75be\u75c5\u9884\u9632\uff1a\u80ba\u6c14\u865a\u3001\u6613\u611f\u5192\u3001\u76ae\u80a4\u5e72\u71e5\u3001\u9f3b\u8fc7\u654f\n*\u996e\u98df\u8c03\u7406\uff1a\u591a\u8f9b\u5c11\u82e6\uff0c\u591a\u5403\u767d\u841d\u535c\u3001\u767e\u5408\u3001\u674f\u4ec1\u7b49\u767d\u8272\u8865\u80ba\u98df\u7269\n*\u60c5\u5fd7\u8c03\u517b\uff1a\u907f\u514d\u5fe7\u4f24\uff0c\u57f9\u517b\u4e50\u89c2\u5fc3\u6001\uff0c\u91d1\u5f31\u6613\u60b2\u9700\u8865\u571f\u751f\u91d1\n*\u751f\u6d3b\u5efa\u8bae\uff1a\u9002\u5f53\u6709\u6c27\u8fd0\u52a8\uff0c\u589e\u5f3a\u80ba\u529f\u80fd\uff0c\u4fdd\u6301\u547c\u5438\u9053\u901a\u7545\n*\u7ecf\u5178\u53c2\u8003\uff1a\u300a\u96be\u7ecf\u300b\u4e91\uff1a\u300e\u865a\u5219\u8865\u5176\u6bcd\u300f\uff0c\u80ba\u91d1\u5f31\u5f53\u8865\u813e\u571f\n");
                        break;
                    case WOOD:
                        advice.append("*\u75be\u75c5\u9884\u9632\uff1a\u809d\u8840\u865a\u3001\u773c\u5e72\u6da9\u3001\u75b2\u52b3\u4e4f\u529b\u3001\u60c5\u7eea\u4f4e\u843d\n*\u996e\u98df\u8c03\u7406\uff1a\u591a\u9178\u5c11\u8f9b\uff0c\u591a\u5403\u83e0\u83dc\u3001\u4e4c\u6885\u3001\u67b8\u675e\u7b49\u7eff\u8272\u517b\u809d\u98df\u7269\n*\u60c5\u5fd7\u8c03\u517b\uff1a\u907f\u514d\u6291\u90c1\uff0c\u591a\u63a5\u89e6\u81ea\u7136\uff0c\u6728\u5f31\u6613\u90c1\u9700\u8865\u6c34\u6db5\u6728\n*\u751f\u6d3b\u5efa\u8bae\uff1a\u9002\u5f53\u6237\u5916\u6d3b\u52a8\uff0c\u589e\u5f3a\u809d\u529f\u80fd\uff0c\u907f\u514d\u996e\u9152\n*\u7ecf\u5178\u53c2\u8003\uff1a\u300a\u5185\u7ecf\u300b\u4e91\uff1a\u300e\u809d\u4e3a\u7f62\u6781\u4e4b\u672c\u300f\uff0c\u6728\u5f31\u5f53\u6ecb\u6c34\u6db5\u6728\n");
                        break;
                    case WATER:
                        advice.append("*\u75be\u75c5\u9884\u9632\uff1a\u80be\u9634\u865a\u3001\u8170\u819d\u9178\u8f6f\u3001\u8033\u9e23\u8033\u804b\u3001\u751f\u6b96\u529f\u80fd\u4e0b\u964d\n*\u996e\u98df\u8c03\u7406\uff1a\u591a\u54b8\u5c11\u7518\uff0c\u591a\u5403\u9ed1\u8c46\u3001\u6d77\u5e26\u3001\u6838\u6843\u7b49\u9ed1\u8272\u8865\u80be\u98df\u7269\n*\u60c5\u5fd7\u8c03\u517b\uff1a\u907f\u514d\u6050\u60e7\uff0c\u57f9\u517b\u52c7\u6c14\uff0c\u6c34\u5f31\u6613\u6050\u9700\u8865\u91d1\u751f\u6c34\n*\u751f\u6d3b\u5efa\u8bae\uff1a\u4fdd\u6301\u89c4\u5f8b\u4f5c\u606f\uff0c\u907f\u514d\u8fc7\u5ea6\u6027\u751f\u6d3b\uff0c\u9002\u5f53\u8170\u90e8\u4fdd\u6696\n*\u7ecf\u5178\u53c2\u8003\uff1a\u300a\u5185\u7ecf\u300b\u4e91\uff1a\u300e\u80be\u8005\u4e3b\u6c34\uff0c\u53d7\u4e94\u810f\u516d\u8151\u4e4b\u7cbe\u800c\u85cf\u4e4b\u300f\n");
                        break;
                    case FIRE:
                        advice.append("*\u75be\u75c5\u9884\u9632\uff1a\u5fc3\u9633\u865a\u3001\u624b\u811a\u51b0\u51c9\u3001\u7cbe\u795e\u4e0d\u632f\u3001\u8840\u884c\u4e0d\u7545\n*\u996e\u98df\u8c03\u7406\uff1a\u591a\u82e6\u5c11\u54b8\uff0c\u591a\u5403\u7ea2\u67a3\u3001\u6842\u5706\u3001\u7ea2\u8c46\u7b49\u7ea2\u8272\u6e29\u5fc3\u98df\u7269\n*\u60c5\u5fd7\u8c03\u517b\uff1a\u907f\u514d\u8fc7\u5ea6\u559c\u60a6\uff0c\u4fdd\u6301\u60c5\u7eea\u7a33\u5b9a\uff0c\u706b\u5f31\u6613\u795e\u75b2\u9700\u8865\u6728\u751f\u706b\n*\u751f\u6d3b\u5efa\u8bae\uff1a\u9002\u5f53\u6e29\u548c\u8fd0\u52a8\uff0c\u589e\u5f3a\u5fc3\u529f\u80fd\uff0c\u907f\u514d\u5bd2\u51b7\u523a\u6fc0\n*\u7ecf\u5178\u53c2\u8003\uff1a\u300a\u5185\u7ecf\u300b\u4e91\uff1a\u300e\u5fc3\u8005\uff0c\u751f\u4e4b\u672c\uff0c\u795e\u4e4b\u53d8\u4e5f\u300f\n");
                        break;
                    case EARTH:
                        advice.append("*\u75be\u75c5\u9884\u9632\uff1a\u813e\u6c14\u865a\u3001\u98df\u6b32\u4e0d\u632f\u3001\u8179\u6cfb\u4fbf\u6e8f\u3001\u808c\u8089\u65e0\u529b\n*\u996e\u98df\u8c03\u7406\uff1a\u591a\u7518\u5c11\u9178\uff0c\u591a\u5403\u5c71\u836f\u3001\u7ea2\u67a3\u3001\u5c0f\u7c73\u7b49\u9ec4\u8272\u5065\u813e\u98df\u7269\n*\u60c5\u5fd7\u8c03\u517b\uff1a\u907f\u514d\u601d\u8651\u8fc7\u5ea6\uff0c\u57f9\u517b\u8c41\u8fbe\u5fc3\u6001\uff0c\u571f\u5f31\u6613\u5fe7\u9700\u8865\u706b\u751f\u571f\n*\u751f\u6d3b\u5efa\u8bae\uff1a\u4fdd\u6301\u996e\u98df\u89c4\u5f8b\uff0c\u907f\u514d\u751f\u51b7\u6cb9\u817b\uff0c\u9002\u5f53\u8179\u90e8\u6309\u6469\n*\u7ecf\u5178\u53c2\u8003\uff1a\u300a\u5185\u7ecf\u300b\u4e91\uff1a\u300e\u813e\u8005\uff0c\u4ed3\u5eea\u4e4b\u5b98\uff0c\u4e94\u5473\u51fa\u7109\u300f\n");
                        break;
                    default:
                        break;
                }
                advice.append("\n\u3010\u4e94\u884c\u751f\u514b\u8c03\u7406\u7b56\u7565\u3011\n");
                // The element generated by the strongest one is a direct map lookup. The weakest
                // element's generator needs the reverse search because the map is keyed by the
                // generating element.
                FiveElement parentElement = (FiveElement) elementGenerates.get(predominantElement);
                Iterator iterator2 = elementGenerates.entrySet().iterator();
                FiveElement motherElement;
                while (true) {
                    if (!iterator2.hasNext()) {
                        motherElement = null;
                        break;
                    }
                    Map.Entry entry = (Map.Entry) iterator2.next();
                    if (entry.getValue() == deficientElement) {
                        motherElement = (FiveElement) entry.getKey();
                        break;
                    }
                }
                advice.append("*\u5b9e\u5219\u6cfb\u5176\u5b50\uff1a");
                advice.append(predominantElement.getName());
                advice.append("\u592a\u65fa\uff0c\u5b9c\u6cfb");
                // When a lookup found nothing, a fixed fallback word is printed in place of an
                // element name.
                advice.append(parentElement != null ? parentElement.getName() : "\u672a\u77e5");
                advice.append("\u4e4b\u6c14\n*\u865a\u5219\u8865\u5176\u6bcd\uff1a");
                advice.append(deficientElement.getName());
                advice.append("\u592a\u5f31\uff0c\u5b9c\u8865");
                advice.append(motherElement != null ? motherElement.getName() : "\u672a\u77e5");
                advice.append("\u4e4b\u6c14\n*\u76f8\u514b\u8c03\u8282\uff1a\u52a0\u5f3a");
                advice.append(deficientElement.getName());
                advice.append("\uff0c\u5236\u7ea6");
                advice.append(predominantElement.getName());
                advice.append("\u7684\u8fc7\u5ea6\u514b\u5236\n\n\u3010\u5b63\u8282\u517b\u751f\u91cd\u70b9\u3011\n*");
                // Maps each element to its season so the strongest and weakest elements can each
                // be tied to the season they rule.
                HashMap<FiveElement, String> elementToSeason = new HashMap<>();
                elementToSeason.put(FiveElement.WOOD, "\u6625\u5b63");
                elementToSeason.put(FiveElement.FIRE, "\u590f\u5b63");
                elementToSeason.put(FiveElement.EARTH, "\u957f\u590f");
                elementToSeason.put(FiveElement.METAL, "\u79cb\u5b63");
                elementToSeason.put(FiveElement.WATER, "\u51ac\u5b63");
                advice.append(elementToSeason.get(predominantElement));
                advice.append("\uff1a");
                advice.append(predominantElement.getName());
                advice.append("\u6c14\u5f53\u4ee4\uff0c\u9700\u9632");
                advice.append(predominantElement.getName());
                advice.append("\u8fc7\u65fa\n*");
                advice.append(elementToSeason.get(deficientElement));
                advice.append("\uff1a");
                advice.append(deficientElement.getName());
                advice.append("\u6c14\u5f53\u4ee4\uff0c\u5b9c\u8d81\u65f6\u8865");
                advice.append(deficientElement.getName());
                advice.append("\n\n\u3010\u5341\u4e8c\u65f6\u8fb0\u7ecf\u7edc\u517b\u751f\u3011\n\u6839\u636e\u5b50\u5348\u6d41\u6ce8\uff0c\u5faa\u7ecf\u53d6\u65f6\uff1a\n*\u80ba\u7ecf(3-5\u65f6) \u3001\u5927\u80a0\u7ecf(5-7\u65f6) \u3001\u80c3\u7ecf(7-9\u65f6) \u3001\u813e\u7ecf(9-11\u65f6)\n*\u5fc3\u7ecf(11-13\u65f6) \u3001\u5c0f\u80a0\u7ecf(13-15\u65f6) \u3001\u8180\u80f1\u7ecf(15-17\u65f6) \u3001\u80be\u7ecf(17-19\u65f6)\n*\u5fc3\u5305\u7ecf(19-21\u65f6) \u3001\u4e09\u7126\u7ecf(21-23\u65f6) \u3001\u80c6\u7ecf(23-1\u65f6) \u3001\u809d\u7ecf(1-3\u65f6)\n\n\u3010\u5173\u952e\u7a74\u4f4d\u4fdd\u5065\u3011\n\u6bcf\u65e5\u6309\u6469\u4ee5\u4e0b\u7a74\u4f4d\uff0c\u6bcf\u7a743-5\u5206\u949f\uff1a\n");
                // Adds one line of acupoints for the strongest element, then below one line for
                // the weakest element.
                switch (predominantElement) {
                    case METAL:
                        advice.append("*\u6cfb\u5b9e\uff1a\u5408\u8c37\u7a74(LI4)\u3001\u66f2\u6c60\u7a74(LI11) - \u5ba3\u6cfb\u80ba\u91d1\u58c5\u6ede\n");
                        break;
                    case WOOD:
                        advice.append("*\u6cfb\u5b9e\uff1a\u592a\u51b2\u7a74(LV3)\u3001\u884c\u95f4\u7a74(LV2) - \u758f\u6cc4\u809d\u6728\u90c1\u706b\n");
                        break;
                    case WATER:
                        advice.append("*\u6cfb\u5b9e\uff1a\u6d8c\u6cc9\u7a74(KI1)\u3001\u9634\u8c37\u7a74(KI10) - \u5f15\u5bfc\u80be\u6c34\u4e0b\u884c\n");
                        break;
                    case FIRE:
                        advice.append("*\u6cfb\u5b9e\uff1a\u795e\u95e8\u7a74(HT7)\u3001\u5c11\u5e9c\u7a74(HT8) - \u6e05\u6cfb\u5fc3\u706b\u4ea2\u76db\n");
                        break;
                    case EARTH:
                        advice.append("*\u6cfb\u5b9e\uff1a\u8db3\u4e09\u91cc\u7a74(ST36)\u3001\u4e30\u9686\u7a74(ST40) - \u758f\u5bfc\u813e\u571f\u58c5\u6ede\n");
                        break;
                    default:
                        break;
                }
                switch (deficientElement) {
                    case METAL:
                        advice.append("*\u8865\u865a\uff1a\u592a\u6e0a\u7a74(LU9)\u3001\u4e2d\u5e9c\u7a74(LU1) - \u8865\u76ca\u80ba\u91d1\u4e4b\u6c14\n");
                        break;
                    case WOOD:
                        advice.append("*\u8865\u865a\uff1a\u592a\u51b2\u7a74(LV3)\u3001\u66f2\u6cc9\u7a74(LV8) - \u6ecb\u517b\u809d\u6728\u4e4b\u9634\n");
                        break;
                    case WATER:
                        advice.append("*\u8865\u865a\uff1a\u592a\u6eaa\u7a74(KI3)\u3001\u80be\u4fde\u7a74(BL23) - \u57f9\u8865\u80be\u6c34\u4e4b\u6839\n");
                        break;
                    case FIRE:
                        advice.append("*\u8865\u865a\uff1a\u795e\u95e8\u7a74(HT7)\u3001\u5fc3\u4fde\u7a74(BL15) - \u6e29\u632f\u5fc3\u706b\u4e4b\u9633\n");
                        break;
                    case EARTH:
                        advice.append("*\u8865\u865a\uff1a\u8db3\u4e09\u91cc\u7a74(ST36)\u3001\u813e\u4fde\u7a74(BL20) - \u5065\u8fd0\u813e\u571f\u4e4b\u672c\n");
                        break;
                    default:
                        break;
                }
                // Uses the musical note of the weakest element for listening more and the note of
                // the strongest element for listening less. The fixed closing text is then
                // appended and stored as third.
                StringBuilder musicAdvice = advice.append("\n\u3010\u4e94\u884c\u97f3\u5f8b\u8c03\u7406\u3011\n*\u591a\u542c");
                HashMap<FiveElement, String> elementToMusic = new HashMap<>();
                elementToMusic.put(FiveElement.WOOD, "\u89d2\u97f3");
                elementToMusic.put(FiveElement.FIRE, "\u5fb5\u97f3");
                elementToMusic.put(FiveElement.EARTH, "\u5bab\u97f3");
                elementToMusic.put(FiveElement.METAL, "\u5546\u97f3");
                elementToMusic.put(FiveElement.WATER, "\u7fbd\u97f3");
                analysisResult.third = musicAdvice.append(elementToMusic.get(deficientElement)).append("\u97f3\u4e50\uff0c\u8865\u76ca")
                        .append(deficientElement.getName()).append("\u6c14\n*\u5c11\u542c").append(elementToMusic.get(predominantElement))
                        .append("\u97f3\u4e50\uff0c\u907f\u514d").append(predominantElement.getName())
                        .append("\u6c14\u8fc7\u4ea2\n\n\u3010\u7efc\u5408\u517b\u751f\u5efa\u8bae\u3011\n1. \u996e\u98df\uff1a\u9075\u5faa\u300e\u4e94\u8272\u5165\u4e94\u810f\u300f\u539f\u5219\uff0c\u5747\u8861\u6444\u53d6\u5404\u8272\u98df\u7269\n2. \u60c5\u5fd7\uff1a\u4fdd\u6301\u5fc3\u6001\u5e73\u548c\uff0c\u907f\u514d\u4e94\u884c\u60c5\u5fd7\u7684\u8fc7\u5ea6\u504f\u9887\n3. \u8fd0\u52a8\uff1a\u9009\u62e9\u9002\u5408\u4f53\u8d28\u7684\u8fd0\u52a8\uff0c\u5982\u592a\u6781\u62f3\u3001\u516b\u6bb5\u9526\u7b49\n4. \u4f5c\u606f\uff1a\u987a\u5e94\u81ea\u7136\u89c4\u5f8b\uff0c\u65e9\u7761\u65e9\u8d77\uff0c\u4e0d\u5984\u4f5c\u52b3\n5. \u73af\u5883\uff1a\u9009\u62e9\u9002\u5b9c\u7684\u751f\u6d3b\u73af\u5883\uff0c\u907f\u5f00\u4e0d\u5229\u56e0\u7d20\n\n\u3010\u91cd\u8981\u8bf4\u660e\u3011\n*\u672c\u5206\u6790\u57fa\u4e8e\u4f20\u7edf\u6613\u5b66\u4e94\u884c\u7406\u8bba\uff0c\u4ec5\u4f9b\u53c2\u8003\n*\u5065\u5eb7\u95ee\u9898\u8bf7\u54a8\u8be2\u4e13\u4e1a\u4e2d\u533b\u5e08\u6216\u533b\u7597\u673a\u6784\n*\u517b\u751f\u9700\u56e0\u4eba\u56e0\u65f6\u56e0\u5730\u5236\u5b9c\uff0c\u4e0d\u53ef\u4e00\u6982\u800c\u8bba\n*\u300a\u6613\u7ecf\u300b\u4e91\uff1a\u300e\u541b\u5b50\u4ee5\u601d\u60a3\u800c\u8c6b\u9632\u4e4b\u300f\uff0c\u9884\u9632\u80dc\u4e8e\u6cbb\u7597\n")
                        .toString();
            } else {
                // Fallback for a non-positive total: second and third become two fixed messages,
                // and no element analysis is done.
                analysisResult = new Pair2(0);
                analysisResult.second = "\u8f93\u5165\u4e94\u884c\u6bd4\u4f8b\u603b\u548c\u4e3a0\uff0c\u65e0\u6cd5\u5206\u6790\u3002\u8bf7\u63d0\u4f9b\u975e\u96f6\u6bd4\u4f8b\u6570\u636e\u3002";
                analysisResult.third = "\u5efa\u8bae\uff1a\u5148\u5b8c\u6210\u57fa\u7840\u4f53\u68c0\uff0c\u5e76\u9010\u6b65\u8bb0\u5f55\u4e94\u884c\u76f8\u5173\u6307\u6807\uff0c\u518d\u884c\u5206\u6790\u3002";
            }
            TextView healthView = this.tvHealth;
            StringBuilder healthText = new StringBuilder();
            // Each part is written only when it is non-null, with a blank line after the analysis,
            // and the whole panel text is replaced in one setText call.
            if (analysisResult.second != null) {
                healthText.append(analysisResult.second + "\n\n");
            }
            if (analysisResult.third != null) {
                healthText.append(analysisResult.third + "\n");
            }
            healthView.setText(healthText.toString());
        }
    }

    public final void updateWork() {
        // Needs only eightChar; without it the work panel keeps its previous text.
        if (this.eightChar == null) {
            return;
        }
        TextView workView = this.tvWork;
        String yearPillar = eightChar.getYearGan() + eightChar.getYearZhi();
        String monthPillar = eightChar.getMonthGan() + eightChar.getMonthZhi();
        String dayPillar = eightChar.getDayGan() + eightChar.getDayZhi();
        String timePillar = TextFormatter.formatTimePillar(eightChar, new StringBuilder().append(eightChar.getTimeGan()));
        String sex = this.sex;
        StringBuilder basicInfo = new StringBuilder("\u57fa\u672c\u4fe1\u606f\uff1a\n");
        // One counter per entry of BaziTables.tenGodNames, by position. The fixed size of 10
        // assumes that list has at most ten names.
        int[] tenGodCounts = new int[10];
        char dayMaster = dayPillar.charAt(0);
        // Day-stem lookups in this method use BaziTables, while the health report uses
        // ElementTable and the love report uses Compatibility.
        HashMap stemElements = BaziTables.stemElements;
        String[] dayMasterInfo = (String[]) stemElements.get(dayMaster);
        String dayMasterYinYang = dayMasterInfo[0];
        String dayMasterElement = dayMasterInfo[1];
        basicInfo.append(CommonHelpers.appendFourAndBuild(TextFormatter.concatFiveToBuilder("\u516b\u5b57\uff1a", yearPillar, " ", monthPillar, " "), dayPillar, " ", timePillar, "\n"));
        basicInfo.append("\u65e5\u4e3b\uff1a" + dayMaster + " (" + dayMasterYinYang + dayMasterElement + ")\n");
        basicInfo.append("\u6027\u522b\uff1a" + sex + "\n");
        // Heavenly stems of the four pillars plus the hidden stems of their branches
        ArrayList<Character> allChineseChars = new ArrayList<>();
        allChineseChars.add(yearPillar.charAt(0));
        allChineseChars.add(monthPillar.charAt(0));
        allChineseChars.add(dayPillar.charAt(0));
        allChineseChars.add(timePillar.charAt(0));
        // Adds the hidden stems of each of the four branches after the four visible stems. The
        // list can hold repeats, and each repeat is counted again.
        allChineseChars.addAll(BaziTables.hiddenStemsOf(yearPillar.charAt(1)));
        allChineseChars.addAll(BaziTables.hiddenStemsOf(monthPillar.charAt(1)));
        allChineseChars.addAll(BaziTables.hiddenStemsOf(dayPillar.charAt(1)));
        allChineseChars.addAll(BaziTables.hiddenStemsOf(timePillar.charAt(1)));
        List tenGodNames = BaziTables.tenGodNames;
        // Classifies each stem against the day stem. If the stem is the same character as the day
        // stem, or has the same element and the same yin-yang, it is 比肩. The same element with the
        // other yin-yang gives 劫财. Otherwise the element relation chooses a pair, and same or
        // different yin-yang picks one label of that pair.
        for (Character otherChar : allChineseChars) {
            String tenGod;
            if (otherChar.charValue() != dayMaster) {
                String[] otherCharInfo = (String[]) stemElements.get(otherChar);
                String[] dayMasterInfo2 = (String[]) stemElements.get(dayMaster);
                String otherYinYang = otherCharInfo[0];
                String otherElement = otherCharInfo[1];
                String myYinYang = dayMasterInfo2[0];
                String myElement = dayMasterInfo2[1];
                // The four relations are tried in a fixed order: day element generates other, day
                // element overcomes other, other overcomes day element, other generates day
                // element. When none holds, a fallback label is used, and it is then dropped
                // unless tenGodNames contains it.
                if (!otherElement.equals(myElement)) {
                    tenGod = BaziTables.isGenerating(myElement, otherElement) ? otherYinYang.equals(myYinYang) ? "\u98df\u795e" : "\u4f24\u5b98"
                            : BaziTables.isOvercoming(myElement, otherElement) ? otherYinYang.equals(myYinYang) ? "\u504f\u8d22" : "\u6b63\u8d22"
                            : BaziTables.isOvercoming(otherElement, myElement) ? otherYinYang.equals(myYinYang) ? "\u4e03\u6740" : "\u6b63\u5b98"
                            : BaziTables.isGenerating(otherElement, myElement) ? otherYinYang.equals(myYinYang) ? "\u504f\u5370" : "\u6b63\u5370" : "\u672a\u77e5";
                } else if (!otherYinYang.equals(myYinYang)) {
                    tenGod = "\u52ab\u8d22";
                } else {
                    tenGod = "\u6bd4\u80a9";
                }
            } else {
                tenGod = "\u6bd4\u80a9";
            }
            // A label missing from tenGodNames is counted nowhere, so the counts can add up to
            // fewer than the number of stems collected.
            int tenGodIndex = tenGodNames.indexOf(tenGod);
            if (tenGodIndex != -1) {
                tenGodCounts[tenGodIndex]++;
            }
        }
        // The count list shows only ten gods that occur at least once, in tenGodNames order.
        basicInfo.append("\n\u3010\u5341\u795e\u4e2a\u6570\u7edf\u8ba1\u3011\n");
        for (int i = 0; i < tenGodNames.size(); i++) {
            if (tenGodCounts[i] > 0) {
                basicInfo.append(String.format("%s\uff1a%d\u4e2a\n", tenGodNames.get(i), tenGodCounts[i]));
            }
        }
        // Weighted share of each ten god, rounded to two decimals
        int totalTenGodValue = 0;
        // Each ten god's count is multiplied by its score from BaziTables.tenGodScores, and the
        // products are added. For example, 2 of a god scored 3 and 1 of a god scored 4 give a
        // total of 10.
        HashMap tenGodWeights = BaziTables.tenGodScores;
        for (int i = 0; i < tenGodNames.size(); i++) {
            int count = tenGodCounts[i];
            totalTenGodValue += ((Integer) tenGodWeights.get(tenGodNames.get(i))).intValue() * count;
        }
        HashMap<String, Double> tenGodProbabilities = new HashMap<>();
        for (int i = 0; i < tenGodNames.size(); i++) {
            String tenGod = (String) tenGodNames.get(i);
            if (totalTenGodValue == 0) {
                tenGodProbabilities.put(tenGod, 0.0);
            } else {
                int count = tenGodCounts[i];
                // Weighted share rounded to two decimals by rounding share times 100. With the
                // example, 6 * 100 / 10 = 60.0 and 4 * 100 / 10 = 40.0; a share of 33.333… gives
                // round(3333.33) / 100 = 33.33.
                tenGodProbabilities.put(tenGod, Math.round(((Integer) tenGodWeights.get(tenGod)).intValue() * count * 100.0 / totalTenGodValue * 100.0) / 100.0);
            }
        }
        List<String> specialPatterns = new ArrayList<>();
        // Every name in tenGodNames was given an entry above. The 0.0 default applies only if
        // these literal labels are not in that list.
        double zhengGuan = tenGodProbabilities.containsKey("正官") ? tenGodProbabilities.get("正官") : 0.0;
        double qiSha = tenGodProbabilities.containsKey("七杀") ? tenGodProbabilities.get("七杀") : 0.0;
        double zhengYin = tenGodProbabilities.containsKey("正印") ? tenGodProbabilities.get("正印") : 0.0;
        double pianYin = tenGodProbabilities.containsKey("偏印") ? tenGodProbabilities.get("偏印") : 0.0;
        double shangGuan = tenGodProbabilities.containsKey("伤官") ? tenGodProbabilities.get("伤官") : 0.0;
        double shiShen = tenGodProbabilities.containsKey("食神") ? tenGodProbabilities.get("食神") : 0.0;
        double zhengCai = tenGodProbabilities.containsKey("正财") ? tenGodProbabilities.get("正财") : 0.0;
        double pianCai = tenGodProbabilities.containsKey("偏财") ? tenGodProbabilities.get("偏财") : 0.0;
        double biJian = tenGodProbabilities.containsKey("比肩") ? tenGodProbabilities.get("比肩") : 0.0;
        double jieCai = tenGodProbabilities.containsKey("劫财") ? tenGodProbabilities.get("劫财") : 0.0;

        // Each combination is added when its two groups pass their thresholds in weighted percent:
        // 10 for the leading side and 8 or 10 for the supporting side. Several combinations can be
        // listed at once.
        if ((zhengGuan >= 10 || qiSha >= 10) && (zhengYin >= 10 || pianYin >= 10)) {
            specialPatterns.add("官印相生");
        }

        if (qiSha >= 10 && (zhengYin >= 8 || pianYin >= 8)) {
            specialPatterns.add("杀印相生");
        }

        if (shangGuan >= 10 && pianCai >= 8) {
            specialPatterns.add("伤官生财");
        }

        if (shiShen >= 10 && (zhengCai >= 8 || pianCai >= 8)) {
            specialPatterns.add("食神生财");
        }

        if (shangGuan >= 10 && zhengYin >= 8) {
            specialPatterns.add("伤官配印");
        }

        if (shiShen >= 10 && qiSha >= 8) {
            specialPatterns.add("食神制杀");
        }

        if ((zhengCai >= 10 || pianCai >= 10) && (zhengGuan >= 8 || qiSha >= 8)) {
            specialPatterns.add("财官双美");
        }

        if ((biJian >= 10 || jieCai >= 10) && (zhengCai >= 8 || pianCai >= 8)) {
            specialPatterns.add("比劫夺财");
        }

        ArrayList<Map.Entry<String, Double>> sortedTenGodProbabilities = new ArrayList<>(tenGodProbabilities.entrySet());
        // Sorted with a ListComparator built with code 12. From here on, position 0 is treated as
        // the dominant ten god and positions 0 to 2 as the top three.
        Collections.sort(sortedTenGodProbabilities, new androidx.coordinatorlayout.widget.ListComparator(12));

        basicInfo.append("\n\u3010\u5341\u795e\u529b\u91cf\u5206\u5e03\u5206\u6790\u3011\n");
        for (int i = 0; i < sortedTenGodProbabilities.size(); i++) {
            Map.Entry<String, Double> entry = sortedTenGodProbabilities.get(i);
            String tenGod = entry.getKey();
            double prob = entry.getValue();
            String description = BaziTables.tenGodDescriptions.get(tenGod);

            String strength;
            // Strength buckets are checked from the highest threshold down: 25 or more, 15 or
            // more, 10 or more, 5 or more, and below 5.
            if (prob >= 25) {
                strength = "主导极强";
            } else if (prob >= 15) {
                strength = "优势明显";
            } else if (prob >= 10) {
                strength = "中等偏强";
            } else if (prob >= 5) {
                strength = "一般影响";
            } else {
                strength = "影响较弱";
            }

            basicInfo.append(String.format("%d. %s: %.2f%% (%s) - %s\n",
                i + 1, tenGod, prob, strength, description));
        }

        basicInfo.append("\n\u3010\u6027\u522b\u5dee\u5f02\u5f71\u54cd\u5206\u6790\u3011\n");
        basicInfo.append("\u60a8\u4e3a" + sex + "\u547d\uff0c\u5341\u795e\u5bf9\u60a8\u7684\u7279\u6b8a\u5f71\u54cd\uff1a\n");
        // Traits are looked up by the exact sex string, and only ten gods with a weighted share of
        // at least 10 get a line.
        Map genderTraits = (Map) BaziTables.genderTenGodTraits.get(sex);
        for (Map.Entry<String, Double> entry : sortedTenGodProbabilities) {
            String tenGod = entry.getKey();
            double prob = entry.getValue();
            if (prob >= 10) {
                basicInfo.append(String.format("%s(%.1f%%)\uff1a%s\n", tenGod, prob, (String) genderTraits.get(tenGod)));
            }
        }
        basicInfo.append("\n");

        // The list has one entry per ten-god name, so it is empty only when tenGodNames is empty.
        if (!sortedTenGodProbabilities.isEmpty()) {
            Map.Entry<String, Double> dominantTenGod = sortedTenGodProbabilities.get(0);
            String tenGod = dominantTenGod.getKey();
            double prob = dominantTenGod.getValue();

            basicInfo.append("\u3010\u4e3b\u5bfc\u6027\u683c\u7279\u5f81\u3011\n");
            basicInfo.append(String.format("\u60a8\u7684\u547d\u5c40\u4ee5%s\u4e3a\u4e3b\u5bfc(%.1f%%)\uff0c%s\n\n",
                tenGod, prob, BaziTables.tenGodPersonalities.get(tenGod)));
            basicInfo.append("\u3010\u804c\u4e1a\u53d1\u5c55\u65b9\u5411\u3011\n\u57fa\u4e8e\u60a8\u7684\u547d\u5c40\u7279\u70b9\uff0c\u5efa\u8bae\u91cd\u70b9\u53d1\u5c55\u4ee5\u4e0b\u9886\u57df\uff1a\n");
            // Career lines are written for at most the first three entries, and only for those
            // with a share of at least 8.
            for (int i = 0; i < Math.min(3, sortedTenGodProbabilities.size()); i++) {
                String tg = sortedTenGodProbabilities.get(i).getKey();
                double p = sortedTenGodProbabilities.get(i).getValue();
                if (p >= 8) {
                    basicInfo.append(String.format("%s\u65b9\u5411(%.1f%%)\uff1a%s\n", tg, p, BaziTables.tenGodCareers.get(tg)));
                }
            }
            basicInfo.append("\n");
        }

        // A matched combination is printed only when BaziTables.patternCareers has an entry for
        // it; otherwise it is silently skipped.
        if (!specialPatterns.isEmpty()) {
            basicInfo.append("\u3010\u7279\u6b8a\u683c\u5c40\u5206\u6790\u3011\n\u60a8\u7684\u547d\u5c40\u4e2d\u5b58\u5728\u4ee5\u4e0b\u7279\u6b8a\u7ec4\u5408\uff0c\u5bf9\u804c\u4e1a\u53d1\u5c55\u6709\u91cd\u8981\u5f71\u54cd\uff1a\n");
            for (String pattern : specialPatterns) {
                HashMap patternCareers = BaziTables.patternCareers;
                if (patternCareers.containsKey(pattern)) {
                    basicInfo.append(String.format("%s\uff1a%s\n", pattern, patternCareers.get(pattern)));
                }
            }
            basicInfo.append("\n");
        }

        basicInfo.append("\u3010\u7efc\u5408\u53d1\u5c55\u5efa\u8bae\u3011\n");
        if (!sortedTenGodProbabilities.isEmpty()) {
            String dominant = sortedTenGodProbabilities.get(0).getKey();

            // The final advice depends on the group of the dominant ten god. Only the 七杀 and 正官
            // group splits by sex: "男" gets the first text and any other value the second.
            switch (dominant) {
                case "七杀":
                case "正官":
                    if (sex.equals("男")) {
                        basicInfo.append("\u60a8\u7684\u7ba1\u7406\u578b\u547d\u5c40\u9002\u5408\uff1a\u7ec4\u7ec7\u9886\u5bfc\u3001\u9879\u76ee\u7ba1\u7406\u3001\u516c\u5171\u670d\u52a1\uff0c\u6ce8\u91cd\u8d23\u4efb\u62c5\u5f53\u548c\u6743\u5a01\u5efa\u7acb\u3002");
                        break;
                    }
                    basicInfo.append("\u60a8\u7684\u547d\u5c40\u4e2d\u5b98\u6740\u8f83\u5f3a\uff0c\u5728\u5a5a\u59fb\u5173\u7cfb\u4e2d\u9700\u8981\u6ce8\u610f\u6c9f\u901a\u4e0e\u5e73\u8861\uff0c\u804c\u4e1a\u4e0a\u53ef\u8003\u8651\u7ba1\u7406\u6216\u4e13\u4e1a\u6280\u672f\u9886\u57df\u3002");
                    break;
                case "伤官":
                case "食神":
                    basicInfo.append("\u60a8\u7684\u624d\u534e\u578b\u547d\u5c40\u9002\u5408\uff1a\u53d1\u6325\u521b\u9020\u529b\u3001\u6ce8\u91cd\u6280\u80fd\u63d0\u5347\u3001\u9009\u62e9\u80fd\u5c55\u73b0\u4e2a\u4eba\u7279\u8272\u7684\u5de5\u4f5c\u73af\u5883\u3002");
                    break;
                case "偏印":
                case "正印":
                    basicInfo.append("\u60a8\u7684\u667a\u6167\u578b\u547d\u5c40\u9002\u5408\uff1a\u5b66\u672f\u7814\u7a76\u3001\u77e5\u8bc6\u4f20\u64ad\u3001\u54a8\u8be2\u670d\u52a1\uff0c\u6ce8\u91cd\u6df1\u5ea6\u601d\u8003\u548c\u4e13\u4e1a\u79ef\u7d2f\u3002");
                    break;
                case "偏财":
                case "正财":
                    basicInfo.append("\u60a8\u7684\u8d22\u5bcc\u578b\u547d\u5c40\u9002\u5408\uff1a\u5546\u4e1a\u7ecf\u8425\u3001\u8d22\u52a1\u7ba1\u7406\u3001\u6295\u8d44\u7406\u8d22\uff0c\u6ce8\u91cd\u8d44\u6e90\u6574\u5408\u548c\u4ef7\u503c\u521b\u9020\u3002");
                    break;
                case "劫财":
                case "比肩":
                    basicInfo.append("\u60a8\u7684\u884c\u52a8\u578b\u547d\u5c40\u9002\u5408\uff1a\u81ea\u4e3b\u521b\u4e1a\u3001\u56e2\u961f\u5408\u4f5c\u3001\u6280\u672f\u6027\u5de5\u4f5c\uff0c\u6ce8\u91cd\u5b9e\u8df5\u548c\u6267\u884c\u529b\u3002");
                    break;
                default:
                    basicInfo.append("\u6839\u636e\u60a8\u7684\u547d\u5c40\u7279\u70b9\uff0c\u5efa\u8bae\u9009\u62e9\u4e0e\u4e2a\u4eba\u5929\u8d4b\u76f8\u5339\u914d\u7684\u53d1\u5c55\u8def\u5f84\u3002");
                    break;
            }

            // Needs at least three entries. Only those among the first three with a share of 8 or
            // more are kept, and the cross-field section appears only when at least two of them
            // qualify.
            if (sortedTenGodProbabilities.size() >= 3) {
                List<String> topThree = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    if (sortedTenGodProbabilities.get(i).getValue() >= 8) {
                        topThree.add(sortedTenGodProbabilities.get(i).getKey());
                    }
                }

                if (topThree.size() >= 2) {
                    basicInfo.append("\n\n\u3010\u4ea4\u53c9\u9886\u57df\u673a\u4f1a\u3011\n\u57fa\u4e8e\u60a8\u7684\u591a\u5143\u5929\u8d4b\u7ec4\u5408\uff0c\u4ee5\u4e0b\u4ea4\u53c9\u9886\u57df\u503c\u5f97\u5173\u6ce8\uff1a\n");
                    // Pairs neighbours in order, first with second and second with third. Each
                    // known ordered pair gets a specific line, and any other pair gets a generic
                    // one.
                    for (int i = 0; i < topThree.size() - 1; i++) {
                        String first = topThree.get(i);
                        String second = topThree.get(i + 1);

                        if ((first.equals("正官") || first.equals("七杀")) &&
                            (second.equals("正印") || second.equals("偏印"))) {
                            basicInfo.append("- \u7ba1\u7406\u54a8\u8be2\u3001\u6218\u7565\u89c4\u5212\u3001\u6559\u80b2\u7ba1\u7406\u7b49\u9886\u5bfc\u578b\u5c97\u4f4d\n");
                        } else if ((first.equals("伤官") || first.equals("食神")) &&
                            (second.equals("正财") || second.equals("偏财"))) {
                            basicInfo.append("- \u521b\u610f\u4ea7\u4e1a\u7ba1\u7406\u3001\u6587\u5316\u5546\u4e1a\u8fd0\u8425\u3001\u827a\u672f\u5e02\u573a\u7b49\u521b\u610f\u5546\u4e1a\u9886\u57df\n");
                        } else if ((first.equals("比肩") || first.equals("劫财")) &&
                            (second.equals("正官") || second.equals("七杀"))) {
                            basicInfo.append("- \u56e2\u961f\u9886\u5bfc\u3001\u521b\u4e1a\u7ba1\u7406\u3001\u7ade\u4e89\u6027\u884c\u4e1a\u9ad8\u7ba1\u7b49\u5b9e\u8df5\u7ba1\u7406\u5c97\u4f4d\n");
                        } else if ((first.equals("正印") || first.equals("偏印")) &&
                            (second.equals("伤官") || second.equals("食神"))) {
                            basicInfo.append("- \u79d1\u7814\u521b\u65b0\u3001\u6280\u672f\u7814\u53d1\u3001\u5b66\u672f\u521b\u4f5c\u7b49\u667a\u6167\u521b\u9020\u9886\u57df\n");
                        } else {
                            basicInfo.append("- \u8de8\u9886\u57df\u534f\u4f5c\u3001\u590d\u5408\u578b\u4eba\u624d\u53d1\u5c55\u7684\u65b0\u5174\u884c\u4e1a\n");
                        }
                    }
                }
            }
        }

        // The built report and a fixed closing note are handed to CommonHelpers.appendAndShow
        // together with the work view.
        CommonHelpers.appendAndShow(basicInfo,
                "\n\n=== \u7b80\u8981\u53c2\u8003\u4fe1\u606f ===\n\u6ce8\uff1a\u4ee5\u4e0a\u5206\u6790\u57fa\u4e8e\u4f20\u7edf\u547d\u7406\u5b66\u539f\u7406\uff0c\u5b9e\u9645\u53d1\u5c55\u9700\u7ed3\u5408\u4e2a\u4eba\u52aa\u529b\u548c\u65f6\u4ee3\u673a\u9047\u3002\n\u547d\u7406\u63ed\u793a\u7684\u662f\u5929\u8d4b\u503e\u5411\uff0c\u771f\u6b63\u7684\u6210\u5c31\u6765\u81ea\u4e8e\u540e\u5929\u7684\u9009\u62e9\u4e0e\u575a\u6301\u3002\n",
                workView);
    }

    public final void updateLove() {
        // Needs only eightChar; without it the love panel keeps its previous text.
        if (this.eightChar == null) {
            return;
        }
        TextView loveView = this.tvLove;
        String yearPillar = eightChar.getYearGan() + eightChar.getYearZhi();
        String monthPillar = eightChar.getMonthGan() + eightChar.getMonthZhi();
        String dayPillar = eightChar.getDayGan() + eightChar.getDayZhi();
        String timePillar = TextFormatter.formatTimePillar(eightChar, new StringBuilder().append(eightChar.getTimeGan()));
        String sex = this.sex;
        // The current year from the device calendar is the first of the ten years scanned in two
        // places below.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int[] tenGodCounts = new int[10];
        char dayMaster = dayPillar.charAt(0);
        // Uses the Compatibility tables for stem elements, hidden stems, ten-god names and
        // weights, kept apart from those used by the work report.
        String[] dayMasterInfo = (String[]) Compatibility.stemElements.get(dayMaster);
        String dayMasterYinYang = dayMasterInfo[0];
        String dayMasterElement = dayMasterInfo[1];
        StringBuilder basicInfo = new StringBuilder("=== \u56db\u67f1\u516b\u5b57\u60c5\u611f\u5206\u6790\u62a5\u544a ===\n\n\u57fa\u672c\u4fe1\u606f\uff1a\n");
        basicInfo.append(CommonHelpers.appendFourAndBuild(TextFormatter.concatFiveToBuilder("\u516b\u5b57\uff1a", yearPillar, " ", monthPillar, " "), dayPillar, " ", timePillar, "\n"));
        basicInfo.append("\u65e5\u4e3b\uff1a" + dayMaster + " (" + dayMasterYinYang + dayMasterElement + ")\n");
        basicInfo.append("\u6027\u522b\uff1a" + sex + "\n\n");
        // Heavenly stems of the four pillars plus the hidden stems of their branches
        ArrayList<Character> allChineseChars = new ArrayList<>();
        allChineseChars.add(yearPillar.charAt(0));
        allChineseChars.add(monthPillar.charAt(0));
        allChineseChars.add(dayPillar.charAt(0));
        allChineseChars.add(timePillar.charAt(0));
        allChineseChars.addAll(Compatibility.hiddenStemsOf(yearPillar.charAt(1)));
        allChineseChars.addAll(Compatibility.hiddenStemsOf(monthPillar.charAt(1)));
        allChineseChars.addAll(Compatibility.hiddenStemsOf(dayPillar.charAt(1)));
        allChineseChars.addAll(Compatibility.hiddenStemsOf(timePillar.charAt(1)));
        basicInfo.append("\u3010\u5929\u5e72\u5341\u795e\u5206\u6790\u3011\n");
        List tenGodNames = Compatibility.tenGodNames;
        // Each stem's relation comes from Compatibility.relationOf. Only relations found in
        // tenGodNames are counted and listed, one line per stem, so an unlisted relation leaves no
        // trace in the report.
        for (Character c : allChineseChars) {
            String relation = Compatibility.relationOf(c, dayMaster);
            int index = tenGodNames.indexOf(relation);
            if (index != -1) {
                tenGodCounts[index]++;
                basicInfo.append(c + " \u2192 " + relation + "\n");
            }
        }
        basicInfo.append("\n\u3010\u5341\u795e\u4e2a\u6570\u7edf\u8ba1\u3011\n");
        for (int i = 0; i < tenGodNames.size(); i++) {
            if (tenGodCounts[i] > 0) {
                basicInfo.append(String.format("%s\uff1a%d\u4e2a\n", tenGodNames.get(i), tenGodCounts[i]));
            }
        }
        basicInfo.append("\n");
        // Weighted share of each ten god, rounded to two decimals
        int total = 0;
        // Same weighted share as in the work report, but with Compatibility.tenGodWeights. A zero
        // total gives every ten god a share of 0.0.
        HashMap tenGodWeights = Compatibility.tenGodWeights;
        for (int i = 0; i < tenGodNames.size(); i++) {
            int count = tenGodCounts[i];
            total += ((Integer) tenGodWeights.get(tenGodNames.get(i))).intValue() * count;
        }
        HashMap<String, Double> tenGodProbabilities1 = new HashMap<>();
        for (int i = 0; i < tenGodNames.size(); i++) {
            String tenGod = (String) tenGodNames.get(i);
            if (total == 0) {
                tenGodProbabilities1.put(tenGod, 0.0);
            } else {
                tenGodProbabilities1.put(tenGod, Math.round(tenGodCounts[i] * ((Integer) tenGodWeights.get(tenGod)).intValue() * 100.0 / total * 100.0) / 100.0);
            }
        }

        // Uses the same eight combinations and thresholds as the work report; here they are
        // described through Compatibility.spouseTenGodTraits.
        List<String> specialPatterns = new ArrayList<>();
        double zhengGuan = tenGodProbabilities1.containsKey("正官") ? tenGodProbabilities1.get("正官") : 0.0;
        double qiSha = tenGodProbabilities1.containsKey("七杀") ? tenGodProbabilities1.get("七杀") : 0.0;
        double zhengYin = tenGodProbabilities1.containsKey("正印") ? tenGodProbabilities1.get("正印") : 0.0;
        double pianYin = tenGodProbabilities1.containsKey("偏印") ? tenGodProbabilities1.get("偏印") : 0.0;
        double shangGuan = tenGodProbabilities1.containsKey("伤官") ? tenGodProbabilities1.get("伤官") : 0.0;
        double shiShen = tenGodProbabilities1.containsKey("食神") ? tenGodProbabilities1.get("食神") : 0.0;
        double zhengCai = tenGodProbabilities1.containsKey("正财") ? tenGodProbabilities1.get("正财") : 0.0;
        double pianCai = tenGodProbabilities1.containsKey("偏财") ? tenGodProbabilities1.get("偏财") : 0.0;
        double biJian = tenGodProbabilities1.containsKey("比肩") ? tenGodProbabilities1.get("比肩") : 0.0;
        double jieCai = tenGodProbabilities1.containsKey("劫财") ? tenGodProbabilities1.get("劫财") : 0.0;

        if ((zhengGuan >= 10 || qiSha >= 10) && (zhengYin >= 10 || pianYin >= 10)) {
            specialPatterns.add("官印相生");
        }

        if (qiSha >= 10 && (zhengYin >= 8 || pianYin >= 8)) {
            specialPatterns.add("杀印相生");
        }

        if (shangGuan >= 10 && pianCai >= 8) {
            specialPatterns.add("伤官生财");
        }

        if (shiShen >= 10 && (zhengCai >= 8 || pianCai >= 8)) {
            specialPatterns.add("食神生财");
        }

        if (shangGuan >= 10 && zhengYin >= 8) {
            specialPatterns.add("伤官配印");
        }

        if (shiShen >= 10 && qiSha >= 8) {
            specialPatterns.add("食神制杀");
        }

        if ((zhengCai >= 10 || pianCai >= 10) && (zhengGuan >= 8 || qiSha >= 8)) {
            specialPatterns.add("财官双美");
        }

        if ((biJian >= 10 || jieCai >= 10) && (zhengCai >= 8 || pianCai >= 8)) {
            specialPatterns.add("比劫夺财");
        }

        ArrayList<Map.Entry<String, Double>> sortedTenGodProbabilities = new ArrayList<>(tenGodProbabilities1.entrySet());
        // Sorted with a ListComparator built with code 11, and the first three positions are read
        // as the leading ten gods.
        Collections.sort(sortedTenGodProbabilities, new androidx.coordinatorlayout.widget.ListComparator(11));

        basicInfo.append("\u3010\u6838\u5fc3\u60c5\u611f\u7279\u8d28\u3011\n");
        // Prints up to three leading ten gods with their traits and relationship type from the
        // Compatibility tables.
        int topCount = Math.min(3, sortedTenGodProbabilities.size());
        for (int i = 0; i < topCount; i++) {
            Map.Entry<String, Double> entry = sortedTenGodProbabilities.get(i);
            String tenGod = entry.getKey();
            double prob = entry.getValue();
            String personality = (String) Compatibility.tenGodTraits.get(tenGod);
            String type = (String) Compatibility.tenGodTypes.get(tenGod);
            basicInfo.append(String.format("%d. %s(%.1f%%)\uff1a%s\n", i + 1, tenGod, prob, personality));
            basicInfo.append("   \u611f\u60c5\u6a21\u5f0f\uff1a" + type + "\n");
        }
        basicInfo.append("\n\u3010\u6027\u522b\u4e13\u5c5e\u60c5\u611f\u5206\u6790\u3011\n");
        // Lines are added only for ten gods with a weighted share of at least 8 that also have an
        // entry for this sex.
        Map genderTraits = (Map) Compatibility.genderTenGodTraits.get(sex);
        for (Map.Entry<String, Double> entry : sortedTenGodProbabilities) {
            String tenGod = entry.getKey();
            if (entry.getValue() >= 8 && genderTraits.containsKey(tenGod)) {
                basicInfo.append(
                    String.format("%s\uff1a%s\n", tenGod, genderTraits.get(tenGod))
                );
            }
        }
        basicInfo.append("\n");
        // A combination is printed only when spouseTenGodTraits has a text for it.
        if (!specialPatterns.isEmpty()) {
            basicInfo.append("\u3010\u7279\u6b8a\u60c5\u611f\u683c\u5c40\u3011\n");
            for (String pattern : specialPatterns) {
                HashMap spouseTenGodTraits = Compatibility.spouseTenGodTraits;
                if (spouseTenGodTraits.containsKey(pattern)) {
                    basicInfo.append(
                        String.format("%s\uff1a%s\n", pattern, spouseTenGodTraits.get(pattern))
                    );
                }
            }
            basicInfo.append("\n");
        }
        // Copies the raw counts into a map keyed by name for the plain-share step and the count
        // checks below.
        HashMap<String, Integer> tenGodCount = new HashMap<>();
        for (int i = 0; i < tenGodNames.size(); i++) {
            tenGodCount.put(
                (String) tenGodNames.get(i),
                tenGodCounts[i]
            );
        }
        // Plain count share of each ten god, rounded to two decimals
        HashMap<String, Double> tenGodRatio = new HashMap<>();
        // Plain count share, ignoring weights. For example, 2 of 8 stems gives 25.0. With no
        // counted stems the ratio map stays empty, and every lookup below falls back to 0.
        int totalCount = 0;
        for (Integer count : tenGodCount.values()) {
            totalCount += count.intValue();
        }
        if (totalCount > 0) {
            for (Map.Entry<String, Integer> entry : tenGodCount.entrySet()) {
                tenGodRatio.put(
                    entry.getKey(),
                    Math.round((double) entry.getValue().intValue() / totalCount * 100.0 * 100.0) / 100.0
                );
            }
        }
        HashMap<String, String> analysis = new HashMap<>();
        StringBuilder marriageAnalysis = new StringBuilder();

        // For "男", the spouse star is the pair 正财 and 偏财; any other sex value is checked through
        // 正官 and 七杀.
        if (sex.equals("男")) {
            double zhengCaiRatio = tenGodRatio.containsKey("正财") ? tenGodRatio.get("正财") : 0.0;
            double pianCaiRatio = tenGodRatio.containsKey("偏财") ? tenGodRatio.get("偏财") : 0.0;
            int zhengCaiCount = tenGodCount.containsKey("正财") ? tenGodCount.get("正财") : 0;
            int pianCaiCount = tenGodCount.containsKey("偏财") ? tenGodCount.get("偏财") : 0;

            marriageAnalysis.append("\u914d\u5076\u661f\uff08\u8d22\u661f\uff09\u5206\u6790\uff1a\n");

            // Strong when either star alone reaches 15, or when both together reach 25. For
            // example, 12 and 14 fail the first test, but their sum of 26 passes the second.
            if (zhengCaiRatio >= 15 || pianCaiRatio >= 15) {
                marriageAnalysis.append("- \u914d\u5076\u661f\u5f3a\u65fa\uff0c\u914d\u5076\u6761\u4ef6\u4f73\uff0c\u80fd\u529b\u7a81\u51fa\n");
            } else if (zhengCaiRatio + pianCaiRatio >= 25) {
                marriageAnalysis.append("- \u914d\u5076\u661f\u5f3a\u65fa\uff0c\u914d\u5076\u6761\u4ef6\u4f73\uff0c\u80fd\u529b\u7a81\u51fa\n");
            } else if (zhengCaiRatio + pianCaiRatio >= 10) {
                marriageAnalysis.append("- \u914d\u5076\u661f\u4e2d\u7b49\uff0c\u914d\u5076\u80fd\u529b\u4e00\u822c\uff0c\u4f46\u5a5a\u59fb\u7a33\u5b9a\n");
            } else {
                marriageAnalysis.append("- \u914d\u5076\u661f\u5f31\uff0c\u914d\u5076\u80fd\u529b\u53ef\u80fd\u8f83\u5f31\uff0c\u6216\u611f\u60c5\u6ce2\u6298\u8f83\u591a\n");
            }

            // Both stars present, at least one of each, adds the mixed-star line on top of the
            // strength line.
            if (zhengCaiCount > 0 && pianCaiCount > 0) {
                marriageAnalysis.append("- \u6b63\u504f\u8d22\u6df7\u6742\uff0c\u611f\u60c5\u53ef\u80fd\u8f83\u4e3a\u590d\u6742\uff0c\u6613\u6709\u4e09\u89d2\u5173\u7cfb\n");
            }

            // Equal shares, including both at 0, add no line about which star leads.
            if (zhengCaiRatio > pianCaiRatio) {
                marriageAnalysis.append("- \u4ee5\u6b63\u8d22\u4e3a\u4e3b\uff0c\u5a5a\u59fb\u8f83\u4e3a\u7a33\u5b9a\uff0c\u914d\u5076\u8d24\u60e0\u6301\u5bb6\n");
            } else if (pianCaiRatio > zhengCaiRatio) {
                marriageAnalysis.append("- \u4ee5\u504f\u8d22\u4e3a\u4e3b\uff0c\u5f02\u6027\u7f18\u597d\uff0c\u4f46\u9700\u6ce8\u610f\u611f\u60c5\u4e13\u4e00\n");
            }

            // Peer stars are too heavy when they exceed one and a half times the spouse stars. For
            // example, with wealth stars at 10 the peers need more than 15.
            double biJianJieCaiRatio = (tenGodRatio.containsKey("比肩") ? tenGodRatio.get("比肩") : 0.0) +
                                      (tenGodRatio.containsKey("劫财") ? tenGodRatio.get("劫财") : 0.0);
            if (biJianJieCaiRatio > (zhengCaiRatio + pianCaiRatio) * 1.5) {
                marriageAnalysis.append("- \u6bd4\u52ab\u8fc7\u91cd\uff0c\u6613\u6709\u611f\u60c5\u7ade\u4e89\uff0c\u914d\u5076\u53ef\u80fd\u6709\u5916\u9047\u98ce\u9669\n");
            }

        } else {
            // The same checks with 正官 and 七杀 as the spouse stars, using the same thresholds of 15,
            // 25 and 10.
            double zhengGuanRatio = tenGodRatio.containsKey("正官") ? tenGodRatio.get("正官") : 0.0;
            double qiShaRatio = tenGodRatio.containsKey("七杀") ? tenGodRatio.get("七杀") : 0.0;
            int zhengGuanCount = tenGodCount.containsKey("正官") ? tenGodCount.get("正官") : 0;
            int qiShaCount = tenGodCount.containsKey("七杀") ? tenGodCount.get("七杀") : 0;

            marriageAnalysis.append("\u914d\u5076\u661f\uff08\u5b98\u661f\uff09\u5206\u6790\uff1a\n");

            if (zhengGuanRatio >= 15 || qiShaRatio >= 15) {
                marriageAnalysis.append("- \u914d\u5076\u661f\u5f3a\u65fa\uff0c\u914d\u5076\u6761\u4ef6\u4f73\uff0c\u4e8b\u4e1a\u6709\u6210\n");
            } else if (zhengGuanRatio + qiShaRatio >= 25) {
                marriageAnalysis.append("- \u914d\u5076\u661f\u5f3a\u65fa\uff0c\u914d\u5076\u6761\u4ef6\u4f73\uff0c\u4e8b\u4e1a\u6709\u6210\n");
            } else if (zhengGuanRatio + qiShaRatio >= 10) {
                marriageAnalysis.append("- \u914d\u5076\u661f\u4e2d\u7b49\uff0c\u914d\u5076\u80fd\u529b\u4e00\u822c\uff0c\u4f46\u5bb6\u5ead\u548c\u7766\n");
            } else {
                marriageAnalysis.append("- \u914d\u5076\u661f\u5f31\uff0c\u914d\u5076\u80fd\u529b\u53ef\u80fd\u8f83\u5f31\uff0c\u6216\u611f\u60c5\u4e0d\u591f\u7a33\u5b9a\n");
            }

            if (zhengGuanCount > 0 && qiShaCount > 0) {
                marriageAnalysis.append("- \u5b98\u6740\u6df7\u6742\uff0c\u611f\u60c5\u7ecf\u5386\u53ef\u80fd\u8f83\u591a\uff0c\u5a5a\u59fb\u5173\u7cfb\u4e0d\u7a33\u5b9a\n");
            }

            if (zhengGuanRatio > qiShaRatio) {
                marriageAnalysis.append("- \u4ee5\u6b63\u5b98\u4e3a\u4e3b\uff0c\u5a5a\u59fb\u7a33\u5b9a\uff0c\u914d\u5076\u4f20\u7edf\u53ef\u9760\n");
            } else if (qiShaRatio > zhengGuanRatio) {
                marriageAnalysis.append("- \u4ee5\u4e03\u6740\u4e3a\u4e3b\uff0c\u611f\u60c5\u6fc0\u60c5\u5f3a\u70c8\uff0c\u4f46\u9700\u6ce8\u610f\u63a7\u5236\u6b32\n");
            }

            double shangGuanRatio = tenGodRatio.containsKey("伤官") ? tenGodRatio.get("伤官") : 0.0;
            // Added only when 伤官 is above 15 and at least one spouse star is present.
            if (shangGuanRatio > 15 && zhengGuanRatio + qiShaRatio > 0) {
                marriageAnalysis.append("- \u4f24\u5b98\u89c1\u5b98\uff0c\u6613\u6311\u5254\u914d\u5076\uff0c\u5a5a\u59fb\u53ef\u80fd\u4e0d\u987a\n");
            }

        }

        analysis.put("analysis", marriageAnalysis.toString());
        basicInfo.append("=== \u914d\u5076\u661f\u5206\u6790 ===\n");
        basicInfo.append(analysis.get("analysis"));
        basicInfo.append("\n");
        HashMap<String, String> palaceAnalysis = new HashMap<>();
        StringBuilder palaceAnalysisText = new StringBuilder("\u914d\u5076\u5bab\uff08\u65e5\u652f\uff09\u5206\u6790\uff1a\n");

        // The spouse palace is the day branch. Its relation is taken from the first hidden stem
        // returned by Compatibility.hiddenStemsOf, so that collection must not be empty.
        char rizhi = dayPillar.charAt(1);
        String ganTenRelation = Compatibility.relationOf((Character) Compatibility.hiddenStemsOf(rizhi).iterator().next(), dayMaster);

        palaceAnalysisText.append("- \u914d\u5076\u5bab\uff1a" + rizhi + "\n");

        // A peach-blossom day branch adds one line. A branch with an entry in
        // Compatibility.clashingBranches adds a line naming the branch it clashes with.
        if (Compatibility.peachBlossomBranches.contains(Character.valueOf(rizhi))) {
            palaceAnalysisText.append("- \u914d\u5076\u5bab\u5750\u6843\u82b1\uff0c\u914d\u5076\u5916\u8c8c\u51fa\u4f17\uff0c\u5f02\u6027\u7f18\u597d\n");
        }

        HashMap clashingBranches = Compatibility.clashingBranches;
        if (clashingBranches.containsKey(rizhi)) {
            palaceAnalysisText.append(String.format("- \u914d\u5076\u5bab\u6613\u88ab%s\u76f8\u51b2\uff0c\u5a5a\u59fb\u53ef\u80fd\u6709\u52a8\u8361\n",
                clashingBranches.get(Character.valueOf(rizhi))));
        }

        // Picks one line by the relation group. A relation outside the five groups adds nothing.
        switch (ganTenRelation) {
            case "七杀":
            case "正官":
                palaceAnalysisText.append("- \u914d\u5076\u5bab\u4e3a\u5b98\u6740\uff0c\u914d\u5076\u6709\u8d23\u4efb\u611f\uff0c\u4e8b\u4e1a\u7a33\u5b9a\n");
                break;
            case "伤官":
            case "食神":
                palaceAnalysisText.append("- \u914d\u5076\u5bab\u4e3a\u98df\u4f24\uff0c\u914d\u5076\u6e29\u67d4\u4f53\u8d34\uff0c\u61c2\u5f97\u6d6a\u6f2b\n");
                break;
            case "偏印":
            case "正印":
                palaceAnalysisText.append("- \u914d\u5076\u5bab\u4e3a\u5370\u661f\uff0c\u914d\u5076\u5305\u5bb9\u4f53\u8d34\uff0c\u91cd\u89c6\u5bb6\u5ead\n");
                break;
            case "偏财":
            case "正财":
                palaceAnalysisText.append("- \u914d\u5076\u5bab\u4e3a\u8d22\u661f\uff0c\u914d\u5076\u5584\u4e8e\u7406\u8d22\uff0c\u5bb6\u5ead\u7ecf\u6d4e\u72b6\u51b5\u826f\u597d\n");
                break;
            case "劫财":
            case "比肩":
                palaceAnalysisText.append("- \u914d\u5076\u5bab\u4e3a\u6bd4\u52ab\uff0c\u914d\u5076\u6027\u683c\u56fa\u6267\uff0c\u5a5a\u59fb\u4e2d\u6613\u6709\u4e89\u6267\n");
                break;
            default:
                break;
        }

        palaceAnalysis.put("analysis", palaceAnalysisText.toString());
        palaceAnalysis.put("palace", String.valueOf(rizhi));

        basicInfo.append("=== \u914d\u5076\u5bab\u5206\u6790 ===\n");
        basicInfo.append(palaceAnalysis.get("analysis"));
        basicInfo.append("\n");

        // Spouse-star years and years clashing with the spouse palace in the next ten years
        String palace = palaceAnalysis.get("palace");
        // Checks the current year and the nine after it. Each year gets at most one line: the
        // spouse-star line or the palace-clash line.
        StringBuilder luckyYearAnalysis = UiHelper.newBuilder("\u5927\u8fd0\u6d41\u5e74\u914d\u5076\u5f71\u54cd\u5206\u6790\uff1a\n");

        for (int i = 0; i < 10; i++) {
            int year = currentYear + i;
            String[] tianGan = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
            String[] diZhi = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
            // Stem and branch come from the year offset from 4. Year 4 gives index 0 for both, 甲子,
            // and year 5 gives 乙丑. The negative checks handle years below 4.
            int ganIndex = (year - 4) % 10;
            if (ganIndex < 0) ganIndex += 10;
            int zhiIndex = (year - 4) % 12;
            if (zhiIndex < 0) zhiIndex += 12;

            String liunianGan = tianGan[ganIndex];
            String liunianZhi = diZhi[zhiIndex];

            // For "男" a wealth-star year counts as a spouse-star year; for any other sex value an
            // 官 or 杀 year counts.
            String liunianTenGod = Compatibility.relationOf(liunianGan.charAt(0), dayMaster);

            boolean isPeachBlossomYear = sex.equals("男") ?
                (liunianTenGod.equals("正财") || liunianTenGod.equals("偏财")) :
                (liunianTenGod.equals("正官") || liunianTenGod.equals("七杀"));

            HashMap clashing = Compatibility.clashingBranches;
            // A clash means the branch listed against the day branch in clashingBranches equals
            // this year's branch character.
            boolean hasPalaceClash = clashing.containsKey(palace.charAt(0)) && ((Character) clashing.get(palace.charAt(0))).equals(liunianZhi.charAt(0));

            // A clash takes priority: a year that is both a spouse-star year and a clash gets only
            // the clash line.
            if (isPeachBlossomYear && !hasPalaceClash) {
                luckyYearAnalysis.append(String.format("- %d\u5e74\uff08%s%s\uff09\uff1a\u914d\u5076\u661f\u663e\uff0c\u6613\u9047\u826f\u7f18\uff0c\u9002\u5408\u8003\u8651\u5a5a\u59fb\u5927\u4e8b\n", year, liunianGan, liunianZhi));
            } else if (hasPalaceClash) {
                luckyYearAnalysis.append(String.format("- %d\u5e74\uff08%s%s\uff09\uff1a\u51b2\u914d\u5076\u5bab\uff0c\u5a5a\u59fb\u6613\u6709\u53d8\u52a8\uff0c\u9700\u8c28\u614e\u5904\u7406\u611f\u60c5\n", year, liunianGan, liunianZhi));
            }
        }

        // Every year line starts with "- ", so finding none means no year qualified, and one
        // neutral line is added instead.
        if (luckyYearAnalysis.indexOf("- ") == -1) {
            luckyYearAnalysis.append("- \u8fd1\u671f\u5927\u8fd0\u6d41\u5e74\u5bf9\u914d\u5076\u5f71\u54cd\u8f83\u4e3a\u5e73\u7a33\uff0c\u9002\u5408\u7a33\u6b65\u53d1\u5c55\u611f\u60c5\n");
        }

        String luckyYearText = luckyYearAnalysis.toString();
        basicInfo.append("=== \u5927\u8fd0\u6d41\u5e74\u914d\u5076\u5f71\u54cd ===\n");
        basicInfo.append(luckyYearText);
        basicInfo.append("\n");

        // The four pillars are listed so the peach-blossom check below can look at every branch.
        List<String> pillars = Arrays.asList(new String[]{yearPillar, monthPillar, dayPillar, timePillar});

        StringBuilder specialAnalysis = UiHelper.newBuilder("\u7279\u6b8a\u683c\u5c40\u4e0e\u795e\u715e\u5206\u6790\uff1a\n");

        // These checks use the weighted shares, not the plain count ratios used in the spouse-star
        // section. Three of them apply only to "女" and one only to "男".
        if (sex.equals("女")) {
            double shangGuanValue = tenGodProbabilities1.containsKey("伤官") ? tenGodProbabilities1.get("伤官") : 0.0;
            double zhengGuanValue = tenGodProbabilities1.containsKey("正官") ? tenGodProbabilities1.get("正官") : 0.0;
            double qiShaValue = tenGodProbabilities1.containsKey("七杀") ? tenGodProbabilities1.get("七杀") : 0.0;

            if (shangGuanValue > 20 && zhengGuanValue + qiShaValue > 0) {
                specialAnalysis.append("- \u4f24\u5b98\u89c1\u5b98\u683c\u5c40\u660e\u663e\uff0c\u5bf9\u914d\u5076\u8981\u6c42\u9ad8\uff0c\u6613\u6311\u5254\uff0c\u5a5a\u59fb\u9700\u6ce8\u610f\u6c9f\u901a\n");
            }
        }

        if (sex.equals("男")) {
            double biJianValue = tenGodProbabilities1.containsKey("比肩") ? tenGodProbabilities1.get("比肩") : 0.0;
            double jieCaiValue = tenGodProbabilities1.containsKey("劫财") ? tenGodProbabilities1.get("劫财") : 0.0;
            double zhengCaiValue = tenGodProbabilities1.containsKey("正财") ? tenGodProbabilities1.get("正财") : 0.0;
            double pianCaiValue = tenGodProbabilities1.containsKey("偏财") ? tenGodProbabilities1.get("偏财") : 0.0;

            if (biJianValue + jieCaiValue > 30 && zhengCaiValue + pianCaiValue < 15) {
                specialAnalysis.append("- \u6bd4\u52ab\u91cd\u91cd\u800c\u8d22\u661f\u5f31\uff0c\u9700\u6ce8\u610f\u611f\u60c5\u7ade\u4e89\uff0c\u9632\u8303\u914d\u5076\u5916\u9047\u98ce\u9669\n");
            }
        }

        if (sex.equals("女")) {
            double zhengCaiValue = tenGodProbabilities1.containsKey("正财") ? tenGodProbabilities1.get("正财") : 0.0;
            double pianCaiValue = tenGodProbabilities1.containsKey("偏财") ? tenGodProbabilities1.get("偏财") : 0.0;
            double zhengGuanValue = tenGodProbabilities1.containsKey("正官") ? tenGodProbabilities1.get("正官") : 0.0;

            if (zhengCaiValue + pianCaiValue > 20 && zhengGuanValue > 15) {
                specialAnalysis.append("- \u8d22\u65fa\u751f\u5b98\u683c\u5c40\uff0c\u914d\u5076\u4e8b\u4e1a\u6709\u6210\uff0c\u80fd\u591f\u5f97\u5230\u914d\u5076\u52a9\u529b\n");
            }
        }

        if (sex.equals("女")) {
            double shiShenValue = tenGodProbabilities1.containsKey("食神") ? tenGodProbabilities1.get("食神") : 0.0;
            double qiShaValue = tenGodProbabilities1.containsKey("七杀") ? tenGodProbabilities1.get("七杀") : 0.0;

            if (shiShenValue > 15 && qiShaValue > 15) {
                specialAnalysis.append("- \u98df\u795e\u5236\u6740\u683c\u5c40\uff0c\u80fd\u591f\u9a7e\u9a6d\u5f3a\u52bf\u914d\u5076\uff0c\u5a5a\u59fb\u5173\u7cfb\u5e73\u8861\n");
            }
        }

        // Peach blossom branch in any pillar
        for (String pillar : pillars) {
            // Stops at the first pillar whose branch is a peach-blossom branch, so the line
            // appears at most once.
            if (Compatibility.peachBlossomBranches.contains(Character.valueOf(pillar.charAt(1)))) {
                specialAnalysis.append("- \u547d\u4e2d\u5e26\u6843\u82b1\uff0c\u5f02\u6027\u7f18\u597d\uff0c\u4f46\u9700\u6ce8\u610f\u611f\u60c5\u4e13\u4e00\n");
                break;
            }
        }

        // Adds a neutral line when no special combination or peach blossom was found, using the
        // same "- " test as the year scan.
        if (specialAnalysis.indexOf("- ") == -1) {
            specialAnalysis.append("- \u547d\u4e2d\u65e0\u660e\u663e\u7279\u6b8a\u683c\u5c40\uff0c\u5a5a\u59fb\u8fd0\u52bf\u8f83\u4e3a\u5e73\u7a33\n");
        }

        String specialText = specialAnalysis.toString();
        basicInfo.append("=== \u7279\u6b8a\u683c\u5c40\u4e0e\u795e\u715e\u5206\u6790 ===\n");
        basicInfo.append(specialText);
        basicInfo.append("\n\u3010\u672a\u6765\u60c5\u611f\u8fd0\u52bf\u9884\u6d4b\u3011\n");
        // The ten-year outlook repeats the year loop, but it needs only the year stem, since each
        // year is judged by that stem's relation to the day stem.
        basicInfo.append(String.format("\u4ece%d\u5e74\u5f00\u59cb\u5f80\u540e%d\u5e74\u7684\u60c5\u611f\u8d8b\u52bf\uff1a\n\n", currentYear, 10));

        for (int i = 0; i < 10; i++) {
            int year = currentYear + i;
            String[] tianGan = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
            int ganIndex = (year - 4) % 10;
            if (ganIndex < 0) ganIndex += 10;

            String gan = tianGan[ganIndex];
            String liunianTenGod = Compatibility.relationOf(gan.charAt(0), dayMaster);

            // Falls back to a fixed sentence when Compatibility.tenGodYearAdvice has no entry for
            // the relation.
            String basicAdvice = (String) Compatibility.tenGodYearAdvice.get(liunianTenGod);
            if (basicAdvice == null) {
                basicAdvice = "\u611f\u60c5\u5e73\u7a33\u53d1\u5c55\u7684\u4e00\u5e74";
            }

            // The extra sentence depends on sex and on whether the year's relation is in the
            // wealth group or in the 官 and 杀 group. Every other relation gets an empty string.
            String genderSpecificAdvice;
            if (sex.equals("男")) {
                if (liunianTenGod.equals("正财") || liunianTenGod.equals("偏财")) {
                    genderSpecificAdvice = "\u6b64\u5e74\u5f02\u6027\u7f18\u4f73\uff0c\u5bb9\u6613\u9047\u5230\u5fc3\u4eea\u5bf9\u8c61";
                } else if (liunianTenGod.equals("正官") || liunianTenGod.equals("七杀")) {
                    genderSpecificAdvice = "\u6b64\u5e74\u611f\u60c5\u8d23\u4efb\u52a0\u91cd\uff0c\u9002\u5408\u8ba4\u771f\u8003\u8651\u5a5a\u59fb";
                } else {
                    genderSpecificAdvice = "";
                }
            } else if (liunianTenGod.equals("正官") || liunianTenGod.equals("七杀")) {
                genderSpecificAdvice = "\u6b64\u5e74\u6843\u82b1\u8fd0\u65fa\uff0c\u5bb9\u6613\u5438\u5f15\u5f02\u6027\u5173\u6ce8";
            } else if (liunianTenGod.equals("正财") || liunianTenGod.equals("偏财")) {
                genderSpecificAdvice = "\u6b64\u5e74\u611f\u60c5\u7a33\u5b9a\uff0c\u9002\u5408\u6df1\u5316\u73b0\u6709\u5173\u7cfb";
            } else {
                genderSpecificAdvice = "";
            }

            basicInfo.append(String.format("%d\u5e74\uff08%s\u5e74\uff09\uff1a%s %s \u5341\u795e\uff1a%s",
                year, gan, basicAdvice, genderSpecificAdvice, liunianTenGod));
            basicInfo.append("\n");

            // Blank line after every third year
            if ((i + 1) % 3 == 0) {
                basicInfo.append("\n");
            }
        }

        basicInfo.append("\n\u3010\u60c5\u611f\u53d1\u5c55\u5efa\u8bae\u3011\n");

        // The closing advice follows the dominant ten god. The 官 and 杀 group splits on "女", and
        // the wealth group splits on "男".
        if (!sortedTenGodProbabilities.isEmpty()) {
            String topTenGod = sortedTenGodProbabilities.get(0).getKey();
            switch (topTenGod) {
                case "七杀":
                case "正官":
                    if (sex.equals("女")) {
                        basicInfo.append("\u60a8\u611f\u60c5\u7406\u6027\u4e13\u4e00\uff0c\u5efa\u8bae\uff1a\n- \u9009\u62e9\u6709\u62c5\u5f53\u7684\u6210\u719f\u4f34\u4fa3\n- \u5728\u611f\u60c5\u4e2d\u4fdd\u6301\u9002\u5ea6\u7684\u6e29\u67d4\n- \u91cd\u89c6\u5a5a\u59fb\u7684\u7a33\u5b9a\u6027\n");
                        break;
                    }
                    basicInfo.append("\u60a8\u611f\u60c5\u8d23\u4efb\u611f\u5f3a\uff0c\u5efa\u8bae\uff1a\n- \u9009\u62e9\u7406\u89e3\u60a8\u4e8b\u4e1a\u8ffd\u6c42\u7684\u4f34\u4fa3\n- \u5e73\u8861\u5de5\u4f5c\u4e0e\u611f\u60c5\u7684\u65f6\u95f4\u5206\u914d\n- \u5728\u611f\u60c5\u4e2d\u5c55\u73b0\u9886\u5bfc\u529b\u548c\u4fdd\u62a4\u6b32\n");
                    break;
                case "伤官":
                case "食神":
                    basicInfo.append("\u60a8\u7684\u611f\u60c5\u4e30\u5bcc\u7ec6\u817b\uff0c\u5efa\u8bae\uff1a\n- \u53d1\u6325\u6d6a\u6f2b\u7279\u8d28\uff0c\u7528\u5fc3\u7ecf\u8425\u611f\u60c5\u751f\u6d3b\n- \u9009\u62e9\u61c2\u5f97\u6b23\u8d4f\u60a8\u624d\u534e\u7684\u4f34\u4fa3\n- \u5728\u611f\u60c5\u4e2d\u4fdd\u6301\u9002\u5ea6\u7684\u7406\u6027\n");
                    break;
                case "偏印":
                case "正印":
                    basicInfo.append("\u60a8\u611f\u60c5\u7ec6\u817b\u6df1\u6c89\uff0c\u5efa\u8bae\uff1a\n- \u5bfb\u627e\u7cbe\u795e\u5951\u5408\u7684\u7075\u9b42\u4f34\u4fa3\n- \u91cd\u89c6\u5fc3\u7075\u7684\u6c9f\u901a\u548c\u7406\u89e3\n- \u5728\u611f\u60c5\u4e2d\u4fdd\u6301\u4fe1\u4efb\u548c\u5305\u5bb9\n");
                    break;
                case "偏财":
                case "正财":
                    if (sex.equals("男")) {
                        basicInfo.append("\u60a8\u91cd\u89c6\u611f\u60c5\u8d23\u4efb\uff0c\u5efa\u8bae\uff1a\n- \u9009\u62e9\u8d24\u60e0\u6301\u5bb6\u7684\u4f34\u4fa3\n- \u5728\u7269\u8d28\u548c\u7cbe\u795e\u4e0a\u90fd\u8981\u7ed9\u4e88\u652f\u6301\n- \u5efa\u7acb\u7a33\u5b9a\u548c\u8c10\u7684\u5bb6\u5ead\u751f\u6d3b\n");
                        break;
                    }
                    basicInfo.append("\u60a8\u611f\u60c5\u52a1\u5b9e\u7a33\u91cd\uff0c\u5efa\u8bae\uff1a\n- \u9009\u62e9\u6709\u8d23\u4efb\u611f\u7684\u4f34\u4fa3\n- \u6ce8\u91cd\u611f\u60c5\u4e2d\u7684\u5b9e\u9645\u4ed8\u51fa\n- \u5efa\u7acb\u4e92\u76f8\u4fe1\u4efb\u7684\u5173\u7cfb\u57fa\u7840\n");
                    break;
                case "劫财":
                case "比肩":
                    basicInfo.append("\u60a8\u5728\u611f\u60c5\u4e2d\u72ec\u7acb\u81ea\u4e3b\uff0c\u5efa\u8bae\uff1a\n- \u5bfb\u627e\u5c0a\u91cd\u60a8\u72ec\u7acb\u7a7a\u95f4\u7684\u4f34\u4fa3\n- \u5728\u575a\u6301\u81ea\u6211\u7684\u540c\u65f6\u5b66\u4f1a\u9002\u5f53\u4f9d\u8d56\n- \u91cd\u89c6\u5e73\u7b49\u4e92\u60e0\u7684\u611f\u60c5\u5173\u7cfb\n");
                    break;
                default:
                    break;
            }
        }

        // The built love report and a fixed closing note are handed to CommonHelpers.appendAndShow
        // together with the love view.
        CommonHelpers.appendAndShow(basicInfo, "\n=== \u5206\u6790\u8bf4\u660e ===\n\u672c\u5206\u6790\u57fa\u4e8e\u4f20\u7edf\u56db\u67f1\u516b\u5b57\u547d\u7406\u5b66\u539f\u7406\n\u611f\u60c5\u53d1\u5c55\u8fd8\u9700\u7ed3\u5408\u73b0\u5b9e\u60c5\u51b5\u548c\u4e2a\u4eba\u9009\u62e9\n\u613f\u60a8\u627e\u5230\u771f\u631a\u7f8e\u597d\u7684\u611f\u60c5\u5f52\u5bbf\n", loveView);
    }

    /**
     * Builds a new payment dialog on the host activity and shows it, creating a fresh instance
     * each time.
     */
    public final void showDialog() {
        (new VipPayDialog(this.activity)).build().show();
    }

    /**
     * Shows the one panel that belongs to the chosen chip, hides the other five, and redraws it
     * from the current fields. An unknown id changes nothing.
     */
    public final void selectTab(int id) {
        switch (id) {
            case R.id.cpXinxi01:
                this.llXinxi.setVisibility(View.VISIBLE);
                this.llChenggu.setVisibility(View.GONE);
                this.llGongdu.setVisibility(View.GONE);
                this.llHealth.setVisibility(View.GONE);
                this.llWork.setVisibility(View.GONE);
                this.llLove.setVisibility(View.GONE);
                // Each panel is redrawn whenever its chip is selected, so switching tabs reflects
                // the latest birth data even when an earlier update was skipped.
                this.updateBasicInfo();
                break;
            case R.id.cpXinxi02:
                this.llXinxi.setVisibility(View.GONE);
                this.llChenggu.setVisibility(View.VISIBLE);
                this.llGongdu.setVisibility(View.GONE);
                this.llHealth.setVisibility(View.GONE);
                this.llWork.setVisibility(View.GONE);
                this.llLove.setVisibility(View.GONE);
                this.updateChenggu();
                break;
            case R.id.cpXinxi03:
                this.llXinxi.setVisibility(View.GONE);
                this.llChenggu.setVisibility(View.GONE);
                this.llGongdu.setVisibility(View.VISIBLE);
                this.llHealth.setVisibility(View.GONE);
                this.llWork.setVisibility(View.GONE);
                this.llLove.setVisibility(View.GONE);
                this.updateGongdu();
                break;
            case R.id.cpXinxi04:
                this.llXinxi.setVisibility(View.GONE);
                this.llChenggu.setVisibility(View.GONE);
                this.llGongdu.setVisibility(View.GONE);
                this.llHealth.setVisibility(View.VISIBLE);
                this.llWork.setVisibility(View.GONE);
                this.llLove.setVisibility(View.GONE);
                this.updateHealth();
                break;
            case R.id.cpXinxi05:
                this.llXinxi.setVisibility(View.GONE);
                this.llChenggu.setVisibility(View.GONE);
                this.llGongdu.setVisibility(View.GONE);
                this.llHealth.setVisibility(View.GONE);
                this.llWork.setVisibility(View.VISIBLE);
                this.llLove.setVisibility(View.GONE);
                this.updateWork();
                break;
            case R.id.cpXinxi06:
                this.llXinxi.setVisibility(View.GONE);
                this.llChenggu.setVisibility(View.GONE);
                this.llGongdu.setVisibility(View.GONE);
                this.llHealth.setVisibility(View.GONE);
                this.llWork.setVisibility(View.GONE);
                this.llLove.setVisibility(View.VISIBLE);
                this.updateLove();
                break;
            default:
                break;
        }

    }

    // 1: strength scores, 2: five elements of the pillars, 3: stems including hidden stems
    public final void selectWuxingTab(int tab) {
        switch (tab) {
            // The strength-score tab redraws from the cached pillarTexts and does nothing more
            // while they are null.
            case 1:
                this.flWuxingNl.setVisibility(View.VISIBLE);
                this.llWuxing.setVisibility(View.GONE);
                this.btnWuxing1.setSelected(true);
                this.btnWuxing2.setSelected(false);
                this.btnWuxing3.setSelected(false);
                this.updateTongleiWuxing();
                break;
            case 2:
                this.flWuxingNl.setVisibility(View.GONE);
                this.llWuxing.setVisibility(View.VISIBLE);
                this.btnWuxing1.setSelected(false);
                this.btnWuxing2.setSelected(true);
                this.btnWuxing3.setSelected(false);
                // Counts each character of the four pillar element strings and tallies only the
                // five element characters. The stat is built once and then reused until a
                // BaziArgsEvent clears it.
                if (this.eightChar != null) {
                    if (this.lunarWuxingStat == null) {
                        WuxingStat wuxingStat = new WuxingStat();
                        String wuxing = this.eightChar.getYearWuXing() + this.eightChar.getMonthWuXing() + this.eightChar.getDayWuXing() + this.eightChar.getTimeWuXing();
                        char[] chars = wuxing.toCharArray();

                        for (char c : chars) {
                            String key = String.valueOf(c);
                            switch (key) {
                                case "金":
                                    wuxingStat.metalCount++;
                                    break;
                                case "木":
                                    wuxingStat.woodCount++;
                                    break;
                                case "水":
                                    wuxingStat.waterCount++;
                                    break;
                                case "火":
                                    wuxingStat.fireCount++;
                                    break;
                                case "土":
                                    wuxingStat.earthCount++;
                                    break;
                                default:
                                    break;
                            }
                        }

                        // calculate() runs before the stat is cached and before updateWuxingBars
                        // reads its percent fields.
                        wuxingStat.calculate();
                        this.lunarWuxingStat = wuxingStat;
                    }

                    this.updateWuxingBars(this.lunarWuxingStat);
                }
                break;
            case 3:
                this.flWuxingNl.setVisibility(View.GONE);
                this.llWuxing.setVisibility(View.VISIBLE);
                this.btnWuxing1.setSelected(false);
                this.btnWuxing2.setSelected(false);
                this.btnWuxing3.setSelected(true);
                if (this.eightChar != null) {
                    if (this.baziWuxingStat == null) {
                        WuxingStat wuxingStat = new WuxingStat();
                        // Counts the element of each visible stem plus the hidden stems of its
                        // branch, as joined by joinPillar, so this tab usually shows more
                        // characters than the second tab.
                        String yearGanZhi = this.eightChar.getYearGan() + joinPillar(this.eightChar.getYearZhi());
                        String monthGanZhi = this.eightChar.getMonthGan() + joinPillar(this.eightChar.getMonthZhi());
                        String dayGanZhi = this.eightChar.getDayGan() + joinPillar(this.eightChar.getDayZhi());
                        String timeGanZhi = this.eightChar.getTimeGan() + joinPillar(this.eightChar.getTimeZhi());
                        countWuxing(yearGanZhi, wuxingStat);
                        countWuxing(monthGanZhi, wuxingStat);
                        countWuxing(dayGanZhi, wuxingStat);
                        countWuxing(timeGanZhi, wuxingStat);
                        wuxingStat.calculate();
                        this.baziWuxingStat = wuxingStat;
                    }

                    this.updateWuxingBars(this.baziWuxingStat);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Fills the five bars from the stat's percent fields, then writes count, percent and a percent
     * sign into the matching labels in the order metal, wood, water, fire, earth.
     */
    public final void updateWuxingBars(WuxingStat stat) {
        this.pbStat1.setProgress(stat.metalPercent);
        this.pbStat2.setProgress(stat.woodPercent);
        this.pbStat3.setProgress(stat.waterPercent);
        this.pbStat4.setProgress(stat.firePercent);
        this.pbStat5.setProgress(stat.earthPercent);
        CommonHelpers.appendIntAndShow(new StringBuilder().append(stat.metalCount).append("个"), stat.metalPercent, "%", this.tvStat1);
        CommonHelpers.appendIntAndShow(new StringBuilder().append(stat.woodCount).append("个"), stat.woodPercent, "%", this.tvStat2);
        CommonHelpers.appendIntAndShow(new StringBuilder().append(stat.waterCount).append("个"), stat.waterPercent, "%", this.tvStat3);
        CommonHelpers.appendIntAndShow(new StringBuilder().append(stat.fireCount).append("个"), stat.firePercent, "%", this.tvStat4);
        CommonHelpers.appendIntAndShow(new StringBuilder().append(stat.earthCount).append("个"), stat.earthPercent, "%", this.tvStat5);
    }

    /**
     * Colors the whole label by the element of its first character, so text starting with 木 takes
     * the 木 entry. Empty text is skipped, and the view keeps its old text and colour.
     */
    public final void setColoredText(TextView textView, String text) {
        if (text.length() > 0) {
            String key = text.substring(0, 1);
            textView.setText(text);
            // -16777216 is 0xFF000000, opaque black, used when the first character has no entry in
            // the colour map.
            int color = -16777216;
            HashMap<String, Integer> map = wuxingColors;
            if (map != null && map.containsKey(key)) {
                color = map.get(key);
            }

            textView.setTextColor(color);
        }

    }
}
