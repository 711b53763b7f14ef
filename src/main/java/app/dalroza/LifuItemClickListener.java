/*
 * Opens AcMagicDetail for one tapped Lifu item, passing the item as the "Lifu" extra and starting
 * it from the fragment that owns the holder's adapter.
 */
package app.dalroza;

import android.content.Intent;
import android.view.View;

import com.galbetia.wnl.model.resp.RespLifuList;
import com.galbetia.wnl.ui.zysm.dalroza.AcMagicDetail;

public final class LifuItemClickListener implements View.OnClickListener {
    public final LifuViewHolder holder;
    public final RespLifuList.Lifu lifu;
    
    public LifuItemClickListener(LifuViewHolder holder, RespLifuList.Lifu lifu) {
        this.holder = holder;
        this.lifu = lifu;
    }
    
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent();
        // putExtra only accepts this object if Lifu is Parcelable or Serializable.
        intent.putExtra("Lifu", lifu);
        intent.setClass(holder.adapter.fragment.getActivity(), AcMagicDetail.class);
        holder.adapter.fragment.startActivity(intent);
    }
}
