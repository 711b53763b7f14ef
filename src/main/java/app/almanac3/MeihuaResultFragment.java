/*
 * Runs the plum-blossom casting screen. initView binds every input and result view, reads the cast
 * time and person data from the arguments bundle, and hands clicks and chip changes to listener
 * objects that hold this fragment and call back into it. A BaziArgsEvent can replace the same
 * public fields later, then reposts CalendarTask work and refreshes the time text. startPaipan
 * parses the time strings and starts a HexagramRefreshTask one second later. addYaoView draws one
 * hexagram's lines and fills its three summary cells; bindGuaResult rebuilds the detail cards for
 * a chosen hexagram and shows or hides the members-only overlay.
 */
package app.almanac3;

import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AppUtils;

import app.base.LazyFragment;
import app.almanac.ClickListener;
import app.camera.CommonHelpers;
import app.misc.ActionDispatcher;
import app.work.migration.ToastUtil;
import app.api.WnlApi;
import settings.AppSettings;
import theme.ColorUtil;
import app.ui2.TextFormatter;
import event.LoginHolder;
import event.BaziArgsEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import picker.PickerDialog;
import androidx.core.content.ContextCompat;

import net.csdn.roundview.RoundLinearLayout;
import android.view.ViewGroup;

/**
 * 占卜梅花易数
 */
public class MeihuaResultFragment extends LazyFragment {

    public TintLinearLayout contentLayout;
    public LinearLayout llBaziHead;
    public ChipGroup cgPai;
    public LinearLayout pai02Layout;
    public TextView yao06Text;
    public CheckBox yao06Check;
    public TextView yao05Text;
    public CheckBox yao05Check;
    public TextView yao04Text;
    public CheckBox yao04Check;
    public TextView yao03Text;
    public CheckBox yao03Check;
    public TextView yao02Text;
    public CheckBox yao02Check;
    public TextView yao01Text;
    public CheckBox yao01Check;
    public LinearLayout pai04Layout;
    public TextView selectText;
    public TintButton selectButton;
    public TextView selectText2;
    public TintButton selectButton2;
    public LinearLayout pai05Layout;
    public TextView selectText3;
    public TintButton paipanButton;

    public RoundLinearLayout meihuaPanLayout;

    public TintLinearLayout benLayout;
    public TintLinearLayout huLayout;
    public TintLinearLayout bianLayout;
    public TintLinearLayout zongLayout;
    public TintLinearLayout cuoLayout;

    /**
     * Three summary cells per hexagram, filled by addYaoView: the first two from paired tiyong and
     * wuxing characters, the third from jixiong.
     */
    public TintTextView benTv1;
    public TintTextView benTv2;
    public TintTextView benTv3;

    public TintTextView huTv1;
    public TintTextView huTv2;
    public TintTextView huTv3;

    public TintTextView bianTv1;
    public TintTextView bianTv2;
    public TintTextView bianTv3;

    public TintTextView zongTv1;
    public TintTextView zongTv2;
    public TintTextView zongTv3;

    public TintTextView cuoTv1;
    public TintTextView cuoTv2;
    public TintTextView cuoTv3;

    public ChipGroup cgTypeGua;
    public Chip cpBen;
    public Chip cpHu;
    public Chip cpBian;
    public Chip cpZong;
    public Chip cpCuo;
    public ImageView imgGuaMore;
    public LinearLayout llResult;
    /**
     * Overlay that bindGuaResult shows for non-VIP results; tapping it goes to ToolClickListener
     * with code 6.
     */
    public FrameLayout flIsAllVip2;
    public Button btnShare;
    public TextView tvGuaMore;

    /**
     * Fallback cast time; years through minutes keep these values only while the fragment has no
     * arguments bundle and no BaziArgsEvent has arrived.
     */
    public String defaultYear = "2017";
    public String defaultMonth = "10";
    public String defaultDay = "18";
    public String defaultHour = "12";
    public String defaultMinute = "18";

    //接收起卦参数
    public String years = defaultYear;
    public String months = defaultMonth;
    public String days = defaultDay;
    public String hours = defaultHour;
    public String minutes = defaultMinute;

    public String personName = "";
    public String sex = "男";
    public int sexType = 1;
    /**
     * Read with getInt from the bundle, or parsed from the event's string; a missing value becomes
     * 0 either way.
     */
    public int danfu;
    public String longitude = "";

    public RespLogin.LoginBean loginBean;
    public RespLogin loginResp;

    public int benType = 1;

    public int huType = 1;

    public int bianType = 1;

    public Gua64Bean.Data benData;
    public Gua64Bean.Data huData;//互卦
    public Gua64Bean.Data bianData;//变卦
    public Gua64Bean.Data zongData;//综卦
    public Gua64Bean.Data cuoData;//错卦

    @Override
    public final int getLayoutId() {
        return R.layout.fra_result_meihua;
    }

    @Override
    public final void initView() {
        // Each cast assumes the view class declared in fra_result_meihua, so changing a view's
        // type in the layout needs the matching field type here or this line throws
        // ClassCastException.
        contentLayout = (TintLinearLayout) findViewById2(R.id.llContent);
        llBaziHead = (LinearLayout) findViewById2(R.id.llBaziHead);
        cgPai = (ChipGroup) findViewById2(R.id.cgPai);
        Chip cpPai01 = (Chip) findViewById2(R.id.cpPai01);
        Chip cpPai03 = (Chip) findViewById2(R.id.cpPai03);
        Chip cpPai04 = (Chip) findViewById2(R.id.cpPai04);
        Chip cpPai05 = (Chip) findViewById2(R.id.cpPai05);
        pai02Layout = (LinearLayout) findViewById2(R.id.llPai02);
        yao06Text = (TextView) findViewById2(R.id.tvYao06);
        yao06Check = (CheckBox) findViewById2(R.id.cbYao06);
        yao05Text = (TextView) findViewById2(R.id.tvYao05);
        yao05Check = (CheckBox) findViewById2(R.id.cbYao05);
        yao04Text = (TextView) findViewById2(R.id.tvYao04);
        yao04Check = (CheckBox) findViewById2(R.id.cbYao04);
        yao03Text = (TextView) findViewById2(R.id.tvYao03);
        yao03Check = (CheckBox) findViewById2(R.id.cbYao03);
        yao02Text = (TextView) findViewById2(R.id.tvYao02);
        yao02Check = (CheckBox) findViewById2(R.id.cbYao02);
        yao01Text = (TextView) findViewById2(R.id.tvYao01);
        yao01Check = (CheckBox) findViewById2(R.id.cbYao01);
        pai04Layout = (LinearLayout) findViewById2(R.id.llPai04);
        selectText = (TextView) findViewById2(R.id.tvSelect);
        selectButton = (TintButton) findViewById2(R.id.imgSelect);
        selectText2 = (TextView) findViewById2(R.id.tvSelect2);
        selectButton2 = (TintButton) findViewById2(R.id.imgSelect2);
        pai05Layout = (LinearLayout) findViewById2(R.id.llPai05);
        selectText3 = (TextView) findViewById2(R.id.tvSelect3);
        paipanButton = (TintButton) findViewById2(R.id.btnPaipan);

        meihuaPanLayout = (RoundLinearLayout) findViewById2(R.id.llmeihuapan);
        benLayout = (TintLinearLayout) findViewById2(R.id.llBen);
        huLayout = (TintLinearLayout) findViewById2(R.id.llHu);
        bianLayout = (TintLinearLayout) findViewById2(R.id.llBian);
        zongLayout = (TintLinearLayout) findViewById2(R.id.llZong);
        cuoLayout = (TintLinearLayout) findViewById2(R.id.llCuo);

        benTv1 = (TintTextView) findViewById2(R.id.benTv1);
        benTv2 = (TintTextView) findViewById2(R.id.benTv2);
        benTv3 = (TintTextView) findViewById2(R.id.benTv3);

        huTv1 = (TintTextView) findViewById2(R.id.huTv1);
        huTv2 = (TintTextView) findViewById2(R.id.huTv2);
        huTv3 = (TintTextView) findViewById2(R.id.huTv3);

        bianTv1 = (TintTextView) findViewById2(R.id.bianTv1);
        bianTv2 = (TintTextView) findViewById2(R.id.bianTv2);
        bianTv3 = (TintTextView) findViewById2(R.id.bianTv3);

        zongTv1 = (TintTextView) findViewById2(R.id.zongTv1);
        zongTv2 = (TintTextView) findViewById2(R.id.zongTv2);
        zongTv3 = (TintTextView) findViewById2(R.id.zongTv3);

        cuoTv1 = (TintTextView) findViewById2(R.id.cuoTv1);
        cuoTv2 = (TintTextView) findViewById2(R.id.cuoTv2);
        cuoTv3 = (TintTextView) findViewById2(R.id.cuoTv3);

        cgTypeGua = (ChipGroup) findViewById2(R.id.cgTypeGua);
        cpBen = (Chip) findViewById2(R.id.cpBen);
        cpHu = (Chip) findViewById2(R.id.cpHu);
        cpBian = (Chip) findViewById2(R.id.cpBian);
        cpZong = (Chip) findViewById2(R.id.cpZong);
        cpCuo = (Chip) findViewById2(R.id.cpCuo);
        imgGuaMore = (ImageView) findViewById2(R.id.imgGuaMore);
        llResult = (LinearLayout) findViewById2(R.id.llResult);
        flIsAllVip2 = (FrameLayout) findViewById2(R.id.flIsAllVip2);
        btnShare = (Button) findViewById2(R.id.btnShare);
        tvGuaMore = (TextView) findViewById2(R.id.tvGuaMore);

        // Bundle values overwrite the defaults unconditionally: a missing string key yields null
        // rather than keeping defaultYear and the rest, and a missing "danfu" yields 0.
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            years = bundle.getString("years");
            months = bundle.getString("months");
            days = bundle.getString("days");
            hours = bundle.getString("hours");
            minutes = bundle.getString("minutes");

            personName = bundle.getString("mName");
            danfu = bundle.getInt("danfu");
            sex = bundle.getString("mSex");
            longitude = bundle.getString("lon");
            bundle.getString("lat");
        }

        AppUtils.init(getContext());
        cgPai.setOnCheckedChangeListener(new ChipCheckListener2(this));
        // One ToolClickListener class serves the overlay, the share button and three time
        // selectors, told apart only by the integer passed in (6 to 10).
        flIsAllVip2.setOnClickListener(new ToolClickListener(this, 6));
        //首页-卦象界面
        //点击分享
        btnShare.setOnClickListener(new ToolClickListener(this, 7));
        //传参选择
        selectText2.setOnClickListener(new ToolClickListener(this, 8));
        selectButton.setOnClickListener(new ToolClickListener(this, 9));
        selectButton2.setOnClickListener(new ToolClickListener(this, 10));
        // Unlike the other listeners, this one receives only a code and no reference to this
        // fragment.
        selectText3.setOnClickListener(new ClickListener(16));
        //启动默认选择该卦象状态
        cgTypeGua.check(R.id.cpBen);
        //控制卦象选择的view是都显示
        cpBen.setVisibility(View.VISIBLE);
        cpBian.setVisibility(View.VISIBLE);
        cpHu.setVisibility(View.VISIBLE);
        cpZong.setVisibility(View.VISIBLE);
        cpCuo.setVisibility(View.VISIBLE);

        // The listener is attached after check(R.id.cpBen), so the initial selection of the ben
        // chip does not reach ChangeChipListener.
        cgTypeGua.setOnCheckedChangeListener(new ChangeChipListener(this));
    }

    @Override
    public final boolean usesEventBus() {
        // The two @Subscribe handlers below depend on this fragment being registered with
        // EventBus.
        return true;
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // Each time the fragment becomes visible, a new mode-0 CalendarTask is posted 100 ms
        // later, so repeated visibility changes queue repeated runs.
        if (isVisible) {
            TextFormatter.postDelayed(this, new CalendarTask(this, 0), 100L);
        }
    }

    //接收起卦时间参数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent e) {
        years = e.year;
        months = e.month;
        days = e.day;
        hours = e.hour;
        minutes = e.minute;

        personName = e.name;
        // A null danfu maps to 0, but a non-numeric string makes Integer.parseInt throw
        // NumberFormatException on the main thread.
        danfu = e.danfu == null ? 0 : Integer.parseInt(e.danfu);
        sex = e.sex;
        longitude = e.longitude;

        // The mode-1 task runs as soon as the main thread is free, while the mode-3 task at the
        // end waits 100 ms and so comes after the text and button updates below.
        postRunnable(new CalendarTask(this, 1));

        // With the default values the builder reads "2017年10月18日 12时", with a space after 日; the
        // minutes and "分" are passed alongside it.
        CommonHelpers.appendTwoAndSetText(new StringBuilder().append(years).append("年").append(months).append("月")
                .append(days).append("日 ").append(hours).append("时"), minutes, "分", selectText);

        // selectButton gets setbtn01 with the primary tint while selectButton2 is reset to setbtn, so
        // the two buttons always end up styled differently.
        selectButton.setBackgroundResource(R.drawable.setbtn01);
        selectButton.setTintColor(R.color.theme_color_primary);
        selectButton2.setBackgroundResource(R.drawable.setbtn);

        TextFormatter.postDelayed(this, new CalendarTask(this, 3), 100L);
    }

    /**
     * 梅花易数起卦
     */
    public static void startPaipan(MeihuaResultFragment mhr, String minute, String hour, String day, String month) {

        // TextUtils.isEmpty also catches a null minute. Only the minute is checked, so an empty or
        // non-numeric hour, day or month still reaches Integer.parseInt and throws
        // NumberFormatException.
        if (TextUtils.isEmpty(minute)) {
            ToastUtil.show("请输入起卦时间");
            return;
        }

        int minutes = Integer.parseInt(minute);
        int hours = Integer.parseInt(hour);
        int days = Integer.parseInt(day);
        int months = Integer.parseInt(month);

        // The message is scheduled first, and the HexagramRefreshTask runs 1000 ms later. It gets
        // minute, hour, day and month in the order received; the year plays no part in the cast.
        mhr.scheduleMessage("静气凝神，清除杂念...");
        HexagramRefreshTask runnable = new HexagramRefreshTask(mhr, minutes, hours, days, months);
        TextFormatter.postDelayed(mhr, runnable, 1000L);
    }

    //少阳/少阴爻选择
    public static void showWheelPicker(MeihuaResultFragment fra, TextView view) {
        PickerDialog wheelPickerDialog = new PickerDialog(fra.activity);
        wheelPickerDialog.headerView.setBackgroundColor(ColorUtil.getColor(fra.activity, R.color.theme_color_primary));
        wheelPickerDialog.cancelView.setTextColor(Color.WHITE);
        wheelPickerDialog.okView.setTextColor(Color.WHITE);
        wheelPickerDialog.titleView.setText("请选择");
        wheelPickerDialog.titleView.setTextColor(Color.WHITE);
        wheelPickerDialog.initLayout();
        wheelPickerDialog.setData("少阳---", "少阴- -");
        // The dispatcher is given code 10, this fragment and the tapped TextView, so the pick is
        // tied to the row whose text opened the picker.
        wheelPickerDialog.onPickedListener = new ActionDispatcher(10, fra, view);
        wheelPickerDialog.titleView.setText("请选择");

        // setMinimumHeight takes pixels, so this is 50 px, not 50 dp, and its physical size varies
        // with screen density.
        int minHeight = 50;
        wheelPickerDialog.binding.wheelView.setMinimumHeight(minHeight);

        wheelPickerDialog.show();
    }

    //梅花排盘结果
    public final void addYaoView(String type, Gua64Bean.Data data, LinearLayout ll) {

        // Clearing first means a repeated call for the same layout replaces the drawing instead of
        // stacking a second one under it.
        ll.removeAllViews();

        final TextView typeView = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        typeView.setText(type);
        typeView.setLayoutParams(params);
        typeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        typeView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        ll.addView(typeView);

        // Each character of getShuzi becomes one line, added in string order below the type label.
        // Only '1' draws a solid line; any other character draws a broken one, e.g. "101" gives
        // solid, broken, solid.
        char[] shuzi = data.getShuzi().toCharArray();

        for (char ss : shuzi) {
            if (("" + ss).equals("1")) {
                //实线
                final View image = new View(getContext());
                // Every line is 7 dp thick, with a 6 dp
                // gap above it and a 4 dp inset on each side.
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(getContext(), 7));
                lineParams.setMargins(AppUtils.dp2px(getContext(), 4), AppUtils.dp2px(getContext(), 6), AppUtils.dp2px(getContext(), 4), 0);
                image.setLayoutParams(lineParams);
                image.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
                ll.addView(image);

            } else {
                //断线：左右两段
                LinearLayout llLL = new LinearLayout(getContext());
                llLL.setOrientation(LinearLayout.HORIZONTAL);

                final View image2 = new View(getContext());
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(getContext(), 7), 1);
                params2.setMargins(AppUtils.dp2px(getContext(), 4), AppUtils.dp2px(getContext(), 6), AppUtils.dp2px(getContext(), 4), 0);
                image2.setLayoutParams(params2);
                image2.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
                llLL.addView(image2);

                final View image3 = new View(getContext());
                LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dp2px(getContext(), 7), 1);
                params3.setMargins(AppUtils.dp2px(getContext(), 4), AppUtils.dp2px(getContext(), 6), AppUtils.dp2px(getContext(), 4), 0);
                image3.setLayoutParams(params3);
                image3.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
                llLL.addView(image3);

                ll.addView(llLL);
            }
        }
        // The hexagram name sits below the last line with an 8 dp top margin, centred horizontally
        // like the type label.
        final TextView nameView = new TextView(getContext());
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.setMargins(0, AppUtils.dp2px(getContext(), 8), 0, 0);
        params1.gravity = Gravity.CENTER_HORIZONTAL;
        nameView.setText(data.getName2());
        nameView.setLayoutParams(params1);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        nameView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        ll.addView(nameView);

        // The type must exactly match one of the five labels. Any other value draws the lines and
        // name but leaves every summary cell and click listener unchanged, and a null type throws
        // NullPointerException here.
        switch (type) {//配置底部显示的内容
            case "本卦":
                // Tiyong and wuxing must each hold at least two characters: character 0 of both
                // forms cell 1 and character 1 of both forms cell 2. E.g. "AB" with "CD" gives
                // "AC" and "BD"; shorter strings throw StringIndexOutOfBoundsException.
                benTv1.setText(data.getTiyong().substring(0, 1) + data.getWuxing().substring(0, 1));
                benTv2.setText(data.getTiyong().substring(1, 2) + data.getWuxing().substring(1, 2));
                // String concatenation shows a null jixiong as the text "null" rather than
                // failing.
                benTv3.setText("" + data.getJixiong());

                // Each of the five layouts gets its own listener class holding this fragment; a
                // later call for the same type replaces the earlier listener rather than adding
                // another.
                benLayout.setOnClickListener(new GuaShowClickListener(this));
                break;

            case "互卦":

                huTv1.setText(data.getTiyong().substring(0, 1) + data.getWuxing().substring(0, 1));
                huTv2.setText(data.getTiyong().substring(1, 2) + data.getWuxing().substring(1, 2));
                huTv3.setText("" + data.getJixiong());

                huLayout.setOnClickListener(new ShiGuaClickListener(this));
                break;

            case "变卦":

                bianTv1.setText(data.getTiyong().substring(0, 1) + data.getWuxing().substring(0, 1));
                bianTv2.setText(data.getTiyong().substring(1, 2) + data.getWuxing().substring(1, 2));
                bianTv3.setText("" + data.getJixiong());

                bianLayout.setOnClickListener(new GuaClickListener(this));
                break;

            case "综卦":

                zongTv1.setText(data.getTiyong().substring(0, 1) + data.getWuxing().substring(0, 1));
                zongTv2.setText(data.getTiyong().substring(1, 2) + data.getWuxing().substring(1, 2));
                zongTv3.setText("" + data.getJixiong());

                zongLayout.setOnClickListener(new GuaResultClickListener2(this));
                break;

            case "错卦":

                cuoTv1.setText(data.getTiyong().substring(0, 1) + data.getWuxing().substring(0, 1));
                cuoTv2.setText(data.getTiyong().substring(1, 2) + data.getWuxing().substring(1, 2));
                cuoTv3.setText("" + data.getJixiong());
                cuoLayout.setOnClickListener(new GuaClickListener2(this));
                break;
        }
    }

    /**
     * Runs the result refresh of a cast ({@link ResultRefreshTask2}: looks up the ben, hu and bian
     * hexagrams and fills the result layouts) on the main thread.
     */
    public final void runRefreshTask(ResultRefreshTask2 task) {
        postRunnable(task);
    }

    //卦象界面展示效果
    public final void bindGuaResult(Gua64Bean.Data Data, boolean isAllVip) {
        //填充图片
        AppUtils.loadImage(Data.getImg(), imgGuaMore, 0);
        imgGuaMore.setOnClickListener(new GuaUrlClickListener(this, Data));
        tvGuaMore.setText("《" + Data.getName() + "》 查看卦辞");
        tvGuaMore.setOnClickListener(new GuaDetailClickListener(this, Data));
        // The cards are rebuilt on every call, in fixed order. Each of the nine sections is added
        // only when its text is non-empty, so the list holds between zero and nine cards.
        llResult.removeAllViews();
        if (!TextUtils.isEmpty(Data.getName())) {

            // Inflating with a null root drops the item root's own layout parameters, so addView
            // gives it default LinearLayout parameters.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView titleView = itemView.findViewById(R.id.tvTitle);
            TextView descView = itemView.findViewById(R.id.tvDes);
            titleView.setText("卦名");

            // With id 1, name X, guayi Y and jixiong Z, the description reads "第1卦  《X》  Y[Z卦]",
            // with two spaces around the name.
            CommonHelpers.appendAndSetText(new StringBuilder("第").append(Data.getId()).append("卦  《").append(Data.getName())
                    .append("》  ").append(Data.getGuayi()).append("[").append(Data.getJixiong()), "卦]", descView);

            llResult.addView(itemView);
        }
        if (!TextUtils.isEmpty(Data.getXiangyue())) {
            //添加卡片
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView titleView = itemView.findViewById(R.id.tvTitle);
            TextView descView = itemView.findViewById(R.id.tvDes);
            titleView.setText("象曰");
            descView.setText(Data.getXiangyue());
            llResult.addView(itemView);
        }
        if (!TextUtils.isEmpty(Data.getShiye())) {
            //添加卡片
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView titleView = itemView.findViewById(R.id.tvTitle);
            TextView descView = itemView.findViewById(R.id.tvDes);
            titleView.setText("事业");
            descView.setText(Data.getShiye());
            llResult.addView(itemView);
        }
        if (!TextUtils.isEmpty(Data.getJingshang())) {
            //添加卡片
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView titleView = itemView.findViewById(R.id.tvTitle);
            TextView descView = itemView.findViewById(R.id.tvDes);
            titleView.setText("经商");
            descView.setText(Data.getJingshang());
            llResult.addView(itemView);
        }
        if (!TextUtils.isEmpty(Data.getQiuming())) {
            //添加卡片
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView titleView = itemView.findViewById(R.id.tvTitle);
            TextView descView = itemView.findViewById(R.id.tvDes);
            titleView.setText("求名");
            descView.setText(Data.getQiuming());
            llResult.addView(itemView);
        }
        if (!TextUtils.isEmpty(Data.getWaichu())) {
            //添加卡片
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView titleView = itemView.findViewById(R.id.tvTitle);
            TextView descView = itemView.findViewById(R.id.tvDes);
            titleView.setText("外出");
            descView.setText(Data.getWaichu());
            llResult.addView(itemView);
        }
        if (!TextUtils.isEmpty(Data.getHunyin())) {
            //添加卡片
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView titleView = itemView.findViewById(R.id.tvTitle);
            TextView descView = itemView.findViewById(R.id.tvDes);
            titleView.setText("婚恋");
            descView.setText(Data.getHunyin());
            llResult.addView(itemView);
        }
        if (!TextUtils.isEmpty(Data.getJuece())) {
            //添加卡片
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView titleView = itemView.findViewById(R.id.tvTitle);
            TextView descView = itemView.findViewById(R.id.tvDes);
            titleView.setText("决策");
            descView.setText(Data.getJuece());
            llResult.addView(itemView);
        }
        if (!TextUtils.isEmpty(Data.getMingyun())) {
            //添加卡片
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_qian_item, null, false);
            TextView titleView = itemView.findViewById(R.id.tvTitle);
            TextView descView = itemView.findViewById(R.id.tvDes);
            titleView.setText("综合命运解读");
            // Two full-width spaces indent the first line of the summary text.
            descView.setText("　　" + Data.getMingyun());
            llResult.addView(itemView);
        }

        // The overlay is shown exactly when the result is not VIP; tapping it goes to the code-6
        // listener set up in initView.
        if (isAllVip) {
            flIsAllVip2.setVisibility(View.GONE);
        } else {
            flIsAllVip2.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder event) {
        // A user id of 0 counts as logged out, and no request is made. Otherwise the id is passed
        // as both arguments, and the reply goes to a LoginCallback holding this fragment.
        int userid = AppSettings.instance.getUserId();

        if (userid != 0) {
            WnlApi.getInstance().getUserInfo(userid, userid, new LoginCallback(this));
        }
    }
}
