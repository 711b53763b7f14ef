/*
 * Binds rows for several list adapters through one view holder. Each constructor picks a layout,
 * finds two views for the shared label and iconView fields, and fixes viewType. Later, bind()
 * switches on that viewType to cast the adapter and the views to the right types. The overload
 * chosen therefore decides both the inflated layout and the bind branch, and the two must agree,
 * since bind() casts assume the views that constructor found. The byte and char parameters are
 * never read; they only tell the overloads apart.
 */
package app.almanac;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.almanac2.JiriAdapter;
import app.base.BaseListAdapter;
import app.base.BaseViewHolder;
import compat.ColorCompat;
import app.ui4.ShareDialog;
import app.ui4.ShareDialog2;
import app.ui4.ShareDialog3;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.ShareItem;
import com.galbetia.wnl.model.ThemeColor;
import com.galbetia.wnl.astrology.ui.ItemTypeAdapter;
import com.galbetia.almanac.util.AppUtils;

public final class ItemViewHolder3 extends BaseViewHolder {
	/**
	 * Kept as View because its concrete type depends on the layout: a LinearLayout in type 0 and
	 * an ImageView in every other type.
	 */
	public final View iconView;
	/**
	 * A TextView in most types, but an ImageView in type 6, where the row shows only an image.
	 */
	public final View label;
	// Chosen by the constructor; selects how bind() fills the views.
	public final int viewType;
	/**
	 * Typed as the base class; bind() downcasts it to the adapter class that matches viewType, so
	 * a mismatch throws ClassCastException.
	 */
	public final BaseListAdapter adapter;

	public ItemViewHolder3(StringListAdapter adapter) {
		super(adapter, R.layout.list_item_jiitem);
		this.viewType = 0;
		this.adapter = adapter;

		label = itemView.findViewById(R.id.tvItem);
		iconView = itemView.findViewById(R.id.llItem);

	}

	@Override
	public final void bind(int position) {
		switch (viewType) {
			case 0:
				StringListAdapter adapter2 = (StringListAdapter) adapter;
				// Type 0 gives the row whose position equals selectedPosition the write_s
				// background and every other row btn_ok_writer, so moving the selection needs both
				// the old and the new row to be rebound.
				String data = (String) adapter.items.get(position);
				((TextView) label).setText(data + "");
				if (adapter2.selectedPosition == position) {
					((LinearLayout) iconView).setBackgroundResource(R.drawable.write_s);
				} else {
					((LinearLayout) iconView).setBackgroundResource(R.drawable.btn_ok_writer);
				}
				break;
			case 1:
				ItemTypeAdapter itemAdapter2 = (ItemTypeAdapter) adapter;
				// Type 1 indexes items2 by position directly, so items2 must hold at least as many
				// entries as there are rows.
				String ITEMTYPE = (String) adapter.items.get(position);
				((TextView) label).setText(ITEMTYPE);
				((ImageView) iconView).setBackgroundResource(itemAdapter2.items2[position]);
				break;
			case 2:
				ItemAdapter itemAdapter = (ItemAdapter) adapter;
				ThemeColor data2 = (ThemeColor) itemAdapter.items.get(position);
				((TextView) label).setBackgroundColor(Color.parseColor(data2.getColor()));
				// Only the title equal to this literal gets black text; every other swatch gets
				// white text. A null title would throw here.
				if (data2.getTitle().equals("纯白")) {
					((TextView) label).setText(data2.getTitle());
					((TextView) label).setTextColor(ColorCompat.getColor(itemAdapter.context, R.color.black));


				} else {
					((TextView) label).setText(data2.getTitle());
					((TextView) label).setTextColor(ColorCompat.getColor(itemAdapter.context, R.color.white));
				}
				// The imgVip icon shows for any nonzero price, negatives included, and is removed
				// from layout with GONE when the price is 0.
				if (data2.getPrice() != 0) {
					((ImageView) iconView).setVisibility(View.VISIBLE);
				} else {
					((ImageView) iconView).setVisibility(View.GONE);

				}

				break;
			case 3:
				// Type 3 repeats type 2 step for step on the themetxt layout; type 4 repeats it on
				// the same layout as type 2.
				ItemAdapter itemAdapter3 = (ItemAdapter) adapter;
				ThemeColor data3 = (ThemeColor) itemAdapter3.items.get(position);
				((TextView) label).setBackgroundColor(Color.parseColor(data3.getColor()));
				if (data3.getTitle().equals("纯白")) {
					((TextView) label).setText(data3.getTitle());
					((TextView) label).setTextColor(ColorCompat.getColor(itemAdapter3.context, R.color.black));

				} else {
					((TextView) label).setText(data3.getTitle());
					((TextView) label).setTextColor(ColorCompat.getColor(itemAdapter3.context, R.color.white));
				}
				if (data3.getPrice() != 0) {
					((ImageView) iconView).setVisibility(View.VISIBLE);
				} else {
					((ImageView) iconView).setVisibility(View.GONE);

				}
				break;
			case 4:
				ItemAdapter itemAdapter4 = (ItemAdapter) adapter;
				ThemeColor data4 = (ThemeColor) itemAdapter4.items.get(position);
				((TextView) label).setBackgroundColor(Color.parseColor(data4.getColor()));
				if (data4.getTitle().equals("纯白")) {
					((TextView) label).setText(data4.getTitle());
					((TextView) label).setTextColor(ColorCompat.getColor(itemAdapter4.context, R.color.black));

				} else {
					((TextView) label).setText(data4.getTitle());
					((TextView) label).setTextColor(ColorCompat.getColor(itemAdapter4.context, R.color.white));
				}
				if (data4.getPrice() != 0) {
					((ImageView) iconView).setVisibility(View.VISIBLE);
				} else {
					((ImageView) iconView).setVisibility(View.GONE);

				}
				break;

			case 5:
				ItemTypeAdapter itemAdapter5 = (ItemTypeAdapter) adapter;

				// Type 5 wraps the icon index with a modulo so fewer icons can serve more rows:
				// with 4 icons, position 6 uses items2[2].
				java.lang.CharSequence ITEMTYPE2 = (java.lang.CharSequence) itemAdapter5.items.get(position);
				((TextView) label).setText(ITEMTYPE2);
				((ImageView) iconView).setBackgroundResource(itemAdapter5.items2[(position % itemAdapter5.items2.length)]);

				break;
			case 6:
				StringListAdapter itemAdapter6 = (StringListAdapter) adapter;
				String ITEMTYPE3 = (String) itemAdapter6.items.get(position);
				((ImageView) label).setBackgroundResource(AppUtils.getDrawableId(itemAdapter6.context, ITEMTYPE3));
				if (itemAdapter6.selectedPosition == position) {
					((ImageView) iconView).setVisibility(View.VISIBLE);
				} else {
					((ImageView) iconView).setVisibility(View.GONE);

				}


				break;
			case 7:
				// Types 7, 8 and 9 take the item from the shareItems list of the adapter's source,
				// cast to a different dialog class in each, not from adapter.items, so position
				// must be valid for that list.
				ShareItem shareItem = (ShareItem) ((ShareDialog) ((JiriAdapter) adapter).source).shareItems.get(position);

				((TextView) label).setText(shareItem.getName());
				((ImageView) iconView).setBackgroundResource(shareItem.getResouceId());
				break;
			case 8:
				ShareItem shareItem2 = (ShareItem) ((ShareDialog2) ((JiriAdapter) adapter).source).shareItems.get(position);

				((TextView) label).setText(shareItem2.getName());
				((ImageView) iconView).setBackgroundResource(shareItem2.getResouceId());
				break;
			// Only viewType 9 reaches this branch, since the constructors set nothing but values 0
			// to 9.
			default:
				ShareItem shareItem3 = ((ShareDialog3) ((JiriAdapter) adapter).source).shareItems.get(position);

				((TextView) label).setText(shareItem3.getName());
				((ImageView) iconView).setBackgroundResource(shareItem3.getResouceId());
				break;
		}
	}

	/**
	 * Types 1 and 5 share this layout and these views; they differ only in how bind() indexes the
	 * icon array.
	 */
	public ItemViewHolder3(ItemTypeAdapter adapter) {
		super(adapter, R.layout.list_jiemeng_item_home);
		this.viewType = 1;
		this.adapter = adapter;

		LinearLayout itemLayout = itemView.findViewById(R.id.llItem);
		iconView = itemView.findViewById(R.id.img);
		label = itemView.findViewById(com.alipay.sdk.R.id.title);

	}

	public ItemViewHolder3(ItemTypeAdapter adapter, byte b) {
		super(adapter, R.layout.list_jiemeng_item_home);
		this.viewType = 5;
		this.adapter = adapter;

		iconView = itemView.findViewById(R.id.img);
		label = itemView.findViewById(com.alipay.sdk.R.id.title);

	}

	/**
	 * 背景颜色适配器
	 */
	public ItemViewHolder3(ItemAdapter adapter) {
		// Swatch row for background colors; type 4 inflates this same layout.
		super(adapter, R.layout.rv_item_themebg_wiget_color);
		this.viewType = 2;
		this.adapter = adapter;

		label = itemView.findViewById(R.id.tvFontColor);
		iconView = itemView.findViewById(R.id.imgVip);

	}

	public ItemViewHolder3(ItemAdapter adapter, byte b) {
		super(adapter, R.layout.rv_item_themetxt_wiget_color);
		this.viewType = 3;
		this.adapter = adapter;

		label = itemView.findViewById(R.id.tvFontColor);
		iconView = itemView.findViewById(R.id.imgVip);
	}

	public ItemViewHolder3(ItemAdapter adapter, char c) {
		super(adapter, R.layout.rv_item_themebg_wiget_color);
		this.viewType = 4;
		this.adapter = adapter;

		label = itemView.findViewById(R.id.tvFontColor);
		iconView = itemView.findViewById(R.id.imgVip);

	}

	public ItemViewHolder3(StringListAdapter adapter, byte b) {
		super(adapter, R.layout.rv_item_ichabit);
		this.viewType = 6;
		this.adapter = adapter;

		label = itemView.findViewById(R.id.imgIcon);
		iconView = itemView.findViewById(R.id.imgCheck);

	}


	/**
	 * 分享app
	 */
	public ItemViewHolder3(JiriAdapter adapter) {
		super(adapter, R.layout.list_item_newshareapp);
		this.viewType = 7;
		this.adapter = adapter;

		iconView = itemView.findViewById(com.alipay.sdk.R.id.icon);
		label = itemView.findViewById(R.id.name);
	}

	/**
	 * Type 8: same layout as type 7, but bind() reads items from a ShareDialog2 source.
	 */
	public ItemViewHolder3(JiriAdapter adapter2, byte b) {
		super(adapter2, R.layout.list_item_newshareapp);
		this.viewType = 8;
		this.adapter = adapter2;

		iconView = itemView.findViewById(com.alipay.sdk.R.id.icon);
		label = itemView.findViewById(R.id.name);

	}

	/**
	 * Type 9: same layout again, with items read from a ShareDialog3 source in the default branch
	 * of bind().
	 */
	public ItemViewHolder3(JiriAdapter adapter2, char c) {
		super(adapter2, R.layout.list_item_newshareapp);
		this.viewType = 9;
		this.adapter = adapter2;

		iconView = itemView.findViewById(com.alipay.sdk.R.id.icon);
		label = itemView.findViewById(R.id.name);

	}
}
