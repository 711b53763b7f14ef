package app.ui4;

import base.AppDialog;

import com.galbetia.wnl.model.resp.RespArea;

/**
 * Receives the dialog where the choice was made and the chosen area.
 */
public interface AreaSelectListener {
    void onAreaSelected(AppDialog dialog, RespArea.ZyArea area);
}
