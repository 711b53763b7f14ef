/*
 * Event payload carrying a points record from a RespGetPoints response.
 */
package event;

import com.galbetia.wnl.model.resp.RespGetPoints;

public final class PointsHolder {
    public final RespGetPoints.GetPoints point;

    public PointsHolder(RespGetPoints.GetPoints point) {
        this.point = point;
    }
}
