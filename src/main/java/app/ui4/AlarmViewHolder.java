/*
 * Row for one weather alert in a WeatherAlarmAdapter list. The constructor inflates the alert item
 * layout and finds its views. bind reads the alert at the given position from the adapter's items
 * and writes its title, its content and a source line built from its type and level.
 */
package app.ui4;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.jolky.magicasakurax.widgets.TintImageView;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.TianQiBeanSeven;
import com.galbetia.almanac.util.AppUtils;
import popup.task.PopupClickHandler;

//预警通知视图
public final class AlarmViewHolder extends BaseViewHolder {
    public final LinearLayout contentLayout;
    public final TintTextView titleView, sourceView;
    public final TintImageView shareView;
    public final TextView descView;
    public final WeatherAlarmAdapter alarmAdapter;

    public AlarmViewHolder(WeatherAlarmAdapter adapter) {
        super(adapter, R.layout.list_item_weatheralert);
        this.alarmAdapter = adapter;
        this.contentLayout = itemView.findViewById(R.id.llContent);
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.sourceView = itemView.findViewById(R.id.tvSource);
        this.shareView = itemView.findViewById(R.id.imgShare);
        this.descView = itemView.findViewById(R.id.tvDes);
    }

    @Override
    public void bind(int position) {
        // The cast assumes every entry in the adapter's list is an AlarmBean; any other type
        // throws ClassCastException.
        TianQiBeanSeven.DataBean.AlarmBean bean =
                (TianQiBeanSeven.DataBean.AlarmBean) this.alarmAdapter.items.get(position);
        String title = bean.getAlarm_title();
        this.titleView.setText(title + "");

        String desc = bean.getAlarm_content();
        this.descView.setText(desc);

        String todaystr = bean.getAlarm_type();
        String levelstr = bean.getAlarm_level();

        // Type and level are joined directly and followed by 预警, so type X and level Y read XY预警;
        // a null part appears as the text null.
        this.sourceView.setText(AppUtils.fromHtml(todaystr + levelstr + "预警"));

        // A new PopupClickHandler with code 21 and this holder is attached on each bind, replacing
        // the listener left on a recycled view.
        this.shareView.setOnClickListener(new PopupClickHandler(21, this));
    }

}
