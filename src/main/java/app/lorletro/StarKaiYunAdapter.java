/*
 * List adapter that shows one title row per KaiYun entry and reuses rows through a holder kept in
 * each view's tag. Tapping a row opens ActivityStarDetails with the host activity's star and the
 * entry's title and url. Items are assigned from outside; a null list shows no rows.
 */
package app.lorletro;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.StarDetailBean;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetails;

import java.util.ArrayList;

/**
 * 开运列表适配器类
 */
public final class StarKaiYunAdapter extends BaseAdapter {
	public LayoutInflater inflater = null;
	public final ActivityStarDetail activity;
	/**
	 * Raw list that must hold StarDetailBean.KaiYun elements, since getView casts each one.
	 */
	public ArrayList items;
	
    public StarKaiYunAdapter(ActivityStarDetail activity, ActivityStarDetail context) {
    	this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if(items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KaiYunViewHolder viewHolder;
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view; the holder caches its
            // title view so later binds skip the lookup.
            convertView = inflater.inflate(R.layout.list_jiemeng_item, null);
            viewHolder = new KaiYunViewHolder();
            viewHolder.titleView = convertView.findViewById(com.alipay.sdk.R.id.title);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set when it was first inflated.
            viewHolder = (KaiYunViewHolder) convertView.getTag();
        }
        StarDetailBean.KaiYun item = (StarDetailBean.KaiYun) items
                .get(position);
        viewHolder.titleView.setText(item.getTitle());
       
        // A fresh listener is set on every bind so a recycled row opens the entry it currently
        // shows.
        convertView.setOnClickListener(new KaiYunClickListener(this,item));
        return convertView;
    }
	
    private static class KaiYunViewHolder {
    	 TextView titleView;
    }
    
    private static class KaiYunClickListener implements View.OnClickListener {
		private final StarKaiYunAdapter adapter;
		private final StarDetailBean.KaiYun kaiyun;
		

		public KaiYunClickListener( StarKaiYunAdapter adapter, StarDetailBean.KaiYun kaiyun) {
			this.adapter = adapter;
			this.kaiyun = kaiyun;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// The star comes from the host activity, so every row passes the same value under
			// "star".
			intent.putExtra("star", adapter.activity.star);
			intent.putExtra("title",kaiyun.getTitle());
			intent.putExtra("url",kaiyun.getUrl());
			intent.setClass(adapter.activity, ActivityStarDetails.class);
			adapter.activity.startActivity(intent);
		}

	}

	
}
