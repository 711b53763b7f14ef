/*
 * Applies a recharge-option list to AcRecharge. On success it stops loading and refresh and stores
 * the response. It then either shows the list, the submit bar and the totals from the first
 * option, or hides them and shows the error layout with one of two messages. Errors take the same
 * hidden-list path as a failed result.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.model.resp.RespRecharge;

import callback.ResultCallback;
import error.ErrorInfo;

public final class RechargeCallback2 implements ResultCallback {
    public final AcRecharge activity;
    public RechargeCallback2(AcRecharge activity){
        this.activity=activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        AcRecharge acRecharge = activity;
        // Only the success path checks that the activity still exists and is not finishing.
        if (acRecharge == null || acRecharge.isFinishing()) {
            return;
        }
        // Loading and refresh stop first, so the spinner ends whichever branch follows.
        activity.hideLoading();
        activity.refreshLayout.setRefreshing(false);
        activity.rechargeResp = (RespRecharge) obj;
        if (activity.rechargeResp != null) {

            if (activity.rechargeResp.isResult()) {
                activity.rechargeItems = activity.rechargeResp.getDataList();
                if (activity.rechargeItems != null && activity.rechargeItems.size() > 0) {
                    activity.netErrorLayout.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);
                    activity.refreshLayout.setVisibility(View.VISIBLE);
                    activity.adapter.setItems(activity.rechargeItems);
                    activity.submitLayout.setVisibility(View.VISIBLE);
                    // totalPoints sums the first option's points, givepoints and activitypoints,
                    // e.g. 100 + 20 + 10 = 130; price is copied from the same option.
                    int price=((RespRecharge.Recharge) activity.rechargeItems.get(0)).getPoints();
                    price+=((RespRecharge.Recharge) activity.rechargeItems.get(0)).getGivepoints();
                    activity.totalPoints = price + ((RespRecharge.Recharge) activity.rechargeItems.get(0)).getActivitypoints();
                    activity.price = ((RespRecharge.Recharge) activity.rechargeItems.get(0)).getPrice();

                } else {
                    // An empty list gets the no-recharge-service text, while a failed result, a
                    // null response or an error get the shorter earn-points-through-tasks text.
                    activity.submitLayout.setVisibility(View.GONE);
                    activity.netErrorLayout.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.refreshLayout.setVisibility(View.GONE);
                    activity.loadingText.setText("暂没有提供充值服务，请通过任务获取积分");
                }
            } else {
                activity.submitLayout.setVisibility(View.GONE);
                activity.netErrorLayout.setVisibility(View.VISIBLE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.refreshLayout.setVisibility(View.GONE);
                activity.loadingText.setText("请通过任务获取积分");
            }
        } else {
            activity.submitLayout.setVisibility(View.GONE);
            activity.netErrorLayout.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
            activity.refreshLayout.setVisibility(View.GONE);
            activity.loadingText.setText("请通过任务获取积分");
        }

    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        activity.hideLoading();
        activity.submitLayout.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        activity.netErrorLayout.setVisibility(View.VISIBLE);
        activity.recyclerView.setVisibility(View.GONE);
        activity.loadingText.setText("请通过任务获取积分");
    }
}
