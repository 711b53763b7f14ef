package switches;

import com.suke.widget.SwitchButton;

import settings.AppSettings;

/** Switch of the Buddhist festivals in the calendar: stores "isShowJieRiFo" (1 on, 0 off). */
public class FoSwitchListener implements SwitchButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        AppSettings.instance.put(Integer.valueOf(isChecked ? 1 : 0), "isShowJieRiFo");
    }
}
