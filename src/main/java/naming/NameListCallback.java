/*
 * Applies a generated-name page reply to AcMakeNameResult. On success it stores the response on
 * the activity, closes the refresh or load-more spinner for the current loadMode, and puts the
 * names into the NameGridAdapter. A failed flag or a null reply shows a toast and then calls
 * onError, which ends the spinner as failed. Any exception thrown while handling a reply is caught
 * and printed, not passed to onError.
 */
package naming;

import callback.ResultCallback;

import com.galbetia.wnl.model.resp.RespQmlist;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeNameResult;

import error.ErrorInfo;

import java.util.ArrayList;

import app.work.migration.ToastUtil;

public final class NameListCallback implements ResultCallback {
    public final AcMakeNameResult activity;

    public NameListCallback(AcMakeNameResult activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        try {
            AcMakeNameResult activity = this.activity;
            if (activity != null) {
                if (!activity.isFinishing()) {
                    activity.nameList = (RespQmlist) result;
                    if (activity.nameList != null) {
                        if (activity.nameList.isResult()) {
                            ArrayList<RespQmlist.Qmlist> dataList = activity.nameList.getDataList();
                            if (dataList != null && dataList.size() > 0) {
                                if (activity.loadMode == (NameListLoadMode.REFRESH)) {
                                    NameGridAdapter refreshAdapter = activity.adapter;
                                    // A refresh empties a non-empty list first, so the new page
                                    // replaces the old rows.
                                    if (refreshAdapter.items != null && refreshAdapter.items.size() != 0) {
                                        refreshAdapter.items.clear();
                                        refreshAdapter.notifyDataSetChanged();
                                    }

                                    activity.refreshLayout.finishRefresh();
                                }

                                if (activity.loadMode == (NameListLoadMode.LOAD_MORE)) {
                                    activity.refreshLayout.finishLoadMore(true);
                                    // a short page means there is nothing more to load
                                    if (dataList.size() < 20) {
                                        activity.refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }

                                NameGridAdapter adapter = activity.adapter;
                                if (dataList.size() != 0) {
                                    if (adapter.items != null && adapter.items.size() != 0) {
                                        adapter.items.addAll(dataList);
                                    } else {
                                        // With nothing shown yet, the adapter adopts the
                                        // response's own list object, so later pages are appended
                                        // into that same list.
                                        adapter.items = dataList;
                                        adapter.notifyDataSetChanged();
                                    }

                                    // The adapter is notified again after either path, so an
                                    // appended page is drawn too.
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page ends a refresh with finishRefresh(false). Under LOAD_MORE it
                                // calls finishLoadMoreWithNoMoreData().
                                if (activity.loadMode == (NameListLoadMode.REFRESH)) {
                                    activity.refreshLayout.finishRefresh(false);
                                } else {
                                    activity.refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        } else {
                            // A reply flagged as failed shows the server's message before the
                            // spinner is closed.
                            String message = activity.nameList.getMsg();
                            ToastUtil.showToast(message);
                            onError(null);
                        }
                    } else {
                        // A null reply gets a fixed parse-error toast before the spinner is
                        // closed.
                        String message = "数据解析错误";
                        ToastUtil.showToast(message);
                        onError(null);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(ErrorInfo error) {
        AcMakeNameResult activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            if (activity.loadMode == (NameListLoadMode.REFRESH)) {
                activity.refreshLayout.finishRefresh(false);
            } else if (activity.loadMode == (NameListLoadMode.LOAD_MORE)) {
                activity.refreshLayout.finishLoadMore(false);
            }
        }
    }
}
