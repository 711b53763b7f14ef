/*
 * Takes the result of a good-name page request and applies it to AcGoodName's list and refresh
 * layout, choosing the layout call from the activity's loadMode. A successful page is stored on
 * the activity and then replaces or extends the adapter's items. A failure only ends the refresh
 * or load-more spinner as failed.
 */
package naming;

import callback.ResultCallback;

import com.galbetia.wnl.model.resp.RespGoodName;
import com.galbetia.wnl.ui.zysm.nameTx.AcGoodName;

import error.ErrorInfo;

import java.util.ArrayList;

public final class GoodNameCallback implements ResultCallback {
    public final AcGoodName activity;

    public GoodNameCallback(AcGoodName act) {
        this.activity = act;
    }

    @Override
    public void onSuccess(Object result) {
        // Nothing is touched once the activity is null or finishing, so a late reply leaves a
        // closing screen alone.
        AcGoodName activity = this.activity;
        if (activity != null) {
            if (!activity.isFinishing()) {
                activity.goodNameResp = (RespGoodName) result;
                // A null response ends here with no refresh-layout call at all.
                if (activity.goodNameResp != null) {
                    if (activity.goodNameResp.isResult()) {
                        ArrayList<RespGoodName.GoodName> dataList = activity.goodNameResp.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            if (activity.loadMode == (GoodNameLoadMode.REFRESH)) {
                                // Clearing before addItems below makes a refresh replace the list
                                // instead of appending to it.
                                activity.nameAdapter.clearItems();
                                activity.refreshLayout.finishRefresh();
                            }

                            if (activity.loadMode == (GoodNameLoadMode.LOAD_MORE)) {
                                activity.refreshLayout.finishLoadMore(true);
                                // a short page means there is nothing more to load
                                if (dataList.size() < 90) {
                                    activity.refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }

                            activity.nameAdapter.addItems(dataList);
                        } else {
                            // An empty page ends a refresh with finishRefresh(false) and ends paging with
                            // finishLoadMoreWithNoMoreData().
                            if (activity.loadMode == (GoodNameLoadMode.REFRESH)) {
                                activity.refreshLayout.finishRefresh(false);
                            } else {
                                activity.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else {
                        // A response flagged as unsuccessful is handled the same way as a request
                        // error.
                        onError(null);
                    }
                }
            }
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        AcGoodName activity = this.activity;
        if (activity != null && !activity.isFinishing()) {
            if (activity.loadMode == (GoodNameLoadMode.REFRESH)) {
                activity.refreshLayout.finishRefresh(false);
            } else if (activity.loadMode == (GoodNameLoadMode.LOAD_MORE)) {
                activity.refreshLayout.finishLoadMore(false);
            }
        }
    }
}
