/*
 * Turns a RespArea.ZyArea wheel item into display text: province, city and county joined by
 * full-width commas.
 */
package app.ui4;

import com.galbetia.wnl.model.resp.RespArea;
import wheel.listener.WheelTextFormatter;

public final class AreaFormatter implements WheelTextFormatter {
   @Override
   public final String format(Object item) {
      RespArea.ZyArea dto = (RespArea.ZyArea) item;
      return dto.getProvince() + "，" + dto.getCity() + "，" + dto.getCounty();
   }
}
