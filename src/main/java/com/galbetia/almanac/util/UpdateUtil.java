/*
 * Starts the app update check. When TimeAndVipUtil.shouldShowWarning returns true, a refresh is
 * posted to the shared TaskHandler and the "wnl_update" advert list is requested. Otherwise a
 * confirm dialog asks whether to open the phone's app market.
 */
package com.galbetia.almanac.util;

import android.app.Activity;

import app.api.WnlApi;
import com.galbetia.wnl.astrology.ui.DialogActionListener;
import com.galbetia.wnl.astrology.ui.ResultHandler;
import app.ui4.ConfirmDialog;
import app.download.TaskHandler;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class UpdateUtil {
	public static final TaskHandler threadPool = new TaskHandler(4);
	public static final SimpleDateFormat sdf;


	static {
		new ResultHandler(3);
		// Shared formatter for minute-precision times, fixed to GMT+8 whatever the device time
		// zone is.
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
	}
	public static void checkUpdate(final Activity activity) {
		if (TimeAndVipUtil.shouldShowWarning()) {
			threadPool.postRefresh(activity);
			WnlApi.getInstance().getAdvertList("wnl_update", new AdResponseCallback(activity));
		} else {
			showMarketDialog(activity);
		}
	}

	public static void showMarketDialog(Activity activity) {
		ConfirmDialog dialog = new ConfirmDialog(activity, "请确认是否跳转到当前手机应用商店？", "");
		dialog.listener = new DialogActionListener(3, activity);
		dialog.build().show();
	}

}
