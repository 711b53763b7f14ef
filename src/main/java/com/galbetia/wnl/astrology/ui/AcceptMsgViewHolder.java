/*
 * Binds one received-message row of a MainListAdapter list. The constructor inflates
 * list_item_acceptmsg through BaseViewHolder and keeps the avatar, nickname, time and content
 * views. onBind copies one MyAcceptMessage from the adapter's items into those views. The holder
 * reads straight from the shared adapter's items list at bind time, so that list must hold a
 * MyAcceptMessage at each position bound here.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAcceptmessageList;
import com.galbetia.almanac.util.AppUtils;
import com.galbetia.wnl.widget.text.TweetTextView;

public final class AcceptMsgViewHolder extends BaseViewHolder {
    public final MainListAdapter adapter;
    public final ImageView avatar;
    public final TextView nickname;
    public final TextView time;
    public final TweetTextView content;

    public AcceptMsgViewHolder(MainListAdapter listAdapter) {
        super(listAdapter, R.layout.list_item_acceptmsg);
        this.adapter = listAdapter;
        LinearLayout linearLayout = this.itemView.findViewById(R.id.top);
        this.avatar = this.itemView.findViewById(R.id.img_head);
        this.nickname = this.itemView.findViewById(R.id.tv_author);
        this.time = this.itemView.findViewById(R.id.tv_time);
        this.content = this.itemView.findViewById(R.id.tv_content);
    }

    @Override
    public final void onBind(int position) {
        // The cast throws ClassCastException if the adapter holds any other item type at this
        // position.
        RespAcceptmessageList.MyAcceptMessage message = (RespAcceptmessageList.MyAcceptMessage) this.adapter.items.get(position);
        this.nickname.setText(message.getNickName());
        this.content.setText(message.getContent());
        String headPath = message.getHeadPath();
        // A null path and an empty path both take the default-head branch, because
        // TextUtils.isEmpty treats them alike.
        if (!TextUtils.isEmpty(headPath)) {
            AppUtils.loadImage(headPath, this.avatar);
        } else {
            // Clearing the Glide request first stops an image still loading for the row this
            // recycled view showed before from arriving over the default head.
            Glide.with(this.avatar).clear(this.avatar);
            this.avatar.setBackgroundResource(R.drawable.default_head_head);
        }
        this.time.setText(message.getOperateTime());
    }
}
