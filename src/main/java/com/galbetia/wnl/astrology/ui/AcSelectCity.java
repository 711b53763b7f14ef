/*
 * Lets the user pick a city in four ways: tap a grid of preset cities that carry coordinates, tap
 * a grid of province names, search by name, or use the device location. onCreate fills both grids
 * and registers the activity as click listener. onClick sends a search to the area API or starts
 * location after a permission check. showCityPicker shows a list of areas on a wheel in a picker
 * dialog. onDestroy stops location updates and clears the shared LocationHelper instance.
 */
package com.galbetia.wnl.astrology.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespArea;
import com.galbetia.wnl.widget.MyGridView;

import app.api.WnlApi;
import app.base.BaseActivity;
import theme.PermissionDialog;
import app.dispatch2.DispatchingCallback;
import app.location.LocationHelper;
import picker.PickerDialog;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import theme.ColorUtil;

import java.util.ArrayList;

public class AcSelectCity extends BaseActivity {
    public static final int REQUEST_CODE = 0;
    public ImageView deleteImage;
    public TintButton searchButton;
    public TextView locationText;
    public EditText searchInput;
    public ModeListAdapter cityAdapter;
    public MyGridView provinceGrid;
    public MyGridView cityGrid;
    public RespArea selectedArea;
    /**
     * Raw-typed list that holds RespArea.ZyArea entries; onCreate refills it with the preset
     * cities.
     */
    public final ArrayList areaList = new ArrayList<>();
    public CityListAdapter provinceAdapter;
    public String keyword = "";
    public String province = "";
    public String city = "";
    public String county = "";
    public String lastQuery = "";

    /**
     * Styles the picker's title bar with the theme primary colour and sets the items before
     * reading the wheel back out of wheelLayout. It formats entries with AreaNameFormatter and
     * hands the dialog's listener a CitySelectListener bound to the given activity.
     */
    public static void showCityPicker(AcSelectCity activity, ArrayList list) {
        PickerDialog picker = new PickerDialog(activity);
        picker.titleBar.setBackgroundColor(ColorUtil.getColor(activity, R.color.theme_color_primary));
        // The cancel text, confirm text and title are drawn white on the primary-colour title bar.
        picker.cancelView.setTextColor(Color.WHITE);
        picker.confirmView.setTextColor(Color.WHITE);
        picker.titleText.setText("请选择地区");
        picker.titleText.setTextColor(Color.WHITE);
        picker.setup();
        picker.setItems(list);
        WheelView wheelView = picker.wheelLayout.wheelView;
        wheelView.setFormatter(new AreaNameFormatter());
        picker.listener = new CitySelectListener(activity);
        wheelView.setMinimumHeight(50);
        // Show more rows on the wheel when there are more areas to choose from
        if (list != null && list.size() > 20) {
            picker.wheelLayout.wheelView.setVisibleItemCount(10);
        } else if (list != null && list.size() > 10) {
            picker.wheelLayout.wheelView.setVisibleItemCount(8);
        } else {
            picker.wheelLayout.wheelView.setVisibleItemCount(6);
        }
        picker.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("请选择城市");
        TintLinearLayout toolbar = findViewById(R.id.ll_toolbar);
        LinearLayout linearLayout = findViewById(R.id.top);
        this.searchInput = findViewById(R.id.et_content);
        this.deleteImage = findViewById(R.id.img_delete);
        this.searchButton = findViewById(R.id.btn_search);
        this.locationText = findViewById(R.id.tv_location);
        this.provinceGrid = findViewById(R.id.myGridView);
        this.cityGrid = findViewById(R.id.myGridView2);
        this.provinceAdapter = new CityListAdapter(this, this);
        this.cityAdapter = new ModeListAdapter(this, this);
        this.provinceGrid.setAdapter(this.provinceAdapter);
        this.cityGrid.setAdapter(this.cityAdapter);
        // presetCities is the areaList field itself, not a copy, so clearing it first leaves the
        // field holding only the presets added below.
        ArrayList<RespArea.ZyArea> presetCities = this.areaList;
        presetCities.clear();
        addPresetCity("北京", "39.902451", "116.427301");
        addPresetCity("天津", "39.136253", "117.209479");
        addPresetCity("上海", "31.250033", "121.455711");
        addPresetCity("重庆", "29.549747", "106.547669");
        addPresetCity("沈阳", "41.798347", "123.396650");
        addPresetCity("大连", "38.926090", "121.637840");
        addPresetCity("长春", "43.910686", "125.319720");
        addPresetCity("哈尔滨", "45.765015", "126.634890");
        addPresetCity("郑州", "34.741222", "113.662450");
        addPresetCity("武汉", "30.607485", "114.424268");
        addPresetCity("长沙", "28.199392", "113.014770");
        addPresetCity("广州", "23.150696", "113.256970");
        addPresetCity("深圳", "22.531844", "114.117273");
        addPresetCity("南京", "32.086727", "118.796834");
        addPresetCity("杭州", "30.243487", "120.182875");
        addPresetCity("福州", "26.113592", "119.319876");
        addPresetCity("成都", "30.697455", "104.074005");
        addPresetCity("济南", "36.671209", "116.991585");
        addPresetCity("石家庄", "38.021416", "114.486740");
        addPresetCity("南昌", "28.654222", "115.919010");
        addPresetCity("昆明", "25.015207", "102.721955");
        addPresetCity("合肥", "31.885897", "117.317334");
        addPresetCity("西安", "34.277916", "108.962817");
        addPresetCity("南宁", "22.827307", "108.314989");
        addPresetCity("太原", "37.860558", "112.587997");
        // The adapter receives the same list object as areaList, so any later change to areaList
        // shows up on the next notifyDataSetChanged.
        CityListAdapter provinceAdapter = this.provinceAdapter;
        provinceAdapter.cities = presetCities;
        provinceAdapter.notifyDataSetChanged();
        ArrayList<String> provinceList = new ArrayList<>();
        provinceList.add("安徽");
        provinceList.add("北京");
        provinceList.add("重庆");
        provinceList.add("福建");
        provinceList.add("甘肃");
        UiHelper.addFour(provinceList, "广东", "广西", "贵州", "海南");
        UiHelper.addFour(provinceList, "河北", "黑龙江", "河南", "香港");
        UiHelper.addFour(provinceList, "湖北", "湖南", "江苏", "江西");
        UiHelper.addFour(provinceList, "吉林", "辽宁", "澳门", "内蒙古");
        UiHelper.addFour(provinceList, "宁夏", "青海", "陕西", "山东");
        UiHelper.addFour(provinceList, "上海", "山西", "四川", "台湾");
        UiHelper.addFour(provinceList, "天津", "新疆", "西藏", "云南");
        provinceList.add("浙江");
        // The province-name list goes to the ModeListAdapter shown in cityGrid, while the preset
        // cities above go to the CityListAdapter shown in provinceGrid.
        ModeListAdapter cityAdapter = this.cityAdapter;
        cityAdapter.items = provinceList;
        cityAdapter.notifyDataSetChanged();
        // All three views share this activity as their click listener, and onClick tells them
        // apart by view id.
        this.searchButton.setOnClickListener(this);
        this.deleteImage.setOnClickListener(this);
        this.locationText.setOnClickListener(this);
        this.searchInput.addTextChangedListener(new InputWatcher(2, this));
    }

    /**
     * Each preset keeps only a city name and its coordinates as strings, with province and county
     * left empty.
     */
    public final void addPresetCity(String cityName, String latitude, String longitude) {
        // ZyArea is an inner class, so each preset needs its own enclosing RespArea instance to be
        // created.
        RespArea.ZyArea city = new RespArea().new ZyArea();
        city.setProvince("");
        city.setCity(cityName);
        city.setCounty("");
        city.setLat(latitude);
        city.setLon(longitude);
        this.areaList.add(city);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId != R.id.btn_search) {
            if (viewId != R.id.img_delete) {
                if (viewId == R.id.tv_location) {
                    // The status text changes before the permission check, so it reads as locating
                    // even while the permission dialog is open.
                    this.locationText.setText("定位中...");
                    if (XXPermissions.isGrantedPermission(this, PermissionLists.getAccessFineLocationPermission())) {
                        // Location starts only when fine-location permission is already granted;
                        // otherwise the user must go through the dialog's DispatchingCallback.
                        TextFormatter.startLocation(this, new androidx.activity.DelayedStep(19, this), null);
                    } else {
                        PermissionDialog permissionDialog = new PermissionDialog(this, "为了正常使用相关功能，需向您申请以下权限",
                                android.support.v4.media.session.PlatformInfo.isAtLeastS());
                        permissionDialog.callback = new DispatchingCallback(16, this);
                        permissionDialog.build().show();
                    }
                }
            } else {
                this.searchInput.setText("");
            }
        } else {
            String queryText = this.searchInput.getText().toString();
            // An empty query shows a toast and sends no request. Input of only spaces is not
            // empty, so it is still sent to the API.
            if (queryText == null || queryText.equals("")) {
                ToastUtil.show("请输入城市");
            } else {
                // The loading indicator is shown before getArea, and SelectCityCallback receives
                // the API result for this activity.
                showLoadingDelayed("");
                WnlApi.getInstance().getArea(queryText, new SelectCityCallback(this));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops updates and drops the helper's callback and location manager. Clearing the static
        // instance means the static field no longer holds a helper after this screen is destroyed.
        LocationHelper locationHelper = LocationHelper.getInstance(this);
        locationHelper.stopLocationUpdates();
        locationHelper.callback = null;
        locationHelper.locationManager = null;
        LocationHelper.instance = null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ac_searchcity;
    }
}
