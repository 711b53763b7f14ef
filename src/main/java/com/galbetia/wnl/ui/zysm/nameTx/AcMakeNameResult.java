/*
 * Shows a paged grid of recommended names built from search criteria passed in the launching
 * Intent. onCreate copies those extras into fields, fills the surname/sex and birth-date header
 * lines, and registers the grid, pull-to-refresh and load-more listeners before calling
 * autoRefresh. requestNames posts one page of criteria as JSON and hands the reply to a
 * NameListCallback bound to this activity. The title bar flips the shared detailView flag and
 * redraws the grid. openDetail forwards the chosen name and the same birth data to AcNameDetail.
 */
package com.galbetia.wnl.ui.zysm.nameTx;

import app.almanac.ClickDispatcher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jalvovia.HttpClient;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespQmlist;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;

import naming.ItemClickListener;
import naming.NameListCallback;
import naming.NameGridAdapter;
import naming.NameListLoadMode;

import app.misc.CallbackWrapper;
import app.misc.ActionDispatcher;

import app.api.WnlApi;

import app.net.RequestBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import refresh.RefreshHeaderView;

import app.base.BaseActivity;

/**
 *  [好名推荐结果列表页面]
 */
@SuppressWarnings("rawtypes")
public class AcMakeNameResult extends BaseActivity {

    public boolean flag;
    public static final int DEFAULT_ZERO = 0;
    public LayoutInflater inflater;
    public SmartRefreshLayout refreshLayout;
    public GridView gridView;
    public TextView surnameView;
    public TextView timeView;
    public RespQmlist nameList;
    public NameGridAdapter adapter;


    /**
     * These "" defaults last only until onCreate, which overwrites them with getStringExtra
     * results; those are null when the Intent lacks the key.
     */
    public String surname = "", select = "", five = "", danShuang = "";
    public String year, month, day, hour;
    /**
     * onCreate replaces this "30" with the "sminute" extra, so it holds only if a caller reads the
     * field before onCreate.
     */
    public String minute = "30";
    public String sex = "";
    /**
     * pageIndex starts at 0 and is the value requestNames sends as the request's "pageNum".
     */
    public int pageIndex = 0, pageNum = 1;
    /** Set by the time picker: the lunar birth month is a leap month. */
    public boolean leapMonth;

    public NameListLoadMode loadMode = NameListLoadMode.LOAD_MORE;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_makenameresult;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);

        surname = getIntent().getStringExtra("strXing");
        select = getIntent().getStringExtra("strSelect");
        five = getIntent().getStringExtra("strFive");
        danShuang = getIntent().getStringExtra("strDanShuang");

        year = getIntent().getStringExtra("syear");
        month = getIntent().getStringExtra("smonth");
        day = getIntent().getStringExtra("sday");
        hour = getIntent().getStringExtra("shour");
        minute = getIntent().getStringExtra("sminute");
        sex = getIntent().getStringExtra("mSex");
        getIntent().getStringExtra("danfu");

        setTitle("好名推荐");

        refreshLayout = findViewById(R.id.refreshLayout);
        RefreshHeaderView refreshHeaderView = new RefreshHeaderView(this);
        // The refresh header's logo flag is set before the header is attached.
        refreshHeaderView.logo = true;
        refreshLayout.setRefreshHeader(refreshHeaderView);
        refreshLayout.setPrimaryColorsId(android.R.color.transparent);

        // The label starts as "简约视图" while detailView starts true; onTitleBarClick keeps this
        // pairing ("简约视图" with true, "详细视图" with false).
        setTitleBarText("简约视图");

        surnameView = findViewById(R.id.tv_surname);
        timeView = findViewById(R.id.tv_time);
        gridView = findViewById(R.id.gv);
        adapter = new NameGridAdapter(this, this);
        gridView.setAdapter(adapter);

        // Sex codes: "1" is male, "2" female, "0" undetermined. Any other non-empty code leaves
        // the header text as the layout gives it, and so does an empty or null code.
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("1")) {
                surnameView.setText("姓氏：" + surname + "        性别：男");
            } else if (sex.equals("2")) {
                surnameView.setText("姓氏：" + surname + "        性别：女");
            } else if (sex.equals("0")) {
                surnameView.setText("姓氏：" + surname + "        性别：不确定");
            }
        }

        // Only year is tested. When it is present, month, day and hour are concatenated as they
        // are, e.g. 2020, 5, 1, 8 gives "公历生日：2020年5月1日8时".
        if (!TextUtils.isEmpty(year)) {
            timeView.setText("公历生日：" + year + "年" + month + "月" + day + "日" + hour + "时");
        } else {
            timeView.setText("公历生日：未选择出生日期");
        }


        gridView.setOnItemClickListener(new ItemClickListener(this, 0));

        timeView.setOnClickListener(new ClickDispatcher(29, this));

        refreshLayout.setOnRefreshListener(new LoadMoreListener(12, this));
        refreshLayout.setOnLoadMoreListener(new MultiActionHandler(13, this));

        // autoRefresh shows the header and fires the refresh listener registered above, so the
        // first page loads without a pull.
        refreshLayout.autoRefresh();
    }

    /**
     * 在简约视图与详细视图之间切换，并刷新列表
     */
    @Override
    public final void onTitleBarClick(TitleBar titleBar) {
        TextView tvRight = titleBar.rightView;
        if (tvRight.getText().equals("详细视图")) {
            tvRight.setText("简约视图");
            detailView = true;
        } else {
            tvRight.setText("详细视图");
            detailView = false;
        }
        // Redraws every visible grid cell after the flag changes.
        adapter.notifyDataSetChanged();
    }

    public boolean detailView = true;

    /**
     * Static, so the activity is passed in and the callback is bound to it. Example: pageIndex 0
     * sends pageNum 0 with pageSize "20" and a dataList holding one criteria object at index 0. If
     * a put throws, the stack trace is printed and the request is still sent with whatever fields
     * were already set. The reply goes through ActionDispatcher with RespQmlist.class and code 11.
     */
    public static void requestNames(AcMakeNameResult result, int pageIndex, String surname, String sex, String keyNum, String wx, String key,
                                    String year, String month, String day, String hours) {
        WnlApi.getInstance();
        NameListCallback callback = new NameListCallback(result);
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "QmList");
            request.put("pageSize", "20");
            request.put("pageNum", pageIndex);
            data.put("surname", surname);
            data.put("year", year);
            data.put("month", month);
            data.put("day", day);
            data.put("hour", hours);
            data.put("sex", sex);
            data.put("keyNum", keyNum);
            data.put("wx", wx);
            data.put("key", key);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.getInstance().request(RequestBuilder.build(request, "http://api.calendar.example/api/Sm/QmList.action?"),
                new CallbackWrapper(new ActionDispatcher(callback, RespQmlist.class, 11, false)));
    }


    /**
     * position must be a valid index into adapter.items. The two name parts are joined and empty
     * or null parts are skipped: "子" and "涵" give "子涵", and "子" with an empty part gives "子". The
     * surname goes out under "surname", not the "strXing" key this activity received.
     */
    public final void openDetail(int position) {
        Intent intent = new Intent();
        StringBuffer in = new StringBuffer();
        String tempName1 = ((RespQmlist.Qmlist) adapter.items.get(position)).getName1();
        if (!TextUtils.isEmpty(tempName1)) {
            in.append(tempName1);
        }
        String tempName2 = ((RespQmlist.Qmlist) adapter.items.get(position)).getName2();
        if (!TextUtils.isEmpty(tempName2)) {
            in.append(tempName2);
        }
        intent.putExtra("surname", ((RespQmlist.Qmlist) adapter.items.get(position)).getSurname());
        intent.putExtra("name", in.toString());
        intent.putExtra("syear", year);
        intent.putExtra("sday", day);
        intent.putExtra("smonth", month);
        intent.putExtra("shour", hour);
        intent.putExtra("sminute", minute);
        intent.putExtra("mSex", sex);
        intent.setClass(AcMakeNameResult.this, AcNameDetail.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Because the row is inflated with a null parent, its root layout attributes are not applied.
     * The + "" turns each value into a String, so a null argument appears as the text "null".
     */
    public static void addGridItem(AcMakeNameResult result, LinearLayout container, String hanzi, String pinyin, String jiexi) {
        View view = result.inflater.inflate(R.layout.view_xmjx_grid_item, null);
        TextView tvHanzi = view.findViewById(R.id.tv_name);
        TextView tvPinyin = view.findViewById(R.id.tv_pinyin);
        TextView tvJiexi = view.findViewById(R.id.tv_jiexi);

        tvHanzi.setText(hanzi + "");
        tvPinyin.setText(pinyin + "");
        tvJiexi.setText(jiexi + "");

        container.addView(view);
    }


    /**
     * Inflated and filled in the same way as addGridItem, then appended to parent.
     */
    public static void addTopRow(AcMakeNameResult result, LinearLayout parent, String hanzi, String wuxing) {
        View v = result.inflater.inflate(R.layout.view_xmjx_top2, null);
        TextView tvHanzi = v.findViewById(R.id.tv_hanzi);
        TextView tvWuxing = v.findViewById(R.id.tv_wuxing);

        tvHanzi.setText(hanzi + "");
        tvWuxing.setText(wuxing + "");
        parent.addView(v);
    }
}
