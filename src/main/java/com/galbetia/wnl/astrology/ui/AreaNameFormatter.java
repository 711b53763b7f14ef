/*
 * Formats a wheel item, which must be a RespArea.ZyArea, as its province, city and county joined
 * by full-width commas.
 */
package com.galbetia.wnl.astrology.ui;

import com.galbetia.wnl.model.resp.RespArea;
import wheel.listener.WheelTextFormatter;

public final class AreaNameFormatter implements WheelTextFormatter {
    @Override
    public final String format(Object item) {
        RespArea.ZyArea zyArea = (RespArea.ZyArea) item;
        return zyArea.getProvince() + "，" + zyArea.getCity() + "，" + zyArea.getCounty();
    }
}
