/*
 * Fills a BaziFragment's record flipper from a server list of past records, with one inflated row
 * per record showing a shortened participant line and a relative time. The total row count is
 * shown separately. The flipper is hidden when the reply fails, carries no records or the request
 * errors. Each row's time is the gap between AppUtils.getCurrentTime() and the record's operate
 * time, both parsed as yyyy-MM-dd HH:mm and sorted into ranges from seconds up to years.
 */
package app.almanac3;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespGetAllRecode;
import com.galbetia.almanac.util.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.camera.CommonHelpers;
import callback.ResultCallback;
import error.ErrorInfo;

public final class RecodeListCallback implements ResultCallback {
    public final BaziFragment owner;

    public RecodeListCallback(BaziFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void onSuccess(Object object) {
        BaziFragment fragment = this.owner;
        if (!BaziFragment.isActivityAlive(fragment)) return;
        // The reply is stored on the fragment before any check, so a failed or null reply still
        // replaces the previous one there.
        fragment.recodeResp = (RespGetAllRecode) object;
        RespGetAllRecode resp = fragment.recodeResp;
        if (resp != null && resp.isResult()) {
            int count = fragment.recodeResp.getAllrowsNum();
            fragment.allRowsNumText.setText(String.valueOf(count));
            ArrayList<RespGetAllRecode.Recode> list = fragment.recodeResp.getDataList();
            if (list != null && !list.isEmpty()) {
                fragment.recordFlipper.setVisibility(View.VISIBLE);
                // Old rows are removed first so that repeated replies do not pile up duplicates.
                fragment.recordFlipper.removeAllViews();
                for (RespGetAllRecode.Recode recode : list) {
                    View itemView = View.inflate(fragment.getContext(), R.layout.item_flipper_recode, null);
                    TextView titleTv = itemView.findViewById(R.id.tv_title);
                    TextView timeTv = itemView.findViewById(R.id.tv_time);

                    String displayName = "";
                    // A record without a name keeps an empty title. Otherwise only the first
                    // character of the name is shown (a one-character name stays whole), and an
                    // empty or placeholder area is replaced by a generic label.
                    if (!TextUtils.isEmpty(recode.getName())) {
                        String name = recode.getName();
                        String area = recode.getArea();
                        if (TextUtils.isEmpty(area) || "月球".equals(area)) {
                            area = "用户";
                        }
                        String sex = recode.getSex();
                        String type = recode.getType();
                        String firstName = name.length() > 1 ? name.substring(0, 1) : name;
                        // Any sex other than 男, including null, gets the 女士 suffix.
                        String suffix = "男".equals(sex) ? "先生" : "女士";
                        displayName = CommonHelpers.concatFive(area, firstName, suffix, "参与了：", type);
                    }
                    titleTv.setText(displayName);

                    String nowTime = AppUtils.getCurrentTime();
                    String recordTime = recode.getOperateTime();
                    // A new format is built for every row; if either string fails to parse, the
                    // error is printed and the default below is kept.
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date now = null, record = null;
                    try {
                        now = df.parse(nowTime);
                        record = df.parse(recordTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Shown when either time could not be parsed
                    String timeDisplay = "8秒前";
                    if (now != null && record != null) {
                        // A record later than now gives a negative diff, lands in the first branch
                        // and is clamped to 1 second.
                        long diff = now.getTime() - record.getTime();
                        if (diff < 60000L) {
                            long sec = diff / 1000L;
                            timeDisplay = CommonHelpers.appendLongAndString(new StringBuilder(), sec > 0L ? sec : 1L, "秒前");
                        } else if (diff < 2700000L) {
                            long min = diff / 1000L / 60L;
                            timeDisplay = CommonHelpers.appendLongAndString(new StringBuilder(), min > 0L ? min : 1L, "分钟前");
                        } else if (diff < 86400000L) {
                            long hour = diff / 1000L / 60L / 60L;
                            timeDisplay = CommonHelpers.appendLongAndString(new StringBuilder(), hour > 0L ? hour : 1L, "小时前");
                        } else if (diff < 172800000L) {
                            timeDisplay = "昨天";
                        } else if (diff < 2592000000L) {
                            long day = AppUtils.toDays(diff);
                            timeDisplay = CommonHelpers.appendLongAndString(new StringBuilder(), day > 0L ? day : 1L, "天前");
                        } else if (diff < 29030400000L) {
                            long month = AppUtils.toDays(diff) / 30L;
                            timeDisplay = CommonHelpers.appendLongAndString(new StringBuilder(), month > 0L ? month : 1L, "月前");
                        } else {
                            long year = AppUtils.toDays(diff) / 365L;
                            timeDisplay = CommonHelpers.appendLongAndString(new StringBuilder(), year > 0L ? year : 1L, "年前");
                        }
                    }
                    timeTv.setText(timeDisplay);
                    fragment.recordFlipper.addView(itemView);
                }
                return;
            }
            fragment.recordFlipper.setVisibility(View.GONE);
            return;
        }
        fragment.recordFlipper.setVisibility(View.GONE);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.owner.recordFlipper.setVisibility(View.GONE);
    }
}
