/*
 * Casts and displays a six-line hexagram reading for a date and time, together with its changed
 * hexagram. initView binds the layout's views, copies the date and person fields from the fragment
 * arguments and wires each control to a listener object that holds this fragment. A BaziArgsEvent
 * replaces those fields and queues ResultUpdater tasks; becoming visible queues one too.
 * castHexagram checks and parses the time, and tempResetYaoViews puts the six line selectors back
 * to their unpicked state. showHexagrams draws both hexagrams row by row and hands the primary one
 * to showGuaInfo, which fills the interpretation list. The public fields are the state these
 * helpers and listeners share.
 */
package app.almanac3;

import android.graphics.Color;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.model.resp.RespLogin;

import net.csdn.roundview.RoundLinearLayout;

import org.greenrobot.eventbus.Subscribe;

import app.base.LazyFragment;
import app.camera.CommonHelpers;
import app.work.migration.ToastUtil;
import app.ui2.TextFormatter;
import app.almanac.ClickListener;
import app.api.WnlApi;
import settings.AppSettings;
import app.data.HexagramUtils;
import compat.ColorCompat;
import theme.ColorUtil;
import picker.PickerDialog;
import app.misc.TaggedDispatcher;
import com.nlf.calendar.Lunar;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import event.BaziArgsEvent;
import event.LoginHolder;

public class LiuyaoFragment extends LazyFragment {

    /**
     * Gets its click listener only in tempResetYaoViews, so the button does nothing until that
     * reset has run once.
     */
    public TintButton paipanButton;
    /**
     * showHexagrams reads the day stem from this lunar date, so it must be assigned before that
     * method is called.
     */
    public Lunar cal;
    public RoundLinearLayout liuyaoPanLayout;
    public TintLinearLayout contentLayout;
    public TextView benTitle;
    public LinearLayout baziHeadLayout;
    public TextView benText6;
    public RespLogin loginResp;
    public ChipGroup paiGroup;
    public LinearLayout benLayout6;
    public RespLogin.LoginBean loginBean;
    public LinearLayout pai02Layout;
    public TextView benText5;
    public LinearLayout pai02TopLayout;
    public LinearLayout benLayout5;
    public ImageView tong01Image;
    public TextView benText4;
    public ImageView tong02Image;
    public LinearLayout benLayout4;
    public TextView benText3;
    public LinearLayout benLayout3;
    public TextView benText2;
    public LinearLayout benLayout2;
    public TextView benText1;
    public LinearLayout benLayout1;
    public TextView bianTitle;
    public TextView bianText6;
    public LinearLayout bianLayout6;
    public TextView bianText5;
    public LinearLayout bianLayout5;
    public TextView bianText4;
    public LinearLayout bianLayout4;
    public TextView bianText3;
    public ImageView tong03Image;
    public LinearLayout bianLayout3;
    public Button pai02StartButton;
    public TextView bianText2;
    public TextView yao6Text;
    public LinearLayout bianLayout2;
    public TextView bianText1;
    public LinearLayout bianLayout1;
    public ChipGroup guaTypeGroup;
    public Chip benChip;
    public Chip bianChip;
    public ImageView guaImage;
    public LinearLayout resultLayout;
    public FrameLayout vipLayout;
    public Button shareButton;
    public TextView benMoving6Text;
    public TextView benMoving5Text;
    public TextView benMoving4Text;
    public TextView benMoving3Text;
    public TextView benMoving2Text;
    public TextView yao5Text;
    public TextView benMoving1Text;
    public TextView yao4Text;
    public LinearLayout bianLayout;
    public TextView yao3Text;
    public TextView guaMoreText;
    public TextView yao2Text;
    public Gua64Bean.Data benGua;
    public TextView yao1Text;
    public Gua64Bean.Data bianGua;
    public LinearLayout pai04Layout;
    public TextView selectText;
    public String benLabel;
    public TintButton selectButton;
    public String bianLabel;
    public TextView select2Text;
    public String pendingText;
    public TintButton select2Button;
    public ObjectAnimator scaleAnimator;
    public LinearLayout pai05Layout;
    public ObjectAnimator rotateAnimator;
    /**
     * Filled from the int argument "danfu" or from the event's string; a missing value becomes 0
     * on both paths.
     */
    public int danFu;
    public TextView select3Text;
    public ObjectAnimator fadeAnimator;
    /**
     * The five default* strings keep the starting date and time; year through minute start with
     * the same values but are overwritten by the arguments or a BaziArgsEvent.
     */
    public String defaultYear = "2017";
    public String defaultMonth = "10";
    public String defaultDay = "18";
    public String defaultHour = "12";
    public String defaultMinute = "18";
    /**
     * Bundle.getString returns null for an absent key, so after initView these fields can be null
     * rather than keep their initial values.
     */
    public String year = "2017";
    public String month = "10";
    public String day = "18";
    public String hour = "12";
    public String minute = "18";
    public String personName = "";
    /**
     * Starts as the literal 男 and is replaced by the "mSex" argument or the event's sex.
     */
    public String sex = "男";
    public int yaoStep = 1;
    public String longitude = "";
    /**
     * Counter shown in the start button label; tempResetYaoViews sets it back to 1.
     */
    public int clickCount = 1;
    public int guaMode = 1;
    public int guaType = 1;
    public int displayMode = 1;

    /**
     * Static helper that takes the fragment explicitly. Only year is tested for emptiness: an
     * empty or null year shows the escaped toast text and returns, while any other field that is
     * null or not numeric makes Integer.parseInt throw NumberFormatException. minute is not used.
     */
    public static void castHexagram(LiuyaoFragment fragment, String year, String month, String day, String hour) {
        if (TextUtils.isEmpty(year)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u8d77\u5366\u65f6\u95f4");
        } else {
            // Parsing happens before the delay, so a bad value fails at once and never reaches
            // HexagramLabelUpdater.
            int yearValue = Integer.parseInt(year);
            int monthValue = Integer.parseInt(month);
            int dayValue = Integer.parseInt(day);
            int hourValue = Integer.parseInt(hour);
            // The escaped message is shown first, and the parsed values are handed over one second
            // later (1000 ms), so the message stays up for that second.
            fragment.scheduleMessage("\u9759\u6c14\u51dd\u795e\uff0c\u6e05\u9664\u6742\u5ff5...");
            TextFormatter.postDelayed(fragment, new HexagramLabelUpdater(fragment, yearValue, monthValue, dayValue, hourValue), 1000L);
        }
    }

    /**
     * Tests the text for four escaped substrings in a fixed order, and the first match picks one
     * of four color resources. A text that matches none leaves the view's color as it was; a null
     * text throws on contains.
     */
    public static void applyYaoColor(LiuyaoFragment fragment, TextView view, String yao) {
        if (yao.contains("\u5c11\u9633")) {
            view.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.mu));
        } else if (yao.contains("\u5c11\u9634")) {
            view.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.jin));
        } else if (yao.contains("\u8001\u9633")) {
            view.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.huo));
        } else if (yao.contains("\u8001\u9634")) {
            view.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.shui));
        }
    }

    /**
     * Builds a themed PickerDialog whose four choices begin with the same four escaped prefixes
     * that applyYaoColor tests, so any picked label gets a color there.
     */
    public static void showYaoPicker(LiuyaoFragment fragment, TextView view) {
        PickerDialog dialog = new PickerDialog(fragment.activity);
        // The header takes the theme's primary color; the cancel, OK and title texts are set to
        // white so they can be read against it.
        dialog.headerView.setBackgroundColor(ColorUtil.getThemeColor(fragment.activity, R.color.theme_color_primary));
        dialog.cancelView.setTextColor(Color.WHITE);
        dialog.okView.setTextColor(Color.WHITE);
        dialog.titleView.setText("\u8bf7\u9009\u62e9");
        dialog.titleView.setTextColor(Color.WHITE);
        dialog.initLayout();
        dialog.setData("\u5c11\u9633--- (\u4e8c\u53cd\u4e00\u6b63)", "\u5c11\u9634- - (\u4e8c\u6b63\u4e00\u53cd)",
                "\u8001\u9633---0 (\u4e09\u6b63)", "\u8001\u9634- -X (\u4e09\u53cd)");
        // The picked choice goes to TaggedDispatcher with this fragment, the tapped view and tag
        // 9, so the result lands on the view the user tapped.
        dialog.onPickedListener = new TaggedDispatcher(fragment, view, 9, false);
        dialog.titleView.setText("\u8bf7\u9009\u62e9");
        dialog.binding.wheelView.setMinimumHeight(50);
        dialog.show();
    }

    /**
     * Returns the manual line-entry panel to its first state: the counter goes back to 1, all six
     * line texts show the escaped placeholder in the default text color, and every listener is
     * attached again. Repeated calls are harmless because setOnClickListener replaces the earlier
     * listener.
     */
    public static void tempResetYaoViews(LiuyaoFragment fragment, int paipanType) {
        fragment.pai02StartButton.setText("\u70b9\u51fb\u7b2c" + fragment.clickCount + "\u6b21");
        fragment.clickCount = 1;
        fragment.pai02StartButton.setText("\u70b9\u51fb\u7b2c" + fragment.clickCount + "\u6b21");
        fragment.yao1Text.setText("\u672a\u9009\u62e9");
        fragment.yao2Text.setText("\u672a\u9009\u62e9");
        fragment.yao3Text.setText("\u672a\u9009\u62e9");
        fragment.yao4Text.setText("\u672a\u9009\u62e9");
        fragment.yao5Text.setText("\u672a\u9009\u62e9");
        fragment.yao6Text.setText("\u672a\u9009\u62e9");

        // Undoes any color applyYaoColor set during an earlier cast.
        fragment.yao1Text.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.txtcolor));
        fragment.yao2Text.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.txtcolor));
        fragment.yao3Text.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.txtcolor));
        fragment.yao4Text.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.txtcolor));
        fragment.yao5Text.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.txtcolor));
        fragment.yao6Text.setTextColor(ColorCompat.getColor(fragment.getContext(), R.color.txtcolor));
        // HexagramClickListener uses 0 for the start button and 1 to 6 for the lines here;
        // initView builds the same class with 7 to 11 for its controls.
        fragment.pai02StartButton.setOnClickListener(new HexagramClickListener(fragment, 0));
        // Mode 1 sends line taps to HexagramClickListener; any other value sends them to
        // ClickListener with codes 9 to 14, where yao1Text gets 9 and yao6Text gets 14.
        if (paipanType == 1) {
            fragment.yao1Text.setOnClickListener(new HexagramClickListener(fragment, 1));
            fragment.yao2Text.setOnClickListener(new HexagramClickListener(fragment, 2));
            fragment.yao3Text.setOnClickListener(new HexagramClickListener(fragment, 3));
            fragment.yao4Text.setOnClickListener(new HexagramClickListener(fragment, 4));
            fragment.yao5Text.setOnClickListener(new HexagramClickListener(fragment, 5));
            fragment.yao6Text.setOnClickListener(new HexagramClickListener(fragment, 6));
        } else {
            fragment.yao1Text.setOnClickListener(new ClickListener(9));
            fragment.yao2Text.setOnClickListener(new ClickListener(10));
            fragment.yao3Text.setOnClickListener(new ClickListener(11));
            fragment.yao4Text.setOnClickListener(new ClickListener(12));
            fragment.yao5Text.setOnClickListener(new ClickListener(13));
            fragment.yao6Text.setOnClickListener(new ClickListener(14));
        }
        fragment.paipanButton.setOnClickListener(new CoinDivineClickListener(fragment));
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            TextFormatter.postDelayed(this, new ResultUpdater(this, 0), 300L);
        }
    }

    /**
     * Order of work: the primary hexagram fills the interpretation list, all twelve row containers
     * are emptied, the line-relation arrays and the six-spirit rotation are built, and then each
     * row gets its text and a drawn line. Rows run from 6 at the top down to 1, and array index 1
     * feeds row 6.
     */
    public final void showHexagrams(Gua64Bean.Data benGuaBean, Gua64Bean.Data bianGuaBean) {
        // 展示卦形
        showGuaInfo(benGuaBean, TimeAndVipUtil.isFreeActivation());

        // 重新绘制
        benLayout6.removeAllViews();
        benLayout5.removeAllViews();
        benLayout4.removeAllViews();
        benLayout3.removeAllViews();
        benLayout2.removeAllViews();
        benLayout1.removeAllViews();
        bianLayout6.removeAllViews();
        bianLayout5.removeAllViews();
        bianLayout4.removeAllViews();
        bianLayout3.removeAllViews();
        bianLayout2.removeAllViews();
        bianLayout1.removeAllViews();

        // getName2 is the key for the relation lookup and the text used in the titles; the drawn
        // lines come from getShuzi instead.
        String benGuaName = benGuaBean.getName2();
        String bianGuaName = bianGuaBean.getName2();
        // Both arrays are read at indexes 1 to 6, so each needs at least seven entries or an
        // ArrayIndexOutOfBoundsException is thrown. Index 1 goes to row 6 and index 6 to row 1.
        String[] benYaoTyArray = HexagramUtils.getLineRelations(benGuaName);
        String[] bianYaoTyArray = HexagramUtils.getLineRelations(bianGuaName);

        // 計算排盤所需天干
        String gan = cal.getDayGan();

        // 六神, index 1 is the top line and index 6 the bottom line
        String[] liunArr = new String[7];
        // Every case writes the same six escaped names in one cyclic order and differs only in the
        // starting point; each case label is shifted one step around that cycle. The ten stems
        // fall into four shared pairs and two single cases. A stem that matches no case leaves all
        // six entries null, and StringBuilder.append then writes the text "null".
        switch (gan) {
            case "\u4e01":
            case "\u4e19":
                liunArr[1] = "\u9752\u9f99";
                liunArr[2] = "\u7384\u6b66";
                liunArr[3] = "\u767d\u864e";
                liunArr[4] = "\u817e\u86c7";
                liunArr[5] = "\u52fe\u9648";
                liunArr[6] = "\u6731\u96c0";
                break;
            case "\u4e59":
            case "\u7532":
                liunArr[1] = "\u7384\u6b66";
                liunArr[2] = "\u767d\u864e";
                liunArr[3] = "\u817e\u86c7";
                liunArr[4] = "\u52fe\u9648";
                liunArr[5] = "\u6731\u96c0";
                liunArr[6] = "\u9752\u9f99";
                break;
            case "\u58ec":
            case "\u7678":
                liunArr[1] = "\u767d\u864e";
                liunArr[2] = "\u817e\u86c7";
                liunArr[3] = "\u52fe\u9648";
                liunArr[4] = "\u6731\u96c0";
                liunArr[5] = "\u9752\u9f99";
                liunArr[6] = "\u7384\u6b66";
                break;
            case "\u5df1":
                liunArr[1] = "\u52fe\u9648";
                liunArr[2] = "\u6731\u96c0";
                liunArr[3] = "\u9752\u9f99";
                liunArr[4] = "\u7384\u6b66";
                liunArr[5] = "\u767d\u864e";
                liunArr[6] = "\u817e\u86c7";
                break;
            case "\u5e9a":
            case "\u8f9b":
                liunArr[1] = "\u817e\u86c7";
                liunArr[2] = "\u52fe\u9648";
                liunArr[3] = "\u6731\u96c0";
                liunArr[4] = "\u9752\u9f99";
                liunArr[5] = "\u7384\u6b66";
                liunArr[6] = "\u767d\u864e";
                break;
            case "\u620a":
                liunArr[1] = "\u6731\u96c0";
                liunArr[2] = "\u9752\u9f99";
                liunArr[3] = "\u7384\u6b66";
                liunArr[4] = "\u767d\u864e";
                liunArr[5] = "\u817e\u86c7";
                liunArr[6] = "\u52fe\u9648";
                break;
            default:
                break;
        }

        // Each primary row is spirit name + relation. A relation of exactly 4 characters gets the
        // escaped character appended through TextFormatter.concat and others are used as is, so
        // "ABCD" becomes five characters while "ABC" stays three.
        CommonHelpers.appendAndSetText(new StringBuilder().append(liunArr[1]).append(""),
                benYaoTyArray[1].length() == 4 ? TextFormatter.concat(new StringBuilder(), benYaoTyArray[1], "\u3000") : benYaoTyArray[1], benText6);
        CommonHelpers.appendAndSetText(new StringBuilder().append(liunArr[2]).append(""),
                benYaoTyArray[2].length() == 4 ? TextFormatter.concat(new StringBuilder(), benYaoTyArray[2], "\u3000") : benYaoTyArray[2], benText5);
        CommonHelpers.appendAndSetText(new StringBuilder().append(liunArr[3]).append(""),
                benYaoTyArray[3].length() == 4 ? TextFormatter.concat(new StringBuilder(), benYaoTyArray[3], "\u3000") : benYaoTyArray[3], benText4);
        CommonHelpers.appendAndSetText(new StringBuilder().append(liunArr[4]).append(""),
                benYaoTyArray[4].length() == 4 ? TextFormatter.concat(new StringBuilder(), benYaoTyArray[4], "\u3000") : benYaoTyArray[4], benText3);
        CommonHelpers.appendAndSetText(new StringBuilder().append(liunArr[5]).append(""),
                benYaoTyArray[5].length() == 4 ? TextFormatter.concat(new StringBuilder(), benYaoTyArray[5], "\u3000") : benYaoTyArray[5], benText2);
        CommonHelpers.appendAndSetText(new StringBuilder().append(liunArr[6]).append(""),
                benYaoTyArray[6].length() == 4 ? TextFormatter.concat(new StringBuilder(), benYaoTyArray[6], "\u3000") : benYaoTyArray[6], benText1);

        // 本卦標題
        benTitle.setText(CommonHelpers.concatToBuilder("\u672c\u5366\n\u516d\u795e  ", benGuaName, "(").append(benGuaBean.getGong()).append(")").toString());
        benTitle.setOnClickListener(new OpenGuaResultClickListener(this, benGuaBean));

        // Each shuzi must have at least six characters, or substring throws
        // StringIndexOutOfBoundsException.
        String benShuZi = benGuaBean.getShuzi();
        String bianShuZi = bianGuaBean.getShuzi();

        // 繪製本卦
        if (benShuZi.substring(0, 1).equals("1")) {
            benLayout6.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            benLayout6.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (benShuZi.substring(1, 2).equals("1")) {
            benLayout5.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            benLayout5.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (benShuZi.substring(2, 3).equals("1")) {
            benLayout4.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            benLayout4.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (benShuZi.substring(3, 4).equals("1")) {
            benLayout3.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            benLayout3.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (benShuZi.substring(4, 5).equals("1")) {
            benLayout2.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            benLayout2.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (benShuZi.substring(5, 6).equals("1")) {
            benLayout1.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            benLayout1.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }

        // Rows of the changed hexagram have no spirit prefix, only the relation text with the same
        // 4-character padding rule.
        CommonHelpers.appendAndSetText(new StringBuilder(""),
                bianYaoTyArray[1].length() == 4 ? TextFormatter.concat(new StringBuilder(), bianYaoTyArray[1], "\u3000") : bianYaoTyArray[1], bianText6);
        CommonHelpers.appendAndSetText(new StringBuilder(""),
                bianYaoTyArray[2].length() == 4 ? TextFormatter.concat(new StringBuilder(), bianYaoTyArray[2], "\u3000") : bianYaoTyArray[2], bianText5);
        CommonHelpers.appendAndSetText(new StringBuilder(""),
                bianYaoTyArray[3].length() == 4 ? TextFormatter.concat(new StringBuilder(), bianYaoTyArray[3], "\u3000") : bianYaoTyArray[3], bianText4);
        CommonHelpers.appendAndSetText(new StringBuilder(""),
                bianYaoTyArray[4].length() == 4 ? TextFormatter.concat(new StringBuilder(), bianYaoTyArray[4], "\u3000") : bianYaoTyArray[4], bianText3);
        CommonHelpers.appendAndSetText(new StringBuilder(""),
                bianYaoTyArray[5].length() == 4 ? TextFormatter.concat(new StringBuilder(), bianYaoTyArray[5], "\u3000") : bianYaoTyArray[5], bianText2);
        CommonHelpers.appendAndSetText(new StringBuilder(""),
                bianYaoTyArray[6].length() == 4 ? TextFormatter.concat(new StringBuilder(), bianYaoTyArray[6], "\u3000") : bianYaoTyArray[6], bianText1);

        // 變卦標題
        bianTitle.setText(CommonHelpers.concatToBuilder("\u53d8\u5366\n", bianGuaName, "(").append(bianGuaBean.getGong()).append(")").toString());
        // The changed hexagram's title goes to GuaResultClickListener, a different class from the
        // one the primary title uses.
        bianTitle.setOnClickListener(new GuaResultClickListener(this, bianGuaBean));

        // 繪製變卦
        if (bianShuZi.substring(0, 1).equals("1")) {
            bianLayout6.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLayout6.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (bianShuZi.substring(1, 2).equals("1")) {
            bianLayout5.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLayout5.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (bianShuZi.substring(2, 3).equals("1")) {
            bianLayout4.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLayout4.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (bianShuZi.substring(3, 4).equals("1")) {
            bianLayout3.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLayout3.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (bianShuZi.substring(4, 5).equals("1")) {
            bianLayout2.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLayout2.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
        if (bianShuZi.substring(5, 6).equals("1")) {
            bianLayout1.addView(inflater.inflate(R.layout.view_gua_line1, null));
        } else {
            bianLayout1.addView(inflater.inflate(R.layout.view_gua_line2, null));
        }
    }

    /**
     * Runs the reveal of a cast hexagram ({@link HexagramRevealTask}: builds the hexagrams from the
     * collected yao state and fills the change marks) on the main thread.
     */
    public final void startReveal(HexagramRevealTask task) {
        postRunnable(task);
    }

    /**
     * Loads the hexagram image and gives the image and the "查看卦辞" text separate listeners, each
     * holding this bean. It then rebuilds resultLayout with one title/description row per
     * non-empty field, in a fixed order. freeActivation only decides whether the VIP overlay is
     * shown.
     */
    public final void showGuaInfo(Gua64Bean.Data gua64ySBean, boolean freeActivation) {
        AppUtils.loadImage(gua64ySBean.getImg(), guaImage, 0);
        guaImage.setOnClickListener(new GuaShareClickListener(this, gua64ySBean));

        // The 《name》 label is set even when the name is empty; only the list row below checks for
        // emptiness.
        guaMoreText.setText("《" + gua64ySBean.getName() + "》 查看卦辞");
        guaMoreText.setOnClickListener(new GuaDetailShareClickListener(this, gua64ySBean));

        // Clearing first keeps rows from piling up when showHexagrams runs more than once.
        resultLayout.removeAllViews();
        if (!TextUtils.isEmpty(gua64ySBean.getName())) {
            // Inflating with a null parent and attachToRoot false gives a detached view, which
            // addView then puts into resultLayout.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tv_title = view.findViewById(R.id.tvTitle);
            TextView tv_des = view.findViewById(R.id.tvDes);
            tv_title.setText("卦名");
            // The description reads 第<id>卦  《name》  <guayi>[<jixiong>卦]; id 5, name N, guayi Y and
            // jixiong J give "第5卦  《N》  Y[J卦]".
            CommonHelpers.appendAndSetText(new StringBuilder("第").append(gua64ySBean.getId()).append("卦  《").append(gua64ySBean.getName())
                    .append("》  ").append(gua64ySBean.getGuayi()).append("[").append(gua64ySBean.getJixiong()), "卦]", tv_des);
            resultLayout.addView(view);
        }

        // Each block below is skipped when TextUtils.isEmpty finds its field null or "", so a bean
        // with only a name and a xiangyue yields two rows.
        if (!TextUtils.isEmpty(gua64ySBean.getXiangyue())) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tv_title = view.findViewById(R.id.tvTitle);
            TextView tv_des = view.findViewById(R.id.tvDes);
            tv_title.setText("象曰");
            tv_des.setText(gua64ySBean.getXiangyue());
            resultLayout.addView(view);
        }

        if (!TextUtils.isEmpty(gua64ySBean.getShiye())) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tv_title = view.findViewById(R.id.tvTitle);
            TextView tv_des = view.findViewById(R.id.tvDes);
            tv_title.setText("事业");
            tv_des.setText(gua64ySBean.getShiye());
            resultLayout.addView(view);
        }
        if (!TextUtils.isEmpty(gua64ySBean.getJingshang())) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tv_title = view.findViewById(R.id.tvTitle);
            TextView tv_des = view.findViewById(R.id.tvDes);
            tv_title.setText("经商");
            tv_des.setText(gua64ySBean.getJingshang());
            resultLayout.addView(view);
        }
        if (!TextUtils.isEmpty(gua64ySBean.getQiuming())) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tv_title = view.findViewById(R.id.tvTitle);
            TextView tv_des = view.findViewById(R.id.tvDes);
            tv_title.setText("求名");
            tv_des.setText(gua64ySBean.getQiuming());
            resultLayout.addView(view);
        }
        if (!TextUtils.isEmpty(gua64ySBean.getWaichu())) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tv_title = view.findViewById(R.id.tvTitle);
            TextView tv_des = view.findViewById(R.id.tvDes);
            tv_title.setText("外出");
            tv_des.setText(gua64ySBean.getWaichu());
            resultLayout.addView(view);
        }
        if (!TextUtils.isEmpty(gua64ySBean.getHunyin())) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tv_title = view.findViewById(R.id.tvTitle);
            TextView tv_des = view.findViewById(R.id.tvDes);
            tv_title.setText("婚恋");
            tv_des.setText(gua64ySBean.getHunyin());
            resultLayout.addView(view);
        }
        if (!TextUtils.isEmpty(gua64ySBean.getJuece())) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tv_title = view.findViewById(R.id.tvTitle);
            TextView tv_des = view.findViewById(R.id.tvDes);
            tv_title.setText("决策");
            tv_des.setText(gua64ySBean.getJuece());
            resultLayout.addView(view);
        }
        if (!TextUtils.isEmpty(gua64ySBean.getMingyun())) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView tv_title = view.findViewById(R.id.tvTitle);
            TextView tv_des = view.findViewById(R.id.tvDes);
            tv_title.setText("综合命运解读");
            // Only this row gets two full-width spaces in front of its text, which indents the
            // first line of the paragraph.
            tv_des.setText("　　" + gua64ySBean.getMingyun());
            resultLayout.addView(view);
        }

        // 控制显隐
        if (freeActivation) {
            vipLayout.setVisibility(View.GONE);
        } else {
            vipLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onEventMainThread(LoginHolder event) {
        int userId = AppSettings.instance.getUserId();
        if (userId != 0) {
            WnlApi.getInstance().getUserInfo(userId, userId, new LoginResultCallback(this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_result_liuyao;
    }

    @Override
    public final void initView() {
        contentLayout = findViewById(R.id.llContent);
        baziHeadLayout = findViewById(R.id.llBaziHead);
        paiGroup = findViewById(R.id.cgPai);
        Chip pai01Chip = findViewById(R.id.cpPai01);
        Chip pai02Chip = findViewById(R.id.cpPai02);
        Chip pai03Chip = findViewById(R.id.cpPai03);
        Chip pai04Chip = findViewById(R.id.cpPai04);
        Chip pai05Chip = findViewById(R.id.cpPai05);
        pai02Layout = findViewById(R.id.llPai02);
        pai02TopLayout = findViewById(R.id.llPai02Top);
        tong01Image = findViewById(R.id.imgTong01);
        tong02Image = findViewById(R.id.imgTong02);
        tong03Image = findViewById(R.id.imgTong03);
        pai02StartButton = findViewById(R.id.llPai02Start);
        LinearLayout pai02BottomLayout = findViewById(R.id.llPai02B);
        yao6Text = findViewById(R.id.tvYao06);
        yao5Text = findViewById(R.id.tvYao05);
        yao4Text = findViewById(R.id.tvYao04);
        yao3Text = findViewById(R.id.tvYao03);
        yao2Text = findViewById(R.id.tvYao02);
        yao1Text = findViewById(R.id.tvYao01);
        pai04Layout = findViewById(R.id.llPai04);
        selectText = findViewById(R.id.tvSelect);
        selectButton = findViewById(R.id.imgSelect);
        select2Text = findViewById(R.id.tvSelect2);
        select2Button = findViewById(R.id.imgSelect2);
        pai05Layout = findViewById(R.id.llPai05);
        select3Text = findViewById(R.id.tvSelect3);
        paipanButton = findViewById(R.id.btnPaipan);
        liuyaoPanLayout = findViewById(R.id.llliuyaopan);
        benTitle = findViewById(R.id.tvbgTitle);
        benText6 = findViewById(R.id.tvbg6);
        benLayout6 = findViewById(R.id.llbg6);
        benText5 = findViewById(R.id.tvbg5);
        benLayout5 = findViewById(R.id.llbg5);
        benText4 = findViewById(R.id.tvbg4);
        benLayout4 = findViewById(R.id.llbg4);
        benText3 = findViewById(R.id.tvbg3);
        benLayout3 = findViewById(R.id.llbg3);
        benText2 = findViewById(R.id.tvbg2);
        benLayout2 = findViewById(R.id.llbg2);
        benText1 = findViewById(R.id.tvbg1);
        benLayout1 = findViewById(R.id.llbg1);
        bianTitle = findViewById(R.id.tvhgTitle);
        bianText6 = findViewById(R.id.tvhg6);
        bianLayout6 = findViewById(R.id.llhg6);
        bianText5 = findViewById(R.id.tvhg5);
        bianLayout5 = findViewById(R.id.llhg5);
        bianText4 = findViewById(R.id.tvhg4);
        bianLayout4 = findViewById(R.id.llhg4);
        bianText3 = findViewById(R.id.tvhg3);
        bianLayout3 = findViewById(R.id.llhg3);
        bianText2 = findViewById(R.id.tvhg2);
        bianLayout2 = findViewById(R.id.llhg2);
        bianText1 = findViewById(R.id.tvhg1);
        bianLayout1 = findViewById(R.id.llhg1);
        guaTypeGroup = findViewById(R.id.cgTypeGua);
        benChip = findViewById(R.id.cpBen);
        bianChip = findViewById(R.id.cpBian);
        guaImage = findViewById(R.id.imgGuaMore);
        resultLayout = findViewById(R.id.llResult);
        vipLayout = findViewById(R.id.flIsAllVip2);
        shareButton = findViewById(R.id.btnShare);
        benMoving6Text = findViewById(R.id.tvbg66);
        benMoving5Text = findViewById(R.id.tvbg55);
        benMoving4Text = findViewById(R.id.tvbg44);
        benMoving3Text = findViewById(R.id.tvbg33);
        benMoving2Text = findViewById(R.id.tvbg22);
        benMoving1Text = findViewById(R.id.tvbg11);
        bianLayout = findViewById(R.id.llBian);
        NestedScrollView contentScroll = findViewById(R.id.nsvContent);
        guaMoreText = findViewById(R.id.tvGuaMore);

        // Without arguments the default date and time fields stay; with arguments, each absent
        // string key becomes null and an absent "danfu" becomes 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            year = bundle.getString("years");
            month = bundle.getString("months");
            day = bundle.getString("days");
            hour = bundle.getString("hours");
            minute = bundle.getString("minutes");
            personName = bundle.getString("mName");
            danFu = bundle.getInt("danfu");
            sex = bundle.getString("mSex");
            longitude = bundle.getString("lon");
            bundle.getString("lat");
        }
        AppUtils.init(getContext());

        // The listeners for the mode chips, VIP overlay, share button and select controls all go
        // in before any cast has run; the line selectors and the cast button are wired later, in
        // tempResetYaoViews.
        paiGroup.setOnCheckedChangeListener(new PaiChipListener(this));
        vipLayout.setOnClickListener(new HexagramClickListener(this, 7));
        shareButton.setOnClickListener(new HexagramClickListener(this, 8));
        select2Text.setOnClickListener(new HexagramClickListener(this, 9));
        selectButton.setOnClickListener(new HexagramClickListener(this, 10));
        select2Button.setOnClickListener(new HexagramClickListener(this, 11));
        select3Text.setOnClickListener(new ClickListener(15));
        // The primary chip is checked before the group gets its listener, so this first selection
        // does not fire ChipCheckListener.
        guaTypeGroup.check(R.id.cpBen);
        benChip.setVisibility(View.VISIBLE);
        bianChip.setVisibility(View.VISIBLE);
        guaTypeGroup.setOnCheckedChangeListener(new ChipCheckListener(this));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(BaziArgsEvent event) {
        year = event.year;
        month = event.month;
        day = event.day;
        hour = event.hour;
        minute = event.minute;
        personName = event.personName;
        // A null danFu becomes 0 and "3" becomes 3; a non-numeric string throws
        // NumberFormatException before any ResultUpdater is queued.
        danFu = event.danFu == null ? 0 : Integer.parseInt(event.danFu);
        this.sex = event.sex;
        longitude = event.longitude;

        postRunnable(new ResultUpdater(this, 1));

        TextFormatter.postDelayed(this, new ResultUpdater(this, 3), 300L);
    }
}
