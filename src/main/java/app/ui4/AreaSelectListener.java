/*
 * Callback that receives a chosen RespArea.ZyArea along with a LoadingDialog.
 */
package app.ui4;

import app.base.LoadingDialog;

import com.galbetia.wnl.model.resp.RespArea;

public interface AreaSelectListener {
    void onAreaSelected(LoadingDialog dialog, RespArea.ZyArea area);
}
