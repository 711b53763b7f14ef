/*
 * Click handler for the compass screen, where the mode fixed at construction picks one action on
 * the owner activity. The actions are zooming in or out, toggling a live camera background,
 * opening a bottom sheet for logged-in users, toggling a lock, showing a calibration image, or
 * selecting one of five direction gods with its description. The state it changes, such as dirty,
 * textColor and isLock, lives on the owner, so every listener built for that activity shares it.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.MyPermissionBean;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.CameraHelper;
import com.galbetia.almanac.util.CameraSurfaceListener;
import com.galbetia.almanac.util.TimeAndVipUtil;

import compat.ColorCompat;
import app.ui4.LifuFragment;
import app.ui4.LifuAdapter;
import dialog.PhotoDialogListener;
import app.ui4.PhotoViewDialog;
import app.dispatch3.ActionDispatcher;
import theme.PermissionDialog;
import popup.task.PopupClickHandler;
import settings.AppSettings;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

public final class LuoPanClickListener implements View.OnClickListener {
    public final int mode;
    public final AcLuoPan owner;
    
    public LuoPanClickListener(AcLuoPan owner,int mode) {
        this.mode=mode;
        this.owner=owner;
    }
    
    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                int i = AcLuoPan.DEFAULT_VALUE;
                // Modes 0 and 1 pass opposite steps of 20 to rescale.
                owner.rescale(20);
                break;
            case 1:
                int i1 = AcLuoPan.DEFAULT_VALUE;
                owner.rescale(-20);
                break;
            case 2:
                // When dirty is false no camera background is on yet, and this branch turns it on.
                if (!owner.dirty) {
                    // Without free activation the user gets a members-only toast and is sent to
                    // the membership page. The early return leaves dirty, the colours and the
                    // display unchanged.
                    if (!TimeAndVipUtil.isFreeActivation()) {
                        ToastUtil.show("会员专享");
                        AdNavigator.openNormalPageWithParam(owner, "我的会员", "");
                        return;
                    }
                
                    // With camera permission already granted, a new camera view is inflated and
                    // its TextureView is handed to a new CameraHelper. The surface listener, built
                    // with mode 0 around that helper, is registered before the view is added to
                    // the container.
                    if (XXPermissions.isGrantedPermission(owner, PermissionLists.getCameraPermission())) {// 已有相机权限：直接开启相机预览
                        View cameraView = LayoutInflater.from(owner).inflate(R.layout.view_camera, null, false);
                        owner.surfaceView = cameraView.findViewById(R.id.textureView);
                        CameraHelper cameraHelper = new CameraHelper(owner);
                        cameraHelper.previewView = owner.surfaceView;
                        cameraHelper.previewView.setSurfaceTextureListener(new CameraSurfaceListener(0, cameraHelper));
                        owner.surfaceContainer.addView(cameraView);
                    } else {
                        // Without permission, a dialog describing the single camera request is
                        // shown, and its result goes to an ActionDispatcher with code 14 on the
                        // owner. Dirty still flips below, so the next click takes the removal
                        // branch even though no camera view was added.
                        ArrayList<MyPermissionBean> permessionList = new ArrayList<>();
                        MyPermissionBean permessionBean = new MyPermissionBean();
                        permessionBean.setNickName("相机");
                        permessionBean.setContent("用户修改头像实时拍摄并上传图片需要此权限");
                        permessionBean.setResId(R.drawable.ps_permession_carmea);
                        permessionList.add(permessionBean);
                        PermissionDialog pd = new PermissionDialog(owner, "为了正常使用相关功能，需向您申请以下权限", permessionList);
                        pd.diaListener = new ActionDispatcher(14, owner);
                        pd.build().show();
                    }
                
                
                    // Both paths switch to a transparent panel with white text and store white in
                    // textColor as well.
                    owner.llView.setBackgroundColor(ColorCompat.getColor(owner, android.R.color.transparent));
                    owner.dirText.setTextColor(ColorCompat.getColor(owner, android.R.color.white));
                    owner.textColor = ColorCompat.getColor(owner, android.R.color.white);
                
                } else {
                    // Turning the background off removes every view from the container, including
                    // the camera view, and restores the white panel and the txtcolor text colour.
                    owner.surfaceContainer.removeAllViews();
                    owner.llView.setBackgroundColor(ColorCompat.getColor(owner, android.R.color.white));
                    owner.dirText.setTextColor(ColorCompat.getColor(owner, R.color.txtcolor));
                    owner.textColor = ColorCompat.getColor(owner, R.color.txtcolor);
                }
                owner.dirty = !owner.dirty;
                // The redraw runs after the flag and colours have changed and always passes the 财神
                // label with the owner's direction mapping.
                owner.refreshDisplay(owner.directionGodMapping, "财神");
                break;
            case 3:
                // A userId of 0 means no one is logged in, so the login screen opens and no sheet
                // is built.
                if (owner.userId == 0) {
                    owner.startActivity(new Intent(owner, AcLogin.class));
                    ToastUtil.show("请先登录");
                } else {
                    LifuFragment sheet = new LifuFragment(owner);
                    sheet.dialogType = 67;
                    sheet.setLayout(R.layout.dialog_luopan);
                    sheet.setAnimStyle(R.style.BottomAnimStyle);
                    sheet.setGravity(Gravity.BOTTOM);
                    sheet.recyclerView=(WrapRecyclerView) sheet.findView(R.id.rvBazi);
                    sheet.loadMoreButton=(TintButton)sheet.findView(R.id.addBazi);
                    sheet.refreshLayout=(SwipeRefreshLayout)sheet.findView(R.id.swipe_container);
                    Activity activity = sheet.activity;
                    sheet.totalCount = AppUtils.getScreenWidth(activity) - AppUtils.dp2px(activity, 40);
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    int screenHeight = metrics.heightPixels;
                    // The sheet height is two thirds of the screen height in whole pixels; for
                    // example 2400 * 2 / 3 = 1600, and multiplying before dividing avoids losing
                    // precision to integer division.
                    sheet.setHeight(screenHeight * 2 / 3);
                    GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                    sheet.recyclerView.setLayoutManager(layoutManager);
                    sheet.adapter=new LifuAdapter(sheet,activity);
                    sheet.recyclerView.setAdapter(sheet.adapter);
                    // The extra button is shown only when shouldShowWarning returns true.
                    if (TimeAndVipUtil.shouldShowWarning()) {
                        sheet.loadMoreButton.setVisibility(View.VISIBLE);
                    } else {
                        sheet.loadMoreButton.setVisibility(View.GONE);
                    }
                    sheet.loadMoreButton.setOnClickListener(new PopupClickHandler(15, sheet));
                    sheet.refreshLayout.setOnRefreshListener(new RefreshListener(sheet,13));
                    sheet.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                                          android.R.color.holo_green_light,
                                          android.R.color.holo_orange_light,
                                          android.R.color.holo_red_light);
                    // The user id is stored on the sheet before loadData(67) runs, and page is
                    // assigned only after that, just before the sheet is shown.
                    sheet.userId = AppSettings.INSTANCE.getUserId();
                    sheet.loadData(67);
                    sheet.page=new LuoPanRef(owner);
                    sheet.show();
                }
                
                break;
            case 4:
                // Flips the lock and labels the button with the opposite action: 解锁 while locked
                // and 锁定 while unlocked.
                owner.isLock = !owner.isLock;
                owner.lockButton.setText(owner.isLock ? "解锁" : "锁定");
                break;
            case 5:
                int i2 = AcLuoPan.DEFAULT_VALUE;
                // Modes 5, 7, 8 and 9 and the default each select one god by name with a fixed
                // description. The default branch also catches every unmatched mode, including
                // negative values.
                owner.selectGod("财神", "财神是主管财源之神，在财神所在方位打牌、开市、交易、求财可增强财运、收获更多的财富。");
                break;
            case 6:
                int i3 = AcLuoPan.DEFAULT_VALUE;
                // 展示罗盘校准示意图
                ArrayList<Bitmap> images = new ArrayList<>();
                // The calibration image is decoded into a one-item list and shown in a dialog with
                // a black, no-title theme. Its activity and bitmaps fields are set before
                // initContent, which runs before show.
                images.add(BitmapFactory.decodeResource(owner.getResources(), R.drawable.bg_luopanjiaozhun));
                PhotoViewDialog photoDialog = new PhotoViewDialog(owner, android.R.style.Theme_Black_NoTitleBar);
                photoDialog.setTitle("");
                photoDialog.setOnDismissListener(new PhotoDialogListener(photoDialog));
                photoDialog.activity = owner;
                photoDialog.bitmaps = images;
                photoDialog.initContent();
                photoDialog.show();
                break;
            case 7:
                int i4 = AcLuoPan.DEFAULT_VALUE;
                owner.selectGod("喜神", "喜神所在的方位有利于增强人的情感运，谈恋爱、找桃花运、表白的往这个方向会非常有用。");
                break;
            case 8:
                int i5 = AcLuoPan.DEFAULT_VALUE;
                owner.selectGod("福神", "福神象征多福多寿。吉星高照、福大财多、延年益寿。在福神方位活动可增添福气、增长寿元。");
                break;
            case 9:
                int i6 = AcLuoPan.DEFAULT_VALUE;
                owner.selectGod("阳神", "求人办事或需要帮助的时候，往贵神所在方位能更容易找到相助之人。阳贵神在白天起作用。");
                break;
            default:
                int i7 = AcLuoPan.DEFAULT_VALUE;
                owner.selectGod("阴神", "求人办事或需要帮助的时候，往贵神所在方位能更容易找到相助之人。阴贵神在晚上起作用。");
                break;
        
        }
    }
}
