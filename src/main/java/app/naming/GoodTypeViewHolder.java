/*
 * Binds one good type into a grid cell: it shows the item's getTypeCn text and tints the cell with
 * one of four fixed background colours that repeat by position.
 */
package app.naming;

import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespGoodType;

import app.base.BaseViewHolder;
import net.csdn.roundview.RoundLinearLayout;

public final class GoodTypeViewHolder extends BaseViewHolder
{
    public final GoodTypeAdapter adapter;
    /**
     * Field initializers run after the super constructor, so itemView has already been inflated
     * from list_item_goodname_type when these lookups happen.
     */
    public final RoundLinearLayout rootLayout = itemView.findViewById(R.id.rlType);
    public final TextView typeView = itemView.findViewById(R.id.tv_type);

    public GoodTypeViewHolder(GoodTypeAdapter goodtypeadapter)
    {
        super(goodtypeadapter, R.layout.list_item_goodname_type);
        adapter = goodtypeadapter;
        ImageView imageview = itemView.findViewById(R.id.imgSelect);
    }

    @Override
    public final void bind(int position)
    {
        // The item is read here, before position is reduced below.
        RespGoodType.GoodType goodtype = (RespGoodType.GoodType)adapter.items.get(position);
        typeView.setText((new StringBuilder()).append("").append(goodtype.getTypeCn()).toString());
        // Colours cycle every four items: position 5 gives 5 % 4 = 1 and takes the second colour,
        // position 8 gives 0 and takes the first. Any other remainder leaves the background
        // unchanged.
        position %= 4;
        if (position == 0)
        {
            rootLayout.setBackgroundColor(-1051149);
            return;
        }
        if (position == 1)
        {
            rootLayout.setBackgroundColor(-658968);
            return;
        }
        if (position == 2)
        {
            rootLayout.setBackgroundColor(-199438);
            return;
        }
        if (position == 3)
        {
            rootLayout.setBackgroundColor(-855300);
            return;
        } else
        {
            return;
        }
    }
}
