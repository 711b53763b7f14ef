/*
 * Turns the ad-list response for AlmanacFragment into a scrolling banner and binds it to the
 * fragment's lifecycle. AdPageListener later reads the same list back from the banner by position.
 * On failure only the fragment's endRequest runs, and the banner is left as it was.
 */
package app.almanac2;

import android.view.View;

import callback.ResultCallback;
import com.zhpan.bannerview.BannerViewPager;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import error.ErrorInfo;
import banner.IndicatorAdapter;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class AdLoadCallback implements ResultCallback {
	public final BannerViewPager banner;
	public final AlmanacFragment fragment;

	public AdLoadCallback(AlmanacFragment fragment, BannerViewPager banner) {
		this.fragment = fragment;
		this.banner = banner;
	}

	@Override
	public final void onSuccess(Object data) {
		// The response can arrive after the screen has closed, so nothing is touched when the
		// activity is gone or finishing.
		if (this.fragment.activity != null && !this.fragment.activity.isFinishing()) {
			RespAd response = (RespAd) data;
			try {
				if (response == null) return;
				if (response.isResult()) {
					ArrayList<RespAd.AdMsg> list = response.getDataList();
					// A false result, or a null or empty list, leaves the banner at whatever
					// visibility the layout gave it.
					if (list != null && list.size() > 0) {
						this.banner.setVisibility(View.VISIBLE);
						AlmanacFragment fragment = this.fragment;
						Lifecycle lifecycle = fragment.getLifecycle();
						// Registering the banner as an observer and passing it the same lifecycle
						// lets it react to the fragment's lifecycle events.
						lifecycle.addObserver(this.banner);
						this.banner.setLifecycleRegistry(lifecycle);
						this.banner.setAdapter(new IndicatorAdapter());
						AdPageListener listener = new AdPageListener(this);
						this.banner.setOnPageClickListener(listener);
						// 5000 ms between automatic page turns.
						this.banner.setInterval(5000);
						// Page margin and reveal width are set only for two or more ads, so a
						// single ad gets neither.
						if (list.size() > 1) {
							this.banner.setPageMargin(this.fragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
							this.banner.setRevealWidth(this.fragment.getResources().getDimensionPixelOffset(R.dimen.dimen10));
						}
						// create receives the list only after every setting above is in place.
						this.banner.create(list);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onError(ErrorInfo error) {
		this.fragment.endRequest();
	}
}
