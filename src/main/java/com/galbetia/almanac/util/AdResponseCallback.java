/*
 * Handles a RespAd reply as a version check. It cancels UpdateUtil.threadPool, stops if the
 * activity is null or finishing, and reads the first message of a successful reply. When that
 * message's title is numeric and greater than the installed version code, a non-empty remark has
 * its first URL-like text opened as a web page. An empty remark with a non-empty URL opens
 * UpdateDialog instead. A null reply, a failed result, an empty list, a non-numeric or not newer
 * title, a remark with no match, a missing URL, an error or an exception each fall back to
 * UpdateUtil.showMarketDialog.
 */
package com.galbetia.almanac.util;

import android.app.Activity;
import android.text.TextUtils;

import com.galbetia.wnl.model.resp.AppVersionBean;
import com.galbetia.wnl.model.resp.RespAd;

import callback.ResultCallback;

import error.ErrorInfo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdResponseCallback implements ResultCallback {

    public final Activity activity;

    @Override
    public void onSuccess(Object o) {
        // The pool is cancelled before the activity check, so it is cancelled even when no dialog
        // follows.
        UpdateUtil.threadPool.cancel();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        RespAd rsp = (RespAd) o;
        if (rsp == null) {
            UpdateUtil.showMarketDialog(this.activity);
            return;
        }
        try {
            if (rsp.isResult()) {
                ArrayList<RespAd.AdMsg> list = rsp.getDataList();
                if (list != null && list.size() > 0) {
                    RespAd.AdMsg msg = list.get(0);
                    String remark = msg.getTitle();
                    if (AppUtils.isNumeric(remark)) {
                        // A title of "205" against version code 200 counts as newer, while an
                        // equal title falls through to the market dialog.
                        int version = Integer.parseInt(remark);
                        int currentVersion = AppUtils.getVersionCode(this.activity);
                        if (version > currentVersion) {
                            String adRemark = msg.getRemark();
                            if (!TextUtils.isEmpty(adRemark)) {
                                // The first URL-like text found in the remark is opened in a web page.
                                String pattern = "((https?://)?([\\da-z.-]+)\\.([a-z.]{2,6})([/\\w .-]*)*\\/?)";
                                Pattern regex = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
                                Matcher matcher = regex.matcher(adRemark);
                                String downloadUrl;
                                // Only the first match is used, and group() returns the whole
                                // matched text.
                                if (matcher.find()) {
                                    downloadUrl = matcher.group();
                                } else {
                                    downloadUrl = null;
                                }
                                if (!TextUtils.isEmpty(downloadUrl)) {
                                    AdNavigator.openWebUrl(activity, downloadUrl, "下载软件");
                                } else {
                                    UpdateUtil.showMarketDialog(this.activity);
                                }
                            } else if (!TextUtils.isEmpty(msg.getUrl())) {
                                // The remark is empty on this path, so the dialog gets empty
                                // instructions and uses the message URL as the APK path.
                                AppVersionBean bean = new AppVersionBean();
                                AppVersionBean.AppVersion newVersion = bean.new AppVersion();
                                newVersion.setUpdateInstructions(adRemark);
                                newVersion.setApkPath(msg.getUrl());
                                UpdateDialog.show(activity, newVersion);
                            } else {
                                UpdateUtil.showMarketDialog(this.activity);
                            }
                        } else {
                            UpdateUtil.showMarketDialog(this.activity);
                        }
                    } else {
                        UpdateUtil.showMarketDialog(this.activity);
                    }
                } else {
                    UpdateUtil.showMarketDialog(this.activity);
                }
            } else {
                UpdateUtil.showMarketDialog(this.activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            UpdateUtil.showMarketDialog(this.activity);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        UpdateUtil.threadPool.cancel();
        UpdateUtil.showMarketDialog(this.activity);
    }

    public AdResponseCallback(final Activity activity) {
        super();
        this.activity = activity;
    }
}
