/*
 * Builds one white rounded card per ad item for AdModuleHomeFragment and places each item's
 * content fragment inside it. Each onNext call creates a card with a header, a content container
 * and click handlers, then adds the card to the fragment's main layout. All content fragments are
 * queued on one shared FragmentTransaction. That transaction is committed once, when the stream
 * completes or fails. The subscription handle is stored on the fragment so the fragment can cancel
 * a running stream.
 */
package app.ads;

import android.text.TextUtils;
import android.util.Log;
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

public final class AdCardObserver implements StreamObserver {
    /**
     * Target fragment; it supplies the activity, the inflater, the main layout that receives cards
     * and the slot for the subscription handle.
     */
    public final AdModuleHomeFragment fragment;
    /**
     * One transaction shared by every onNext call; each call queues a replace on it and nothing
     * here commits it before onComplete or onError.
     */
    public final FragmentTransaction transaction;

    public AdCardObserver(AdModuleHomeFragment fragment, FragmentTransaction transaction) {
        this.fragment = fragment;
        this.transaction = transaction;
    }
    @Override
    public final void onNext(Object value) {
        RespAd.AdMsg item = (RespAd.AdMsg) value;
        AdModuleHomeFragment homeFragment = fragment;
        // The content fragment is created first so it can be queued into this card's container at
        // the end of the method.
        BaseFragment child = AdNavigator.createAdFragment(item);
        RoundLinearLayout root = new RoundLinearLayout(homeFragment.activity, null);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setCornerRadius(AppUtils.dpToPx(homeFragment.activity, 4));
        root.setBackgroundColor(ColorCompat.getColor(homeFragment.getContext(), R.color.white));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = AppUtils.dpToPx(homeFragment.activity, 6);
        // 6 dp on the left, top and right and 0 at the bottom, so stacked cards are spaced only by
        // their top margins.
        layoutParams.setMargins(margin, margin, margin, 0);
        root.setLayoutParams(layoutParams);
        // Inflated against root so it gets root's LayoutParams type, but not attached yet; it is
        // added at the right time so the header sits above the container.
        View headerView = homeFragment.getLayoutInflater().inflate(R.layout.emui_view_fragment_title, root, false);
        TextView title = headerView.findViewById(R.id.tvTitle);
        TextView remark = headerView.findViewById(R.id.tvRemark);
        TextView toggle = headerView.findViewById(R.id.tvIsShow);
        Button share = headerView.findViewById(R.id.btnShare);
        title.setText(item.getTitle());
        // With an empty or null remark the remark view keeps whatever the layout defines.
        if (!TextUtils.isEmpty(item.getRemark())) {
            CharSequence remarkText = AppUtils.formatText(item.getRemark());
            remark.setText(remarkText);
        }
        FrameLayout container = new FrameLayout(homeFragment.activity);
        // Each container needs its own id because the replace below finds its target by id. A
        // shared id would make every card resolve to the same container.
        int id = View.generateViewId();
        container.setId(id);
        // The enabled flag stored under the item's code picks both the header label and whether
        // the card is shown. The disabled label is the same string AdCollapseCallback sets.
        boolean expanded = AppSettings.instance.isModuleEnabled(item.getCode());
        toggle.setText(expanded ? "\u6298\u53e0" : "\u5c55\u5f00");
        root.setVisibility(expanded ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new ClickHandler(17, homeFragment, root));
        toggle.setOnClickListener(new ModuleToggleClick(homeFragment, item, toggle, root, 0));
        root.addView(headerView);
        root.addView(container);
        // Only queued here. It runs after the commit in onComplete or onError, and by then every
        // container has been added to mainLayout.
        transaction.replace(id, child);
        homeFragment.mainLayout.addView(root);
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Kept on the fragment so showItems and onDestroyView can dispose of a stream that is
        // still running.
        fragment.disposable = disposable;
    }

    @Override
    public final void onError(Throwable th) {
        String s = fragment.logTag;
        Log.e(s, "ad item stream failed: " + th.getMessage(), th);
        // Still commits, so cards built before the failure get their content.
        // commitAllowingStateLoss does not throw when the host state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onComplete() {
        // The single commit for all content fragments queued by onNext.
        transaction.commitAllowingStateLoss();
    }
}
