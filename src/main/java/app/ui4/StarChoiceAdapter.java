/*
 * Supplies twelve fixed star sign rows to an AdapterView. Each row shows the icon, name and date
 * text at the same index of AppUtils' starIcons, starNames and starDates arrays. The inflater
 * field must be set before the first getView call.
 */
package app.ui4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.wnl.R;
import com.galbetia.almanac.util.AppUtils;

public final class StarChoiceAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    @Override
    public final int getCount() {
        // The count is fixed at 12, so each of the three arrays needs at least 12 entries or
        // getView throws ArrayIndexOutOfBoundsException.
        return 12;
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a null convertView inflates a new one. All
        // three texts and the icon are rewritten either way.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.starchoiseitem, null, false);
        }

        ImageView icon = convertView.findViewById(R.id.star_xx_img);
        TextView name = convertView.findViewById(R.id.star_xx_tv);
        TextView date = convertView.findViewById(R.id.star_time_tv);
        icon.setBackgroundResource(AppUtils.starIcons[index]);
        name.setText(AppUtils.starNames[index]);
        date.setText(AppUtils.starDates[index]);
        return convertView;
    }
}
