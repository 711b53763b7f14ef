/*
 * Lazy fragment that lists reward entries in a three-column grid. Each time it becomes visible, it
 * requests ad lists whose keys depend on TimeAndVipUtil.shouldShowWarning. The RemarkAdCallback
 * and AdListCallback3 callbacks receive those results, and refreshList rebuilds the grid from
 * them. The two text buttons use FeedbackClickListener with codes 0 and 1. showDialog opens a
 * PayDialog whose callback is a TaskHandler built from the given type, the value 3 and the
 * fragment.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.api.WnlApi;
import app.base.LazyFragment;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.TimeAndVipUtil;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;
import config.AppConfig;
import app.ui4.PayDialog;
import app.download.TaskHandler;

import java.util.ArrayList;

//奖励页面实现
public class RewardFragment extends LazyFragment {
    public TextView feedbackView;
    public TextView goodCommentView;
    public WrapRecyclerView recyclerView;
    public LinearLayout rewardLayout;
    public ArrayList rewardList = new ArrayList();
    public TaskListAdapter adapter;
    public int selectedIndex;
    public TextView remarkView;
    public int pendingCount;

    public static void showDialog(RewardFragment fragment, String s1, String s2, int type) {
        AppConfig.settings.getLoginId();
        PayDialog payDialog = new PayDialog(fragment.activity, s1, s2);
        payDialog.callback = new TaskHandler(type, 3, fragment);
        payDialog.create().show();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fra_reward;
    }

    @Override
    public final void initView() {
        rewardLayout = (LinearLayout) findViewById2(R.id.llReward);
        recyclerView = (WrapRecyclerView) findViewById2(R.id.wrvReward);
        goodCommentView = (TextView) findViewById2(R.id.tvGoodcomment);
        feedbackView = (TextView) findViewById2(R.id.tvFeedback);
        remarkView = (TextView) findViewById2(R.id.tvRemark);
        // GridLayoutManager extends LinearLayoutManager. With vertical orientation, entries fill
        // three columns per row and rows scroll downward.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TaskListAdapter(this, getActivity());
        recyclerView.setAdapter(adapter);
        goodCommentView.setOnClickListener(new FeedbackClickListener(this, 0));
        feedbackView.setOnClickListener(new FeedbackClickListener(this, 1));
    }

    @Override
    public final void onVisibleChanged(boolean isVisible) {
        // This runs on every change to visible, not only the first, so each return to the page
        // sends the requests again. In the warning case, two lists are requested; otherwise one.
        if (isVisible) {
            if (TimeAndVipUtil.shouldShowWarning()) {
                WnlApi.getInstance().getAdvertList("wn_rewardmsg", new RemarkAdCallback(this));
                WnlApi.getInstance().getAdvertList("reward_zysm", new AdListCallback3(this));
            } else {
                WnlApi.getInstance().getAdvertList("wnl_reward", new AdListCallback3(this));
            }
        }
    }

    /**
     * Builds a new list from the ads. In the warning case, a non-empty list gets a "随缘支持" entry
     * with picUrl "icon_reward1" and an empty remark inserted first. For example, 4 ads become 5
     * entries with the extra one at index 0. An empty list gets no extra entry and does not hide
     * rewardLayout, which this method only ever makes visible.
     */
    public final void refreshList(ArrayList adList) {
        rewardList = new ArrayList();
        rewardList.addAll(adList);
        if (TimeAndVipUtil.shouldShowWarning() && adList.size() > 0) {
            // AdMsg is an inner class, so it needs a RespAd instance to be created.
            RespAd.AdMsg msg = new RespAd().new AdMsg();
            msg.setTitle("随缘支持");
            msg.setPicUrl("icon_reward1");
            msg.setRemark("");
            rewardList.add(0, msg);
        }
        if (rewardList.size() > 0) {
            rewardLayout.setVisibility(View.VISIBLE);
        }
        adapter.setItems(rewardList);
    }

}
