/*
 * ListView adapter that shows users (RespLogin.LoginBean) from its public items list, which starts
 * empty and is filled elsewhere. Each row shows an avatar, nickname and sex line. Rows are
 * recycled through an ItemViewHolder4 stored in the view's tag. A click on a row goes to a
 * UserCenterClickListener2 holding that row's bean.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

public final class FansListAdapter extends BaseAdapter {
    public final AttentionListFragment owner;
    public final LayoutInflater inflater;
    public final ArrayList items;

    public FansListAdapter(AttentionListFragment attentionListFragment, FragmentActivity fragmentActivity) {
        super();
        this.owner = attentionListFragment;
        this.items = new ArrayList();
        this.inflater = LayoutInflater.from(fragmentActivity);
    }

    @Override
    public final int getCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        // Returns the boxed position, not the bean; code that needs the bean reads items directly.
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        ItemViewHolder4 holder;
        // A new row is inflated without a parent and gets a holder stored in its tag. Recycled
        // rows take the holder from the tag and skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_fans, null);
            holder = new ItemViewHolder4();
            holder.avatarView = convertView.findViewById(R.id.img_head);
            holder.titleView = convertView.findViewById(R.id.nickName);
            holder.subtitleView = convertView.findViewById(R.id.sex);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder4) convertView.getTag();
        }
        RespLogin.LoginBean loginBean = (RespLogin.LoginBean) items.get(i);
        String headPath = loginBean.getHeadPath();
        if (!TextUtils.isEmpty(headPath)) {
            AppUtils.loadImage(headPath, holder.avatarView);
        } else {
            // Clearing the Glide request stops an earlier user's avatar from landing in this
            // recycled row. The default head is then set as the background.
            Glide.with(holder.avatarView).clear(holder.avatarView);
            holder.avatarView.setBackgroundResource(R.drawable.default_head_head);
        }
        holder.titleView.setText(loginBean.getNickName());
        holder.subtitleView.setText("性别：" + loginBean.getSex());
        // The listener is replaced on every call so it refers to the bean now shown in the row.
        convertView.setOnClickListener(new UserCenterClickListener2(this, loginBean));
        return convertView;
    }
}
