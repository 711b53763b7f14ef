/*
 * Shows a Chinese almanac for one day. A dash-separated date-time string is parsed into a Solar
 * date and converted to Lunar, and the views are filled from the chosen double-hour: its ganzhi,
 * deity luck, suitable and unsuitable activities, clash, god positions and omen texts. initView
 * must run before refresh, because refresh writes into views and adapters created there. refresh
 * runs when the fragment becomes visible or when a TextHolder event brings a new date. Taps are
 * dispatched through onPositionBound: an hour re-renders through showTime, and an activity filters
 * the day's hours into the lower grid.
 */
package app.almanac;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseListAdapter;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.jolky.magicasakurax.widgets.TintTextView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarTime;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.astrology.ui.StringHelper;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

import decoration.GridSpacingDecoration;
import event.TextHolder;
import shichen.ShichenHelper;

import java.util.ArrayList;
import java.util.List;

import net.csdn.roundview.RoundTextView;

public class AlmanacFragment extends LazyFragment implements OnAdapterPositionListener {
    /**
     * refresh splits this on "-" and parses at least five integer parts, in the order year, month,
     * day, hour, minute.
     */
    public String dateString = AppUtils.getCurrentDateTime();
    public LinearLayout jixiongLayout;
    public TextView titleText;
    public TextView ganZhiText;
    public RoundTextView tianShenText;
    public TintTextView timeText;
    public TextView caiXiText;
    public TextView yiText;
    public RecyclerView timeRecycler;
    public RecyclerView jiItemsRecycler;
    public RecyclerView jiTimesRecycler;
    public LinearLayout scyzLayout;
    public RecyclerView scyzRecycler;
    public TextView scyzText;
    public ItemAdapter scyzAdapter;
    public TextView jiText;
    public AlmanacAdapter timeAdapter;
    public Solar solarDate;
    public Lunar lunarDate;
    public LunarTime selectedTime;
    public StringListAdapter jiItemAdapter;
    public ItemAdapter jiTimesAdapter;
    /**
     * Set together with hour in newInstance and onEventMainThread to complete the date string.
     * Stays 0 when newInstance gets an empty date.
     */
    public int minute;
    public int hour;
    public TintTextView scyjText;
    public TintTextView moreScyzText;

    // The date string is "year-month-day", completed with the current hour and minute.
    public static AlmanacFragment newInstance(String date) {
        AlmanacFragment f = new AlmanacFragment();
        if (TextUtils.isEmpty(date)) {
            f.dateString = AppUtils.getCurrentDateTime();
        } else {
            f.hour = AppUtils.getCurrentHour();
            f.minute = AppUtils.getCurrentMinute();
            // The hour and minute appended here become parts 3 and 4, which refresh reads as the
            // Solar hour and minute.
            f.dateString = StringHelper.builderOf(date, "-").append(f.hour).append("-").append(f.minute).toString();
        }
        return f;
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // Parsing and redrawing happen only when the fragment turns visible. A date pushed by
        // event still refreshes at once through onEventMainThread.
        if (isVisible) {
            refresh();
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_wnl_scyj;
    }

    /**
     * Returns the day's LunarTime entries whose suitable-activity list contains the given text.
     * Each entry's list is joined with spaces and tested with contains, so any entry holding the
     * text as a substring matches. Before the first refresh lunarDate is null and the result is
     * empty.
     */
    public final ArrayList filterByYi(String yi) {
        ArrayList times = new ArrayList();
        if (lunarDate != null) {
            for (LunarTime time : lunarDate.getTimes()) {
                List<String> yiList = time.getYi();
                StringBuffer yiBuffer = new StringBuffer();
                for (String s : yiList) {
                    StringHelper.appendWithSeparator(s, " ", yiBuffer);
                }
                if (yiBuffer.toString().contains(yi)) {
                    times.add(time);
                }
            }
        }
        return times;
    }

    /**
     * Rebuilds the whole page from dateString: solar and lunar dates, title, the current hour's
     * detail, the hour strip and the default activity filter.
     */
    public final void refresh() {
        try {
            if (TextUtils.isEmpty(dateString)) {
                dateString = AppUtils.getCurrentDateTime();
            }
            String[] split = dateString.split("-");
            // Only a length above 2 is checked, yet indices 3 and 4 are read too. A shorter string
            // throws, and the catch below leaves every view as it was.
            if (split != null && split.length > 2) {
                solarDate = new Solar(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]),
                        Integer.parseInt(split[3]), Integer.parseInt(split[4]), 0);
                lunarDate = solarDate.getLunar();
                // The lunar time containing the parsed hour and minute is shown first, before the
                // user picks another hour.
                selectedTime = lunarDate.getTime();
                titleText.setText(solarDate.toYmd() + "（农历：" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese() + "）");
                showTime(selectedTime);
                timeAdapter.setItems(lunarDate.getTimes());
                // This default filter is the same activity that initView puts first and preselects
                // in the activity grid, so the highlighted chip matches the times listed.
                List jiTime = filterByYi("祈福");
                jiTimesAdapter.setItems(jiTime);
            }
            jixiongLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception e) {
            // Parse errors and calendar failures are only printed. Nothing is shown to the user,
            // and fields set before the failure keep their new values.
            e.printStackTrace();
        }
    }

    /**
     * Renders one double-hour into the detail views and the omen grid. Both refresh and a tap on
     * the hour strip call it.
     */
    public final void showTime(LunarTime time) {
        ganZhiText.setText(time.getGanZhi() + "时");
        tianShenText.setText(time.getTianShenLuck());
        // The badge background depends only on whether the luck text contains "吉": yuan_yi if it
        // does, yuan_ji otherwise.
        if (time.getTianShenLuck().contains("吉")) {
            tianShenText.setBackgroundResource(R.drawable.yuan_yi);
        } else {
            tianShenText.setBackgroundResource(R.drawable.yuan_ji);
        }
        List<String> yiList = time.getYi();
        StringBuffer yiBuffer = new StringBuffer();
        // The suitable activities are joined with a space separator into one line. The unsuitable
        // list below is joined the same way.
        for (String s : yiList) {
            StringHelper.appendWithSeparator(s, " ", yiBuffer);
        }
        yiText.setText(yiBuffer.toString());
        List<String> jiList = time.getJi();
        StringBuffer jiBuffer = new StringBuffer();
        for (String s2 : jiList) {
            StringHelper.appendWithSeparator(s2, " ", jiBuffer);
        }
        jiText.setText(jiBuffer.toString());
        // Shows the start and end times of the hour, then its clash description and its sha
        // direction.
        timeText.setText(time.getMinHm() + "-" + time.getMaxHm() + " 冲" + time.getChongDesc() + " 煞" + time.getSha());
        // HTML is used so that each label can take the gold colour while its value keeps the
        // default colour. Em spaces keep the three pairs apart on one line.
        caiXiText.setText(AppUtils.fromHtml(
                "<font color=\"#d0a270\">财神:</font> " + time.getPositionCaiDesc() +
                        "<font color=\"#d0a270\">&emsp;喜神:</font> " + time.getPositionXiDesc() +
                        "<font color=\"#d0a270\">&emsp;福神:</font> " + time.getPositionFuDesc()));
        scyzText.setText("时辰预兆：" + time.getZhi() + "时(" + ShichenHelper.getTimeRange(time.getZhi()) + ")");
        BaseListAdapter adapter = scyzAdapter;
        String zhi = time.getZhi();
        ArrayList yijiList = new ArrayList();
        // The hour's earthly branch picks eight omen lines, added as two groups of four. A branch
        // matching no case leaves the list empty, which clears the omen grid.
        switch (zhi) {
            case "丑":
                StringHelper.addFour(yijiList, "眼跳：左有忧疑，右有人悲", "耳鸣：左主口舌，右主争讼", "耳热：主有喜事临身，大吉", "面热：主有烦恼，忧虑之事");
                StringHelper.addFour(yijiList, "喷嚏：情人默思，客人求事", "犬嗥：主有忧闷忧心之事", "心惊：主有恶事临门则凶", "肉颤：主有吉祥临身，大吉");
                break;
            case "亥":
                StringHelper.addFour(yijiList, "眼跳：左主有客，右主官事", "耳鸣：左主大吉，右主酒食", "耳热：主有口舌词讼之事", "面热：主官讼及不宁之事");
                StringHelper.addFour(yijiList, "喷嚏：主有虚惊，反得吉利", "犬嗥：主有官非词讼之事", "心惊：主有恶人，占身大凶", "肉颤：主有大吉利，喜庆之事");
                break;
            case "午":
                StringHelper.addFour(yijiList, "眼跳：左主饮食，右主凶事", "耳鸣：左主远信，右主亲来", "耳热：主有喜气事来，大吉", "面热：主亲来相见，命同坐");
                StringHelper.addFour(yijiList, "喷嚏：主有客旅，酒会宴饮", "犬嗥：主逢酒食宴会，大吉", "心惊：主有酒食自来，大吉", "肉颤：主有忧疑事，自身吉");
                break;
            case "卯":
                StringHelper.addFour(yijiList, "眼跳：左贵人来，右平和吉", "耳鸣：左主坎坷，右主客至", "耳热：主有远人来相见，吉", "面热：主有酒食及外人至");
                StringHelper.addFour(yijiList, "喷嚏：主财喜有客来，同事", "犬嗥：在上必得财，大吉", "心惊：主有酒食事，外人来", "肉颤：主有得财事，大吉利");
                break;
            case "子":
                StringHelper.addFour(yijiList, "眼跳：左有贵人，右有酒食", "耳鸣：左主友思，右主失财", "耳热：主有僧道来相议事", "面热：主喜庆事，又主得财");
                StringHelper.addFour(yijiList, "喷嚏：主逢吉人，酒食相会", "犬嗥：主有妇人不时之争", "心惊：主有情子思喜事至", "肉颤：主有尊长人来，大吉");
                break;
            case "寅":
                StringHelper.addFour(yijiList, "眼跳：左远人来，右喜庆事", "耳鸣：左主失财，右主心急", "耳热：主有酒食相会，大吉", "面热：主有客来，聚会大吉");
                StringHelper.addFour(yijiList, "喷嚏：主男女相遇，有酒食", "犬嗥：在上进财，昌，大吉利", "心惊：主有客来，饮食大吉", "肉颤：主有凶事，化凶为吉");
                break;
            case "巳":
                StringHelper.addFour(yijiList, "眼跳：左主酒事，右主凶事", "耳鸣：左主凶事，右主大吉", "耳热：主失财物之事，不利", "面热：主有急事，人来相见");
                StringHelper.addFour(yijiList, "喷嚏：主有吉人来求财，喜", "犬嗥：主有亲人相会，信至", "心惊：主情人思，多喜事至", "肉颤：主宾友相见，大吉利");
                break;
            case "戌":
                StringHelper.addFour(yijiList, "眼跳：左主酒食，右主聚财", "耳鸣：左主酒食，右主客至", "耳热：主争讼口舌之事", "面热：主有酒食，不叫自来");
                StringHelper.addFour(yijiList, "喷嚏：主情人思会和合事", "犬嗥：主有口舌之事，大凶", "心惊：主有贵人即至，大吉", "肉颤：主有行人远来，大吉");
                break;
            case "未":
                StringHelper.addFour(yijiList, "眼跳：主有吉昌，右主小喜", "耳鸣：左主饮食，右主人来", "耳热：主有客至相求之事", "面热：主有词讼，口舌是非");
                StringHelper.addFour(yijiList, "喷嚏：主酒食相会合之事", "犬嗥：主有家中内外破财", "心惊：主有情人思念，大吉", "肉颤：主有喜事，占身大吉");
                break;
            case "申":
                StringHelper.addFour(yijiList, "眼跳：左有财利，右有友思", "耳鸣：左主行人，右主大吉", "耳热：主有酒食宴乐事，吉", "面热：主有高人，会道相见");
                StringHelper.addFour(yijiList, "喷嚏：夜梦惊恐，酒食不利", "犬嗥：主家宅有小口之忧", "心惊：主有大喜之事，吉利", "肉颤：主有口舌，解之则吉");
                break;
            case "辰":
                StringHelper.addFour(yijiList, "眼跳：左客从来，右损害事", "耳鸣：左主远行，右主客至", "耳热：主有财吉，人通达吉", "面热：主有远客，喜相逢吉");
                StringHelper.addFour(yijiList, "喷嚏：主人有酒食，大吉利", "犬嗥：主喜事至，大享通，吉", "心惊：主成名喜事，大吉利", "肉颤：主凶恶临身，大凶");
                break;
            case "酉":
                StringHelper.addFour(yijiList, "眼跳：左有客至，右主亲来", "耳鸣：左主失财，右主大吉", "耳热：主有女子至，婚姻事", "面热：主有高人来相见");
                StringHelper.addFour(yijiList, "喷嚏：主阴人来求请问事", "犬嗥：加官进禄，必定得财", "心惊：主有喜信至，大吉庆", "肉颤：主因财起祸事，大凶");
                break;
        }
        // The omen items are replaced even when the omen section is hidden by the visibility check
        // in initView.
        adapter.setItems(yijiList);
    }

    @Override
    public final void initView() {
        jixiongLayout = (LinearLayout) findViewById2(R.id.llJixiong);
        titleText = (TextView) findViewById2(R.id.tvTitleJixiong);
        ganZhiText = (TextView) findViewById2(R.id.tvSc);
        tianShenText = (RoundTextView) findViewById2(R.id.tvScJx);
        timeText = (TintTextView) findViewById2(R.id.tvTime);
        caiXiText = (TextView) findViewById2(R.id.tvCxf);
        yiText = (TextView) findViewById2(R.id.tvYi);
        jiText = (TextView) findViewById2(R.id.tvJi);
        timeRecycler = (RecyclerView) findViewById2(R.id.rv_content);
        jiItemsRecycler = (RecyclerView) findViewById2(R.id.rvJiItems);
        jiTimesRecycler = (RecyclerView) findViewById2(R.id.rvJiTimes);
        scyzLayout = (LinearLayout) findViewById2(R.id.llScyz);
        scyzRecycler = (RecyclerView) findViewById2(R.id.rvScyz);
        scyzText = (TextView) findViewById2(R.id.tvScyz);
        scyjText = (TintTextView) findViewById2(R.id.tvScyj);
        moreScyzText = (TintTextView) findViewById2(R.id.tvMoreScyz);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeRecycler.setLayoutManager(manager);
        timeAdapter = new AlmanacAdapter(this, getContext());
        // Registering this fragment means taps on the hour strip reach onPositionBound with the
        // rv_content id.
        timeAdapter.setOnItemListener(this);
        timeRecycler.setAdapter(timeAdapter);
        timeRecycler.setFocusable(false);

        LinearLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(AppUtils.dp2px(getContext(), 1), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        jiItemsRecycler.setLayoutManager(layoutManager);
        jiItemsRecycler.addItemDecoration(itemDecoration);
        jiItemAdapter = new StringListAdapter(getActivity(), 0);
        // Preselecting index 0 highlights "祈福", the same activity refresh filters by.
        jiItemAdapter.selectedPosition = 0;
        jiItemAdapter.setOnItemListener(this);
        jiItemsRecycler.setAdapter(jiItemAdapter);

        LinearLayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2);
        GridSpacingDecoration itemDecoration2 = new GridSpacingDecoration(AppUtils.dp2px(getContext(), 1), 2);
        layoutManager2.setOrientation(RecyclerView.VERTICAL);
        jiTimesRecycler.setLayoutManager(layoutManager2);
        jiTimesRecycler.addItemDecoration(itemDecoration2);
        // The matching-times grid gets no item listener, so taps on it are not dispatched
        // anywhere.
        jiTimesAdapter = new ItemAdapter(getActivity(), 0);
        jiTimesRecycler.setAdapter(jiTimesAdapter);

        LinearLayoutManager layoutManager3 = new GridLayoutManager(getContext(), 2);
        GridSpacingDecoration itemDecoration3 = new GridSpacingDecoration(AppUtils.dp2px(getContext(), 1), 2);
        layoutManager3.setOrientation(RecyclerView.VERTICAL);
        scyzRecycler.setLayoutManager(layoutManager3);
        scyzRecycler.addItemDecoration(itemDecoration3);
        scyzAdapter = new ItemAdapter(getActivity(), 1);
        scyzRecycler.setAdapter(scyzAdapter);

        // The omen section and its "more" link are shown only when shouldShowWarning is true.
        // showTime fills the grid either way.
        if (TimeAndVipUtil.shouldShowWarning()) {
            scyzLayout.setVisibility(View.VISIBLE);
            moreScyzText.setVisibility(View.VISIBLE);
        } else {
            scyzLayout.setVisibility(View.GONE);
            moreScyzText.setVisibility(View.GONE);
        }
        // The order of this list matters: onPositionBound maps a tapped grid position back to an
        // entry. The activities are passed to filterByYi as search text.
        List<String> ji = new ArrayList<>();
        ji.add("祈福");
        ji.add("求嗣");
        ji.add("订婚");
        ji.add("嫁娶");
        ji.add("求财");
        StringHelper.addFour(ji, "开市", "交易", "安床", "祭祀");
        StringHelper.addFour(ji, "酬神", "见贵", "安葬", "作灶");
        StringHelper.addFour(ji, "移徙", "入宅", "修造", "斋醮");
        StringHelper.addThree(ji, "赴任", "出行", "进人口");
        jiItemAdapter.setItems(ji);
        scyjText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        moreScyzText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TextHolder holder) {
        hour = AppUtils.getCurrentHour();
        minute = AppUtils.getCurrentMinute();
        dateString = holder.text + "-" + hour + "-" + minute;
        refresh();
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        if (recyclerView.getId() == R.id.rv_content) {
            // The adapter holds raw items, so the entry is cast to LunarTime. A null entry is
            // ignored and leaves the selection unchanged.
            LunarTime time = (LunarTime) timeAdapter.items.get(position);
            if (time != null) {
                showTime(time);
                // Storing the position and then notifying the adapter redraws every row, so the
                // highlight moves to the tapped hour.
                timeAdapter.selectedPos = position;
                timeAdapter.notifyDataSetChanged();
            }
        } else {
            if (recyclerView.getId() == R.id.rvJiItems) {
                String ji = (String) jiItemAdapter.items.get(position);
                // The selection is updated before filtering, so the highlighted chip and the
                // listed hours change in the same tap.
                jiItemAdapter.selectedPosition = position;
                jiItemAdapter.notifyDataSetChanged();
                jiTimesAdapter.setItems(filterByYi(ji));
            }
        }
    }
}
