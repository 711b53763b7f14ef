/*
 * Handles a tap on a lifu card image, using the price, image URL, purchase flag and item captured
 * when the row was bound. Free items and already bought ones open the picture in a
 * PhotoViewDialog. Any other item gets a PointsPage dialog: its views are looked up, its text is
 * filled from the item, a user-info request is started with a LoginCallback, its buttons are wired
 * to recharge and VIP actions, and the dialog is shown. The free test matches the one in
 * LifuViewHolder.bind, so the label on the card and the result of the tap agree.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.api.WnlApi;
import app.ui2.TextFormatter;
import app.ui4.LoginCallback;
import app.ui4.PhotoViewDialog;
import app.ui4.PointsPage;
import app.ui4.RechargeClickAction;
import app.ui4.RechargeClickListener;
import app.ui4.VipClickAction;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.almanac.util.AppUtils;
import settings.AppSettings;

public final class LifuClickListener implements View.OnClickListener {

	public final LifuViewHolder holder;
	public final String price;
	public final String picUrl;
	public final int isBuy;
	public final RespLifuList.Lifu lifu;
	public final int position;

	public LifuClickListener(LifuViewHolder holder, String price, String picUrl,
						 int isBuy, RespLifuList.Lifu lifu, int position) {
		this.holder = holder;
		this.price = price;
		this.picUrl = picUrl;
		this.isBuy = isBuy;
		this.lifu = lifu;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		LifuViewHolder holder = this.holder;
		String price = this.price;
		String imageUrl = this.picUrl;

		// True for a null or empty price or the exact string "0"; a price such as "0.0" takes the
		// paid branch.
		if (TextUtils.isEmpty(price) || (!TextUtils.isEmpty(price) && price.equals("0"))) {
			new PhotoViewDialog(holder.adapter.owner.activity, imageUrl).show();
		} else {
			// Any non-zero isBuy counts as bought.
			if (isBuy != 0) {
				new PhotoViewDialog(holder.adapter.owner.activity, imageUrl).show();
			} else {
				PointsPage pointsPage = new PointsPage(holder.adapter.owner.activity);
				pointsPage.setLayout(R.layout.dialog_payjifen);
				pointsPage.setAnimStyle(R.style.IOSAnimStyle);
				// 17 is Gravity.CENTER (CENTER_VERTICAL 16 combined with CENTER_HORIZONTAL 1).
				pointsPage.setGravity(17);
				// Multiplying before dividing keeps precision in integer math: a 1080-pixel screen
				// gives 9720 / 10 = 972.
				pointsPage.setWidth(AppUtils.getScreenWidth(TextFormatter.getContext(pointsPage)) * 9 / 10);

				// These lookups assign the fields that the setText and listener calls below
				// dereference, so they must come first.
				pointsPage.tvName = (TextView) pointsPage.findView(R.id.tvTitle);
				pointsPage.tvPoints = (TextView) pointsPage.findView(R.id.tv_point);
				pointsPage.tvToWallet = (TintTextView) pointsPage.findView(R.id.tv_chong);
				pointsPage.btnConfirm = (TintButton) pointsPage.findView(R.id.btn_send);
				pointsPage.tvDate = (TextView) pointsPage.findView(R.id.refresh);
				pointsPage.tvLunar = (TextView) pointsPage.findView(R.id.tvPayPoint);
				pointsPage.item = lifu;

				pointsPage.tvName.setText(lifu.getTitle());
				pointsPage.tvLunar.setText("所需积分：" + lifu.getPrice());

				// The same saved category id is passed as both arguments; the LoginCallback
				// receives the result for this dialog.
				int savedCategoryId = AppSettings.instance.getCategoryId();
				WnlApi api = WnlApi.getInstance();
				api.getUserInfo(savedCategoryId, savedCategoryId, new LoginCallback(pointsPage));

				pointsPage.tvToWallet.setOnClickListener(new RechargeClickListener(pointsPage));
				pointsPage.tvDate.setOnClickListener(new VipClickAction(pointsPage));
				pointsPage.btnConfirm.setOnClickListener(new RechargeClickAction(pointsPage));
				pointsPage.presenter = new DialogHolder(this);
				pointsPage.create().show();
			}
		}
	}
}
