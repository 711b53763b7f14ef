/*
 * Row view for the good-name list, inflated from list_item_goodname. It shows a name built from
 * the activity's surname and the item at the bound position.
 */
package naming;

import android.widget.TextView;

import app.base.BaseViewHolder;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespGoodName;
import com.galbetia.wnl.model.resp.RespGoodType;

public final class GoodNameViewHolder extends BaseViewHolder {
    public final GoodNameAdapter adapter;
    public final TextView nameView;

    public GoodNameViewHolder(GoodNameAdapter adapter) {
        super(adapter, R.layout.list_item_goodname);
        this.adapter = adapter;
        this.nameView = itemView.findViewById(R.id.tv_name);
    }

    @Override
    public void bind(int pos) {
        GoodNameAdapter nameAdapter = adapter;
        RespGoodName.GoodName goodName = (RespGoodName.GoodName) nameAdapter.items.get(pos);
        RespGoodType.GoodType goodType = nameAdapter.activity.goodType;
        // When the activity has no goodType, the text is not set here and only the background
        // below is applied.
        if (goodType != null) {
            // types 5, 6 and 7 show two name variants
            if (nameAdapter.activity.goodType.getType().equals("5")
                    || nameAdapter.activity.goodType.getType().equals("6")
                    || nameAdapter.activity.goodType.getType().equals("7")) {
                // For surname 李 with names 明 and 华, this shows 李明 on one line and 李华 on the next.
                nameView.setText(nameAdapter.activity.surname + goodName.getName1() + "\n" + nameAdapter.activity.surname + goodName.getName2());
            } else {
                nameView.setText(nameAdapter.activity.surname + goodName.getName1());
            }
        }
        nameView.setBackgroundResource(R.drawable.shape_yi_n);
    }
}
