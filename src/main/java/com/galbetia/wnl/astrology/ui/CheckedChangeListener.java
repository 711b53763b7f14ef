/*
 * Routes a checkbox change to one of three owners held in the listener field, chosen by kind and
 * cast to that owner's class. Kind 0 sets the top flag of an AcEventAdd's event and passes the
 * event to AcEventAdd.populate. Kind 1 mirrors the state into a BottomNavBar. Every other kind
 * picks which bitmap a ShareDialog shares and previews it, but only when
 * TimeAndVipUtil.isFreeActivation passes.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.CompoundButton;

import app.ui4.ShareDialog;
import app.work.migration.ToastUtil;
import app.picture.widget.BottomNavBar;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    /**
     * Typed as a click listener but cast to the kind's owner class in every case, so the owner
     * passed in must match kind or the cast throws.
     */
    public final View.OnClickListener listener;

    public CheckedChangeListener(int kind, View.OnClickListener checkCallback) {

        this.kind = kind;
        this.listener = checkCallback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (kind) {

            case 0:

                AcEventAdd acEventAddTmp = (AcEventAdd) listener;

                if (isChecked) {

                    // Istop takes 1 when checked and 0 otherwise, and populate gets the updated
                    // event in both cases.
                    acEventAddTmp.event.setIstop(1);
                } else {

                    acEventAddTmp.event.setIstop(0);
                }

                AcEventAdd.populate(acEventAddTmp, acEventAddTmp.event);

                break;
            case 1:

                BottomNavBar bottomNavBar = (BottomNavBar) listener;

                // The state is written to d.C and to c before e is called, so B() and E() run
                // after both are set.
                bottomNavBar.d.C = isChecked;
                bottomNavBar.c.setChecked(isChecked);

                if (bottomNavBar.e != null) {
                    bottomNavBar.e.B();
                    if (isChecked) {
                        // 选中且已选列表为空时
                        if (bottomNavBar.d.h0.size() == 0) {
                            bottomNavBar.e.E();
                        }
                    }
                }
                break;

            default:

                // When the check fails, only a toast appears, and neither shareBitmap nor the
                // preview changes.
                if (!TimeAndVipUtil.isFreeActivation()) {
                    ToastUtil.show("会员专享，请先升级为会员");
                } else {
                    ShareDialog shareDialogTmp = (ShareDialog) listener;
                    // 用户选择是否分享原图
                    if (isChecked) {
                        // 选择原图分享时，如果原图存在则给shareBitmap赋值原图
                        if (shareDialogTmp.primaryBitmap != null) {
                            shareDialogTmp.shareBitmap = shareDialogTmp.primaryBitmap;
                        } else {
                            // 如果原图不存在，则选择简略图分享
                            if (shareDialogTmp.fallbackBitmap != null) {
                                shareDialogTmp.shareBitmap = shareDialogTmp.fallbackBitmap;
                            }
                        }
                    } else {
                        // 不选原图分享时，如果原图存在则给shareBitmap赋值简略图
                        if (shareDialogTmp.primaryBitmap != null) {
                            // If fallbackBitmap is null, shareBitmap keeps its current image.
                            if (shareDialogTmp.fallbackBitmap != null) {
                                shareDialogTmp.shareBitmap = shareDialogTmp.fallbackBitmap;
                            }
                        } else {
                            // 如果原图不存在，简略图存在时使用简略图
                            if (shareDialogTmp.fallbackBitmap != null) {
                                shareDialogTmp.shareBitmap = shareDialogTmp.fallbackBitmap;
                            }

                        }
                    }

                    // With no bitmap to show, the preview is left as is; otherwise it is capped at
                    // the screen width and its horizontal scale is reset to 1.
                    if (shareDialogTmp.shareBitmap != null) {
                        shareDialogTmp.photoView.setImageBitmap(shareDialogTmp.shareBitmap);
                        shareDialogTmp.photoView.setMaxWidth(AppUtils.getScreenWidth(shareDialogTmp.context));
                        shareDialogTmp.photoView.setScaleX(1);
                    }
                }

                break;
        }
    }
}
