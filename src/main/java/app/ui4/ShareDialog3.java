/*
 * Builds a bottom-sheet dialog that shows one day's almanac card and lets the user share it. The
 * card holds the solar and lunar date, the year, month and day gan-zhi, a five-tier clothing
 * colour table, zodiac matches, lucky directions and numbers, and the yi/ji lists. The constructor
 * wires the views, fills the share grid and four day tabs, then calls bindDayInfo for the first
 * tab; each DateClickListener carries all four Solar dates and its own index. bindDayInfo stores
 * the day's Lunar, EightChar, yiText and jiText in fields and drives applyColorScheme and
 * getZodiacTaboos. Choosing a grid item runs onPositionBound, which captures contentLayout into
 * shareBitmap and sends it to WeChat, QQ, the clipboard or the system chooser; onDismiss recycles
 * that bitmap.
 */
package app.ui4;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.h0_2;

import app.almanac2.JiriAdapter;
import app.api.WnlApi;
import app.base.BaseDialog;
import app.base.OnAdapterPositionListener;
import compat.ColorCompat;
import app.compat2.CompatUtils;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import popup.task.PopupClickHandler;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareImageUtil;
import com.galbetia.almanac.util.ShareUiListener;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.model.ShareItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.csdn.roundview.RoundLinearLayout;

/**
 * Registered as the share adapter's item listener in the constructor, so grid selections arrive in
 * onPositionBound with the chosen position.
 */
public final class ShareDialog3 extends BaseDialog
        implements View.OnClickListener, OnAdapterPositionListener {

    /**
     * Filled by bindDayInfo: the solar line plus lunar month and day, and the three gan-zhi
     * pillars, each with its year, month or day suffix.
     */
    public final TextView solarDayText;
    public final TextView yearGanZhiText;
    public final TextView monthGanZhiText;
    public final TextView dayGanZhiText;

    /**
     * Five layout, title and description triples form the colour table, ranked from noble down to
     * unlucky; applyColorScheme writes all fifteen views on every call.
     */
    public final RoundLinearLayout nobleColorLayout;
    public final TextView nobleColorTitle;
    public final TextView nobleColorDesc;
    public final RoundLinearLayout cooperateColorLayout;
    public final TextView cooperateColorTitle;
    public final TextView cooperateColorDesc;
    public final RoundLinearLayout generalColorLayout;
    public final TextView generalColorTitle;
    public final TextView generalColorDesc;
    public final RoundLinearLayout consumeColorLayout;
    public final TextView consumeColorTitle;
    public final TextView consumeColorDesc;
    public final RoundLinearLayout unluckyColorLayout;
    public final TextView unluckyColorTitle;
    public final TextView unluckyColorDesc;

    /**
     * Both receive HTML-formatted text from bindDayInfo, and only when the zodiac table returned
     * entries for the day's animal.
     */
    public final TextView shengXiaoText;
    public final TextView caiShengText;

    /**
     * Show the space-separated yi and ji entries, or a fixed fallback phrase when the day's list
     * is empty; set in the same guarded block as the zodiac text.
     */
    public final TextView yiListText;
    public final TextView jiListText;

    /**
     * The four day tabs; the constructor labels them with today and the next three days and gives
     * each a DateClickListener carrying its index 0 to 3.
     */
    public final TintTextView timeTextToday;
    public final TintTextView timeTextTomorrow;
    public final TintTextView timeTextDayAfter;
    public final TintTextView timeTextFourth;

    public final RecyclerView shareRecyclerView;
    public final ImageView closeImage;

    /**
     * onPositionBound reads shareAdapter.items by position, so the order of shareItems decides
     * which item a given position refers to.
     */
    public final JiriAdapter shareAdapter;
    public final ArrayList<ShareItem> shareItems;

    /**
     * Null until the first grid item is chosen; afterwards it holds the latest capture of
     * contentLayout, used by the image, QQ and chooser branches and recycled in onDismiss.
     */
    public Bitmap shareBitmap;

    /**
     * The view captured as the share image, so anything drawn inside it appears in what is shared.
     */
    public final LinearLayout contentLayout;

    /**
     * Used as the WeChat description and text payload, the clipboard contents and the chooser
     * text; the constructor overwrites this initial value before any share can run.
     */
    public String shareTitle = "分享示例日历";
    /**
     * While this is empty, both WeChat branches skip the webpage message and send an image or
     * plain text instead.
     */
    public final String shareUrl = "";
    /**
     * Created and registered with the same app id in the constructor, before any isWXAppInstalled
     * or sendReq call in onPositionBound.
     */
    public final IWXAPI wxApi;

    /**
     * State for the most recently bound day, overwritten on each bindDayInfo call; yiText and
     * jiText start empty until the first successful bind.
     */
    public EightChar eightChar;
    public String yiText = "";
    public String jiText = "";
    public Lunar lunarDate;
    public final ShareUiListener qqShareListener;
    /**
     * Caller-supplied date string, replaced with AppUtils.getCurrentDate() when null or empty.
     */
    public String dateText;

    /**
     * Order matters: setContentView must run before every findViewById, and shareItems must be
     * complete before the GridLayoutManager takes its size as the span count.
     */
    public ShareDialog3(Activity activity, String date) {
        super(activity);
        qqShareListener = new ShareUiListener(3);
        shareTitle = "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html";
        dateText = date;
        setTheme(R.style.ShareDialogStyle);
        setContentView(R.layout.dialog_share2_chuanyi);
        setWindowAnimations(R.style.IOSAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getDialogWidth(activity));

        // The api object is created and then registered under the same id; share requests are only
        // sent after both steps.
        wxApi = WXAPIFactory.createWXAPI(this.activity, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

        contentLayout = findViewById(R.id.ll_Content);
        FrameLayout title = findViewById(com.alipay.sdk.R.id.title);
        solarDayText = findViewById(R.id.tv_gongli_day);

        yearGanZhiText = findViewById(R.id.tvBaziNian);
        monthGanZhiText = findViewById(R.id.tvBaziYue);
        dayGanZhiText = findViewById(R.id.tvBaziRi);

        nobleColorLayout = findViewById(R.id.ll01);
        nobleColorTitle = findViewById(R.id.tv01);
        nobleColorDesc = findViewById(R.id.tv011);

        cooperateColorLayout = findViewById(R.id.ll02);
        cooperateColorTitle = findViewById(R.id.tv02);
        cooperateColorDesc = findViewById(R.id.tv022);

        generalColorLayout = findViewById(R.id.ll03);
        generalColorTitle = findViewById(R.id.tv03);
        generalColorDesc = findViewById(R.id.tv033);

        consumeColorLayout = findViewById(R.id.ll04);
        consumeColorTitle = findViewById(R.id.tv04);
        consumeColorDesc = findViewById(R.id.tv044);

        unluckyColorLayout = findViewById(R.id.ll05);
        unluckyColorTitle = findViewById(R.id.tv05);
        unluckyColorDesc = findViewById(R.id.tv055);

        shengXiaoText = findViewById(R.id.tvShengxiao);
        caiShengText = findViewById(R.id.tvCaiSheng);

        LinearLayout llYi = findViewById(R.id.ll41);
        yiListText = findViewById(R.id.tvYi);


        LinearLayout llJi = findViewById(R.id.ll43);
        jiListText = findViewById(R.id.tvJi);

        shareRecyclerView = findViewById(R.id.rcv_share);
        closeImage = findViewById(R.id.img_close);

        timeTextToday = findViewById(R.id.tvTime1);
        timeTextTomorrow = findViewById(R.id.tvTime2);
        timeTextDayAfter = findViewById(R.id.tvTime3);
        TextView tvNickName = findViewById(R.id.tvNickName);
        timeTextFourth = findViewById(R.id.tvTime4);
        if (TextUtils.isEmpty(dateText)) {
            dateText = AppUtils.getCurrentDate();
        }
        // The close image gets its own PopupClickHandler instead of this class's onClick.
        closeImage.setOnClickListener(new PopupClickHandler(19, this));
        // The grid holds moments, WeChat chat, QQ, copy and more; onPositionBound matches on these
        // exact names, so a renamed item stops reaching its branch.
        shareItems = new ArrayList<>();
        ShareItem shareItem = new ShareItem();
        shareItem.setName("朋友圈");
        shareItem.setResouceId(R.drawable.share_friends);
        shareItems.add(shareItem);

        ShareItem shareItem2 = new ShareItem();
        shareItem2.setName("微信");
        shareItem2.setResouceId(R.drawable.share_weixin);
        shareItems.add(shareItem2);

        ShareItem shareItem4 = new ShareItem();
        shareItem4.setName("QQ");
        shareItem4.setResouceId(R.drawable.sh_qq_icon);
        shareItems.add(shareItem4);

        // shareBitmap has not been assigned yet at this point, so the check is true and the copy
        // item is added, giving five items.
        if (shareBitmap == null) {
            ShareItem shareItem3 = new ShareItem();
            shareItem3.setName("复制内容");
            shareItem3.setResouceId(R.drawable.share_weibo);
            shareItems.add(shareItem3);
        }


        ShareItem shareItem5 = new ShareItem();
        shareItem5.setName("更多方式");
        shareItem5.setResouceId(R.drawable.sh_more_icon);
        shareItems.add(shareItem5);

        // The span count equals the item count, so with five items every entry takes one column of
        // a single row.
        GridLayoutManager manager = new GridLayoutManager(this.activity, shareItems.size());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        shareRecyclerView.setLayoutManager(manager);
        // The adapter gets the dialog and activity plus a fixed int, then the item listener, then
        // the list; items are set last, after the adapter is attached.
        shareAdapter = new JiriAdapter(this, this.activity, 12);
        shareAdapter.setOnItemListener(this);
        shareRecyclerView.setAdapter(shareAdapter);
        shareAdapter.setItems(shareItems);

        // A no-argument Solar is the current day and next(n) moves n days forward, so the tabs
        // cover today through three days ahead.
        Solar date1 = new Solar();
        Solar date2 = date1.next(1);
        Solar date3 = date1.next(2);
        Solar date4 = date1.next(3);
        // Labels are unpadded month and day followed by the weekday; only today's tab carries the
        // trailing check mark, matching the day bound initially.
        timeTextToday.setText(date1.getMonth() + "-" + date1.getDay() + "日周" + date1.getWeekInChinese()
                + " ✓");
        timeTextTomorrow.setText(date2.getMonth() + "-" + date2.getDay() + "日周" + date2.getWeekInChinese());
        timeTextDayAfter.setText(date3.getMonth() + "-" + date3.getDay() + "日周" + date3.getWeekInChinese());
        timeTextFourth.setText(date4.getMonth() + "-" + date4.getDay() + "日周" + date4.getWeekInChinese());
        // The first binding uses date1 in year-month-day form, which bindDayInfo splits on dashes.
        bindDayInfo(date1.toYmd());
        // Each listener receives all four dates plus its own index, so one listener class serves
        // every tab.
        timeTextToday.setOnClickListener(new DateClickListener(this, date1, date2, date3, date4, 0));
        timeTextTomorrow.setOnClickListener(new DateClickListener(this, date1, date2, date3, date4, 1));
        timeTextDayAfter.setOnClickListener(new DateClickListener(this, date1, date2, date3, date4, 2));
        timeTextFourth.setOnClickListener(new DateClickListener(this, date1, date2, date3, date4, 3));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The bitmap is recycled after super.onDismiss(); the field still points at it afterwards, and
     * onPositionBound always captures a new one before using it.
     */
    @Override
    public final void onDismiss() {
        super.onDismiss();
        if (shareBitmap != null) {
            shareBitmap.recycle();
        }
    }

    /**
     * Parses a dash-separated year-month-day string and repaints the card for that day; null or
     * empty input returns without touching any view.
     */
    public final void bindDayInfo(String dateStr) {
        try {
            if (TextUtils.isEmpty(dateStr)) return;

            // At least three parts are required; a fourth or later part is ignored, and a
            // non-numeric part throws NumberFormatException into the catch below.
            String[] dateSplit = dateStr.split("-");
            if (dateSplit == null || dateSplit.length <= 2) return;

            int year = Integer.parseInt(dateSplit[0]);
            int month = Integer.parseInt(dateSplit[1]);
            int day = Integer.parseInt(dateSplit[2]);

            // The Lunar and EightChar are derived from this Solar and kept in fields, so later
            // code reads whichever day was bound last.
            Solar date = new Solar(year, month, day);
            lunarDate = date.getLunar();

            eightChar = lunarDate.getEightChar();
            List<String> yiList = lunarDate.getDayYi();
            // Each entry is followed by one space, so entries A and B give "A B "; an empty list
            // leaves the buffer empty and selects the fallback phrase.
            StringBuffer yiBuffer = new StringBuffer();
            for (String item : yiList) {
                yiBuffer.append(item + " ");
            }
            if (!TextUtils.isEmpty(yiBuffer.toString())) {
                yiText = yiBuffer.toString();
            } else {
                yiText = "诸事不宜";
            }
            // Same pattern as the yi list, with its own fallback phrase when the day has no ji
            // entries.
            List<String> jiList = lunarDate.getDayJi();
            StringBuffer jiBuffer = new StringBuffer();
            for (String item : jiList) {
                jiBuffer.append(item + " ");
            }
            if (!TextUtils.isEmpty(jiBuffer.toString())) {
                jiText = jiBuffer.toString();
            } else {
                jiText = "诸事有忌";
            }

            // Two lines: the solar date with weekday, then the lunar month and day in Chinese.
            solarDayText.setText("公元 " + date.getYear() + "年" + date.getMonth() + "月"
                    + date.getDay() + "日 星期" + date.getWeekInChinese()
                    + "\n农历 " + lunarDate.getMonthInChinese() + "月"
                    + lunarDate.getDayInChinese());
            // The year pillar uses getYearInGanZhiByLiChun, so the gan-zhi year turns at Li Chun
            // rather than at lunar new year.
            yearGanZhiText.setText((lunarDate.getYearInGanZhiByLiChun()) + "年");
            monthGanZhiText.setText((lunarDate.getMonthInGanZhi()) + "月");
            dayGanZhiText.setText((lunarDate.getDayInGanZhi()) + "日");

            // The day branch is passed through h0_2.C, and the result must equal one of the five
            // element characters for applyColorScheme to change the colours.
            String dayWuXing = h0_2.C(lunarDate.getDayZhi());
            applyColorScheme(dayWuXing);
            ArrayList<String> taboo = getZodiacTaboos(lunarDate.getDayShengXiao());
            // The first character of the day pillar selects a table whose "喜神" and "财神" entries
            // become the two direction lines below.
            LinkedHashMap<String, String> shenweiMap = CompatUtils.lookupTable(eightChar.getDay().substring(0, 1));
            // Everything in this block needs the zodiac list; it reads index 2, so the list must
            // hold three entries, and with an empty list these views keep their earlier text.
            if (taboo.size() > 1) {
                shengXiaoText.setText(AppUtils.fromHtml("<font color=\"#d04040\">"
                        + "特吉生肖：</font>"
                        + taboo.get(0)
                        + "<br><font color=\"#d04040\">次吉生肖：</font>"
                        + taboo.get(1)
                        + "<br><font color=\"#417505\">需要注意：</font>"
                        + taboo.get(2)));
                // lucky numbers follow the element of the day stem
                String wuxing = eightChar.getDayWuXing().substring(1, 2);
                // The second character of the day's wu-xing string picks the lucky numbers: wood 2
                // and 7, fire 0 and 5, metal 1 and 6, water 3 and 8, earth 4 and 9; any other
                // character leaves them blank.
                String caishuzi;
                switch (wuxing) {
                    case "木":
                        caishuzi = "2、7";
                        break;
                    case "火":
                        caishuzi = "0、5";
                        break;
                    case "金":
                        caishuzi = "1、6";
                        break;
                    case "水":
                        caishuzi = "3、8";
                        break;
                    case "土":
                        caishuzi = "4、9";
                        break;
                    default:
                        caishuzi = "";
                        break;
                }
                // A key missing from shenweiMap gives null from get, and StringBuilder appends
                // that as the text "null".
                caiShengText.setText(AppUtils.fromHtml(new StringBuilder()
                        .append("<font color=\"#d04040\">喜神方位：</font>")
                        .append(shenweiMap.get("喜神"))
                        .append("方<br><font color=\"#f69f2f\">财神方位：</font>")
                        .append(shenweiMap.get("财神"))
                        .append("方<br><font color=\"#393939\">幸运数字：</font>")
                        .append(caishuzi)
                        .toString()));
                yiListText.setText(yiText + "");
                jiListText.setText(jiText + "");
            }

            // Only when TimeAndVipUtil.shouldShowWarning() is true does the day's stem plus branch
            // become the key handed to GuaDataCallback along with the fetched Gua64Bean data.
            if (TimeAndVipUtil.shouldShowWarning()) {
                Activity act = TextFormatter.getActivity(this);
                String key = eightChar.getDayGan() + eightChar.getDayZhi();
                WnlApi.getInstance().getData("http://h5.calendar.example:8182/m/gua64/wnlg64.json", new GuaDataCallback(this, act, key), Gua64Bean.class);
            }
        } catch (Exception e) {
            // Every exception is only printed, so a bad date leaves the card partly updated with
            // whatever views were set before the failure.
            e.printStackTrace();
        }
    }

    // colours are ranked by how they relate to the element of the day
    public final void applyColorScheme(String dayWuXing) {

        // These five descriptions are fixed and written for every element; only the titles and
        // backgrounds below depend on dayWuXing.
        nobleColorDesc.setText("与当日五行相生：为贵人色，即大环境生你的意思，易招贵人，易获扶助，异性缘会比平日增加，与整体环境磁场合一圆融。");
        cooperateColorDesc.setText("与当日五行相符，为幸运色，与他人合作利益时建议穿这类型颜色，如商务沟通、谈判等。");
        generalColorDesc.setText("与当日五行相克，为奋斗进财色，你需要付出更多的努力，做事会较累，可以通过自身努力调节带旺，如果成功能得到较大的收获。");
        consumeColorDesc.setText("生当日五行，即你要去生大环境的意思，当然万事会较累，适合内心强大的人挑战下。");
        unluckyColorDesc.setText("即大环境克你，办事成效差，易导致运势低下，且易出现事倍功半，徒劳无功之事发生。");

        // Each case rotates the same five colour families (black, white, red, yellow, green)
        // across the slots; for metal, noble is black, cooperate white, general red, consume
        // yellow and unlucky green. There is no default, so an unmatched value keeps the previous
        // titles and backgrounds.
        switch (dayWuXing) {
            case "金":
                nobleColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_hei));
                nobleColorTitle.setText("《贵人色》" + "\n" + "黑色、蓝色、灰色");

                cooperateColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_bai));
                cooperateColorTitle.setText("《合作色》" + "\n" + "白色、银色、杏色、乳白色");

                generalColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_hong));
                generalColorTitle.setText("《一般色》" + "\n" + "红色、粉色、橙色、紫色、花色");

                consumeColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_huang));
                consumeColorTitle.setText("《消耗色》" + "\n" + "黄色、咖啡、棕色、卡其、褐色");

                unluckyColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_lv));
                unluckyColorTitle.setText("《不利色》" + "\n" + "绿色、青色、翠色、浅绿");

                break;
            // For wood the rotation shifts one step: noble red, cooperate green, general white,
            // consume black, unlucky yellow.
            case "木":
                nobleColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_hong));
                nobleColorTitle.setText("《贵人色》" + "\n" + " 红色、粉色、橙色、紫色、花色系");

                cooperateColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_lv));
                cooperateColorTitle.setText("《合作色》" + "\n" + "绿色、青色、翠色、浅绿系");

                generalColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_bai));
                generalColorTitle.setText("《一般色》" + "\n" + "白色、银色、杏色、乳白色系");

                consumeColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_hei));
                consumeColorTitle.setText("《消耗色》" + "\n" + "黑色、蓝色、灰色系");

                unluckyColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_huang));
                unluckyColorTitle.setText("《不利色》" + "\n" + "黄色、咖啡、棕色、卡其、褐色系");

                break;
            case "水":
                nobleColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_lv));
                nobleColorTitle.setText("《贵人色》" + "\n" + "绿色、青色、翠色、浅绿系");

                cooperateColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_hei));
                cooperateColorTitle.setText("《合作色》" + "\n" + "黑色、蓝色、灰色系");

                generalColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_huang));
                generalColorTitle.setText("《一般色》 " + "\n" + "黄色、咖啡、棕色、卡其、褐色系");

                consumeColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_bai));
                consumeColorTitle.setText("《消耗色》" + "\n" + "白色、银色、杏色、乳白色系");

                unluckyColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_hong));
                unluckyColorTitle.setText("《不利色》" + "\n" + "红色、粉色、橙色、紫色、花色系");

                break;
            case "火":
                nobleColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_huang));
                nobleColorTitle.setText("《贵人色》" + "\n" + "黄色、咖啡、棕色、卡其、褐色系");

                cooperateColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_hong));
                cooperateColorTitle.setText("《合作色》" + "\n" + "红色、粉色、橙色、紫色、花色系");

                generalColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_hei));
                generalColorTitle.setText("《一般色》" + "\n" + "黑色、蓝色、灰色系");

                consumeColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_lv));
                consumeColorTitle.setText("《消耗色》" + "\n" + "绿色、青色、翠色、浅绿系系");

                unluckyColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_bai));
                unluckyColorTitle.setText("《不利色》" + "\n" + "白色、银色、杏色、乳白色系");
                break;
            // For earth: noble white, cooperate yellow, general green, consume red, unlucky black.
            case "土":
                nobleColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_bai));
                nobleColorTitle.setText("《贵人色》" + "\n" + "白色、银色、杏色、乳白色系");

                cooperateColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_huang));
                cooperateColorTitle.setText("《合作色》" + "\n" + "黄色、咖啡、棕色、卡其、褐色系");

                generalColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_lv));
                generalColorTitle.setText("《一般色》" + "\n" + "绿色、青色、翠色、浅绿系");

                consumeColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_hong));
                consumeColorTitle.setText("《消耗色》" + "\n" + "红色、粉色、橙色、紫色、花色系");

                unluckyColorLayout.setBackgroundColor(ColorCompat.getColor(activity, R.color.chuangyi_hei));
                unluckyColorTitle.setText("《不利色》" + "\n" + "黑色、蓝色、灰色系");
                break;
        }
    }

    /**
     * Maps a zodiac character to three strings in the order bindDayInfo reads them: best matches,
     * second-best, then ones to watch. Any string outside the twelve cases returns an empty list,
     * and a null argument makes the string switch throw NullPointerException.
     */
    public static ArrayList<String> getZodiacTaboos(String zodiac) {
        ArrayList<String> result = new ArrayList<>();

        switch (zodiac) {
            case "鼠":
                UiHelper.addThree(result,
                        "龙、牛、猴",
                        "鼠、虎、狗",
                        "兔、羊、马");
                break;
            case "牛":
                UiHelper.addThree(result,
                        "鸡、鼠、蛇",
                        "猴、牛、虎",
                        "马、狗、羊");
                break;
            case "虎":
                UiHelper.addThree(result,
                        "马、猪、狗",
                        "鼠、兔、虎",
                        "牛、蛇、猴");
                break;
            case "兔":
                UiHelper.addThree(result,
                        "猪、狗、羊",
                        "兔、蛇、虎",
                        "鼠、龙、鸡");
                break;
            case "龙":
                UiHelper.addThree(result,
                        "猴、鼠、鸡",
                        "马、蛇、羊",
                        "牛、兔、狗");
                break;
            case "蛇":
                UiHelper.addThree(result,
                        "牛、鸡、猴",
                        "羊、龙、蛇",
                        "鼠、虎、猪");
                break;
            case "马":
                UiHelper.addThree(result,
                        "羊、狗、虎",
                        "猪、龙、猴",
                        "鸡、牛、鼠");
                break;
            case "羊":
                UiHelper.addThree(result,
                        "马、兔、猪",
                        "鸡、猴、虎",
                        "狗、鼠、牛");
                break;
            case "猴":
                UiHelper.addThree(result,
                        "鼠、蛇、龙",
                        "猴、牛、羊",
                        "兔、猪、虎");
                break;
            case "鸡":
                UiHelper.addThree(result,
                        "蛇、龙、牛",
                        "猪、猴、马",
                        "鸡、狗、兔");
                break;
            case "狗":
                UiHelper.addThree(result,
                        "兔、虎、马",
                        "蛇、猴、狗",
                        "牛、鸡、龙");
                break;
            case "猪":
                UiHelper.addThree(result,
                        "兔、虎、羊",
                        "狗、鸡、鼠",
                        "猪、猴、蛇");
                break;
        }

        return result;
    }

    /**
     * Looks up the chosen item by position, captures contentLayout into shareBitmap on every call,
     * then dispatches on the item's name; a name matching no branch does nothing beyond the
     * capture.
     */
    @Override
    public void onPositionBound(RecyclerView ViewGroup, int position) {
        ShareItem item = (ShareItem) shareAdapter.items.get(position);
        String name = item.getName();
        shareBitmap = ShareImageUtil.captureView(contentLayout, false);
        // Moments branch: a missing WeChat app only shows a toast. Otherwise a non-empty shareUrl
        // sends a webpage card, else a captured bitmap is sent as an image, else shareTitle as
        // text, all to the timeline scene.
        if (name.equals("朋友圈")) {
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            } else if (!shareUrl.equals("")) {
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = shareUrl;

                WXMediaMessage mediaMessage = new WXMediaMessage(webPage);
                mediaMessage.title = shareTitle;
                mediaMessage.description = shareTitle;

                // The app icon is scaled to 150 by 150 and the full-size decode is recycled at
                // once, since only the scaled copy is encoded as the PNG thumbnail.
                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon);
                Bitmap bmpThumb = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                thumb.recycle();
                mediaMessage.thumbData = ShareImageUtil.toPngBytes(bmpThumb);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Each request gets a transaction tag prefixed with its content type, built by
                // buildTransactionId.
                req.transaction = buildTransactionId("webpage");
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            } else if (shareBitmap != null) {
                WXImageObject imageObject = new WXImageObject(shareBitmap);

                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = imageObject;
                mediaMessage.description = shareTitle;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("img");
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            } else {
                WXTextObject textObject = new WXTextObject();
                textObject.text = shareTitle;

                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = textObject;
                mediaMessage.description = shareTitle;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("text");
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                wxApi.sendReq(req);
            }
        } else if (name.equals("微信")) {
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            } else if (!shareUrl.equals("")) {
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = shareUrl;

                WXMediaMessage mediaMessage = new WXMediaMessage(webPage);
                mediaMessage.title = shareTitle;
                mediaMessage.description = shareTitle;
                Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon);
                Bitmap bmpThumb = Bitmap.createScaledBitmap(thumb, 150, 150, true);
                thumb.recycle();
                mediaMessage.thumbData = ShareImageUtil.toPngBytes(bmpThumb);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("webpage");
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            } else if (shareBitmap != null) {
                WXImageObject imageObject = new WXImageObject(shareBitmap);

                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = imageObject;
                mediaMessage.description = shareTitle;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("img");
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            } else {
                WXTextObject textObject = new WXTextObject();
                textObject.text = shareTitle;

                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = textObject;
                mediaMessage.description = shareTitle;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransactionId("text");
                req.message = mediaMessage;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                wxApi.sendReq(req);
            }
        } else if (name.equals("QQ")) {
            // Without a bitmap this sends a link share (req_type 1) with the app name, summary and
            // target URL; with one, the bitmap is saved to the cache and sent as a local image
            // (req_type 5).
            File inputFile = null;
            Bitmap inputBitmap = shareBitmap;
            Tencent.setIsPermissionGranted(true);
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity, "com.galbetia.wnl.fileprovider");
            Bundle params = new Bundle();
            try {
                if (inputBitmap == null) {
                    params.putInt("req_type", 1);
                    params.putString("title", AppUtils.getAppName(activity));
                    params.putString("summary", "选好日子就上示例日历，示例日历有智慧更懂你！点击下载：http://www.calendar.example/wnl.html");
                    params.putString("targetUrl", "http://www.calendar.example/wnl.html");
                } else {
                    inputFile = ShareImageUtil.saveToCache(TextFormatter.getActivity(this), inputBitmap, "");
                    params.putInt("req_type", 5);
                    params.putString("imageLocalUrl", inputFile.getPath());
                }
                // Every exception in this block, whether from saving the file or from shareToQQ,
                // is reported with the same not-installed toast.
                tencent.shareToQQ(TextFormatter.getActivity(this), params, qqShareListener);
            } catch (Exception e) {
                Toast.makeText(TextFormatter.getActivity(this), "未安装QQ", Toast.LENGTH_LONG).show();
            }
        } else if (name.equals("复制内容")) {
            // Copies only shareTitle; the captured image is not part of the clipboard contents.
            AppUtils.copyToClipboard(activity, shareTitle);
            ToastUtil.show("复制成功,前去分享吧");
        } else if (name.equals("更多方式")) {
            if (shareBitmap == null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                // FLAG_ACTIVITY_NEW_TASK is set on every chooser intent in this branch.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TextFormatter.getActivity(this).startActivity(Intent.createChooser(shareIntent, "分享"));
            } else {
                File file = ShareImageUtil.saveToCache(TextFormatter.getActivity(this), shareBitmap, "");
                Uri uri = AppUtils.getFileUri(activity, file);
                if (uri != null) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    TextFormatter.getActivity(this).startActivity(Intent.createChooser(shareIntent, "分享"));
                } else {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareTitle);
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TextFormatter.getActivity(this).startActivity(Intent.createChooser(shareIntent, "分享"));
                }
            }
        }
    }

    /**
     * Starts a builder from the type prefix and appends the current time in milliseconds, so two
     * ids of the same type differ only when the clock has moved on.
     */
    public static String buildTransactionId(String type) {
        String prefix = UiHelper.newBuilder(type)
                .append(System.currentTimeMillis())
                .toString();
        return prefix;
    }
}
