/*
 * Collects the inputs for name generation: a surname, an optional given name of at most two
 * characters, sex, birth date and time, and an element choice. Tapping the time row opens a
 * TimePickerDialog. The first time it is seeded from the current date; later it is seeded from the
 * stored birth fields, switching to lunar when timeTypeIndex is nonzero. The query button requires
 * a birth year, sets danfuFlag from the name length, and passes the birth fields, name, sex and
 * flag to AcZY_Wuxing in a Bundle. selectWuxingSpinner matches the string returned by h0_2.I for
 * the birth fields against six cases and moves the spinner to the matching option.
 */
package com.galbetia.wnl.ui.zysm.nameTx;

import app.almanac.ClickDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.transition.h0_2;

import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.AcZY_Wuxing;
import com.galbetia.wnl.astrology.ui.GenderRadioListener;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.wnl.astrology.ui.MultiCallback2;
import com.galbetia.wnl.astrology.ui.InputWatcher;
import com.galbetia.almanac.util.ShareTask;

import app.work.migration.ToastUtil;

import app.almanac3.NameEditorActionListener;

import naming.NameInputFilter;
import naming.SpinnerSelectionListener;

import java.util.Calendar;

import app.ui4.TimePickerDialog;

import app.base.BaseActivity;

public class AcMakeName extends BaseActivity implements View.OnClickListener {

    public Button submitButton;
    public RadioGroup sexGroup;
    public EditText nameEdit;
    public String nameText = "";
    public EditText surnameEdit;
    public String surnameText= "";
    public String wuxingCode= "0";
    public String pendingName= "";
    public TextView timeText;
    public String sex = "男";
    public boolean hasChecked;
    public String typeCode ="1";
    /**
     * 0 opens a fresh picker with this index. Any nonzero value makes a reopened picker switch to
     * lunar before it is shown.
     */
    public int timeTypeIndex = 0;
    /** Set by the time picker: the lunar birth month is a leap month. */
    public boolean leapMonth;
    public RadioButton danRadio;
    public String birthYear; //出生年
    public String birthMonth; //出生月
    public String birthDay; //出生日
    public String birthHour; //出生时
    /**
     * Defaults to "30" and is sent as "sminute" both to the picker-derived lookup and to the next
     * screen.
     */
    public String minute = "30"; //出生分钟
    /**
     * "0" for a one-character name and "1" for a longer one. It keeps its last value when the name
     * is empty.
     */
    public String danfuFlag = "0";
    /**
     * The order must match the indices used in selectWuxingSpinner, where 0 is the first entry and
     * 5 is the last.
     */
    public final String[] wuxingOptions = { "不缺", "喜用金", "喜用木", "喜用水", "喜用火", "喜用土"};
    public Spinner wuxingSpinner;

    public static final int ZERO  = 0;

    public final NameInputFilter nameFilter = new NameInputFilter(ZERO, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("起名大师");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        LinearLayout locationA = findViewById(R.id.timell);
        locationA.setOnClickListener(this);
        timeText = findViewById(R.id.tv_time);

        nameEdit = findViewById(R.id.et_name);
        surnameEdit = findViewById(R.id.et_sname);
        danRadio = findViewById(R.id.radioButton_dan);
        sexGroup = findViewById(R.id.radioGroup_sex);
        submitButton = findViewById(R.id.mcircle);
        wuxingSpinner = findViewById(R.id.sp_five);
        Button cha = findViewById(R.id.btn_cha);
        cha.setOnClickListener(this);
        // The same item layout is used for both the closed spinner and its drop-down rows.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<>(this,R.layout.simple_spinner_item);
        adapter.addAll(wuxingOptions); // 正确添加所有元素
        adapter.setDropDownViewResource(R.layout.simple_spinner_item); // 确保下拉视图样式
        // 设置适配器
        wuxingSpinner.setAdapter(adapter);
        wuxingSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(ZERO,this));

        // nameFilter runs before LengthFilter, and LengthFilter caps the given name at 2
        // characters.
        nameEdit.setFilters(new InputFilter[]{nameFilter, new InputFilter.LengthFilter(2)});
        //文本变化监听器
         nameEdit.addTextChangedListener(new InputWatcher(5,this));
        sexGroup.setOnCheckedChangeListener(new GenderRadioListener(1,this));
        nameEdit.setOnEditorActionListener(new NameEditorActionListener(1));
        submitButton.setOnClickListener(new ClickDispatcher(28,this));
    }

    public static void selectWuxingSpinner(AcMakeName activity){
        String yongshen  = h0_2.I(activity.birthYear, activity.birthMonth, activity.birthDay, activity.birthHour, activity.minute);
        // An empty result selects index 0. A result that matches none of the six cases has no
        // default branch, so the current selection stays unchanged.
        switch (yongshen) {
            case "":
                activity.wuxingSpinner.setSelection(0);
                break;
            case "金":
                activity.wuxingSpinner.setSelection(1);
                break;
            case "木":
                activity.wuxingSpinner.setSelection(2);
                break;
            case "水":
                activity.wuxingSpinner.setSelection(3);

                break;
            case "火":
                activity.wuxingSpinner.setSelection(4);
                break;
            case "土":
                activity.wuxingSpinner.setSelection(5);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_makename;
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.share:
                new ShareTask(AcMakeName.this, "选好日子就上吉日通，吉日通有智慧更懂你！点击下载：http://www.almanac.example/wnl.html").execute("");
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.timell) {
            // Calendar.MONTH is zero-based, hence the +1; for March, 2 + 1 gives 3. This
            // first-time path uses MultiCallback2 with code 13, while the reopen path uses
            // MultiActionHandler with code 12.
            if (birthYear == null || birthYear.equals("")) {
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                int month = now.get(Calendar.MONTH) + 1;
                int day = now.get(Calendar.DATE);
                int hour = now.get(Calendar.HOUR_OF_DAY);
                TimePickerDialog builder =
                        new TimePickerDialog(AcMakeName.this, year, month, day, hour, timeTypeIndex);
                builder.listener = new MultiCallback2(13, this);
                builder.create().show();
            } else {
                // Reopens at the stored (solar) values; a lunar birth is turned back to lunar by the
                // picker's own 农历 switch, leap month included. Integer.parseInt throws if any
                // stored field is not a plain integer.
                TimePickerDialog builder = new TimePickerDialog(AcMakeName.this, Integer.parseInt(birthYear),
                        Integer.parseInt(birthMonth), Integer.parseInt(birthDay), Integer.parseInt(birthHour), 0);
                builder.listener = new MultiActionHandler(12, this);
                // The lunar switch is pressed before create(), so the dialog opens already in
                // lunar mode.
                if (timeTypeIndex != 0) builder.onClick(builder.lunarButton);
                builder.create().show();
            }
        } else if (id == R.id.btn_cha) {
            // TextUtils.isEmpty covers both null and "", so no query is sent until a birth date
            // has been chosen.
            if (TextUtils.isEmpty(birthYear)) {
                ToastUtil.show("请输入出生日期");
                return;
            }
            // The check reads the nameText field rather than the EditText. Because the input
            // filter caps the name at 2 characters, "1" means exactly two characters here.
            if (!TextUtils.isEmpty(nameText)) {
                if (nameText.length() == 1) {
                    danfuFlag = "0";
                } else {
                    danfuFlag = "1";
                }

            }
            Intent intent = new Intent();
            //把数据存入Intent
            Bundle bundle = new Bundle();
            // These keys match the ones AcGoodName reads from its intent: syear, smonth, sday,
            // shour, sminute and mSex.
            bundle.putString("syear", birthYear);
            bundle.putString("sday", birthDay);
            bundle.putString("smonth", birthMonth);
            bundle.putString("shour", birthHour);
            bundle.putString("sminute", minute);
            bundle.putString("mName", nameText);
            bundle.putString("mSex", sex);
            bundle.putString("danfu", danfuFlag);
            intent.putExtras(bundle);
            intent.setClass(AcMakeName.this, AcZY_Wuxing.class);
            startActivity(intent);
        }
    }
}
