/*
 * Reacts to the outcome of loading a family record, with the mode fixed at construction choosing
 * the path. Mode 0 draws the loaded FamilyBean on the holder's fragment. Any other mode treats the
 * value as a failure and submits a default member through the holder's FamilyModel. Both paths do
 * nothing once the holder's fragment is null.
 */
package app.family;

import app.callback2.ResultCallback;
import app.misc.CallbackWrapper;

import background.BackgroundSchedulers;

import com.bumptech.glide.manager.FlaggedValue;
import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.core.family.model.FamilyModel;
import com.galbetia.wnl.astrology.ui.FamilyTreeFragment;

import io.reactivex.rxjava3.internal.operators.observable.f_2;
import io.reactivex.rxjava3.internal.operators.observable.o_2;

import uithread.MainThreadSchedulers;

public final class FamilyResultConsumer implements ResultCallback {
   public final int mode;
   public final CallbackWrapper holder;
   public final boolean flag;

   public FamilyResultConsumer(CallbackWrapper holder, boolean flag, int mode) {
      this.mode = mode;
      this.holder = holder;
      this.flag = flag;
   }

   @Override
   public final void onResult(Object value) {
      // Only 0 is the success path; every other mode value falls into the failure branch.
      switch(this.mode) {
      case 0:
         FamilyBean bean = (FamilyBean)value;
         FamilyTreeFragment fragment = (FamilyTreeFragment)this.holder.fragment;
         if (fragment != null) {
            fragment.renderFamily(bean, this.flag);
         }
         break;
      default:
         Throwable error = (Throwable)value;
         CallbackWrapper wrapper = this.holder;
         FamilyTreeFragment target = (FamilyTreeFragment)wrapper.fragment;
         if (target != null) {
            // loading failed: create a default entry for the user
            FamilyBean defaultBean = new FamilyBean();
            defaultBean.setCode("601");
            defaultBean.setName("\u6211\u7684\u59d3\u540d");
            defaultBean.setAppellation("\u6211");
            defaultBean.setType("1");
            defaultBean.setRemark("");
            FamilyModel model = (FamilyModel)wrapper.model;
            // addMember is subscribed on the IO scheduler and observed on the main thread, so the
            // observer runs on the main thread.
            o_2 observable = model.addMember(defaultBean).g(BackgroundSchedulers.IO).c(MainThreadSchedulers.mainThread());
            FlaggedValue observer = new FlaggedValue(wrapper, defaultBean, this.flag);
            // The subscription is kept in the holder's disposables list alongside its other
            // subscriptions.
            io.reactivex.rxjava3.internal.observers.c_2 disposable = new f_2(observable, observer, 0).d();
            ((java.util.List) wrapper.disposables).add(disposable);
         }
      }

   }
}
