/*
 * Collects, off the main thread, each date from startDate up to endDate whose yi list (type 0) or
 * ji list (any other type) contains keyword, and hands them to ActivityJiriDetail. doInBackground
 * replaces the activity's dataList with a new list and fills it with matching Solar dates;
 * onPostExecute then hides the loading indicator and shows that list.
 */
package app.almanac2;

import android.os.AsyncTask;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.wnl.ui.wnl.yiji.ActivityJiriDetail;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class LunarDayLoader extends AsyncTask<String,String,String> {
    public final int type;
    public final String keyword;
    public final String startDate;
    public final String endDate;
    public final ActivityJiriDetail activity;

    public LunarDayLoader(ActivityJiriDetail activity,int type,String keyword,String startDate,String endDate){
        this.activity = activity;
        this.type = type;
        this.keyword = keyword;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public final void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        // doInBackground always returns an empty string, not null, so this runs after every normal
        // completion.
        if(result != null){
           activity.hideLoading();
           activity.showList(activity.dataList);
       }
    }

    @Override
    public final String doInBackground(String... params) {
        activity.showLoadingDelayed("");
        List<String> cuDate = new ArrayList<String>();
        activity.dataList = new ArrayList<>();
        // startDate is always kept; then the date dayss days later is added while
        // isOnOrAfter(endDate, temp) holds, and the first date that fails stops the loop.
        boolean end = true;
        cuDate.add(startDate);
        int dayss = 1;
        while(end){
           String temp = AppUtils.addDays(dayss,startDate);
           boolean isBefor = AppUtils.isOnOrAfter(endDate,temp);
           if(isBefor){
               cuDate.add(temp);
               dayss++;
           }else{
               end = false;
           }
       }

        for(String date : cuDate) {
            // Dates must be numeric year-month-day parts split by '-'; any other format throws
            // here.
            String[] mss = date.split("-");
            Solar cd = new Solar(Integer.parseInt(mss[0]),Integer.parseInt(mss[1]),Integer.parseInt(mss[2]),0,0,0);
            Lunar day = cd.getLunar();
            if(type == 0) {
                List<String> ll = day.getDayYi();
                StringBuffer sb = new StringBuffer();
                for(String s : ll) {
                    UiHelper.appendConcatToBuffer(s, " ", sb);
                }
                String content = sb.toString();
                // Matching is a substring search on the space-joined list, so a keyword that is
                // part of a longer entry also matches.
                if(content.contains(keyword)) {
                    activity.dataList.add(cd);
                }
            }else {
                // Same as the yi branch but on the ji list.
                List<String> ll = day.getDayJi();
                StringBuffer sb = new StringBuffer();
                for(String s : ll) {
                    UiHelper.appendConcatToBuffer(s, " ", sb);
                }
                String content = sb.toString();
                if(content.contains(keyword)) {
                    activity.dataList.add(cd);
                }
            }
        }
        return "";
    }

}
