/*
 * List adapter for payment options: every row inflates view_pay_normal and is bound by a
 * PayTypeViewHolder, whatever the viewType. The holders read payMode at bind time: "0" selects the
 * full price, and any other value selects the discount price.
 */
package app.ui4;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseListAdapter;
import com.galbetia.wnl.R;

public final class PayAdapter extends BaseListAdapter {
    public final VipPayDialog host;
    public String payMode = "1";

    public PayAdapter(VipPayDialog context, Activity listener) {
        super(listener);
        host = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutInflater = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_pay_normal, parent, false);
        return new PayTypeViewHolder(this, layoutInflater);
    }

}
