/*
 * Shows and edits the signed-in user's profile. onCreate binds the rows, routes every row tap to
 * onClick, and requests user info for the stored login id. showLoginInfo fills the rows from a
 * login bean, whether it comes from that request's callback or from a LoginHolder event, and
 * caches some fields in AppSettings. Taps open edit screens, wheel pickers, a birth-time dialog or
 * the SMS screen, and hand this activity to numerically tagged dispatchers that deliver the choice
 * back. Picked head images come back through onActivityResult, are compressed into pictureList,
 * and uploadPictures sends the file at index uploadLength.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;
import app.almanac.PickDispatcher;
import app.almanac2.ClickDispatcher;
import app.api.WnlApi;
import app.camera.CommonHelpers;
import app.core.PrefsTaskHandler;
import app.dispatch3.MultiCallback;
import app.misc.ActionDispatcher;
import app.misc.CallbackWrapper;
import app.misc.PermissionUtil;
import app.misc.TaggedDispatcher;
import app.misc.TaskHolder;
import app.net.RequestBuilder;
import app.ui.callback.CallbackRouter;
import app.ui4.AddCodeDialog;
import app.ui4.TimeSelectDialog;
import app.ui4.UserMenuDialog;
import app.work.migration.ToastUtil;
import bazi.ShareTextBuilder;
import theme.ColorUtil;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespModifyHead;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;
import com.galbetia.almanac.util.TimeAndVipUtil;
import compat.ColorCompat;
import device.DeviceInfo;
import device.DeviceLabel;
import event.LoginHolder;
import media.MediaItem;
import net.jalvovia.HttpClient;
import net.csdn.roundview.CircleImageView;
import picker.PickerDialog;
import settings.AppSettings;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import theme.PermissionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcMyDetail extends BaseActivity {
    public TintTextView privacyText;
    public TintTextView calcButton;
    public TintLinearLayout headLayout;
    public CircleImageView headImage;
    public ImageView vipImage;
    public TextView authText;
    public TextView nickNameText;
    public TextView realNameText;
    public TextView vipText;
    public TextView starText;
    public TextView emailText;
    public TextView genderText;
    public TextView mobileNameText;
    public TextView mobileText;
    public TextView workText;
    public TextView marryText;
    public TextView signatureText;
    public TextView qqText;
    public TextView birthText;
    // 0: solar calendar, 1: lunar calendar
    public int calendarType = 0;
    /**
     * Set only by showLoginInfo, from a 闰 mark in a lunar birthday; onClick reads 闰 straight from
     * the row text instead.
     */
    public boolean isLeapMonth;
    /**
     * Solar form of the server birthday, built by showLoginInfo as Y年M月D日H时m分; it stays empty
     * until a parsable birthday arrives.
     */
    public String solarBirthDay = "";
    /**
     * These four hold the number parts of whatever birthday the row shows, solar or lunar, as
     * strings; the birthday tap fills them and then parses each with Integer.parseInt for
     * TimeSelectDialog.
     */
    public String lunarBirthYear;
    public String lunarBirthMonth;
    public String lunarBirthDay;
    public String lunarBirthHour;
    /**
     * Minute passed to the birth-time dialog; only a birthday text containing 分 replaces it, so it
     * starts at 30 and otherwise keeps the last parsed value.
     */
    public String lunarBirthMinute = "30";
    public LinearLayout emailLayout;
    public LinearLayout nickNameLayout;
    public LinearLayout realNameLayout;
    public LinearLayout vipLayout;
    public LinearLayout mobileNameLayout;
    public LinearLayout birthLayout;
    public LinearLayout starLayout;
    public LinearLayout genderLayout;
    public LinearLayout mobileLayout;
    public LinearLayout workLayout;
    public LinearLayout marryLayout;
    public LinearLayout signatureLayout;
    public LinearLayout qqLayout;
    /**
     * Text of the birthday row, captured on each birthday tap; the leap check after the parse
     * reads it again.
     */
    public String birthday;
    /**
     * Login id copied from AppSettings in onCreate and on each login event without a bean; 0 means
     * nobody is signed in, and no info request is sent then.
     */
    public int userId;
    /**
     * One Intent serves every edit row: each tap overwrites the "type" and "name" extras and the
     * target class before starting it.
     */
    public final Intent mIntent = new Intent();
    /**
     * Request code for the SMS screen; when it returns RESULT_LOGOUT, onActivityResult closes this
     * screen.
     */
    private static final int REQUEST_MSG = 10001;
    private static final int RESULT_LOGOUT = 10002;
    public String pendingText = "";
    /**
     * Index into pictureList of the file uploadPictures sends; onActivityResult sets it back to 0
     * before each new selection.
     */
    public int uploadLength = 0;
    public int pictureCount = 0;
    /**
     * Compressed copies of the picked images, cleared and refilled on every picker result.
     */
    public final ArrayList<File> pictureList = new ArrayList<>();
    /**
     * Time of the last counted tap on the head row, in uptime milliseconds; 0 means no run is in
     * progress.
     */
    public long lastClickTime = 0;
    /**
     * Taps counted in the current run on the head row; reaching 5 opens the premium page and
     * clears the run.
     */
    public int clickCount = 0;
    public BaseRespBean baseRespBean;
    public RespModifyHead modifyHeadResp;
    public RespLogin loginResp;

    @Override
    public final int getLayoutId() {
        return R.layout.mydetail;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("个人信息");

        TintLinearLayout tintLinearLayout = findViewById(R.id.ll_toolbar);
        LinearLayout userNameLayout = findViewById(R.id.ll_username2);
        TextView userNameText = findViewById(R.id.username2);
        headLayout = findViewById(R.id.ll_head);
        headImage = findViewById(R.id.head_img);

        nickNameLayout = findViewById(R.id.ll_nickName);
        vipText = findViewById(R.id.isVip);
        vipImage = findViewById(R.id.isVipImg);
        realNameLayout = findViewById(R.id.ll_realName);
        realNameText = findViewById(R.id.tv_realName);
        birthLayout = findViewById(R.id.ll_brith);
        birthText = findViewById(R.id.tv_brith);
        calcButton = findViewById(R.id.tv_cesuan);
        starLayout = findViewById(R.id.ll_star2);
        starText = findViewById(R.id.star2);

        genderLayout = findViewById(R.id.ll_gender);
        mobileLayout = findViewById(R.id.ll_mobile);
        workLayout = findViewById(R.id.ll_work);
        marryLayout = findViewById(R.id.ll_marry);
        qqLayout = findViewById(R.id.ll_qq);
        emailLayout = findViewById(R.id.ll_email);
        authText = findViewById(R.id.tvauth);

        signatureLayout = findViewById(R.id.ll_signature);
        privacyText = findViewById(R.id.tv_PrivacyAgreement);
        nickNameText = findViewById(R.id.nickName);
        vipLayout = findViewById(R.id.llIsVip);
        genderText = findViewById(R.id.gender);
        mobileText = findViewById(R.id.mobile);
        workText = findViewById(R.id.work);
        marryText = findViewById(R.id.marry);
        qqText = findViewById(R.id.qq);
        emailText = findViewById(R.id.email);
        signatureText = findViewById(R.id.signature);
        mobileNameText = findViewById(R.id.mobileName);
        mobileNameLayout = findViewById(R.id.ll_mobileName);

        // Every row registers this activity as its listener, so onClick tells them apart by view
        // id.
        mobileLayout.setOnClickListener(this);
        String brand = DeviceInfo.brand;
        // Device row reads label, full-width colon, brand and model with no spaces; a null brand
        // becomes an empty string rather than the text "null".
        mobileNameText.setText(DeviceLabel.label + "：" + (brand == null ? "" : brand) + DeviceInfo.getModel());
        birthLayout.setOnClickListener(this);
        calcButton.setOnClickListener(this);
        privacyText.setOnClickListener(this);
        headImage.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        starLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        marryLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        workLayout.setOnClickListener(this);
        marryLayout.setOnClickListener(this);
        realNameLayout.setOnClickListener(this);
        vipLayout.setOnClickListener(this);

        // With no login id the request is skipped and every row keeps its layout default.
        int loginId = AppSettings.instance.getLoginId();
        userId = loginId;
        if (loginId != 0) {
            showLoadingDelayed("");
            // The same id goes in both user arguments; LoginCallback2 holds this activity to
            // receive the response.
            WnlApi.getInstance().getUserInfo(loginId, loginId, new LoginCallback2(this));
        }
        // One flag decides six things: the phone-model, signature, QQ, work and marriage rows and
        // the analysis button are all shown or all hidden. The head-image tap checks the same
        // flag.
        if (TimeAndVipUtil.shouldShowWarning()) {
            mobileNameLayout.setVisibility(View.VISIBLE);
            signatureLayout.setVisibility(View.VISIBLE);
            qqLayout.setVisibility(View.VISIBLE);
            workLayout.setVisibility(View.VISIBLE);
            marryLayout.setVisibility(View.VISIBLE);
            calcButton.setVisibility(View.VISIBLE);
        } else {
            mobileNameLayout.setVisibility(View.GONE);
            calcButton.setVisibility(View.GONE);
            qqLayout.setVisibility(View.GONE);
            workLayout.setVisibility(View.GONE);
            marryLayout.setVisibility(View.GONE);
            signatureLayout.setVisibility(View.GONE);
        }
        // Title bar text; tapping the bar opens the invite-code dialog in onTitleBarClick.
        setTitleBarText("输入邀请码");
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder loginHolder) {
        // An event that carries a bean is shown as it is. An empty one re-reads the login id and
        // fetches again, so after a logout (id 0) nothing is fetched and the old values stay on
        // screen.
        if (loginHolder.login != null) {
            showLoginInfo(loginHolder.login);
            return;
        }
        final int i = AppSettings.instance.getLoginId();
        userId = i;
        if (i != 0) {
            showLoadingDelayed("");
            WnlApi.getInstance().getUserInfo(i, i, new LoginCallback2(this));
        }
    }

    public final void showLoginInfo(RespLogin.LoginBean loginBean) {
        // A null bean changes nothing. Inside, any exception in the outer block ends the method
        // quietly and skips the rest of the view updates and preference writes.
        if (loginBean == null) {
            return;
        }
        try {
            // The login name, or the default 占友 when it is empty, fills the nickname row first. A
            // non-empty nickName then replaces it, so nickName wins when both are present.
            if (!TextUtils.isEmpty(loginBean.getLoginName())) {
                nickNameText.setText(loginBean.getLoginName());
            } else {
                nickNameText.setText("占友");
            }

            String headPath = loginBean.getHeadPath();
            String nickName = loginBean.getNickName();
            int point = loginBean.getPoints();
            int goldCoin = loginBean.getGoldCoin();
            int auth = loginBean.getAuth();

            if (!TextUtils.isEmpty(nickName)) {
                nickNameText.setText(nickName);
            }
            // Star is the only row cleared when the server value is empty; the other rows below
            // keep their previous text in that case.
            if (!TextUtils.isEmpty(loginBean.getStar())) {
                starText.setText(loginBean.getStar());
            } else {
                starText.setText("");
            }
            if (!TextUtils.isEmpty(loginBean.getEmail())) {
                emailText.setText(loginBean.getEmail());
            }
            if (!TextUtils.isEmpty(loginBean.getSex())) {
                genderText.setText(loginBean.getSex());
            }
            if (!TextUtils.isEmpty(loginBean.getPhone())) {
                mobileText.setText(loginBean.getPhone());
            }
            if (!TextUtils.isEmpty(loginBean.getSignature())) {
                signatureText.setText(loginBean.getSignature());
            }
            if (!TextUtils.isEmpty(loginBean.getQQ())) {
                qqText.setText(loginBean.getQQ());
            }
            String bir = loginBean.getBirthday();
            if (!TextUtils.isEmpty(bir)) {
                birthText.setText(bir);
                // Only a birthday containing 年, 月 and 日 updates the calendar state; other text is
                // shown but parsed no further. A 公历 birthday keeps its own digits, so
                // 公历1990年5月6日8时 gives solarBirthDay 1990年5月6日8时.
                if (bir.contains("年") && bir.contains("月") && bir.contains("日")) {
                    if (bir.contains("公历")) {
                        calendarType = 0;
                        solarBirthDay = bir.replace("公历", "");
                    } else if (bir.contains("农历")) {
                        calendarType = 1;
                        isLeapMonth = bir.contains("闰");
                        // The dash-separated result is read as year, month, day and hour at
                        // indexes 0 to 3. Fewer than four parts, or a part that is not a number,
                        // throws into the inner catch below.
                        String[] day = AppUtils.toDateString(bir).split("-");
                        try {
                            Calendar solarCalendar = ShareTextBuilder.lunarToSolar(Integer.parseInt(day[0]),
                                    Integer.parseInt(day[1]), Integer.parseInt(day[2]), isLeapMonth);
                            int year = solarCalendar.get(Calendar.YEAR);
                            // Calendar.MONTH counts from 0, hence the +1.
                            int month = solarCalendar.get(Calendar.MONTH) + 1;
                            int dayOfMonth = solarCalendar.get(Calendar.DAY_OF_MONTH);
                            solarBirthDay = year + "年" + month + "月" + dayOfMonth
                                    + "日" + day[3] + "时";
                            if (bir.contains("分")) {
                                // The minute is the text between the first 时 and the first 分.
                                solarBirthDay = solarBirthDay + bir.substring(bir.indexOf("时") + 1, bir.indexOf("分"));
                            } else {
                                solarBirthDay = solarBirthDay + "0";
                            }
                            solarBirthDay = solarBirthDay + "分";
                        } catch (Exception e) {
                            // A birthday that fails to convert leaves solarBirthDay as it was; work,
                            // marriage, real name, head image, auth, VIP state and the saved
                            // preferences are still updated below.
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(loginBean.getWork())) {
                workText.setText(loginBean.getWork());
            }
            if (!TextUtils.isEmpty(loginBean.getMarry())) {
                marryText.setText(loginBean.getMarry());
            }
            if (!TextUtils.isEmpty(loginBean.getRealName())) {
                realNameText.setText(loginBean.getRealName());
            }

            // With no head path the image view keeps whatever it showed before.
            if (!TextUtils.isEmpty(headPath)) {
                AppUtils.loadImage(headPath, headImage, R.drawable.default_head_head);
            }
            // An unverified user gets a tap handler (tag 3) on the auth text. It is not removed
            // when a later bean reports auth 1; only the text changes.
            if (auth == 1) {
                authText.setText("已认证");
            } else {
                authText.setText("点击认证");
                authText.setOnClickListener(new ClickDispatcher(3, this));
            }

            // Activation is cached as "0" for a valid VIP and "1" otherwise, which is the reverse
            // of a true/false reading.
            if (TimeAndVipUtil.isVipValid(loginBean)) {
                AppSettings.instance.setActivation("0");
                vipText.setText("尊贵会员");
                vipText.setTextColor(ColorCompat.getColor(this, R.color.jin));
                vipImage.setBackgroundResource(R.drawable.vp_vip_yes);
            } else {
                AppSettings.instance.setActivation("1");
                vipText.setText("普通会员");
                vipText.setTextColor(ColorCompat.getColor(this, R.color.txthintcolor));
                vipImage.setBackgroundResource(R.drawable.vp_vip_no);
            }

            // These writes run even when a value is empty, so an empty nickname or head path
            // replaces the cached one. Points and gold coins are cached here but not shown on this
            // screen.
            AppSettings prefs = AppSettings.instance;
            prefs.setNickName(nickName);
            prefs.setHeadUrl(headPath);
            prefs.setStar(loginBean.getStar());
            prefs.setGoldCoin(goldCoin);
            prefs.setPoint(point);
            prefs.setAuth(auth);
        } catch (Exception e) {
            return;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Home closes the screen and share starts a ShareTask with fixed text; both still fall
        // through to the superclass handler.
        switch (id) {
            case android.R.id.home: {
                finish();
                break;
            }
            case R.id.share: {
                new ShareTask(this,
                        "选好日子就上示例万年历，示例万年历有智慧更懂你！点击下载：http://www.example-app.example/wnl.html")
                        .execute("");
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each text row opens AcModefyDetail with a field label as "type" and the row's
            // current text as "name", so the edit screen starts from what is displayed.
            case R.id.ll_nickName:
                mIntent.putExtra("type", "昵称");
                mIntent.putExtra("name", nickNameText.getText().toString());
                mIntent.setClass(this, AcModefyDetail.class);
                startActivity(mIntent);
                break;
            case R.id.ll_realName:
                mIntent.putExtra("type", "真实姓名");
                mIntent.putExtra("name", realNameText.getText().toString());
                mIntent.setClass(this, AcModefyDetail.class);
                startActivity(mIntent);
                break;
            case R.id.llIsVip:
                AdNavigator.openNormalPageWithParam(this, "我的会员", "");
                break;
            case R.id.ll_star2:
                // Star cannot be edited here; the tap only shows a toast saying it is derived from
                // the birth date.
                ToastUtil.show("请输入出生日期，自动算出星座！");
                break;
            case R.id.ll_signature:
                mIntent.putExtra("type", "个性签名");
                mIntent.putExtra("name", signatureText.getText().toString());
                mIntent.setClass(this, AcModefyDetail.class);
                startActivity(mIntent);
                break;
            case R.id.ll_qq:
                mIntent.putExtra("type", "QQ");
                mIntent.putExtra("name", qqText.getText().toString());
                mIntent.setClass(this, AcModefyDetail.class);
                startActivity(mIntent);
                break;
            case R.id.ll_email:
                mIntent.putExtra("type", "邮箱");
                mIntent.putExtra("name", emailText.getText().toString());
                mIntent.setClass(this, AcModefyDetail.class);
                startActivity(mIntent);
                break;
            case R.id.ll_mobile:
                // A signed-in user opens the SMS screen for a result, so it can end this screen on
                // logout. Without a login id the tap goes to the login screen.
                if (AppSettings.instance.getLoginId() != 0) {
                    mIntent.putExtra("type", "手机");
                    mIntent.putExtra("name", mobileText.getText().toString());
                    mIntent.setClass(this, AcSms.class);
                    startActivityForResult(mIntent, REQUEST_MSG);
                } else {
                    Intent intentLogin = new Intent().setClass(this, AcLogin.class);
                    startActivity(intentLogin);
                }
                break;
            case R.id.ll_gender:
                GenderDialog sexSelectDialog = new GenderDialog(this, this);
                sexSelectDialog.show();
                break;
            case R.id.ll_marry:
                // Marriage picker with six fixed choices; the choice returns through
                // PickDispatcher tag 13, which holds this activity.
                PickerDialog pickerDialogMarry = new PickerDialog(this);
                pickerDialogMarry.headerView.setBackgroundColor(ColorUtil.resolveColor(this, R.color.theme_color_primary));
                pickerDialogMarry.cancelView.setTextColor(Color.WHITE);
                pickerDialogMarry.confirmView.setTextColor(Color.WHITE);
                pickerDialogMarry.titleView.setText("请选择");
                pickerDialogMarry.titleView.setTextColor(Color.WHITE);
                pickerDialogMarry.prepare();
                String[] marry = new String[]{"单身", "恋爱中", "已婚", "有孩子", "离异", "不详"};
                pickerDialogMarry.setItems(marry);
                pickerDialogMarry.listener = new PickDispatcher(13, this);
                pickerDialogMarry.titleView.setText("请选择");
                // Minimum wheel height of 50 pixels, set after prepare() and setItems.
                pickerDialogMarry.wheelLayout.wheelView.setMinimumHeight(50);
                pickerDialogMarry.show();
                break;
            case R.id.ll_brith:
                // The birthday text is read as a calendar prefix ending in 历, then Y年M月D日H时 and an
                // optional m分. If 年, 月 or 日 is missing, indexOf returns -1 and substring
                // throws. Without 时 the hour starts at the current hour.
                if (!(birthday = birthText.getText().toString()).equals("")) {
                    if (birthday.contains("农历")) {
                        calendarType = 1;
                    } else {
                        calendarType = 0;
                    }
                    // Without a 历 prefix indexOf returns -1, so the year starts at index 0. A leap
                    // birthday must put 闰月 after the month digits: 农历2001年4闰月10日6时 gives year
                    // 2001, month 4, day 10 (after the first 月, the one in 闰月) and hour 6.
                    lunarBirthYear = birthday.substring(birthday.indexOf("历") + 1,
                            birthday.indexOf("年"));
                    if (birthday.contains("闰")) {
                        lunarBirthMonth = birthday.substring(birthday.indexOf("年") + 1,
                                birthday.indexOf("闰月"));
                    } else {
                        lunarBirthMonth = birthday.substring(birthday.indexOf("年") + 1,
                                birthday.indexOf("月"));

                    }

                    lunarBirthDay = birthday.substring(birthday.indexOf("月") + 1,
                            birthday.indexOf("日"));
                    lunarBirthHour = birthday.contains("时") ? birthday.substring(birthday.indexOf("日") + 1,
                            birthday.indexOf("时")) : CommonHelpers.appendCalendarValue(Calendar.getInstance(),
                            Calendar.HOUR_OF_DAY, new StringBuilder(), "");
                    if (birthday.contains("分")) {
                        lunarBirthMinute = birthday.substring(birthday.indexOf("时") + 1,
                                birthday.indexOf("分"));

                    }
                } else {
                    // no birthday yet: start the picker at the current time
                    calendarType = 0;
                    Calendar calendar = Calendar.getInstance();
                    // An empty birthday row starts the dialog at today's date and hour in solar
                    // mode. The minute keeps its current value, and the month call gets an offset
                    // of 1 because Calendar.MONTH counts from 0.
                    lunarBirthYear = CommonHelpers.appendCalendarValue(calendar, Calendar.YEAR, new StringBuilder(), "");
                    lunarBirthMonth = CommonHelpers.appendCalendarField(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                    lunarBirthDay = CommonHelpers.appendCalendarValue(calendar, Calendar.DATE, new StringBuilder(), "");
                    lunarBirthHour = CommonHelpers.appendCalendarValue(calendar, Calendar.HOUR_OF_DAY, new StringBuilder(), "");
                }
                // The two branches differ only in the leap flag passed to TimeSelectDialog, which
                // is true when the row text contains 闰. Each parses every saved part, so a part
                // that is not a number throws NumberFormatException. The chosen time returns
                // through MultiCallback tag 14, and the case returns rather than breaks.
                if (birthday.contains("闰")) {
                    TimeSelectDialog timeSelectDialog = new TimeSelectDialog(this, Integer.parseInt(lunarBirthYear),
                            Integer.parseInt(lunarBirthMonth), Integer.parseInt(lunarBirthDay), Integer.parseInt(lunarBirthHour),
                            Integer.parseInt(lunarBirthMinute), calendarType, true);
                    timeSelectDialog.listener = new MultiCallback(14, this);
                    timeSelectDialog.build().show();
                    return;
                } else {
                    TimeSelectDialog timeSelectDialog = new TimeSelectDialog(this, Integer.parseInt(lunarBirthYear),
                            Integer.parseInt(lunarBirthMonth), Integer.parseInt(lunarBirthDay), Integer.parseInt(lunarBirthHour),
                            Integer.parseInt(lunarBirthMinute), calendarType, false);
                    timeSelectDialog.listener = new MultiCallback(14, this);
                    timeSelectDialog.build().show();
                    return;
                }
            case R.id.ll_work:
                // Occupation picker with seven fixed choices; the choice returns through
                // CallbackRouter tag 12.
                PickerDialog pickerDialogProfession = new PickerDialog(this);
                pickerDialogProfession.headerView.setBackgroundColor(ColorUtil.resolveColor(this, R.color.theme_color_primary));
                pickerDialogProfession.cancelView.setTextColor(Color.WHITE);
                pickerDialogProfession.confirmView.setTextColor(Color.WHITE);
                pickerDialogProfession.titleView.setText("请选择");
                pickerDialogProfession.titleView.setTextColor(Color.WHITE);
                pickerDialogProfession.prepare();
                String[] profession = new String[]{"自由职业者", "个体工商户", "企业职员", "公职人员", "学生", "农民", "不详"};
                pickerDialogProfession.setItems(profession);
                pickerDialogProfession.listener = new CallbackRouter(12, this);
                pickerDialogProfession.titleView.setText("请选择");
                pickerDialogProfession.wheelLayout.wheelView.setMinimumHeight(50);
                pickerDialogProfession.show();
                break;
            case R.id.head_img:
                // The avatar can be changed only when the same flag that shows the extra rows is
                // on. The permission list goes to PermissionUtil tag 6, which runs after the
                // dialog.
                if (TimeAndVipUtil.shouldShowWarning()) {
                    ArrayList permissions = AppUtils.getPermissions();
                    PermissionDialog permissionDialog = new PermissionDialog(this,
                            "为了正常使用相关功能，需向您申请以下权限",
                            android.support.v4.media.session.PlatformInfo.isAtLeastU());
                    permissionDialog.callback = new PermissionUtil(6, this, permissions);
                    permissionDialog.build().show();
                }
                break;
            case R.id.ll_head:
                // five quick taps open the premium page
                long timeNow = SystemClock.uptimeMillis();
                // A gap over 2 s restarts the count at 1 and times the next tap from this one.
                // Taps at 0, 0.5, 1, 1.5 and 2 s open the page on the fifth tap.
                if (timeNow - lastClickTime > 2000 && lastClickTime != 0) {
                    lastClickTime = timeNow;
                    clickCount = 1;
                    return;
                }
                lastClickTime = timeNow;
                clickCount += 1;
                // Clearing both fields on the fifth tap makes the next tap begin a fresh run
                // instead of counting 6.
                if (clickCount == 5) {
                    clickCount = 0;
                    lastClickTime = 0;
                    AdNavigator.openNormalPageWithParam(this, "精品测算", "");
                }
                break;
            case R.id.tv_cesuan:
                // Analysis needs three things, checked in order: birth date, then real name, then
                // a gender that is set and is not 未知. Only the first missing one is reported.
                // Prefixing "" leaves the text unchanged.
                String birth = birthText.getText().toString();
                String realName = "" + realNameText.getText().toString();
                String gender = "" + genderText.getText().toString();
                if (TextUtils.isEmpty(birth)) {
                    ToastUtil.show("请先输入出生日期");
                    break;
                } else if (TextUtils.isEmpty(realName)) {
                    ToastUtil.show("请先输入真实姓名");
                    break;
                } else if (TextUtils.isEmpty(gender) || gender.equals("未知")) {
                    ToastUtil.show("请选择性别");
                    break;
                }
                UserMenuDialog userMenuDialog = new UserMenuDialog(this, CommonHelpers.concat(realName, "请选择解析模块"));
                // The dialog title and the selection callback both receive the real name.
                userMenuDialog.listener = new MyDetailSelectCallback(this, realName);
                userMenuDialog.build().show();
                break;
            case R.id.tv_PrivacyAgreement:
                // Opens the privacy agreement page in the in-app web view.
                AdNavigator.openWebUrl(this, "http://h5.example-app.example:8182/m/user/privacy-wnl.html", "");
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_MSG:
                // Only RESULT_LOGOUT from the SMS screen closes this activity; any other result
                // leaves it open.
                if (resultCode == RESULT_LOGOUT) {
                    finish();
                }
                break;
            // Request code 188 carries the media picker result. An empty selection does nothing.
            case 188:
                List<MediaItem> mMediaSelectedList = ActionDispatcher.getResultMedia(data);
                int priURLCount = mMediaSelectedList.size();
                if (priURLCount > 0) {
                    try {
                        uploadLength = 0;
                        pictureList.clear();
                        for (MediaItem item : mMediaSelectedList) {
                            File file;
                            // For each item the cropped file wins over the compressed one, and the
                            // compressed one over the original path; every chosen file is then
                            // compressed again with a limit of 300.
                            if (item.isCut()) {
                                file = new File(item.cutPath);
                            } else if (item.isCompressed()) {
                                file = new File(item.compressPath);
                            } else {
                                file = new File(item.path);
                            }
                            File fileNew = AppUtils.compressImage(this, file, 300);
                            pictureList.add(fileNew);
                        }
                        // An exception while building the list or starting the upload drops the
                        // whole selection without any message.
                        uploadPictures(pictureList);
                    } catch (Exception e) {
                    }
                }
                break;
        }
        // The superclass still receives every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 修改用户信息
     */
    public static void updateUserInfo(AcMyDetail detail, final String work, final String marry) {
        // ModifyUser with the gender (work) and the birth text (marry) as sex and birthday.
        detail.showLoadingDelayed("");
        // TaskHolder receives marry before work, the reverse of this method's parameter order,
        // with tag 4.
        WnlApi.getInstance().modifyUserInfo(detail.userId, work, marry, new TaskHolder(detail, marry, work, 4));
    }

    /**
     * Sends {serviceid: ModifyUser, dataList: [user]}, where user always has the id and has only
     * the fields that are non-empty. modifyUser(d, "学生", "") sends the id and work 学生 with no
     * marry key.
     */
    public static void modifyUser(AcMyDetail detail, final String work, final String marry) {
        detail.showLoadingDelayed("");
        // The response is parsed as BaseRespBean by ActionDispatcher tag 11, which passes it to
        // the wrapped callback carrying work, marry and tag 4.
        CallbackWrapper callback = new CallbackWrapper(detail, work, marry, 4);
        JSONObject request = new JSONObject();
        JSONObject user = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "ModifyUser");
            user.put("id", detail.userId);
            if (!TextUtils.isEmpty(work)) {
                user.put("work", work);
            }
            if (!TextUtils.isEmpty(marry)) {
                user.put("marry", marry);
            }
            dataList.put(0, user);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            // A JSON error is only printed, and the request goes out with whatever fields were
            // added before it.
            e.printStackTrace();
        }
        HttpClient.getInstance().enqueue(
                RequestBuilder.build(request, "https://api.example-app.example/app/reportsCatacory/ModifyUser.action?"),
                new CallbackWrapper(new ActionDispatcher(callback, BaseRespBean.class, 11, false)));
    }

    public final void uploadPictures(ArrayList<File> pictureList) {
        // The loading text is the upload prompt, then what UiHelper writes from uploadLength, 1
        // and "/", then the total count.
        pictureCount = pictureList.size();
        StringBuilder showString = new StringBuilder("图片上传");
        UiHelper.appendSumAndString(uploadLength, 1, "/", showString);
        showLoadingDelayed(showString.append(pictureCount).toString());
        final int pictureCount = pictureList.size();
        // Each call sends one file, the one at uploadLength, as "file1" with the user id as the
        // "id" URL parameter. HeadModifyCallback receives the whole list, and an index past the
        // end sends nothing.
        if (uploadLength < pictureCount) {
            TaggedDispatcher params = new TaggedDispatcher(12);
            final String id = "" + userId;
            ((ConcurrentHashMap) params.urlParams).put("id", id);
            File pictureUploadFile = pictureList.get(uploadLength);
            ((ConcurrentHashMap) params.fileParams).put("file1", pictureUploadFile);
            WnlApi.getInstance().uploadFiles(params, new HeadModifyCallback(this, pictureList));
        }
    }

    @Override
    public final void onTitleBarClick(TitleBar titleBar) {
        // Opens the invite-code dialog that the title bar text points to.
        AddCodeDialog addCodeDialog = new AddCodeDialog(this);
        addCodeDialog.build().show();
    }
}
