/*
 * Callback receiving a selected SmRecode item along with a LoadingDialog.
 */
package app.ui4;

import app.base.LoadingDialog;
import com.galbetia.wnl.model.resp.RespSmRecode;

public interface SmRecordListener {
    void onRecordSelected(LoadingDialog loadingDialog, RespSmRecode.SmRecode item);
}
