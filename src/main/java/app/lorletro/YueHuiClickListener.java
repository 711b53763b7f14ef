/*
 * Click handler for a YueHui row. It starts ActivityStarDetails from the adapter's activity,
 * passing that activity's star and the entry's title and url as extras keyed "star", "title" and
 * "url".
 */
package app.lorletro;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.model.StarDetailBean;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetails;

public final class YueHuiClickListener implements View.OnClickListener {
	public final YueHuiAdapter adapter;
	public final StarDetailBean.YueHui yuehui;
	

	public YueHuiClickListener( YueHuiAdapter adapter, StarDetailBean.YueHui yuehui) {
		this.adapter = adapter;
		this.yuehui = yuehui;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("star", adapter.activity.star);
		intent.putExtra("title",yuehui.getTitle());
		intent.putExtra("url",yuehui.getUrl());
		intent.setClass(adapter.activity, ActivityStarDetails.class);
		adapter.activity.startActivity(intent);
	}

}
