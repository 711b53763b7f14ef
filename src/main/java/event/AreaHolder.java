/*
 * Event payload carrying one selected area, fixed at construction.
 */
package event;

import com.galbetia.wnl.model.resp.RespArea;

public final class AreaHolder {
    public final RespArea.ZyArea area;

    public AreaHolder(RespArea.ZyArea area) {
        this.area = area;
    }
}
