/*
 * Collects a name, sex, name type and birth time for a chart reading, and shows a grid of reading
 * types, two ad slots and the user's saved records. onCreate copies any birth data passed in the
 * host activity's intent into the public fields. initView binds the views, prefills the form from
 * those fields, wires the click handlers and starts three network requests whose callbacks write
 * back into this fragment. onClick toggles a yes/no value, opens a time picker seeded from the
 * stored birth fields, shows a help dialog, or opens the records page or login. startAnalysis
 * needs birthHour to be set and posts a task that opens the result page 1.5 s later.
 */
package app.almanac3;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintRadioButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespGetAllRecode;
import com.galbetia.wnl.astrology.ui.AcLogin;
import com.galbetia.wnl.astrology.ui.InputWatcher;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import app.base.BaseFragment;
import app.base.BaseListAdapter;
import app.api.WnlApi;
import net.jalvovia.HttpClient;
import app.net.RequestBuilder;
import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;
import app.ui2.TextFormatter;
import app.ui4.JiemengDialog;
import app.ui4.TimeSelectDialog;
import app.net.callback.UserApi;

import event.FlagHolder;
import settings.AppSettings;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class BaziFragment extends BaseFragment {

    public LinearLayout llMain;
    public BannerViewPager bvpBanner;
    public CardView dashiCard;
    public ImageView dashiImage;
    public TextView dashiText;
    public RecyclerView rcvItems;
    public TextView titleText;
    public EditText mNameET;
    public TextView tvDanganku;
    public TintRadioButton radioButton03;
    public TintRadioButton radioButton01;
    public TintRadioButton radioButton02;
    public LinearLayout timell;
    public TextView tv_time,tv_unKnowTime;
    public LinearLayout llCb;
    public TintButton btnCb;
    public TintTextView tvCb;
    public LinearLayout  btn_submit;
    public TextView btn_suanmore,tvMore;
    public TintRadioButton radioZw1,radioZw2;
    public ViewFlipper recordFlipper;
    public TextView allRowsNumText;


    /**
     * Loaded once in onCreate; the linear interpolator keeps the rotation at constant speed
     * instead of easing in and out.
     */
    public Animation rotateAnim;
    public boolean isLeapMonth;
    /**
     * Birth parts are kept as strings straight from the intent extras and may be null; they drive
     * both the tv_time prefill and the time dialog's starting point.
     */
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;


    public String defaultTitle = "八字命盘";
    /**
     * Flipped between "是" and "否" by the checkbox views in onClick; starts as "否".
     */
    public String checkedValue = "否";
    /**
     * 0 displays the date as 公历 (solar); any other value displays it as 农历 (lunar).
     */
    public int calendarType = 0;
    public String sex = "男";
    /**
     * Set by saveInput from radioButton03 (0 when checked, else 1) and passed to
     * UserApi.fetchSmingResult.
     */
    public int genderIndex = 0;
    public String userName="";

    public ArrayList recodeItems;
    public RespGetAllRecode recodeResp;

    @Override
    public final int getLayoutId() {
        return R.layout.fra_zysm;
    }

    @Override
    public final boolean usesEventBus() {
        // Returning true opts into EventBus, which onZysmSuccess depends on to receive FlagHolder
        // events.
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
        rotateAnim.setInterpolator(new LinearInterpolator());
        // Missing string extras come back null, a missing "type" gives 0 and a missing leap flag
        // gives false. A missing "sex" extra overwrites the "男" default with null, which the
        // prefill in initView then treats like an unknown sex.
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            calendarType = intent.getIntExtra("type", 0);
            birthYear = intent.getStringExtra("syear");
            birthMonth = intent.getStringExtra("smonth");
            birthDay = intent.getStringExtra("sday");
            birthHour = intent.getStringExtra("shour");
            isLeapMonth = intent.getBooleanExtra("leapMonthFlag", false);
            userName = intent.getStringExtra("name");
            sex = intent.getStringExtra("sex");
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onZysmSuccess(FlagHolder eb) {
        // Delivered on the main thread, so the view can be changed directly; a null event hides
        // llMain, otherwise the enabled flag picks VISIBLE or GONE.
        if(eb==null){
            llMain.setVisibility(View.GONE);
        }else{
            llMain.setVisibility(eb.enabled?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public final void initView() {
        llMain = (LinearLayout)findViewById2(R.id.llMain);
        findViewById2(R.id.view_top);
        NestedScrollView sv_container = (NestedScrollView)findViewById2(R.id.sv_container);
        bvpBanner = (BannerViewPager)findViewById2(R.id.bvpBanner);
        dashiCard = (CardView)findViewById2(R.id.cvDashi);
        dashiImage = (ImageView)findViewById2(R.id.img_dashi);
        dashiText = (TextView)findViewById2(R.id.tv_dashi);
        rcvItems = (RecyclerView)findViewById2(R.id.rcvItems);
        titleText = (TextView)findViewById2(R.id.tv_title);
        TextView name_title = (TextView)findViewById2(R.id.name_title);
        FrameLayout frame_name = (FrameLayout)findViewById2(R.id.frame_name);
        mNameET = (EditText)findViewById2(R.id.mNameET);
        tvDanganku = (TextView)findViewById2(R.id.tvDanganku);
        radioButton03 = (TintRadioButton)findViewById2(R.id.radioButton03);
        TintRadioButton radioButton04 = (TintRadioButton)findViewById2(R.id.radioButton04);
        LinearLayout sexll = (LinearLayout)findViewById2(R.id.sexll);
        TextView tv_sex = (TextView)findViewById2(R.id.tv_sex);
        radioButton01 = (TintRadioButton)findViewById2(R.id.radioButton01);
        radioButton02 = (TintRadioButton)findViewById2(R.id.radioButton02);
        timell = (LinearLayout)findViewById2(R.id.timell);
        TextView time_title = (TextView)findViewById2(R.id.time_title);
        tv_time = (TextView)findViewById2(R.id.tv_time);
        tv_unKnowTime = (TextView)findViewById2(R.id.tv_unKnowTime);
        llCb = (LinearLayout)findViewById2(R.id.llCb);
        btnCb = (TintButton)findViewById2(R.id.btnCb);
        tvCb = (TintTextView)findViewById2(R.id.tvCb);
        btn_submit = (LinearLayout)findViewById2(R.id.btn_submit);
        btn_suanmore = (TextView)findViewById2(R.id.btn_suanmore);
        radioZw1 = (TintRadioButton)findViewById2(R.id.radioZw1);
        radioZw2 = (TintRadioButton)findViewById2(R.id.radioZw2);
        recordFlipper = (ViewFlipper)findViewById2(R.id.vf_recode);
        LinearLayout ll_alert1 = (LinearLayout)findViewById2(R.id.ll_alert1);
        allRowsNumText = (TextView)findViewById2(R.id.tv_allrowsNum);
        findViewById2(R.id.bottom_line);
        tvMore = (TextView)findViewById2(R.id.tvMore);

        AppUtils.prepareActivity(getActivity());

        // A stored value of 2 checks radioZw1; any other value checks radioZw2, so exactly one of
        // the pair ends up checked.
        int zwpDate = AppSettings.instance.getZwZishi();
        if (zwpDate == 2) {
            radioZw1.setChecked(true);
            radioZw2.setChecked(false);
        } else {
            radioZw2.setChecked(true);
            radioZw1.setChecked(false);
        }

        // nameTextWatcher is a field initializer, so it already exists when initView runs.
        mNameET.addTextChangedListener(nameTextWatcher);
        mNameET.setOnEditorActionListener(new NameEditorActionListener(0));

        // Two rows laid out horizontally, so the labels below flow column by column across two
        // rows and scroll sideways.
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        rcvItems.setLayoutManager(layoutManager2);
        BaseListAdapter adp = new MultiModeAdapter(this, getContext(), 1);
        rcvItems.setAdapter(adp);
        ArrayList<String> items = new ArrayList<>();
        items.add("八字排盘");
        items.add("八字合盘");
        items.add("紫微排盘");
        UiHelper.addFour(items, "六爻排盘", "梅花排盘","奇门排盘","基础信息");
        UiHelper.addFour(items, "分类详解", "易学拓展","会员福利","每日灵签");
        items.add("专业起名");
        adp.setItems(items);

        // These views are handled by this fragment's onClick; tvMore and btn_submit instead use
        // SubmitClickListener with modes 0 and 1.
        tvDanganku.setOnClickListener(this);
        llCb.setOnClickListener(this);
        btnCb.setOnClickListener(this);
        tvCb.setOnClickListener(this);
        timell.setOnClickListener(this);
        tv_unKnowTime.setOnClickListener(this);
        btn_suanmore.setOnClickListener(this);
        btn_suanmore.setVisibility(View.VISIBLE);
        tvMore.setOnClickListener(new SubmitClickListener(this,0));

        // Prefill happens only when all four birth parts are non-empty; otherwise the name field
        // and tv_time keep their layout defaults. Example: calendarType 1, isLeapMonth true, year
        // "1990", month "5", day "3" builds "农历1990年5闰月3日", and birthHour plus "时" are handed to
        // TextFormatter.appendTwoAndShow for tv_time.
        if (!TextUtils.isEmpty(birthYear) && !TextUtils.isEmpty(birthMonth) && !TextUtils.isEmpty(birthDay)
                && !TextUtils.isEmpty(birthHour)) {
            mNameET.setText(userName);
            if (calendarType == 0) {
                String isleapyear = "公历";
                TextFormatter.appendTwoAndShow(new StringBuilder(isleapyear + birthYear + "年" + birthMonth + "月" + birthDay + "日"),
                        birthHour, "时", tv_time);
            } else {
                String isleapyear = "农历";
                if (isLeapMonth == true) {
                    TextFormatter.appendTwoAndShow(new StringBuilder(isleapyear + birthYear + "年" + birthMonth + "闰月" + birthDay + "日"),
                            birthHour, "时", tv_time);
                } else {
                    TextFormatter.appendTwoAndShow(new StringBuilder(isleapyear + birthYear + "年" + birthMonth + "月" + birthDay + "日"),
                            birthHour, "时", tv_time);
                }
            }

            // "男" and "女" each check their own button and clear the other; any other value,
            // including null, checks the male button without touching the female one.
            if ("男".equals(sex)) {
                radioButton01.setChecked(true);
                radioButton02.setChecked(false);
            } else if ("女".equals(sex)) {
                radioButton02.setChecked(true);
                radioButton01.setChecked(false);
            } else {
                radioButton01.setChecked(true);
            }
        }

        btn_submit.setOnClickListener(new SubmitClickListener(this,1));


        WnlApi wa1 = WnlApi.getInstance();
        // Two separate ad placements, "zysm" and "dashi", each answered by its own callback.
        wa1.getAdvertList("zysm", new MultiActionHandler(5, this));

        WnlApi wa2 = WnlApi.getInstance();
        wa2.getAdvertList("dashi", new AdLoadCallback2(this));

        // Request the record list and hand the parsed response to the callback
        WnlApi.getInstance();
        RecodeListCallback recodeCallback = new RecodeListCallback(this);
        // The request body is an empty JSON object, so only what RequestBuilder.buildUrl adds is
        // sent.
        JSONObject object = new JSONObject();
        HttpClient.getInstance().enqueue(
                RequestBuilder.buildUrl(object, "http://api.calendar.example/YQKJ/reportsCatacory/GetAllRecode.action?"),
                new CallbackWrapper(new CallbackWrapper(recodeCallback, RespGetAllRecode.class, 11, false)));
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        // All three checkbox views share one state. "否" becomes "是" with the setbtn01 background
        // and a tint; "是" becomes "否" with the setbtn background, and the tint is not reset.
        if (id == R.id.llCb || id == R.id.btnCb || id == R.id.tvCb) {
            if ("是".equals(checkedValue)) {
                checkedValue = "否";
                btnCb.setBackgroundResource(R.drawable.setbtn);
            } else {
                checkedValue = "是";
                btnCb.setBackgroundResource(R.drawable.setbtn01);
                btnCb.setTintColor(R.color.theme_color_primary);
            }

        } else if (id == R.id.timell) {
            // The dialog opens at the stored birth date (a lunar leap month's too) with the minute fixed at 30. If any part
            // is null or non-numeric, parseInt throws NumberFormatException and the dialog falls
            // back to 1990-01-01 08:30.
            if (!TextUtils.isEmpty(birthYear)) {
                try {
                    TimeSelectDialog dialog = new TimeSelectDialog((app.base.BaseActivity) getActivity(), Integer.parseInt(birthYear), Integer.parseInt(birthMonth), Integer.parseInt(birthDay), Integer.parseInt(birthHour), Integer.parseInt("30"), calendarType, isLeapMonth);
                    // Every branch attaches the same LoadMoreListener mode 6, so the chosen time
                    // comes back the same way whichever starting date the dialog used.
                    dialog.listener = new LoadMoreListener(6, this);
                    dialog.build().show();
                } catch (Exception e) {
                    TimeSelectDialog dialog = new TimeSelectDialog(getActivity(), 1990, 1, 1, 8, 30, calendarType);
                    dialog.listener = new LoadMoreListener(6, this);
                    dialog.build().show();
                }
            } else {
                TimeSelectDialog dialog = new TimeSelectDialog(getActivity(), 1990, 1, 1, 8, 30, calendarType);
                dialog.listener = new LoadMoreListener(6, this);
                dialog.build().show();
            }
        } else if (id == R.id.tv_unKnowTime) {
            // Static help text for estimating an unknown birth hour, followed by a table of the
            // twelve double-hours; lines are split with <br> tags.
            JiemengDialog dialog = new JiemengDialog(getActivity(),
                    "民间专家采取的办法是：（仅供参考）<br>" + "1、看头旋：人在胎中，头旋一直长着，直到脐带剪断，头旋亦停止转动。头旋可告知人出生的大致时间：辰戌丑未向左面，寅申巳亥向右边，子午卯酉在中间。<br>"
                            + "2、看脸型：子午卯酉脸蛋圆，寅申巳亥长方面，辰戌丑未面不齐，上下必定不等宽。<br>"
                            + "3、看小指：伸直手掌不要弯，小指与无名指指尖的第一横纹比较，小指与横纹齐者为寅申巳亥时生，长过的是子午卯酉时生，不及者是辰戌丑未时生。<br>"
                            + "4、探睡姿（指出生时胎儿离开母亲的那种姿势）：子午卯酉面向天，寅申巳亥侧身眠，辰戍丑未脸伏地，临盆当试用心坚。<br>"
                            + "5、问兄弟：寅申巳亥两三个，（个别的人3--5个兄弟），子午卯酉坐一桌，辰戍丑未独一个。<br>"
                            + "十二时辰对照：<br>"
                            + "子时:23～1点、丑时:1～3点<br>"
                            + "寅时:3～5点、卯时:5～7点<br>" + "辰时:7～9点、巳时:9～11点<br>" + "午时:11～13点、未时:13～15点<br>"
                            + "申时:15～17点、酉时:17～19点<br>" + "戌时:19～21点、亥时:21～23点");
            dialog.show();
        } else if (id == R.id.btn_suanmore || id == R.id.tvDanganku) {// 点我的档案库
            // Any login state other than 0 counts as logged in and opens the "我的测算" page; 0 sends
            // the user to login.
            if (AppSettings.instance.getLoginState() != 0) {
                AdNavigator.openNormalPage(activity, "我的测算");
            } else {
                openLogin();
            }
        }
    }

    public final void openLogin(){
        // A detached fragment has no activity to build the Intent from, so the call does nothing
        // then.
        if(getActivity()!=null){
            Intent intent = new Intent(getActivity(), AcLogin.class);
            startActivity(intent);
        }
    }


    public final InputWatcher nameTextWatcher = new InputWatcher(4,this);

    /**
     * Year, month and day come from the arguments, but the hour always comes from the birthHour
     * field. A null or non-numeric value throws NumberFormatException before the fetch, and the
     * result task is then never posted.
     */
    public final void startAnalysis(String yearStr, String monthStr, String dayStr, boolean isLunar) {
        scheduleMessage("大师分析中...");
        UserApi.fetchSmingResult(getActivity(),Integer.parseInt(yearStr), Integer.parseInt(monthStr), Integer.parseInt(dayStr),
                Integer.parseInt(birthHour), userName, genderIndex);
        // OpenResultTask is posted with a 1500 ms delay after fetchSmingResult returns.
        TextFormatter.postDelayed(this, new OpenResultTask(this, yearStr, monthStr, dayStr, isLunar), 1500L);
    }

    /**
     * Copies the form into the fields the result page is opened with: the name (without
     * whitespace), the sex from the gender buttons and the name type (0 for a single surname,
     * radioButton03, else 1). Views that are not bound yet leave their field as it is.
     */
    public final void saveInput() {
        if (mNameET != null) {
            // \\s removes every whitespace character, inner ones too: "Li Ming " becomes "LiMing".
            userName = mNameET.getText().toString().replaceAll("\\s", "");
        }
        if (radioButton01 != null) {
            sex = radioButton01.isChecked() ? "男" : "女";
        }
        if (radioButton03 != null) {
            genderIndex = radioButton03.isChecked() ? 0 : 1;
        }
    }

    /**
     * True only while the fragment is attached to an activity that is not finishing; callbacks can
     * check this before touching views.
     */
    public static boolean isActivityAlive(BaziFragment f) {
        return f.isAdded() && f.getActivity() != null && !f.getActivity().isFinishing();
    }

    public RespAd respAd;
}
