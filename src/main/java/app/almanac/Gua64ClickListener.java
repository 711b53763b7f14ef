/*
 * Dispatches clicks on the folk almanac tools by an action code fixed at construction. Codes 0 to
 * 2 open a photo dialog of a fixed image, and 3 opens a bottom sheet listing the 64 hexagrams.
 * Code 4 opens a members-only web tool or a membership prompt, while 5, 6 and every other code
 * open fixed web pages with a title. For code 3 the sheet gets a two-column grid and an adapter, a
 * JSON request is sent whose GuaCallback fills the list, and the dialog is shown without waiting
 * for the answer.
 */
package app.almanac;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.WnlApi;
import app.ui.callback.CallbackRouter;
import app.ui2.TextFormatter;
import app.ui4.ConfirmDialog;
import app.ui4.GuaAdapter;
import app.ui4.GuaCallback;
import app.ui4.PhotoViewDialog;
import com.nlf.calendar.Lunar;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.Gua64Bean;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import theme.PermissionDialog;

public final class Gua64ClickListener implements View.OnClickListener {

    public final int action;

    public final FolkAlmanacFragment fragment;

    public Gua64ClickListener(FolkAlmanacFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                new PhotoViewDialog(this.fragment.activity, "http://h5.almanac.example:8182/m/wnl/wnl_chunniutu.jpg").show();
                break;
            case 1:
                new PhotoViewDialog(this.fragment.activity, "http://h5.almanac.example:8182/m/wnl/wnl_dimujing.jpg").show();
                break;
            case 2:
                new PhotoViewDialog(this.fragment.activity, "http://h5.almanac.example:8182/m/wnl/wnl_fangweitu.jpg").show();
                break;
            case 3:
                // The sheet is a PermissionDialog whose recyclerView, adapter and lunar fields are
                // assigned here; GuaCallback receives this same dialog.
                PermissionDialog dialog = new PermissionDialog(this.fragment.getActivity(), 1);

                // The content layout must be set before findViewById, or the list view would not
                // be found.
                dialog.setContentLayout(R.layout.dialog_gua64_list);
                dialog.recyclerView = dialog.findViewById(R.id.wrvGua);
                dialog.setAnimStyle(R.style.BottomAnimStyle);
                dialog.setGravity(Gravity.BOTTOM);
                // Reads the default display's width in pixels so the bottom sheet can span the
                // full screen width.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((WindowManager)dialog.context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
                dialog.setWidth(displayMetrics.widthPixels);

                // The result is not kept; each later use calls activityOf again.
                TextFormatter.activityOf(dialog);
                // A grid of two spans; setting vertical orientation on it keeps the list scrolling
                // top to bottom.
                LinearLayoutManager linearLayoutManager = new GridLayoutManager(TextFormatter.activityOf(dialog), 2);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ((WrapRecyclerView)dialog.recyclerView).setLayoutManager(linearLayoutManager);
                dialog.adapter = new GuaAdapter(dialog, TextFormatter.activityOf(dialog));
                ((WrapRecyclerView)dialog.recyclerView).setAdapter((GuaAdapter) dialog.adapter);

                // The dialog's lunar date is taken from the current moment.
                dialog.lunar = new Lunar();
                WnlApi api = WnlApi.getInstance();
                Activity callbackActivity = TextFormatter.activityOf(dialog);

                String url = "http://h5.almanac.example:8182/m/gua64/wnlg64.json";
                // The response is parsed as Gua64Bean and delivered to GuaCallback together with
                // the dialog and its activity.
                api.requestJson(url, new GuaCallback(dialog, callbackActivity), Gua64Bean.class);
                // Shown at once; the list fills in when the request answers.
                dialog.create().show();
                break;
            case 4:
                // Members get the tool page directly; others see a confirm dialog whose listener
                // is a CallbackRouter with code 1 that holds this listener.
                if (TimeAndVipUtil.isFreeActivation()){
                    AdNavigator.openWebUrl(this.fragment.activity, "http://h5.almanac.example:8091/psytest/list.html?type=2",
                            "民俗常用工具");
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this.fragment.activity,  "该功能为会员专享功能，开通会员" +
                            "即可使用该功能！", "");
                    confirmDialog.listener = new CallbackRouter(1, this);
                    confirmDialog.create().show();
                }
                break;
            case 5:
                AdNavigator.openWebUrl(this.fragment.activity, "https://h5.almanac.example/calendar/#/pages/index/huangli",
                        "老黄历");
                break;
            case 6:
                AdNavigator.openWebUrl(this.fragment.activity, "https://h5.almanac.example/calendar/#/pagesOther/china/chinaHistory",
                        "朝代简表");
            break;
            // Besides code 7, any code above 6 or below 0 lands here and opens the history events
            // page.
            default:
                AdNavigator.openWebUrl(this.fragment.activity, "https://h5.almanac.example/calendar/#/pagesOther/china/chinaHistoryEvent",
                        "历史大事件");
        }

    }
}
