/*
 * Builds a screen of menu grids from a category tree parsed out of the bundled asset wnl.json,
 * with each grid in a section that is hidden when its list is empty. initView reads the birth
 * details from the arguments and finds the views, and it must run before fillGrid because every
 * cell needs inflater3 and screenWidth. loadCateFromFile parses the asset and hands the bean to
 * showCateBean, which fills the section grids through fillGrid. When the user is logged in, the
 * two top grids are requested from WnlApi through MenuGridCallback; otherwise refreshTopGrids
 * fills them from the local lists. Becoming visible or receiving a BaziArgsEvent posts a
 * DispatchTask that carries the longitude.
 */
package app.almanac3;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import app.api.WnlApi;
import app.base.LazyFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.almanac.ClickDispatcher;
import app.almanac.ClickHandler;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.LeftCateBean;
import com.galbetia.wnl.model.LeftCateBean.LeftCate;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.VerticalTextview;
import com.galbetia.wnl.widget.pullextend.NewNestedScrollView;
import compat.ColorCompat;
import event.BaziArgsEvent;
import event.LoginHolder;
import json.JsonParseException;
import json.JsonParser;
import settings.AppSettings;
import util.future.DispatchTask;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

import net.csdn.roundview.RoundLinearLayout;

public class ResultCateFragment extends LazyFragment {

    /**
     * Column counts passed to fillGrid: 4 builds square cells from list_item_menu4, and 2 builds
     * half-width cells from list_item_menu2, which adds a remark line.
     */
    public final int columns4 = 4;
    public final int columns2 = 2;

    /**
     * Each *MainLayout wraps one section and is shown or hidden by showCateBean, while its paired
     * layout receives the TableLayout that fillGrid builds.
     */
    public LinearLayout contentMainLayout, contentLayout;
    public TintTextView wxTextView0, wxTextView2;
    /**
     * Holders for the two top grids: cateList4 and cateList6 when logged out, or the results of
     * WnlApi types "0" and "2" when logged in.
     */
    public LinearLayout wxLayout0, wxLayout2;
    public LinearLayout xingshenMainLayout, xingshenLayout;
    public LinearLayout content2MainLayout, content2Layout;
    public LinearLayout content3MainLayout, content3Layout;
    public LinearLayout content8MainLayout, content8Layout;
    public LinearLayout content5MainLayout, content5Layout;
    public LinearLayout vipLayout;

    /**
     * Created in initView from the activity; fillGrid inflates every cell with it.
     */
    public LayoutInflater inflater3;

    /**
     * Screen width from AppUtils, divided by the column count to size cells: a width of 1080 with
     * 4 columns gives cells 270 wide and 270 tall.
     */
    public int screenWidth;

    public RespLogin loginResp;
    public RespLogin.LoginBean loginBean;

    /**
     * Raw lists taken from the LeftCateBean. fillGrid appends blank entries to them in place, so a
     * list can be longer after it has been drawn.
     */
    public ArrayList cateList1, cateList2, cateList3, cateList4, cateList5, cateList6, cateList7, cateList8;
    public String cateName;
    public LeftCateBean cateBean;

    /**
     * Defaults that stay only until initView or a BaziArgsEvent replaces them. A key missing from
     * a non-null arguments Bundle sets its field to null, because Bundle.getString returns null
     * for absent keys.
     */
    public String years = "2017";
    public String months = "10";
    public String days = "18";
    public String hours = "12";
    public String minutes = "18";
    public String birthName = "";
    public String sex = "男";
    public String lon = "";
    public String lat = "";
    public String pendingText = "";
    /** The four pillars as text ("甲子  乙丑  丙寅  丁卯"), set when the chart is worked out. */
    public String baziText = "";
    /** The element of the day stem (one character), set with {@link #baziText}. */
    public String dayWuXing = "";

    public final Intent intent = new Intent();
    public final Bundle bundle = new Bundle();

    @Override
    public final int getLayoutId() {
        return R.layout.fra_result_cate;
    }


    @Override
    public final void onVisibleChanged(boolean visible) {
        // Only the change to visible posts work. The task receives this fragment, the current
        // longitude, the code 20 and false.
        if (visible) {
            String lon = this.lon;
            postRunnable(new DispatchTask(this, lon, 20, false));
        }
    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void initView() {
        // getArguments returns null when the fragment was created without arguments, and in that
        // case the field defaults are kept.
        Bundle bnd = getArguments();
        if (bnd != null) {
            years = bnd.getString("years");
            months = bnd.getString("months");
            days = bnd.getString("days");
            hours = bnd.getString("hours");
            minutes = bnd.getString("minutes");
            birthName = bnd.getString("mName");
            sex = bnd.getString("mSex");
            lon = bnd.getString("lon");
            lat = bnd.getString("lat");
        }

        // Both values must be set before any fillGrid call, because each cell is inflated with
        // inflater3 and sized from screenWidth.
        inflater3 = LayoutInflater.from(activity);
        screenWidth = AppUtils.getScreenWidth(getContext());

        NewNestedScrollView scrollView = (NewNestedScrollView) findViewById2(R.id.sv_container);
        LinearLayout llFljp = (LinearLayout) findViewById2(R.id.llFljp);
        RoundLinearLayout llhotNews = (RoundLinearLayout) findViewById2(R.id.llhotNews);
        VerticalTextview tviews = (VerticalTextview) findViewById2(R.id.tvhotNews);
        contentMainLayout = (LinearLayout) findViewById2(R.id.ll_content_main);
        contentLayout = (LinearLayout) findViewById2(R.id.ll_content);
        wxTextView0 = (TintTextView) findViewById2(R.id.tv_wx_0);
        wxLayout0 = (LinearLayout) findViewById2(R.id.ll_wx_0);
        wxTextView2 = (TintTextView) findViewById2(R.id.tv_wx_2);
        wxLayout2 = (LinearLayout) findViewById2(R.id.ll_wx_2);
        xingshenMainLayout = (LinearLayout) findViewById2(R.id.ll_xingshenlm_main);
        xingshenLayout = (LinearLayout) findViewById2(R.id.ll_xingshenlm);
        content2MainLayout = (LinearLayout) findViewById2(R.id.ll_content2_main);
        content2Layout = (LinearLayout) findViewById2(R.id.ll_content2);
        content3MainLayout = (LinearLayout) findViewById2(R.id.ll_content3_main);
        content3Layout = (LinearLayout) findViewById2(R.id.ll_content3);
        content8MainLayout = (LinearLayout) findViewById2(R.id.ll_content8_main);
        content8Layout = (LinearLayout) findViewById2(R.id.ll_content8);
        content5MainLayout = (LinearLayout) findViewById2(R.id.ll_content5_main);
        content5Layout = (LinearLayout) findViewById2(R.id.ll_content5);
        LinearLayout llMszk = (LinearLayout) findViewById2(R.id.llMszk);
        FrameLayout adFragment = (FrameLayout) findViewById2(R.id.adFragment);
        vipLayout = (LinearLayout) findViewById2(R.id.llIsVip);
        TintButton btnBackToTop = (TintButton) findViewById2(R.id.btn_toTop);

        // A tap on the VIP row is routed through ClickHandler with code 22 and this fragment.
        vipLayout.setOnClickListener(new ClickHandler(22, this));

    }

    //------------------------------------------------------------------------------------------
    //cate处理
    public static void loadCateFromFile(ResultCateFragment fragment) {
        // Reads the category tree from wnl.json. If parsing throws, the stack trace is printed and
        // cateBean is left as it was. A null parse result is stored in cateBean but not shown.
        String catestr = AppUtils.readAssetText(fragment.activity, "wnl.json");
        try {
            LeftCateBean bean = (LeftCateBean) JsonParser.getInstance().fromJson(catestr, LeftCateBean.class);
            fragment.cateBean = bean;
            if (bean != null){
                fragment.showCateBean(bean);
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws only the two top grids from the local lists. A null or empty list leaves its grid as
     * it was, and unlike showCateBean this method hides no section.
     */
    public final void refreshTopGrids() {
        if (cateList4 != null && cateList4.size() > 0) {
            fillGrid(wxLayout0, cateList4, columns4);
        }

        if (cateList6 != null && cateList6.size() > 0) {
            fillGrid(wxLayout2, cateList6, columns4);
        }
    }

    /**
     * Returns early when there is no activity or it is finishing, because fillGrid creates views
     * and looks up resources through the activity.
     */
    public final void showCateBean(LeftCateBean bean) {
        if (activity==null||activity.isFinishing())
            return;
        // All eight lists are replaced on each call; lists 4 and 6 are not drawn in this block but
        // feed refreshTopGrids further down.
        cateList1 = bean.getCateList1();
        cateList2 = bean.getCateList2();
        cateList3 = bean.getCateList3();
        cateList4 = bean.getCateList4();
        cateList5 = bean.getCateList5();
        cateList6 = bean.getCateList6();
        cateList7 = bean.getCateList7();
        cateList8 = bean.getCateList8();

        // Every section follows the same rule: a non-empty list shows its wrapper and rebuilds the
        // grid, and a null or empty list hides the wrapper. Lists 1 and 2 use four columns; lists
        // 3, 5, 7 and 8 use two.
        if (cateList1 != null && cateList1.size() > 0) {
            contentMainLayout.setVisibility(View.VISIBLE);
            fillGrid(contentLayout, cateList1, columns4);
        } else {
            contentMainLayout.setVisibility(View.GONE);
        }

        if (cateList2 != null && cateList2.size() > 0) {
            content2MainLayout.setVisibility(View.VISIBLE);
            fillGrid(content2Layout, cateList2, columns4);
        } else {
            content2MainLayout.setVisibility(View.GONE);
        }

        if (cateList3 != null && cateList3.size() > 0) {
            content3MainLayout.setVisibility(View.VISIBLE);
            fillGrid(content3Layout, cateList3, columns2);
        } else {
            content3MainLayout.setVisibility(View.GONE);
        }

        if (cateList5 != null && cateList5.size() > 0) {
            content5MainLayout.setVisibility(View.VISIBLE);
            fillGrid(content5Layout, cateList5, columns2);
        } else {
            content5MainLayout.setVisibility(View.GONE);
        }

        if (cateList7 != null && cateList7.size() > 0) {
            xingshenMainLayout.setVisibility(View.VISIBLE);
            fillGrid(xingshenLayout, cateList7, columns2);
        } else {
            xingshenMainLayout.setVisibility(View.GONE);
        }

        if (cateList8 != null && cateList8.size() > 0) {
            content8MainLayout.setVisibility(View.VISIBLE);
            fillGrid(content8Layout, cateList8, columns2);
        } else {
            content8MainLayout.setVisibility(View.GONE);
        }

        // When logged in, each top grid gets its own MenuGridCallback holding its target layout,
        // with type "0" for wxLayout0 and "2" for wxLayout2. When logged out, the local lists 4
        // and 6 are used.
        if (AppUtils.isLoggedIn(activity)) {
            WnlApi api = WnlApi.getInstance();
            MenuGridCallback callback = new MenuGridCallback(ResultCateFragment.this, wxLayout0);
            api.getWnlXsType("0", callback);

            api = WnlApi.getInstance();
            callback = new MenuGridCallback(ResultCateFragment.this, wxLayout2);
            api.getWnlXsType("2", callback);
        } else {
            refreshTopGrids();
        }
    }


    /**
     * Appends a full-width line, one pixel high, in the list_line colour. It is placed before
     * every row except the first and once after the last row.
     */
    public final void addDivider(TableLayout table) {
        ImageView view = new ImageView(activity);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        view.setBackgroundColor(ColorCompat.getColor(activity, R.color.list_line));
        table.addView(view, params);
    }

    /**
     * Replaces the contents of layout with a TableLayout of rows, each holding columns cells, and
     * pads dataList in place so its size is a multiple of columns.
     */
    public final void fillGrid(LinearLayout layout, ArrayList dataList, int columns) {
        LinearLayout linearLayout = null;
        TableLayout tableLayout = new TableLayout(activity);
        // Padding uses blank-named LeftCate entries. Each block brings the remainder to zero, so
        // at most one block adds anything. For example, 6 items in 4 columns leave a remainder of
        // 2, so 2 blanks are added and the size becomes 8; 5 items in 2 columns leave a remainder
        // of 1, so 1 blank is added.
        if (dataList.size() % columns == 1) {
            for (int j = 0; j < columns - 1; j++) {
                LeftCateBean bean = new LeftCateBean();
                LeftCate leftCate = bean.new LeftCate();
                leftCate.setName("");
                dataList.add(leftCate);
            }
        }
        if (dataList.size() % columns == 2) {
            for (int j = 0; j < columns - 2; j++) {
                LeftCateBean bean = new LeftCateBean();
                LeftCate leftCate = bean.new LeftCate();
                leftCate.setName("");
                dataList.add(leftCate);
            }
        }
        if (dataList.size() % columns == 3) {
            for (int j = 0; j < columns - 3; j++) {
                LeftCateBean bean = new LeftCateBean();
                LeftCate leftCate = bean.new LeftCate();
                leftCate.setName("");
                dataList.add(leftCate);
            }
        }
        // A remainder of 4 can occur only when there are more than four columns; the calls in this
        // class pass 2 or 4.
        if (dataList.size() % columns == 4) {
            for (int j = 0; j < columns - 4; j++) {
                LeftCateBean bean = new LeftCateBean();
                LeftCate leftCate = bean.new LeftCate();
                leftCate.setName("");
                dataList.add(leftCate);
            }
        }
        // When i reaches a multiple of columns, a new horizontal row is started and added to the
        // table, with a divider before it unless it is the first row; cells go into the current
        // row.
        for (int i = 0; i < dataList.size(); i++) {
            if (i % columns == 0) {
                if (i != 0) {
                    addDivider(tableLayout);
                }
                linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tableLayout.addView(linearLayout, params);
            }
            // Every element must be a LeftCate; the raw ArrayList gives no compile-time check, so
            // any other type fails at this cast.
            final LeftCate cate = (LeftCate) dataList.get(i);
            LinearLayout layout5 = new LinearLayout(activity);
            if (columns == 4) {
                // Square cell of screenWidth / 4 on each side. The cell id is its index in the
                // padded list.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth / columns, screenWidth / columns);
                layout5.setGravity(Gravity.CENTER_VERTICAL);
                layout5.setLayoutParams(params2);
                layout5.setOrientation(LinearLayout.VERTICAL);
                layout5.setId(i);

                View view = inflater3.inflate(R.layout.list_item_menu4, null);
                ImageView img = view.findViewById(R.id.img_icon);
                ImageView imgTag = view.findViewById(R.id.img_tag);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setSelected(true);
                // A padding entry with a blank name hides its label and gets no background or
                // icon, so it shows as an empty cell. It still goes through the tag check and
                // receives a click handler.
                if (!TextUtils.isEmpty(cate.getName())) {
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(cate.getName() + "");
                } else {
                    tvName.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(cate.getName())) {
                    layout5.setBackgroundResource(R.drawable.btn_ok_trans);
                    // The icon is found by name among the app's drawables; a name with no match
                    // gives id 0, and setting that clears the background.
                    img.setBackgroundResource(getResources().getIdentifier(cate.getIcon(), "drawable", activity.getPackageName()));
                }
                // Only one tag is shown, in priority order: free when isfree is 0, otherwise hot
                // when ishot is 1, otherwise new when isnew is 1. If none of these apply, no tag
                // is set.
                if (cate.getIsfree() == 0) {
                    imgTag.setBackgroundResource(R.drawable.icon_tag_free);
                } else if (cate.getIshot() == 1) {
                    imgTag.setBackgroundResource(R.drawable.icon_tag_hot);
                } else if (cate.getIsnew() == 1) {
                    imgTag.setBackgroundResource(R.drawable.icon_tag_new);
                }
                layout5.addView(view);
                linearLayout.addView(layout5);
            } else if (columns == 2) {
                // Two-column cells are half the screen wide and as tall as their content, which
                // includes the remark line when one is present.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth / columns, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout5.setGravity(Gravity.CENTER_VERTICAL);
                layout5.setLayoutParams(params2);
                layout5.setOrientation(LinearLayout.VERTICAL);
                layout5.setId(i);

                View view = inflater3.inflate(R.layout.list_item_menu2, null);
                ImageView img = view.findViewById(R.id.img_icon);
                ImageView imgTag = view.findViewById(R.id.img_tag);
                TextView tvName = view.findViewById(R.id.tv_name);
                TextView tvRemark = view.findViewById(R.id.tv_remark);
                tvName.setSelected(true);
                if (!TextUtils.isEmpty(cate.getName())) {
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(cate.getName() + "");
                } else {
                    tvName.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(cate.getRemark())) {
                    tvRemark.setVisibility(View.VISIBLE);
                    tvRemark.setText(cate.getRemark() + "");
                } else {
                    tvRemark.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(cate.getName())) {
                    layout5.setBackgroundResource(R.drawable.btn_ok_trans);
                    img.setBackgroundResource(getResources().getIdentifier(cate.getIcon(), "drawable", activity.getPackageName()));
                }
                if (cate.getIsfree() == 0) {
                    imgTag.setBackgroundResource(R.drawable.icon_tag_free);
                } else if (cate.getIshot() == 1) {
                    imgTag.setBackgroundResource(R.drawable.icon_tag_hot);
                } else if (cate.getIsnew() == 1) {
                    imgTag.setBackgroundResource(R.drawable.icon_tag_new);
                }
                layout5.addView(view);
                linearLayout.addView(layout5);
            } else {
                // Any other column count builds the same square list_item_menu4 cell as the
                // four-column branch.
                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(screenWidth / columns, screenWidth / columns);
                layout5.setGravity(Gravity.CENTER_VERTICAL);
                layout5.setLayoutParams(params2);
                layout5.setOrientation(LinearLayout.VERTICAL);
                layout5.setId(i);

                View view = inflater3.inflate(R.layout.list_item_menu4, null);
                ImageView img = view.findViewById(R.id.img_icon);
                ImageView imgTag = view.findViewById(R.id.img_tag);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setSelected(true);
                if (!TextUtils.isEmpty(cate.getName())) {
                    tvName.setVisibility(View.VISIBLE);
                    tvName.setText(cate.getName() + "");
                } else {
                    tvName.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(cate.getName())) {
                    layout5.setBackgroundResource(R.drawable.btn_ok_trans);
                    img.setBackgroundResource(getResources().getIdentifier(cate.getIcon(), "drawable", activity.getPackageName()));
                }
                if (cate.getIsfree() == 0) {
                    imgTag.setBackgroundResource(R.drawable.icon_tag_free);
                } else if (cate.getIshot() == 1) {
                    imgTag.setBackgroundResource(R.drawable.icon_tag_hot);
                } else if (cate.getIsnew() == 1) {
                    imgTag.setBackgroundResource(R.drawable.icon_tag_new);
                }
                layout5.addView(view);
                linearLayout.addView(layout5);
            }


            /**
             * 点击事件
             */
            layout5.setOnClickListener(new ClickHandler(6, ResultCateFragment.this, cate));

            // A one-pixel vertical separator follows each cell except the last in its row; with 4
            // columns it comes after positions 0, 1 and 2 but not 3.
            if (i % columns != columns - 1) {
                ImageView view = new ImageView(activity);
                ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setBackgroundColor(ColorCompat.getColor(activity, R.color.list_line));
                linearLayout.addView(view, params3);
                view.setVisibility(View.VISIBLE);
            }
            layout5.setVisibility(View.VISIBLE);
        }

        // removeAllViews runs before the add, so calling fillGrid again on the same layout
        // replaces the grid instead of stacking a second one.
        addDivider(tableLayout);
        layout.removeAllViews();
        layout.addView(tableLayout);
    }

    /**
     * On a login event, requests the user's info through LoginCallback4, passing the stored user
     * id as both arguments. An id of 0 skips the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginHolder holder) {
        int id = AppSettings.instance.getUserId();
        if (id != 0) {
            WnlApi api = WnlApi.getInstance();
            LoginCallback4 callback = new LoginCallback4(ResultCateFragment.this);
            api.getUserInfo(id, id, callback);
        }
    }

    /**
     * Copies the event's birth details and longitude, then posts the same DispatchTask as
     * onVisibleChanged with the new longitude. lat is not changed by this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaziArgsEvent event) {
        years = event.years;
        months = event.months;
        days = event.days;
        hours = event.hours;
        minutes = event.minutes;
        birthName = event.name;
        this.sex = event.sex;
        String lon = this.lon = event.lon;
        postRunnable(new DispatchTask(this, lon, 20, false));
    }

    /**
     * Shows a toast asking the user to download the app, then asks AppUtils to open the package
     * com.hesh.five.
     */
    public final void openHourglassApp() {
        ToastUtil.show("请下载365小时光APP");
        AppUtils.openApp(getContext(), "com.hesh.five");
    }
}
