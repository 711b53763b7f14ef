/*
 * Click handler for a UserMenuDialog tool entry. The index fixed at construction picks a category
 * name, plus a sub-item for the 基础信息 entries, and passes them to the dialog's listener. Index 14
 * instead opens the AcZY_Hehun screen directly.
 */
package app.ui4;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.astrology.ui.AcZY_Hehun;

import helper.DialogHelper;

public final class ToolClickListener implements View.OnClickListener {
    public final int index;
    public final UserMenuDialog owner;

    public ToolClickListener(UserMenuDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Index 12, for example, sends ("基础信息", "事业"); entries without a sub-item pass an empty
        // string, and the dialog's listener must be non-null for every case except 14.
        switch (index) {
            case 0: owner.listener.onSelected("基础信息", "称骨"); return;
            case 1: owner.listener.onSelected("基础信息", "宫度"); return;
            case 2: owner.listener.onSelected("姓名测算", ""); return;
            case 3: owner.listener.onSelected("易起名", ""); return;
            case 4: owner.listener.onSelected("古籍解读", ""); return;
            case 5: owner.listener.onSelected("AI提示词", ""); return;
            case 6: owner.listener.onSelected("专业择日", ""); return;
            case 7: owner.listener.onSelected("今日建议", ""); return;
            case 8: owner.listener.onSelected("今年建议", ""); return;
            case 9: owner.listener.onSelected("本月建议", ""); return;
            case 10: owner.listener.onSelected("八字排盘", ""); return;
            case 11: owner.listener.onSelected("基础信息", "情感"); return;
            case 12: owner.listener.onSelected("基础信息", "事业"); return;
            case 13: owner.listener.onSelected("基础信息", "健康"); return;
            case 14: {
                Intent intent = new Intent();
                // The intent targets the dialog's host activity and is started from it, without
                // calling the listener.
                intent.setClass(DialogHelper.getActivity(owner), AcZY_Hehun.class);
                DialogHelper.getActivity(owner).startActivity(intent);
                return;
            }
            case 15: owner.listener.onSelected("紫微排盘", ""); return;
            case 16: owner.listener.onSelected("六爻排盘", ""); return;
            case 17: owner.listener.onSelected("奇门排盘", ""); return;
            case 18: owner.listener.onSelected("梅花排盘", ""); return;
            case 19: owner.listener.onSelected("基础信息", "信息"); return;
            case 20: owner.listener.onSelected("分类详解", ""); return;
            case 21: owner.listener.onSelected("易学拓展", ""); return;
            // Any index outside 0 to 21, whether negative or larger, falls through to "会员福利".
            default: owner.listener.onSelected("会员福利", ""); return;
        }
    }
}
