/*
 * Builds module cards for AdModuleFragment, the same way AdCardObserver does for the home
 * fragment. Before building the content fragment, it copies the fragment's selected time onto each
 * item. Content fragments are queued on one shared transaction and committed once, on completion
 * or on error. The subscription handle is stored on the fragment.
 */
package app.ads;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.almanac.ClickHandler;
import app.base.BaseFragment;
import compat.ColorCompat;
import app.rx.StreamObserver;
import settings.AppSettings;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.almanac.util.AppUtils;

import kc.Disposable;

import net.csdn.roundview.RoundLinearLayout;
import android.view.ViewGroup;

public final class ModuleCardObserver implements StreamObserver {
    public final AdModuleFragment fragment;
    public final FragmentTransaction transaction;

    public ModuleCardObserver(AdModuleFragment fragment, FragmentTransaction transaction) {
        this.fragment = fragment;
        this.transaction = transaction;
    }
    @Override
    public final void onNext(Object value) {
        RespAd.AdMsg item = (RespAd.AdMsg) value;
        AdModuleFragment moduleFragment = fragment;
        // The selected time is set before createAdFragment, so the content fragment is built with
        // the fragment's current time.
        item.setSelectTime(moduleFragment.selectTime);
        BaseFragment child = AdNavigator.createAdFragment(item);
        RoundLinearLayout root = new RoundLinearLayout(moduleFragment.activity, null);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setCornerRadius(AppUtils.dpToPx(moduleFragment.activity, 4));
        root.setBackgroundColor(ColorCompat.getColor(moduleFragment.getContext(), R.color.white));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 6 dp on the left, top and right and none at the bottom separate stacked
        // cards.
        int margin = AppUtils.dpToPx(moduleFragment.activity, 6);
        lp.setMargins(margin, margin, margin, 0);
        root.setLayoutParams(lp);
        // Not attached to root here; it is added before the container so the header appears first.
        View titleView = moduleFragment.getLayoutInflater().inflate(R.layout.emui_view_fragment_title, root, false);
        TextView title = titleView.findViewById(R.id.tvTitle);
        TextView remark = titleView.findViewById(R.id.tvRemark);
        TextView toggle = titleView.findViewById(R.id.tvIsShow);
        Button share = titleView.findViewById(R.id.btnShare);
        title.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getRemark())) {
            CharSequence remarkText = AppUtils.formatText(item.getRemark());
            remark.setText(remarkText);
        }
        FrameLayout container = new FrameLayout(moduleFragment.activity);
        // A fresh id per card gives the replace below a container id that only this card uses.
        int id = View.generateViewId();
        container.setId(id);
        // Visibility and label both come from the enabled flag stored under the item's code.
        boolean visible = AppSettings.instance.isModuleEnabled(item.getCode());
        toggle.setText(visible ? "\u6298\u53e0" : "\u5c55\u5f00");
        root.setVisibility(visible ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new ClickHandler(19, moduleFragment, root));
        toggle.setOnClickListener(new ModuleToggleClick(moduleFragment, item, toggle, root, 1));
        root.addView(titleView);
        root.addView(container);
        // Queued only; it executes after the commit in onComplete or onError, when the container
        // is already in llMain.
        transaction.replace(id, child);
        moduleFragment.llMain.addView(root);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Stored on the fragment so it can cancel this stream later.
        fragment.disposable = disposable;
    }

    @Override
    public final void onError(Throwable th) {
        String s = fragment.tag;
        th.getMessage();
        // Committing on failure still attaches content to the cards that were built before it.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onComplete() {
        transaction.commitAllowingStateLoss();
    }
}
