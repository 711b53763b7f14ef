/*
 * Handles the reply to a paged message-list request for MyMessageFragment, driven by the
 * fragment's page counter. Page 1 replaces the adapter's items or shows an empty view, and later
 * pages append items or show a no-more-data toast. The counter moves on only after a page with
 * items and a nonzero row count. Failures show a request-fail message and, on page 1, a retry
 * action.
 */
package com.galbetia.wnl.astrology.ui;

import android.view.View;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAcceptmessageList;

import app.almanac.ClickDispatcher;
import app.ui2.TextFormatter;
import app.work.migration.ToastUtil;
import callback.ResultCallback;
import error.ErrorInfo;

import java.util.ArrayList;

public final class MessageListCallback implements ResultCallback {
    public final MyMessageFragment fragment;

    public MessageListCallback(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        MyMessageFragment fragment = this.fragment;
        // Loading is finished and the message cancelled before the activity check, so both happen
        // even when the reply is then ignored.
        fragment.refreshHelper.finishLoading();
        TextFormatter.cancelMessage(fragment);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {

            fragment.messageList = (RespAcceptmessageList) data;

            if (fragment.messageList != null) {

                if (fragment.messageList.isResult()) {
                    ArrayList<RespAcceptmessageList.MyAcceptMessage> items = fragment.messageList.getDataList();
                    if (items != null && items.size() > 0) {
                        // 第一页：显示布局并替换数据，之后追加数据
                        if (fragment.page == 1) {
                            fragment.hintLayout.setVisibility(View.VISIBLE);
                            fragment.adapter.setItems(items);
                        } else {
                            fragment.adapter.addItems(items);

                        }

                        // page advances only here, after items were shown; an empty or failed
                        // reply leaves it unchanged.
                        if (fragment.messageList.getRowsNum() != 0) {
                            // 自增页数
                            fragment.page++;
                        }

                    } else {
                        if (fragment.page == 1) {
                            fragment.showEmptyView(R.string.hint_layout_no_data, null);
                        } else {
                            ToastUtil.show("暂无更多数据~");
                        }
                    }

                } else {
                    TextFormatter.showRequestFail();
                }
            } else {
                TextFormatter.showRequestFail();
            }
        }
    }

    @Override
    public final void onError(ErrorInfo error) {
        MyMessageFragment fragment = this.fragment;
        TextFormatter.showRequestFail();
        fragment.refreshHelper.finishLoading();
        if (fragment.page == 1) {
            // The retry action is offered only when the first page fails; on later pages the items
            // already shown stay.
            TextFormatter.showRetry(fragment, new ClickDispatcher(19, this));
        }
    }

}
