/*
 * List adapter for weather alerts that gives every view type an AlarmViewHolder built on this
 * adapter, and that holder reads alert objects from this adapter's items.
 */
package app.ui4;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;

//预警通知适配器
public final class WeatherAlarmAdapter extends BaseListAdapter {

    public WeatherAlarmAdapter(SimpleDialog dialog, Activity activity) {
        super(activity);
        this.owner = dialog;
    }

    @Override
    public RecyclerView.ViewHolder
    onCreateViewHolder(ViewGroup group, int viewType) {
        return new AlarmViewHolder(this);
    }

    public final SimpleDialog owner;
}
