/*
 * Dialog for adding a weather friend. The user picks one of six preset relations or a photo, then
 * chooses a place through a city selection screen, then saves; each preset fills the name box and
 * a picture name. The place arrives as an AreaHolder event on the default EventBus, which the
 * dialog joins in onStart. Saving appends a WeatherFriend to the stored list and writes the whole
 * list back as JSON. When a host Dispatcher is set, its WeatherListDialog then reloads that list
 * before this dialog closes.
 */
package app.ui4;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbetia.wnl.model.WeatherFriend;
import com.galbetia.wnl.model.resp.RespArea;
import com.galbetia.wnl.astrology.ui.AcSelectCity;
import com.galbetia.almanac.util.AppDataStore;
import com.galbetia.almanac.util.AppUtils;

import java.util.ArrayList;

import app.base.BaseDialog;
import app.camera.CommonHelpers;
import app.core.PrefsTaskHandler;
import event.AreaHolder;
import imageloader.ImageLoader;
import json.JsonParseException;
import json.JsonParser;
import net.csdn.roundview.RoundLinearLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.misc.ActionDispatcher;
import app.misc.TaggedDispatcher;
import pickerconfig.SelectorConfig;
import helper.DialogHelper;
import app.ui2.Dispatcher;
import app.work.migration.ToastUtil;

public final class AddFriendDialog extends BaseDialog implements View.OnClickListener {

   /**
    * city, province, district, lon and lat are filled only by onEventMainThread; an empty city
    * blocks saving.
    */
   public String city;
   public TextView cityText;
   public EditText nameInput;
   /**
    * Optional; when set, its target must be a WeatherListDialog, because saving casts it to one.
    */
   public Dispatcher host;
   public TextView closeButton;
   /**
    * Picture resource name of the chosen preset; it stays null until a preset is picked, and
    * clearSelection does not reset it.
    */
   public String picName;
   public String name;
   public String district;
   public String lon;
   public String lat;
   public String province;
   /**
    * Stored friend list, read again from storage on each save before the new entry is added.
    */
   public ArrayList friends;
   public ImageView photoIcon;
   public RoundLinearLayout icon;
   public TextView layout;
   public RoundLinearLayout eldestBrotherLayout;
   public ImageView eldestBrotherIcon;
   public RoundLinearLayout eldestSisterLayout;
   public ImageView eldestSisterIcon;
   public RoundLinearLayout husbandLayout;
   public ImageView husbandIcon;
   public RoundLinearLayout wifeLayout;
   public ImageView wifeIcon;
   public RoundLinearLayout sonLayout;
   public ImageView sonIcon;
   public RoundLinearLayout daughterLayout;
   public ImageView daughterIcon;


   @Override
   public final void onStart() {
      super.onStart();
      // EventBus rejects a second register of the same subscriber, so check first.
      if(!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

   }

   @Override
   public final void onClick(View view) {
      if(view == this.closeButton) {
         this.dismissDialog();
      } else if(view == this.eldestBrotherLayout) {
         // Each preset branch first hides every check icon so only the chosen one shows, then puts
         // the same name in both the field and the input box.
         this.clearSelection();
         this.picName = "ic_father";
         this.eldestBrotherIcon.setVisibility(View.VISIBLE);
         this.name = "\u7238\u7238";
         this.nameInput.setText("\u7238\u7238");
      } else if(view == this.eldestSisterLayout) {
         this.clearSelection();
         this.picName = "ic_mon";
         this.eldestSisterIcon.setVisibility(View.VISIBLE);
         this.name = "\u5988\u5988";
         this.nameInput.setText("\u5988\u5988");
      } else if(view == this.husbandLayout) {
         this.clearSelection();
         this.picName = "ic_husband";
         this.husbandIcon.setVisibility(View.VISIBLE);
         this.name = "\u8001\u516c";
         this.nameInput.setText("\u8001\u516c");
      } else if(view == this.wifeLayout) {
         this.clearSelection();
         this.picName = "ic_wife";
         this.wifeIcon.setVisibility(View.VISIBLE);
         this.name = "\u8001\u5a46";
         this.nameInput.setText("\u8001\u5a46");
      } else if(view == this.sonLayout) {
         this.clearSelection();
         this.picName = "ic_son";
         this.sonIcon.setVisibility(View.VISIBLE);
         this.name = "\u513f\u5b50";
         this.nameInput.setText("\u513f\u5b50");
      } else if(view == this.daughterLayout) {
         this.clearSelection();
         this.picName = "ic_daughter";
         this.daughterIcon.setVisibility(View.VISIBLE);
         this.name = "\u5973\u513f";
         this.nameInput.setText("\u5973\u513f");
      } else if(view == this.icon) {
         // The photo path clears the preset and the name; the chosen picture comes back through a
         // PrefsTaskHandler that is given this dialog.
         this.clearSelection();
         Activity tempA = DialogHelper.getActivity(this);
         ActionDispatcher dispatcher = new ActionDispatcher(tempA);
         TaggedDispatcher selector = new TaggedDispatcher(dispatcher);
         ImageLoader imageLoader = AppUtils.imageLoader;
         ((SelectorConfig) selector.config).imageLoader = imageLoader;
         // The shared image loader is placed on the selector's config before applyDefaults and the
         // launch.
         selector.applyDefaults();
         selector.launchPictureSelectorWithCallback(new PrefsTaskHandler(13, this));
         this.name = "";
         this.nameInput.setText("");
      } else if(view == this.cityText) {
         DialogHelper.startActivity(this, AcSelectCity.class);
      } else if(view == this.layout) {
         // The typed text is used rather than the preset name, so any edit the user made in the
         // box wins.
         this.name = this.nameInput.getText().toString();
         if(TextUtils.isEmpty(this.name)) {
            ToastUtil.show("\u59d3\u540d\u4e0d\u80fd\u4e3a\u7a7a");
         } else if(TextUtils.isEmpty(this.city)) {
            ToastUtil.show("\u8bf7\u9009\u62e9\u57ce\u5e02");
         } else {
            final Activity activity = this.activity;
            // Reading the stored list again before adding keeps entries saved elsewhere since the
            // dialog opened.
            this.friends = AppDataStore.getWeatherModules(activity);
            WeatherFriend friend = new WeatherFriend();
            friend.setName(this.name);
            friend.setPic(this.picName);
            friend.setProvince(this.province);
            friend.setCity(this.city);
            friend.setDistrict(this.district);
            friend.setLat(this.lat);
            friend.setLon(this.lon);
            this.friends.add(friend);

            // A JSON failure is only printed; the host still reloads from storage and the dialog
            // still closes.
            try {
               JsonParser parser = JsonParser.getInstance();
               AppDataStore.writeFile(activity, parser.toJson(this.friends), "weathermoduledata");
            } catch (JsonParseException e) {
               e.printStackTrace();
            }

            Dispatcher host = this.host;
            if(host != null) {
               WeatherListDialog weatherDialog = (WeatherListDialog)host.target;
               // The host reads the list back from storage instead of reusing this.friends, so it
               // shows what was written.
               ArrayList list = weatherDialog.friends = AppDataStore.getWeatherModules(weatherDialog.activity);
               weatherDialog.friendAdapter.setItems(list);
            }

            this.dismissDialog();
         }
      }

   }

   @Subscribe
   public void onEventMainThread(AreaHolder areaHolder) {
      RespArea.ZyArea area = areaHolder.area;
      // Each pick replaces the whole place, coordinates too: a preset city without province or
      // county (or a located one without a part) keeps nothing of an earlier pick.
      if(area != null) {
         district = java.util.Objects.toString(area.getCounty(), "");
         city = java.util.Objects.toString(area.getCity(), "");
         province = java.util.Objects.toString(area.getProvince(), "");
         lon = area.getLon();
         lat = area.getLat();

         TextView view = this.cityText;
         // Shows the place as province, city and district joined by commas, e.g. province P, city
         // C and district D give P,C,D.
         CommonHelpers.appendAndShow(new StringBuilder().append(province).append(",").append(city).append(","), this.district, view);
      }
   }

   /**
    * Resets name and hides every preset check icon; picName and the input box are left as they
    * are.
    */
   public final void clearSelection() {
      this.name = "";
      this.eldestBrotherIcon.setVisibility(View.GONE);
      this.eldestSisterIcon.setVisibility(View.GONE);
      this.husbandIcon.setVisibility(View.GONE);
      this.wifeIcon.setVisibility(View.GONE);
      this.sonIcon.setVisibility(View.GONE);
      this.daughterIcon.setVisibility(View.GONE);
   }

   public AddFriendDialog(Activity activity) {
      super(activity);
   }
}
