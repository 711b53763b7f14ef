/*
 * List adapter for the payment options in the VIP pay dialog. Each row is inflated from the normal
 * pay layout and wrapped in a PayTypeViewHolder2 that receives this adapter.
 */
package app.ui4;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseListAdapter;
import com.galbetia.wnl.R;

public final class PayAdapter2 extends BaseListAdapter {

    public final VipPayDialog2 owner;
    /**
     * Currently chosen payment type as a string code, starting at "1"; nothing in this class
     * changes it.
     */
    public String selectedType = "1";

    public PayAdapter2(VipPayDialog2 owner, Activity activity) {
        super(activity);
        this.owner = owner;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_pay_normal, parent, false);
        return new PayTypeViewHolder2(this, view);
    }
}
