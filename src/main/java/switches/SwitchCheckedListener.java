package switches;

import com.suke.widget.SwitchButton;

/**
 * Called when a switch button is flipped.
 */
public interface SwitchCheckedListener {
    void onCheckedChanged(SwitchButton button, boolean checked);
}
