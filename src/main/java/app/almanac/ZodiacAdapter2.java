/*
 * Shows zodiac entries in a RecyclerView. ZodiacFragment2 fills items with AdMsg objects titled by
 * sign. onCreateViewHolder inflates a cell and caches its icon, title and container in a
 * ZodiacViewHolder, and onBindViewHolder sets the title, a drawable chosen by the exact title text
 * and a ClickHandler. Every cell receives the one LayoutParams object computed in the constructor
 * from the screen width.
 */
package app.almanac;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtil;

import java.util.ArrayList;

public final class ZodiacAdapter2 extends RecyclerView.Adapter {
    public final ZodiacFragment2 host;

    public final android.view.LayoutInflater inflater;

    /**
     * The fragment replaces the whole list and then calls notifyDataSetChanged; every element must
     * be a RespAd.AdMsg, or the cast in onBindViewHolder fails.
     */
    public ArrayList items = new ArrayList();

    /**
     * A single instance shared by every cell, since all cells have the same fixed size.
     */
    public final android.widget.LinearLayout.LayoutParams itemParams;

    @Override
    public int getItemCount() {
        ArrayList list = this.items;
        // A null or empty list reports zero items, so binding never reads from it.
        if (list != null && list.size() > 0) {
            return this.items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ZodiacViewHolder holder = (ZodiacViewHolder)viewHolder;
        RespAd.AdMsg msg = (RespAd.AdMsg) items.get(position);

        holder.title.setText(msg.getTitle());
        // 复用预先算好的 LayoutParams
        holder.container.setLayoutParams(itemParams);

        // Matches the exact title string; a title outside these twelve leaves the icon's
        // background as it was.
        switch (msg.getTitle()) {
            case "子鼠":
                holder.icon.setBackgroundResource(R.drawable.nn_shu1);
                break;
            case "丑牛":
                holder.icon.setBackgroundResource(R.drawable.mc_niu1);
                break;
            case "寅虎":
                holder.icon.setBackgroundResource(R.drawable.fc_hu1);
                break;
            case "卯兔":
                holder.icon.setBackgroundResource(R.drawable.icon_tu1);
                break;
            case "辰龙":
                holder.icon.setBackgroundResource(R.drawable.jj_long1);
                break;
            case "巳蛇":
                holder.icon.setBackgroundResource(R.drawable.sh_she1);
                break;
            case "午马":
                holder.icon.setBackgroundResource(R.drawable.bv_ma1);
                break;
            case "未羊":
                holder.icon.setBackgroundResource(R.drawable.icon_yang1);
                break;
            case "申猴":
                holder.icon.setBackgroundResource(R.drawable.fc_hou1);
                break;
            case "酉鸡":
                holder.icon.setBackgroundResource(R.drawable.mm_ji1);
                break;
            case "戌狗":
                holder.icon.setBackgroundResource(R.drawable.mz_gou1);
                break;
            case "亥猪":
                holder.icon.setBackgroundResource(R.drawable.icon_zhu1);
                break;
        }

        // Each bind creates a new ClickHandler holding code 0, this adapter and the bound message.
        holder.container.setOnClickListener(new ClickHandler(0, this, msg));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = this.inflater.inflate(R.layout.list_item_wnl_shengxiao, viewGroup, false);
        ZodiacViewHolder viewHolder = new ZodiacViewHolder(v);
        viewHolder.icon = v.findViewById(R.id.pic);
        viewHolder.title = v.findViewById(com.alipay.sdk.R.id.title);
        viewHolder.container = v.findViewById(R.id.ll_content);
        return viewHolder;
    }

    public ZodiacAdapter2(ZodiacFragment2 fragment2, FragmentActivity context) {
        this.host = fragment2;
        this.inflater = android.view.LayoutInflater.from(context);
        // 每 item 宽 = 屏宽/4；高 = 宽 - 18dp。宽/高都为定值，提前算好。
        int itemWidth = AppUtil.getScreenWidth(fragment2.getContext()) / 4;
        int itemHeight = itemWidth - AppUtil.dpToPx(fragment2.getContext(), 18);
        this.itemParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
    }
}
