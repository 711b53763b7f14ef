/*
 * Bottom-anchored dialog for choosing a region. The constructor inflates the layout, fills a grid
 * with a fixed list of region names through ModeListAdapter, and wires a text watcher on the
 * search box and a click handler on the search button. showCityWheel opens a separate PickerDialog
 * over a list of areas; a pick goes through CityPickListener, which forwards the area to this
 * dialog's listener and closes the dialog.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseDialog;
import app.ui2.TextFormatter;
import theme.ColorUtil;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespArea;
import com.galbetia.wnl.astrology.ui.InputWatcher;
import com.galbetia.wnl.astrology.ui.ModeListAdapter;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.wnl.widget.MyGridView;
import popup.task.PopupClickHandler;
import picker.PickerDialog;

import java.util.ArrayList;
import android.view.Gravity;

public final class CitySelectDialog extends BaseDialog implements View.OnClickListener
{
    /**
     * Receives the area picked in the wheel; it has to be assigned before a pick happens.
     */
    public AreaSelectListener listener;
    public final MyGridView gridView;
    public final EditText searchInput;
    public final ImageView imgDelete;
    public final TintButton btnSearch;
    public RespArea area;

    public CitySelectDialog(Activity activity)
    {
        super(activity);

        setContentLayout(R.layout.dialog_selectcity);
        setAnimStyle(R.style.BottomAnimStyle);
        setGravity(Gravity.BOTTOM);
        // Full screen width, so together with bottom gravity the dialog spans the bottom edge.
        setWidth(com.galbetia.almanac.util.AppUtils.getScreenWidth(activity));

        int viewId = R.id.llTitle;
        TintLinearLayout title = (TintLinearLayout) findView(viewId);

        viewId = R.id.tvTitle;
        TextView titlePanel = (TextView) findView(viewId);

        viewId = R.id.top;
        LinearLayout top = (LinearLayout) findView(viewId);

        viewId = R.id.et_content;
        EditText etSearch = (EditText) findView(viewId);
        this.searchInput = etSearch;

        viewId = R.id.img_delete;
        ImageView imgDelete = (ImageView) findView(viewId);
        this.imgDelete = imgDelete;

        viewId = R.id.btn_search;
        TintButton btnSearch = (TintButton) findView(viewId);
        this.btnSearch = btnSearch;

        viewId = R.id.myGridView2;
        MyGridView gridView = (MyGridView) findView(viewId);
        this.gridView = gridView;

        ModeListAdapter adapter = new ModeListAdapter(this, TextFormatter.getActivity(this));
        gridView.setAdapter(adapter);

        // Raw list of region name strings; the order of the adds is the order shown in the grid.
        ArrayList list = new ArrayList();

        list.add("安徽");
        list.add("北京");
        list.add("重庆");
        UiHelper.addFour(list, "福建", "甘肃", "广东", "广西");
        UiHelper.addFour(list, "贵州", "海南", "河北", "黑龙江");
        UiHelper.addFour(list, "河南", "香港", "湖北", "湖南");
        UiHelper.addFour(list, "江苏", "江西", "吉林", "辽宁");
        UiHelper.addFour(list, "澳门", "内蒙古", "宁夏", "青海");
        UiHelper.addFour(list, "陕西", "山东", "上海", "山西");
        UiHelper.addFour(list, "四川", "台湾", "天津", "新疆");
        UiHelper.addThree(list, "西藏", "云南", "浙江");

        adapter.items = list;
        // The items are assigned directly, so the grid only shows them after this notification.
        adapter.notifyDataSetChanged();
        etSearch.addTextChangedListener(new InputWatcher(7, this));
        btnSearch.setOnClickListener(new PopupClickHandler(17, this));
    }

    /**
     * Static helper that takes the dialog explicitly. areas should hold RespArea.ZyArea items,
     * since CityPickListener casts each picked item to that type.
     */
    public static void showCityWheel(CitySelectDialog owner, ArrayList areas) {
        CitySelectDialog page = owner;
        Activity activity = TextFormatter.getActivity(page);
        PickerDialog picker = new PickerDialog(activity);

        Activity activity2 = TextFormatter.getActivity(page);
        int rank = R.color.theme_color_primary;
        int color = ColorUtil.getColor(activity2, rank);

        picker.topBar.setBackgroundColor(color);
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white, used for both buttons and the title over
        // the coloured bar.
        picker.confirmButton.setTextColor(-1);
        picker.cancelButton.setTextColor(-1);
        picker.titleView.setText("请选择地区");
        picker.titleView.setTextColor(-1);
        picker.applyDefaults();
        picker.setItems(areas);
        WheelView wheelView = picker.wheelPanel.wheelView;
        AreaFormatter formatter = new AreaFormatter();
        wheelView.setFormatter(formatter);
        CityPickListener listener = new CityPickListener(page);
        picker.listener = listener;
        WheelView wheel = picker.wheelPanel.wheelView;
        // View.setMinimumHeight takes pixels, so this is 50 px.
        wheel.setMinimumHeight(50);

        // The number of visible rows grows with the list. More than 20 areas shows 10 rows, 11 to
        // 20 shows 8, and 10 or fewer, or a null list, shows 6. For example, 15 areas gives 8
        // visible rows.
        if(areas != null && areas.size() > 20) {
            picker.wheelPanel.wheelView.setVisibleItemCount(10);
        }
        else if (areas != null && areas.size() > 10) {
            picker.wheelPanel.wheelView.setVisibleItemCount(8);
        }
        else {
            picker.wheelPanel.wheelView.setVisibleItemCount(6);
        }

        // This dialog is not dismissed here; CityPickListener dismisses it once an area is picked.
        picker.show();
    }

    @Override
    public final void onClick(View view) {
    }
}
