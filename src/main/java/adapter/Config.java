/*
 * Adapts a list of LiuNianBean objects to a grid. getView builds a vertical cell of six text views
 * the first time and refills the same cell when it is reused, reading six strings from the bean at
 * that position. Count, item and id all come from list, and the position doubles as the id.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.model.LiuNianBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of yearly pillars (流年) on the 先天命盘 page: one cell per year with the year, the age,
 * the year's pillar, the ten gods of its stem and branch and its life stage (地势). The owner
 * replaces {@link #list} and calls notifyDataSetChanged.
 */
public final class Config extends BaseAdapter {
    public final Context context;
    public final Object owner;
    public List<LiuNianBean> list = new ArrayList<>();

    public Config(Context context, Object owner) {
        this.context = context;
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing. getItem and
        // getView still index list directly, so they are only asked for positions below this
        // count.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        // Any LinearLayout handed back for reuse is taken to be a cell built below, with its six
        // text views. Only a missing view or some other kind of view leads to a new cell.
        if (convertView instanceof LinearLayout) {
            cell = (LinearLayout) convertView;
        } else {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // This turns 4 dp into pixels: at density 2.0 the padding is 8 px, and at 1.5 it is 6
            // px.
            int pad = Math.round(4 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(pad, pad, pad, pad);
            // Child i shows texts[i]. Index 2, the year's pillar, is drawn larger (16 sp against
            // 13 sp) and in red.
            for (int i = 0; i < 6; i++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == 2 ? 16 : 13);
                tv.setTextColor(i == 2 ? Color.parseColor("#C0392B") : Color.parseColor("#333333"));
                cell.addView(tv);
            }
        }
        LiuNianBean bean = list.get(position);
        // The order must match the children made above. A null field shows as empty, but the age
        // still gets 岁 appended, so a null sui shows just "岁".
        String[] texts = {
                nz(bean.getNian()),
                nz(bean.getSui()) + "岁",
                nz(bean.getBazi()),
                nz(bean.getShiSheng()),
                nz(bean.getShiShengZhi()),
                nz(bean.getDishi())
        };
        for (int i = 0; i < texts.length; i++) {
            ((TextView) cell.getChildAt(i)).setText(texts[i]);
        }
        return cell;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
