package app.calendar;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.transition.h0_2;

import com.nlf.calendar.Tao;
import com.nlf.calendar.TaoFestival;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.EventBean;
import com.galbetia.almanac.util.AppUtils;

import compat.ColorCompat;
import settings.AppSettings;
import settings.AppSettings;
import theme.ColorUtil;

import java.util.ArrayList;

/**
 * Grid adapter for a month of CalendarDay cells, seven per row, marking Tao fast days and
 * festivals. Cell views are recycled, so getView must reset every visibility and colour it uses on
 * each bind.
 */
public final class DaoCalendarAdapter extends BaseAdapter {
	public final Activity activity;
	
	/**
	 * Set from outside. While it is null, the adapter reports zero items, so getItem is not
	 * reached.
	 */
	public ArrayList days = null;
	public Activity context = null;
	/**
	 * -1 means no cell is selected, because positions start at 0.
	 */
	public int selectedPosition = -1;
	/**
	 * Read once in the constructor. A changed setting only takes effect in a new adapter.
	 */
	public final int showCyclical;

	public final LayoutInflater inflater;

	public final FrameLayout.LayoutParams cellParams;

	public DaoCalendarAdapter(Activity context) {
		this.activity = context;

		AppSettings s = AppSettings.settings;
		float fontSizes = s.getFontSize();
		this.context = context;
		selectedPosition = -1;

		this.inflater = LayoutInflater.from(context);
		// The full width left for seven columns after a 12dp margin.
		int tableWidth = AppUtils.getScreenWidth(context)
				- AppUtils.dpToPx(context, 12);// 总宽度

		int itemWidth = tableWidth / 7;
		// For example, a 1080px screen at density 3 leaves (1080 - 36) / 7 = 149px per cell. With
		// font size 1.0 the height is (int)(149 * 1.7) = 253px.
		int itemHeight = (int) (itemWidth * fontSizes * 1.7);
		cellParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);

		showCyclical = s.getShowGanzhi();
	}

	@Override
	public final int getCount() {
		return days != null ? days.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		DaoViewHolder holder = null;
		if (convertView == null) {
			holder = new DaoViewHolder();

			// Inflated without a parent, so the root's layout params from XML are not applied.
			// cellParams are set at the end of getView instead.
			v = inflater.inflate(R.layout.calendar_item_dao, null, false);
			holder.dateText = v.findViewById(R.id.item_date);
			holder.lunarText = v.findViewById(R.id.item_nongli_date);
			holder.dateLayout = (RelativeLayout) v
					.findViewById(R.id.date_layout);
			holder.dateLayout2 = (RelativeLayout) v
					.findViewById(R.id.date_layout2);
			holder.workMarker = v.findViewById(R.id.tv_iswork);
			holder.workMarker2 = v.findViewById(R.id.tv_iswork2);
			holder.cyclicalText = (TextView) v
					.findViewById(R.id.tvCyclicaDay);
			holder.eventText = (TextView) v .findViewById(R.id.tvEvent);
			holder.baText=(TextView)v.findViewById(R.id.tvBa);
			holder.mingText=(TextView)v.findViewById(R.id.tvMing);
			holder.anText=(TextView)v.findViewById(R.id.tvAn);
			holder.tianText=(TextView)v.findViewById(R.id.tvTian);

			v.setTag(holder);
		} else {
			v = convertView;
			holder = (DaoViewHolder) v.getTag();
		}
		CalendarDay cl = (CalendarDay) days.get(position);
		holder.dateText.setText("" + cl.getDate());
		// Hidden first on every bind. Only the not-this-month branch below shows it again.
		holder.workMarker2.setVisibility(View.GONE);
		String nongliDate = cl.getNongliDate();
		if (!TextUtils.isEmpty(nongliDate)) {
			// On the first day of a lunar month, the cell shows the month name instead of the day.
			if (nongliDate.contains("初一")) {
				String lDate = cl.getmLunar().getMonthInChinese()+ "月";
				
				holder.lunarText.setText(lDate);
			}else
			holder.lunarText.setText(nongliDate);
		}
		
		holder.lunarText.setBackgroundColor(ColorCompat.getColor(context, android.R.color.transparent));
		holder.lunarText.setTextColor(0xFF666666);
		
		holder.cyclicalText.setTextColor(ColorCompat.getColor(context, R.color.txtcolor));
		int plumColor = ColorUtil.getColor(activity, R.color.theme_color_primary);

		Tao taoData=cl.getmTao();
		// Hide all four markers, then show only those the Tao data flags for this day.
		holder.baText.setVisibility(View.GONE);
		holder.mingText.setVisibility(View.GONE);
		holder.anText.setVisibility(View.GONE);
		holder.tianText.setVisibility(View.GONE);
		if(cl.isThisMonth()){
			holder.baText.setBackgroundColor(ColorCompat.getColor(context, R.color.left2));
			holder.mingText.setBackgroundColor(ColorCompat.getColor(context, R.color.left2));
			holder.anText.setBackgroundColor(ColorCompat.getColor(context, R.color.left2));
			holder.tianText.setBackgroundColor(ColorCompat.getColor(context, R.color.left2));
		}else{
			holder.baText.setBackgroundColor(0xffdcdcdc);
			holder.mingText.setBackgroundColor(0xffdcdcdc);
			holder.anText.setBackgroundColor(0xffdcdcdc);
			holder.tianText.setBackgroundColor(0xffdcdcdc);
		}
		if(taoData.isDayBaJie()||taoData.isDayBaHui()){
			holder.baText.setVisibility(View.VISIBLE);
		}else{
			holder.baText.setVisibility(View.GONE);
		}
		
		if(taoData.isDayMingWu()){
			holder.mingText.setVisibility(View.VISIBLE);
		}else{
			holder.mingText.setVisibility(View.GONE);
		}
		
		if(taoData.isDayAnWu()){
			holder.anText.setVisibility(View.VISIBLE);
		}else{
			holder.anText.setVisibility(View.GONE);
		}
		
		if(taoData.isDayTianShe()){
			holder.tianText.setVisibility(View.VISIBLE);
		}else{
			holder.tianText.setVisibility(View.GONE);
		}
		
		
		String cyclicalDay = cl.getCyclicaDay();
		if(showCyclical!=0){
			holder.cyclicalText.setVisibility(View.VISIBLE);
			// Needs at least two characters, since the first and second are coloured separately
			// and substring(1, 2) would throw on one.
			if (!TextUtils.isEmpty(cyclicalDay) && cyclicalDay.length() > 1) {
				String cycGan = cyclicalDay.substring(0, 1);
				String cycZhi = cyclicalDay.substring(1, 2);
				String  cycGColor=h0_2.z(cycGan);
				String  cycZColor=h0_2.p(cycZhi);
				holder.cyclicalText.setText(AppUtils
						.fromHtml("<font " + " color=" + cycGColor + ">"
								+ cyclicalDay.substring(0, 1) + "</font>"
								+ "<font " + " color=" + cycZColor + ">"
								+ cyclicalDay.substring(1, 2) + "</font>"));
			}
		}
		if (cl.isWork()) {
			holder.workMarker.setVisibility(View.VISIBLE);
			holder.workMarker.setBackgroundResource(R.drawable.work_day_font);
		} else if (cl.isRest()) {
			holder.workMarker.setVisibility(View.VISIBLE);
			holder.workMarker.setBackgroundResource(R.drawable.rest_xiu_font);
		} else {
			holder.workMarker.setVisibility(View.GONE);
		}
		// Text priority for lunarText: solar term, then Tao festival names, then the lunar date.
		// The note of today's first event overrides all of them.
		String jieqi = cl.getJieqi();
		ArrayList<EventBean> eventList = cl.getEventListToady();
		
		ArrayList<TaoFestival> taojies = (ArrayList<TaoFestival>) taoData.getFestivals();
		if (!TextUtils.isEmpty(jieqi)) {
			holder.lunarText.setText(jieqi);
			holder.lunarText.setTextColor(ColorUtil.getColor(activity, R.color.jr_app_jieqi));
		} else if (taojies != null && taojies.size() > 0) {
			StringBuilder sb = new StringBuilder();
			// Every name, including the last, is followed by two spaces.
			for (TaoFestival taoBean : taojies) {
				sb.append(taoBean.getName());
				sb.append("  ");
			}
			
			holder.lunarText.setText(sb.toString());
			holder.lunarText.setTextColor(ColorUtil.getColor(activity, R.color.jr_app_Pusa));
		} else {
			holder.lunarText.setTextColor(0xFF666666);
		}
		if (eventList != null && eventList.size() > 0) {
			holder.eventText.setVisibility(View.VISIBLE);
			holder.lunarText.setText(eventList.get(0).getNoteinfo());
			holder.lunarText.setTextColor(ColorCompat.getColor(context, R.color.jr_app_Event));
			if(cl.isThisMonth()){
				holder.eventText.setBackgroundResource(R.drawable.yuan_fatie);
			}else{
				holder.eventText.setBackgroundResource(R.drawable.yuan_foreground);
			}
		} else {
			holder.eventText.setVisibility(View.GONE);
		}
		// Selection and today styling run last, so they override the text colours set above.
		if (selectedPosition == position) {
			if (cl.isToday()) {
				holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_s);
				holder.dateText.setTextColor(ColorCompat.getColor(context, android.R.color.white));
				
				holder.lunarText.setTextColor(ColorCompat.getColor(context, android.R.color.white));
				if(showCyclical!=0){
					holder.cyclicalText.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(cyclicalDay)
							&& cyclicalDay.length() > 1) {
						// Today's selected cell has a filled background, so both characters are
						// redrawn in white.
						holder.cyclicalText.setText(AppUtils.fromHtml("<font "
								+ " color=#ffffffff>"
								+ cyclicalDay.substring(0, 1) + "</font>"
								+ "<font " + " color=#ffffffff>"
								+ cyclicalDay.substring(1, 2) + "</font>"));
					}
				}
			} else {
				holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_n);
				if(cl.isWeekend()){//选中日期为周末
					holder.dateText.setTextColor(plumColor);
				}else{
					holder.dateText.setTextColor(0xFF3C3C3C);
				}
			}
		} else {
			holder.dateLayout.setBackgroundResource(R.drawable.touming);
			holder.dateText.setTextColor(0xFF3C3C3C);
			// Days from neighbouring months are greyed out and lose the cyclical text.
			if (!cl.isThisMonth()) {
				holder.cyclicalText.setVisibility(View.GONE);
				if (cl.isWork()) {
					holder.workMarker2.setVisibility(View.VISIBLE);
				} else if (cl.isRest()) {
					holder.workMarker2.setVisibility(View.VISIBLE);
				} else {
					holder.workMarker.setVisibility(View.GONE);
				}
				if(cl.isWeekend()){
					holder.dateText.setTextColor(0xFFFADBD9);
				}else{
					holder.dateText.setTextColor(0xffdcdcdc);
				}
				
				
				holder.lunarText.setTextColor(0xffdcdcdc);
			} else {
				if(showCyclical!=0){
					holder.cyclicalText.setVisibility(View.VISIBLE);
				}
				holder.workMarker2.setVisibility(View.GONE);

				if(cl.isWeekend()){
					holder.dateText.setTextColor(plumColor);
				}
				if (cl.isToday()) {
					holder.dateLayout.setBackgroundResource(R.drawable.shape_bg_huangli_s);
					holder.dateText.setTextColor(ColorCompat.getColor(context, android.R.color.white));
					
					holder.lunarText.setTextColor(ColorCompat.getColor(context, android.R.color.white));
					if(showCyclical!=0){
						holder.cyclicalText.setVisibility(View.VISIBLE);
						if (!TextUtils.isEmpty(cyclicalDay) && cyclicalDay.length() > 1) {
							holder.cyclicalText.setText(AppUtils.fromHtml("<font "+" color=#ffffff"+ ">"
									+ cyclicalDay.substring(0, 1) + "</font>"
									+ ""+"<font "+" color=#ffffff"+ ">"
									+ cyclicalDay.substring(1, 2) + "</font>"));
						}
					}
				}
			}
		}
		// Decided from the final text. More than three characters drops the size to 11dip so it
		// fits the cell.
		String lunarText = holder.lunarText.getText().toString();
		if(!TextUtils.isEmpty(lunarText) && lunarText.length()>3){
			holder.lunarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		}else{
			holder.lunarText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		}
		// Applied on every bind, because the root was inflated without params.
		holder.dateLayout.setLayoutParams(cellParams);
		holder.dateLayout2.setLayoutParams(cellParams);
		holder.dateLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
		return v;
	}

}
