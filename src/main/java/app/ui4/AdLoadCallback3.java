/*
 * Fills the dialog's ad list from an ad request result. A successful, non-empty RespAd list hides
 * the placeholder text view, shows the recycler view and hands the list to the dialog's adapter.
 * Every other outcome that reaches the view code only writes the placeholder text.
 */
package app.ui4;

import android.app.Activity;
import android.widget.TextView;

import error.ErrorInfo;
import app.ui2.TextFormatter;
import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.layout.WrapRecyclerView;

import java.util.ArrayList;
import android.view.View;

public final class AdLoadCallback3 implements ResultCallback
{
  public final ActionDialog owner;

  public AdLoadCallback3(ActionDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onSuccess(Object callbackObject) {
    ActionDialog page = this.owner;
    page.getClass();
    Activity activity = TextFormatter.getActivity(page);
    // Results that arrive after the activity is gone or finishing are dropped, so views of a
    // closing screen are not touched.
    if (activity != null) {
      page.getClass();
      Activity activity2 = TextFormatter.getActivity(page);
      if (activity2.isFinishing()) {
        return;
      }

      RespAd response = (RespAd) callbackObject;

      // A null response is ignored, and the text view keeps whatever it showed before.
      if (response != null) {
        try {
          if (response.isResult()) {
            ArrayList<RespAd.AdMsg> list = response.getDataList();
            if (list != null && list.size() > 0) {
              TextView emptyView = page.contentView;
              emptyView.setVisibility(View.GONE);
              WrapRecyclerView recyclerView = page.recyclerView;
              recyclerView.setVisibility(View.VISIBLE);
              SystemMsgAdapter adapter =
                  page.adapter;
              adapter.setItems(list);

              return;
            }
            // Reached when the request succeeded but returned a null or empty list; only the text
            // changes, not the visibility of either view.
            TextView emptyView2 = page.contentView;
            emptyView2.setText("暂无公告");
          }
          else {
            TextView emptyView2 = page.contentView;
            emptyView2.setText("暂无公告");
          }
        }
        catch (Exception e) {
          e.printStackTrace();
          TextView emptyView2 = page.contentView;
          emptyView2.setText("暂无公告");
        }
      }
    }
  }

  @Override
  public final void onError(ErrorInfo error) {
    // Unlike onSuccess, this does not check whether the activity is still alive before writing to
    // the view.
    TextView textView = this.owner.contentView;
    textView.setText("暂无公告");
  }
}
