/*
 * Bottom dialog at screen width that lists the stored weather friends through a JiriAdapter and
 * shows the saved location from AppSettings. Cancel dismisses the dialog. The location row starts
 * locating, and first asks for fine-location permission when it is missing. The sure button builds
 * an AddFriendDialog, wires it by hand and opens it. reload reads the friends from AppDataStore
 * again into both the friends field and the adapter.
 */
package app.ui4;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.almanac2.JiriAdapter;
import app.base.BaseDialog;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.jolky.magicasakurax.widgets.TintTextView;
import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import app.minolio.TaskCallback;
import app.camera.CommonHelpers;
import theme.PermissionDialog;
import settings.AppSettings;
import app.ui2.Dispatcher;
import app.ui2.TextFormatter;
import app.star.TaskRunnable;

import java.util.ArrayList;

import net.csdn.roundview.RoundLinearLayout;
import net.csdn.roundview.RoundTextView;
import android.view.Gravity;

public final class WeatherListDialog extends BaseDialog implements View.OnClickListener{

    public final TextView locationText;
    public final JiriAdapter friendAdapter;
    public final WrapRecyclerView friendList;
    public final TintTextView sureButton;
    public final RoundTextView cancelButton;
    public final LinearLayout locationRow;
    /**
     * Mirrors the list last handed to friendAdapter; both the constructor and reload assign it in
     * the same expression.
     */
    public ArrayList friends;
    /**
     * Location parts read from AppSettings once, when the dialog is built; later changes to the
     * settings do not update them or the label.
     */
    public String province;
    public String city;
    public String district;
    public String nickname;
    public String remark;

    public WeatherListDialog(FragmentActivity activity) {
        super(activity);

        setLayout(R.layout.dialog_weather_list);
        LinearLayout bottomBar = (LinearLayout) this.findView(R.id.bottom_bar);
        cancelButton = (RoundTextView) this.findView(R.id.cancel);
        sureButton = (TintTextView) this.findView(R.id.sure);
        friendList = (WrapRecyclerView) this.findView(R.id.wrvFriends);
        locationRow = (LinearLayout) this.findView(R.id.llLocation);
        locationText = (TextView) this.findView(R.id.tv_location);
        this.setAnimStyle(R.style.BottomAnimStyle);
        this.setGravity(Gravity.BOTTOM);
        // Width comes from the default display's metrics, so the sheet spans the full screen width
        // in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        setWidth(metrics.widthPixels);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        locationRow.setOnClickListener(this);
        TextFormatter.getActivity(this);
        // The RecyclerView lays the friends out in one vertical column.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TextFormatter.getActivity(this));
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        friendList.setLayoutManager(linearLayoutManager);
        JiriAdapter friendsAdapter = new JiriAdapter(this, TextFormatter.getActivity(this), 9);
        this.friendAdapter = friendsAdapter;
        friendList.setAdapter(friendsAdapter);
        // The list from AppDataStore.getWeatherModules is kept in friends as well as handed to the
        // adapter.
        friendsAdapter.setItems(friends=AppDataStore.getWeatherModules(context));
        province=AppSettings.instance.getProvince();
        city=AppSettings.instance.getCityName();
        district=AppSettings.instance.getDistrict();
        // Builds the prefix "province,city,", for example "A,B,", which appendAndShow receives
        // together with the district and the location label.
        StringBuilder builder = (new StringBuilder(""));
        builder.append(province);
        builder.append(",");
        builder.append(city);
        builder.append(",");
        CommonHelpers.appendAndShow(builder, district,locationText);
    }

    /** Shows the stored weather friends again, after a friend or the location has changed. */
    public final void reload() {
        friendAdapter.setItems(friends = AppDataStore.getWeatherModules(context));
    }

    @Override
    public final void onClick(View view) {
        if (view == this.cancelButton) {
            super.dismissDialog();
        } else if (view == this.locationRow) {
            // The label switches to the locating text at once, before either branch below runs.
            locationText.setText("定位中...");
            // Only fine location is checked, through XXPermissions.
            if (XXPermissions.isGrantedPermission(TextFormatter.getActivity(this), PermissionLists.getAccessFineLocationPermission())) {
                // With permission already granted, TaskRunnable code 12 runs on this dialog 300 ms
                // later.
                postDelayed(new TaskRunnable(12, this), 300L);
            } else {
                // Without it, a PermissionDialog is shown first, with TaskCallback code 12 as its
                // listener, the same code the granted path passes to TaskRunnable.
                PermissionDialog permissionDialog = new PermissionDialog(TextFormatter.getActivity(this), "为了正常使用相关功能，需向您申请以下权限", android.support.v4.media.session.PlatformInfo.isAtLeastS());
                permissionDialog.listener=new TaskCallback(12, this);
                permissionDialog.create().show();
            }
        }else if (view == this.sureButton) {
            // The new friend starts with every text field empty and the icon name "ic_husband".
            AddFriendDialog addWeatherFriendDialog = new AddFriendDialog((FragmentActivity) TextFormatter.getActivity(this));
            addWeatherFriendDialog.name = "";
            addWeatherFriendDialog.picName = "ic_husband";
            addWeatherFriendDialog.province = "";
            addWeatherFriendDialog.city = "";
            addWeatherFriendDialog.district = "";
            addWeatherFriendDialog.lon = "";
            addWeatherFriendDialog.lat = "";
            // The layout is set before any findView call on the new dialog, and every view is
            // looked up before its listener is attached.
            addWeatherFriendDialog.setLayout(R.layout.dialog_addweather);
            addWeatherFriendDialog.setAnimStyle(R.style.BottomAnimStyle);
            addWeatherFriendDialog.setGravity(Gravity.BOTTOM);
            addWeatherFriendDialog.closeButton = (TextView) addWeatherFriendDialog.findView(R.id.cancel);
            // The sure view is stored in the field named layout.
            addWeatherFriendDialog.layout = (TextView) addWeatherFriendDialog.findView(R.id.sure);
            TintLinearLayout titleLayout = (TintLinearLayout) addWeatherFriendDialog.findView(com.alipay.sdk.R.id.title);
            TextView titleView = (TextView) addWeatherFriendDialog.findView(R.id.tvTitle);
            addWeatherFriendDialog.husbandLayout = (RoundLinearLayout) addWeatherFriendDialog.findView(R.id.rlhusband);
            addWeatherFriendDialog.husbandIcon = (ImageView) addWeatherFriendDialog.findView(R.id.imghusband);
            addWeatherFriendDialog.wifeLayout = (RoundLinearLayout) addWeatherFriendDialog.findView(R.id.rlwife);
            addWeatherFriendDialog.wifeIcon = (ImageView) addWeatherFriendDialog.findView(R.id.imgwife);
            addWeatherFriendDialog.eldestBrotherLayout = (RoundLinearLayout) addWeatherFriendDialog.findView(R.id.rlfather);
            addWeatherFriendDialog.eldestBrotherIcon = (ImageView) addWeatherFriendDialog.findView(R.id.imgfather);
            addWeatherFriendDialog.daughterLayout = (RoundLinearLayout) addWeatherFriendDialog.findView(R.id.rldaughter);
            addWeatherFriendDialog.daughterIcon = (ImageView) addWeatherFriendDialog.findView(R.id.imgdaughter);
            addWeatherFriendDialog.sonLayout = (RoundLinearLayout) addWeatherFriendDialog.findView(R.id.rlson);
            addWeatherFriendDialog.sonIcon = (ImageView) addWeatherFriendDialog.findView(R.id.imgson);
            addWeatherFriendDialog.eldestSisterLayout = (RoundLinearLayout) addWeatherFriendDialog.findView(R.id.rlmon);
            addWeatherFriendDialog.eldestSisterIcon = (ImageView) addWeatherFriendDialog.findView(R.id.imgmon);
            addWeatherFriendDialog.icon = (RoundLinearLayout) addWeatherFriendDialog.findView(R.id.rlOther);
            addWeatherFriendDialog.nameInput = (EditText) addWeatherFriendDialog.findView(R.id.etName);
            addWeatherFriendDialog.cityText = (TextView) addWeatherFriendDialog.findView(R.id.tvCity);
            LinearLayout bottomBar = (LinearLayout) addWeatherFriendDialog.findView(R.id.bottom_bar);
            addWeatherFriendDialog.photoIcon = (ImageView) addWeatherFriendDialog.findView(R.id.imgOtherPic);
            // The new dialog handles clicks itself: cancel, sure, every family-member row, the
            // rlOther row and the city text.
            addWeatherFriendDialog.closeButton.setOnClickListener(addWeatherFriendDialog);
            addWeatherFriendDialog.layout.setOnClickListener(addWeatherFriendDialog);
            addWeatherFriendDialog.eldestBrotherLayout.setOnClickListener(addWeatherFriendDialog);
            addWeatherFriendDialog.daughterLayout.setOnClickListener(addWeatherFriendDialog);
            addWeatherFriendDialog.husbandLayout.setOnClickListener(addWeatherFriendDialog);
            addWeatherFriendDialog.wifeLayout.setOnClickListener(addWeatherFriendDialog);
            addWeatherFriendDialog.sonLayout.setOnClickListener(addWeatherFriendDialog);
            addWeatherFriendDialog.eldestSisterLayout.setOnClickListener(addWeatherFriendDialog);
            addWeatherFriendDialog.icon.setOnClickListener(addWeatherFriendDialog);
            addWeatherFriendDialog.cityText.setOnClickListener(addWeatherFriendDialog);
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) addWeatherFriendDialog.context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            // Full screen width, measured the same way as for this dialog.
            addWeatherFriendDialog.setWidth(metrics.widthPixels);
            // register the new dialog for events only once
            if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(addWeatherFriendDialog)) {
                // EventBus.register throws when the subscriber is already registered, hence the
                // isRegistered check.
                org.greenrobot.eventbus.EventBus.getDefault().register(addWeatherFriendDialog);
            }
            // host is a Dispatcher with code 11 bound to this list dialog.
            addWeatherFriendDialog.host = new Dispatcher(11, this);
            // Shown only once every field, listener and the event registration are in place.
            addWeatherFriendDialog.build().show();
        }
    }


}
