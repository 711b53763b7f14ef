/*
 * Shows a searchable list of Yzhs entries read from a bundled asset file and opens a detail dialog
 * when a row is chosen. loadData decodes the asset, parses it with Gson into yzhsList and hands it
 * to the ItemAdapter. It runs each time the fragment becomes visible and whenever a LoginHolder
 * event arrives. search filters yzhsList into a temporary list without changing yzhsList, so the
 * full list can always be restored. Choosing a row builds an HTML summary dialog, limited to the
 * first ten positions unless TimeAndVipUtil.isFreeActivation() returns true.
 */
package com.galbetia.wnl.astrology.ui;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jolky.magicasakurax.widgets.TintButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Yzhs;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.ClearEditText;
import com.galbetia.wnl.widget.HintLayout;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import app.almanac.ItemAdapter;
import app.base.LazyFragment;
import app.base.OnAdapterPositionListener;
import app.ui4.ActionDialog;
import event.LoginHolder;
import lazy.LazyLoad;
import settings.AppSettings;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class YzhsListFragment extends LazyFragment implements LazyLoad, OnAdapterPositionListener {

    public HintLayout hintLayout;

    public SmartRefreshLayout refreshLayout;

    public WrapRecyclerView recyclerView;

    public ClearEditText searchEdit;

    public TintButton searchButton;

    public ImageView closeButton;

    public TintButton addButton;

    public ItemAdapter adapter;

    public LinearLayoutManager layoutManager;


    /**
     * Full parsed list; the adapter may show a filtered copy, but this field keeps every entry and
     * is replaced only by a successful parse.
     */
    public ArrayList yzhsList;


    /**
     * Matches the keyword as a substring of an entry's name or description, and entries with an
     * empty name are never matched. Example: keyword "水" over three entries where only one name
     * contains it shows that single entry. No match, or an empty keyword, shows a toast and
     * restores the full list.
     */
    public static void search(YzhsListFragment fragment, String keyword) {
        // Ends any running refresh first, whichever branch follows.
        fragment.refreshLayout.finishRefresh();
        if(fragment.yzhsList!=null && fragment.yzhsList.size()>0){
            if(!TextUtils.isEmpty(keyword)){
                final ArrayList<Yzhs> tmp=new ArrayList<>();
                for(int i=0;i<fragment.yzhsList.size();i++){
                    Yzhs yzhs=(Yzhs)fragment.yzhsList.get(i);

                    if(!TextUtils.isEmpty(yzhs.getName())){
                        if(yzhs.getName().contains(keyword)||yzhs.getDesc().contains(keyword)){
                            tmp.add(yzhs);
                        }
                    }


                }

                if(tmp.size()>0){

                    fragment.adapter.setItems(tmp);
                }else{
                    ToastUtil.show("未查询到："+keyword);
                    fragment.adapter.setItems(fragment.yzhsList);
                }

            }else{
                ToastUtil.show("请输入查询关键字");
                fragment.adapter.setItems(fragment.yzhsList);
            }

        }else{
            ToastUtil.show("暂无数据");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_yzhs;
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void initView() {

        hintLayout = findViewById(R.id.hl_status_hint);

        refreshLayout = findViewById(R.id.refreshLayout);

        recyclerView = findViewById(R.id.rvBazi);

        searchEdit = findViewById(R.id.etSearch);
        searchButton = findViewById(R.id.btnSearch);
        closeButton = findViewById(R.id.imgClose);
        addButton = findViewById(R.id.addLuopan);

        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The 3 is passed to ItemAdapter as given; this fragment is set as the item listener, so
        // adapter callbacks arrive at onPositionBound.
        adapter = new ItemAdapter(activity, 3);
        adapter.setOnItemListener(this);
        recyclerView.setAdapter(adapter);

        // Pull-to-refresh and load-more are both off, and the adapter's items are set only by
        // loadData and search.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setManualLoadMore(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollDrag(false);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadData();
        });

        //查询
        searchButton.setOnClickListener(v -> search(this, searchEdit.getText().toString()));
        searchEdit.clearListener = () -> {
        };

        closeButton.setOnClickListener(v -> {
        });

        addButton.setOnClickListener(v -> {
        });

    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        // Reloads on every show, so coming back to this fragment re-reads the asset and drops any
        // search filter.
        if (visible) {
            AppSettings.instance.refresh();
            loadData();
        }
    }

    public final void loadData() {
        // Loading is shown before the synchronous read; the end of this method either shows the
        // empty hint or calls hideHint.
        TextFormatter.showLoading(this);
        AssetManager assetManager = activity.getAssets();
        InputStream inputStream = null;
        String result = null;
        try {
            inputStream = assetManager.open("wnldb/yzhs.json1");
            try {
                // decodeStream replaces the raw asset stream; if it throws, reading continues with
                // the undecoded stream.
                inputStream = AppUtils.decodeStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Any failure while reading or parsing is caught, which leaves yzhsList at its
            // previous value; that value is null before the first successful load.
            result = AppUtils.readString(inputStream);
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<Yzhs>>() {
            }.getType();
            yzhsList = gson.fromJson(result, type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        refreshLayout.finishRefresh();

        // Missing or empty data shows the empty hint and leaves the adapter's current items
        // unchanged.
        if (yzhsList == null || yzhsList.size() <= 0) {
            showEmptyHint(R.string.hint_layout_no_data, null);
            return;
        }
        TextFormatter.hideHint(this);
        adapter.setItems(yzhsList);
    }

    @Override
    public final void showEmptyHint(int textId, View.OnClickListener listener) {
        TextFormatter.showResHint(this, R.drawable.mz_hint_empty, textId, listener);
    }

    @Override
    public final void showHint(Drawable drawable, String text, View.OnClickListener listener) {
        TextFormatter.showHint(this, drawable, text, listener);
    }

    @Override
    public final HintLayout getHintLayout() {
        return hintLayout;
    }


    @Override
    public final void onPositionBound(RecyclerView view, int position) {
        // position indexes adapter.items, which after a search is the filtered list, so the
        // ten-entry limit below counts filtered positions.
        Yzhs yzhs = (Yzhs) adapter.items.get(position);

        if (TimeAndVipUtil.isFreeActivation()) {
            StringBuffer sb=new StringBuffer();
            // The dialog body is HTML with three green labels for desc, jixiong and huajie, each
            // followed by that field's text and separated by blank lines.
            sb.append("<font  color=\"#32CD32\">【描述】</font>"+yzhs.getDesc())
            .append("<br><br>")
            .append("<font  color=\"#32CD32\">【吉凶】</font>"+yzhs.getJixiong())
                    .append("<br><br>")
                    .append("<font  color=\"#32CD32\">【化解】</font>"+yzhs.getHuajie());
            new ActionDialog(activity, yzhs.getName(), "", sb.toString()).create().show();

        } else {
            // non-members may only open the first 10 entries
            if(position>9){
                ToastUtil.show("非会员最多查询10条，请开通会员");
                AdNavigator.openNormalPage(activity, "我的会员");
            }else{
                StringBuffer sb=new StringBuffer();
                sb.append("<font  color=\"#32CD32\">【描述】</font>"+yzhs.getDesc())
                        .append("<br><br>")
                        .append("<font  color=\"#32CD32\">【吉凶】</font>"+yzhs.getJixiong())
                        .append("<br><br>")
                        .append("<font  color=\"#32CD32\">【化解】</font>"+yzhs.getHuajie());
                new ActionDialog(activity, yzhs.getName(), "", sb.toString()).create().show();

            }

        }

    }

    /**
     * Runs on the main thread for each LoginHolder event, such as those posted by
     * ModifyDetailCallback and SmsCallback, then refreshes settings and re-reads the list.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder holder) {
        AppSettings.instance.refresh();
        loadData();
    }

}
