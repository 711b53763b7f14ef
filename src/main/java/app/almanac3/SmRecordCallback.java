/*
 * When a saved record is picked, this marks the activity as working from a record and copies the
 * record's birthday parts, name, sex and tab into it. It then broadcasts them on the default
 * EventBus as a BaziArgsEvent and closes the dialog. A null record or empty birthday still posts
 * the event, carrying the values the activity already held.
 */
package app.almanac3;

import android.text.TextUtils;

import app.base.LoadingDialog;
import app.ui4.SmRecordListener;
import com.galbetia.wnl.model.resp.RespSmRecode;
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab;
import event.BaziArgsEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.StringTokenizer;

public final class SmRecordCallback implements SmRecordListener {

	public final ActivityZysmCoreTab activity;

	public SmRecordCallback(ActivityZysmCoreTab activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordSelected(LoadingDialog dialog, RespSmRecode.SmRecode record) {
		ActivityZysmCoreTab act = activity;
		act.cflag = "record";
		act.smRecord = record;
		if (record != null) {
			String birthday = record.getBirthday();
			if (!TextUtils.isEmpty(birthday)) {
				// split the birthday on its date and time unit characters
				StringTokenizer tokenizer = new StringTokenizer(birthday, "年月日点时分");
				java.util.ArrayList tokens = new java.util.ArrayList(5);
				// Each character of 年月日点时分 is a separator, so "1990年5月3日8点30分" yields 1990, 5, 3,
				// 8, 30; adjacent separators produce no empty tokens.
				while (tokenizer.hasMoreTokens()) {
					tokens.add(tokenizer.nextToken());
				}
				act.parseBirthInfo(tokens);
				act.personName = act.smRecord.getName();
				act.gender = act.smRecord.getSex();
				// getIsf must return an integer string or parseInt throws, after name and sex have
				// already been set.
				act.currentTab = Integer.parseInt(act.smRecord.getIsf());
			}
		}
		EventBus.getDefault().post(new BaziArgsEvent(act.year, act.month, act.day, act.hour,
				act.minute, act.personName, act.gender, act.currentTab, act.longitude, act.latitude));
		// Dismiss runs only after the post, so an exception above leaves the dialog open.
		dialog.dismiss();
	}
}
