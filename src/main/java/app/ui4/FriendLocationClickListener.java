/*
 * Makes a tapped weather friend's place the current location. It copies the place into a ZyArea,
 * saves each part in AppSettings, posts it through EventBus and then closes the WeatherListDialog
 * that holds the list.
 */
package app.ui4;

import android.view.View;

import app.almanac2.JiriAdapter;
import app.almanac.ItemViewHolder2;
import com.galbetia.wnl.model.WeatherFriend;
import com.galbetia.wnl.model.resp.RespArea;
import event.AreaHolder;
import app.core.PrefsTaskHandler;
import settings.AppSettings;

public final class FriendLocationClickListener implements View.OnClickListener {
   public final ItemViewHolder2 owner;
   public final WeatherFriend friend;

   public FriendLocationClickListener(ItemViewHolder2 owner, WeatherFriend friend) {
      this.owner = owner;
      this.friend = friend;
   }

   @Override
   public final void onClick(View view) {
      WeatherFriend friend = this.friend;
      // ZyArea is an inner class, so it needs an enclosing RespArea instance; the friend's
      // district is stored in the county field.
      RespArea.ZyArea area = (new RespArea()).new ZyArea();
      area.setProvince(friend.getProvince());
      area.setCity(friend.getCity());
      area.setCounty(friend.getDistrict());
      area.setLon(friend.getLon());
      area.setLat(friend.getLat());
      AppSettings store = AppSettings.instance;
      store.setProvince(area.getProvince());
      store.setCityName(area.getCity());
      store.setDistrict(area.getCounty());
      store.setLon(area.getLon());
      store.setLat(area.getLat());
      // Posted before the dismissal that follows, which casts the owner's adapter to JiriAdapter
      // and its source to WeatherListDialog and throws if either differs.
      org.greenrobot.eventbus.EventBus.getDefault().post(new AreaHolder(area));
      ((WeatherListDialog)((JiriAdapter)this.owner.adapter).source).dismissDialog();
   }
}
