/*
 * Shows, for a chosen date, the directions of five gods derived from that day's heavenly stem,
 * with a remark that changes as the user taps each god's icon. The selected date is kept in date
 * as a dash-separated string; it starts as today and is replaced by each TextHolder event. When
 * the page becomes visible or an event arrives, the hour and minute are refreshed and showDate
 * redraws every view. initView must run before showDate, because showDate writes into the views
 * that initView looks up. Taps go to DirectionClickListener instances, which read dayGan and
 * remarkText back from this fragment.
 */
package app.almanac;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import app.compat2.CompatUtils;
import app.base.LazyFragment;
import event.TextHolder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.LinkedHashMap;

public class DirectionFragment extends LazyFragment {
    public TextView pointTitleText, caiText, xiText, fuText, yangText, yinText;
    public ImageView imgLuoPan, img1, img2, img3, img4, img5;
    public TextView remarkText;
    public TintTextView moreLuoPan;
    public LinearLayout pointLayout;
    /**
     * Day stem from the last successful showDate. It is null until then, and the click listeners
     * pass it to the compass screen.
     */
    public String dayGan;
    public int hour;
    public int minute;
    public String date;
    /**
     * Direction labels keyed by the god names read in showDate. Each redraw replaces it with
     * CompatUtils.lookupTable for the current stem.
     */
    public LinkedHashMap type;

    public DirectionFragment() {
        this.date = AppUtil.getTodayDate();
        this.type = new LinkedHashMap();
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            this.hour = AppUtil.getCurrentHour();
            this.minute = AppUtil.getCurrentMinute();
            this.showDate(this.date);
        }
    }

    public final void showDate(String d) {
        try {
            if (TextUtils.isEmpty(d)) {
                d = AppUtil.getTodayDate();
            }

            // The date needs at least three dash-separated numeric parts in year-month-day order.
            // With fewer parts the redraw is skipped silently. A non-number throws
            // NumberFormatException, which the catch below swallows, so the views keep their old
            // contents.
            final String[] parts = d.split("-");
            if (parts != null && parts.length > 2) {
                // The refreshed hour and minute go into the Solar, so the lunar and
                // eight-character conversion uses the current time of day rather than midnight.
                Solar solarDate = new Solar(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), this.hour, this.minute, 0);
                Lunar lunar = solarDate.getLunar();
                this.pointTitleText.setText(solarDate.toYmd() + "（农历：" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "）");
                String dayGan = lunar.getEightChar().getDayGan();
                this.dayGan = dayGan;
                this.type = CompatUtils.lookupTable(dayGan);
                // The casts assume the table holds CharSequence values. A missing key yields null,
                // which the TextView shows as empty text.
                this.caiText.setText((CharSequence) this.type.get("财神"));
                this.xiText.setText((CharSequence) this.type.get("喜神"));
                this.fuText.setText((CharSequence) this.type.get("福神"));
                this.yangText.setText((CharSequence) this.type.get("阳神"));
                this.yinText.setText((CharSequence) this.type.get("阴神"));
                // Every redraw resets the remark to the wealth-god text, which matches mode 1 of
                // the listener.
                this.remarkText.setText("财神是主管财源之神，在财神所在方位打牌、开市、交易、求财可增强财运、收获更多的财富。");
                this.img1.setOnClickListener(new DirectionClickListener(this, 1));
                this.img2.setOnClickListener(new DirectionClickListener(this, 2));
                this.img3.setOnClickListener(new DirectionClickListener(this, 3));
                this.img4.setOnClickListener(new DirectionClickListener(this, 4));
                this.img5.setOnClickListener(new DirectionClickListener(this, 5));
                // Mode 6 falls into the listener's default branch, where opening the compass
                // screen depends on the two utility checks.
                this.pointLayout.setOnClickListener(new DirectionClickListener(this,6));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder event) {
        this.date = event.text;
        this.hour = AppUtil.getCurrentHour();
        this.minute = AppUtil.getCurrentMinute();
        this.showDate(this.date);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_wnl_caixifangwei;
    }

    @Override
    public final void initView() {
        this.pointLayout = (LinearLayout) this.findViewById2(R.id.llPoint);
        this.pointTitleText = (TextView) this.findViewById2(R.id.tvTitlePoint);
        this.caiText = (TextView) this.findViewById2(R.id.tvCai);
        this.xiText = (TextView) this.findViewById2(R.id.tvXi);
        this.fuText = (TextView) this.findViewById2(R.id.tvFu);
        this.yangText = (TextView) this.findViewById2(R.id.tvYang);
        this.yinText = (TextView) this.findViewById2(R.id.tvYin);
        this.img1 = (ImageView) this.findViewById2(R.id.img_cai);
        this.img2 = (ImageView) this.findViewById2(R.id.img_xi);
        this.img3 = (ImageView) this.findViewById2(R.id.img_fu);
        this.img4 = (ImageView) this.findViewById2(R.id.img_yang);
        this.img5 = (ImageView) this.findViewById2(R.id.img_yin);
        this.remarkText = (TextView) this.findViewById2(R.id.tv_remark);

        this.moreLuoPan = (TintTextView) this.findViewById2(R.id.tvMoreCxfw);
        this.imgLuoPan = (ImageView) this.findViewById2(R.id.imgLuopan);

        // When shouldShowWarning() is true, the compass entry is made visible with 0
        // (View.VISIBLE) and wired to mode 0. Otherwise both views are hidden with 8 (View.GONE)
        // and get no listener.
        if (TimeAndVipUtil.shouldShowWarning()) {
            this.moreLuoPan.setVisibility(0);
            this.imgLuoPan.setVisibility(0);
            this.moreLuoPan.setOnClickListener(new DirectionClickListener(this, 0));
        } else {
            this.moreLuoPan.setVisibility(8);
            this.imgLuoPan.setVisibility(8);
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

}
