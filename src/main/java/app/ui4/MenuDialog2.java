/*
 * Bottom sheet offering calendar choices. Each view is bound to a MenuItemClickListener whose
 * index picks the action, while the dialog's own onClick does nothing. The constructor applies
 * theme, layout, animation, gravity and width before looking up the views the layout contains.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseDialog;
import com.galbetia.wnl.R;
import android.view.Gravity;

// 切换历法的菜单弹窗
public final class MenuDialog2 extends BaseDialog implements View.OnClickListener {


    public final ImageView closeIcon;
    public final ImageView daoIcon;
    public final RelativeLayout mainLayout;
    public final ImageView personIcon;
    public final ImageView foIcon;
    public final ImageView nongIcon;
    public final ImageView zangIcon;
    public final ImageView guIcon;
    public final TextView calendarSettingText;

    @Override
    public void onClick(View view) {
    }

    public MenuDialog2(Activity activity) {
        super(activity);

        setThemeStyle(R.style.ShareDialogStyle);
        setContentLayout(R.layout.dialog_switch);
        setAnimStyle(R.style.IOSAnimStyle);
        setGravity(Gravity.BOTTOM);
        // Width comes from AppUtils.getDialogWidth for this activity, not from the display width.
        setWidth(com.galbetia.almanac.util.AppUtils.getDialogWidth(activity));

        this.daoIcon = (ImageView) findView(R.id.imgDao);
        this.foIcon = (ImageView) findView(R.id.imgFo);
        this.calendarSettingText = (TextView) findView(R.id.tvRiliSet);
        this.closeIcon = (ImageView) findView(R.id.img_close);
        this.mainLayout = (RelativeLayout) findView(R.id.rlMain);
        this.personIcon = (ImageView) findView(R.id.imgPerson);
        this.zangIcon = (ImageView) findView(R.id.imgZang);
        this.nongIcon = (ImageView) findView(R.id.imgNong);
        this.guIcon = (ImageView) findView(R.id.imgGu);

        // Indexes map to listener cases. 0 and 1 (the main layout and the close icon) dismiss the
        // sheet, 2 opens the personal page or login, 3, 4 and 7 open named pages, 5 opens settings
        // and 6 opens a web page. Index 8 has no case of its own and reaches the listener's
        // default branch.
        this.mainLayout.setOnClickListener(new MenuItemClickListener(this, 0));
        this.closeIcon.setOnClickListener(new MenuItemClickListener(this, 1));
        this.personIcon.setOnClickListener(new MenuItemClickListener(this, 2));
        this.daoIcon.setOnClickListener(new MenuItemClickListener(this, 3));
        this.foIcon.setOnClickListener(new MenuItemClickListener(this, 4));
        this.calendarSettingText.setOnClickListener(new MenuItemClickListener(this, 5));
        this.zangIcon.setOnClickListener(new MenuItemClickListener(this, 6));
        this.nongIcon.setOnClickListener(new MenuItemClickListener(this, 7));
        this.guIcon.setOnClickListener(new MenuItemClickListener(this, 8));
    }
}
