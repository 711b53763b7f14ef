/*
 * Shows one saved EventBean passed in under the "mEventBean" intent extra and keeps the screen in
 * step with later edits. onCreate binds the views, renders the event through bindEvent, and sets
 * up the app bar listener and a four-column grid adapter. onEventMainThread re-runs bindEvent with
 * an EventHolder's event, or closes the screen when that event is null. bindEvent can run
 * repeatedly because it resets the favourite, second-day, zodiac and star rows and sets its
 * listeners again each time. The edit button hands the current event to AcEventAdd under the same
 * extra key.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch3.ActionDispatcher;
import app.api.WnlApi;
import app.base.BaseActivity;
import app.almanac.ClickDispatcher;
import com.google.android.material.appbar.AppBarLayout;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.widget.SmartDragLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.DateUtils;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import decoration.GridSpacingDecoration;
import event.EventHolder;
import app.almanac2.ClickHandler;

import net.csdn.roundview.RoundTextView;

public class AcEventDetail extends BaseActivity {

    public TextView backButton;
    public ImageView photoView;
    /**
     * Holds the event on screen. onEventMainThread replaces it and the edit button reads it, so an
     * edit opened after an update carries the updated bean.
     */
    public EventBean event;
    public TextView titleView;

    public EditText eventEdit;

    public EditText remarkEdit;

    public TextView topView;
    public TextView topView2;
    public TextView daysView;
    public TextView editButton;
    public TextView moreButton;
    public TextView startTimeView;
    public TextView dayTitleView;
    public TintTextView dayView;
    public WrapRecyclerView recyclerView;
    public EventDetailAdapter adapter;
    public AppBarLayout appBar;
    public TintImageView favBgView;
    public LinearLayout zodiacLayout;
    public TintTextView zodiacView;
    public LinearLayout starLayout;
    public TintTextView starView;
    public LinearLayout favLayout;
    public SwitchCompat favSwitch;
    public TextView daysView2;
    public RoundTextView wishView;


    @Override
    public final int getLayoutId() {
        return R.layout.ac_event_detail;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appBar = findViewById(R.id.appbar_layout);
        favBgView = findViewById(R.id.iv_fav_bg);
        topView = findViewById(R.id.tv_event_top);
        LinearLayout eventLayout = findViewById(R.id.ll_event);
        daysView = findViewById(R.id.tv_days);
        startTimeView = findViewById(R.id.tv_start_time);
        backButton = findViewById(R.id.img_back);
        topView2 = findViewById(R.id.tv_event_top2);
        editButton = findViewById(R.id.img_edit);
        moreButton = findViewById(R.id.img_more);
        titleView = findViewById(R.id.tv_event_title);
        eventEdit = findViewById(R.id.et_event);
        LinearLayout dateLayout = findViewById(R.id.ll_date);
        dayTitleView = findViewById(R.id.tv_day_title);
        dayView = findViewById(R.id.tv_day);
        zodiacLayout = findViewById(R.id.ll_shegnxiao);
        zodiacView = findViewById(R.id.tv_shengxiao);
        starLayout = findViewById(R.id.ll_star);
        starView = findViewById(R.id.tv_star);
        remarkEdit = findViewById(R.id.et_remark);

        favLayout = findViewById(R.id.ll_fav);
        favSwitch = findViewById(R.id.s_fav);
        photoView = findViewById(R.id.imgPhoto);
        recyclerView = findViewById(R.id.rcv_view);
        daysView2 = findViewById(R.id.tv_days2);
        wishView = findViewById(R.id.tvWish2);

        // The key matches the one the edit button puts. Without the extra the event stays null,
        // nothing is bound, and the views keep their layout text.
        event = (EventBean) getIntent().getSerializableExtra("mEventBean");

        if (event != null) {
            bindEvent(event);
            // Note type 4 hides the second day counter. bindEvent also sets its visibility on
            // every rebind, so a later update to another type shows it again.
            if (event.getNotetype() == 4) {
                daysView2.setVisibility(View.GONE);
            }
        }

        editButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        // Lays items out in four columns, scrolling vertically. The spacing decoration is added
        // only here, so rebinding never stacks extra decorations.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        //添加分割线
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(2, 2);
        recyclerView.addItemDecoration(gridSpacingDecoration);

        adapter = new EventDetailAdapter(this, this);
        recyclerView.setAdapter(adapter);

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(EventHolder item) {
        event = item.event;
        if (event != null) {
            bindEvent(event);
        } else {
            finish();
        }
    }

    /**
     * Renders the event into the views and re-attaches listeners. Rows that only some note types
     * show are reset first (favLayout visible, zodiac and star rows gone) and then adjusted per
     * type, so switching an event from type 1 to type 2 hides the zodiac and star rows again.
     */
    public final void bindEvent(final EventBean event) {
        favLayout.setVisibility(View.VISIBLE);
        daysView2.setVisibility(event.getNotetype() == 4 ? View.GONE : View.VISIBLE);
        // Index 0 is written only when it is non-empty, so an empty description leaves topView's
        // earlier text in place. Indices 1 and 2 are always written, so this array needs at least
        // three entries and the second one at least two.
        String[] result = DateUtils.getDescriptionWithDaysHome(event);
        if (!TextUtils.isEmpty(result[0])) {
            topView.setText(result[0]);
        }
        daysView.setText(result[1]);
        startTimeView.setText(result[2]);

        String[] result2 = DateUtils.getDescriptionWithDays(event);
        topView2.setText(result2[0] + result2[1]);

        //图片
        String photo = event.getPhoto();
        // Only the first entry of a comma-separated photo list is used, so "a.jpg,b.jpg" gives
        // "a.jpg". Without a photo, the click listener on photoView is cleared.
        if (!TextUtils.isEmpty(photo)) {
            if (photo.contains(",")) {
                photo = photo.split(",")[0];
            }
            photoView.setOnClickListener(new EventDetailClickListener2(this, event, photo));
        } else {
            photoView.setOnClickListener(null);
        }
        zodiacLayout.setVisibility(View.GONE);
        starLayout.setVisibility(View.GONE);
        // Types 1 to 4 each load the same URL, eventUrl followed by the chosen photo entry, into
        // both photoView and favBgView, each with its own fallback drawable. Type 1 also shows the
        // zodiac and star rows, and type 4 hides favLayout. Any other type loads no image and uses
        // the same labels as types 2 and 3.
        if (event.getNotetype() == 1) {
            zodiacLayout.setVisibility(View.VISIBLE);
            starLayout.setVisibility(View.VISIBLE);

            titleView.setText("姓名:");
            dayTitleView.setText("出生日期:");
            trackEvent("wnl_event_birth");
            AppUtils.loadImage(event.getEventUrl() + photo, photoView, R.drawable.dc_event_birth);
            AppUtils.loadImage(event.getEventUrl() + photo, favBgView, R.drawable.dc_event_birth);

        } else if (event.getNotetype() == 2) {
            AppUtils.loadImage(event.getEventUrl() + photo, photoView, R.drawable.mz_event_jlr);
            AppUtils.loadImage(event.getEventUrl() + photo, favBgView, R.drawable.mz_event_jlr);

            titleView.setText("名称:");
            dayTitleView.setText("日期:");
            trackEvent("wnl_event_event");
        } else if (event.getNotetype() == 3) {
            AppUtils.loadImage(event.getEventUrl() + photo, photoView, R.drawable.mz_event_dsr);
            AppUtils.loadImage(event.getEventUrl() + photo, favBgView, R.drawable.mz_event_dsr);

            titleView.setText("名称:");
            dayTitleView.setText("日期:");
            trackEvent("wnl_event_event");
        } else if (event.getNotetype() == 4) {
            favLayout.setVisibility(View.GONE);
            AppUtils.loadImage(event.getEventUrl() + photo, photoView, R.drawable.img_addpic);
            AppUtils.loadImage(event.getEventUrl() + photo, favBgView, R.drawable.img_addpic);

            titleView.setText("标题:");
            dayTitleView.setText("日期:");
            trackEvent("wnl_event_event");
        } else {
            titleView.setText("名称:");
            dayTitleView.setText("日期:");
            trackEvent("wnl_event_event");
        }
        // The empty-string prefix turns a null note into the text "null" instead of passing null
        // to setText.
        eventEdit.setText("" + event.getNoteinfo());
        // For lunar events the line is getLunarDate's result followed by month and day names taken
        // from edate. An exception inside the try skips the remaining steps, including dayView's
        // listener, but the text already in sb is still shown.
        if (event.getIsLunar() == 1) {
            StringBuffer sb = new StringBuffer();
            try {
                boolean isLeap = event.getIsLeap() == 1;
                String datestr = AppUtils.getLunarDate(event.getEdate(), isLeap);
                sb.append(datestr + "");
                String[] split = event.getEdate().split("-");
                // Month and day names are added only when edate splits into at least three
                // dash-separated parts.
                if (split != null && split.length > 2) {
                    sb.append("(" + AppUtils.getMonthName(Integer.parseInt(split[1])) + "月" + AppUtils.getDayName(Integer.parseInt(split[2])) + ")");
                }
                // The zodiac comes from edate's year, while the constellation uses the month and
                // day of the string getLunarDate returned. The listeners get codes 0 and 1 here
                // and 2 and 3 in the solar branch.
                if (event.getNotetype() == 1) {
                    String sx = AppUtils.getZodiac(Integer.parseInt(split[0]));
                    zodiacView.setText("属" + sx);
                    String[] split1 = datestr.split("-");
                    String xx = AppUtils.getConstellation(Integer.parseInt(split1[1]), Integer.parseInt(split1[2]));
                    starView.setText(xx);
                    zodiacView.setOnClickListener(new ZodiacClickListener(this, sx, 0));
                    starView.setOnClickListener(new ZodiacClickListener(this, xx, 1));
                }
                dayView.setOnClickListener(new EventDetailClickListener2(this, datestr, event));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dayView.setText(sb.toString());
        } else {
            // Example for a solar event: edate "1990-05-20" gives "1990-05-20(" + getMonthName(5)
            // + "月" + getDayName(20) + ")". For type 1 the zodiac uses 1990, and the constellation
            // uses month 5 and day 20, all taken from edate. parseDate's result is indexed 0 to 2;
            // if it throws, only the plain date remains in sb.
            StringBuffer sb = new StringBuffer();
            sb.append(event.getEdate() + "");
            try {
                String[] split = AppUtils.parseDate(event.getEdate());
                sb.append("(" + AppUtils.getMonthName(Integer.parseInt(split[1])) + "月" + AppUtils.getDayName(Integer.parseInt(split[2])) + ")");
                if (event.getNotetype() == 1) {
                    String sx = AppUtils.getZodiac(Integer.parseInt(split[0]));
                    zodiacView.setText("属" + sx);
                    String[] split1 = event.getEdate().split("-");
                    String xx = AppUtils.getConstellation(Integer.parseInt(split1[1]), Integer.parseInt(split1[2]));
                    starView.setText(xx);
                    zodiacView.setOnClickListener(new ZodiacClickListener(this, sx, 2));
                    starView.setOnClickListener(new ZodiacClickListener(this, xx, 3));
                }

                dayView.setOnClickListener(new ClickHandler(2, this, event));
            } catch (Exception e) {
                e.printStackTrace();
            }
            dayView.setText(sb.toString());
        }
        remarkEdit.setText(event.getRemark());

        // Only an istop of 1 checks the switch; every other value unchecks it.
        if (event.getIstop() == 1) {
            favSwitch.setChecked(true);
        } else {
            favSwitch.setChecked(false);
        }
        wishView.setOnClickListener(new ClickDispatcher(1, this));
    }

    /**
     * Requests the advert list for the given key and passes the reply to EventDetailAdCallback
     * with this activity. bindEvent calls this on every bind, so each rebind issues a new request.
     */
    public final void trackEvent(String event) {
        WnlApi.getInstance().getAdvertList(event, new EventDetailAdCallback(this));
    }


    @Override
    public void onClick(View v) {
        // Handles only the three buttons registered in onCreate; any other id does nothing.
        int id = v.getId();
        if (id == R.id.img_back) {
            finish();
        } else if (id == R.id.img_more) {
            // Builds the popup by hand. PopupInfo is filled in, the container view is looked up,
            // and addInnerContent runs before the items and listener are assigned; show comes
            // last. ActionDispatcher, with code 10 and this activity, receives the choice among
            // the three items.
            com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
            Boolean enabled = Boolean.TRUE;
            popupInfo.isDismissOnBackPressed = enabled;
            popupInfo.isDismissOnTouchOutside = enabled;
            popupInfo.autoDismiss = enabled;
            popupInfo.atView = null;
            popupInfo.touchPoint = null;
            popupInfo.isCenterHorizontal = false;
            String[] items = {"分享", "删除", "新增"};
            ActionDispatcher listener = new ActionDispatcher(10, this);
            BottomListPopupView popupView = new BottomListPopupView(this);
            popupView.bottomPopupContainer = popupView.findViewById(com.lxj.xpopup.util.PopupIds.bottomPopupContainer);
            popupView.checkedPosition = -1;
            popupView.addInnerContent();
            popupView.title = "";
            popupView.data = items;
            popupView.checkedPosition = -1;
            popupView.selectListener = listener;
            popupView.popupInfo = popupInfo;
            popupView.show();
        } else if (id == R.id.img_edit) {
            // The event goes out under the same key this screen reads.
            Intent intent = new Intent();
            intent.setClass(this, AcEventAdd.class);
            intent.putExtra("mEventBean", event);
            startActivity(intent);
        }
    }


}
