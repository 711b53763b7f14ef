package switches;

import com.suke.widget.SwitchButton;

/**
 * Called when a switch button is flipped (SwitchButton's own listener type).
 */
public interface SwitchCheckedListener extends SwitchButton.OnCheckedChangeListener {
}
