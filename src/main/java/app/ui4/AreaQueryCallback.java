/*
 * Handles the answer to an area lookup made for a CitySelectDialog. A successful RespArea with a
 * non-empty data list is stored on the dialog and shown in its city wheel. A negative or empty
 * answer shows a not-found toast, and a request error is shown as a toast of its text.
 */
package app.ui4;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespArea;
import app.work.migration.ToastUtil;
import error.ErrorInfo;
import app.ui2.TextFormatter;

import java.util.ArrayList;

public final class AreaQueryCallback implements ResultCallback {
   public final CitySelectDialog host;

   public AreaQueryCallback(CitySelectDialog dialog) {
      this.host = dialog;
   }

   @Override
   public final void onSuccess(Object result) {
      CitySelectDialog dialog = this.host;
      // Nothing is touched when the dialog has no activity or that activity is finishing, so no
      // wheel or toast is shown for a closing screen.
      if (TextFormatter.getActivity(dialog) != null) {
         if (TextFormatter.getActivity(dialog).isFinishing()) {
            return;
         }

         try {
            dialog.area = (RespArea)result;
            if (dialog.area.isResult()) {
               ArrayList dataList = dialog.area.getDataList();
               if (dataList != null && dataList.size() > 0) {
                  CitySelectDialog.showCityWheel(dialog, dialog.area.getDataList());
                  return;
               }

               ToastUtil.show("未查找到对应城市");
               return;
            }

            ToastUtil.show("未查找到对应城市");
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      }

   }

   @Override
   public final void onError(ErrorInfo error) {
      StringBuilder message = (new StringBuilder()).append("").append(error.toString());
      ToastUtil.show(message.toString());
   }
}
