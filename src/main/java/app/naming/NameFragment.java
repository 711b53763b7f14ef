/*
 * Drives a name form: surname and given-name fields, sex radios, a birth-time row that opens
 * TimePickerDialog, and an advert banner. initView finds the views, pre-fills them from smRecord
 * when it holds a birthday, then posts NameFormTask mode 1 to attach the input filters and
 * listeners. onActivityCreated posts mode 0 to load adverts; pull-to-refresh sends the same
 * request and posts mode 2 to stop the indicator. NameAdListener writes adResponse and adList back
 * here and fills the banner. The birth fields are kept as strings and parsed only when the picker
 * is reopened.
 */
package app.naming;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jolky.magicasakurax.widgets.TintRadioButton;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.galbetia.wnl.astrology.ui.MultiCallback;
import com.galbetia.almanac.util.AppUtils;

import app.api.WnlApi;
import app.base.BaseFragment;
import app.ui4.TimePickerDialog;
import naming.NameInputFilter;
import app.ui2.TextFormatter;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("NewApi")
public class NameFragment extends BaseFragment
    implements SwipeRefreshLayout.OnRefreshListener
{
    public ArrayList adList;
    public RespAd adResponse;
    public BannerViewPager bannerPager;
    public TintRadioButton boyRadio;
    public Button circleButton;
    public TintRadioButton girlRadio;
    public boolean loaded;
    public EditText nameEdit;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Read by initView only; when it is set before initView runs and has a birthday, it pre-fills
     * name, sex and birth time.
     */
    public com.galbetia.wnl.model.resp.RespSmRecode.SmRecode smRecord;
    public EditText surnameEdit;
    public TextView timeView;
    public TextView titleView;
    /**
     * Birth parts as strings from splitDateTime; onClick reopens the picker at these values only
     * when year is non-empty.
     */
    public String year;
    public String month;
    public String day;
    public String hour;
    public String fullName;
    public String sex;
    /**
     * Passed as the style of a fresh picker; when non-zero, onClick also taps the reopened
     * picker's lunarButton.
     */
    public int pickerStyle;
    public String age;
    public String calendarType;
    public final NameInputFilter textFilter;

    public NameFragment()
    {
        fullName = "";
        sex = "";
        pickerStyle = 0;
        age = "30";
        calendarType = "1";
        // One filter instance, shared by both name fields in NameFormTask mode 1.
        textFilter = new NameInputFilter(1, this);
    }

    @Override
    public final void onRefresh()
    {
        // A refresh resends the advert request, then posts NameFormTask mode 2 one second later to
        // clear the indicator, independent of when the reply comes back.
        WnlApi.getInstance().getAdvertList("jieming_emui", new NameAdListener(this));
        (new Handler()).postDelayed(new NameFormTask(this, 2), 1000L);
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // The advert load is posted with delayMillis instead of being sent at once.
        TextFormatter.postDelayed(this, new NameFormTask(this, 0), delayMillis);
    }

    @Override
    public final void onClick(View view)
    {
        // Only the birth-time row leads anywhere; clicks from any other view are ignored.
        if (view.getId() == R.id.timell)
        {
            // Once year is set, month, day and hour must be numeric strings as well, or parseInt
            // throws. It reopens at the stored (solar) values; a lunar birth is turned back to
            // lunar by the picker's own 农历 switch, leap month included.
            if (year != null && !year.equals(""))
            {
                // The stored strings are passed directly as year, month, day and hour, and the
                // last argument is always 0 on this path.
                TimePickerDialog timepickerdialog = new TimePickerDialog(getActivity(), Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day), Integer.parseInt(hour), 0);
                // The reopened dialog reports through MultiCallback and the fresh one through
                // DispatchCallback, both with code 18 and this fragment.
                timepickerdialog.listener = new MultiCallback(18, this);
                if (pickerStyle != 0) timepickerdialog.onClick(timepickerdialog.lunarButton);
                timepickerdialog.create().show();
                return;
            }
            Calendar calendar = Calendar.getInstance();
            // Calendar fields 1, 2, 5 and 11 are YEAR, MONTH, DAY_OF_MONTH and HOUR_OF_DAY.
            int i = calendar.get(1);
            int j = calendar.get(2);
            int k = calendar.get(5);
            int l = calendar.get(11);
            // Calendar months count from 0, so 1 is added: in March j is 2 and the picker gets 3.
            TimePickerDialog dialog = new TimePickerDialog(getActivity(), i, j + 1, k, l, pickerStyle);
            dialog.listener = new DispatchCallback(18, this);
            dialog.create().show();
        }
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.fra_jieming;
    }

    @Override
    public final void initView()
    {
        // Pull-to-refresh calls onRefresh on this fragment.
        refreshLayout = (SwipeRefreshLayout)findViewById2(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.theme_color_primary, R.color.theme2, R.color.theme4, R.color.theme3);
        bannerPager = (BannerViewPager)findViewById2(R.id.bvpBanner);
        ((LinearLayout)findViewById2(R.id.timell)).setOnClickListener(this);
        titleView = (TextView)findViewById2(R.id.tv_title);
        timeView = (TextView)findViewById2(R.id.tv_time);
        nameEdit = (EditText)findViewById2(R.id.et_name);
        surnameEdit = (EditText)findViewById2(R.id.et_surname);
        circleButton = (Button)findViewById2(R.id.mcircle);
        boyRadio = (TintRadioButton)findViewById2(R.id.radioButton_boy);
        girlRadio = (TintRadioButton)findViewById2(R.id.radioButton_gril);
        // Without a record, or with an empty birthday, the birth fields stay unset, the inputs
        // stay empty and age stays "30".
        if (smRecord != null)
        {
            String birthday = smRecord.getBirthday();
            if (!TextUtils.isEmpty(birthday))
            {
                // year, month, day, hour and an optional fifth part
                String parts[] = AppUtils.splitDateTime(birthday);
                // Five or more parts also take age from the fifth; exactly four set age to "0";
                // fewer than four set nothing, including the name, sex and time views.
                if (parts.length > 4)
                {
                    year = parts[0];
                    month = parts[1];
                    day = parts[2];
                    hour = parts[3];
                    age = parts[4];
                    fullName = smRecord.getName();
                    sex = smRecord.getSex();
                    // With getIsf() equal to "0" the first character goes to the surname field, so
                    // "ABC" gives "A" and "BC"; otherwise the split is after two characters, so
                    // "ABCD" gives "AB" and "CD". Names too short for their split leave both
                    // fields empty.
                    if (smRecord.getIsf().equals("0"))
                    {
                        if (!TextUtils.isEmpty(fullName) && fullName.length() > 1)
                        {
                            surnameEdit.setText(fullName.substring(0, 1));
                            nameEdit.setText(fullName.substring(1));
                        }
                    } else
                    if (!TextUtils.isEmpty(fullName) && fullName.length() > 2)
                    {
                        surnameEdit.setText(fullName.substring(0, 2));
                        nameEdit.setText(fullName.substring(2));
                    }
                    // sex is compared with one fixed character: a match checks the boy radio, and
                    // any other value, empty included, checks the girl radio.
                    if (sex.equals("\u7537"))
                    {
                        boyRadio.setChecked(true);
                    } else
                    {
                        girlRadio.setChecked(true);
                    }
                    // The raw birthday string is shown as it came, not rebuilt from the parts.
                    timeView.setText((new StringBuilder()).append("").append(birthday).toString());
                } else
                if (parts.length > 3)
                {
                    year = parts[0];
                    month = parts[1];
                    day = parts[2];
                    hour = parts[3];
                    // With no fifth part, age is recorded as "0" instead of the default "30".
                    age = "0";
                    fullName = smRecord.getName();
                    sex = smRecord.getSex();
                    if (smRecord.getIsf().equals("0"))
                    {
                        if (!TextUtils.isEmpty(fullName) && fullName.length() > 1)
                        {
                            surnameEdit.setText(fullName.substring(0, 1));
                            nameEdit.setText(fullName.substring(1));
                        }
                    } else
                    if (!TextUtils.isEmpty(fullName) && fullName.length() > 2)
                    {
                        surnameEdit.setText(fullName.substring(0, 2));
                        nameEdit.setText(fullName.substring(2));
                    }
                    if (sex.equals("\u7537"))
                    {
                        boyRadio.setChecked(true);
                    } else
                    {
                        girlRadio.setChecked(true);
                    }
                    timeView.setText((new StringBuilder()).append("").append(birthday).toString());
                }
            }
        }
        // Input wiring is deferred to NameFormTask mode 1, which uses the views assigned above.
        TextFormatter.postDelayed(this, new NameFormTask(this, 1), delayMillis);
    }
}
