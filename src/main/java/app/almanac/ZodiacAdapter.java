/*
 * Feeds a horizontal grid of zodiac-sign cells from a list of RespAd.AdMsg items whose titles are
 * sign names. The owning ZodiacFragment replaces items and calls notifyDataSetChanged.
 * onCreateViewHolder inflates a cell and caches its icon, title and container views in an
 * ItemViewHolder. onBindViewHolder writes the title, picks the icon by title and attaches an
 * ItemClickListener for the item. All cells share one fixed size, computed once in the
 * constructor.
 */
package app.almanac;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtil;

import java.util.ArrayList;

public final class ZodiacAdapter extends RecyclerView.Adapter {
    public ArrayList<RespAd.AdMsg> items;
    public final LayoutInflater inflater;
    public final ZodiacFragment host;
    public final LinearLayout.LayoutParams itemParams;

    public ZodiacAdapter(ZodiacFragment wnlFragment, FragmentActivity acRili) {
        super();
        this.items = new ArrayList<>();
        this.host = wnlFragment;
        this.inflater = LayoutInflater.from(acRili);
        // Each cell is a quarter of the screen wide and 18 dp shorter than it is wide. On a
        // 1080-pixel screen where dp2px turns 18 dp into 54 pixels, that gives 270 by 216.
        int cellWidth = AppUtil.getScreenWidth(this.host.getContext()) / 4;
        int cellHeight = cellWidth - AppUtil.dp2px(this.host.getContext(), 18);
        this.itemParams = new LinearLayout.LayoutParams(cellWidth, cellHeight);
    }

    @Override
    public final int getItemCount() {
        // A null or empty list counts as zero cells.
        return (this.items != null && this.items.size() > 0) ? this.items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final RespAd.AdMsg msg = this.items.get(position);

        itemViewHolder.titleView.setText(msg.getTitle());
        itemViewHolder.container.setLayoutParams(itemParams);

        // A switch on a String throws NullPointerException when the title is null, so every item
        // needs a title. A title outside the twelve sign names leaves the icon background
        // untouched.
        switch (msg.getTitle()) {
            case "白羊座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_aries_img);
                break;
            case "金牛座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_taurus_img);
                break;
            case "双子座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_gemini_img);
                break;
            case "巨蟹座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_cancer_img);
                break;
            case "狮子座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_leo_img);
                break;
            case "天秤座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_libra_img);
                break;
            case "处女座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_virgo_img);
                break;
            case "天蝎座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_scorpio_img);
                break;
            case "摩羯座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_capricorn_img);
                break;
            case "水瓶座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_aquarius_img);
                break;
            case "射手座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_sagittarius_img);
                break;
            case "双鱼座":
                itemViewHolder.iconView.setBackgroundResource(R.drawable.xz_pisces_img);
                break;
            default:
                break;
        }
        // A new listener is created on each bind, so it carries the item now at this position,
        // with 1 as its first argument.
        itemViewHolder.container.setOnClickListener(new ItemClickListener(1, this, msg));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The cell is inflated with attachToRoot false because the RecyclerView attaches it
        // itself.
        final View view = this.inflater.inflate(R.layout.list_item_wnl_shengxiao, viewGroup, false);
        final ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        itemViewHolder.iconView = view.findViewById(R.id.pic);
        itemViewHolder.titleView = view.findViewById(com.alipay.sdk.R.id.title);
        itemViewHolder.container = view.findViewById(R.id.ll_content);
        return itemViewHolder;
    }
}
