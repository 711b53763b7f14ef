/*
 * Lists recharge records as rows showing points, time, price and order number. Each row's four
 * text views are kept in a holder set as the row's tag, so a recycled row is filled without new
 * lookups.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespRechargeList;

import java.util.ArrayList;

public final class RechargeListAdapter extends BaseAdapter {

    /**
     * Both fields must be set before the list is shown. A null list yields zero rows, but a row
     * request with a null inflater fails.
     */
    public ArrayList list;
    public LayoutInflater inflater;

    @Override
    public final int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return (RespRechargeList.RechargeList) list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public final View getView(int position, View rowView, ViewGroup parent) {
        TextViewGroup viewGroup;
        if (rowView == null) {
            // Because the row is inflated without a parent, the layout root's own layout
            // parameters are not applied.
            rowView = inflater.inflate(R.layout.list_rechargelist_item, null);
            viewGroup = new TextViewGroup();
            viewGroup.text1 = rowView.findViewById(R.id.tv_point);
            viewGroup.text2 = rowView.findViewById(R.id.tv_time);
            viewGroup.text3 = rowView.findViewById(R.id.tv_price);
            viewGroup.text4 = rowView.findViewById(R.id.tv_orderno);
            rowView.setTag(viewGroup);
        } else {
            viewGroup = (TextViewGroup) rowView.getTag();
        }
        RespRechargeList.RechargeList recData = (RespRechargeList.RechargeList) list.get(position);
        viewGroup.text1.setText("充值:" + recData.getPoints() + "积分");
        viewGroup.text2.setText(recData.getOperateTime() + "");
        viewGroup.text4.setText("订单号：" + recData.getOrderno());
        // The price is held in hundredths and shown in yuan; for example, 1990 becomes 19.9 and is
        // shown as "19.9元".
        float price = (float) (recData.getPrice() / 100.0F);
        viewGroup.text3.setText(price + "元");
        return rowView;
    }
}
