/*
 * Binds one lifu item to a card row. The price label is chosen from the price and the purchase
 * flag, the title goes into tvSend, and the picture loads into the card image with a loading
 * placeholder. The image also gets a LifuClickListener built from the same values, so the label
 * and the tap follow one rule.
 */
package app.almanac3;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.almanac.util.AppUtils;
import androidx.core.content.ContextCompat;

public final class LifuViewHolder extends BaseViewHolder {

	public final ImageView imgCardBg;
	public final TextView tvPrice;
	public final TextView tvSend;
	public final LifuAdapter adapter;

	public LifuViewHolder(LifuAdapter adapter) {
		super(adapter, R.layout.rv_item_tujie);
		this.adapter = adapter;
		imgCardBg = itemView.findViewById(R.id.imgCardBg);
		ImageView imgVip = itemView.findViewById(R.id.imgVip);
		tvPrice = itemView.findViewById(R.id.tvPrice);
		tvSend = itemView.findViewById(R.id.tvSend);
	}

	@Override
	public void bind(int position) {
		LifuAdapter adapter = this.adapter;
		// Items are stored untyped in the adapter, so this cast assumes every entry is a
		// RespLifuList.Lifu.
		RespLifuList.Lifu item = (RespLifuList.Lifu) adapter.items.get(position);
		String imageUrl = item.getPicUrl();
		int isBuy = item.getIsBuy();
		String price = item.getPrice();
		item.getRemark();

		// There are three labels: free for an empty or "0" price, unlocked for any non-zero isBuy,
		// and otherwise the points cost in the jin color, e.g. price "30" shows 所需积分：30.
		if (TextUtils.isEmpty(price) || (!TextUtils.isEmpty(price) && price.equals("0"))) {
			tvPrice.setText("免费查看");
			tvPrice.setTextColor(ContextCompat.getColor(adapter.context, R.color.mu));
		} else if (isBuy != 0) {
			tvPrice.setText("已解锁");
			tvPrice.setTextColor(ContextCompat.getColor(adapter.context, R.color.mu));
		} else {
			String formatted = "所需积分：" + price;
			tvPrice.setText(formatted);
			tvPrice.setTextColor(ContextCompat.getColor(adapter.context, R.color.jin));
		}

		// Concatenating with "" turns a null title into the text "null" instead of passing null to
		// setText.
		String header = "" + item.getTitle();
		tvSend.setText(header);
		ImageView cardView = imgCardBg;
		AppUtils.loadImage(imageUrl, cardView, R.drawable.loading_default);
		// A new listener is attached on every bind, replacing the one from whatever item this
		// recycled view showed before.
		cardView.setOnClickListener(new LifuClickListener(this, price, imageUrl,
				isBuy, item, position));
	}
}
