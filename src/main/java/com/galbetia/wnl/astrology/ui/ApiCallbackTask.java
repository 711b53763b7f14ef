package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.wnl.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.almanac3.BaziResultFragment2;
import callback.ResultCallback;
import error.ErrorInfo;
import event.TripleTextHolder;

/**
 * Reply of a request made by a page, told apart by {@link #kind}; {@link #target} is the page:
 * <ul>
 * <li>1: the day calendar's tool ads (DayCalendarFragment) fill its tool grid;</li>
 * <li>5: the logged-in user's data for the bazi result page (BaziResultFragment2);</li>
 * <li>14: the WeChat sign-in token (WXEntryActivity): the user info is asked next (see
 * {@link MultiCallback2}); a failure ends the sign-in.</li>
 * </ul>
 * A popup watching the keyboard keeps its view in {@link #target} as well.
 */
public final class ApiCallbackTask implements ResultCallback {

    public final int kind;
    public final Object target;

    public ApiCallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSuccess(Object response) {
        switch (kind) {
            case 1: {
                DayCalendarFragment fragment = (DayCalendarFragment) target;
                if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                    return;
                }
                RespAd resp = (RespAd) response;
                if (resp == null || !resp.isResult() || resp.getDataList() == null) {
                    return;
                }
                fragment.adInfo = resp;
                fragment.eventList = new ArrayList<>(resp.getDataList());
                if (fragment.gridAdapter != null) {
                    fragment.gridAdapter.items = fragment.eventList;
                    fragment.gridAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 5: {
                RespLogin resp = (RespLogin) response;
                if (resp != null && resp.isResult()) {
                    ((BaziResultFragment2) target).loginUser = resp;
                }
                return;
            }
            case 14:
                new MultiCallback2(14, target).onSuccess(response);
                return;
            default:
                throw new IllegalStateException("ApiCallbackTask kind " + kind + " has no reply");
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (kind == 14) {
            EventBus.getDefault().post(new TripleTextHolder("", "", "", "", "登录失败，请选择其他登录方式"));
            ((WXEntryActivity) target).finish();
        }
        // the ads and the user data are optional: the pages keep what they show
    }
}
