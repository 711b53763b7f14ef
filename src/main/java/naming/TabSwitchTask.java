/*
 * Delayed work for a name-detail tab switch. It matches the tab label and loads or prompts the
 * fragment behind that tab. Labels other than the three handled ones do nothing.
 */
package naming;

import android.os.Handler;
import android.text.TextUtils;

import com.galbetia.wnl.astrology.ui.DispatchCallback;

import app.almanac3.UiTaskRunner;

import app.ui4.TimePickerDialog;

import app.naming.NameDetailFragment;
import app.naming.NameDetailFragment2;
import app.naming.ShengxiaoFragment;

import java.util.Calendar;

public final class TabSwitchTask implements Runnable {
    public final TabSelectListener host;
    public final String tabText;

    public TabSwitchTask(TabSelectListener context, String name) {
        this.host = context;
        this.tabText = name;
    }

    @Override
    public void run() {
        String tabText = this.tabText;
        TabSelectListener host = this.host;
        switch (tabText) {
            case "三才五格": {
                NameDetailFragment detailFragment = host.activity.fragmentA;
                // The UiTaskRunner is posted 100 ms later only while scwgResp is still null, so
                // returning to this tab after its data arrived posts nothing.
                if (detailFragment != null && detailFragment.scwgResp == null) {
                    new Handler().postDelayed(new UiTaskRunner(17, detailFragment), 100L);
                }
                break;
            }
            case "姓名详解": {
                NameDetailFragment2 explainFragment = host.activity.tabsAdapter;
                if (explainFragment != null) {
                    // This tab calls loadData on every switch, with no check for data loaded
                    // earlier.
                    explainFragment.loadData();
                }
                break;
            }
            case "生肖喜忌": {
                ShengxiaoFragment zodiacFragment = host.activity.fragmentC;
                if (zodiacFragment != null) {
                    // With a year already stored, the zodiac page loads at once; otherwise a time
                    // picker opens.
                    if (!TextUtils.isEmpty(zodiacFragment.year)) {
                        zodiacFragment.loadZodiacPage();
                        break;
                    }
                    if (!TextUtils.isEmpty(zodiacFragment.year)) {
                        TimePickerDialog pickerDialog = new TimePickerDialog(zodiacFragment.getActivity(), Integer.parseInt(zodiacFragment.year), Integer.parseInt(zodiacFragment.month), Integer.parseInt(zodiacFragment.day), Integer.parseInt(zodiacFragment.hour), zodiacFragment.zodiacIndex);
                        pickerDialog.listener = new DispatchCallback(19, zodiacFragment);
                        pickerDialog.build().show();
                        break;
                    }
                    // no birth date yet: start the picker at the current time
                    Calendar calendar = Calendar.getInstance();
                    // MONTH counts from zero, so March gives 2 + 1 = 3.
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    // HOUR_OF_DAY is the 24-hour value, so 3 PM gives 15; minutes are not passed
                    // to the picker.
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    // The picker opens at the current date and hour and is given the fragment's
                    // zodiacIndex.
                    TimePickerDialog pickerDialog = new TimePickerDialog(zodiacFragment.getActivity(), year, month, day, hour, zodiacFragment.zodiacIndex);
                    pickerDialog.listener = new DispatchCallback(17, zodiacFragment);
                    pickerDialog.build().show();
                }
                break;
            }
            default:
                break;
        }
    }
}
