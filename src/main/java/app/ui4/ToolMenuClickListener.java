/*
 * Maps a menu item type to an action. Types 0, 1 and 2 open the 周易算命, 记事本 and 我的备忘 pages through
 * AdNavigator, using the owning MenuDialog's context. Any other type closes that dialog instead;
 * only the default branch calls close.
 */
package app.ui4;

import android.view.View;

import app.ui2.TextFormatter;
import com.galbetia.almanac.util.AdNavigator;

public final class ToolMenuClickListener implements View.OnClickListener {
    public final int type;
    public final MenuDialog owner;

    public ToolMenuClickListener(MenuDialog owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 1:
                AdNavigator.openNormalPage(TextFormatter.contextOf(owner), "记事本");
                break;
            case 2:
                MenuDialog baziNameDialog = owner;
                AdNavigator.openNormalPage(TextFormatter.contextOf(baziNameDialog), "我的备忘");
                break;
            case 0:
                MenuDialog dialog = owner;
                AdNavigator.openNormalPage(TextFormatter.contextOf(dialog), "周易算命");
                break;
            default:
                owner.close();
                break;
        }
    }
}
