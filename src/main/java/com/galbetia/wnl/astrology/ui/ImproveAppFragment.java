package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.model.resp.RespAd;

import java.lang.ref.WeakReference;

import app.base.BaseFragment;

/**
 * 让中智万年历更好 ("help make the app better"): three ways to help, each one row: rate the app in
 * the app store, send a suggestion (建议反馈) and share the app with friends (分享APP).
 */
public class ImproveAppFragment extends BaseFragment {
    /** Row labels, in order: rate, feedback, share. */
    public static final String[] ITEMS = {"给个好评", "建议反馈", "分享给好友"};
    public static final String[] HINTS = {"去应用商店为我们评分", "告诉我们哪里可以做得更好", "把万年历推荐给亲友"};

    public LinearLayout listLayout;

    /** The layout is built in code ({@link #onCreateView}); there is no layout resource. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.inflater = inflater;
        if (viewRef == null || viewRef.get() == null) {
            listLayout = new LinearLayout(inflater.getContext());
            listLayout.setOrientation(LinearLayout.VERTICAL);
            viewRef = new WeakReference(listLayout);
            viewRecreated = true;
            initView();
        } else {
            View old = (View) viewRef.get();
            if (old.getParent() instanceof ViewGroup) {
                ((ViewGroup) old.getParent()).removeView(old);
            }
            viewRecreated = false;
        }
        viewCreated = true;
        return (View) viewRef.get();
    }

    @Override
    public void initView() {
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * density);
        for (int i = 0; i < ITEMS.length; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(getContext());
            title.setText(ITEMS[i]);
            title.setTextSize(16);
            TextView hint = new TextView(getContext());
            hint.setText(HINTS[i]);
            hint.setTextSize(12);
            row.addView(title);
            row.addView(hint);
            final int index = i;
            row.setOnClickListener(v -> onItemClick(index));
            listLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** A router item of the given code. */
    public static RespAd.AdMsg action(String code) {
        RespAd.AdMsg msg = new RespAd().new AdMsg();
        msg.setCode(code);
        msg.setTitle(code);
        return msg;
    }

    /** Row 0 asks to open the app store, row 1 opens the feedback page, row 2 the share dialog. */
    public void onItemClick(int index) {
        Activity host = getActivity();
        if (host == null) {
            return;
        }
        switch (index) {
            case 0:
                AdNavigator.openAdAction(host, action("好评"));
                break;
            case 1:
                AdNavigator.openAdAction(host, action("建议反馈"));
                break;
            default:
                AdNavigator.openAdAction(host, action("分享APP"));
                break;
        }
    }
}
