/*
 * Fills llMain with module cards built from a list of ad entries. initView takes the ad position
 * key and the selected time from the arguments. Each time the fragment becomes visible, it
 * requests that position's ads with a PrefsTaskHandler. buildAdList instead assembles a fixed
 * local list. Both lists reach showAdList, which disposes of the shared disposable before every
 * rebuild; onDestroyView disposes of it too.
 */
package app.ads;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.astrology.ui.UiHelper;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.almanac.util.TimeAndVipUtil;

import app.api.WnlApi;
import app.base.LazyFragment;
import app.core.PrefsTaskHandler;

import java.util.ArrayList;

public class AdModuleFragment extends LazyFragment {
    public final String tag = "FragmentAdModuleWnl";

    public kc.Disposable disposable;
    public LinearLayout llMain;

    /**
     * These are the defaults when the arguments lack "url" or "selectTime". selectTime comes from
     * AppUtils.getNowTime when the fragment object is created.
     */
    public String url = "wnl_wnlmodule";
    public String selectTime = AppUtils.getNowTime();

    @Override
    public final int getLayoutId() {
        return R.layout.admy;
    }

    @Override
    public final void initView() {
        llMain = (LinearLayout) findViewById2(R.id.llMain);

        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url", url);
            selectTime = args.getString("selectTime", selectTime);
        }
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (visible) {
            //获取广告
            WnlApi.getInstance().getAdvertList(url,
                    new PrefsTaskHandler(12, this));
        }
    }

    public final RespAd.AdMsg createAdMsg(int type, String content, String code) {
        // AdMsg is an inner class, so a throwaway RespAd instance is needed to create it. Every
        // local entry is stamped with this fragment's selectTime.
        RespAd.AdMsg adMsg = new RespAd().new AdMsg();
        UiHelper.fillAdMsg(adMsg, type, content, code);
        adMsg.setSelectTime(selectTime);
        return adMsg;
    }

    public final void showAdList(ArrayList<RespAd.AdMsg> ads) {
        if (llMain == null) {
            return;
        }
        // Copying keeps the insertion below from changing the caller's list.
        ArrayList<RespAd.AdMsg> adList = new ArrayList<>(ads);
        boolean hasAdTool = false;
        for (RespAd.AdMsg adMsg : adList) {
            if ("首页工具".equals(adMsg.getCode())) {
                hasAdTool = true;//已配置该广告位
                break;
            }
        }
        // A local "首页工具" entry of type 1001 goes first only when no entry already uses that code
        // and shouldShowWarning holds. For example, three server entries without that code become
        // four, with the local one at index 0.
        if (!hasAdTool && TimeAndVipUtil.shouldShowWarning()) {
            adList.add(0, createAdMsg(1001, "运势助手", "首页工具"));
        }

        ArrayList<RespAd.AdMsg> module_ads = AppDataStore.getWnlModuleAds(getContext(), adList);

        llMain.removeAllViews();

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        FragmentManager childFragMan = childOrParentFragmentManager();
        FragmentTransaction fragmentTransaction = childFragMan.beginTransaction();
        // The filtered list is handed, with 2, to d_2 and observed by a ModuleCardObserver, which
        // receives this fragment and the open transaction.
        new io.reactivex.rxjava3.internal.operators.observable.d_2(2, module_ads)
                .e(new ModuleCardObserver(this, fragmentTransaction));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Builds the local entries in display order: one seasonal entry chosen by lunar month, then
     * 择吉日, 民俗相关 and 时辰养生 every time, plus six more when shouldShowWarning holds. The list
     * therefore has three to ten entries.
     */
    public static void buildAdList(AdModuleFragment thiz) {
        ArrayList<RespAd.AdMsg> ads = new ArrayList<RespAd.AdMsg>();

        com.nlf.calendar.Lunar today = new com.nlf.calendar.Lunar();
        //每三个月显示一个，其他时候要隐藏
        int month = Math.abs(today.getMonth());
        // Math.abs makes a negative month value count as its plain month. Months 5 to 7 add 三伏天
        // and months 10 to 12 add 数九天; month 8, for example, adds neither.
        if (month >= 5 && month <= 7) {
            ads.add(thiz.createAdMsg(9, "三伏天", "三伏天"));
        } else if (month >= 10 && month <= 12) {
            ads.add(thiz.createAdMsg(10, "数九天", "数九天"));
        }

        ads.add(thiz.createAdMsg(5, "择吉日", "黄历择日"));
        if (TimeAndVipUtil.shouldShowWarning()) {
            ads.add(thiz.createAdMsg(4, "财喜方位", "黄历财喜方位"));

            ads.add(thiz.createAdMsg(6, "生肖冲煞", "黄历生肖冲煞"));
            ads.add(thiz.createAdMsg(8, "九宫飞星", "黄历九宫飞星"));
        }
        ads.add(thiz.createAdMsg(1, "民俗相关", "黄历民俗相关"));
        ads.add(thiz.createAdMsg(3, "时辰养生", "黄历时辰养生"));
        if (TimeAndVipUtil.shouldShowWarning()) {
            ads.add(thiz.createAdMsg(2, "时辰宜忌", "黄历时辰宜忌"));
            ads.add(thiz.createAdMsg(100, "生肖大全", "生肖大全"));
            ads.add(thiz.createAdMsg(101, "星座大全", "星座大全"));
        }

        thiz.showAdList(ads);
    }
}
