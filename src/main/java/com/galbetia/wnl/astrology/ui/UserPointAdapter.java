/*
 * Lists a user's point records, one row per RespUserpoint.Userpoint, showing the remark, the
 * operation time and a signed point amount.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespUserpoint;

import java.util.ArrayList;

public final class UserPointAdapter extends BaseAdapter {

    /**
     * Both fields are assigned from outside; inflater must be set before the first getView, while
     * a null items just makes getCount return 0.
     */
    public LayoutInflater inflater;
    public ArrayList items;

    @Override
    public final int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position, not the record.
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LunarViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_userpoint, null);
            holder = new LunarViewHolder();
            holder.firstView = convertView.findViewById(R.id.tv_remark);
            holder.secondView = convertView.findViewById(R.id.tv_operateTime);
            holder.thirdView = convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (LunarViewHolder) convertView.getTag();
        }

        RespUserpoint.Userpoint userpoint = (RespUserpoint.Userpoint) items.get(position);

        holder.firstView.setText(userpoint.getRemark());
        holder.secondView.setText(userpoint.getOperateTime());
        // Ptype "0" shows a plus for a positive number and the number as it stands otherwise, so 5
        // gives +5积分 and -3 gives -3积分; any other ptype puts a minus in front, so 5 gives -5积分.
        if (userpoint.getPtype().equals("0")) {
            if (userpoint.getNum() > 0) {
                holder.thirdView.setText("+" + userpoint.getNum() + "积分");
            } else {
                holder.thirdView.setText(userpoint.getNum() + "积分");
            }

        } else {
            holder.thirdView.setText("-" + userpoint.getNum() + "积分");
        }

        return convertView;
    }
}
