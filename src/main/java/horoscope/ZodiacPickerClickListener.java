/*
 * Handles clicks on zodiac controls of a ShengxiaoDetailFragment. Indexes 0 and 1 both open the
 * same named page through AdNavigator. Any other index shows a PickerDialog with white text on the
 * theme's primary colour that lists the twelve signs. The choice is passed to a CallbackRouter
 * built with the code 2 and this listener.
 */
package horoscope;

import android.graphics.Color;
import android.view.View;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AdNavigator;

import app.ui.callback.CallbackRouter;
import picker.PickerDialog;
import theme.ColorUtil;

public final class ZodiacPickerClickListener implements View.OnClickListener{
    public final int index;
	public final ShengxiaoDetailFragment host;
	public ZodiacPickerClickListener(ShengxiaoDetailFragment host, int index) {
    	this.index = index;
        this.host = host;
    }
	@Override
	public final void onClick(View v) {
		ShengxiaoDetailFragment host = this.host;
		switch (index) {
	    case 0:
	    	AdNavigator.openNormalPage(host.activity, "生肖推算");
			break;
		case 1:
	    	AdNavigator.openNormalPage(host.activity, "生肖推算");
			break;
		default:
			PickerDialog dialog = new PickerDialog(host.activity);
			dialog.headerView.setBackgroundColor(ColorUtil.getColor(host.activity, R.color.theme_color_primary));
			dialog.cancelView.setTextColor(Color.WHITE);
			dialog.confirmView.setTextColor(Color.WHITE);
			dialog.titleView.setText("请选择生肖");
			dialog.titleView.setTextColor(Color.WHITE);
			dialog.prepare();
			// The signs are listed in the customary zodiac order, from 鼠 to 猪.
			dialog.setItems(
					"鼠",
			        "牛",
			        "虎",
			        "兔",
			        "龙",
			        "蛇",
			        "马",
			        "羊",
			        "猴",
			        "鸡",
			        "狗",
			        "猪");
			dialog.selectListener = new CallbackRouter(2, this);
			WheelView wheelView = dialog.wheelHolder.content;
			// setMinimumHeight takes pixels, so this is 50 px whatever the screen density.
			wheelView.setMinimumHeight(50);
			dialog.show();
			break;
		}
	}
}
