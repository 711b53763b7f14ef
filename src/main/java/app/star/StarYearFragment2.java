/*
 * Shows a yearly horoscope reading for one constellation. initView finds the progress bars and
 * text views. The fragment then asks the API for the yearly reading whenever it becomes visible or
 * an event changes the sign, and the static bindStarYear copies a response's scores and texts into
 * those views. The constellation field is the shared state: onActivityCreated seeds it from
 * settings or a default, both event handlers overwrite it and copy it into a static field of
 * StarHomeFragment, and each call shown here passes it with the date field to loadStarYear.
 */
package app.star;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.WnlApi;
import app.base.LazyFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.core.PrefsTaskHandler;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.star.RespStarYear;
import com.galbetia.wnl.astrology.ui.TaskRunner;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.numberprogressbar.NumberProgressBar;
import event.BaziArgsEvent;
import event.ValueHolder;
import popup.task.PopupClickHandler;

public class StarYearFragment2 extends LazyFragment {
	public NumberProgressBar allProgress;
	public NumberProgressBar loveProgress;
	/**
	 * Default sign, used until settings or an event supply another; onActivityCreated falls back
	 * to this same literal.
	 */
	public String constellation = "天蝎座";
	/**
	 * Fixed when the fragment object is created; no code in this class reassigns it, so every
	 * reload asks for the same date.
	 */
	public String date = AppUtils.today();
	public NumberProgressBar moneyProgress;
	public NumberProgressBar workProgress;
	/**
	 * Holds the last valid birth date from a BaziArgsEvent; an event with an invalid date reuses
	 * whatever is stored here.
	 */
	public com.nlf.calendar.Solar calendar = new com.nlf.calendar.Solar();

	public TextView healthText;
	public TextView keywordText;

	public TextView allText;
	public TextView moneyText;
	public TextView loveText;
	public TextView workText;
	public TextView titleHealth;
	public TextView titleTravel;
	public TextView travelText;
	public TextView titleKeyword;

	public SwipeRefreshLayout swipeRefresh;
	public RespStarYear starYear; // 星运对象
	public LinearLayout topLayout;

	/**
	 * Fills the fragment's views from one response and touches only the views whose data is
	 * present, so missing parts keep their previous content. Any exception, such as a non-numeric
	 * score, ends binding at that point and is ignored, leaving the views already set in place.
	 */
	public static void bindStarYear(StarYearFragment2 starYearFragment2, RespStarYear starYear) {
		try {
			RespStarYear.Luck luck = starYear.getLuck();
			RespStarYear.Index index = starYear.getIndex();
			if (index != null) {
				if (!TextUtils.isEmpty(index.getAll())) {
					// The overall score is rescaled from a 0–500 range to a percentage before
					// being truncated to int, e.g. "400" gives 400 / 500 * 100 = 80; the other
					// three scores are used as given.
					float currAngle = Float.parseFloat(index.getAll()) / 500.0f * 100;
					starYearFragment2.allProgress.setProgress((int) currAngle);
				}
				if (!TextUtils.isEmpty(index.getLove())) {
					int currAngle = Integer.parseInt(index.getLove());
					starYearFragment2.loveProgress.setProgress(currAngle);
				}
				if (!TextUtils.isEmpty(index.getWork())) {
					int currAngle = Integer.parseInt(index.getWork());
					starYearFragment2.workProgress.setProgress(currAngle);
				}
				if (!TextUtils.isEmpty(index.getMoney())) {
					int currAngle = Integer.parseInt(index.getMoney());
					starYearFragment2.moneyProgress.setProgress(currAngle);
				}
			}
			if (luck != null) {
				RespStarYear.Content content = luck.getContent();
				RespStarYear.Event event = luck.getEvent();
				RespStarYear.Love love = luck.getLove();
				RespStarYear.Work work = luck.getWork();
				RespStarYear.Money money = luck.getMoney();
				if (content != null) {
					starYearFragment2.allText.setText(content.getAll());
					// Each of love, work and money shows its text and, if the luck block has the
					// matching month object, a second line with a fixed label followed by that
					// month; the text is rendered as spanned markup.
					if (!TextUtils.isEmpty(content.getLove())) {
						StringBuffer sb = new StringBuffer();
						sb.append(content.getLove() + "");
						if (null != love) {
							sb.append("\n");
							sb.append("【爱情最旺月份】" + love.getMonth());
						}
						starYearFragment2.loveText.setText(AppUtils.toSpanned(sb.toString()));
					}
					if (!TextUtils.isEmpty(content.getWork())) {
						StringBuffer sb = new StringBuffer();
						sb.append(content.getWork() + "");
						if (null != work) {
							sb.append("\n");
							sb.append("【事业最旺月份】" + work.getMonth());
						}
						starYearFragment2.workText.setText(AppUtils.toSpanned(sb.toString()));
					}
					if (!TextUtils.isEmpty(content.getMoney())) {
						StringBuffer sb = new StringBuffer();
						sb.append(content.getMoney() + "");
						if (null != money) {
							sb.append("\n");
							sb.append("【财富最旺月份】" + money.getMonth());
						}

						starYearFragment2.moneyText.setText(AppUtils.toSpanned(sb.toString()));
					}
					

					// Only the section title is hidden when a text is empty; the body view is not
					// cleared.
					if (!TextUtils.isEmpty(content.getHealth())) {
						starYearFragment2.titleHealth.setVisibility(View.VISIBLE);
						starYearFragment2.healthText.setText(AppUtils.toSpanned(content.getHealth()));
					} else {
						starYearFragment2.titleHealth.setVisibility(View.GONE);
					}

					if (!TextUtils.isEmpty(content.getTravel())) {
						starYearFragment2.titleTravel.setVisibility(View.VISIBLE);
						starYearFragment2.travelText.setText(AppUtils.toSpanned(content.getTravel()));
					} else {
						starYearFragment2.titleTravel.setVisibility(View.GONE);
					}
				}
				// The five event fields are joined one per line; if any is null it appears as the
				// text null.
				if (event != null) {
					starYearFragment2.titleKeyword.setVisibility(View.VISIBLE);
					starYearFragment2.keywordText.setText(event.getA1() + "\n" + event.getA2() + "\n" + event.getA3() + "\n"
							+ event.getA4() + "\n" + event.getA5());
				} else {
					starYearFragment2.titleKeyword.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Looks up every view once; bindStarYear relies on these fields being set, so it must not run
	 * before this.
	 */
	@Override
	public final void initView() {
		this.swipeRefresh = (SwipeRefreshLayout) this.findViewById2(R.id.swipe_container);
		this.topLayout = (LinearLayout) this.findViewById2(R.id.ll_top);
		this.allProgress = (NumberProgressBar) this.findViewById2(R.id.rb_all);
		this.loveProgress = (NumberProgressBar) this.findViewById2(R.id.rb_love);
		this.workProgress = (NumberProgressBar) this.findViewById2(R.id.rb_work);
		this.moneyProgress = (NumberProgressBar) this.findViewById2(R.id.rb_money);
		this.allText = (TextView) this.findViewById2(R.id.tv_all);
		this.titleKeyword = (TextView) this.findViewById2(R.id.title_keyword);
		this.keywordText = (TextView) this.findViewById2(R.id.tv_keyword);
		this.loveText = (TextView) this.findViewById2(R.id.tv_love);
		this.workText = (TextView) this.findViewById2(R.id.tv_work);
		this.moneyText = (TextView) this.findViewById2(R.id.tv_money);
		this.titleHealth = (TextView) this.findViewById2(R.id.title_health);
		this.healthText = (TextView) this.findViewById2(R.id.tv_health);
		this.titleTravel = (TextView) this.findViewById2(R.id.title_travel);
		this.travelText = (TextView) this.findViewById2(R.id.tv_travel);
		View btnShareLuck = (Button) this.findViewById2(R.id.btnShareLuck);
		// Pull-to-refresh and the share button hand their work to separate handler objects, each
		// given this fragment and a fixed task number.
		this.swipeRefresh.setOnRefreshListener(new TaskRunner(this,11));
		btnShareLuck.setOnClickListener(new PopupClickHandler(9,this));
	}

	@Override
	public final boolean usesEventBus() {
		return true;
	}


	/**
	 * Receives a constellation chosen elsewhere, stores it, and reloads at once on the main
	 * thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ValueHolder bz) {
		constellation = bz.value;
		// Also writes the choice into StarHomeFragment's static field so other screens that read
		// it see the same sign.
		StarHomeFragment.str_choise_mXX= bz.value;
		loadStarYear(constellation,date);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.staryear;
	}

	/**
	 * Loads on every transition to visible, so switching back to this page always fetches again.
	 */
	@Override
	public final void onVisibleChanged(boolean visible) {
		if (visible) {
			loadStarYear(constellation,date);
		}
	}

	/**
	 * Starts an asynchronous request; the callback receives this fragment plus the name and date
	 * used, so a reply can be matched to what was asked for.
	 */
	public final void loadStarYear(String name, String date) {
		scheduleMessage("");
		WnlApi.getInstance().getZodiacOut(name, "3", date, new StarYearCallback(this,name,date), RespStarYear.class);

	}

	/**
	 * Picks the starting sign: a non-zero login id means a user is signed in and their stored sign
	 * is used, otherwise the default. An empty stored sign also falls back to the default, and an
	 * exception leaves the field unchanged.
	 */
	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (AppUtils.isAlive(getActivity())) {
			settings.AppSettings instance = settings.AppSettings.instance;
			int id = instance.getLoginId();
			try {
				if (0 != id) {
					constellation = instance.getStar();
				} else {
					constellation = "天蝎座";
				}
				if (TextUtils.isEmpty(constellation)) {
					constellation = "天蝎座";
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Derives the sign from a birth date sent by an event and reloads with it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(BaziArgsEvent qa) {
		boolean eqYear = AppUtils.isValid(qa.year);
		boolean eqMonth = AppUtils.isValid(qa.month);
		boolean eqDay = AppUtils.isValid(qa.day);
		// Year, month and day must all be valid to build a new date; hour and minute default to 0
		// when not numeric, and seconds are always 0.
		if (eqYear && eqMonth && eqDay) {
			calendar = new com.nlf.calendar.Solar(Integer.parseInt(qa.year), Integer.parseInt(qa.month), Integer.parseInt(qa.day), AppUtils.isNumeric(qa.hour) ? Integer.parseInt(qa.hour) : 0, AppUtils.isNumeric(qa.minute) ? Integer.parseInt(qa.minute) : 0,0);
		}
		// The library's constellation name is given the same suffix character as the default
		// value, and the result is also copied into StarHomeFragment's static field.
		constellation = calendar.getXingZuo() + "座";
		StarHomeFragment.str_choise_mXX=calendar.getXingZuo()+"座";
		loadStarYear(constellation, date);
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			default:
				break;
		}
	}
}
