/*
 * Lazily loaded fragment that shows classic-book readings for a birth chart. initView takes the
 * birth data from the arguments and binds the right-hand panes. Becoming visible or receiving a
 * BaziArgsEvent posts the same UiTaskRunner(1, this). Tapping a category reaches onPositionBound,
 * which first applies the free-activation gate and then clears every pane. It then does one of
 * three things, depending on the tapped category's text: requests one or more JSON files, builds a
 * query from the chart for getWnlXs, or renders shujiList or shiShenList once they are set.
 * categoryAdapter, solarCalendar and baZiCalendar must be non-null before a category is tapped.
 */
package app.almanac3;

import android.os.BaseBundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.misc.DialogClickCallback;
import app.ui4.VipPayDialog;
import app.work.migration.ToastUtil;
import bazi.ConditionData;
import bazi.DataSet;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespWnljs;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import event.BaziArgsEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class ClassicsResultFragment extends LazyFragment implements OnAdapterPositionListener {
    public WrapRecyclerView bookList;
    public MultiModeAdapter categoryAdapter;
    public LinearLayout contentRightLayout;
    public LinearLayout contentRight2Layout;
    public LinearLayout contentRight3Layout;
    public LinearLayout contentRight4Layout;
    public LinearLayout contentRight5Layout;


    /**
     * These are default birth values, used until initView copies the arguments or a BaziArgsEvent
     * replaces them. A key missing from the arguments leaves null, because Bundle.getString
     * returns null for absent keys.
     */
    public String year = "2017";
    public String month = "10";
    public String day = "18";
    public String hour = "12";
    public String minute = "18";
    public String sex = "男";
    public String longitude = "";

    public Solar solarCalendar;
    public EightChar baZiCalendar;
    public Lunar lunarCalendar;
    /**
     * Keys are strings of the form "prefix:value". The ten-year branch sends the value parts in
     * the map's insertion order.
     */
    public final LinkedHashMap selectedCategories = new LinkedHashMap();
    /**
     * Acts as a cache for the ten-year branch: while it is null, a tap sends a request; once set,
     * taps render from it without a request.
     */
    public ArrayList shujiList;
    /**
     * Acts as the same kind of cache for the ten-god branch, rendered into contentShiShengLayout.
     */
    public ArrayList shiShenList;
    public LinearLayout contentShiShengLayout;

    @Override
    public final void onVisibleChanged(boolean visible) {
        // Only becoming visible triggers the task; hiding does nothing.
        if (visible) {
            postRunnable(new UiTaskRunner(1, this));

        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_result_shuji;
    }

    @Override
    public final void initView() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            year = arguments.getString("years");
            month = arguments.getString("months");
            day = arguments.getString("days");
            hour = arguments.getString("hours");
            minute = arguments.getString("minutes");
            arguments.getString("mName");
            arguments.getInt("danfu");
            sex = arguments.getString("mSex");
            longitude = arguments.getString("lon");
            arguments.getString("lat");
        }
        AppUtils.initContext(getContext());

        LinearLayout llBaziHead = (LinearLayout) findViewById2(R.id.llBaziHead);
        LinearLayout llContent = (LinearLayout) findViewById2(R.id.llContent);
        this.bookList = (WrapRecyclerView) findViewById2(R.id.wrvCate);
        this.contentRightLayout = (LinearLayout) findViewById2(R.id.llContentRight);
        this.contentRight2Layout = (LinearLayout) findViewById2(R.id.llContentRight2);
        this.contentRight3Layout = (LinearLayout) findViewById2(R.id.llContentRight3);
        this.contentRight4Layout = (LinearLayout) findViewById2(R.id.llContentRight4);
        this.contentRight5Layout = (LinearLayout) findViewById2(R.id.llContentRight5);
        this.contentShiShengLayout = (LinearLayout) findViewById2(R.id.llContentShiSheng);
    }

    @Override
    public final void onPositionBound(RecyclerView recyclerView, int position) {
        // Users without free activation get a toast and the VIP pay dialog. The selection and the
        // panes stay unchanged.
        if (!TimeAndVipUtil.isFreeActivation()) {
            ToastUtil.show("会员专享");
            new VipPayDialog(getActivity()).create().show();
            return;
        }
        // The item's text picks the branch below. Setting page and redrawing moves the highlight
        // to the tapped row.
        String categoryName = (String) categoryAdapter.items.get(position);
        categoryAdapter.page = position;
        categoryAdapter.notifyDataSetChanged();
        // All six panes are emptied so results from the previous category do not pile up under the
        // new ones.
        contentShiShengLayout.removeAllViews();

        contentRightLayout.removeAllViews();
        contentRight2Layout.removeAllViews();
        contentRight3Layout.removeAllViews();
        contentRight4Layout.removeAllViews();
        contentRight5Layout.removeAllViews();
        // In the branches below, this is matched by endRequest() where the result is rendered at
        // once from a cache or no category matches.
        scheduleMessage("");
        if (categoryName.equals("喜神用神")) {
            // Each fetchJson call is a separate request with its own callback. Categories backed
            // by several files issue one call per file; for example, one category issues five.
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji1.json");

        } else if (categoryName.equals("滴天神髓")) {
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji2.json");

        } else if (categoryName.equals("三命通会")) {
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji3_1.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji3_2.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji3_3.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji3_4.json");

        } else if (categoryName.equals("八字提要")) {
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji5_1.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji5_2.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji5_3.json");

        } else if (categoryName.equals("神峰通考")) {
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji4_1.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji4_2.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji4_3.json");

        } else if (categoryName.equals("天元巫咸")) {
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji6.json");

        } else if (categoryName.equals("五行精纪")) {
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji7_1.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji7_2.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji7_3.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji7_4.json");
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji7_5.json");

        } else if (categoryName.equals("穷通宝鉴")) {

            // This is the only category parsed as DataSet and handled by MultiActionHandler(4,
            // this), instead of fetchJson's ConditionData path.
            WnlApi.getInstance().requestJson("http://h5.service.example:8182/m/zysm/shuji/qtbj_wx.json", new MultiActionHandler(4, this), DataSet.class);


        } else if (categoryName.equals("虚中命书")) {
            fetchJson("http://h5.service.example:8182/m/zysm/shuji/guji8_1.json");

        } else if (categoryName.equals("近10年运势")) {

            // Builds a list in which each value ends with a comma, e.g. keys "a:x" and "b:y" give
            // "x,y,".
            StringBuffer sxs = new StringBuffer();

            // Keys have the form "prefix:value"; only the value part is sent
            for (String categoryKey : (Set<String>) selectedCategories.keySet()) {
                // Every key must contain ':'. Without it, parts has length 1 and parts[1] throws.
                String[] parts = categoryKey.split(":");
                if (parts != null && parts.length > 0) {
                    sxs.append(parts[1] + ",");
                }
            }
            String params = sxs.toString();

            // The first tap sends the request through WnljsResultCallback; later taps render the
            // cached list.
            if (shujiList == null) {

                WnlApi.getInstance().getWnlXs(params, new WnljsResultCallback(this));
            } else {
                endRequest();
                if (shujiList != null && shujiList.size() > 0) {
                    int index = 0;
                    View b;
                    TextView condition;
                    TextView key;
                    TextView tvContent;
                    for (Object shuji : shujiList) {
                        b = inflater.inflate(R.layout.view_shuji, contentRightLayout, false);
                        condition = b.findViewById(R.id.condition);
                        key = b.findViewById(R.id.key);
                        tvContent = b.findViewById(R.id.tvContent);

                        // Only entries whose name splits on '-' into at least three parts are
                        // shown, and the third part becomes the row label.
                        String[] names = ((RespWnljs.Wnljs) shuji).getName().split("-");
                        if (names != null && names.length > 2) {

                            // The year and index add as integers before the text is joined, e.g.
                            // year 1990 at index 2 gives 1992.
                            condition.setText(solarCalendar.getYear() + index + "年:" + names[2]);
                            tvContent.setText("" + ((RespWnljs.Wnljs) shuji).getAnnotation());
                            contentRightLayout.addView(b);
                        }
                        // The index advances for skipped entries as well, so each label stays tied
                        // to the entry's position in the list.
                        index++;
                    }
                }
            }
        } else if (categoryName.equals("十神解析")) {

            // Each entry is a label followed by the chart's ten-god value and a comma. For
            // branches, only the first element of each list (get(0)) is used, and no day stem is
            // included.
            StringBuffer params = new StringBuffer();

            params.append("年干" + baZiCalendar.getYearShiShenGan() + ",");
            params.append("年支" + baZiCalendar.getYearShiShenZhi().get(0) + ",");

            params.append("月干" + baZiCalendar.getMonthShiShenGan() + ",");

            params.append("月支" + baZiCalendar.getMonthShiShenZhi().get(0) + ",");
            params.append("日支" + baZiCalendar.getDayShiShenZhi().get(0) + ",");
            params.append("时干" + baZiCalendar.getTimeShiShenGan() + ",");
            params.append("时支" + baZiCalendar.getTimeShiShenZhi().get(0) + ",");

            String params2 = params.toString();


            // Same caching rule as the ten-year branch, but the reply goes to WnljsLoadCallback.
            if (shiShenList == null) {
                WnlApi.getInstance().getWnlXs(params2, new WnljsLoadCallback(this));
            } else {
                endRequest();
                if (shiShenList != null && shiShenList.size() > 0) {
                    View b;
                    TextView condition;
                    TextView tvContent;
                    for (Object shiSheng : shiShenList) {
                        // contentRightLayout only supplies layout parameters here; the inflated
                        // row is added to contentShiShengLayout.
                        b = inflater.inflate(R.layout.view_shuji, contentRightLayout, false);
                        condition = b.findViewById(R.id.condition);
                        tvContent = b.findViewById(R.id.tvContent);


                        condition.setText(((RespWnljs.Wnljs) shiSheng).getName());
                        tvContent.setText(AppUtils.formatText(((RespWnljs.Wnljs) shiSheng).getAnnotation()));

                        contentShiShengLayout.addView(b);
                    }
                }
            }
        } else {
            // A category not listed above only ends the request, leaving all panes empty.
            endRequest();
        }

    }

    /**
     * Each URL gets its own DialogClickCallback holding that URL, so every reply can be matched to
     * its file.
     */
    public final void fetchJson(String url) {

        WnlApi.getInstance().requestJson(url,
                new DialogClickCallback(10, this, url),
                ConditionData.class);
    }

    /**
     * Delivered on the main thread. It overwrites the birth fields and reposts the same task used
     * when the fragment becomes visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent event) {
        year = event.years;
        month = event.months;
        day = event.days;
        hour = event.hours;
        minute = event.minutes;
        sex = event.sex;
        longitude = event.lon;
        postRunnable(new UiTaskRunner(1, this));
    }


    /**
     * Returning true opts this fragment into the event bus that delivers BaziArgsEvent.
     */
    @Override
    public final boolean usesEventBus() {
        return true;
    }
}
