/*
 * Runs a bottom-anchored dialog that lists saved reading records and shows a card with the
 * signed-in user's own birth chart. The constructor wires the list, three buttons, pull-to-refresh
 * and the search clear action, then calls loadMyInfo. loadMyInfo asks WnlApi for the user's
 * records and reads name, gender and birthday from AppSettings. A stored birthday goes through
 * parseBirthday, which sets solarDate and the birth strings, and then through bindMyInfo, which
 * renders the four pillars, year na yin, day stem and favoured element. These steps share state
 * through the fields, so parseBirthday must run before bindMyInfo.
 */
package app.ui4;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.transition.h0_2;

import app.api.WnlApi;
import app.base.BaseDialog;
import app.dispatch.DispatchCallback;
import app.almanac.ClickHandler;
import compat.ColorCompat;
import app.ui2.Dispatcher;
import app.ui2.TextFormatter;
import app.core.PrefsTaskHandler;
import settings.AppSettings;

import com.jolky.magicasakurax.widgets.TintButton;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.ClearEditText;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import net.csdn.roundview.RoundLinearLayout;
import android.view.Gravity;

@SuppressLint({"SetTextI18n"})
public final class BaziDialog extends BaseDialog implements View.OnClickListener {
    public final WrapRecyclerView recyclerView;
    public final TintButton addButton;
    public final SwipeRefreshLayout refreshLayout;
    public final ClearEditText searchEdit;
    public final TintButton searchButton;
    public final TintButton myButton;
    public final LinearLayout noDataLayout;
    public final LinearLayout myLayout;
    public final TextView myNameText;
    public final ImageView myGenderImage;
    public final TextView myZodiacText;
    public final TextView myBirthdayText;
    public final TextView yearGanText;
    public final TextView yearZhiText;
    public final TextView monthGanText;
    public final TextView monthZhiText;
    public final TextView dayGanText;
    public final TextView dayZhiText;
    public final TextView timeGanText;
    public final TextView timeZhiText;
    public final TextView nayinText;
    public final TextView mingGeText;
    public final TextView xiyongText;
    // List adapter built in the constructor around this dialog and its activity.
    public final BaziNameAdapter adapter;
    // Maps an element string to a color resource id. bindMyInfo colours a text only when a lookup
    // here returns non-null.
    public final HashMap elementColors;
    // Copied from AppSettings in loadMyInfo. Zero means no signed-in user, and then no records are
    // requested.
    public int userId;
    public ArrayList smRecordList;
    public RespSmRecode smRecordResponse;
    public SmRecordListener dialogHelper;
    public RespSmRecode.SmRecode mySmRecord;
    // Defaults used until parseBirthday copies the parsed date into these strings. bindMyInfo
    // reads them to format the birthday and to build its details array.
    public String birthYear = "2017";
    public String birthMonth = "10";
    public String birthDay = "18";
    public String birthHour = "12";
    public String birthMinute = "18";
    public String myName = "";
    public String myGender = "";
    // parseBirthday replaces this once a birthday is parsed. bindMyInfo derives age and the eight
    // characters from it.
    public Solar solarDate = new Solar();

    public BaziDialog(FragmentActivity activity) {
        super(activity);
        setLayout(R.layout.dialog_baziuser);
        setAnimation(R.style.IOSAnimStyle);
        setGravity(Gravity.BOTTOM);
        setWidth(AppUtils.getScreenWidth(activity));

        this.recyclerView = (WrapRecyclerView) this.findView(R.id.rvBazi);
        this.addButton = (TintButton) this.findView(R.id.addBazi);
        this.refreshLayout = (SwipeRefreshLayout) this.findView(R.id.swipe_container);
        this.searchEdit = (ClearEditText) this.findView(R.id.etSearch);
        this.searchButton = (TintButton) this.findView(R.id.btnSearch);
        this.myButton = (TintButton) this.findView(R.id.btnMy);
        this.noDataLayout = (LinearLayout) this.findView(R.id.llNoData);
        this.myLayout = (LinearLayout) this.findView(R.id.llMy);
        RelativeLayout itemLayout = (RelativeLayout) this.findView(R.id.rlItem);
        this.myNameText = (TextView) this.findView(R.id.tvMyName);
        this.myGenderImage = (ImageView) this.findView(R.id.imgMySex);
        this.myZodiacText = (TextView) this.findView(R.id.tvMySui);
        this.myBirthdayText = (TextView) this.findView(R.id.tvMyBirthday);
        LinearLayout ganZhiLayout = (LinearLayout) this.findView(R.id.llMyGanZhi);
        this.yearGanText = (TextView) this.findView(R.id.tvMyYearGan);
        this.yearZhiText = (TextView) this.findView(R.id.tvMyYearZhi);
        this.monthGanText = (TextView) this.findView(R.id.tvMyMonthGan);
        this.monthZhiText = (TextView) this.findView(R.id.tvMyMonthZhi);
        this.dayGanText = (TextView) this.findView(R.id.tvMyDayGan);
        this.dayZhiText = (TextView) this.findView(R.id.tvMyDayZhi);
        this.timeGanText = (TextView) this.findView(R.id.tvMyTimeGan);
        this.timeZhiText = (TextView) this.findView(R.id.tvMyTimeZhi);
        RoundLinearLayout myItemLayout = (RoundLinearLayout) this.findView(R.id.llMyItem2);
        this.nayinText = (TextView) this.findView(R.id.tvMyNianNayin);
        this.mingGeText = (TextView) this.findView(R.id.tvMyMingge);
        this.xiyongText = (TextView) this.findView(R.id.tvMyXiyong);

        // The height is 6/7 of the screen height in integer pixels. The multiplication comes
        // first, so 2100 px gives 12600 / 7 = 1800 px.
        int screenHeight = AppUtils.getDisplayMetrics(this.activity).heightPixels;
        this.setHeight((screenHeight * 6) / 7);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new BaziNameAdapter(this, this.activity);
        this.recyclerView.setAdapter(adapter);
        // One listener class serves the add, search and my buttons, told apart by tags 0, 1 and 2.
        this.addButton.setOnClickListener(new ToolClickListener2(this, 0));
        // Pull-to-refresh is delegated to a TaskRunner bound to this dialog with tag 12.
        this.refreshLayout.setOnRefreshListener(new com.galbetia.wnl.astrology.ui.TaskRunner(this, 12));
        this.refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
        this.searchButton.setOnClickListener(new ToolClickListener2(this, 1));
        this.myButton.setOnClickListener(new ToolClickListener2(this, 2));
        // Clearing the search field calls onReset on a Dispatcher bound to this dialog with tag
        // 12.
        this.searchEdit.clearListener = new Dispatcher(12, this)::onReset;
        this.elementColors = new HashMap();
        this.elementColors.put("", R.color.jin);
        this.elementColors.put("", R.color.mu);
        this.elementColors.put("", R.color.shui);
        this.elementColors.put("", R.color.huo);
        this.elementColors.put("", R.color.tu);
        // Runs last, after every view loadMyInfo touches has been looked up.
        this.loadMyInfo();
    }

    @Override
    public final void onClick(View v) {
        v.getId();
    }

    // Fills the user's card. It requests the saved records, then reads name, gender and birthday
    // from AppSettings. A non-empty birthday is parsed and bound. An empty birthday leaves a
    // prompt and a click handler on the card instead.
    public final void loadMyInfo() {
        AppSettings prefs = AppSettings.instance;
        this.userId = prefs.getUserId();
        if (this.userId != 0) {
            WnlApi api = WnlApi.getInstance();
            DispatchCallback callback = new DispatchCallback(15, this);
            api.getClass();
            // The records reply goes to the DispatchCallback tagged 15 rather than being returned
            // here.
            WnlApi.getSmRecords(this.userId, callback);

            if (this.userId != 0) {
                // Any exception from parsing or binding is swallowed, for example
                // NumberFormatException from a non-numeric date part. The card is then left as far
                // as binding got.
                try {
                    String birthday = prefs.getBirthday();
                    this.myName = prefs.getUserName();
                    this.myGender = prefs.getUserSex();
                    if (!TextUtils.isEmpty(birthday)) {
                        this.parseBirthday(birthday);
                        this.bindMyInfo();
                    } else {
                        // Without a birthday the name slot shows a prompt, and tapping the card
                        // goes to DetailClickListener with tag 0.
                        this.myNameText.setText("请完善个人出生日期");
                        this.myLayout.setOnClickListener(new DetailClickListener(this, 0));
                    }
                } catch (Exception e) {
                    e.toString();
                }
            } else {
                this.myNameText.setText("请完善个人出生日期");
                this.myLayout.setOnClickListener(new DetailClickListener(this, 1));
            }
        } else {
            this.refreshLayout.setRefreshing(false); // signed out: no records are asked for, so no answer ends a pull
        }
    }

    // Turns a stored birthday string into solarDate and the birth strings. AppUtils first
    // normalises the text into dash-separated numbers, and the number of parts sets the precision.
    // Five or more parts give year, month, day, hour and minute. Four parts give the hour with
    // minute 0. Three parts give midnight. With fewer parts solarDate is left as it was.
    public final void parseBirthday(String birthday) {
        String[] parts;

        if (birthday.contains("") && birthday.contains("") && birthday.contains("")) {
            if (birthday.contains("")) {
                parts = AppUtils.parseSolarDate(birthday).split("-");
                if (parts.length > 4) {
                    this.solarDate = new Solar(
                            Integer.parseInt(parts[0]),
                            Integer.parseInt(parts[1]),
                            Integer.parseInt(parts[2]),
                            Integer.parseInt(parts[3]),
                            Integer.parseInt(parts[4]),
                            0
                    );
                } else if (parts.length > 3) {
                    this.solarDate = new Solar(
                            Integer.parseInt(parts[0]),
                            Integer.parseInt(parts[1]),
                            Integer.parseInt(parts[2]),
                            Integer.parseInt(parts[3]),
                            0,
                            0
                    );
                } else if (parts.length > 2) {
                    this.solarDate = new Solar(
                            Integer.parseInt(parts[0]),
                            Integer.parseInt(parts[1]),
                            Integer.parseInt(parts[2]),
                            0,
                            0,
                            0
                    );
                }
            } else if (birthday.contains("")) {
                // A leap lunar month is passed to Lunar as a negative month, so a leap fourth
                // month becomes -4. This follows the lunar-java convention.
                boolean isLeapMonth = birthday.contains("");
                parts = AppUtils.parseLunarDate(birthday).split("-");
                if (parts.length > 4) {
                    Lunar lunarCal;
                    if (isLeapMonth) {
                        lunarCal = new Lunar(
                                Integer.parseInt(parts[0]),
                                -Integer.parseInt(parts[1]),
                                Integer.parseInt(parts[2]),
                                Integer.parseInt(parts[3]),
                                Integer.parseInt(parts[4]),
                                0
                        );
                    } else {
                        lunarCal = new Lunar(
                                Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]),
                                Integer.parseInt(parts[2]),
                                Integer.parseInt(parts[3]),
                                Integer.parseInt(parts[4]),
                                0
                        );
                    }
                    // Converting to a Solar means the rest of the dialog only deals with Gregorian
                    // dates, whichever calendar the birthday was stored in.
                    this.solarDate = lunarCal.getSolar();
                } else if (parts.length > 3) {
                    Lunar lunarCal;
                    if (isLeapMonth) {
                        lunarCal = new Lunar(
                                Integer.parseInt(parts[0]),
                                -Integer.parseInt(parts[1]),
                                Integer.parseInt(parts[2]),
                                Integer.parseInt(parts[3]),
                                0,
                                0
                        );
                    } else {
                        lunarCal = new Lunar(
                                Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]),
                                Integer.parseInt(parts[2]),
                                Integer.parseInt(parts[3]),
                                0,
                                0
                        );
                    }
                    this.solarDate = lunarCal.getSolar();
                } else if (parts.length > 2) {
                    Lunar lunarCal;
                    if (isLeapMonth) {
                        lunarCal = new Lunar(
                                Integer.parseInt(parts[0]),
                                -Integer.parseInt(parts[1]),
                                Integer.parseInt(parts[2]),
                                0,
                                0,
                                0
                        );
                    } else {
                        lunarCal = new Lunar(
                                Integer.parseInt(parts[0]),
                                Integer.parseInt(parts[1]),
                                Integer.parseInt(parts[2]),
                                0,
                                0,
                                0
                        );
                    }
                    this.solarDate = lunarCal.getSolar();
                }
            }

            // These lines run after either calendar branch, and also when no part count matched.
            // The birth strings therefore always mirror solarDate at this point.
            this.birthYear = String.valueOf(this.solarDate.getYear());
            this.birthMonth = String.valueOf(this.solarDate.getMonth());
            this.birthDay = String.valueOf(this.solarDate.getDay());
            this.birthHour = String.valueOf(this.solarDate.getHour());
            this.birthMinute = String.valueOf(this.solarDate.getMinute());
        }
    }

    // Sets a pillar's stem and branch texts and their colours only when both strings are
    // non-empty. Otherwise both views keep their earlier text, so a stem is never shown without
    // its branch.
    public final void setGanZhiColors(TextView ganText, TextView zhiText, String gan, String zhi) {
        if (!TextUtils.isEmpty(gan) && !TextUtils.isEmpty(zhi)) {
            ganText.setText(gan);
            zhiText.setText(zhi);
            ganText.setTextColor(h0_2.y(TextFormatter.getActivity(this), gan));
            zhiText.setTextColor(h0_2.o(TextFormatter.getActivity(this), zhi));
        }
    }

    // Renders the card from the birth strings, solarDate, myName and myGender. It expects
    // parseBirthday to have run first, so that the strings and solarDate describe the same moment.
    public final void bindMyInfo() {
        String[] details = h0_2.J(this.birthYear, this.birthMonth, this.birthDay, this.birthHour, this.birthMinute);
        this.myLayout.setVisibility(View.VISIBLE);
        this.myNameText.setText(this.myName);
        String formattedDate = TextFormatter.appendAll(new StringBuilder()
                .append(this.birthYear).append("")
                .append(this.birthMonth).append("")
                .append(this.birthDay).append("")
                .append(this.birthHour).append(""), this.birthMinute, "");
        this.myBirthdayText.setText("" + formattedDate);

        // myGender is compared with one fixed string. Any other value, including an empty one,
        // gets the other icon.
        int genderIcon = "".equals(this.myGender) ? R.drawable.mg_sexman : R.drawable.mg_sexwomen;
        this.myGenderImage.setBackgroundResource(genderIcon);

        // Both ages are computed from solarDate's year-month-day against today. When the real age
        // is 0 the text is cleared instead of showing both ages.
        int age = AppUtils.getRealAge(this.solarDate.toYmd(), AppUtils.getToday());
        int zodiacIndex = AppUtils.getNominalAge(this.solarDate.toYmd(), AppUtils.getToday());
        this.myZodiacText.setText(age != 0 ? zodiacIndex + "" + age + "" : "");

        // The first entry of the details array is shown as the favoured element.
        String xiyongElement = details[0];
        this.xiyongText.setText(xiyongElement);
        // Without a mapping for the element, the text keeps its layout colour.
        if (this.elementColors.get(xiyongElement) != null) {
            this.xiyongText.setTextColor(ColorCompat.getColor(this.activity, (Integer) this.elementColors.get(xiyongElement)));
        }

        // The eight characters come from solarDate including its time. A birthday stored without a
        // time is charted at 00:00.
        EightChar eightChar = this.solarDate.getLunar().getEightChar();
        this.nayinText.setText(this.solarDate.getYear() + "" + eightChar.getYearNaYin() + "");
        String dayGan = eightChar.getDayGan();
        String dayElement = h0_2.E(dayGan);
        this.mingGeText.setText(dayGan.concat(dayElement));
        if (this.elementColors.get(dayElement) != null) {
            this.mingGeText.setTextColor(ColorCompat.getColor(this.activity, (Integer) this.elementColors.get(dayElement)));
        }

        this.setGanZhiColors(this.yearGanText, this.yearZhiText, eightChar.getYearGan(), eightChar.getYearZhi());
        this.setGanZhiColors(this.monthGanText, this.monthZhiText, eightChar.getMonthGan(), eightChar.getMonthZhi());
        this.setGanZhiColors(this.dayGanText, this.dayZhiText, eightChar.getDayGan(), eightChar.getDayZhi());
        this.setGanZhiColors(this.timeGanText, this.timeZhiText, eightChar.getTimeGan(), eightChar.getTimeZhi());
        // The card's click handler carries the formatted birthday string built above.
        this.myLayout.setOnClickListener(new ClickHandler(23, this, formattedDate));
    }
}
