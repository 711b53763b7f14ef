/*
 * Event payload wrapping one EventBean, fixed at construction.
 */
package event;

import com.galbetia.wnl.model.resp.EventBean;

public final class EventHolder {
    public final EventBean event;

    public EventHolder(EventBean event) {
        this.event = event;
    }
}
