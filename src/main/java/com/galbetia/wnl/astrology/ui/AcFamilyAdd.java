/*
 * Shows a form that either adds a relative to the family member passed under "family_info" or
 * edits that member, with the "add_type" extra choosing which. In the four add modes only the
 * title changes. In any other mode the form is filled from the member, the button text switches to
 * an edit label, and a delete button is shown unless the id is "601". Tapping the birthday field
 * cuts its text into year, month, day and hour and opens a date-time picker seeded with them,
 * flagged for lunar and leap text. A TaskHolder built in onCreate holds a FamilyModel, a
 * CompositeDisposable and this activity, and onDestroy tears these down.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.core.family.model.FamilyModel;
import com.galbetia.almanac.util.AdNavigator;

import app.base.BaseActivity;
import org.greenrobot.eventbus.EventBus;
import app.camera.CommonHelpers;
import app.dispatch3.MultiCallback;
import app.misc.TaskHolder;
import app.ui4.TimePickerDialog;
import kc.CompositeDisposable;
import event.StringHolder;

import java.util.Calendar;

public class AcFamilyAdd extends BaseActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public RadioGroup genderGroup;
    public TextView qinqiView;
    public EditText nameInput;
    public EditText callInput;
    public EditText birthdayInput;
    /**
     * Set to 1 when the parsed birthday text is lunar and 0 otherwise, then passed to the picker
     * as its calendar flag.
     */
    public int lunarFlag = 0;
    public FamilyBean familyBean;
    public String addType;
    public Button deleteButton;
    public Button addButton;
    /**
     * These are digit strings cut from the birthday text by onClick; for example "农历2000年1月1日12时"
     * gives "2000", "1", "1" and "12". Each is passed through Integer.parseInt before the picker
     * opens.
     */
    public String birthText;
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;
    public boolean isLunarPending;
    public TaskHolder presenter;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_add_family;
    }

    /**
     * Runs after a save. It posts a StringHolder carrying the member id on the default EventBus,
     * returns the same id as "family_info" with RESULT_OK, and then leaves. setResult comes before
     * onBackPressed so the caller receives the result.
     */
    public final void onFamilySaved() {
        EventBus bus = EventBus.getDefault();
        String familyId = this.familyBean.getId();
        StringHolder event = new StringHolder();
        event.name = familyId;
        bus.post(event);
        Intent intent = new Intent();
        intent.putExtra("family_info", this.familyBean.getId());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle fragment) {
        super.onCreate(fragment);
        Intent aCalendar = this.getIntent();
        this.addType = aCalendar.getStringExtra("add_type");
        // familyBean is dereferenced below in every mode, so the intent has to carry it.
        this.familyBean = aCalendar.getParcelableExtra("family_info");
        // The holder keeps the model, a disposable container and this activity as its extra;
        // onDestroy disposes the container and clears the extra.
        TaskHolder mButtons = new TaskHolder(16);
        mButtons.payload = new CompositeDisposable(0);
        mButtons.target = new FamilyModel();
        this.presenter = mButtons;
        mButtons.extra = this;
        ImageView mModel = this.findViewById(R.id.iv_avatar);
        this.qinqiView = this.findViewById(R.id.tvQinqi);
        this.nameInput = this.findViewById(R.id.et_name);
        this.callInput = this.findViewById(R.id.et_call);
        this.birthdayInput = this.findViewById(R.id.et_birthday);
        this.genderGroup = this.findViewById(R.id.rg_gender);
        this.deleteButton = this.findViewById(R.id.btn_delete);
        this.addButton = this.findViewById(R.id.btn_add);
        String mPresenter = this.familyBean.getName();
        // Any add_type other than these four values, including a missing one, falls through to
        // edit mode.
        if ("type_add_spouse".equals(this.addType)) {
            this.setTitle(String.format(this.getString(R.string.add_who_s_spouse), mPresenter));
        } else if ("type_add_parent".equals(this.addType)) {
            this.setTitle(String.format(this.getString(R.string.add_who_s_parent), mPresenter));
        } else if ("type_add_child".equals(this.addType)) {
            this.setTitle(String.format(this.getString(R.string.add_who_s_child), mPresenter));
        } else if ("type_add_brothers_and_sisters".equals(this.addType)) {
            this.setTitle(String.format(this.getString(R.string.add_who_s_brother_and_sister), mPresenter));
        } else {
            this.setTitle(R.string.family_information);
            this.nameInput.setText(this.familyBean.getName());
            this.callInput.setText(this.familyBean.getCall());
            this.birthdayInput.setText(this.familyBean.getBirthday());
            // Edit mode only: the member whose id is "601" gets no delete button.
            boolean endsWith = "601".equals(this.familyBean.getId());
            this.deleteButton.setVisibility(endsWith ? View.GONE : View.VISIBLE);
            this.deleteButton.setOnClickListener(new FamilyAddClickListener(this, 0));
            // Gender is applied only when the group has exactly two children. Gender "1" checks
            // the first button, and any other value, null included, checks the second.
            if (this.genderGroup.getChildCount() == 2) {
                RadioButton firstButton = (RadioButton) this.genderGroup.getChildAt(0);
                RadioButton secondButton = (RadioButton) this.genderGroup.getChildAt(1);
                if ("1".equals(this.familyBean.getGender())) {
                    firstButton.setChecked(true);
                    secondButton.setChecked(false);
                } else {
                    firstButton.setChecked(false);
                    secondButton.setChecked(true);
                }
            }

            // Disables long click on the birthday field; a normal click on it opens the picker in
            // onClick.
            this.birthdayInput.setLongClickable(false);
            this.addButton.setText("修改");
        }

        // These listeners are set in both modes. The birthday and relative-calculator views route
        // to this activity's onClick.
        this.birthdayInput.setOnClickListener(this);
        this.addButton.setOnClickListener(new FamilyAddClickListener(this, 1));
        this.qinqiView.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Disposes the holder's container unless it is null or already disposed, then drops the
        // holder's reference to this activity.
        TaskHolder holder = this.presenter;
        CompositeDisposable mActivity = (CompositeDisposable) holder.payload;
        if (!(mActivity == null || mActivity.disposed)) {
            CompositeDisposable mFab = (CompositeDisposable) holder.payload;
            mFab.dispose();
        }

        holder.extra = null;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId != R.id.et_birthday) {
            if (viewId == R.id.tvQinqi) {
                // Opens the relative-calculator web page through AdNavigator, with a fixed title.
                AdNavigator.openWebUrl(this, "https://h5.calendar.example/wnl/#/pagesOther/other/qinqi", "亲戚计算器");
            }
        } else {
            this.birthText = this.birthdayInput.getText().toString();
            if (!this.birthText.equals("")) {
                // Text that contains 农历 is lunar (flag 1); any other non-empty text is solar (flag
                // 0).
                if (this.birthText.contains("农历")) {
                    this.lunarFlag = 1;
                } else {
                    this.lunarFlag = 0;
                }
                // Split text like "...历2000年1月1日12时" into year, month, day and hour
                String text = this.birthText;
                // The year is the text between 历 and 年. If 历 is absent, indexOf returns -1, so the
                // cut starts at index 0.
                this.birthYear = text.substring(text.indexOf("历") + 1, this.birthText.indexOf("年"));
                // Leap text reads like "2000年4闰月5日", so the month ends at 闰月 instead of 月. The day
                // cut still works because the first 月 then comes after 闰.
                if (this.birthText.contains("闰")) {
                    String monthText = this.birthText;
                    this.birthMonth = monthText.substring(monthText.indexOf("年") + 1, this.birthText.indexOf("闰月"));
                } else {
                    String monthText = this.birthText;
                    this.birthMonth = monthText.substring(monthText.indexOf("年") + 1, this.birthText.indexOf("月"));
                }
                String dayText = this.birthText;
                this.birthDay = dayText.substring(dayText.indexOf("月") + 1, this.birthText.indexOf("日"));
                String hourText = this.birthText;
                this.birthHour = hourText.substring(hourText.indexOf("日") + 1, this.birthText.indexOf("时"));
            } else {
                // Empty text seeds the picker with the current date and hour as solar. MONTH gets
                // an offset of 1 because Calendar months start at 0, so April (3) becomes "4".
                this.lunarFlag = 0;
                Calendar calendar = Calendar.getInstance();
                this.birthYear = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, new StringBuilder(), "");
                this.birthMonth = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, new StringBuilder(), "");
                this.birthDay = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                this.birthHour = CommonHelpers.appendCalendarField(calendar, Calendar.HOUR_OF_DAY, new StringBuilder(), "");
            }

            // The two branches differ only in the picker's last argument, true for leap text.
            // Empty text never takes the leap branch.
            if (this.birthText.contains("闰")) {
                int year = Integer.parseInt(this.birthYear);
                int month = Integer.parseInt(this.birthMonth);
                int day = Integer.parseInt(this.birthDay);
                int hour = Integer.parseInt(this.birthHour);
                int flag = this.lunarFlag;
                TimePickerDialog picker = new TimePickerDialog(this, year, month, day, hour, flag, true);
                // The picker reports the chosen time back to this activity through a
                // MultiCallback.
                picker.listener = new MultiCallback(10, this);
                picker.build().show();
            } else {
                int year = Integer.parseInt(this.birthYear);
                int month = Integer.parseInt(this.birthMonth);
                int day = Integer.parseInt(this.birthDay);
                int hour = Integer.parseInt(this.birthHour);
                int flag = this.lunarFlag;
                TimePickerDialog picker = new TimePickerDialog(this, year, month, day, hour, flag, false);
                picker.listener = new MultiCallback(10, this);
                picker.build().show();
            }
        }

    }
}
