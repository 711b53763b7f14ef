/*
 * Handles the Hdx answer for FraQian. While the activity is open, it hides loading and stores the
 * response. On success it takes the first list entry, hides the stick layout, and shows a
 * CustomAttachPopup anchored to the submit button. A failed result shows the server message, and a
 * null response shows a parse-error toast. Errors only hide loading.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.galbetia.wnl.model.resp.RespHdx;

import callback.ResultCallback;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

import java.util.ArrayList;

public final class HdxCallback implements ResultCallback {
	public final FraQian fra;

	public HdxCallback(FraQian fra) {
		super();
		this.fra = fra;
	}

	@Override
	public final void onSuccess(Object result) {
		Activity activity = fra.activity;
		if(activity != null && !activity.isFinishing()) {
			fra.hideLoading();
			fra.respHdx = (RespHdx) result;
			if(fra.respHdx != null) {
				if(fra.respHdx.isResult()) {
					ArrayList<RespHdx.Hdx> dataList = fra.respHdx.getDataList();
					if(dataList != null && dataList.size() > 0) {
						fra.hdx = dataList.get(0);
						fra.stickLayout.setVisibility(View.GONE);
						MultiActionHandler handler = new MultiActionHandler(fra.activity);
						Boolean enabled = Boolean.TRUE;
						com.lxj.xpopup.core.PopupInfo popupInfo = (com.lxj.xpopup.core.PopupInfo) handler.target;
						popupInfo.autoDismiss = enabled;
						// Only autoDismiss is on. Back presses and outside touches do not close
						// this popup.
						popupInfo.isDismissOnTouchOutside = popupInfo.isDismissOnBackPressed = Boolean.FALSE;
						// The TouchListener writes each touch-down point into this same PopupInfo,
						// so the popup's touchPoint follows the latest press on the button.
						fra.submitButton.setOnTouchListener(new TouchListener(1, handler));
						popupInfo.atView = fra.submitButton;
						BasePopupView popupView = fra.new CustomAttachPopup(fra.getContext(), fra.hdx);
						popupView.popupInfo = popupInfo;
						popupView.show();
					}
				} else {
					ToastUtil.show(fra.respHdx.getMsg());
				}
			} else {
				ToastUtil.show("数据解析错误");
			}

		}
	}

	@Override
	public final void onError(ErrorInfo errorInfo) {
		fra.hideLoading();
	}
}
