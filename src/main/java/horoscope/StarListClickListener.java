/*
 * Opens an article page for one entry of a zodiac screen. The index fixed at construction picks a
 * title and one entry of the urls array. Each case builds an Intent carrying title and url extras
 * and starts ActivityStarDetails from the host's activity. Some titles combine a prefix and a
 * suffix with host.type; the others are fixed strings.
 */
package horoscope;

import app.camera.CommonHelpers;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetails;

public final class StarListClickListener implements View.OnClickListener {
	public final int index;
    public final ShengxiaoDetailFragment host;
    public final String[] urls;
	public StarListClickListener(ShengxiaoDetailFragment host, String[] urls, int index) {
    	this.index = index;
        this.host = host;
        this.urls = urls;
    }
    
	@Override
	public final void onClick(View v) {
		// Index to URL mapping: 0 reads urls[6]; 1 to 7 read urls[index + 6], so 3 reads urls[9];
		// 8 to 12 read urls[index - 8], so 10 reads urls[2]; every other index, negatives
		// included, reads urls[5]. The array therefore needs at least 14 entries for index 7 to
		// work.
		switch (index) {
		// Case 0 declares its Intent inside braces so that it does not clash with the unbraced
		// intent declared in case 1; cases 2 onward reuse that case-1 variable, which stays in
		// scope for the rest of the switch but must be assigned before use.
		case 0: {Intent intent = new Intent();
			StringBuilder sb = new StringBuilder("属");
			// The title is built by CommonHelpers.appendAndPutExtra from "属", host.type and a
			// suffix. Cases 1 to 7 use fixed titles instead.
			CommonHelpers.appendAndPutExtra(sb, host.type, "属相婚配表", intent, "title");
			intent.putExtra("url", urls[6]);
			// host.activity must be non-null when the click arrives, since setClass and
			// startActivity are both called on it.
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;}
		// Cases 1 to 7 use the same title for every sign, so host.type is not read here.
		case 1: Intent intent = new Intent();
			intent.putExtra("title","哪些生肖耐不住寂寞");
			intent.putExtra("url", urls[7]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 2:intent = new Intent();
			intent.putExtra("title","12生肖如何催旺桃花");
			intent.putExtra("url", urls[8]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 3:intent = new Intent();
			intent.putExtra("title","十二生肖相爱指南");
			intent.putExtra("url", urls[9]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 4:intent = new Intent();
			intent.putExtra("title","越看越耐看的生肖女");
			intent.putExtra("url", urls[10]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 5:intent = new Intent();
			intent.putExtra("title","哪生肖的人用情最深");
			intent.putExtra("url",urls[11]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 6:intent = new Intent();
			intent.putExtra("title","生肖不合该如何化解");
			intent.putExtra("url", urls[12]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 7:intent = new Intent();
			intent.putExtra("title","12生肖与时辰的结合");
			intent.putExtra("url", urls[13]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 8:intent = new Intent();
			// Case 8 starts from a longer prefix than the other sign-based titles, and its suffix
			// 的人 gives a title about people born under that sign.
			StringBuilder aboutTitle = new StringBuilder("关于属");
			CommonHelpers.appendAndPutExtra(aboutTitle, host.type, "的人", intent, "title");
			intent.putExtra("url", urls[0]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 9:intent = new Intent();
			StringBuilder loveTitle = new StringBuilder("属");
			CommonHelpers.appendAndPutExtra(loveTitle, host.type, "爱情婚姻", intent, "title");
			intent.putExtra("url", urls[1]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 10:intent = new Intent();
			StringBuilder ageTitle = new StringBuilder("属");
			CommonHelpers.appendAndPutExtra(ageTitle, host.type, "今年多大", intent, "title");
			intent.putExtra("url", urls[2]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 11:intent = new Intent();
			StringBuilder wealthTitle = new StringBuilder("属");
			CommonHelpers.appendAndPutExtra(wealthTitle, host.type, "财富事业", intent, "title");
			intent.putExtra("url", urls[3]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		case 12:intent = new Intent();
			StringBuilder monthTitle = new StringBuilder("属");
			CommonHelpers.appendAndPutExtra(monthTitle, host.type, "月份命运", intent, "title");
			intent.putExtra("url", urls[4]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		// Index 13 and any value outside 0 to 12 land here and open urls[5] with a time-of-birth
		// character title.
		default:intent = new Intent();
			StringBuilder sbDefault = new StringBuilder("属");
			CommonHelpers.appendAndPutExtra(sbDefault, host.type, "时辰性格", intent, "title");
			intent.putExtra("url",urls[5]);
			intent.setClass(host.activity, ActivityStarDetails.class);
			host.activity.startActivity(intent);
			break;
		}
	}
}
