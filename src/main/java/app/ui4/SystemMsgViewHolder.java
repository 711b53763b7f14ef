/*
 * Row holder that shows one system message. The constructor looks up the container, title, content
 * and time views in the row layout. bind fills them from the adapter's item at the given position
 * and attaches a click listener for that message.
 */
package app.ui4;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.wnl.widget.NoshadowTextView;

public final class SystemMsgViewHolder extends BaseViewHolder {
    public final SystemMsgAdapter adapter;
    public final LinearLayout contentLayout;
    public final NoshadowTextView titleView;
    public final NoshadowTextView contentView;
    public final TextView timeView;

    public SystemMsgViewHolder(SystemMsgAdapter adapter) {
        super(adapter, R.layout.list_item_systemmsg);
        this.adapter = adapter;
        this.contentLayout = this.itemView.findViewById(R.id.ll_content);
        // The title and time ids come from another library's R class, so the row layout must use
        // those same ids or findViewById returns null.
        this.titleView = this.itemView.findViewById(com.alipay.sdk.R.id.title);
        this.contentView = (NoshadowTextView) this.itemView.findViewById(
                R.id.content);
        this.timeView = (TextView) this.itemView.findViewById(com.alipay.sdk.R.id
                .time);
    }

    @Override
    public final void bind(int position) {
        // Every item in the adapter's list must be a RespAd.AdMsg, or this cast throws.
        RespAd.AdMsg adMsg = (RespAd.AdMsg) this.adapter.items.get(position);
        // A null title or remark shows as empty.
        this.titleView.setText(adMsg.getTitle() == null ? "" : adMsg.getTitle());
        this.contentView.setText(adMsg.getRemark() == null ? "" : adMsg.getRemark());
        this.timeView.setText(adMsg.getSelectTime());
        // A new listener on each bind keeps a recycled row pointing at the message it now shows.
        this.contentLayout.setOnClickListener(new AdItemClickListener(this,adMsg));
    }

}
