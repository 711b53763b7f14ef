/*
 * Adapts one class to many callback interfaces: the int kind picks a behaviour, and target holds
 * the object that behaviour acts on, cast in each method to the type it expects. With a Dispatcher
 * target it reads and writes named user preferences. With a list of TranscoderEntry it looks up
 * Glide transcoders, and with a ByteBuffer it feeds integers into a MessageDigest. Other kinds
 * drive camera capture, ad, classics-dialog, search-list, theme and font-size callbacks, or
 * complete a Completer. Nothing ties a kind to its target's type at compile time, so each instance
 * must only receive the calls its target supports.
 */
package app.core;

import android.app.ActivityManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.impl.c1_2;
import androidx.camera.core.impl.f0_2;
import androidx.camera.core.impl.g1_2;
import androidx.camera.core.impl.j1_2;
import androidx.transition.h0_2;

import com.luck.picture.lib.service.ForegroundService;
import com.galbetia.wnl.R;
import com.galbetia.wnl.model.resp.RespAd;
import com.galbetia.almanac.util.AppUtils;

import app.PermissionCallback;
import app.PermissionConfig;
import app.ads.AdModuleFragment;
import app.cache.RateLimiter;
import callback.ResultCallback;
import app.callback3.ListCallback;
import app.chart.BirthChartUtil;
import app.color.ColorListener;
import theme.ColorUtil;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import app.dispatch2.CaptureTask;
import error.ErrorInfo;
import app.files.PalaceUtil;
import app.main.Dispatcher;
import media.MediaItem;
import app.menu.ItemMenuListener;
import app.picker.PickerListener;
import app.service.ServiceKey;
import settings.AppSettings;
import app.state.StateError;
import theme.ThemeClickListener;
import theme.ThemePickerDialog;
import app.time.TimeFormatter;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import app.transcode.TranscoderEntry;
import app.ui2.CameraState;
import app.ui2.DelayedTask;
import app.ui2.StreamInfo;
import app.ui2.TextFormatter;
import app.ui4.AddFriendDialog;
import app.ui4.ClassicsDialog;
import app.ui4.MenuClickListener;
import app.ui4.SearchListPage;
import util.future.FutureCallback;
import app.work.migration.ToastUtil;

import bazi.DataSet;
import bazi.ElementData;
import bazi.MonthChange;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class PrefsTaskHandler implements PermissionCallback, FutureCallback, ItemMenuListener, ColorListener,
    ResultCallback, ListCallback, PickerListener, app.tabs.FirstDayListener {
  // Selects which of the wrapped behaviours this instance performs.
  public final int kind;
  /**
   * Its runtime type depends on the constructor and kind. Each method casts it unchecked, so a
   * call meant for another kind fails with ClassCastException.
   */
  public final Object target;

  /**
   * Stores target as given, without checking that it suits kind.
   */
  public PrefsTaskHandler(int kind, Object target) {
   this.kind = kind;
   this.target = target;
  }

/**
 * Dispatcher.getPreference takes the default first and the key second. A missing isShowGanzhi
 * reads as 0, while the other show-flags here default to 1.
 */
public int getShowGanzhi() {
    return  ((Integer)((Dispatcher)  this.target).getPreference(0,"isShowGanzhi")).intValue();
}
public int getShowJieRiDao() {
    return  ((Integer)((Dispatcher)  this.target).getPreference(1,"isShowJieRiDao")).intValue();
}
public int getShowJieRiFo() {
    return  ((Integer)((Dispatcher)  this.target).getPreference(1,"isShowJieRiFo")).intValue();
}
public int getShowNotify() {
    return  ((Integer)((Dispatcher)  this.target).getPreference(1,"isShowNotify")).intValue();
}
public int getZwZishi() {
    return  ((Integer)((Dispatcher)  this.target).getPreference(1,"zwZishi")).intValue();
}
/**
 * putPreference takes the value first and the key second, the reverse of the names people tend to
 * expect.
 */
public void setActivation(String str) {
    ((Dispatcher)  this.target).putPreference(str,"activation");
}
public void setAuth(int i) {
    ((Dispatcher)  this.target).putPreference(Integer.valueOf(i),"auth");
}
public void setCityName(String cityName) {
    ((Dispatcher)  this.target).putPreference(cityName,"CityName");
}
public void setDistrict(String district) {
    ((Dispatcher)  this.target).putPreference(district,"District");
}
public void setGoldCoin(int i) {
    ((Dispatcher)  this.target).putPreference(Integer.valueOf(i),"GoldCoin");
}
public void setHeadUrl(String headUrl) {
    ((Dispatcher)  this.target).putPreference(headUrl,"headUrl");
}
public void setLat(String lat) {
    ((Dispatcher)  this.target).putPreference(lat,"lat");
}

  /**
   * Maps the chosen label to a font scale. The first literal gives 1.0, the second gives 1.2, and
   * any other string gives 1.4. Only these three values are ever written.
   */
  @Override
  public void onSelected(int index, Object item) {
    // A null item throws NullPointerException at equals before anything is stored.
    String itemStr = (String) item;
    if (itemStr.equals("默认")) {
      AppSettings settings = AppSettings.instance;
      // Writes through AppSettings.instance's own target, not this.target. Here this.target is the
      // MenuClickListener.
      settings.target.putPreference(Float.valueOf(1.0F), "fontsize");
    } else if (itemStr.equals("大号")) {
      AppSettings settings = AppSettings.instance;
      settings.target.putPreference(Float.valueOf(1.2F), "fontsize");
    } else {
      AppSettings settings = AppSettings.instance;
      settings.target.putPreference(Float.valueOf(1.4F), "fontsize");
    }
    MenuClickListener menuClickListener = (MenuClickListener) target;
    // Shows the label exactly as it was passed, so an unknown label is displayed even though 1.4
    // was stored.
    menuClickListener.owner.fontSizeBar.setRightText(itemStr);
  }

public void setLoginId(int loginId) {
    ((Dispatcher)  this.target).putPreference(Integer.valueOf(loginId),"loginId");
}
public void setLon(String lon) {
    ((Dispatcher)  this.target).putPreference(lon,"lon");
}
/**
 * The key is the caller's. getFlag reads the same key back with a default of true.
 */
public void setFlag(String key, boolean value) {
    ((Dispatcher)  this.target).putPreference(Boolean.valueOf(value),key);
}
public void setNickName(String nickName) {
    ((Dispatcher)  this.target).putPreference(nickName,"NickName");
}
public void setPermissionLocation(boolean granted) {
    ((Dispatcher)  this.target).putPreference(Boolean.valueOf(granted),"PermissionLocation");
}
public void setPermissionNotify(boolean granted) {
    ((Dispatcher)  this.target).putPreference(Boolean.valueOf(granted),"PermissionNotify");
}
public void setPermissionStorage(boolean granted) {
    ((Dispatcher)  this.target).putPreference(Boolean.valueOf(granted),"PermissionStorage");
}
public void setPoint(int i) {
    ((Dispatcher)  this.target).putPreference(Integer.valueOf(i),"Point");
}
public void setProvince(String province) {
    ((Dispatcher)  this.target).putPreference(province,"Province");
}
public void setRealName(String realName) {
    ((Dispatcher)  this.target).putPreference(realName,"RealName");
}
public void setStar(String star) {
    ((Dispatcher)  this.target).putPreference(star,"Star");
}
public void setShowNotifyFlag(int flag) {
    ((Dispatcher)  this.target).putPreference(Integer.valueOf(flag),"isShowNotify");
}

/**
 * Synchronized on this, and getTranscoders is too, so both see a consistent entry list.
 */
public synchronized ResourceTranscoder getTranscoder(Class resourceClass, Class transcodeClass) {
    // Needs no conversion when the resource already is a transcodeClass, for example a String
    // resource asked for as CharSequence.
    if (transcodeClass.isAssignableFrom(resourceClass)) {
        return UnitTranscoder.get();
    }
    // The first matching entry in list order wins. Its resource type must be a supertype of
    // resourceClass, and its output type must be a subtype of transcodeClass.
    for (TranscoderEntry next : (ArrayList<TranscoderEntry>) this.target) {
        if (next.resourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(next.transcodeClass)) {
            return next.transcoder;
        }
    }
    // Unlike getTranscoders, a miss here throws instead of returning empty.
    throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass + " to " + transcodeClass);
}
@Override
public void onResults(ArrayList arrayList) {
    // A null or empty list does nothing.
    if (arrayList != null && arrayList.size() > 0) {
        try {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                MediaItem mediaItem = (MediaItem) it.next();
                // A compressed item uses compressPath; otherwise its original path is used.
                String path = mediaItem.isCompressed() ? mediaItem.compressPath : mediaItem.path;
                AddFriendDialog addFriendDialog = (AddFriendDialog) this.target;
                // Each item overwrites picName and the icon, so with several results the last one
                // is kept.
                addFriendDialog.picName = path;
                AppUtils.loadImage(path, addFriendDialog.photoIcon, R.drawable.ic_husband);
            }
        } catch (Exception unused) {
        }
    }
}
@Override
public void onGranted() {
    CameraFragment cameraFragment = (CameraFragment) this.target;
    // Nothing happens when h0_2.L returns true for the activity.
    if (!h0_2.L(cameraFragment.getActivity())) {
        cameraFragment.prepareCapture();
        CaptureTask captureTask = cameraFragment.task;
        captureTask.getClass();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Proceeds only if some installed activity can handle the capture intent.
        if (intent.resolveActivity(cameraFragment.getActivity().getPackageManager()) != null) {
            cameraFragment.requireContext();
            captureTask = cameraFragment.task;
            captureTask.getClass();
            String str = "com.luck.picture.lib." + ForegroundService.class.getName(); // the service's private CHANNEL_ID
            Context requireContext = cameraFragment.requireContext();
            CaptureTask captureTask2 = cameraFragment.task;
            Uri uri = null;
            String fileName = "";
            // A non-empty task fileName gets the current millis and an underscore as prefix, e.g.
            // "a.jpg" at 123 becomes "123_a.jpg". An empty name stays "".
            if (!TextUtils.isEmpty(captureTask2.fileName)) {
                fileName = System.currentTimeMillis() + "_" + captureTask2.fileName;
            }
            // With no file suffix on an isQ device, the photo goes into a MediaStore row rather
            // than a file created by this code.
            if (com.luck.picture.lib.utils.SdkVersionUtils.isQ() && TextUtils.isEmpty(captureTask2.fileSuffix)) {
                CharSequence charSequence = null;
                String mimeType = captureTask2.mimeType;
                String outputPath = "";
                Context applicationContext = requireContext.getApplicationContext();
                Uri[] uriArr = {null};
                String externalStorageState = Environment.getExternalStorageState();
                long currentTimeMillis = System.currentTimeMillis();
                String format = ToastUtil.formatTime(currentTimeMillis);
                ContentValues contentValues = new ContentValues(3);
                // The display name drops the extension after the last dot, so "123_a.jpg" becomes
                // "123_a". An empty name, or one without a dot, gets a generated "IMG_" name.
                if (TextUtils.isEmpty(fileName)) {
                    contentValues.put("_display_name", TimeFormatter.generateName("IMG_"));
                } else {
                    int lastIndexOf = fileName.lastIndexOf(".");
                    if (lastIndexOf == -1) {
                        contentValues.put("_display_name", TimeFormatter.generateName("IMG_"));
                    } else {
                        contentValues.put("_display_name", fileName.substring(0, lastIndexOf));
                    }
                }
                // Video or empty MIME types are replaced by image/jpeg, so the images table always
                // gets an image type.
                if (!TextUtils.isEmpty(mimeType) && !mimeType.startsWith("video")) {
                    charSequence = mimeType;
                }
                contentValues.put("mime_type", charSequence == null ? "image/jpeg" : mimeType);
                if (com.luck.picture.lib.utils.SdkVersionUtils.isQ()) {
                    contentValues.put("datetaken", format);
                    contentValues.put("relative_path", "DCIM/Camera");
                }
                // External storage is used only when its state is exactly "mounted"; otherwise the
                // row goes into the internal images table.
                if (externalStorageState.equals("mounted")) {
                    uriArr[0] = applicationContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    uriArr[0] = applicationContext.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
                }
                Uri uri2 = uriArr[0];
                // If the insert returns null, outputPath is set to "" and the capture is not
                // started.
                if (uri2 != null) {
                    outputPath = uri2.toString();
                }
                captureTask2.outputPath = outputPath;
                uri = uri2;
            } else {
                // On the file path, outputPath is the absolute file path, not a content URI
                // string.
                File createFile = PalaceUtil.createFile(requireContext, 1, fileName, captureTask2.directory, captureTask2.fileSuffix);
                captureTask2.outputPath = createFile.getAbsolutePath();
                uri = PalaceUtil.getUri(requireContext, createFile);
            }
            // With a null URI the method ends without starting the camera.
            if (uri != null) {
                CaptureTask captureTask3 = cameraFragment.task;
                captureTask3.getClass();
                // "output" is the standard MediaStore extra that tells the camera app where to
                // write the full-size image.
                intent.putExtra("output", uri);
                // Launched with request code 909.
                cameraFragment.startActivityForResult(intent, 909);
            }
        }
    }
}
/**
 * Asks again for the same permission set whenever it is denied.
 */
@Override
public void onDenied() {
    ((CameraFragment) this.target).requestPermissions(PermissionConfig.PERMISSIONS);
}
public String getBirthday() {
    return (String) ((Dispatcher) this.target).getPreference("","Birthday");
}
  @Override
  public void updateDigest(byte[] bytes, Object value, MessageDigest messageDigest) {
    // A null value leaves the digest untouched, including the key bytes.
    Integer num = (Integer) value;
    if (num != null) {
      messageDigest.update(bytes);
      // The four-byte buffer is shared, so resetting it and writing into it must not interleave
      // with another thread.
      synchronized ((ByteBuffer) this.target) {
      ((Buffer) ((ByteBuffer) this.target)).position(0);
        // ByteBuffer defaults to big-endian, so 258 adds the bytes 00 00 01 02.
        messageDigest.update(((ByteBuffer) this.target).putInt(num).array());
      }
    }
  }
  @Override
  public void onSuccess(Object r) {
    // Kinds 2, 12, 14 and 17 handle their result themselves. Every other kind forwards it to a
    // Completer.
    switch (this.kind) {
      case 2: {
          // Kind 2 ignores its result.
          Void r1 = (Void) r;
          return;
      }
      case 12: {
          AdModuleFragment adModuleFragment = (AdModuleFragment) this.target;
          // The result is dropped once the fragment is detached or its activity is gone or
          // finishing.
          if (!adModuleFragment.isDetached() && adModuleFragment.getActivity() != null && !adModuleFragment.getActivity().isFinishing()) {
              RespAd respAd = (RespAd) r;
              // A null response, a false result flag, or a null or empty list falls back to
              // buildAdList.
              if (respAd == null || !respAd.isResult() || respAd.getDataList() == null || respAd.getDataList().isEmpty()) {
                  AdModuleFragment.buildAdList(adModuleFragment);
                  return;
              } else {
                  adModuleFragment.showAdList(respAd.getDataList());
                  return;
              }
          }
          return;
      }
      case 14: {
          ClassicsDialog classicsDialog = (ClassicsDialog) this.target;
          // Loading is hidden before the activity check, so it stops even when the result is
          // discarded.
          classicsDialog.hideLoading();
          if (TextFormatter.attachedActivity(classicsDialog) != null && !TextFormatter.attachedActivity(classicsDialog).isFinishing()) {
              DataSet dataSet = (DataSet) r;
              // A null DataSet adds no row.
              if (dataSet != null) {
                  LinearLayout linearLayout = classicsDialog.contentLayout;
                  View inflate = classicsDialog.inflater.inflate(R.layout.view_shuji, linearLayout, false);
                  TextView textView = inflate.findViewById(R.id.condition);
                  TextView textView2 = inflate.findViewById(R.id.key);
                  TextView textView3 = inflate.findViewById(R.id.tvContent);
                  // The label is the data name followed by a full-width colon.
                  textView.setText(dataSet.getDataName() + "：");
                  for (ElementData elementData : dataSet.getData()) {
                      String name = elementData.getName();
                      if (!TextUtils.isEmpty(name)) {
                          StringBuilder sb = new StringBuilder();
                          // The search key is the day stem plus the first character of the day
                          // element. Stem "G" with element "Wx" gives "GW", and only names
                          // containing it match.
                          com.nlf.calendar.EightChar eightChar = classicsDialog.lunarDate.getEightChar();
                          sb.append(eightChar.getDayGan());
                          sb.append(eightChar.getDayWuXing().substring(0, 1));
                          // Only the entry matching the day stem and its element is shown
                          if (name.contains(sb.toString())) {
                              ArrayList<MonthChange> wxData = elementData.getWxData();
                              textView2.setText(name + "");
                              Iterator<MonthChange> it = wxData.iterator();
                              while (it.hasNext()) {
                                  MonthChange next = it.next();
                                  // Only the entry for the birth's lunar month (a leap month reads
                                  // as its month) fills the content. If no month matches, tvContent
                                  // keeps its layout text.
                                  if (next.getMonth() == Math.abs(classicsDialog.lunarDate.getMonth())) {
                                      textView3.setText(next.getOldData() + "\n\n" + next.getNewData());
                                      break;
                                  }
                              }
                              // Stops at the first matching element, even if its months had no
                              // match.
                              break;
                          }
                      }
                  }
                  // The row is added even when no element matched, and then its key and content
                  // keep their layout text.
                  classicsDialog.contentLayout.addView(inflate);
                  return;
              }
              return;
          }
          return;
      }
      case 17: {
          SearchListPage searchListPage = (SearchListPage) this.target;
          searchListPage.getClass();
          if (TextFormatter.attachedActivity(searchListPage) != null) {
              searchListPage.getClass();
              if (!TextFormatter.attachedActivity(searchListPage).isFinishing()) {
                  // The refresh spinner stops before the body is checked, so every path clears it.
                  searchListPage.refreshLayout.setRefreshing(false);
                  String body = (String) r;
                  // An empty body or one containing "404 Not Found" hides the list.
                  if (TextUtils.isEmpty(body) || body.contains("404 Not Found")) {
                      searchListPage.recyclerView.setVisibility(View.GONE);
                      return;
                  }
                  searchListPage.recyclerView.setVisibility(View.VISIBLE);
                  // Each line becomes one item, e.g. "a\nb" gives ["a","b"]. String.split drops
                  // trailing empty lines.
                  searchListPage.items = new ArrayList<>(Arrays.asList(body.split("\\n")));
                  searchListPage.adapter.setItems(searchListPage.items);
                  return;
              }
              return;
          }
          return;
      }
      default: {
          Completer completer = (Completer) this.target;
          try {
              // If set throws, the same throwable is passed to setException.
              completer.set(r);
          } catch (Throwable th) {
              completer.setException(th);
          }
      }
    }
  }
  public String getCityName() {
    return (String) ((Dispatcher) this.target).getPreference("","CityName");
  }
  public String getDistrict() {
    return (String) ((Dispatcher) this.target).getPreference("","District");
  }
  public float getFontSize() {
    // Unboxes the stored Float. The 1.0 default matches the first font option in onSelected.
    return (float) ((Dispatcher) this.target).getPreference(Float.valueOf(1.0F),"fontsize");
  }
  public int getGoldCoin() {
    return (int) ((Dispatcher) this.target).getPreference(0,"GoldCoin");
  }
  public String getLat() {
    return (String) ((Dispatcher) this.target).getPreference("","lat");
  }
  public int getLifeTotalAge() {
    // An unset LifeTotalAge reads as 100.
    return (int) ((Dispatcher) this.target).getPreference(100,"LifeTotalAge");
  }
  @Override
  public void onFailure2(Throwable th) {
    // Kind 2 handles camera configuration failures for a StreamInfo. Every other kind fails its
    // Completer with the same throwable.
    switch (this.kind) {
      case 2: {
        // An f0_2 failure is handled alone: the session config is looked up and no state change or
        // error log follows.
        if (th instanceof f0_2) {
          StreamInfo streamInfo = (StreamInfo) this.target;
          androidx.camera.core.impl.h0_2 deferrableSurface = ((f0_2) th).getDeferrableSurface();
          // Finds the first session config whose b() contains the surface from the exception.
          Iterator it = ((Collection) streamInfo.sessions.getSessionConfigs()).iterator();
          j1_2 captureConfig = null;
          while (true) {
            if (!it.hasNext()) {
              break;
            }
            j1_2 next = (j1_2) it.next();
            if (next.b().contains(deferrableSurface)) {
              captureConfig = next;
              break;
            }
          }
          // If no config holds that surface, the failure is dropped.
          if (captureConfig != null) {
            StreamInfo streamInfo2 = (StreamInfo) this.target;
            streamInfo2.getClass();
            // The DelayedTask runs later on the main looper, not on the failing thread.
            java.util.concurrent.Executor executor = androidx.core.os.ExecutorCompat.create(new android.os.Handler(android.os.Looper.getMainLooper()));
            List sharedWithCameras = captureConfig.e;
            // Only the first element of the config's e list is posted. With an empty list nothing
            // runs.
            if (!sharedWithCameras.isEmpty()) {
              g1_2 surfaceConfig = (g1_2) sharedWithCameras.get(0);
              streamInfo2.logError("Posting surface closed", new Throwable());
              executor.execute(new DelayedTask(surfaceConfig, captureConfig));
              return;
            }
            return;
          }
          return;
        }
        // Cancellation is only logged and the state is left alone.
        if (th instanceof CancellationException) {
          ((StreamInfo) this.target).logError("Unable to configure camera cancelled", null);
        } else {
          // An opened camera keeps OPENED as its state but gets a StateError with code 4.
          if (((StreamInfo) this.target).state == CameraState.OPENED) {
            ((StreamInfo) this.target).setState(CameraState.OPENED, new StateError(4, th), true);
          }
          // Only access and timeout failures get a specific message. Other throwables get just the
          // state update above.
          if (th instanceof CameraAccessException) {
            ((StreamInfo) this.target).logError("Unable to configure camera due to " + th.getMessage(), null);
          } else if (th instanceof TimeoutException) {
            BirthChartUtil.warn("Camera2CameraImpl", "Unable to configure camera " + ((StreamInfo) this.target).cameraInfo.id + ", timeout!");
          }
        }
        return;
      }
      default: {
        ((Completer) this.target).setException(th);
      }
    }
  }

  public int getLoginId() { return (int) ((Dispatcher) this.target).getPreference(Integer.valueOf(0), "loginId");

  }

  @Override
  public void onError(ErrorInfo errorInfo) {
    // Any kind other than 12 or 14 treats target as a SearchListPage.
    switch (this.kind) {
      case 12:
        // A failed ad request falls back to the same list as an empty response in onSuccess.
        AdModuleFragment.buildAdList((AdModuleFragment) this.target);
        return;
      case 14:
        ((ClassicsDialog) this.target).hideLoading();
        return;
      default:
        ((SearchListPage) this.target).refreshLayout.setRefreshing(false);
    }
  }
  public String getLon() {
    return (String) ((Dispatcher) this.target).getPreference("","lon");
  }
  public boolean getFlag(String value) {
    // An unset flag reads as true.
    return (boolean) ((Dispatcher) this.target).getPreference(true,value);
  }

  public int getPoint() {
    return (int) ((Dispatcher) this.target).getPreference(0,"Point");
  }
  public String getProvince() {
    return (String) ((Dispatcher) this.target).getPreference("","Province");
  }
  public String getRealName() {
    return (String) ((Dispatcher) this.target).getPreference("","RealName");
  }
  public String getSex() {
    return (String) ((Dispatcher) this.target).getPreference("","Sex");
  }
  @Override
  public void applyTaskDescription() {
    ThemeClickListener themeClickListener = (ThemeClickListener) this.target;
    ThemePickerDialog themePickerDialog = themeClickListener.dialog;
    themePickerDialog.getClass();
    // The color comes from ColorUtil for the dialog's attached activity, read again for each call.
    int color = ColorUtil.getColor(TextFormatter.attachedActivity(themePickerDialog));
    // With a null label and icon, only the color of the task's recents entry changes.
    ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(null, null, color);
    ThemePickerDialog themePickerDialog2 = themeClickListener.dialog;
    themePickerDialog2.getClass();
    TextFormatter.attachedActivity(themePickerDialog2).setTaskDescription(taskDescription);
  }
  public String getStar() {
    return (String) ((Dispatcher) this.target).getPreference("","Star");
  }
  /**
   * Returns transcode classes rather than transcoders, each class at most once, in list order. If
   * transcodeClass is already assignable from resourceClass, the list holds only transcodeClass.
   * When nothing matches, the list is empty and no exception is thrown.
   */
  public synchronized ArrayList getTranscoders(Class resourceClass, Class transcodeClass) {
    ArrayList transcodeClasses;
    transcodeClasses = new ArrayList();
    if (transcodeClass.isAssignableFrom(resourceClass)) {
      transcodeClasses.add(transcodeClass);
    } else {
      for (TranscoderEntry transcoderEntry : (ArrayList<TranscoderEntry>) this.target) {
        // The contains check stops two entries with the same output type from being listed twice.
        if (transcoderEntry.resourceClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(transcoderEntry.transcodeClass) && !transcodeClasses.contains(transcoderEntry.transcodeClass)) {
          transcodeClasses.add(transcoderEntry.transcodeClass);
        }
      }
    }
    return transcodeClasses;
  }

  public int getWnlFirstDay() { return  ((Integer)((Dispatcher)  this.target).getPreference(1,"wnlFirstDay")).intValue();
  }

  public PrefsTaskHandler(int i) {
   this.kind = i;
   // Kinds 4, 5 and 11 create a Dispatcher(3), a four-byte buffer for updateDigest and an empty
   // transcoder list. Every other kind gets a RateLimiter with 500L.
   switch (i) {
       case 4:
         this.target = new Dispatcher(3);
         return;
       case 5:
         // Four bytes is exactly one int, which is what updateDigest writes.
         this.target = ByteBuffer.allocate(4);
         return;
       case 11:
         // Starts empty, so getTranscoder throws for any non-trivial pair until entries are added.
         this.target = new ArrayList();
         return;
       default:
         this.target = new RateLimiter(500L);
         return;
   }
  }

  /**
   * Always kind 6, with the target taken from the quirks object by its ServiceKey class.
   */
  public PrefsTaskHandler(c1_2 quirks) {
   this.kind = 6;
   this.target = (ServiceKey) quirks.e(ServiceKey.class);
  }

  /** Kind 16: the font-size picker of MenuClickListener (see onSelected). */
  @Override
  public void onItemSelected(int position, Object item) {
    onSelected(position, item);
  }
}
