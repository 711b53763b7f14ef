package switchbutton;

import com.suke.widget.SwitchButton;

/**
 * Hears a {@link SwitchButton} being switched on or off; set with
 * {@code switchButton.setOnCheckedChangeListener(listener)}.
 */
public interface SwitchCheckListener extends SwitchButton.OnCheckedChangeListener {

    @Override
    void onCheckedChanged(SwitchButton view, boolean isChecked);
}
