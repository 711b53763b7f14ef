/*
 * Dialog whose menu list is built by loadMenuItems, which appends fixed entries to the caller's
 * list and hands that list to the RecordAdapter. The adapter, host and view fields are public and
 * the constructor does not set them, so adapter has to be assigned before loadMenuItems runs.
 */
package app.ui4;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseDialog;
import com.jolky.magicasakurax.widgets.TintButton;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.astrology.ui.EmptyHolder;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;

public final class MenuDialog extends BaseDialog implements View.OnClickListener {
    public RecordAdapter adapter;
    public EmptyHolder host;
    public WrapRecyclerView recyclerView;
    public TextView remarkText;
    public TintButton button;
    public LinearLayout layoutBottom;
    public LinearLayout layoutTop;

    /**
     * Adds seven fixed entries, plus a leading records entry when
     * TimeAndVipUtil.shouldShowWarning() is true, so seven or eight items are appended. The list
     * is not cleared first, so calling this twice with the same list repeats the entries.
     */
    public void loadMenuItems(ArrayList<RespAd.AdMsg> varList) {
        if (TimeAndVipUtil.shouldShowWarning()) {
            // AdMsg is an inner class, so each entry is created through a new RespAd instance.
            // Title and code are set separately and differ for several entries.
            RespAd.AdMsg desc1 = new RespAd().new AdMsg();
            desc1.setTitle("测算记录");
            desc1.setCode("测算记录");
            varList.add(desc1);
        }
        RespAd.AdMsg code1 = new RespAd().new AdMsg();
        code1.setTitle("每日签到");
        code1.setCode("每日签到");
        varList.add(code1);
        RespAd.AdMsg code2 = new RespAd().new AdMsg();
        code2.setTitle("每日打卡");
        code2.setCode("每日箴言");
        varList.add(code2);
        RespAd.AdMsg desc = new RespAd().new AdMsg();
        desc.setTitle("每日习惯");
        desc.setCode("习惯打卡");
        varList.add(desc);
        RespAd.AdMsg code = new RespAd().new AdMsg();
        code.setTitle("自定义APP");
        code.setCode("日历设置");
        varList.add(code);
        RespAd.AdMsg title = new RespAd().new AdMsg();
        title.setTitle("联系我们");
        title.setCode("联系我们");
        varList.add(title);
        RespAd.AdMsg desc3 = new RespAd().new AdMsg();
        desc3.setTitle("支持我们");
        desc3.setCode("让中智万年历更好");
        varList.add(desc3);
        RespAd.AdMsg desc2 = new RespAd().new AdMsg();
        desc2.setTitle("邀请好友");
        desc2.setCode("分享");
        varList.add(desc2);
        adapter.setItems(varList);
    }

    public MenuDialog(Activity context) {
        super(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                return;
        }
    }
}
