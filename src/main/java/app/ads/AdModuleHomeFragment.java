/*
 * Home fragment that renders ad modules as a vertical stack of cards. When the fragment becomes
 * visible it requests the ad list for its url key. showItems then adjusts the list, clears the
 * layout and cancels any earlier stream. Finally it streams the items to AdCardObserver, which
 * builds the cards and commits their content fragments. loadAdItems is a second entry point that
 * feeds four fixed items into the same path.
 */
package app.ads;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.minolio.TaskCallback;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.TimeAndVipUtil;

import kc.Disposable;

import io.reactivex.rxjava3.internal.operators.observable.d_2;

import java.util.ArrayList;

public class AdModuleHomeFragment extends LazyFragment {
    /**
     * Request key for the ad list; it defaults to the literal here and can be replaced by the
     * "url" argument in initView.
     */
    public String url = "wnl_home";
    public LinearLayout mainLayout;
    public final String logTag = "FragmentAdModuleHome";
    /**
     * Set by AdCardObserver.onSubscribe; it is disposed before a new stream starts and when the
     * view is destroyed.
     */
    public Disposable disposable;
    @Override
    public final int getLayoutId() {
        return R.layout.admy;
    }
    @Override
    public final void initView() {
        mainLayout = (LinearLayout) findViewById2(R.id.llMain);
        if (getArguments() != null) {
            url = getArguments().getString("url", url);
        }
    }
    @Override
    public final void onVisibleChanged(boolean visible) {
        // The list is fetched again every time the fragment becomes visible, and each fetch
        // rebuilds every card through showItems.
        if (visible) {
            String url = this.url;
            WnlApi.getInstance();
            TaskCallback callback = new TaskCallback(10, this);
            WnlApi.getAdvertList(url, callback);
        }
    }

    public final void showItems(ArrayList<RespAd.AdMsg> list) {
        // A null mainLayout means initView has not run yet, so there is no place to add cards.
        if (list == null || mainLayout == null)
            return;

        // The list is copied, so the prepend and removal below leave the caller's list unchanged.
        ArrayList<RespAd.AdMsg> items = new ArrayList<>(list);
        boolean hasMain = false;
        RespAd.AdMsg toolsItem = null;
        for (RespAd.AdMsg item : items) {
            String code = item.getCode();
            if ("周易算命".equals(code) || "八字排盘".equals(code) || "专属运势".equals(code)) {
                hasMain = true;
            }
            if ("首页工具".equals(code)) {
                // Only the last item with the tools code is remembered, and remove(Object) later
                // drops the first element equal to it.
                toolsItem = item;
            }
        }
        // Example: codes [X, tools] with no main code and the warning check true become [built
        // item 1000, X]. The tools item is removed in the next step.
        if (!hasMain && TimeAndVipUtil.shouldShowWarning()) {
            items.add(0, buildItem(1000, "专属运势", "专属运势"));
        }
        if (toolsItem != null && TimeAndVipUtil.shouldShowWarning()) {
            items.remove(toolsItem);
        }

        ArrayList<RespAd.AdMsg> moduleAds = AppDataStore.getModuleAds(getContext(), items);
        // Old cards are cleared before the new stream starts adding cards.
        mainLayout.removeAllViews();
        if (disposable != null && !disposable.isDisposed()) {
            // Disposing the previous stream stops late items from an older call from being added
            // after the clear.
            disposable.dispose();
        }

        FragmentManager fragmentManager = childOrParentFragmentManager();
        // The new transaction is handed to the observer, which queues one replace per card and
        // commits it at the end.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        d_2 observable = new d_2(2, moduleAds);
        observable.e(new AdCardObserver(this, transaction));
    }
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static RespAd.AdMsg buildItem(int id, String title, String remark) {
        // AdMsg is an inner class, so it needs an enclosing RespAd instance before it can be
        // created.
        RespAd.AdMsg msg = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(msg, id, title, remark);
        return msg;
    }

    /**
     * Builds four fixed items in display order and renders them through the same path as fetched
     * data.
     */
    public static void loadAdItems(AdModuleHomeFragment fragment) {
        ArrayList<RespAd.AdMsg> items = new ArrayList<>();
        items.add(buildItem(2, "专业择吉", "黄历择日"));
        items.add(buildItem(3, "24节气", "24节气"));
        items.add(buildItem(9, "节日倒数", "首页节日"));
        items.add(buildItem(5, "每日语录", "首页箴言"));
        fragment.showItems(items);
    }
}
