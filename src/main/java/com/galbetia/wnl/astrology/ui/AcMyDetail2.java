/*
 * A profile screen that loads the logged-in user's details, shows them and copies them into
 * AppSettings. onCreate wires the row clicks and, if a user id is stored, requests user info with
 * LoginCallback4, which feeds showLoginInfo; a LoginHolder event on the main thread either shows
 * the login it carries or repeats that request. Row clicks open editors: the birth row parses the
 * shown birthday text into year, month, day and hour for a TimePickerDialog, the name rows start
 * AcModefyDetail, the gender row opens GenderDialog, and the head row opens a permission dialog.
 * An image result with request code 188 is compressed into selectedImages and handed to
 * uploadImages, which uploads the file at uploadIndex together with a HeadModifyCallback2 that
 * gets the whole list. updateUserField is a static helper that sends one named field for the
 * activity's user.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.BaseRespBean;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.model.resp.RespModifyHead;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.ShareTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.csdn.roundview.CircleImageView;

import app.api.WnlApi;
import app.base.BaseActivity;
import app.ui4.TimePickerDialog;
import event.LoginHolder;
import app.camera.CommonHelpers;
import bazi.ConvertActivity;
import media.MediaItem;
import app.misc.ActionDispatcher;
import app.misc.TaggedDispatcher;
import app.misc.TaskHolder;
import theme.PermissionDialog;
import settings.AppSettings;
import app.work.migration.ToastUtil;

public class AcMyDetail2 extends BaseActivity {
    public CircleImageView headImage;
    public LinearLayout starLayout;
    public LinearLayout realNameLayout;
    public LinearLayout genderLayout;
    public LinearLayout nickNameLayout;
    public TextView starView;
    public TextView realNameView;
    public TextView genderView;
    public TextView nickNameView;
    public TextView birthView;
    public TextView privacyAgreementView;


    /**
     * 0 for a solar birthday and 1 for a lunar one, set from the birthday text when it is shown or
     * when the birth row is clicked.
     */
    public int isLunar = 0;
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;
    /**
     * True when the birthday text contains "闰"; it is passed into the lunar-to-solar conversion.
     */
    public boolean leapMonth;//是否闰月
    public String birthText;
    public int userId;
    public RespLogin loginResp;
    /**
     * Holds the compressed image files from the latest pick result; it is rebuilt each time and
     * passed to uploadImages.
     */
    public final ArrayList selectedImages = new ArrayList();
    /**
     * A single intent is reused for both name rows; each click overwrites both extras, so no value
     * from the earlier click carries over.
     */
    public final Intent editIntent = new Intent();
    public String defaultValue = "";
    /**
     * Position of the next image to upload; it is reset to 0 for each new pick and compared with
     * uploadCount.
     */
    public int uploadIndex = 0;
    public int uploadCount = 0;
    public BaseRespBean baseResp;
    public RespModifyHead modifyHeadResp;

    @Override
    public final int getLayoutId() {
        return R.layout.mydetail2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("输入个人信息");
        LinearLayout birthdayLayout = this.findViewById(R.id.ll_brith);
        birthdayLayout.setOnClickListener(this);
        LinearLayout pictureLayout = this.findViewById(R.id.ll_head);
        pictureLayout.setOnClickListener(this);
        this.starLayout = this.findViewById(R.id.ll_star2);
        this.genderLayout = this.findViewById(R.id.ll_gender);
        this.nickNameLayout = this.findViewById(R.id.ll_nickName);
        this.realNameLayout = this.findViewById(R.id.ll_realName);

        this.nickNameView = this.findViewById(R.id.nickName);
        this.starView = this.findViewById(R.id.star2);
        this.genderView = this.findViewById(R.id.gender);
        this.birthView = this.findViewById(R.id.tv_brith);
        this.realNameView = this.findViewById(R.id.tv_realName);
        this.privacyAgreementView = this.findViewById(R.id.tv_PrivacyAgreement);

        this.headImage = this.findViewById(R.id.head_img);
        Button submitBtn = this.findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(this);
        privacyAgreementView.setOnClickListener(this);

        this.nickNameLayout.setOnClickListener(this);
        this.starLayout.setOnClickListener(this);
        this.genderLayout.setOnClickListener(this);
        this.realNameLayout.setOnClickListener(this);

        // With an id of 0 nothing is fetched, and the views keep whatever the layout shows.
        userId = AppSettings.instance.getUserId();
        if(userId !=0) {
            showLoadingDelayed("");
            // makes sure the API singleton exists
            WnlApi.getInstance();
            int userId = this.userId;
            LoginCallback4 callback = new LoginCallback4(this);
            // The stored user id is passed for both id arguments.
            WnlApi.getUserInfo(userId, userId, callback);
        }
    }
    //显示并保存用户信息
    public final void showLoginInfo(RespLogin.LoginBean loginResult) {
        // A null result is ignored. An empty star clears its view, while empty nickname, gender,
        // real name or head path leave the earlier view content in place.
        if (loginResult != null) {
            // Any exception in this block is swallowed, so a failure part way leaves the earlier
            // views updated and skips both the later views and the AppSettings writes.
            try {
                String headPath = loginResult.getHeadPath();
                String nickName = loginResult.getNickName();
                String realName = loginResult.getRealName();
                String sex = loginResult.getSex();
                int point = loginResult.getPoints();
                int goldCoin = loginResult.getGoldCoin();
                int auth = loginResult.getAuth();
                if (!TextUtils.isEmpty(nickName)) {
                    this.nickNameView.setText(nickName);
                }
                if (!TextUtils.isEmpty(loginResult.getStar())) {
                    this.starView.setText(loginResult.getStar());
                } else {
                    this.starView.setText("");
                }
                if (!TextUtils.isEmpty(sex)) {
                    this.genderView.setText(sex);
                }
                String birthday = loginResult.getBirthday();
                if (!TextUtils.isEmpty(birthday)) {
                    birthView.setText(birthday);
                    // The calendar type is examined only when the text has all three markers 年, 月
                    // and 日; text with none of "公历" or "农历" leaves isLunar unchanged.
                    if (birthday.contains("年") && birthday.contains("月") && birthday.contains("日")) {
                        if (birthday.contains("公历")) {
                            isLunar = 0;
                            birthday.replace("公历", "");
                        } else if (birthday.contains("农历")) {
                            isLunar = 1;
                            leapMonth = birthday.contains("闰");
                            // The parsed string must split on "-" into at least four numeric
                            // parts, with the fourth read as the hour; a shorter result or a
                            // non-number throws and lands in the inner catch.
                            birthday = AppUtils.parseLunarBirthday(birthday);
                            String[] strings = birthday.split("-");
                            Calendar calendar;
                            try {
                                calendar = ConvertActivity.lunarToSolar(Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]),
                                        leapMonth);
                                int yearStr = calendar.get(Calendar.YEAR);
                                int monthStr = calendar.get(Calendar.MONTH);
                                int dayStr = calendar.get(Calendar.DAY_OF_MONTH);
                                String hourStr = strings[3];
                            } catch (Exception e) {
                                // If the lunar conversion fails, only the lunar values are
                                // skipped; the real name, head image and settings below still apply.
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(realName)) {
                    this.realNameView.setText(realName);
                }
                if (!TextUtils.isEmpty(headPath)) {
                    AppUtils.loadImage(headPath, this.headImage, R.drawable.default_head_head);
                }
                // Values are stored as received, including empty ones, unlike the views above,
                // which skip empty values.
                final AppSettings mApplication = AppSettings.instance;
                mApplication.setNickName(nickName);
                mApplication.setHeadUrl(headPath);
                mApplication.setStar(loginResult.getStar());
                mApplication.setGoldCoin(goldCoin);
                mApplication.setPoint(point);
                mApplication.setAuth(auth);
                mApplication.store.putString(sex, "Sex");
                mApplication.setRealName(realName);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 188 carries the picked media, read through ActionDispatcher.getResultMedia;
        // code 10001 with result 10002 closes this screen; other codes only reach the superclass
        // call.
        if (requestCode != 188) {
            if (requestCode == 10001 && resultCode == 10002) {
                this.finish();
            }
        } else {
            List selected = ActionDispatcher.getResultMedia(data);
            if (selected.size() > 0) {
                try {
                    // Starting at 0 makes the upload begin with the first newly picked image.
                    uploadIndex = 0;
                    try {
                        // Cleared so images from an earlier pick are not uploaded again.
                        selectedImages.clear();
                        for (Object element : selected) {
                            MediaItem mediaItem = (MediaItem) element;
                            File compressedFile;
                            // Uses the cropped path first, then the compressed path, then the
                            // original, and always runs that file through compressImage with a
                            // limit of 300.
                            if (mediaItem.isCropped()) {
                                compressedFile = new File(mediaItem.croppedPath);
                            } else if (mediaItem.isCompressed()) {
                                compressedFile = new File(mediaItem.compressedPath);
                            } else {
                                compressedFile = new File(mediaItem.path);
                            }
                            compressedFile = AppUtils.compressImage(this, compressedFile, 300);
                            selectedImages.add(compressedFile);
                        }
                        // Any failure while preparing files drops the whole upload and shows a
                        // short message.
                        uploadImages(selectedImages);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show("图片处理失败，请重试");
                    }
                } catch (Exception ex) {
                }
            }
        }
        // The superclass call runs for every request code, including the image case.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_PrivacyAgreement:
                AdNavigator.openWebUrl(this, "http://h5.calendar.example:8182/m/user/privacy-wnl.html", "");
                break;
            case R.id.ll_brith:{
                // The text is cut between the markers 历, 年, 月, 日 and 时, so all of them must appear
                // in that order. For example, "公历1990年5月3日8时" gives year "1990", month "5", day
                // "3", hour "8". A leap month must read "闰月" right before the day part. A missing
                // 时 takes the current hour.
                birthText = birthView.getText().toString();
                if (!birthText.equals("")) {
                    if (birthText.contains("农历")) {
                        isLunar = 1;
                    } else {
                        isLunar = 0;
                    }
                    // Without "历" the search gives -1 and the start becomes index 0, so
                    // "1990年5月3日" still gives year "1990"; a missing 年, 月 or 日 gives an end index
                    // of -1 and the substring throws.
                    birthYear = birthText.substring(birthText.indexOf("历") + 1, birthText.indexOf("年"));
                    if (birthText.contains("闰")) {
                        birthMonth = birthText.substring(birthText.indexOf("年") + 1, birthText.indexOf("闰月"));
                    } else {
                        birthMonth = birthText.substring(birthText.indexOf("年") + 1, birthText.indexOf("月"));
                    }
                    birthDay = birthText.substring(birthText.indexOf("月") + 1, birthText.indexOf("日"));
                    if (birthText.contains("时")) {
                        birthHour = birthText.substring(birthText.indexOf("日") + 1, birthText.indexOf("时"));
                    } else {
                        // 11 is the value of Calendar.HOUR_OF_DAY, so the current hour of the day
                        // is used.
                        birthHour = CommonHelpers.appendCalendarValue(Calendar.getInstance(), 11, new StringBuilder(), "");
                    }
                } else {
                    isLunar = 0;
                    Calendar instance = Calendar.getInstance();
                    // Empty text defaults to now. MONTH is zero-based, hence the offset of 1.
                    birthYear = CommonHelpers.appendCalendarValue(instance, Calendar.YEAR, new StringBuilder(), "");
                    birthMonth = CommonHelpers.appendCalendarField(instance, Calendar.MONTH, 1, new StringBuilder(), "");
                    birthDay = CommonHelpers.appendCalendarValue(instance, Calendar.DAY_OF_MONTH, new StringBuilder(), "");
                    birthHour = CommonHelpers.appendCalendarValue(instance, Calendar.HOUR_OF_DAY, new StringBuilder(), "");
                }
                // Both branches parse the same four strings and differ only in the last
                // constructor argument, which is true only when the text contains "闰". Any
                // non-numeric part, such as stray spaces, throws NumberFormatException here.
                if (birthText.contains("闰")) {
                    int parseInt = Integer.parseInt(birthYear);
                    int parseInt2 = Integer.parseInt(birthMonth);
                    int parseInt3 = Integer.parseInt(birthDay);
                    int parseInt4 = Integer.parseInt(birthHour);
                    int isLunar = this.isLunar;
                    TimePickerDialog timePickerDialog = new TimePickerDialog(this, parseInt, parseInt2, parseInt3, parseInt4, isLunar, true);
                    // The picked date goes back to this activity through a dispatcher built with
                    // code 15.
                    timePickerDialog.listener = new app.dispatch3.ActionDispatcher(15, this);
                    timePickerDialog.build().show();
                } else {
                    int parseInt5 = Integer.parseInt(birthYear);
                    int parseInt2 = Integer.parseInt(birthMonth);
                    int parseInt3 = Integer.parseInt(birthDay);
                    int parseInt4 = Integer.parseInt(birthHour);
                    int isLunar = this.isLunar;
                    TimePickerDialog timePickerDialog = new TimePickerDialog(this, parseInt5, parseInt2, parseInt3, parseInt4, isLunar, false);
                    timePickerDialog.listener = new app.dispatch3.ActionDispatcher(15, this);
                    timePickerDialog.build().show();
                }
            }
                break;
            case R.id.ll_star2:
                // The star row cannot be edited; it only shows a message asking for the birth
                // date.
                ToastUtil.show("请输入出生日期，自动算出星座！");
                break;
            case R.id.ll_gender:
                GenderDialog genderDialog = new GenderDialog(this, this);
                genderDialog.show();
                break;
            case R.id.ll_nickName:
                // The type strings match the branches in AcModefyDetail, and the current text is
                // passed so the editor opens prefilled.
                editIntent.putExtra("type", "昵称");
                editIntent.putExtra("name", nickNameView.getText().toString());
                editIntent.setClass(this, AcModefyDetail.class);
                startActivity(editIntent);
                break;
            case R.id.ll_realName:
                editIntent.putExtra("type", "真实姓名");
                editIntent.putExtra("name", realNameView.getText().toString());
                editIntent.setClass(this, AcModefyDetail.class);
                startActivity(editIntent);
                break;
            case R.id.ll_head:
                // The photo permission list is wrapped in a TaggedDispatcher with code 6, which
                // becomes the dialog's callback.
                ArrayList permissions =AppUtils.getPhotoPermissions();
                String permissionContent ="为了正常使用相关功能，需向您申请以下权限";
                // Passed as the dialog's third argument and checked each time the dialog is built.
                boolean isShowScreenOrientation =android.support.v4.media.session.PlatformInfo.isAtLeastU();
                PermissionDialog permissionDialog =new PermissionDialog(this, permissionContent,
                        isShowScreenOrientation);
                permissionDialog.callback = new TaggedDispatcher(this,permissions,6,false);
                permissionDialog.build().show();
                break;
        }
    }
    /**
     * Static so code outside the activity can use it; note that the value comes before the name in
     * both this signature and the modifyUserInfo call.
     */
    public static void updateUserField( AcMyDetail2 activity, String fieldValue, String fieldName){
        activity.showLoadingDelayed("");
        // makes sure the API singleton exists
        WnlApi.getInstance();
        int userId = activity.userId;
        // The field name and value are stored in the listener with code 5, so the response handler
        // can tell which field was sent.
        TaskHolder listener = new TaskHolder(activity, fieldName,
                fieldValue, 5);
        WnlApi.modifyUserInfo(userId, fieldValue, fieldName, listener);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder holder) {
        // A login carried by the event is shown directly; otherwise the id is read again and
        // fetched as in onCreate, which also covers a user who logged in after the screen opened.
        RespLogin.LoginBean login = holder.login;
        if(login!=null) {
            showLoginInfo(login);
        }else{
            userId = AppSettings.instance.getUserId();
            if(userId !=0) {
                showLoadingDelayed("");
                // makes sure the API singleton exists
                WnlApi.getInstance();
                int userId = this.userId;
                LoginCallback4 callback = new LoginCallback4(this);
                WnlApi.getUserInfo(userId, userId, callback);
            }
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    // 上传图片
    public final void uploadImages(ArrayList imagesList){
        // The progress label is built from uploadIndex, 1, "/" and the count; an empty list shows
        // the label but sends nothing because of the check below.
        this.uploadCount = imagesList.size();
        StringBuilder stringBuilder = new StringBuilder("图片上传");
        UiHelper.appendSumAndString(uploadIndex, 1, "/", stringBuilder);
        stringBuilder.append(uploadCount);
        showLoadingDelayed(stringBuilder.toString());
        if (uploadIndex < uploadCount) {
            String value;
            TaggedDispatcher dispatcher = new TaggedDispatcher(12);
            // The id travels as the decimal text of userId in the first map, and the image file
            // goes under "file1" in the second.
            value = "" + userId;
            if (value != null) {
                ((ConcurrentHashMap) dispatcher.first).put("id", value);
            }
            ((ConcurrentHashMap) dispatcher.second).put("file1", imagesList.get(uploadIndex));
            // makes sure the API singleton exists
            WnlApi.getInstance();
            // The callback receives the whole list, while this call sends only the file at
            // uploadIndex.
            HeadModifyCallback2 headModifyCallback = new HeadModifyCallback2(this, imagesList);
            WnlApi.uploadFiles(dispatcher, headModifyCallback);
        }
    }

    // 菜单项点击
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and share runs a ShareTask with fixed text; the superclass
        // handler runs in every case.
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.share) {
            new ShareTask(this, "选好日子就上吉日日历，吉日日历有智慧更懂你！点击下载：" + "http://www.calendar.example/app.html")
                    .execute("");
        }
        return super.onOptionsItemSelected(item);
    }
}
