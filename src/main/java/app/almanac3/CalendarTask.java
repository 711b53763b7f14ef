/*
 * Runs one of several UI steps for a MeihuaResultFragment, picked by the mode given at
 * construction. Mode 0 writes the chosen date and time into the selection text, restyles the two
 * selection buttons, checks one chip, and queues a mode-1 task through the owner. Mode 1 parses
 * the stored date fields, rebuilds the bazi head panel, and builds a Solar date, first swapping in
 * the fields from CareerAnalyzer.resolveDateFields when a longitude is set. Mode 2 reveals the
 * panel and hides loading, and any other mode checks a different chip.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.View;

import app.camera.CommonHelpers;
import bazi.CareerAnalyzer;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.BaziPanel;

public final class CalendarTask implements Runnable {

	public final int mode;
	public final MeihuaResultFragment owner;

	public CalendarTask(MeihuaResultFragment owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public void run() {
		switch (mode) {
			case 0: {
				MeihuaResultFragment o = owner;

				// Queues the mode-1 step through the owner; the remaining steps of this case run
				// whatever the timing of that step.
				o.postRunnable(new CalendarTask(o, 1));
				CommonHelpers.appendTwoAndShow(
						new StringBuilder()
								.append(o.years)
								.append("年")
								.append(o.months)
								.append("月")
								.append(o.days)
								.append("日 ")
								.append(o.hours)
								.append("时"),
						o.minutes, "分", o.selectText);
				o.selectButton.setBackgroundResource(R.drawable.setbtn01);
				o.selectButton.setTintColor(R.color.theme_color_primary);
				o.selectButton2.setBackgroundResource(R.drawable.setbtn);
				o.cgPai.check(R.id.cpPai03);
				break;
			}
			case 1: {
				MeihuaResultFragment o = owner;
				// Only years is tested for emptiness; the other four fields must already hold
				// integers or Integer.parseInt throws.
				if (TextUtils.isEmpty(o.years)) {
					return;
				}
				int y = Integer.parseInt(o.years);
				int m = Integer.parseInt(o.months);
				int d = Integer.parseInt(o.days);
				int hr = Integer.parseInt(o.hours);
				int min = Integer.parseInt(o.minutes);
				// sexType is 1 only for an exact match with "男"; any other value gives 0. o.sex
				// must not be null.
				if (o.sex.equals("男")) {
					o.sexType = 1;
				} else {
					o.sexType = 0;
				}
				// Clearing first makes a repeated run replace the head view instead of stacking a
				// second one.
				o.llBaziHead.removeAllViews();
				o.llBaziHead.addView(BaziPanel.getInstance().buildHeadView(o.activity, o.inflater,
						o.danfu, o.personName, y, m, d, hr, min, o.sexType, o.longitude));
				boolean longitudeEmpty = TextUtils.isEmpty(o.longitude);
				if (!longitudeEmpty) {
					int[] corrected = CareerAnalyzer.resolveDateFields(y, m, d, hr, min, o.longitude);
					y = corrected[0];
					m = corrected[1];
					d = corrected[2];
					hr = corrected[3];
					min = corrected[4];
				}
				new Solar(y, m, d, hr, min, 0).getLunar().getEightChar();
				break;
			}
			case 2: {
				MeihuaResultFragment o = owner;
				o.meihuaPanLayout.setVisibility(View.VISIBLE);
				o.hideLoading();
				break;
			}
			default: {
				owner.cgPai.check(R.id.cpPai04);
				break;
			}
		}
	}
}
