/*
 * Shows a grid of suggested names with pull-to-refresh and load-more, driven by the surname,
 * optional name type, birth fields and sex passed in the intent. onCreate picks the column count
 * and title from the type, wires the refresh and load-more listeners, and calls autoRefresh so the
 * first load starts without user input. requestGoodNames builds the JSON request and sends it
 * through HttpClient with a wrapped GoodNameCallback. Tapping a cell forwards the same birth
 * fields, plus the chosen name, to AcNameDetail. For types "8" and "9", a title-bar click opens a
 * popup with six element choices.
 */
package com.galbetia.wnl.ui.zysm.nameTx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.PopupInfo;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.jalvovia.HttpClient;

import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.AttachPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespGoodName;
import com.galbetia.wnl.model.resp.RespGoodType;
import com.galbetia.wnl.astrology.ui.MultiActionHandler;
import com.galbetia.wnl.astrology.ui.DispatchCallback;
import com.galbetia.wnl.astrology.ui.TouchListener;
import com.galbetia.wnl.astrology.ui.LoadMoreListener;
import com.galbetia.almanac.util.AppUtils;

import naming.GoodNameLoadMode;

import app.misc.CallbackWrapper;
import app.misc.CallbackWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.base.BaseActivity;
import app.base.OnAdapterPositionListener;

import app.api.WnlApi;
import app.net.RequestBuilder;
import naming.GoodNameCallback;
import naming.GoodNameAdapter;
import decoration.GridSpacingDecoration;
import app.ui.layout.KeyboardHelper;
import com.lxj.xpopup.util.PopupIds;
import refresh.RefreshHeaderView;

@SuppressLint("NewApi")
public class AcGoodName extends BaseActivity implements  OnAdapterPositionListener {
    public String surname;
    /**
     * The page counter starts at 1.
     */
    public  int pageNum = 1;
    public RespGoodName goodNameResp;

    public RecyclerView nameRecycler;
    public RespGoodType.GoodType goodType;
    public String birthYear;
    public String birthMonth;
    public String birthDay;
    public String birthHour;
    /**
     * The default "30" is overwritten in onCreate by the "sminute" extra, and getStringExtra
     * returns null when that extra is absent.
     */
    public String birthMinute = "30"; //出生分钟
    public String sex = "";
    public GoodNameLoadMode loadMode = GoodNameLoadMode.LOAD_MORE;
    /**
     * Stays "1" when no GoodType was passed; otherwise onCreate replaces it with the type's value.
     */
    public String typeId = "1";
    public GoodNameAdapter nameAdapter;
    public SmartRefreshLayout refreshLayout;
    public String element= "";
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        surname = getIntent().getStringExtra("surname");
        goodType = (RespGoodType.GoodType)getIntent().getSerializableExtra("GoodType");
        birthYear = getIntent().getStringExtra("syear");
        birthMonth = getIntent().getStringExtra("smonth");
        birthDay = getIntent().getStringExtra("sday");
        birthHour = getIntent().getStringExtra("shour");
        birthMinute = getIntent().getStringExtra("sminute");
        sex = getIntent().getStringExtra("mSex");
        setTitle("精选好名");

        refreshLayout = findViewById(R.id.refreshLayout);
        RefreshHeaderView refreshHeader = new RefreshHeaderView(this);
        refreshHeader.enabled = true;
        refreshLayout.setRefreshHeader(refreshHeader);
        refreshLayout.setPrimaryColorsId(android.R.color.transparent);

        nameRecycler = findViewById(R.id.rcv_name);
        int spanCount = 3;
        // The grid defaults to 3 columns. Types "5", "6" and "7" switch it to 2, and types "8" and
        // "9" keep 3 but change the title-bar text.
        if (goodType == null){
            spanCount = 3;
        }else {
            if (goodType.getType().equals("5")||goodType.getType().equals("6")||goodType.getType().equals("7")){
                spanCount = 2;
            }
            if (goodType.getType().equals("8")||goodType.getType().equals("9")){
                setTitleBarText("请选择");
            }
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, spanCount);
        nameRecycler.setLayoutManager(gridLayoutManager);
        // The 5 dp spacing is converted to pixels for the current display before it is handed to
        // the decoration.
        nameRecycler.addItemDecoration(new GridSpacingDecoration(AppUtils.dpToPx(this, 5), 2));
        nameAdapter = new GoodNameAdapter( this,this);
        nameAdapter.setOnItemListener(this);
        nameRecycler.setAdapter(nameAdapter);
        if (goodType!=null){
            typeId = goodType.getType();
            // This replaces the fixed title set above. Concatenating with "" shows the text "null"
            // when the type has no Chinese name.
            setTitle(goodType.getTypeCn()+"");
        }

        // Refresh uses code 14 and load-more uses code 11. autoRefresh then fires the refresh path
        // once on entry.
        refreshLayout.setOnRefreshListener(new DispatchCallback(14, this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(11,this));
        refreshLayout.autoRefresh();

    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_goodname;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The method is static and takes the activity explicitly, which the callback needs. The
     * request carries serviceid, pageSize as the string "90" and pageNum as a number, plus a
     * dataList holding one object at index 0 with type and wx.
     */
    public static void requestGoodNames(AcGoodName thiz,int mPageNum,String type, String wuxing){
        WnlApi.getInstance();
        GoodNameCallback callback = new GoodNameCallback(thiz);
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        JSONArray dataList = new JSONArray();
        try {
            request.put("serviceid", "GoodNList");
            request.put("pageSize", "90");
            request.put("pageNum", mPageNum);
            data.put("type", type);
            data.put("wx", wuxing);
            dataList.put(0, data);
            request.put("dataList", dataList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback is wrapped twice. The inner wrapper receives the response class
        // RespGoodName, code 11 and false.
        HttpClient.getInstance().enqueue(RequestBuilder.build(request, "http://api.almanac.example/YQKJ/Sm/GoodNList.action?"),
                new CallbackWrapper(new CallbackWrapper(callback, RespGoodName.class, 11, false)));
    }

    @Override
    public final void onPositionBound(RecyclerView parent, int position) {
        // The cast requires that the adapter's items list holds GoodName objects at every
        // position.
        RespGoodName.GoodName item = (RespGoodName.GoodName) nameAdapter.items.get(position);
        Intent intent = new Intent();
        intent.putExtra("surname", surname);
        // A null item only omits the "name" extra; the detail screen still opens with the
        // remaining fields.
        if (item!=null){
            String  name1 = item.getName1();
            intent.putExtra("name", name1);

        }

        // The birth fields are forwarded under the same keys they were read from in onCreate.
        intent.putExtra("syear", birthYear);
        intent.putExtra("sday", birthDay);
        intent.putExtra("smonth", birthMonth);
        intent.putExtra("shour", birthHour);
        intent.putExtra("sminute", birthMinute);
        intent.putExtra("mSex", sex);
        intent.setClass(AcGoodName.this, AcNameDetail.class);
        startActivity(intent);
    }


    @Override
    public final void onTitleBarClick(TitleBar titleBar) {
        // The popup is shown only for types "8" and "9". The handler's target is cast to
        // PopupInfo, anchored to the right title view, and handed to a new popup before show.
        if (goodType.getType().equals("8")||goodType.getType().equals("9")){
            MultiActionHandler multiActionHandler = new MultiActionHandler(this);
            titleBar.rightView.setOnTouchListener(new TouchListener(1,multiActionHandler));
            //attachpopup
            TextView targetView = titleBar.rightView;
            ((PopupInfo) multiActionHandler.target).atView = targetView;
            CustomAttachPopup customAttachPopup2 = new CustomAttachPopup(this);
            customAttachPopup2.popupInfo = (PopupInfo) multiActionHandler.target;
            customAttachPopup2.show();
        }

    }

    /**
     * An attach-style popup with no vertical offset or translation. Its height is bounded by the
     * screen height, and overflow is set to 10 dp converted to pixels.
     */
    public class CustomAttachPopup extends AttachPopupView {
        public final WuxingChoiceListener clickListener;
        public final AcGoodName outer = AcGoodName.this;

        public CustomAttachPopup(AcGoodName activity) {
            super(activity);

            this.defaultOffsetY = 0;


            this.translationX = 0;
            this.translationY = 0;

            this.maxY = KeyboardHelper.getScreenHeight(getContext());
            this.overflow = KeyboardHelper.dpToPx(getContext(), 10);

            attachPopupContainer = findViewById(PopupIds.attachPopupContainer);

            // One listener instance, built with this popup, is shared by all six option rows.
            this.clickListener = new WuxingChoiceListener(this);
        }

        @Override
        public final int getImplLayoutId() {
            return R.layout.pop_wuxing;
        }

        @Override
        public final void onCreate() {

            // Registers the same listener on the six rows defined in pop_wuxing.
            findViewById(R.id.ll_no).setOnClickListener(this.clickListener);
            findViewById(R.id.ll_gold).setOnClickListener(this.clickListener);
            findViewById(R.id.ll_wood).setOnClickListener(this.clickListener);
            findViewById(R.id.ll_water).setOnClickListener(this.clickListener);
            findViewById(R.id.ll_fire).setOnClickListener(this.clickListener);
            findViewById(R.id.ll_earth).setOnClickListener(this.clickListener);

        }
    }


}
