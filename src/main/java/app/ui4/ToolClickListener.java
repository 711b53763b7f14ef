package app.ui4;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.astrology.ui.AcZY_Hehun;

import helper.DialogHelper;

/**
 * Maps a fixed tool index to a menu entry; indices must match the ones given where these listeners
 * are created.
 */
public final class ToolClickListener implements View.OnClickListener {
    public final int index;
    public final UserMenuDialog owner;

    public ToolClickListener(UserMenuDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            // Each entry passes a group name plus a sub-item; entries without a sub-item pass an
            // empty string.
            case 0: owner.context.onItemClick("基础信息", "称骨"); return;
            case 1: owner.context.onItemClick("基础信息", "宫度"); return;
            case 2: owner.context.onItemClick("姓名测算", ""); return;
            case 3: owner.context.onItemClick("易起名", ""); return;
            case 4: owner.context.onItemClick("古籍解读", ""); return;
            case 5: owner.context.onItemClick("AI提示词", ""); return;
            case 6: owner.context.onItemClick("专业择日", ""); return;
            case 7: owner.context.onItemClick("今日建议", ""); return;
            case 8: owner.context.onItemClick("今年建议", ""); return;
            case 9: owner.context.onItemClick("本月建议", ""); return;
            case 10: owner.context.onItemClick("八字排盘", ""); return;
            case 11: owner.context.onItemClick("基础信息", "情感"); return;
            case 12: owner.context.onItemClick("基础信息", "事业"); return;
            case 13: owner.context.onItemClick("基础信息", "健康"); return;
            // Index 14 opens AcZY_Hehun directly instead of going through onItemClick.
            case 14: {
                Intent intent = new Intent();
                intent.setClass(DialogHelper.getActivity(owner), AcZY_Hehun.class);
                DialogHelper.getActivity(owner).startActivity(intent);
                return;
            }
            case 15: owner.context.onItemClick("紫微排盘", ""); return;
            case 16: owner.context.onItemClick("六爻排盘", ""); return;
            case 17: owner.context.onItemClick("奇门排盘", ""); return;
            case 18: owner.context.onItemClick("梅花排盘", ""); return;
            case 19: owner.context.onItemClick("基础信息", "信息"); return;
            case 20: owner.context.onItemClick("分类详解", ""); return;
            case 21: owner.context.onItemClick("易学拓展", ""); return;
            // Any index not listed above, including negative ones, opens 会员福利.
            default: owner.context.onItemClick("会员福利", ""); return;
        }
    }
}
