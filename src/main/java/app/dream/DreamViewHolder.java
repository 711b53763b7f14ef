/*
 * Binds one hot-dream row: the title with seven listed words masked, the number of lookups, and a
 * click handler carrying the row's Dream.
 */
package app.dream;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespDream;

import app.almanac.ClickHandler;
import app.base.BaseViewHolder;

public final class DreamViewHolder extends BaseViewHolder {
    public final LinearLayout llItem;
    public final TextView title;
    public final TextView count;
    public final DreamAdapter adapter;

    public DreamViewHolder(DreamAdapter adapter) {
        // The base constructor receives the row layout id, and the child views are then looked up
        // in the resulting itemView.
        super(adapter, R.layout.list_jiemeng_hot);
        this.adapter = adapter;
        this.llItem = itemView.findViewById(R.id.llItem);
        this.title = itemView.findViewById(com.alipay.sdk.R.id.title);
        this.count = itemView.findViewById(R.id.tvCount);
    }

    @Override
    public final void bind(int pos) {
        RespDream.Dream data = (RespDream.Dream) adapter.items.get(pos);

        String titleText = data.getTitle();
        if (titleText != null) {
            String[] sens = new String[]{"性爱", "做爱", "色情", "黄色", "暴力", "赌博", "毒品"};
            for (int i = 0; i < 7; ++i) {
                // Each listed word is replaced wherever it occurs, so 梦见赌博 becomes 梦见**; a null
                // title shows as empty text.
                titleText = titleText.replace(sens[i], "**");
            }
        } else {
            titleText = "";
        }

        title.setText(titleText);
        String countText = data.getCount() + "人查过";
        count.setText(countText);

        llItem.setOnClickListener(new ClickHandler(12, this, data));
    }
}
