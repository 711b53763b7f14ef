/*
 * Screen fragment that holds a person's birth details and a question, and copies a generated
 * reading text to the clipboard before opening another app chosen by the share rows. The details
 * start from field defaults, are overridden by the fragment arguments in initView, and are
 * replaced as a whole by each BaziArgsEvent received over the event bus. Login events trigger a
 * user-info request, and its LoginCallback3 stores the returned login bean back on this fragment.
 * After new arguments arrive, and whenever the fragment becomes visible, the same PostedStep task
 * with code 20 is posted.
 */
package app.almanac3;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nlf.calendar.EightChar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.astrology.ui.ConsumeLongClickListener;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import app.api.WnlApi;
import app.base.LazyFragment;
import app.work.migration.ToastUtil;
import bazi.ShareTextBuilder;
import event.BaziArgsEvent;
import event.LoginHolder;
import settings.AppSettings;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FortuneFragment extends LazyFragment {

    public EditText titleInput;
    public EditText questionInput;
    public LinearLayout copyLayout;
    public LinearLayout dbLayout;
    public LinearLayout wxyLayout;
    public LinearLayout ybLayout;
    public LinearLayout tyLayout;
    public LinearLayout dsLayout;
    public LinearLayout kmLayout;
    public String year = "2017";
    public String month = "10";
    public String day = "18";
    public String hour = "12";
    public String minute = "18";
    public String name = "";
    public String gender = "男";
    /**
     * Read by copyResult when it builds the share text.
     */
    public EightChar lunarCalendar;
    public int danfu;
    /**
     * Filled in by LoginCallback3 after a successful user-info request; until then it may be null.
     */
    public RespLogin.LoginBean loginBean;

    /**
     * Shared WnlApi instance, taken once at construction and used for the user-info request.
     */
    public final WnlApi presenter4 = WnlApi.getInstance();
    public String longitude = "";
    public String latitude = "";

    @Override
    public final void initView() {
        titleInput = (EditText) findViewById2(R.id.etTitle);
        questionInput = (EditText) findViewById2(R.id.etQuest);
        copyLayout = (LinearLayout) findViewById2(R.id.llCopy);
        dbLayout = (LinearLayout) findViewById2(R.id.llDb);
        wxyLayout = (LinearLayout) findViewById2(R.id.llWxy);
        ybLayout = (LinearLayout) findViewById2(R.id.llYb);
        tyLayout = (LinearLayout) findViewById2(R.id.llTy);
        dsLayout = (LinearLayout) findViewById2(R.id.llDs);
        kmLayout = (LinearLayout) findViewById2(R.id.llKm);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getBoolean("isAll");
            // Each key falls back to the field's current value, so a missing argument keeps the
            // default rather than clearing it.
            year = bundle.getString("year", year);
            month = bundle.getString("month", month);
            day = bundle.getString("day", day);
            hour = bundle.getString("hour", hour);
            minute = bundle.getString("minute", minute);
            danfu = bundle.getInt("danfu", danfu);
            name = bundle.getString("name", name);
            gender = bundle.getString("gender", gender);
            longitude = bundle.getString("longitude", longitude);
            latitude = bundle.getString("latitude", latitude);
        }
        // The seven share rows map to indices 0 to 6 in the order copy, db, wxy, yb, ty, ds, km;
        // ShareAppClickListener decides what each index does.
        copyLayout.setOnClickListener(new ShareAppClickListener(this, 0));
        dbLayout.setOnClickListener(new ShareAppClickListener(this, 1));
        wxyLayout.setOnClickListener(new ShareAppClickListener(this, 2));
        ybLayout.setOnClickListener(new ShareAppClickListener(this, 3));
        tyLayout.setOnClickListener(new ShareAppClickListener(this, 4));
        dsLayout.setOnClickListener(new ShareAppClickListener(this, 5));
        kmLayout.setOnClickListener(new ShareAppClickListener(this, 6));
        titleInput.setOnLongClickListener(new ConsumeLongClickListener(1));
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder loginHolder) {
        // A user id of 0 means no one is logged in, so no request is sent; otherwise the id is
        // passed as both arguments of getUserInfo.
        int userId = AppSettings.instance.getUserId();
        if (userId != 0) {
            LoginCallback3 cb = new LoginCallback3(this);
            WnlApi api = this.presenter4;
            api.getUserInfo(userId, userId, cb);
        }
    }

    /**
     * type is passed unchanged to AppUtils.openApp after the copy. Non-members get a toast and the
     * membership page instead, and nothing is copied.
     */
    public final void copyResult(String type) {
        if (TimeAndVipUtil.isFreeActivation()) {
            String queryText = questionInput.getText().toString();
            String shareText = ShareTextBuilder.buildShareText(
                getContext(), name, gender, lunarCalendar, queryText);
            AppUtils.copyToClipboard(this.activity, shareText);
            ToastUtil.showToast("复制成功，去粘贴");
            AppUtils.openApp(getContext(), type);
        } else {
            ToastUtil.showToast("会员专享");
            AdNavigator.openNormalPage(this.activity, "我的会员");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent event) {
        year = event.year;
        month = event.month;
        day = event.day;
        hour = event.hour;
        minute = event.minute;
        name = event.name;
        // Unlike initView, every field is overwritten even with a null value; an absent or empty
        // danfu becomes 0, and a non-numeric one makes Integer.parseInt throw
        // NumberFormatException.
        danfu = event.danfu == null || event.danfu.isEmpty() ? 0 : Integer.parseInt(event.danfu);
        gender = event.gender;
        String longitude = event.longitude;
        this.longitude = longitude;
        String latitude = event.latitude;
        this.latitude = latitude;
        // Posts the same task as onVisibleChanged, this time after the fields above are updated.
        postRunnable(new androidx.appcompat.widget.PostedStep(20, this));
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // Nothing is posted when the fragment becomes hidden.
        if (isVisible) {
            postRunnable(new androidx.appcompat.widget.PostedStep(20, this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_ai;
    }
}
