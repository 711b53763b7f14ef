/*
 * Receives a reverse-geocoded Address for the WeatherListDialog held as the host's target. It
 * stores the place on that dialog and in AppSettings, shows it, and posts it as an AreaHolder
 * event, so any subscribed AddFriendDialog takes the same place. It then posts a TaskRunnable on
 * the dialog to run 600 ms later. On error, the location text shows a fixed prompt instead.
 */
package app.ui4;

import android.location.Address;
import android.text.TextUtils;
import android.widget.TextView;

import com.galbetia.wnl.model.resp.RespArea;

import event.AreaHolder;
import app.location.LocationResultCallback;
import org.greenrobot.eventbus.EventBus;
import settings.AppSettings;
import app.star.TaskRunnable;

public final class GeocodeListener implements LocationResultCallback {
   public final TaskRunnable host;

   public GeocodeListener(TaskRunnable host) {
      this.host = host;
   }

   @Override
   public final void onAddressResolved(Address addre) {
      // A part that the address lacks is empty, shown and saved as such (not "null", nor the
      // earlier pick's part).
      ((WeatherListDialog)this.host.target).province = java.util.Objects.toString(addre.getAdminArea(), "");
      ((WeatherListDialog)this.host.target).city = java.util.Objects.toString(addre.getLocality(), "");
      ((WeatherListDialog)this.host.target).district = java.util.Objects.toString(addre.getSubLocality(), "");
      ((WeatherListDialog)this.host.target).nickname = "" + addre.getLongitude();
      ((WeatherListDialog)this.host.target).remark = "" + addre.getLatitude();
      String district = ((WeatherListDialog)this.host.target).district;
      // Longitude and latitude are kept as text in the dialog's nickname and remark fields.
      // Province, city and district are saved even when empty, so settings keep no part of an
      // earlier place.
      AppSettings.instance.setProvince(((WeatherListDialog)this.host.target).province);
      AppSettings.instance.setCity(((WeatherListDialog)this.host.target).city);
      AppSettings.instance.setDistrict(((WeatherListDialog)this.host.target).district);

      if(!TextUtils.isEmpty(((WeatherListDialog)this.host.target).nickname)) {
         AppSettings.instance.setLon(((WeatherListDialog)this.host.target).nickname);
      }

      if(!TextUtils.isEmpty(((WeatherListDialog)this.host.target).remark)) {
         AppSettings.instance.setLat(((WeatherListDialog)this.host.target).remark);
      }

      // Shown as province,city,district, e.g. P,C,D; an empty part leaves two commas side by side.
      TextView locationText = ((WeatherListDialog)this.host.target).locationText;
      locationText.setText(((WeatherListDialog)this.host.target).province + "," + ((WeatherListDialog)this.host.target).city + "," + ((WeatherListDialog)this.host.target).district);
      // ZyArea is an inner class, so creating one needs a RespArea instance.
      RespArea.ZyArea area = new RespArea().new ZyArea();
      area.setProvince(((WeatherListDialog)this.host.target).province);
      area.setCity(((WeatherListDialog)this.host.target).city);
      area.setCounty(((WeatherListDialog)this.host.target).district);
      area.setLat(((WeatherListDialog)this.host.target).remark);
      area.setLon(((WeatherListDialog)this.host.target).nickname);
      // The event carries the place just stored, with lat taken from remark and lon from nickname.
      AreaHolder event = new AreaHolder(area);
      EventBus.getDefault().post(event);
      ((WeatherListDialog)this.host.target).postDelayed(new TaskRunnable(11, this), 600L);
   }

   @Override
   public final void onError() {
      ((WeatherListDialog)this.host.target).locationText.setText("\u8bf7\u8f93\u5165\u4fe1\u606f\u67e5\u8be2\u4f60\u6240\u5728\u7684\u57ce\u5e02");
   }
}
