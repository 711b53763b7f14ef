/*
 * Delivers a points query result to AcPointShop. On success with a live activity, the first entry
 * of a non-empty list goes to showPoints; on error, the error text is shown as a toast.
 */
package com.galbetia.wnl.astrology.ui;

import callback.ResultCallback;
import com.galbetia.wnl.model.resp.RespGetPoints;
import error.ErrorInfo;
import app.work.migration.ToastUtil;

public final class PointShopCallback implements ResultCallback {
   public final AcPointShop activity;

   public PointShopCallback(AcPointShop a, int i) {
      this.activity = a;
   }

   @Override
   public final void onSuccess(Object o) {
      if (this.activity != null && !this.activity.isFinishing()) {
         RespGetPoints resp = (RespGetPoints)o;
         // Any exception raised while reading the list or showing the points is printed and
         // swallowed, leaving the screen as it was.
         try {
            if (resp.getDataList() != null && resp.getDataList().size() > 0) {
               RespGetPoints.GetPoints p = resp.getDataList().get(0);
               String[] tabTitles = AcPointShop.TAB_TITLES;
               this.activity.showPoints(p);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   @Override
   public final void onError(ErrorInfo err) {
      String msg = err.toString();
      ToastUtil.show(msg);
   }
}
