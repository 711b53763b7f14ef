package app.ui.panel;

import config.PanelConfig;
import app.misc.TaskHolder;
import panel.DefaultPanelState;

public abstract class PanelFactory {

    public static final DefaultPanelState sharedHelper = new DefaultPanelState();

    public static TaskHolder createPanel(int viewKind, CalendarViewHolder host) {
        PanelConfig config = new PanelConfig(viewKind);
        // Every panel shares the single static sharedHelper, so state kept there is common to all
        // panels.
        DefaultPanelState lifecycleHelper = sharedHelper;

        return new TaskHolder(config, host, lifecycleHelper, 11);
    }
}
