/*
 * List adapter that shows one title row per YueHui entry. Each title has white text and a
 * background color chosen by its position. Rows are reused through the shared ViewHolder kept in
 * the view's tag. A YueHuiClickListener on each row opens the entry's detail screen. Items are
 * assigned from outside; a null list shows no rows.
 */
package app.lorletro;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.wnl.model.StarDetailBean;
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetail;

import java.util.ArrayList;

/**
 * 约会列表适配器类
 */
public final class YueHuiAdapter extends BaseAdapter {
	public final ActivityStarDetail activity;
	public LayoutInflater inflater = null;
	/**
	 * Raw list that must hold StarDetailBean.YueHui elements, since getView casts each one.
	 */
	public ArrayList items;
	
    public YueHuiAdapter(ActivityStarDetail activity, ActivityStarDetail context) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_jiemeng_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title = convertView.findViewById(com.alipay.sdk.R.id.title);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the holder set when it was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StarDetailBean.YueHui item = (StarDetailBean.YueHui) items
                .get(position);
        viewHolder.title.setText(item.getTitle());
        viewHolder.title.setTextColor(Color.WHITE);
        // Positions 0 to 5 each get their own background; position 6 and later fall back to the
        // position-0 color.
        switch(position) {
        case 0 :
        	viewHolder.title.setBackgroundColor(0xffebd88c);
        	break;
        case 1 :
        	viewHolder.title.setBackgroundColor(0xfff5bbba);
        	break;
        case 2 :
        	viewHolder.title.setBackgroundColor(0xffa7deb7);
        	break;
        case 3 :
        	viewHolder.title.setBackgroundColor(0xffa8d8dc);
        	break;
        case 4 :
        	viewHolder.title.setBackgroundColor(0xffabc7ec);
        	break;
        case 5 :
        	viewHolder.title.setBackgroundColor(0xffd1b6ed);
        	break;
        	default :
        		viewHolder.title.setBackgroundColor(0xffebd88c);
        }
       
        // A fresh listener is set on every bind so a recycled row opens the entry it currently
        // shows.
        convertView.setOnClickListener(new YueHuiClickListener(this, item));
        return convertView;
    }
	
   

	
}
