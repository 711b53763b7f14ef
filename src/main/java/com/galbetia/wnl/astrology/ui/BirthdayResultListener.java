package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.galbetia.almanac.util.AdNavigator;
import com.galbetia.wnl.model.resp.RespSmRecode;

import app.base.LoadingDialog;
import app.ui4.SmRecordListener;

/**
 * The "someone else" button of the home calendar's fortune panel ({@link MineClickListener}
 * action 0): a person picked from the saved bazi records gets the daily fortune page that the
 * "me" button opens, with that person's birth time, sex and name.
 */
public final class BirthdayResultListener implements SmRecordListener {
    public final MineClickListener owner;

    public BirthdayResultListener(MineClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRecordSelected(LoadingDialog dialog, RespSmRecode.SmRecode record) {
        if (dialog != null) {
            dialog.dismiss();
        }
        WnlHomeFragment fragment = owner.fragment;
        Activity activity = fragment.getActivity();
        if (record == null || activity == null || activity.isFinishing()
                || TextUtils.isEmpty(record.getBirthday()) || TextUtils.isEmpty(fragment.remarkText)) {
            return;
        }
        Uri url = Uri.parse(fragment.remarkText).buildUpon()
                .appendQueryParameter("birthday", record.getBirthday())
                .appendQueryParameter("sex", record.getSex() == null ? "" : record.getSex())
                .appendQueryParameter("name", record.getName() == null ? "" : record.getName())
                .build();
        AdNavigator.openWebUrl(activity, url.toString(), "每日运事");
    }
}
