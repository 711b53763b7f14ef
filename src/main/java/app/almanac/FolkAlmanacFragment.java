/*
 * Fills a page of folk-calendar details for one solar date, using the lunar-java Solar and Lunar
 * classes to derive the lunar date, hourly luck, ShuJiu, SanFu, solar terms, moon phase and yearly
 * YunQi values. initView binds every view and sets VIP-dependent visibility and click handlers
 * once; showDate then rewrites the texts. The page is redrawn for selectedDate whenever it becomes
 * visible, and a TextHolder event on the main thread replaces selectedDate before redrawing. Both
 * paths refresh hour and minute from the clock first, so the luck shown follows the current time
 * of day even for another date.
 */
package app.almanac;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.WnlApi;
import app.base.LazyFragment;
import event.TextHolder;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.JieQi;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * @description 万年历详情
 */
public class FolkAlmanacFragment extends LazyFragment {

    public TextView titleText;
    public TextView shuJiuText;
    public TextView sanFuText;
    public LinearLayout gua64Layout;
    public TextView gua64Text;

    public TextView yueXiangText;
    public TextView yueMingText;
    public TextView wuHouText;
    public TextView sanYuanJiuYunText;
    public TextView zhiShuiText;
    public TextView fengBingText;
    public TextView gengTianText;
    public TextView deJingText;
    public TextView riLuText;
    public LinearLayout moreLayout;
    public LinearLayout picLayout;
    public TextView chunNiuTuText;
    public TextView diMuJingText;
    public TextView fangWeiTuText;
    public TextView prevJieQiText;
    public TextView nextJieQiText;
    public ImageView guaImage;
    public TextView gua64AllText;
    public LinearLayout shuJiuLayout;
    public LinearLayout sanFuLayout;
    public TextView prevJieQiDateText;
    public TextView nextJieQiDateText;

    public TintTextView lunarDateText;
    public TextView weekText;
    public TextView chongText;
    public TextView time1Text;
    public TextView time2Text;
    public TextView toolText;
    public TintTextView moreText;
    /**
     * Starts at today's date when the fragment is created; later it is replaced only by TextHolder
     * events.
     */
    public String selectedDate=AppUtils.getTodayDate();
    /**
     * Clock time captured just before each redraw and fed into the Solar built in showDate, which
     * picks the current two-hour period.
     */
    public int hour;
    public int minute;


    @Override
    public final void onVisibleChanged(boolean isVisibleToUser) {
        // Only becoming visible triggers a redraw; hiding does nothing.
        if (isVisibleToUser){
            hour = AppUtils.getCurrentHour();
            minute =AppUtils.getCurrentMinute();
            showDate(selectedDate);
        }
    }

    /**
     * Needs initView to have bound the views and the fragment to be attached for getContext();
     * anything thrown, including a NullPointerException from unbound views or a
     * NumberFormatException from the date, lands in the catch below.
     */
    public final void showDate(String date) {
        try {
            // Null or empty input falls back to today.
            if (TextUtils.isEmpty(date)){
                date =AppUtils.getTodayDate();
            }
            String[] dates =date.split("-");
            // Only the first three dash-separated parts are read, as year, month and day; fewer
            // parts leave every view unchanged.
            if (dates!=null&&dates.length>2){
                com.nlf.calendar.Solar c = new com.nlf.calendar.Solar(Integer.parseInt(dates[0]), Integer.parseInt(dates[1]), Integer.parseInt(dates[2]), hour, minute,0);
                com.nlf.calendar.Lunar item =c.getLunar();
                lunarDateText.setText("农历" + item.getMonthInChinese() + "月" + item.getDayInChinese());
                weekText.setText("星期" + c.getWeekInChinese() + " " + c.getXingZuo() + "座");
                chongText.setText(item.getDayShengXiao() + "日冲" + item.getDayChongShengXiao() + "  煞" + item.getDaySha());

                // Finds the period whose ganzhi matches the current hour's and shows its luck in
                // time1Text and the following period's in time2Text, each coloured R.color.yi when
                // the text contains 吉 and R.color.ji otherwise.
                List<com.nlf.calendar.LunarTime> times = item.getTimes();
                for (int i = 0; i < times.size(); i++) {
                    if (item.getTimeInGanZhi().equals(times.get(i).getGanZhi())) {
                        String tianshen = times.get(i).getTianShenLuck();
                        if (tianshen.contains("吉")) {
                            time1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.yi));
                        } else {
                            time1Text.setTextColor(ContextCompat.getColor(getContext(), R.color.ji));
                        }
                        time1Text.setText("" + tianshen);
                        // When the match is the last period there is no successor, and time2Text
                        // keeps its previous text and colour.
                        if (i + 1 < times.size()) {
                            String nextshen = times.get(i + 1).getTianShenLuck();
                            if (nextshen.contains("吉")) {
                                time2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.yi));
                            } else {
                                time2Text.setTextColor(ContextCompat.getColor(getContext(), R.color.ji));
                            }
                            time2Text.setText(nextshen);
                        }
                        // Stops at the first matching entry, so at most one pair of texts is
                        // written per call.
                        break;
                    }

                }
                titleText.setText(c.toYmd() + "（农历：" + item.getMonthInChinese() + "月" + item.getDayInChinese() + "）");

                //数九
                com.nlf.calendar.ShuJiu shuJiu =item.getShuJiu();
                String ganzhi =item.getDayGan()+item.getDayZhi();
                // Fires a fresh network request on every showDate call; the day's stem-and-branch
                // string travels with Gua64Callback, whose result arrives later and independently
                // of the rest of this method.
                WnlApi.getInstance().requestJson("http://h5.almanac.example:8182/m/gua64/wnlg64.json", new Gua64Callback(this, activity, ganzhi), Gua64Bean.class);

                // A null result hides the row, though the placeholder text is still written to it.
                if (shuJiu!=null){
                    shuJiuText.setText(""+shuJiu.toFullString());
                    shuJiuLayout.setVisibility(View.VISIBLE);
                }else{
                    shuJiuText.setText("非数九天");
                    shuJiuLayout.setVisibility(View.GONE);
                }

                //三伏
                com.nlf.calendar.Fu sanFu =item.getFu();
                // Same pattern as ShuJiu: null hides the SanFu row.
                if (sanFu!=null){
                    sanFuText.setText(""+sanFu.toFullString());
                    sanFuLayout.setVisibility(View.VISIBLE);
                }else{
                    sanFuText.setText("非三伏天");
                    sanFuLayout.setVisibility(View.GONE);
                }

                //节气
                JieQi nextJieQi =item.getNextJieQi(true);
                // If either lookup returned null, the dereferences below throw into the catch and
                // the later texts keep their old values.
                JieQi beiJieQi =item.getPrevJieQi(true);
                prevJieQiText.setText(beiJieQi.getName());
                nextJieQiText.setText(nextJieQi.getName());
                prevJieQiDateText.setText(beiJieQi.getSolar().toYmd()+"(星期"+beiJieQi.getSolar().getWeekInChinese()+")");
                nextJieQiDateText.setText(nextJieQi.getSolar().toYmd()+"(星期"+nextJieQi.getSolar().getWeekInChinese()+")");


                yueXiangText.setText(""+item.getYueXiang());
                yueMingText.setText(""+item.getSeason());
                wuHouText.setText(""+item.getWuHou());

                //运气 (of the date's lunar year: a January day before 春节 still belongs to the one before)
                com.nlf.calendar.LunarYear yunQi =com.nlf.calendar.LunarYear.fromYear(item.getYear());
                sanYuanJiuYunText.setText(yunQi.getYuan()+yunQi.getYun());
                zhiShuiText.setText(yunQi.getZhiShui());
                fengBingText.setText(yunQi.getFenBing());
                gengTianText.setText(yunQi.getGengTian());
                deJingText.setText(yunQi.getDeJin());
                riLuText.setText(item.getDayLu());

            }

        } catch (Exception e) {
            // Errors are only printed; views written before the failure keep the new values and
            // the rest keep the previous date's, so the page can show a mix.
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread because showDate touches views directly; the event's text
     * becomes the new date and is kept for later visibility redraws.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(TextHolder event) {
       selectedDate= event.text;
        hour = AppUtils.getCurrentHour();
        minute =AppUtils.getCurrentMinute();
       showDate(selectedDate);
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.fra_wnl_mingsuo;
    }

    @Override
    public final void initView() {
        // Every field is bound here before any showDate call can use it; an id missing from
        // fra_wnl_mingsuo yields null and the later setText calls fail.
        titleText = this.findViewById(R.id.tvTitleMinsu);
        shuJiuText = this.findViewById(R.id.tvShuJiu);
        sanFuText = this.findViewById(R.id.tvSanFu);
        gua64Layout = this.findViewById(R.id.llGua64);
        gua64Text = this.findViewById(R.id.tvGua64);

        yueXiangText = this.findViewById(R.id.tvYueXiang);
        yueMingText = this.findViewById(R.id.tvYueMing);
        wuHouText = this.findViewById(R.id.tvWuHou);
        sanYuanJiuYunText = this.findViewById(R.id.tvSanYuanJiuYun);
        zhiShuiText = this.findViewById(R.id.tvZhiShui);
        fengBingText = this.findViewById(R.id.tvFengBing);
        gengTianText = this.findViewById(R.id.tvGengTian);
        deJingText = this.findViewById(R.id.tvDeJing);
        riLuText = this.findViewById(R.id.tvRiLu);
        moreLayout = this.findViewById(R.id.llMinSu);
        moreLayout = this.findViewById(R.id.llMore);
        picLayout = this.findViewById(R.id.llPic);
        chunNiuTuText = this.findViewById(R.id.tvChunNiuTu);
        diMuJingText = this.findViewById(R.id.tvDiMuJing);
        fangWeiTuText = this.findViewById(R.id.tvFangWeiTu);
        prevJieQiText = this.findViewById(R.id.tvJieQiPre);
        nextJieQiText = this.findViewById(R.id.tvJieQiNext);
        guaImage = this.findViewById(R.id.imgGua);
        gua64AllText = this.findViewById(R.id.tvGua64All);
        shuJiuLayout = this.findViewById(R.id.llShuJiu);
        sanFuLayout = this.findViewById(R.id.llSanFu);
        prevJieQiDateText = this.findViewById(R.id.tvJieQiPre2);
        nextJieQiDateText = this.findViewById(R.id.tvJieQiNext2);

        lunarDateText = this.findViewById(R.id.tvNongli);
        weekText = this.findViewById(R.id.tvWeek);
        chongText = this.findViewById(R.id.tvChong);
        time1Text = this.findViewById(R.id.tvTime01Jx);
        time2Text = this.findViewById(R.id.tvTime02Jx);
        toolText = this.findViewById(R.id.tvGongju);
        // VIP status is read once here; a change afterwards is not reflected until initView runs
        // again.
        if (TimeAndVipUtil.isVip()) {
            picLayout.setVisibility(View.VISIBLE);
            gua64Layout.setVisibility(View.VISIBLE);
            toolText.setVisibility(View.VISIBLE);
        }else{
            picLayout.setVisibility(View.GONE);
            gua64Layout.setVisibility(View.GONE);
            toolText.setVisibility(View.GONE);
        }

        // The more section is shown for everyone, unlike the VIP-only sections above.
        moreLayout.setVisibility(View.VISIBLE);

        moreText = this.findViewById(R.id.tvMoreMs);


        // Each clickable view gets its own Gua64ClickListener index, 0 through 7 across this
        // method.
        chunNiuTuText.setOnClickListener(new Gua64ClickListener(this, 0));
        diMuJingText.setOnClickListener(new Gua64ClickListener(this, 1));
        fangWeiTuText.setOnClickListener(new Gua64ClickListener(this, 2));
        gua64AllText.setOnClickListener(new Gua64ClickListener(this, 3));

        toolText.setOnClickListener(new Gua64ClickListener(this, 4));
        // setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
        // be switched back on in the next line.
        toolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        toolText.getPaint().setAntiAlias(true);

        moreText.setOnClickListener(new Gua64ClickListener(this, 5));


        cdjbText =(TextView)findViewById(R.id.tvCdjb);
        lsdsjText =(TextView)findViewById(R.id.tvLsdsj);

        cdjbText.setOnClickListener(new Gua64ClickListener(this, 6));
        lsdsjText.setOnClickListener(new Gua64ClickListener(this, 7));
    }

    /**
     * Bound at the end of initView and wired to listener indices 6 and 7.
     */
    public TextView cdjbText;
    public TextView lsdsjText;


}
