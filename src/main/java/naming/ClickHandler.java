/*
 * One click listener type serves five screens. kind picks the branch, config is the object that
 * branch casts and acts on, and position is the tapped index. Each kind must be paired with the
 * matching config type, or that branch's cast fails when the view is clicked.
 */
package naming;

import android.view.View;
import android.widget.CheckBox;

import app.dream.MultiItemAdapter;

import com.galbetia.wnl.astrology.ui.MultiTypeViewHolder;
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeNameResult;
import com.galbetia.wnl.ui.zysm.online.ActivityXtmpResult;
import com.galbetia.almanac.util.AppUtil;
import com.galbetia.wnl.widget.XLHRatingBar;

import app.ui4.ActionDialog;
import app.ui4.YearMonthAdapter;

import event.ValueHolder;

import org.greenrobot.eventbus.EventBus;

import app.star.StarHomeFragment;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final Object config;
    public final int position;

    public ClickHandler(int position, int kind, Object config) {
        this.kind = kind;
        this.config = config;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int i = this.position;
        Object owner = this.config;
        int kind = this.kind;
        switch (kind) {
            // Here config is the NameGridAdapter, and the tap opens the detail for this row
            // through the adapter's activity.
            case 0: {
                AcMakeNameResult result = ((NameGridAdapter) owner).activity;
                result.openDetail(i);
                break;
            }
            case 1: {
                ActivityXtmpResult result = ((ActivityXtmpResult) owner);
                // Spaces in the chosen text become commas before the dialog shows it, so "a b"
                // appears as "a,b".
                new ActionDialog(result, result.daYunTexts[i].replace(" ", ","), result.daYunTexts[i].replace(" ", ","), "").build().show();
                break;
            }
            case 2: {
                // The static sign name is set first because the two labels, the posted event and
                // the background lookup below all read it.
                StarHomeFragment.str_choise_mXX = AppUtil.signNames[i];
                MultiItemAdapter adapter = (MultiItemAdapter) owner;
                ((StarHomeFragment) adapter.data).btn1_fortune.setText(StarHomeFragment.str_choise_mXX + "运势");
                ((StarHomeFragment) adapter.data).btn2_detail.setText(StarHomeFragment.str_choise_mXX + "详解");
                // Other screens learn of the new sign through the default EventBus.
                EventBus.getDefault().post(new ValueHolder(StarHomeFragment.str_choise_mXX));
                StarHomeFragment fragment = (StarHomeFragment) adapter.data;
                fragment.mRl.setBackgroundResource(fragment.getSignIcon(StarHomeFragment.str_choise_mXX));
                ((StarHomeFragment) adapter.data).popup.dismiss();
                break;
            }
            case 3: {
                XLHRatingBar ratingBar = ((XLHRatingBar) owner);
                // Positions start at zero, so tapping the third star (i = 2) gives rating 3,
                // checks boxes 0 to 2 and unchecks the rest.
                ratingBar.rating = i + 1;

                // check every star up to the clicked one
                for (int star = 0; star < ratingBar.starCount; ++star) {
                    CheckBox starBox = (CheckBox) ratingBar.getChildAt(star);
                    if (star <= i) {
                        starBox.setChecked(true);
                    } else if (star > i) {
                        starBox.setChecked(false);
                    }
                }
                break;
            }
            default: {
                YearMonthAdapter adapter = (YearMonthAdapter) ((MultiTypeViewHolder) owner).source;
                // The position is a zero-based month, so i = 0 becomes month 1. Year and day come
                // from the dialog's current selection.
                String date = String.format(adapter.dialog.dateFormat, adapter.dialog.selectedYear, i + 1, adapter.dialog.currentDay).toString();
                adapter.dialog.yearPicker.onResult4(adapter.dialog.dialog, date);
            }
        }
    }
}
