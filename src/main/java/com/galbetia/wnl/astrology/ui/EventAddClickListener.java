/*
 * Click handler for the event-editing screen, with type choosing the action. Type 0 opens a bottom
 * list of the screen's eventTitles. Type 1 either asks for permissions or sends non-members to the
 * membership page. Any other value opens a time picker seeded from the event being edited. Results
 * flow back through the SelectCallback, ComplexColorHolder and ActionDispatcher objects handed to
 * each popup.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.lxj.xpopup.impl.BottomListPopupView;
import com.lxj.xpopup.widget.SmartDragLayout;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.lxj.xpopup.util.PopupIds;
import app.work.migration.ToastUtil;
import app.almanac.ActionDispatcher;
import app.ui4.TimePickerDialog;
import popup.SelectCallback;
import theme.PermissionDialog;

import java.util.ArrayList;

public final class EventAddClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int type;
    /**
     * Screen whose event, eventTitles and initialType the actions read.
     */
    public final AcEventAdd event;

    public EventAddClickListener(AcEventAdd acEventAdd, int i) {
        this.type = i;
        this.event = acEventAdd;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                com.lxj.xpopup.core.PopupInfo popupInfo = new com.lxj.xpopup.core.PopupInfo();
                Boolean bool = Boolean.TRUE;
                popupInfo.isDismissOnBackPressed = bool;
                popupInfo.isDismissOnTouchOutside = bool;
                popupInfo.autoDismiss = bool;
                popupInfo.atView = null;
                popupInfo.touchPoint = null;
                popupInfo.isCenterHorizontal = false;
                AcEventAdd acEventAdd = this.event;
                // Caps the list at the display height less 60 pixels, so a 1920-pixel display
                // allows 1860.
                popupInfo.maxHeight = AppUtils.getDisplayMetrics(acEventAdd).heightPixels - 60;
                String[] strArr = acEventAdd.eventTitles;
                // The selection is routed to a SelectCallback tagged 7 that holds this listener.
                SelectCallback selectCallback = new SelectCallback(7, this);
                BottomListPopupView bottomListPopupView = new BottomListPopupView(acEventAdd);
                bottomListPopupView.bottomPopupContainer = bottomListPopupView.findViewById(PopupIds.bottomPopupContainer);
                // The checked position is reset before addInnerContent and set to 0 once the data
                // is bound, so the popup opens with position 0 checked.
                bottomListPopupView.checkedPosition = -1;
                bottomListPopupView.addInnerContent();
                bottomListPopupView.title = "";
                bottomListPopupView.data = strArr;
                bottomListPopupView.checkedPosition = 0;
                bottomListPopupView.selectListener = selectCallback;
                bottomListPopupView.popupInfo = popupInfo;
                bottomListPopupView.show();
                return;
            case 1:
                // The permission dialog opens only when TimeAndVipUtil.isFreeActivation() is true;
                // otherwise the membership page opens with a toast that members can upload images.
                if (TimeAndVipUtil.isFreeActivation()) {
                    AcEventAdd acEventAdd2 = this.event;
                    int i = acEventAdd2.initialType;
                    ArrayList menuList = AppUtils.getMenuList();
                    PermissionDialog permissionDialog = new PermissionDialog(acEventAdd2, "为了正常使用相关功能，需向您申请以下权限", android.support.v4.media.session.PlatformInfo.isAtLeastU());
                    // The listener carries the screen's initialType and the menu list, both read
                    // at click time.
                    permissionDialog.listener = new ComplexColorHolder(acEventAdd2, i, menuList, 0);
                    permissionDialog.build().show();
                    return;
                }
                AcEventAdd acEventAdd3 = this.event;
                AdNavigator.openNormalPage(acEventAdd3, "我的会员");
                ToastUtil.show("会员可上传图片");
                return;
            default:
                AcEventAdd acEventAdd4 = this.event;
                boolean leapChecked;
                // Only an isLeap value of exactly 1 ticks the picker's leap box. The page's last pick
                // (sortOrder, changed) is left as it is: only the picker's 确定 sets it.
                if (acEventAdd4.event.getIsLeap() == 1) {
                    leapChecked = true;
                } else {
                    leapChecked = false;
                }
                // edate must hold at least three dash-separated numeric fields. Fewer fields throw
                // ArrayIndexOutOfBoundsException, and non-numeric ones throw
                // NumberFormatException; neither is caught here.
                String[] split = acEventAdd4.event.getEdate().split("-");
                TimePickerDialog timePickerDialog = new TimePickerDialog(acEventAdd4, Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]), 0, acEventAdd4.event.getIsLunar(), leapChecked);
                // The picker's result goes to an ActionDispatcher tagged 8 that holds the screen.
                timePickerDialog.listener = new ActionDispatcher(8, acEventAdd4);
                timePickerDialog.build().show();
                return;
        }
    }
}
