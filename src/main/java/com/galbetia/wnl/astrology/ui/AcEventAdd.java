/*
 * Screen for creating or editing a dated event of one of four kinds: birthday, commemoration,
 * countdown or note. onCreate takes an EventBean and a kind code from the launching intent, or
 * builds a new bean for the current user dated today. It then calls one setup method to relabel
 * the form and store the kind in the bean, fills the inputs and the preview card, and attaches
 * listeners. A result for request 188 replaces the picked photos and the preview images. The add
 * button checks that the title and date are filled before asking for confirmation, and the title
 * bar's right action asks to delete only when it reads "删除", which onCreate sets only for an
 * existing bean.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.hjq.bar.TitleBar;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.DateUtils;
import com.galbetia.almanac.util.ShareImageUtil;

import actionbar.AlertBuilder;
import app.base.BaseActivity;
import media.MediaItem;
import app.misc.ActionDispatcher;
import settings.AppSettings;
import app.work.migration.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.csdn.roundview.RoundImageView;
import net.csdn.roundview.RoundLinearLayout;

public class AcEventAdd extends BaseActivity {


    /**
     * picView through countView make up the preview card. onCreate and populate fill them from the
     * bean, while the views further down are the editable form.
     */
    public RoundImageView picView;
    public TextView contentView;
    public TextView dateView;
    public TextView remarkView;
    public TintTextView topView;
    public TextView countView;
    /**
     * Holds one chip per kind. The setup methods check the matching chip, and the onClick
     * validation reads the chips to choose its prompt.
     */
    public ChipGroup typeGroup;
    public Chip birthChip;
    public Chip commemorationChip;
    public Chip restChip;
    public Chip noteChip;
    public TextView titleView;
    public EditText eventEdit;
    public TintButton recommendButton;
    public TextView dayTitleView;
    public TextView dayView;
    public EditText remarkEdit;
    public LinearLayout favLayout;
    public SwitchCompat favSwitch;
    public ImageView photoImage;
    public TintButton addButton;
    public LinearLayout resultLayout;

    public static final int DEFAULT_MODE = 0;
    /**
     * Starts as 1 (birthday), which is also the default when the intent has no "noteType" extra.
     * When an existing bean is passed in, its own kind replaces this value.
     */
    public int noteType = 1;
    public int sortOrder = 0;

    /**
     * Stays null until onCreate assigns either the intent's "mEventBean" or a fresh bean. Every
     * setup method writes into it, so it must be set before any of them runs.
     */
    public EventBean event;

    /**
     * The pick result clears and refills bitmaps and photoPaths together in one loop, so entry i
     * in each list comes from the same picked item.
     */
    public final ArrayList bitmaps = new ArrayList();
    public final ArrayList photoPaths = new ArrayList<Object>();
    public String hint, label, note;
    public boolean changed;

    public final int initialType = 1;
    public final String[] eventTitles = {
            "与TA第一次约会", "结婚纪念日", "入职周年纪念日", "毕业纪念日", "领证日"
            , "求婚日", "百天纪念日", "人生第一桶金", "人生第一套房",
            "人生第一只宠物", "人生第一次买钻戒", "人生第一次炒股", "人生第一次相亲", "第一次给父母买礼物",
            "第一次出国", "第一次跟TA旅行", "人生第一次飞行", "人生第一次献血", "第一次下厨做饭", "第一次设计装修房子",
            "第一次穿婚纱", "第一次看演唱会", "第一次拍婚纱照", "人生第一次创业", "第一次同居", "第一次见双方家长",
            "第一次带父母旅游", "人生第一次走红毯", }
            ;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_event_add;
    }

    @Override
    public final void onRightClick(TitleBar titleBar) {
        // A missing title bar compares as an empty string, so nothing happens. New events set the
        // text to empty, so this dialog only opens while editing.
        if ((getTitleBar() != null ? getTitleBar().rightView.getText() : "").equals("删除")) {
            AlertBuilder builder = new AlertBuilder(this);
            builder.setTitle("温馨提示");
            builder.setMessage("确定删除该条数据?");
            builder.setCancelable(true);
            // The listener code 0 marks this as the delete confirmation. The submit dialog in
            // onClick uses 1 and 3 for its buttons.
            builder.setPositiveButton("确认", new EventClickListener(this, 0));
            builder.setNegativeButton("取消", new DialogCancelListener(2));
            builder.create().show();
        }
    }

    /**
     * Every setup method follows the same pattern: show or hide the preview and pin rows, check
     * the matching chip, relabel the prompts, and store a kind code in the bean. The codes are
     * birthday 1, commemoration 2, countdown 3 and note 4, which match the dispatch in onCreate.
     */
    public final void setupBirthMode() {
        resultLayout.setVisibility(View.VISIBLE);
        typeGroup.check(R.id.chip_birth);
        favLayout.setVisibility(View.VISIBLE);

        // Only commemoration mode shows the recommend button. Birthday and countdown hide it
        // because switching kinds can arrive here after commemoration mode made it visible.
        recommendButton.setVisibility(View.GONE);
        setTitle("新增生日");

        titleView.setText("姓名:");
        dayTitleView.setText("出生日期");
        eventEdit.setHint("寿星");
        dayView.setHint("出生日期");
        remarkEdit.setMinHeight(AppUtils.dp2px(getApplicationContext(), 50));
        // Note mode aligns its remark top left instead.
        remarkEdit.setGravity(Gravity.TOP | Gravity.RIGHT);
        event.setNotetype(1);
    }

    public final void setupCommemorationMode() {
        resultLayout.setVisibility(View.VISIBLE);
        typeGroup.check(R.id.chip_commemoration);
        favLayout.setVisibility(View.VISIBLE);
        setTitle("新增纪念日");
        recommendButton.setVisibility(View.VISIBLE);
        // The recommend button uses listener code 0, the photo image uses 1 and the date field
        // uses 2, all from the same listener class.
        recommendButton.setOnClickListener(new EventAddClickListener(this, 0));

        titleView.setText("名称:");
        dayTitleView.setText("纪念日期");
        eventEdit.setHint("值得纪念的事情…");
        dayView.setHint("纪念日期");
        remarkEdit.setMinHeight(AppUtils.dp2px(getApplicationContext(), 50));
        remarkEdit.setGravity(Gravity.TOP | Gravity.RIGHT);
        event.setNotetype(2);
    }

    /**
     * Note mode hides both the preview card and the pin row, so a note has no countdown preview or
     * pin switch. It is the only mode that gives the remark field a hint.
     */
    public final void setupNoteMode() {
        resultLayout.setVisibility(View.GONE);
        typeGroup.check(R.id.chip_jishi);
        favLayout.setVisibility(View.GONE);
        setTitle("记事");

        titleView.setText("标题:");
        dayTitleView.setText("日期：");
        eventEdit.setHint("事件");
        dayView.setHint("日期");
        remarkEdit.setHint("请输入事件内容");
        // The remark field is 200dp tall here against 50dp in the other modes, because in note
        // mode it holds the body text.
        remarkEdit.setMinHeight(AppUtils.dp2px(getApplicationContext(), 200));
        remarkEdit.setGravity(Gravity.TOP | Gravity.LEFT);
        event.setNotetype(4);
    }

    public final void setupCountdownMode() {
        resultLayout.setVisibility(View.VISIBLE);
        typeGroup.check(R.id.chip_rest);
        favLayout.setVisibility(View.VISIBLE);

        setTitle("新增倒数日");

        recommendButton.setVisibility(View.GONE);
        titleView.setText("名称:");
        dayTitleView.setText("倒数日期");
        eventEdit.setHint("事件");
        dayView.setHint("倒数日期");
        remarkEdit.setMinHeight(AppUtils.dp2px(getApplicationContext(), 50));
        remarkEdit.setGravity(Gravity.TOP | Gravity.RIGHT);
        event.setNotetype(3);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 188: images picked for the event
        if (requestCode == 188) {
            List mediaItems = ActionDispatcher.getResultMedia(intent);
            if (mediaItems.size() > 0) {
                try {
                    this.photoPaths.clear();
                    bitmaps.clear();
                    File file = null;
                    Uri uri = null;

                    for (Iterator iterator = mediaItems.iterator(); iterator.hasNext(); ) {
                        MediaItem item = (MediaItem) iterator.next();
                        // The compressed copy is used when the item has one. Otherwise the item's
                        // own path is used.
                        if (item.isCompressed()) {
                            file = new File(item.compressPath);
                        } else {
                            file = new File(item.path);
                        }
                        uri = Uri.fromFile(file);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        // Each image is decoded, scaled to 720 pixels wide for display, and also
                        // compressed to 720 for the stored path list.
                        bitmap = ShareImageUtil.scaleToWidth(bitmap, 720);

                        this.photoPaths.add(AppUtils.compressImage(this, file, 720));
                        bitmaps.add(bitmap);
                        // Both image views are overwritten on each pass. With three items picked,
                        // they end up showing the third item's bitmap.
                        picView.setImageBitmap(bitmap);
                        photoImage.setImageBitmap(bitmap);
                    }
                } catch (IOException e) {
                    ToastUtil.show(e.getLocalizedMessage());
                }
            }
        }
        // The base class is called for every request code, including 188.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * picView also routes its clicks here, but only the btn_add id is handled, so a tap on the
     * preview picture does nothing in this method.
     */
    @Override
    public void onClick(View v) {


        if (v.getId()==R.id.btn_add){
            // The empty-title prompt asks for a name on birthdays, a name on commemorations and
            // countdowns, and a title for notes. When no chip is checked it also asks for a title.
            if (TextUtils.isEmpty(eventEdit.getText().toString())){
                if (birthChip.isChecked()){
                    ToastUtil.show("请输入姓名");
                }else if (commemorationChip.isChecked()){
                    ToastUtil.show("请输入名称");
                }else if (restChip.isChecked()){
                    ToastUtil.show("请输入名称");
                }else if (noteChip.isChecked()){
                    ToastUtil.show("请输入标题");
                }else{
                    ToastUtil.show("请输入标题");
                }

                return;
            }


            // A new bean is preset with today's date, so this check only fails if the date field
            // was cleared.
            if (TextUtils.isEmpty(dayView.getText().toString())){
                ToastUtil.show("请选择日期");
                return;
            }

            if(photoPaths != null && photoPaths.size() > 0) {
                event.setPhoto("");
            }

            AlertBuilder builder = new AlertBuilder(this);
            builder.setTitle("温馨提示");
            builder.setMessage("确定提交数据?");
            builder.setCancelable(true);
            // Code 1 marks this as the submit confirmation, which keeps it apart from the delete
            // dialog's code 0.
            builder.setPositiveButton("确认", new EventClickListener(this, 1));
            builder.setNegativeButton("取消", new DialogCancelListener(3));
            builder.create().show();
        }

    }

    /**
     * The order matters: views are bound first, then the bean is resolved, then the setup method
     * runs (it needs a non-null bean), then the fields are filled, and listeners are attached
     * last. Attaching them last keeps the initial setText and setChecked calls from triggering the
     * watchers or the chip callback.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        TintLinearLayout toolBarLayout = findViewById(R.id.ll_toolbar);
        picView = findViewById(R.id.iv_pic);
        contentView = findViewById(R.id.tv_content);
        dateView = findViewById(R.id.tv_date);
        remarkView = findViewById(R.id.tv_remark);
        topView = findViewById(R.id.stv_top);
        RoundLinearLayout llBirthLayout = findViewById(R.id.llBirthtxt);
        TextView tvBirthView = findViewById(R.id.tvBirthtxt);
        countView = findViewById(R.id.tv_count);
        typeGroup = findViewById(R.id.cg_type);

        birthChip = findViewById(R.id.chip_birth);
        commemorationChip = findViewById(R.id.chip_commemoration);
        restChip = findViewById(R.id.chip_rest);
        noteChip = findViewById(R.id.chip_jishi);

        titleView = findViewById(R.id.tv_event_title);
        eventEdit = findViewById(R.id.et_event);
        recommendButton = findViewById(R.id.btnRecommend);
        LinearLayout dayLayout = findViewById(R.id.ll_date);
        dayTitleView = findViewById(R.id.tv_day_title);
        dayView = findViewById(R.id.tv_day);
        remarkEdit = findViewById(R.id.et_remark);
        favLayout = findViewById(R.id.ll_fav);
        favSwitch = findViewById(R.id.s_fav);
        photoImage = findViewById(R.id.imgPhoto);
        addButton = findViewById(R.id.btn_add);
        resultLayout = findViewById(R.id.llXiaoguo);

        if (getIntent() != null) {
            event = (EventBean) getIntent().getSerializableExtra("mEventBean");
            noteType = getIntent().getIntExtra("noteType", 1);
        }

        // The editing flag is captured before the else branch replaces a null bean with a new one.
        final boolean editing = event != null;
        if (event != null) {
            noteType = event.getNotetype();
            setTitle(event.getNoteinfo() + "");
            setTitleBarText("删除");
        } else {
            // A new bean gets the stored user id and today's date, so the date field starts
            // filled.
            setTitleBarText("");
            event = new EventBean();
            event.setUid(AppSettings.INSTANCE.getUserId());
            event.setEdate(AppUtils.getToday());
        }

        // 1 birthday, 2 commemoration, 3 countdown, 4 note
        if (noteType == 1) {
            setupBirthMode();
        } else if (noteType == 2) {
            setupCommemorationMode();
        } else if (noteType == 3) {
            setupCountdownMode();
        } else if (noteType == 4) {
            setupNoteMode();
        } else {
            setupBirthMode();
        }

        // The setup methods replace the title with their "新增…" text, so an edited event's own name
        // is set again here.
        if (editing) {
            setTitle(event.getNoteinfo() + "");
        }

        EventBean bean = event;

        if (!TextUtils.isEmpty(bean.getNoteinfo())) {
            eventEdit.setText(bean.getNoteinfo() + "");
        }
        if (!TextUtils.isEmpty(bean.getRemark())) {
            remarkEdit.setText(bean.getRemark() + "");
        }
        if (!TextUtils.isEmpty(bean.getEdate())) {
            dayView.setText(bean.getEdate() + "");
        }

        if (bean.getIstop() == 1) {
            favSwitch.setChecked(true);
        } else {
            favSwitch.setChecked(false);
        }

        String photo = bean.getPhoto();

        if (!TextUtils.isEmpty(photo)) {
            // The photo field may be a comma-separated list, and only the first entry is shown.
            // For example, "a.jpg,b.jpg" loads bean.getEventUrl() + "a.jpg".
            if (photo.contains(",")) {
                photo = photo.split(",")[0];
            }
            // Only the placeholder drawable depends on the kind: birthday 1 uses dc_event_birth,
            // commemoration 2 uses mz_event_jlr, and every other kind uses mz_event_dsr.
            int type = bean.getNotetype();
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        AppUtils.loadImage(bean.getEventUrl() + photo, picView, R.drawable.mz_event_dsr);
                        AppUtils.loadImage(bean.getEventUrl() + photo, photoImage, R.drawable.mz_event_dsr);

                    } else {
                        AppUtils.loadImage(bean.getEventUrl() + photo, picView, R.drawable.mz_event_dsr);
                        AppUtils.loadImage(bean.getEventUrl() + photo, photoImage, R.drawable.mz_event_dsr);
                    }
                } else {
                    AppUtils.loadImage(bean.getEventUrl() + photo, picView, R.drawable.mz_event_jlr);
                    AppUtils.loadImage(bean.getEventUrl() + photo, photoImage, R.drawable.mz_event_jlr);
                }
            } else {
                AppUtils.loadImage(bean.getEventUrl() + photo, picView, R.drawable.dc_event_birth);
                AppUtils.loadImage(bean.getEventUrl() + photo, photoImage, R.drawable.dc_event_birth);

            }
        }

        // The preview takes three strings from the bean: infos[0] is the headline, shown only when
        // non-empty so the layout's default stays otherwise, infos[1] is the count and infos[2] is
        // the date line. populate repeats these same steps.
        String[] infos = DateUtils.getDescriptionWithDays(bean);

            if (!TextUtils.isEmpty(infos[0])) {
                contentView.setText(infos[0]);
            }
            countView.setText(infos[1]);
            dateView.setText(infos[2]);

            if (!TextUtils.isEmpty(bean.getRemark())) {
                remarkView.setVisibility(View.VISIBLE);
                remarkView.setText(bean.getRemark());
            } else {
                remarkView.setVisibility(View.GONE);
            }

            // An istop value of 1 both checks the pin switch above and shows the top badge on the
            // preview. Any other value hides the badge.
            if (bean.getIstop() == 1) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }

        photoImage.setOnClickListener(new EventAddClickListener(this, 1));

        picView.setOnClickListener(this);

        addButton.setOnClickListener(this);

        // The two text watchers share one class, with code 0 for the title field and code 1 for
        // the remark field.
        eventEdit.addTextChangedListener(new EventTextWatcher(this, 0));

        remarkEdit.addTextChangedListener(new EventTextWatcher(this, 1));

        dayView.setOnClickListener(new EventAddClickListener(this, 2));

        typeGroup.setOnCheckedChangeListener(new EventTypeCheckListener(this));

        favSwitch.setOnCheckedChangeListener(new CheckedChangeListener(0,this));

    }


    /**
     * Refreshes the preview card of the given activity from a bean, using the same steps as the
     * end of onCreate. The activity's views must already be bound by onCreate, because every field
     * used here is assigned there.
     */
    public static void populate(AcEventAdd activity, EventBean bean) {
        String[] infos = DateUtils.getDescriptionWithDays(bean);
        if (!TextUtils.isEmpty(infos[0])) {
            activity.contentView.setText(infos[0]);
        }
        activity.countView.setText(infos[1]);
        activity.dateView.setText(infos[2]);

        // An empty or missing remark hides the remark line entirely instead of showing blank text.
        if (!TextUtils.isEmpty(bean.getRemark())) {
            activity.remarkView.setVisibility(View.VISIBLE);
            activity.remarkView.setText(bean.getRemark());
        } else {
            activity.remarkView.setVisibility(View.GONE);
        }

        // The top badge follows istop == 1, matching the pin switch state that onCreate derives
        // from the same value.
        if (bean.getIstop() == 1) {
            activity.topView.setVisibility(View.VISIBLE);
        } else {
            activity.topView.setVisibility(View.GONE);
        }


    }
}
