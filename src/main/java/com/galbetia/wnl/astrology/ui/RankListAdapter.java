/*
 * Feeds a ranking list in which each list_item_rank row shows one user's avatar, nickname, a
 * summary line, a level and a rank badge. Tapping a row hands that user to a
 * UserCenterClickListener. The owner fragment's userId decides which figure the summary line
 * shows, and rows are reused through a view holder kept in each view's tag.
 */
package com.galbetia.wnl.astrology.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespLogin;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

import net.csdn.roundview.CircleImageView;

public final class RankListAdapter extends BaseAdapter {
    public final PersonFragment owner;
    /**
     * The list starts empty, and getCount reports its size, so nothing shows until entries are
     * added.
     */
    public final ArrayList<RespLogin.LoginBean> list=new ArrayList<>();
    public final LayoutInflater layoutInflater;

    public RankListAdapter(PersonFragment personFragment, FragmentActivity fragmentActivity) {
        this.owner = personFragment;
        this.layoutInflater = LayoutInflater.from(fragmentActivity);
    }

    @Override
    public final int getCount() {
        ArrayList<RespLogin.LoginBean> arrayList = this.list;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself, not the user at that position.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ProfileViewHolder holder;
        // A new row is inflated only when no recycled view is given, because a recycled view
        // already carries its holder in its tag.
        if (view == null) {
            view = this.layoutInflater.inflate(R.layout.list_item_rank, null);
            holder = new ProfileViewHolder();
            holder.avatarView = view.findViewById(R.id.img_head);
            holder.titleView = view.findViewById(R.id.nickName);
            holder.summaryView = view.findViewById(R.id.point);
            holder.detailView = view.findViewById(R.id.grade);
            holder.subtitleView = view.findViewById(R.id.tv_level);
            view.setTag(holder);
        } else {
            holder = (ProfileViewHolder) view.getTag();
        }
        RespLogin.LoginBean loginBean = this.list.get(i);
        String headPath = loginBean.getHeadPath();
        if (!TextUtils.isEmpty(headPath)) {
            AppUtils.loadImage(headPath, holder.avatarView);
        } else {
            // Clearing Glide cancels any load still aimed at this recycled avatar view before the
            // default head is set.
            Glide.with(holder.avatarView).clear(holder.avatarView);
            holder.avatarView.setBackgroundResource(R.drawable.default_head_head);
        }
        holder.titleView.setText(loginBean.getNickName());
        // For example, a user with 30 points and 20 gold coins reads "总积分：50" here and "已兑换 20积分"
        // for the exchange list. Any other userId shows the bcount.
        if (this.owner.userId.equals("PonitRankList")) {
            TextView summaryView = holder.summaryView;
            int points = loginBean.getPoints();
            summaryView.setText("总积分：" + (loginBean.getGoldCoin() + points));
        } else if (this.owner.userId.equals("ExchangeRandList")) {
            holder.summaryView.setText("已兑换 " + loginBean.getGoldCoin() + "积分");
        } else {
            holder.summaryView.setText("粉丝：" + loginBean.getBcount());
        }
        // The level is points plus gold coins whatever the list type, so 30 and 20 pass 50 to
        // showLevel.
        int level =loginBean.getPoints()+ loginBean.getGoldCoin();
        AppUtils.showLevel(holder.subtitleView,level);

        // The first three rows show the images ic_1 to ic_3 with no text. From the fourth row on,
        // the text is the rank counted from 1, so position 4 shows a formatted "5" over a
        // transparent background.
        if (i == 0) {
            holder.detailView.setBackgroundResource(R.drawable.ic_1);
            holder.detailView.setText("");
        } else if (i == 1) {
            holder.detailView.setBackgroundResource(R.drawable.ic_2);
            holder.detailView.setText("");
        } else if (i == 2) {
            holder.detailView.setBackgroundResource(R.drawable.ic_3);
            holder.detailView.setText("");
        } else {
            String rank = "" + (i + 1);
            holder.detailView.setText(AppUtils.formatRank(rank));
            holder.detailView.setBackgroundResource(R.drawable.touming);
        }
        view.setOnClickListener(new UserCenterClickListener(this, loginBean));
        return view;
    }
}
